/*
 * Click handler that copies the current item id to the clipboard and then shows a toast through
 * DensityUtil.
 */
package com.lormemex.productdetail;

import android.view.View;

import com.common.util.DensityUtil;

class CopyClickListener implements View.OnClickListener {
    final okxiangqing activity;

    CopyClickListener(okxiangqing activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        DensityUtil.copyToClipboard(this.activity.itemId);
        DensityUtil.showToast("");
    }
}
