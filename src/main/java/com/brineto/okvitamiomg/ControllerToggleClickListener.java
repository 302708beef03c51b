/*
 * Click handler that flips the player's control bar. It reads controlsVisible on the shared
 * VideoPlayerView2 and passes the opposite value to setControlsVisible.
 */
package com.brineto.okvitamiomg;

import android.view.View;

// 控制栏显示/隐藏切换按钮监听器
class ControllerToggleClickListener implements View.OnClickListener
{
    final VideoPlayerView2 playerView;

    ControllerToggleClickListener(VideoPlayerView2 videoPlayerView)
    {
        this.playerView = videoPlayerView;
    }

    @Override
    public void onClick(View view)
    {
        // 切换控制栏显示状态
        boolean newState;
        if (playerView.controlsVisible)
        {
            newState = false;
        }
        else
        {
            newState = true;
        }
        // The listener writes no field itself, so the next click sees whatever state
        // setControlsVisible left behind.
        playerView.setControlsVisible(newState);
    }
}
