/*
 * Reacts to the keyboard showing or hiding on the Chaquan screen: it scrolls the content to the
 * bottom once each time the keyboard appears, and clears both shared flags when the keyboard goes
 * away.
 */
package com.lormemex.productdetail;

import com.lormemex.zsqdlb.util.KeyboardObserver;

class ChaquanCheckListener implements KeyboardObserver.KeyboardCallback {
    final Chaquan activity;

    ChaquanCheckListener(Chaquan activity) {
        this.activity = activity;
    }

    @Override
    public void onKeyboardChanged(int keyboardHeight, boolean visible) {
        if (visible) {
            activity.keyboardShown = true;
            // isLoading stops repeat scrolls while the keyboard stays up; only the hide branch
            // resets it.
            if (!activity.isLoading) {
                activity.isLoading = true;
                activity.scrollToBottom();
            }
        } else {
            activity.keyboardShown = false;
            activity.isLoading = false;
        }
    }
}
