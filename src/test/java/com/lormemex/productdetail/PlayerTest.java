package com.lormemex.productdetail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.media.MediaPlayer;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.VideoView;

import com.brineto.okvitamiomg.MainActivity;
import com.brineto.okvitamiomg.MainActivity2;
import com.common.util.DensityUtil;
import com.lormemex.zzb.R;

import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowVideoView;
import org.robolectric.shadows.util.DataSource;

import java.io.File;

/** The full-screen player, the detail's play button that opens it, and a downloaded video with its goods panel (MainActivity2). */
@RunWith(RobolectricTestRunner.class)
public class PlayerTest {
    static final String ID = "600000017221", TITLE = "好味螺蛳粉"; // the goods with a video (vid) in data.json
    @Rule public ServerRule rule = new ServerRule();

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void fullScreenPlayerPlaysItsFileTogglesAndCloses() throws Exception {
        String file = File.createTempFile("video", ".mp4").getPath(); // as DownloadAdapter.startPlayerActivity starts it
        MainActivity player = Robolectric.buildActivity(MainActivity.class, new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)
                .putExtra("biaoti", TITLE).putExtra("dizhi", file)).setup().get();
        assertEquals(TITLE, text(player, R.id.biaoti));
        ShadowVideoView view = shadowOf((VideoView) player.findViewById(R.id.video_view));
        assertEquals(file, view.getVideoPath());
        view.getOnPreparedListener().onPrepared(null);
        StartTest.await("spinner not hidden", () -> player.findViewById(R.id.jinduquan).getVisibility() == View.GONE);
        assertEquals(ShadowVideoView.START, view.getCurrentVideoState());
        player.findViewById(R.id.play_btn).performClick();
        assertEquals(ShadowVideoView.PAUSE, view.getCurrentVideoState());
        player.findViewById(R.id.play_btn).performClick();
        assertEquals(ShadowVideoView.START, view.getCurrentVideoState());
        player.findViewById(R.id.fanhui).performClick();
        assertTrue(player.isFinishing());
    }

    /** A playback error in the 超级爆款 detail's player takes its loading spinner away. */
    @Test
    public void playbackErrorInTheDetailPlayerHidesItsSpinner() throws Exception {
        Intent started = DownloadTest.tapRow(TopicListsTest.open("CJBK", Activitycjbk.class), 0);
        Activitycjbkxq detail = Robolectric.buildActivity(Activitycjbkxq.class, started).setup().get();
        View spinner = detail.videoPlayer.findViewById(R.id.jinduquan);
        assertEquals(View.VISIBLE, spinner.getVisibility());
        shadowOf((VideoView) detail.videoPlayer.findViewById(R.id.video_view)).getOnErrorListener().onError(new MediaPlayer(), MediaPlayer.MEDIA_ERROR_UNKNOWN, 0);
        StartTest.await("spinner still shown", () -> spinner.getVisibility() == View.GONE);
    }

    @Test
    public void detailPlayButtonOpensThePlayerWithTheGoodsVideo() throws Exception {
        ProfileWithdrawTest.signIn();
        okxiangqing detail = DetailTest.open("zzbsp://?spid=" + ID, okxiangqing.class);
        detail.videoIcon.performClick();
        Intent started = shadowOf(detail).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(rule.server.baseUrl() + "/video/" + ID + ".mp4", started.getStringExtra("dizhi"));
        assertEquals(TITLE, started.getStringExtra("biaoti"));
    }

    @Test
    public void downloadedVideoPlaysWithItsGoodsPanel() throws Exception {
        String file = File.createTempFile("video", ".mp4").getPath();
        Intent open = new Intent(RuntimeEnvironment.getApplication(), MainActivity2.class).putExtra("json", new JSONObject() // as ButtonClickListener
                .put("shipin", file).put("item_id", ID).put("activityid", "act17").put("img", rule.server.baseUrl() + "/img/goods/17.png").toString());
        MainActivity2 screen = Robolectric.buildActivity(MainActivity2.class, open).setup().get();
        screen.findViewById(R.id.goumai).performClick(); // signed out: login
        assertEquals(601, shadowOf(screen).getNextStartedActivityForResult().requestCode);

        ProfileWithdrawTest.signIn();
        MainActivity2 signed = Robolectric.buildActivity(MainActivity2.class, open).setup().get();
        VideoView view = ((ViewGroup) signed.findViewById(R.id.video_view)).getChildAt(0).findViewById(R.id.video_view); // in VideoPlayerView
        assertEquals(file, shadowOf(view).getVideoPath());
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(file), new ShadowMediaPlayer.MediaInfo(5000, 0));
        MediaPlayer mp = new MediaPlayer(); // the VideoView's player of that file
        mp.setDataSource(file);
        mp.prepare();
        shadowOf(view).getOnPreparedListener().onPrepared(mp);
        assertTrue(mp.isPlaying());
        shadowOf(mp).invokeInfoListener(MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START, 0);
        assertEquals(View.GONE, signed.findViewById(R.id.thumb).getVisibility());
        StartTest.await("no goods title", () -> text(signed, R.id.xbiaoti).equals(TITLE));

        StartTest.await("no short link", () -> signed.findViewById(R.id.progress2).getVisibility() == View.GONE);
        signed.findViewById(R.id.fuzhi).performClick(); // copy: template picker, copy template 1
        Dialog picker = ShadowDialog.getLatestDialog();
        StartTest.await("no template rows", () -> picker.findViewById(R.id.fuzhi) != null);
        picker.findViewById(R.id.fuzhi).performClick();
        String copied = DensityUtil.getClipboardText();
        assertTrue(copied, copied.startsWith(TITLE + "\n【原价】109.8元") && copied.contains(rule.server.baseUrl() + "/s/" + ID));

        signed.findViewById(R.id.shouchang).performClick();
        StartTest.await("not favourite", () -> text(signed, R.id.shouchang_text).equals("已收藏"));
        assertEquals("已收藏", text(Robolectric.buildActivity(MainActivity2.class, open).setup().get(), R.id.shouchang_text));

        shadowOf(signed).clearNextStartedActivities(); // the signed-out screen's logins
        signed.findViewById(R.id.goumai).performClick();
        Intent detail = StartTest.started(signed);
        assertEquals(okxiangqing.class.getName(), detail.getComponent().getClassName());
        assertEquals(ID, new JSONObject(detail.getStringExtra("json2")).getJSONObject("data").getString("item_id"));
    }
}
