/*
 * Progress loop for VideoPlayerView. Each message copies the video's current position and duration
 * into fastForwardBar, then posts message 1 again to playerView.hideHandler one second later.
 * Because each run schedules the next, updates continue until that message is removed.
 */
package com.brineto.okvitamiomg;

import android.os.Handler;
import android.os.Message;

// 进度更新Handler - 更新进度条
class ProgressHandler extends Handler 
{
    final VideoPlayerView playerView;

    ProgressHandler(VideoPlayerView videoPlayerView)
    {
        this.playerView = videoPlayerView;
    }

    @Override
    public void handleMessage(Message msg) 
    {
        // 获取当前播放位置和时长
        int currentPos = playerView.videoView.getCurrentPosition();
        // Duration is read again on every tick and reapplied as the bar's maximum, so a duration
        // that becomes known later still takes effect.
        int duration = playerView.videoView.getDuration();

        // 更新进度条
        playerView.fastForwardBar.setMax(duration);
        playerView.fastForwardBar.setProgress(currentPos);

        // 继续更新进度条，1秒后再次发送消息
        playerView.hideHandler.sendEmptyMessageDelayed(1, 1000L);
    }
}
