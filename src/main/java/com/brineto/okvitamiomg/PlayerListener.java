package com.brineto.okvitamiomg;

/**
 * VideoPlayerView2 reports a tap on its rotate button through this.
 */
public interface PlayerListener {
    void onPlayerEvent();
}
