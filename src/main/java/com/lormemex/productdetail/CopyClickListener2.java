package com.lormemex.productdetail;

import android.view.View;

import com.common.util.AppUtils;

class CopyClickListener2 implements View.OnClickListener {
    final okxiangqingjd activity;

    CopyClickListener2(okxiangqingjd ref) {
        activity = ref;
    }

    @Override
    public void onClick(View v) {
        // Copies the current goodId, then confirms with a short toast.
        AppUtils.copyText(this.activity.goodId);
        AppUtils.showToast("已复制");
    }
}
