/*
 * Refreshes the VideoPlayerView2 controls on each message. It updates the icons on both play
 * buttons, both progress bars, the current and total time text, and the volume-zero flag passed to
 * onControlsToggle. It then queues the next tick.
 */
package com.brineto.okvitamiomg;

import android.os.Handler;
import android.os.Message;

import com.lormemex.zzb.R;

class ProgressHandler2 extends Handler {
    final VideoPlayerView2 player;

    ProgressHandler2(VideoPlayerView2 player) {
        this.player = player;
    }

    @Override
    public void handleMessage(Message msg) {
        int currentPos = player.videoView.getCurrentPosition();
        int duration = player.videoView.getDuration();
        // The icons show the action a tap would take: pause while playing, play while stopped.
        if (player.isPlayerPlaying()) {
            player.playButton.setBackgroundResource(R.drawable.icon_player_pause_normal);
            player.playButtonAlt.setBackgroundResource(R.drawable.avj);
        } else {
            player.playButton.setBackgroundResource(R.drawable.icon_player_play_normal);
            player.playButtonAlt.setBackgroundResource(R.drawable.avi);
        }
        // The maximum is set before the progress, so the new position is not clamped to an older,
        // smaller maximum.
        player.mediaProgress.setMax(duration);
        player.fastForwardBar.setMax(duration);
        player.mediaProgress.setProgress(currentPos);
        player.fastForwardBar.setProgress(currentPos);
        player.timeCurrent.setText(player.formatTime(currentPos));
        player.timeTotal.setText(player.formatTime(duration));
        player.onControlsToggle(player.getVolume() == 0);
        // The next tick is posted to forwardHandler (this handler) one second later.
        player.forwardHandler.sendEmptyMessageDelayed(1, 1000L);
    }
}
