/*
 * Forwards a click on the search button to submitSearch on the Chaquan activity.
 */
package com.lormemex.productdetail;

import android.view.View;

class ChaquanSearchClickListener implements View.OnClickListener {
    final Chaquan activity;

    ChaquanSearchClickListener(Chaquan activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.submitSearch();
    }
}
