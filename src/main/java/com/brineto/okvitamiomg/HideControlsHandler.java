/*
 * On any message, hides both play buttons, the title bar background and the controls bar, and
 * marks the controls hidden. It then reposts message 1 to uiHandler three seconds later.
 */
package com.brineto.okvitamiomg;

import android.os.Handler;
import android.os.Message;
import android.view.View;

class HideControlsHandler extends Handler {
    final VideoPlayerView2 player;

    HideControlsHandler(VideoPlayerView2 player) {
        this.player = player;
    }

    @Override
    public void handleMessage(Message msg) {
        player.playButton.setVisibility(View.GONE);
        player.playButtonAlt.setVisibility(View.GONE);
        player.titleBarBg.setVisibility(View.GONE);
        player.controlsBar.setVisibility(View.GONE);
        player.titleBarBg.setVisibility(View.GONE);
        player.controlsVisible = false;
        // Removing before sending leaves a single pending message 1 on uiHandler.
        player.uiHandler.removeMessages(1);
        player.uiHandler.sendEmptyMessageDelayed(1, 3000L);
    }
}
