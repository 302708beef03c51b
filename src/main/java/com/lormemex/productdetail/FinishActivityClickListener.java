/*
 * Click listener that finishes its owning Activityjrzsz on any tap, closing that screen.
 */
package com.lormemex.productdetail;

import android.view.View;

class FinishActivityClickListener implements View.OnClickListener {
    final Activityjrzsz owner;

    FinishActivityClickListener(Activityjrzsz activity) {
        owner = activity;
    }

    @Override
    public void onClick(View v) {
        owner.finish();
    }
}
