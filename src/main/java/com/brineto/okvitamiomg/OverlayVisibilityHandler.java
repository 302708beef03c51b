/*
 * Shows MainActivity's loading indicator and loading text for message 1, and hides both for
 * message 2. Any other message code changes nothing.
 */
package com.brineto.okvitamiomg;

import android.os.Handler;
import android.os.Message;
import android.view.View;

class OverlayVisibilityHandler extends Handler {
    final MainActivity activity;

    OverlayVisibilityHandler(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                // Both views change in one message, keeping the spinner and its label in step.
                activity.loadingIndicator.setVisibility(View.VISIBLE);
                activity.loadingText.setVisibility(View.VISIBLE);
                break;
            case 2:
                activity.loadingIndicator.setVisibility(View.GONE);
                activity.loadingText.setVisibility(View.GONE);
                break;
        }
    }
}
