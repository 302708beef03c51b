/*
 * Click handler that forwards each click to onPlaybackStop on the player view's callback.
 */
package com.brineto.okvitamiomg;

import android.view.View;

// 点击时通知播放器回调
class PlayClickListener implements View.OnClickListener
{
    final VideoPlayerView playerView;

    PlayClickListener(VideoPlayerView videoPlayerView)
    {
        this.playerView = videoPlayerView;
    }

    @Override
    public void onClick(View view)
    {
        playerView.callback.onPlaybackStop();
    }
}
