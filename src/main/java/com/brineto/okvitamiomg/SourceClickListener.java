/*
 * On click, forwards the player's sourceName and sourceUrl to reportEvent, mirroring
 * QualityClickListener for VideoPlayerView2.
 */
package com.brineto.okvitamiomg;

import android.view.View;

class SourceClickListener implements View.OnClickListener {
    final VideoPlayerView2 player;

    SourceClickListener(VideoPlayerView2 player) {
        this.player = player;
    }

    @Override
    public void onClick(View v) {
        player.reportEvent(player.sourceName, player.sourceUrl);
    }
}
