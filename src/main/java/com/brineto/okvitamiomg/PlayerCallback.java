package com.brineto.okvitamiomg;

/**
 * VideoPlayerView reports start and stop of playback through this.
 */
public interface PlayerCallback {
    void onPlaybackStart();
    void onPlaybackStop();
}
