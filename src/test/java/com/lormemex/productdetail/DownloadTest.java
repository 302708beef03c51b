package com.lormemex.productdetail;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.brineto.okvitamiomg.MainActivity2;
import com.cymetor.DownloadService;
import com.cymetor.Wenjianxuanze;
import com.cymetor.okXiazai;
import com.lormemex.zsq.update.FormatUtil;
import com.lormemex.zzb.R;
import com.net.download.DownloadManager;
import com.net.http.db.TaskStore;
import com.net.http.model.TaskInfo;
import com.nostra13.universalimageloader.utils.StorageUtils;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;

/** Download manager: a detail screen's video fetched into the picked folder, listed, opened, deleted; a refused URL fails, retry runs it again. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1600dp")
public class DownloadTest {
    @Rule public ServerRule rule = new ServerRule();

    @Before
    public void setUp() throws Exception {
        clearTasks();
    }

    @After
    public void tearDown() {
        clearTasks();
        shadowOf(Looper.getMainLooper()).idle(); // their removal notices run in this test
    }

    static void clearTasks() {
        for (TaskInfo t : TaskStore.getInstance().getAllTasks()) DownloadManager.getTask(t).delete(true);
    }

    static ArrayList<View> withText(View root, String text) {
        ArrayList<View> found = new ArrayList<>();
        root.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        return found;
    }

    /** The row button labelled text (in its frame anniubj) in a row whose state reads state, or null. */
    static TextView button(Activity list, String text, String state) {
        for (View b : withText(list.getWindow().getDecorView(), text)) {
            if (b.getId() == R.id.anniu && state.equals(((TextView) ((View) b.getParent().getParent()).findViewById(R.id.zhuangtai)).getText().toString())) return (TextView) b;
        }
        return null;
    }

    /** Taps the 超级爆款 list's row; the Intent of the detail screen it starts. */
    static Intent tapRow(Activitycjbk hot, int row) throws Exception {
        StartTest.await("no rows", () -> StartTest.listedTitles(TopicListsTest.content(hot)).size() > row);
        RecyclerView list = ScreensTest.firstShownList(TopicListsTest.content(hot));
        list.scrollToPosition(row);
        StartTest.await("row not shown", () -> list.findViewHolderForAdapterPosition(row) != null);
        list.findViewHolderForAdapterPosition(row).itemView.performClick();
        return BuyTest.awaitStarted(Activitycjbkxq.class, hot);
    }

    /** Opens the detail screen of the 超级爆款 list's row, videoUrl swapped if given; taps download. */
    static void queue(Activitycjbk hot, int row, String videoUrl) throws Exception {
        Intent detail = tapRow(hot, row);
        if (videoUrl != null) detail.putExtra("json2", new JSONObject(detail.getStringExtra("json2")).put("videoUrl", videoUrl).toString());
        Robolectric.buildActivity(Activitycjbkxq.class, detail).setup().get().findViewById(R.id.xiazai_cjbk).performClick();
    }

    @Test
    public void fetchListOpenDeleteAndRetry() throws Exception {
        File dir = new File(StorageUtils.getOwnCacheDirectory(RuntimeEnvironment.getApplication(), ""), "Videos");
        dir.mkdirs();
        okXiazai first = Robolectric.buildActivity(okXiazai.class).setup().get();
        first.findViewById(R.id.shezhi).performClick(); // folder dialog, 修改 opens the picker
        withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "修改").get(0).performClick();
        Intent pick = shadowOf(first).getNextStartedActivityForResult().intent;
        Wenjianxuanze picker = Robolectric.buildActivity(Wenjianxuanze.class, pick).setup().get();
        View folder = (View) withText(picker.getWindow().getDecorView(), "Videos").get(0).getParent();
        ListView folders = (ListView) folder.getParent();
        folders.performItemClick(folder, folders.getPositionForView(folder), 0);
        picker.findViewById(R.id.gengduo).performClick(); // 完成
        shadowOf(first).receiveResult(pick, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        Robolectric.buildService(DownloadService.class).create(); // as Zhuye starts it: folder from the prefs

        String id = StartTest.data("goods").getJSONObject(0).getString("item_id");
        Activitycjbk hot = TopicListsTest.open("CJBK", Activitycjbk.class);
        queue(hot, 0, null);
        queue(hot, 1, rule.server.baseUrl() + "/video/0.mp4"); // no goods 0: refused
        StartTest.await("not fetched and failed", () -> TaskStore.getInstance().getFinishedTasks().size() == 1
                && TaskStore.getInstance().getActiveTasks().get(0).status == TaskInfo.ERROR);
        File file = new File(dir, id + ".mp4"); // the last segment of /video/<id>.mp4
        byte[] served = StartTest.served(rule.server.baseUrl() + "/video/" + id + ".mp4");
        assertArrayEquals(served, Files.readAllBytes(file.toPath()));
        NotificationManager notices = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        StartTest.await("no 下载 完毕 notice", () -> shadowOf(notices).getAllNotifications().stream().anyMatch(n -> n.contentIntent != null));
        Intent view = shadowOf(shadowOf(notices).getAllNotifications().stream().filter(n -> n.contentIntent != null).findFirst().get().contentIntent).getSavedIntent();
        assertEquals("content", view.getData().getScheme()); // a file:// address may not leave the app
        assertEquals(Intent.FLAG_GRANT_READ_URI_PERMISSION, view.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION);

        okXiazai list = Robolectric.buildActivity(okXiazai.class).setup().get();
        TextView open = button(list, "打开", "完成");
        assertEquals(View.VISIBLE, ((View) open.getParent().getParent()).findViewById(R.id.anniubj2).getVisibility()); // 商品: a goods video
        assertEquals(FormatUtil.formatSize(served.length), ((TextView) ((View) open.getParent().getParent()).findViewById(R.id.xinxi)).getText().toString());
        open.performClick();
        Intent play = shadowOf(list).getNextStartedActivity();
        assertEquals(MainActivity2.class.getName(), play.getComponent().getClassName());
        assertEquals(file.getPath(), new JSONObject(play.getStringExtra("json")).getString("shipin"));

        TaskInfo failed = TaskStore.getInstance().getActiveTasks().get(0);
        Throwable firstError = failed.error;
        button(list, "重试", "下载出错").performClick(); // a new request, refused again
        StartTest.await("not tried again", () -> failed.error != null && failed.error != firstError && failed.status == TaskInfo.ERROR);

        list.findViewById(R.id.gengduo).performClick(); // edit mode
        StartTest.await("no edit mode", () -> button(list, "删除", "完成") != null);
        button(list, "删除", "完成").performClick();
        StartTest.await("row stays", () -> button(list, "删除", "完成") == null);
        assertFalse(file.exists());
    }
}
