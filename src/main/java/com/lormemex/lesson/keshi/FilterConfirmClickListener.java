/*
 * Click listener that passes every click straight to the owning Gaojishaixuan2's confirm method,
 * with no checks of its own.
 */
package com.lormemex.lesson.keshi;

import android.view.View;

/** 筛选确认按钮 */
class FilterConfirmClickListener implements View.OnClickListener {
    final Gaojishaixuan2 owner;
    FilterConfirmClickListener(Gaojishaixuan2 owner) { this.owner = owner; }
    @Override
    public void onClick(View v) {
        owner.confirm();
    }
}
