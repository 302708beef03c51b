/*
 * Click handler that finishes the KbSousuo screen, whichever view was clicked.
 */
package com.lormemex.productdetail;

import android.view.View;

class SearchFinishClickListener implements View.OnClickListener {
    final KbSousuo owner;
    SearchFinishClickListener(KbSousuo owner) {
        this.owner=owner;
    }

    @Override
    public void onClick(View p1) {
        owner.finish();
    }
}
