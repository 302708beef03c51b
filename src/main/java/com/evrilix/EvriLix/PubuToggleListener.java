/*
 * Player callbacks for PubuTuwenliulan. onPlaybackStop flips the bottom bar between visible and
 * gone. onPlaybackStart hides the video layout stored for previousPage, which VideoHandler sets to
 * the page whose big layout received the player view.
 */
package com.evrilix.EvriLix;

import android.view.View;

import com.brineto.okvitamiomg.VideoPlayerView;

class PubuToggleListener implements com.brineto.okvitamiomg.PlayerCallback {

    /**
     * 引用外部主类
     */
    final PubuTuwenliulan pubuActivity;

    /**
     * 构造
     *
     * @param pubuActivity 传入外部activity
     */
    PubuToggleListener(PubuTuwenliulan pubuActivity) {
        this.pubuActivity = pubuActivity;
    }

    /**
     * 播放关闭时回调
     */
    @Override
    public void onPlaybackStop() {
        if (pubuActivity.bottomBar.getVisibility() == View.VISIBLE) {
            pubuActivity.bottomBar.setVisibility(View.GONE);
        } else {
            pubuActivity.bottomBar.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 播放开始时回调
     */
    @Override
    public void onPlaybackStart() {
        // An entry may be missing for that page, so the result of get is checked before it is
        // hidden.
        if (pubuActivity.videoLayouts.get(pubuActivity.previousPage) != null) {
            pubuActivity.videoLayouts.get(pubuActivity.previousPage)
                    .setVisibility(View.GONE);
        }
    }
}
