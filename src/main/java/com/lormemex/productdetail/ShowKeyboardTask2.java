/*
 * A TimerTask that asks the InputMethodManager taken from editText's context to show the soft
 * keyboard for editText, with no flags.
 */
package com.lormemex.productdetail;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

import java.util.TimerTask;

/**
 * 显示键盘的延时任务
 */
class ShowKeyboardTask2 extends TimerTask {

    final XbSousuo activity;

    ShowKeyboardTask2(XbSousuo activity) {
        this.activity = activity;
    }

    @Override
    public void run() {

        //自动弹出键盘
        InputMethodManager inputManager = (InputMethodManager) activity.editText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        inputManager.showSoftInput(activity.editText, 0);
    }
}
