/*
 * Runs when the media is prepared. It attaches an InfoListener that reports the first rendered
 * frame, posts message 1 to hideHandler to start the progress loop, then starts looping playback.
 * The info listener is attached before start, so the rendering-start event cannot arrive before it
 * is listening.
 */
package com.brineto.okvitamiomg;

import android.media.MediaPlayer;

// 视频准备完毕监听器 - 开始播放
class PreparedListener implements MediaPlayer.OnPreparedListener
{
    final VideoPlayerView playerView;

    PreparedListener(VideoPlayerView videoPlayerView)
    {
        this.playerView = videoPlayerView;
    }

    @Override
    public void onPrepared(MediaPlayer mp)
    {
        // 设置信息监听器，检测开始渲染
        mp.setOnInfoListener(new InfoListener(this));
        // 启动进度更新Handler
        playerView.hideHandler.sendEmptyMessage(1);
        // 开始播放
        mp.start();
        // 设置循环播放
        mp.setLooping(true);
    }
}
