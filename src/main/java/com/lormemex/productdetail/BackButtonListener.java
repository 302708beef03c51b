/*
 * Closes its Activityldfls when the attached view is clicked.
 */
package com.lormemex.productdetail;

import android.view.View;

class BackButtonListener implements View.OnClickListener {
    final Activityldfls activity;

    BackButtonListener(Activityldfls activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
