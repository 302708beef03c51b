package com.lormemex.productdetail;

import android.view.View;

import com.common.util.DensityUtil;

class CopyClickListener3 implements View.OnClickListener {
    final okxiangqingpdd owner;

    CopyClickListener3(okxiangqingpdd activity) {
        owner = activity;
    }

    @Override
    public void onClick(View v) {
        DensityUtil.copyText(owner.goodId);
        DensityUtil.showToast("");
    }
}
