/*
 * Runs XbSousuo.search for any editor action, whatever actionId or event is passed.
 */
package com.lormemex.productdetail;

import android.view.KeyEvent;
import android.widget.TextView;

/**
 * 搜索框键盘按键按下事件
 */
class SearchEditorActionListener3 implements TextView.OnEditorActionListener {

    final XbSousuo activity;

    SearchEditorActionListener3(XbSousuo activity) {
        this.activity = activity;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {

        activity.search();
        // Returning false leaves the action unconsumed, so the default handling of the editor
        // still happens.
        return false;
    }
}
