/*
 * Closes MainActivity on the back key. Both the down and up events of that key return true, but
 * finish runs only on the up event, once per press. Every other key returns false, so normal
 * handling continues.
 */
package com.evrilix.EvriLix;

import android.view.KeyEvent;
import android.view.View;

class MainBackKeyListener implements View.OnKeyListener {

    /**
     * 外部主类引用方法
     */
    final MainActivity mainActivity;

    /**
     * 构造
     */
    MainBackKeyListener(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }

    /**
     * 按键点击时
     */
    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (event.getAction() == KeyEvent.ACTION_UP) {
                mainActivity.finish();
            }
            return true;
        }
        return false;
    }
}
