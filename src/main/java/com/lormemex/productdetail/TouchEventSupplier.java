package com.lormemex.productdetail;

import android.view.MotionEvent;

import com.lormemex.zsq.keshi.widget.LinkTextView;

class TouchEventSupplier implements LinkTextView.TextLinkListener {
    final okxiangqing activity;

    TouchEventSupplier(okxiangqing activity) {
        this.activity = activity;
    }

    @Override
    public MotionEvent getTouchEvent() {
        return this.activity.touchEvent;
    }
}
