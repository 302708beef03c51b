/*
 * Click listener that keeps an okxiangqingjd reference but does nothing on click.
 */
package com.lormemex.productdetail;

import android.view.View;

/**
 * 空点击事件监听器（无操作）
 */
class EmptyClickListener2 implements View.OnClickListener {

    final okxiangqingjd activity;

    EmptyClickListener2(okxiangqingjd activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
    }

}
