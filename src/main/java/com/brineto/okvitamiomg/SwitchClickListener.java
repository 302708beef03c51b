package com.brineto.okvitamiomg;

import android.view.View;

class SwitchClickListener implements View.OnClickListener {
    final VideoPlayerView2 player;

    SwitchClickListener(VideoPlayerView2 player) {
        this.player = player;
    }

    @Override
    public void onClick(View v) {
        // Every click calls onPlayerEvent on the listener, whatever the playback state.
        player.playerListener.onPlayerEvent();
    }
}
