/*
 * Each click pauses MainActivity's playback if isPlaying returns true and starts it otherwise, so
 * one button serves both actions.
 */
package com.brineto.okvitamiomg;

import android.view.View;

class PlayToggleClickListener implements View.OnClickListener {
    final MainActivity activity;

    PlayToggleClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (activity.isPlaying()) {
            activity.pausePlayback();
        } else {
            activity.startPlayback();
        }
    }
}
