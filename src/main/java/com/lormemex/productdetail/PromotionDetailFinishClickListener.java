/*
 * Click handler that finishes the Dianpuyouhui2 screen given to its constructor, whichever view
 * triggered the click.
 */
package com.lormemex.productdetail;

import android.view.View;

class PromotionDetailFinishClickListener implements View.OnClickListener {
    final Dianpuyouhui2 owner;
    PromotionDetailFinishClickListener(Dianpuyouhui2 owner) {
        this.owner=owner;
    }

    @Override
    public void onClick(View p1) {
        owner.finish();
    }
}
