/*
 * Installed by PreparedListener once the media is prepared. When the player reports info code 3,
 * it calls onPlaybackStart on the player view's callback through the PreparedListener it holds.
 */
package com.brineto.okvitamiomg;

import android.media.MediaPlayer;

// 视频信息监听器 - 开始渲染时通知回调
class InfoListener implements MediaPlayer.OnInfoListener
{
    final PreparedListener preparedListener;

    InfoListener(PreparedListener preparedListener)
    {
        this.preparedListener = preparedListener;
    }

    @Override
    public boolean onInfo(MediaPlayer mp, int what, int extra)
    {
        // 当开始渲染第一帧时
        if (what == 3)
        {
            preparedListener.playerView.callback.onPlaybackStart();
        }
        // Returning true marks every info event as handled, whatever its code.
        return true;
    }
}
