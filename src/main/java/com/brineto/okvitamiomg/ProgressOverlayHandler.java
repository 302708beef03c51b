/*
 * Each message refreshes MainActivity's play icon, progress bar, time labels and mute state from
 * the VideoView. It then posts message 1 to progressHandler one second later.
 * ProgressSeekBarListener removes that message to pause the refresh while the user drags.
 */
package com.brineto.okvitamiomg;

import android.os.Handler;
import android.os.Message;

import com.lormemex.zzb.R;

class ProgressOverlayHandler extends Handler {
    final MainActivity activity;

    ProgressOverlayHandler(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        int currentPos = activity.videoView.getCurrentPosition();
        int duration = activity.videoView.getDuration();
        if (activity.isPlaying()) {
            activity.playButton.setBackgroundResource(R.drawable.icon_player_pause_normal);
        } else {
            activity.playButton.setBackgroundResource(R.drawable.icon_player_play_normal);
        }
        // The maximum is set first, so setProgress does not clamp the position to a stale maximum.
        activity.mediaProgress.setMax(duration);
        activity.mediaProgress.setProgress(currentPos);
        activity.timeCurrent.setText(activity.formatTime(currentPos));
        activity.timeTotal.setText(activity.formatTime(duration));
        // A volume of exactly 0 is shown as muted.
        activity.updateMuteState(activity.getVolume() == 0);
        activity.progressHandler.sendEmptyMessageDelayed(1, 1000L);
    }
}
