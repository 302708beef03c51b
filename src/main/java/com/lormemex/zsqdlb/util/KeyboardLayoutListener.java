/*
 * On each global layout of the root view, measures how far the visible window frame's bottom lies
 * above the view's height. It reports to the KeyboardCallback only when that difference changes
 * from the last value it reported.
 */
package com.lormemex.zsqdlb.util;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

class KeyboardLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final private View rootView;
    int lastHeight;
    final private KeyboardObserver.KeyboardCallback callback;

    KeyboardLayoutListener(View rootView, KeyboardObserver.KeyboardCallback callback) {
        this.rootView = rootView;
        this.callback = callback;
        lastHeight = -1;
    }

    @Override
    public void onGlobalLayout() {
        Rect r = new Rect();
        // 得到视图的显示区域
        rootView.getWindowVisibleDisplayFrame(r);
        // 得到视图可见区域的高度
        int displayHeight = r.bottom;
        // 得到根视图的高度
        int fullHeight = rootView.getHeight();
        int heightDifference = fullHeight - displayHeight;

        if (lastHeight != heightDifference) {
            lastHeight = heightDifference;
            // 获取视图可见区域高度，判断键盘弹出或收起
            double keyHeight = (double) displayHeight / (double) fullHeight;
            // The keyboard counts as open when the visible bottom is at most 80% of the root
            // height: 1200 out of 2000 is 0.6, so isOpen is true.
            boolean isVis = keyHeight > 0.8;
            callback.onKeyboardChanged(heightDifference, !isVis);
        }
    }
}
