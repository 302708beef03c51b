/*
 * On click, passes the activity's current goodId to DensityUtil.copyText and shows a "已复制" toast.
 */
package com.lormemex.productdetail;

import android.view.View;

import com.common.util.DensityUtil;

class CopyClickListener2 implements View.OnClickListener {
    final okxiangqingjd activity;

    CopyClickListener2(okxiangqingjd ref) {
        activity = ref;
    }

    @Override
    public void onClick(View v) {
        DensityUtil.copyText(this.activity.goodId);
        DensityUtil.showToast("已复制");
    }
}
