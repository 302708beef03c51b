/*
 * Click handler that switches the activity's media banner to its second page, index 1.
 */
package com.lormemex.productdetail;

import android.view.View;

class TabOneClickListener implements View.OnClickListener {
    final okxiangqing activity;

    TabOneClickListener(okxiangqing activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.mediaBanner.setCurrentItem(1);
    }
}
