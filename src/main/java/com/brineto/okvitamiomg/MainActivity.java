package com.brineto.okvitamiomg;

import android.app.Activity;
import android.content.res.Configuration;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.VideoView;

import com.cymetor.DownloadLauncher;
import com.lormemex.zzb.R;
import com.wang.avi.AVLoadingIndicatorView;

/**
 * Plays an online video full screen. Extras: biaoti (title), dizhi (video address), img (cover picture)
 * and laiyuan (link of the goods the video belongs to). The screen is the activity form of
 * VideoPlayerView2 on the same layout ok_vitamio: tap toggles the controls, horizontal swipe seeks,
 * vertical swipe on the right quarter sets the volume and on the left quarter the brightness, the
 * download button queues the video with DownloadLauncher.
 */
public class MainActivity extends Activity
        implements MediaPlayer.OnPreparedListener, MediaPlayer.OnInfoListener {
    String videoTitle = "";
    String videoUrl = "";
    String videoId = "";
    String imageUrl = "";
    // laiyuan: the goods link stored with a download task.
    String referrer = "";
    // Name and address handed to the download queue.
    String sourceName = "";
    String sourceUrl = "";

    VideoView videoView;
    TextView titleText;
    AVLoadingIndicatorView loadingIndicator;
    TextView loadingText;
    LinearLayout controlLayout;
    LinearLayout controlsBar;
    LinearLayout titleBarBg;
    SeekBar mediaProgress;
    TextView playButton;
    TextView backButton;
    TextView downloadButton;
    Button rotateButton;
    TextView timeCurrent;
    TextView timeTotal;
    LinearLayout seekOverlay;
    ProgressBar seekProgressBar;
    TextView seekDeltaText;
    TextView seekTimeText;
    TextView seekDurationText;
    LinearLayout volumeOverlay;
    ProgressBar volumeBar;
    TextView volumeIcon;
    LinearLayout brightnessOverlay;
    ProgressBar brightnessBar;

    AudioManager audioManager;
    Handler autoHideHandler;
    Handler progressHandler;
    Handler loadingHandler;

    boolean controlsVisible;
    boolean panelVisible;
    boolean gestureLocked;
    // 0 portrait, 1 landscape; OrientationClickListener turns to the other one.
    int screenOrientation;
    int screenWidth;
    int screenHeight;
    float downX;
    float downY;
    int gestureMode;
    int startPosition;
    int totalDuration;
    int seekTarget;
    int maxVolumeLevel;
    int startVolumeLevel;
    int volumeLevel;
    int savedVolume;
    int startBrightness;
    int brightness;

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
        referrer = extras.getString("laiyuan", "");
        sourceName = videoTitle;
        sourceUrl = videoUrl;

        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.ok_vitamio);
        autoHideHandler = new HideOverlayHandler(this);
        progressHandler = new ProgressOverlayHandler(this);
        loadingHandler = new OverlayVisibilityHandler(this);
        initViews();
        updateOrientation(getResources().getConfiguration());
        titleText.setText(videoTitle);
        setControlsVisible(true);
        progressHandler.sendEmptyMessageDelayed(1, 1000L);
        openVideo();
    }

    void initViews() {
        videoView = (VideoView) findViewById(R.id.video_view);
        titleText = (TextView) findViewById(R.id.biaoti);
        loadingIndicator = (AVLoadingIndicatorView) findViewById(R.id.jinduquan);
        loadingText = (TextView) findViewById(R.id.jinduquanz);
        controlLayout = (LinearLayout) findViewById(R.id.kongzhi1);
        controlsBar = (LinearLayout) findViewById(R.id.kongzhis);
        titleBarBg = (LinearLayout) findViewById(R.id.textbiaoti_beijing_xia);
        mediaProgress = (SeekBar) findViewById(R.id.media_progress);
        playButton = (TextView) findViewById(R.id.play_btn);
        backButton = (TextView) findViewById(R.id.fanhui);
        downloadButton = (TextView) findViewById(R.id.xiazai);
        rotateButton = (Button) findViewById(R.id.hengshu);
        timeCurrent = (TextView) findViewById(R.id.time_current);
        timeTotal = (TextView) findViewById(R.id.time_total);
        seekOverlay = (LinearLayout) findViewById(R.id.kuaijinbu);
        seekProgressBar = (ProgressBar) findViewById(R.id.kuaijinbubar);
        seekDeltaText = (TextView) findViewById(R.id.kuaijindq);
        seekTimeText = (TextView) findViewById(R.id.kuaijinbudqz);
        seekDurationText = (TextView) findViewById(R.id.kuaijinbuzj);
        volumeOverlay = (LinearLayout) findViewById(R.id.shengjijindub);
        volumeBar = (ProgressBar) findViewById(R.id.shengjijindubar);
        volumeIcon = (TextView) findViewById(R.id.shengjijinimg);
        brightnessOverlay = (LinearLayout) findViewById(R.id.shengjijindubl);
        brightnessBar = (ProgressBar) findViewById(R.id.shengjijindubarl);
        audioManager = (AudioManager) getSystemService(AUDIO_SERVICE);

        playButton.setOnClickListener(new PlayToggleClickListener(this));
        backButton.setOnClickListener(new FinishClickListener2(this));
        downloadButton.setOnClickListener(new QualityClickListener(this));
        rotateButton.setOnClickListener(new OrientationClickListener(this));
        mediaProgress.setOnSeekBarChangeListener(new ProgressSeekBarListener(this));
        controlLayout.setOnTouchListener(new GestureTouchListener2(this));
        videoView.setOnPreparedListener(this);
        videoView.setOnInfoListener(this);

        // Brightness gestures start from the system brightness, 0..255 taken as a percentage.
        try {
            startBrightness = (int) (Settings.System.getInt(getContentResolver(), Settings.System.SCREEN_BRIGHTNESS) / 255.0F * 100.0F);
        } catch (Settings.SettingNotFoundException e) {
            e.printStackTrace();
        }
    }

    /** Loads videoUrl into the video view and shows the loading spinner until it is prepared. */
    void openVideo() {
        try {
            videoView.stopPlayback();
        } catch (Exception e) {
            e.printStackTrace();
        }
        videoView.setVideoPath(videoUrl);
        loadingHandler.sendEmptyMessage(1);
    }

    @Override
    public void onPrepared(MediaPlayer mediaPlayer) {
        videoView.start();
        loadingHandler.sendEmptyMessage(2);
    }

    @Override
    public boolean onInfo(MediaPlayer mediaPlayer, int what, int extra) {
        // 701/702: buffering starts/ends.
        if (what == MediaPlayer.MEDIA_INFO_BUFFERING_START) {
            loadingHandler.sendEmptyMessage(1);
        } else if (what == MediaPlayer.MEDIA_INFO_BUFFERING_END) {
            loadingHandler.sendEmptyMessage(2);
        }
        return true;
    }

    /** Called on every touch-down of a gesture: the screen size decides the edge zones and swipe scale. */
    void onGestureStart() {
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        screenWidth = metrics.widthPixels;
        screenHeight = metrics.heightPixels;
    }

    void setControlsVisible(boolean visible) {
        if (visible) {
            controlsBar.setVisibility(View.VISIBLE);
            playButton.setVisibility(View.VISIBLE);
            titleBarBg.setVisibility(View.VISIBLE);
            autoHideHandler.removeMessages(1);
            autoHideHandler.sendEmptyMessageDelayed(1, 3000L);
        } else {
            autoHideHandler.removeMessages(1);
            autoHideHandler.sendEmptyMessage(1);
        }
        controlsVisible = visible;
    }

    /** Shows or hides the menu panel (caidai_beijing). */
    void setPanelVisible(boolean visible) {
        findViewById(R.id.caidai_beijing).setVisibility(visible ? View.VISIBLE : View.GONE);
        panelVisible = visible;
    }

    /** Mute state hook of the progress refresh and the mute toggle; the layout has no mute icon (as VideoPlayerView2.onControlsToggle). */
    void updateMuteState(boolean muted) {
    }

    int getMaxVolume() {
        return audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
    }

    int getVolume() {
        return audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
    }

    void setVolume(int volume) {
        audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, volume, 0);
    }

    /** Window brightness in percent, clamped to 0..100. */
    void setBrightness(int percent) {
        if (percent < 0) {
            percent = 0;
        }
        if (percent > 100) {
            percent = 100;
        }
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.screenBrightness = percent / 100.0F;
        getWindow().setAttributes(params);
    }

    int getCurrentPosition() {
        return videoView.getCurrentPosition();
    }

    int getDuration() {
        return videoView.getDuration();
    }

    boolean isPlaying() {
        return videoView.isPlaying();
    }

    /** Seeks to the position; a position in the last 5 s lands 5 s earlier (as VideoPlayerView2.seekTo). */
    void seekTo(int position) {
        if (getDuration() > 0) {
            if (position > videoView.getDuration() - 5000) {
                videoView.seekTo(position - 5000);
            } else {
                videoView.seekTo(position);
            }
        }
    }

    void pausePlayback() {
        if (videoView.isPlaying()) {
            playButton.setBackgroundResource(R.drawable.icon_player_play_normal);
            videoView.pause();
        }
    }

    void startPlayback() {
        if (!videoView.isPlaying()) {
            playButton.setBackgroundResource(R.drawable.icon_player_pause_normal);
            videoView.start();
        }
    }

    /** Queues the video in the download service with its cover and goods link. */
    void reportEvent(String name, String url) {
        DownloadLauncher.addDownloadTask(url, name, imageUrl, referrer);
    }

    String formatTime(int millis) {
        int seconds = millis / 1000;
        int hours = seconds / 3600;
        int minutes = seconds % 3600 / 60;
        seconds %= 60;
        if (hours != 0) {
            return String.format("%02d:%02d:%02d", hours, minutes, seconds);
        }
        return String.format("%02d:%02d", minutes, seconds);
    }

    void updateOrientation(Configuration configuration) {
        if (configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            screenOrientation = 1;
            rotateButton.setBackgroundResource(R.drawable.video_rotate_land_btn_fg);
        } else {
            screenOrientation = 0;
            rotateButton.setBackgroundResource(R.drawable.video_rotate_protrait_btn_fg);
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        updateOrientation(newConfig);
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (videoView != null) {
            pausePlayback();
        }
    }

    @Override
    protected void onDestroy() {
        if (videoView != null) {
            videoView.stopPlayback();
            progressHandler.removeMessages(1);
            autoHideHandler.removeMessages(1);
        }
        super.onDestroy();
    }
}
