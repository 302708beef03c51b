/*
 * Closes PubuTuwenliulan on the back key. Down and up events of that key are both consumed, and
 * finish runs only on the up event. Every other key returns false, so normal handling continues.
 */
package com.evrilix.EvriLix;

import android.view.KeyEvent;
import android.view.View;

class PubuBackKeyListener implements View.OnKeyListener {

    /**
     * 引用外部主类
     */
    final PubuTuwenliulan pubuActivity;

    /**
     * 构造
     */
    PubuBackKeyListener(PubuTuwenliulan pubuActivity) {
        this.pubuActivity = pubuActivity;
    }

    /**
     * 按键点击时
     */
    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (event.getAction() == KeyEvent.ACTION_UP) {
                pubuActivity.finish();
            }
            return true;
        }
        return false;
    }
}
