/*
 * Mute toggle for VideoPlayerView2. A click while the volume is above zero stores it in
 * savedVolume and mutes. A click at zero restores savedVolume, or half the maximum if nothing was
 * stored. onControlsToggle receives true when muting and false when unmuting.
 */
package com.brineto.okvitamiomg;

import android.view.View;

// 静音按钮 - 切换静音/恢复音量
class PlayPauseClickListener implements View.OnClickListener
{
    final VideoPlayerView2 playerView;

    PlayPauseClickListener(VideoPlayerView2 videoPlayerView)
    {
        this.playerView = videoPlayerView;
    }

    @Override
    public void onClick(View view)
    {
        // 获取当前音量
        int currentVolume = playerView.getVolume();

        if (currentVolume > 0)
        {
            // 保存当前音量，然后静音
            playerView.savedVolume = currentVolume;
            playerView.setVolume(0);
            playerView.onControlsToggle(true);
        }
        else
        {
            playerView.onControlsToggle(false);

            // 恢复音量，未保存过时使用最大音量的一半
            if (playerView.savedVolume == 0)
            {
                // A savedVolume of 0 means nothing was saved. Example: a maximum of 15 restores
                // 15/2 = 7.
                int maxVolume = playerView.getMaxVolume();
                playerView.setVolume(maxVolume / 2);
            }
            else
            {
                playerView.setVolume(playerView.savedVolume);
            }
        }
    }
}
