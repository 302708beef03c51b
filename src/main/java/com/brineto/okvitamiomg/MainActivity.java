package com.brineto.okvitamiomg;

import android.app.Activity;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.MediaController;
import android.widget.TextView;
import android.widget.VideoView;

/**
 * Plays an online video full screen. Extras: biaoti (title), dizhi (video address), img (cover picture)
 * and laiyuan (link of the goods the video belongs to). Smallest version of the player screen: the
 * platform VideoView with its MediaController and the title on top.
 */
public class MainActivity extends Activity {
    String videoTitle = "";
    String videoUrl = "";
    String imageUrl = "";
    String sourceUrl = "";
    VideoView videoView;
    TextView titleText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle extras = getIntent().getExtras();
        // Without an address there is nothing to play.
        if (extras == null || extras.getString("dizhi") == null) {
            finish();
            return;
        }
        videoTitle = extras.getString("biaoti", "");
        videoUrl = extras.getString("dizhi");
        imageUrl = extras.getString("img", "");
        sourceUrl = extras.getString("laiyuan", "");

        FrameLayout root = new FrameLayout(this);
        root.setBackgroundColor(Color.BLACK);
        videoView = new VideoView(this);
        root.addView(videoView, new FrameLayout.LayoutParams(-1, -1, Gravity.CENTER));
        titleText = new TextView(this);
        titleText.setTextColor(Color.WHITE);
        titleText.setSingleLine(true);
        titleText.setPadding(30, 30, 30, 30);
        titleText.setText(videoTitle);
        root.addView(titleText, new FrameLayout.LayoutParams(-1, -2, Gravity.TOP));
        setContentView(root);

        videoView.setMediaController(new MediaController(this));
        videoView.setVideoURI(Uri.parse(videoUrl));
        videoView.start();
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (videoView != null) {
            videoView.pause();
        }
    }

    @Override
    protected void onDestroy() {
        if (videoView != null) {
            videoView.stopPlayback();
        }
        super.onDestroy();
    }
}
