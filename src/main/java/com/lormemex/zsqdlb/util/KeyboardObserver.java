/*
 * Attaches a KeyboardLayoutListener to the activity's decor view so that the callback hears each
 * change in keyboard height.
 */
package com.lormemex.zsqdlb.util;

import android.app.Activity;
import android.view.View;

public class KeyboardObserver {

    public static void observeKeyboard(Activity activity, KeyboardCallback callback) {
        View contentView = activity.getWindow().getDecorView();
        contentView.getViewTreeObserver().addOnGlobalLayoutListener(
                new KeyboardLayoutListener(contentView, callback));
    }

    public interface KeyboardCallback {
        void onKeyboardChanged(int height, boolean isOpen);
    }
}
