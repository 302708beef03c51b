package com.lormemex.productdetail;

import android.view.View;

/**
 * 关闭按钮点击事件
 */
class SearchCloseClickListener2 implements View.OnClickListener {

    XbSousuo activity;

    SearchCloseClickListener2(XbSousuo activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
