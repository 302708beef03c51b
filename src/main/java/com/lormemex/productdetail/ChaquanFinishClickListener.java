/*
 * Closes the Chaquan screen on click by calling finish on the owning activity.
 */
package com.lormemex.productdetail;

import android.view.View;

class ChaquanFinishClickListener implements View.OnClickListener {
    final Chaquan activity;

    ChaquanFinishClickListener(Chaquan activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
