/*
 * Click handler that closes the activity's popup, if one exists, by calling dismiss on it.
 */
package com.lormemex.productdetail;

import android.view.View;

class ButtonClickListener implements View.OnClickListener {
    final okxiangqing activity;

    ButtonClickListener(okxiangqing activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // The null check makes the click a no-op when no popup has been created yet.
        if (this.activity.popupHelper != null) {
            this.activity.popupHelper.dismiss();
        }
    }
}
