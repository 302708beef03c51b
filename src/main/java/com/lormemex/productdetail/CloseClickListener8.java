/*
 * Click handler that closes the Activityjkjby screen by finishing it.
 */
package com.lormemex.productdetail;

import android.view.View;

class CloseClickListener8 implements View.OnClickListener {
    final Activityjkjby activity;

    CloseClickListener8(Activityjkjby activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.finish();
    }
}
