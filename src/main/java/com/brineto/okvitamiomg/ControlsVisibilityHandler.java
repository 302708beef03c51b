/*
 * Shows or hides the player's loading spinner and loading text together, depending on which of the
 * two message codes arrives; any other message code changes nothing.
 */
package com.brineto.okvitamiomg;

import android.os.Handler;
import android.os.Message;
import android.view.View;

class ControlsVisibilityHandler extends Handler {
    static final int MSG_SHOW_LOADING = 1;
    static final int MSG_HIDE_LOADING = 2;
    final VideoPlayerView2 player;

    ControlsVisibilityHandler(VideoPlayerView2 player) {
        this.player = player;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            // Both views are switched in the same message, so the spinner and its label never show
            // out of step.
            case MSG_SHOW_LOADING:
                player.loadingIndicator.setVisibility(View.VISIBLE);
                player.loadingText.setVisibility(View.VISIBLE);
                break;
            case MSG_HIDE_LOADING:
                player.loadingIndicator.setVisibility(View.GONE);
                player.loadingText.setVisibility(View.GONE);
                break;
        }
    }
}
