/*
 * Wraps a VideoView inside a RelativeLayout inflated from ok_dybofangqi and forwards path, start,
 * pause and stop calls to it. The mengban mask view gets a click listener and the VideoView gets a
 * prepared listener, both built with this view. The callback is kept in a field.
 */
package com.brineto.okvitamiomg;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.VideoView;

import com.lormemex.zzb.R;

public class VideoPlayerView extends RelativeLayout {
    VideoView videoView;
    ProgressBar fastForwardBar;
    View mask;
    PlayerCallback callback;

    /**
     * This is created with the view; stopPlayback drops any pending message 0 on it when playback
     * stops.
     */
    Handler hideHandler = new ProgressHandler(this);

    public VideoPlayerView(Context context, PlayerCallback callback) {
        super(context);
        this.callback = callback;
        // Inflating into this must come before the findViewById calls below, which look up views
        // in the inflated layout.
        LayoutInflater.from(context).inflate(R.layout.ok_dybofangqi, this);
        videoView = (VideoView) findViewById(R.id.video_view);
        fastForwardBar = (ProgressBar) findViewById(R.id.kuaijinbubar);
        mask = findViewById(R.id.mengban);
        mask.setOnClickListener(new PlayClickListener(this));
        videoView.setOnPreparedListener(new PreparedListener(this));
    }

    public void setVideoPath(String path) {
        videoView.setVideoPath(path);
    }

    public void stopPlayback() {
        videoView.stopPlayback();
        hideHandler.removeMessages(0);
    }

    public void startPlayback() {
        videoView.start();
    }

    public void pausePlayback() {
        videoView.pause();
    }
}
