package com.lormemex.productdetail;

import android.view.View;

/** Back button of Activityckbss: closes the screen. */
class ActivityFinishListener implements View.OnClickListener {
    final Activityckbss owner;

    ActivityFinishListener(Activityckbss owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.finish();
    }
}
