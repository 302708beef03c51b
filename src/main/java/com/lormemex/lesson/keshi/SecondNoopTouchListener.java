/*
 * Touch listener for oku8d2du7269u8f66u660eu7ec6 that returns false for every event, leaving each
 * touch to the view's own handling.
 */
package com.lormemex.lesson.keshi;

import android.view.MotionEvent;
import android.view.View;

class SecondNoopTouchListener implements View.OnTouchListener {
    final oku8d2du7269u8f66u660eu7ec6 owner;

    SecondNoopTouchListener(oku8d2du7269u8f66u660eu7ec6 owner) {
        this.owner = owner;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return false;
    }
}
