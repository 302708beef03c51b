/*
 * Runnable that switches VideoPlayerView2 to new content. It hides the menu panel and stores the
 * cookie, path and title given at construction. It then reschedules uiHandler's message 1 for
 * three seconds later and finally calls stopAndReload.
 */
package com.brineto.okvitamiomg;

import android.view.View;

import com.lormemex.zzb.R;

// UI更新Runnable - 应用新的视频参数并重新加载
class UiUpdateRunnable implements Runnable
{
    final VideoPlayerView2 playerView;

    private final String cookie;
    private final String videoPath;
    private final String title;

    UiUpdateRunnable(VideoPlayerView2 videoPlayerView, String cookie, String videoPath, String title)
    {
        this.playerView = videoPlayerView;
        this.cookie = cookie;
        this.videoPath = videoPath;
        this.title = title;
    }

    @Override
    public void run()
    {
        // 隐藏菜单面板
        playerView.findViewById(R.id.caidai_beijing).setVisibility(View.GONE);

        // 更新视频参数
        playerView.cookie = cookie;
        playerView.videoPath = videoPath;
        playerView.titleView.setText(title);
        playerView.currentTitle = title;

        // 3秒后再次发送消息
        playerView.uiHandler.removeMessages(1);
        // removeMessages runs just before this, so only one delayed message stays pending and the
        // three-second count restarts.
        playerView.uiHandler.sendEmptyMessageDelayed(1, 3000L);

        // Runs last, so the new path and cookie are already stored when it is called.
        playerView.stopAndReload();
    }
}
