/*
 * Finishes the owning okxiangqingtj screen when the attached view is clicked.
 */
package com.lormemex.productdetail;

import android.view.View;

class FinishClickListener11 implements View.OnClickListener {

    final okxiangqingtj detailActivity;

    FinishClickListener11(okxiangqingtj detailActivity) {
        this.detailActivity = detailActivity;
    }

    @Override
    public void onClick(View v) {
        detailActivity.finish();
    }
}
