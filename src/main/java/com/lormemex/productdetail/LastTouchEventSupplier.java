package com.lormemex.productdetail;

import android.view.MotionEvent;

import com.lormemex.zsq.keshi.widget.LinkTouchHelper;

class LastTouchEventSupplier implements LinkTouchHelper.TouchEventSupplier {
    final okxiangqingjd owner;

    LastTouchEventSupplier(okxiangqingjd activity) {
        owner = activity;
    }

    @Override
    public MotionEvent getTouchEvent() {
        return owner.lastTouchEvent;
    }
}
