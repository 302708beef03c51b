/*
 * On any message, hides MainActivity's play button, title bar background and controls bar, and
 * clears controlsVisible.
 */
package com.brineto.okvitamiomg;

import android.os.Handler;
import android.os.Message;
import android.view.View;

class HideOverlayHandler extends Handler {
    final MainActivity activity;

    HideOverlayHandler(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        activity.playButton.setVisibility(View.GONE);
        activity.titleBarBg.setVisibility(View.GONE);
        activity.controlsBar.setVisibility(View.GONE);
        activity.titleBarBg.setVisibility(View.GONE);
        activity.controlsVisible = false;
        // The pending message 1 is cleared before a new one is queued three seconds out, so
        // repeated calls leave only one waiting.
        activity.autoHideHandler.removeMessages(1);
        activity.autoHideHandler.sendEmptyMessageDelayed(1, 3000L);
    }
}
