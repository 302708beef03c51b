package com.lormemex.productdetail;

import android.view.MotionEvent;

import com.lormemex.zsq.keshi.widget.LinkTextHelper;

class MotionEventProvider implements LinkTextHelper.TextLinkListener {final okxiangqingpdd owner;
    MotionEventProvider(okxiangqingpdd owner)
    {this.owner = owner;}

        @Override
        public MotionEvent getTouchEvent() {
            return owner.lastTouchEvent;
        }
}
