/*
 * Click listener that ignores every click. It stores its Gaojishaixuan4 page but never reads it.
 */
package com.lormemex.lesson.keshi;

import android.view.View;

/** 空点击监听 */
class NoOpClickListener implements View.OnClickListener {
    final Gaojishaixuan4 page;

    NoOpClickListener(Gaojishaixuan4 activity) {
        page = activity;
    }

    @Override
    public void onClick(View v) {
    }
}
