/*
 * Toggles playback on click: it pauses when VideoPlayerView2 reports that it is playing and starts
 * otherwise.
 */
package com.brineto.okvitamiomg;

import android.view.View;

class PlayPauseClickListener2 implements View.OnClickListener {
    final VideoPlayerView2 player;

    PlayPauseClickListener2(VideoPlayerView2 player) {
        this.player = player;
    }

    @Override
    public void onClick(View v) {
        if (player.isPlayerPlaying()) {
            player.pausePlayback();
        } else {
            player.startPlayback();
        }
    }
}
