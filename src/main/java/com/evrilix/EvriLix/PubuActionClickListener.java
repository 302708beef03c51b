/*
 * Forwards every click on its view to PubuTuwenliulan.onBuyClick; it holds no state beyond the
 * activity reference.
 */
package com.evrilix.EvriLix;

import android.view.View;

class PubuActionClickListener implements View.OnClickListener {

    /**
     * 引用外部主类
     */
    final PubuTuwenliulan pubuActivity;

    /**
     * 构造
     *
     * @param pubuActivity 传入外部activity
     */
    PubuActionClickListener(PubuTuwenliulan pubuActivity) {
        this.pubuActivity = pubuActivity;
    }

    @Override
    public void onClick(View v) {
        pubuActivity.onBuyClick();
    }

}
