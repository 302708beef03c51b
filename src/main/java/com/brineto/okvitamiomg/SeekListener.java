/*
 * Seek-bar listener for VideoPlayerView2. While the thumb moves it shows the time for the current
 * progress, and grabbing the thumb cancels pending message 1 on forwardHandler and uiHandler. On
 * release it seeks to the chosen progress, posts message 1 to forwardHandler at once and schedules
 * uiHandler's message 1 for three seconds later.
 */
package com.brineto.okvitamiomg;

import android.widget.SeekBar;

// SeekBar拖动监听器 - 处理进度条拖动
class SeekListener implements SeekBar.OnSeekBarChangeListener
{
    final VideoPlayerView2 playerView;

    SeekListener(VideoPlayerView2 videoPlayerView)
    {
        this.playerView = videoPlayerView;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser)
    {
        // 更新当前时间显示
        playerView.timeCurrent.setText(playerView.formatTime(progress));
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar)
    {
        playerView.forwardHandler.removeMessages(1);
        playerView.uiHandler.removeMessages(1);
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar)
    {
        // 跳转到指定位置
        int progress = seekBar.getProgress();
        playerView.seekTo(progress);

        // 3秒后再次发送消息
        playerView.forwardHandler.sendEmptyMessage(1);
        // Removing first leaves only one delayed message queued, restarting the three-second
        // count.
        playerView.uiHandler.removeMessages(1);
        playerView.uiHandler.sendEmptyMessageDelayed(1, 3000L);
    }
}
