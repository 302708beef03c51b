package com.lormemex.productdetail;

import android.view.View;

/**
 * Closes Taojinbigou from its back button.
 */
class TaojinBackListener implements View.OnClickListener {
    final Taojinbigou owner;

    TaojinBackListener(Taojinbigou owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.finish();
    }
}
