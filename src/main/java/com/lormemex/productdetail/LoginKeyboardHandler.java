/*
 * Estimates the soft keyboard on the login form after each message. It compares the visible window
 * frame with the screen height, stores offset, height and visibility on the form, and then calls
 * adjustForKeyboard.
 */
package com.lormemex.productdetail;

import android.app.Activity;
import android.os.Message;

import com.lormemex.lesson.keshi.ActivityHandler;

class LoginKeyboardHandler extends ActivityHandler {
    final Dengludenglu loginFormActivity;

    LoginKeyboardHandler(Dengludenglu loginFormActivity, Activity activity) {
        super(activity);
        this.loginFormActivity = loginFormActivity;
    }

    @Override
    public void dispatchMessage(Message msg) {
        // The base dispatch runs first, so any normal message handling finishes before the
        // measurement is taken.
        super.dispatchMessage(msg);
        loginFormActivity.backButton.getWindowVisibleDisplayFrame(loginFormActivity.visibleFrame);
        int screenHeight = loginFormActivity.getScreenHeight();
        // Example: a screen height of 2000 and a frame bottom of 1200 give 800, which is above
        // 2000/5 = 400, so the keyboard counts as visible with height 800.
        int hiddenHeight = screenHeight - loginFormActivity.visibleFrame.bottom;
        // A negative value means the frame reaches past the reported screen height; its size is
        // kept as keyboardOffset and does not count toward visibility unless it is above a fifth
        // of the screen.
        if (hiddenHeight < 0) {
            loginFormActivity.keyboardOffset = Math.abs(hiddenHeight);
        }
        boolean visible = Math.abs(hiddenHeight) > screenHeight / 5;
        if (visible) {
            loginFormActivity.keyboardHeight = hiddenHeight;
        }
        loginFormActivity.keyboardVisible = visible;
        loginFormActivity.adjustForKeyboard(visible, loginFormActivity.visibleFrame.bottom);
    }
}
