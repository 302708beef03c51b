/*
 * Lets the user scrub MainActivity's progress bar. Touching it cancels the pending refresh and
 * auto-hide, and moving it updates the time label. Releasing it seeks, restarts the refresh at
 * once and schedules the hide three seconds later.
 */
package com.brineto.okvitamiomg;

import android.widget.SeekBar;

class ProgressSeekBarListener implements SeekBar.OnSeekBarChangeListener {
    final MainActivity activity;

    ProgressSeekBarListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        activity.timeCurrent.setText(activity.formatTime(progress));
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        activity.progressHandler.removeMessages(1);
        activity.autoHideHandler.removeMessages(1);
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        int progress = seekBar.getProgress();
        activity.seekTo(progress);
        activity.progressHandler.sendEmptyMessage(1);
        activity.autoHideHandler.removeMessages(1);
        activity.autoHideHandler.sendEmptyMessageDelayed(1, 3000L);
    }
}
