/*
 * Click handler that finishes the Dianpuyouhui screen given to its constructor, whichever view was
 * clicked.
 */
package com.lormemex.productdetail;

import android.view.View;

class PromotionFinishClickListener implements View.OnClickListener {
    final Dianpuyouhui owner;
    PromotionFinishClickListener(Dianpuyouhui owner) {
        this.owner=owner;
    }

    @Override
    public void onClick(View p1) {
        owner.finish();

    }
}
