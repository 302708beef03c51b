/*
 * Video player view that wraps a VideoView with custom controls, gesture and click listeners,
 * volume and window brightness control, and a wake lock acquired during setup. The constructor
 * inflates the layout, finds the views, wires the listeners and shows control mode 1. Loading goes
 * through stopAndReload, which stops playback and, 300 ms later, has PlayerHandler set videoPath
 * with optional Cookie and User-Agent headers. onPrepared then starts playback, applies looping
 * and restores any saved resumePosition. stopFlag marks stops made by this view so that
 * onCompletion ignores them, and preparedHandler receives message 1 when loading or buffering
 * begins and 2 when it ends.
 */
package com.brineto.okvitamiomg;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.os.PowerManager;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.VideoView;

import com.lormemex.zzb.R;
import com.cymetor.DownloadLauncher;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.HashMap;
import java.util.Map;

public class VideoPlayerView2 extends RelativeLayout
        implements MediaPlayer.OnCompletionListener,
        MediaPlayer.OnErrorListener,
        MediaPlayer.OnInfoListener,
        MediaPlayer.OnPreparedListener {
    public static boolean autoPlay = true;
    public static boolean autoRotate = true;
    public static boolean debugMode = false;
    /**
     * Static, so it applies to every player instance; PlayerHandler sends it as a User-Agent
     * header only when it is non-empty.
     */
    public static String userAgent = null;
    /**
     * Static, and copied into loadingText once in initViews, so later changes do not reach a view
     * that already exists.
     */
    public static String titleText = "";
    public static int scaleMode = 1;
    public static int defaultMode = -1;
    private final int baseFlag;
    public Activity activity;
    public int position;
    public String url = "";
    /**
     * Set from the constructor flag; it makes onPrepared loop the media and makes showControls
     * mode 1 show only the alternate play button.
     */
    public boolean looping;

    VideoView videoView;
    /**
     * Captured in onPrepared, so it is null until the first source is prepared.
     */
    MediaPlayer mediaPlayer;

    AVLoadingIndicatorView loadingIndicator;
    TextView loadingText;
    String currentTitle = "\u6d4b\u8bd5\u89c6\u9891";
    boolean controlsVisible;
    int startPosition;
    private HandlerThread eventThread;
    /**
     * The source PlayerHandler loads; restartPlayback does nothing while it is empty.
     */
    String videoPath = "";
    String pendingVideoPath = "";
    /**
     * Sent as a Cookie header only when non-empty.
     */
    String cookie;
    /**
     * Milliseconds saved by savePositionAndStop; onPrepared applies it once and then clears it.
     */
    int resumePosition;
    /**
     * Holds 1 after this view stops playback itself, so onCompletion does not treat that stop as
     * the end; onPrepared resets it to 0.
     */
    int stopFlag;
    LinearLayout controlLayout;
    SeekBar mediaProgress;
    ProgressBar fastForwardBar;
    TextView backButton;
    TextView titleView;
    LinearLayout controlsBar;
    TextView playButton;
    TextView playButtonAlt;
    LinearLayout timeBar;
    TextView timeCurrent;
    TextView timeTotal;
    LinearLayout titleBarBg;
    Button rotateButton;
    LinearLayout upgradeBar;
    ProgressBar upgradeProgress;
    LinearLayout seekBarLayout;
    ProgressBar forwardProgress;
    TextView upgradeIcon;
    TextView forwardText;
    TextView forwardCurrentText;
    TextView forwardTotalText;
    TextView downloadButton;
    LinearLayout upgradeBarLayout;
    ProgressBar upgradeProgressLand;
    boolean prepared;
    int maxProgress = 99;
    int initialPosition;
    /**
     * The last mode passed to showControls, which setControlsVisible(true) reapplies. Mode 3
     * stores 0 here instead of 3.
     */
    int controlsState;
    /**
     * 0 for portrait and 1 for landscape, updated by onConfigurationChanged.
     */
    int orientation;
    Handler uiHandler;
    AudioManager audioManager;
    int volumeMax;
    String referrer = "";
    String origin = "";
    int brightnessStart;
    int volumeStart;
    int brightness;
    /**
     * Set by pauseAndMark so that a later resumeIfNeeded reloads the source.
     */
    boolean pendingRestart;
    float touchStartX;
    float touchStartY;
    int gestureMode;
    int targetPosition;
    String unusedLabel;
    int screenWidth;
    int screenHeight;
    private PlayerHandler eventHandler;
    /**
     * The gesture listener is attached to controlLayout only in showControls mode 1; the default
     * mode and mode 3 detach it.
     */
    private View.OnTouchListener touchListener = new GestureTouchListener(this);
    private View.OnClickListener clickListener = new ControllerToggleClickListener(this);
    int duration;
    Handler forwardHandler;
    String sourceName;
    String sourceUrl;
    boolean hideNavigation;
    PlayerListener playerListener;
    int exitFlag;
    Handler preparedHandler;
    int volumeValue;
    int savedVolume;
    boolean touchDisabled;
    boolean gestureDisabled;
    private PlayerState playerState;
    /**
     * Null when no lock is held, so releaseWakeLock does nothing on a second call.
     */
    private PowerManager.WakeLock wakeLock;

    public VideoPlayerView2(Context paramContext, boolean paramBoolean, PlayerListener playerListener) {
        super(paramContext);
        baseFlag = 0;
        playerState = PlayerState.PLAYER_IDLE;
        uiHandler = new HideControlsHandler(this);
        forwardHandler = new ProgressHandler2(this);
        stopFlag = 0;
        preparedHandler = new ControlsVisibilityHandler(this);
        exitFlag = 0;
        unusedLabel = "";
        looping = false;
        sourceName = "";
        sourceUrl = "";
        hideNavigation = false;
        cookie = "";
        pendingRestart = false;
        prepared = false;
        orientation = 0;
        // The context must be an Activity, or the cast throws; initViews needs it for system
        // services and settings.
        activity = (Activity) paramContext;
        looping = paramBoolean;
        this.playerListener = playerListener;
        // Inflation has to come before initViews, which looks up every control by id inside this
        // view.
        LayoutInflater.from(paramContext).inflate(R.layout.ok_vitamio, this);
        initViews();
        bindListeners();
        // showControls queues the 3-second hide message 1; the next two lines replace it with an
        // immediate one.
        showControls(1);
        this.uiHandler.removeMessages(1);
        this.uiHandler.sendEmptyMessage(1);
        // The fastForwardBar is shown only for looping players.
        if (paramBoolean) {
            fastForwardBar.setVisibility(View.VISIBLE);
        }
        this.initialPosition = this.position;
    }

    /**
     * Called from initViews, so every constructed view holds a lock until releaseWakeLock runs.
     */
    public void acquireWakeLock() {
        PowerManager localPowerManager = (PowerManager) this.activity.getSystemService("power");
        wakeLock = localPowerManager.newWakeLock(536870922, "ATAAW");
        wakeLock.acquire();
    }

    public void releaseWakeLock() {
        if (wakeLock != null) {
            wakeLock.release();
            wakeLock = null;
        }
    }

    /**
     * Must run after the layout is inflated. It finds the controls, points the VideoView callbacks
     * at this class, starts eventThread, queues the first progress tick and records the starting
     * brightness.
     */
    public void initViews() {
        acquireWakeLock();
        videoView = ((VideoView) findViewById(R.id.video_view));
        loadingIndicator = (AVLoadingIndicatorView) findViewById(R.id.jinduquan);
        loadingText = (TextView) findViewById(R.id.jinduquanz);
        loadingText.setText(titleText);
        controlLayout = (LinearLayout) findViewById(R.id.kongzhi1);
        mediaProgress = (SeekBar) findViewById(R.id.media_progress);
        fastForwardBar = (ProgressBar) findViewById(R.id.kuaijinbubar2);
        backButton = (TextView) findViewById(R.id.fanhui);
        titleView = (TextView) findViewById(R.id.biaoti);
        controlsBar = (LinearLayout) findViewById(R.id.kongzhis);
        playButton = (TextView) findViewById(R.id.play_btn);
        playButtonAlt = (TextView) findViewById(R.id.bofang);
        timeBar = (LinearLayout) findViewById(R.id.shijianjindu);
        timeCurrent = (TextView) findViewById(R.id.time_current);
        timeTotal = (TextView) findViewById(R.id.time_total);
        titleBarBg = ((LinearLayout) findViewById(R.id.textbiaoti_beijing_xia));
        upgradeBar = (LinearLayout) findViewById(R.id.shengjijindub);
        seekBarLayout = (LinearLayout) findViewById(R.id.kuaijinbu);
        upgradeProgress = (ProgressBar) findViewById(R.id.shengjijindubar);
        forwardProgress = (ProgressBar) findViewById(R.id.kuaijinbubar);
        upgradeIcon = (TextView) findViewById(R.id.shengjijinimg);
        forwardText = (TextView) findViewById(R.id.kuaijindq);
        forwardCurrentText = (TextView) findViewById(R.id.kuaijinbudqz);
        forwardTotalText = (TextView) findViewById(R.id.kuaijinbuzj);
        downloadButton = (TextView) findViewById(R.id.xiazai);
        downloadButton.setOnClickListener(new SourceClickListener(this));
        upgradeBarLayout = (LinearLayout) findViewById(R.id.shengjijindubl);
        upgradeProgressLand = (ProgressBar) findViewById(R.id.shengjijindubarl);
        rotateButton = (Button) findViewById(R.id.hengshu);
        rotateButton.setOnClickListener(new SwitchClickListener(this));
        audioManager = (AudioManager) this.activity.getSystemService("audio");
        videoView.setOnPreparedListener(this);
        videoView.setOnCompletionListener(this);
        videoView.setOnErrorListener(this);
        videoView.setOnInfoListener(this);
        eventThread = new HandlerThread("event handler thread", 10);
        eventThread.start();
        eventHandler = new PlayerHandler(eventThread.getLooper());
        // The first progress update is queued one second after setup; releasePlayer removes
        // pending ones.
        forwardHandler.sendEmptyMessageDelayed(1, 1000L);
        int i = 0;
        float f = 0.0F;
        // When the brightness setting is missing, f stays 0 and brightnessStart becomes 0.
        try {
            i = Settings.System.getInt(activity.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS);
            // Scales the 0..255 setting to a fraction; for example, 128 gives about 0.502, and
            // brightnessStart becomes 50.
            f = i * 1.0F / 255.0F;
        } catch (Settings.SettingNotFoundException localSettingNotFoundException) {
            localSettingNotFoundException.printStackTrace();
        }
        brightnessStart = ((int) (f * 100.0F));
    }

    /**
     * Stores the default display's pixel size; neither the constructor nor initViews calls it, so
     * both fields stay 0 until something does.
     */
    final void readScreenSize() {
        DisplayMetrics localDisplayMetrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(localDisplayMetrics);
        screenWidth = localDisplayMetrics.widthPixels;
        screenHeight = localDisplayMetrics.heightPixels;
    }

    /**
     * true reapplies the last controlsState; false sends message 1 to uiHandler at once, replacing
     * any pending one.
     */
    public void setControlsVisible(boolean paramBoolean) {
        if (paramBoolean) {
            showControls(controlsState);
        } else {
            this.uiHandler.removeMessages(1);
            this.uiHandler.sendEmptyMessage(1);
        }
        controlsVisible = paramBoolean;
    }

    /**
     * Mode 1 shows the normal controls with gestures, 2 hides controlLayout, and 3 shows a bare
     * layer without gestures and records state 0. Any other value, 0 included, shows the empty
     * layer with taps enabled and gestures removed.
     */
    public void showControls(int i2) {
        controlsState = i2;
        // Called before initViews has found controlLayout, it does nothing, not even reset the
        // hide timer.
        if (controlLayout != null) {
            switch (i2) {
                default:
                    controlLayout.setVisibility(View.VISIBLE);
                    controlsBar.setVisibility(View.INVISIBLE);
                    playButton.setVisibility(View.GONE);
                    playButtonAlt.setVisibility(View.GONE);
                    titleBarBg.setVisibility(View.GONE);
                    controlLayout.setOnClickListener(clickListener);
                    controlLayout.setOnTouchListener(null);
                    break;
                case 1:
                    // Within mode 1, hideNavigation wins over looping: hidden navigation shows no
                    // buttons, looping shows only playButtonAlt, and otherwise the full bar, play
                    // button and title background appear.
                    if (hideNavigation) {
                        controlLayout.setVisibility(View.VISIBLE);
                        controlsBar.setVisibility(View.GONE);
                        playButton.setVisibility(View.GONE);
                        titleBarBg.setVisibility(View.GONE);
                    } else if (looping) {
                        controlLayout.setVisibility(View.VISIBLE);
                        controlsBar.setVisibility(View.GONE);
                        playButton.setVisibility(View.GONE);
                        titleBarBg.setVisibility(View.GONE);
                        playButtonAlt.setVisibility(View.VISIBLE);
                    } else {
                        controlLayout.setVisibility(View.VISIBLE);
                        controlsBar.setVisibility(View.VISIBLE);
                        playButton.setVisibility(View.VISIBLE);
                        titleBarBg.setVisibility(View.VISIBLE);
                    }
                    controlLayout.setOnClickListener(clickListener);
                    controlLayout.setOnTouchListener(touchListener);
                    break;
                case 2:
                    controlLayout.setVisibility(View.GONE);
                    break;
                case 3:
                    controlsState = 0;
                    controlLayout.setVisibility(View.VISIBLE);
                    playButton.setVisibility(View.GONE);
                    titleBarBg.setVisibility(View.GONE);
                    controlsBar.setVisibility(View.GONE);
                    titleBarBg.setVisibility(View.GONE);
                    controlLayout.setOnTouchListener(null);
                    break;
            }
            // Every mode re-arms message 1 to fire after 3 seconds, so a later call restarts the
            // countdown instead of adding a second message.
            this.uiHandler.removeMessages(1);
            this.uiHandler.sendEmptyMessageDelayed(1, 3000L);
        }
    }

    public void onControlsToggle(boolean paramBoolean) {
    }

    /**
     * Stream 3 is AudioManager.STREAM_MUSIC in all three volume methods; setVolume passes flag 0,
     * so the system shows no volume panel.
     */
    public int getMaxVolume() {
        return audioManager.getStreamMaxVolume(3);
    }

    public int getVolume() {
        return audioManager.getStreamVolume(3);
    }

    public void setVolume(int paramInt) {
        audioManager.setStreamVolume(3, paramInt, 0);
    }

    /**
     * Clamps to 0..100 and changes only this window's brightness; for example, 150 becomes 100 and
     * screenBrightness 1.0, while the system setting read in initViews stays as it was.
     */
    public void setBrightness(int p) {
        if (p < 0)
            p = 0;
        if (p > 100)
            p = 100;
        WindowManager.LayoutParams params = activity.getWindow().getAttributes();
        params.screenBrightness = (float) p * 1.0F / 100.0F;
        activity.getWindow().setAttributes(params);
        brightness = p;
    }

    public void bindListeners() {
        // Both play buttons share one listener; the back button gets StopClickListener and the
        // progress bar a SeekListener.
        View.OnClickListener playListener = new PlayPauseClickListener2(this);
        playButton.setOnClickListener(playListener);
        playButtonAlt.setOnClickListener(playListener);
        backButton.setOnClickListener(new StopClickListener(this));
        new PlayPauseClickListener(this);
        SeekListener seekListener = new SeekListener(this);
        mediaProgress.setOnSeekBarChangeListener(seekListener);
    }

    public int getPlaybackPosition() {
        return videoView.getCurrentPosition();
    }

    public int getPlaybackDuration() {
        return videoView.getDuration();
    }

    /**
     * Seeks are ignored while the duration is unknown (0 or less). A target in the last 5 seconds
     * is moved 5 seconds earlier: with a duration of 60000, 58000 lands at 53000, while 50000 is
     * kept.
     */
    public void seekTo(int p) {
        if (getPlaybackDuration() > 0) {
            if (p > videoView.getDuration() - 5000)
                videoView.seekTo(p - 5000);
            else
                videoView.seekTo(p);
        }
    }

    public boolean isPlayerPlaying() {
        return videoView.isPlaying();
    }

    public void savePositionAndStop() {
        // The stop is marked as made by this view before stopping, so onCompletion skips it, and
        // the position saved here is restored by onPrepared after the next load.
        stopFlag = 1;
        resumePosition = videoView.getCurrentPosition();
        try {
            videoView.stopPlayback();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void showMessage(final String paramString1, final String paramString2, final String paramString3) {
        // Runs UiUpdateRunnable on the UI thread, so callers may be on any thread; the runnable
        // receives the three strings in reverse order.
        activity.runOnUiThread(new UiUpdateRunnable(this, paramString3, paramString2, paramString1));
    }

    public void restartPlayback() {
        if (videoPath.length() > 0)
            stopAndReload();
    }

    final void stopAndReload() {
        // Stops playback and asks PlayerHandler to load videoPath again after 300 ms; stopFlag
        // stays 1 until onPrepared clears it.
        stopFlag = 1;
        try {
            stopFlag = 1;
            videoView.stopPlayback();
        } catch (Exception localException) {
            localException.printStackTrace();
        }
        eventHandler.sendEmptyMessageDelayed(0, 300L);
    }

    /**
     * Turns milliseconds into mm:ss, or into hh:mm:ss from one hour up. Here hours holds total
     * seconds and then the remaining seconds, minutes holds hours, and sec holds minutes. For
     * example, 3725000 gives 3725 s, then 1, 2 and 5, so 01:02:05; 65000 gives 01:05.
     */
    final String formatTime(int paramInt) {
        int hours = paramInt / 1000;
        int minutes = hours / 3600;
        int sec = hours % 3600 / 60;
        hours %= 60;
        if (minutes != 0)
            return String.format("%02d:%02d:%02d", minutes, sec, hours);
        else
            return String.format("%02d:%02d", sec, hours);
    }

    /**
     * Reloads, restoring the saved position, only after pauseAndMark has run.
     */
    public void resumeIfNeeded() {
        if (pendingRestart)
            restartPlayback();
    }

    /**
     * Clears pending reload and progress messages before quitting eventThread, so no queued load
     * runs after release; the wake lock is left to onPlaybackFinished.
     */
    public void releasePlayer() {
        if (videoView != null) {
            try {
                videoView.stopPlayback();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        eventHandler.removeMessages(0);
        forwardHandler.removeMessages(1);
        eventThread.quit();
    }

    public void pauseAndMark() {
        savePositionAndStop();
        pendingRestart = true;
    }

    public void pausePlayback() {
        // Acts only while playing, switching both buttons to their play images; startPlayback
        // below does the reverse only when not playing.
        if (videoView.isPlaying()) {
            playButton.setBackgroundResource(R.drawable.icon_player_play_normal);
            playButtonAlt.setBackgroundResource(R.drawable.avi);
            videoView.pause();
        }
    }

    public void startPlayback() {
        if (!videoView.isPlaying()) {
            playButton.setBackgroundResource(R.drawable.icon_player_pause_normal);
            playButtonAlt.setBackgroundResource(R.drawable.avj);
            videoView.start();
        }
    }

    @Override
    public boolean onKeyDown(int paramInt, KeyEvent paramKeyEvent) {
        boolean bool;
        // The back key (code 4) on its first press, not on repeats, saves the position, stops, and
        // finishes playback, consuming the event; other keys get the default handling.
        if (paramInt == 4 && paramKeyEvent.getRepeatCount() == 0) {
            savePositionAndStop();
            onPlaybackFinished();
            bool = true;
        } else {
            bool = super.onKeyDown(paramInt, paramKeyEvent);
        }
        return bool;
    }

    /**
     * Releases the wake lock and sets exitFlag to 1, both for the back key and for natural
     * completion.
     */
    public void onPlaybackFinished() {
        releaseWakeLock();
        exitFlag = 1;
    }

    @Override
    public void onConfigurationChanged(Configuration configuration) {
        super.onConfigurationChanged(configuration);
        if (rotateButton == null) {
            rotateButton = (Button) findViewById(R.id.hengshu);
        }

        // Reads the current resources rather than the argument: landscape (2) sets orientation 1
        // and portrait (1) sets 0, each with its own icon, and other values change neither.
        if (getResources().getConfiguration().orientation == 2) {
            orientation = 1;
            rotateButton.setBackgroundResource(R.drawable.video_rotate_land_btn_fg);
        } else if (this.getResources().getConfiguration().orientation == 1) {
            orientation = 0;
            rotateButton.setBackgroundResource(R.drawable.video_rotate_protrait_btn_fg);
        }
    }

    @Override
    public void onPrepared(MediaPlayer paramMediaPlayer) {
        mediaPlayer = paramMediaPlayer;
        prepared = true;
        // Playback starts at once, before looping and the saved position are applied.
        videoView.start();
        if (looping) {
            paramMediaPlayer.setLooping(true);
        }
        // A position of 0 means start from the beginning, so no seek is made; clearing it keeps a
        // later reload from jumping back here.
        if (resumePosition > 0) {
            videoView.seekTo(resumePosition);
            resumePosition = 0;
        }
        stopFlag = 0;
        preparedHandler.sendEmptyMessageDelayed(2, 0L);
    }

    @Override
    public void onCompletion(MediaPlayer mediaPlayer) {
        // Only a completion that did not follow this view's own stop counts as the end of
        // playback.
        if (stopFlag == 0) {
            onPlaybackFinished();
        }
    }

    @Override
    public boolean onError(MediaPlayer mediaPlayer, int what, int extra) {
        // Hides the loading state; false lets the video view tell the user and then complete.
        preparedHandler.sendEmptyMessage(2);
        return false;
    }

    @Override
    public boolean onInfo(MediaPlayer mediaPlayer, int what, int extra) {
        // 701 and 702 are MediaPlayer's buffering start and end codes, mapped to messages 1 and 2;
        // returning true reports every info event as handled.
        switch (what) {
            case 701:
                preparedHandler.sendEmptyMessageDelayed(1, 0L);
                break;
            case 702:
                preparedHandler.sendEmptyMessageDelayed(2, 0L);
                break;
        }
        return true;
    }

    final void reportEvent(final String paramString1, final String paramString2) {
        // The second argument goes first to DownloadLauncher.addDownloadTask, followed by the
        // first, origin and referrer.
        DownloadLauncher.addDownloadTask(paramString2, paramString1, origin, referrer);
    }

    private enum PlayerState {
        PLAYER_IDLE,
        PLAYER_PREPARING,
        PLAYER_PREPARED
    }

    class PlayerHandler extends Handler {
        public PlayerHandler(Looper paramLooper) {
        }

        @Override
        public void handleMessage(Message paramMessage) {
            // Message 0 loads videoPath and then sends message 1, the same signal buffering start
            // sends; other message codes are ignored.
            switch (paramMessage.what) {
                case 0:
                    // A fresh header map is built for each load, and an empty cookie or user agent
                    // is left out rather than sent blank.
                    Map activity = new HashMap();
                    if (cookie.length() > 0) {
                        activity.put("Cookie", cookie);
                    }
                    if (userAgent != null && userAgent.length() > 0) {
                        activity.put("User-Agent", userAgent);
                    }
                    videoView.setVideoURI(Uri.parse(videoPath), activity);
                    playerState = PlayerState.PLAYER_PREPARING;
                    preparedHandler.sendEmptyMessageDelayed(1, 0L);
                    break;
            }
        }
    }
}
