/*
 * Loads a video into MainActivity when run. It hides the caidai_beijing view, stores the id, url
 * and title, and shows the title. It then restarts the three-second auto-hide and calls openVideo.
 */
package com.brineto.okvitamiomg;

import android.view.View;

import com.lormemex.zzb.R;

class ShowVideoRunnable implements Runnable {
    private final String videoUrl;
    private final String title;
    private final String videoId;
    final MainActivity activity;

    /**
     * The values are captured here, so run uses the ones given when the runnable was made, not any
     * later state.
     */
    ShowVideoRunnable(MainActivity activity, String videoId, String videoUrl, String title) {
        this.activity = activity;
        this.videoId = videoId;
        this.videoUrl = videoUrl;
        this.title = title;
    }

    @Override
    public void run() {
        activity.findViewById(R.id.caidai_beijing).setVisibility(View.GONE);
        activity.videoId = this.videoId;
        activity.videoUrl = this.videoUrl;
        activity.titleText.setText(title);
        activity.videoTitle = title;
        activity.autoHideHandler.removeMessages(1);
        activity.autoHideHandler.sendEmptyMessageDelayed(1, 3000L);
        activity.openVideo();
    }
}
