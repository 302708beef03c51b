/*
 * Click handler that switches the activity's media banner to its first page, index 0.
 */
package com.lormemex.productdetail;

import android.view.View;

class TabZeroClickListener implements View.OnClickListener {
    final okxiangqing activity;

    TabZeroClickListener(okxiangqing activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.mediaBanner.setCurrentItem(0);
    }
}
