/*
 * Any click calls onPlaybackFinished on the player, so the click is treated as the end of
 * playback.
 */
package com.brineto.okvitamiomg;

import android.view.View;

class StopClickListener implements View.OnClickListener {
    final VideoPlayerView2 player;

    StopClickListener(VideoPlayerView2 player) {
        this.player = player;
    }

    @Override
    public void onClick(View v) {
        player.onPlaybackFinished();
    }
}
