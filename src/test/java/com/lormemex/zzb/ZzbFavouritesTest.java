package com.lormemex.zzb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.lormemex.productdetail.ServerRule;
import com.lormemex.productdetail.StartTest;
import com.lormemex.zzb.Shoucang.Activitysctj;
import com.lormemex.zzb.Shoucang.Activityscxq;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.List;

/** zzb MainActivity's 收藏 page, Activitysctj, Activityscxq and the update check, against the replacement server. */
@RunWith(RobolectricTestRunner.class)
public class ZzbFavouritesTest {
    @Rule public ServerRule rule = new ServerRule();
    ActivityController<MainActivity> main;

    @Before
    public void setUp() throws Exception {
        app.hideFloatTimer();
    }

    <T extends Activity> T started(Class<T> screen) {
        return Robolectric.buildActivity(screen, shadowOf(main.get()).getNextStartedActivity()).setup().get();
    }

    static AlertDialog dialog() {
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    static <T extends View> List<T> views(Class<T> c, View v, List<T> out) {
        if (c.isInstance(v)) out.add(c.cast(v));
        for (int i = 0; !c.isInstance(v) && v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) views(c, ((ViewGroup) v).getChildAt(i), out);
        return out;
    }

    static <T extends View> List<T> inDialog(Class<T> c) {
        return views(c, dialog().getWindow().getDecorView(), new ArrayList<>());
    }

    static void ok() {
        dialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** 收藏's 添加: empty title refused; goods link (600000001013, data.json) gives title, picture, type 淘宝; 每天 at that time. */
    ViewGroup add(LocalTime at) throws Exception {
        main = Robolectric.buildActivity(MainActivity.class).setup();
        main.get().tabItems.get(1).performClick();
        ((ViewGroup) main.get().favoritesPage.getChildAt(0)).getChildAt(0).performClick();
        Activitysctj tj = started(Activitysctj.class);
        tj.findViewById(R.id.sc_baocun).performClick();
        assertEquals("请输入标题", ShadowToast.getTextOfLatestToast());
        tj.findViewById(R.id.sp_avater).performClick();
        shadowOf(dialog()).clickOnItem(0); // 商品链接
        inDialog(EditText.class).get(0).setText("https://item.taobao.com/item.htm?id=600000001013");
        ok();
        StartTest.await("link not read", () -> ((TextView) tj.findViewById(R.id.sp_biaoti)).getText().toString().equals("拾光连衣裙"));
        tj.findViewById(R.id.sc_xzmbrq_bj).performClick();
        ok();
        tj.findViewById(R.id.sc_xzmbsj_bj).performClick();
        List<NumberPicker> hms = inDialog(NumberPicker.class);
        hms.get(0).setValue(at.getHour());
        hms.get(1).setValue(at.getMinute());
        hms.get(2).setValue(at.getSecond());
        ok();
        tj.findViewById(R.id.sc_baocun).performClick();
        assertTrue(tj.isFinishing());
        main.pause().resume();
        return main.get().favoritesPage.list;
    }

    static String row(ViewGroup list) {
        assertEquals(1, list.getChildCount());
        return ((TextView) list.getChildAt(0)).getText().toString();
    }

    @Test
    public void addEditDeleteListedOnFavourites() throws Exception {
        ViewGroup list = add(LocalTime.of(8, 30));
        assertEquals("拾光连衣裙", row(list));
        list.getChildAt(0).performLongClick();
        shadowOf(dialog()).clickOnItem(0); // 修改
        Activitysctj edit = started(Activitysctj.class);
        JSONObject stored = new JSONObject(edit.getIntent().getStringExtra("json"));
        assertEquals("08:30:00 1 " + rule.server.baseUrl() + "/img/goods/1.png", stored.get("xzsjnr") + " " + stored.get("pt") + " " + stored.get("img"));
        ((TextView) edit.findViewById(R.id.sp_biaoti)).setText("连衣裙抢购");
        edit.findViewById(R.id.sc_baocun).performClick();
        main.pause().resume();
        assertEquals("连衣裙抢购", row(list));
        list.getChildAt(0).performLongClick();
        shadowOf(dialog()).clickOnItem(1); // 删除
        main.pause().resume();
        assertEquals(0, list.getChildCount());
    }

    @Test
    public void detailMeasuresTheServerDelayAndCountsDown() throws Exception {
        SystemClock.setCurrentTimeMillis(System.currentTimeMillis()); // android.text.format.Time (today's date) reads Robolectric's clock
        LocalDateTime at = LocalDateTime.now().plusHours(2).withNano(0);
        add(at.toLocalTime()).getChildAt(0).performClick();
        Oku4e3bu9875.setDelay(1, 99999); // an older measurement
        Activityscxq xq = started(Activityscxq.class);
        TextView delay = xq.findViewById(R.id.yanchi);
        assertEquals("延迟99999毫秒", delay.getText().toString());
        xq.findViewById(R.id.shuaxin).performClick();
        StartTest.await("no delay measured", () -> Oku4e3bu9875.getDelay(1) != 99999);
        long ms = Oku4e3bu9875.getDelay(1); // the server's Date header has whole seconds: up to 1 s behind this clock
        assertTrue(ms + "", ms > -5000 && ms < 3000);
        assertEquals((ms < 0 ? "提前" + -ms : "延迟" + ms) + "毫秒", delay.getText().toString());
        ShadowSettings.setCanDrawOverlays(true);
        xq.findViewById(R.id.sc_baocun).performClick();
        StartTest.await("no countdown", () -> app.floatView != null && app.floatView.getText().toString().startsWith("淘宝\n"));
        long left = LocalTime.parse(app.floatView.getText().toString().substring(3)).toNanoOfDay() / 1_000_000;
        assertEquals(at.atZone(ZoneId.systemDefault()).toInstant().toEpochMilli() - System.currentTimeMillis() - ms, left, 1500);
    }

    @Test
    public void newerVersionOnTheServerIsOffered() throws Exception {
        rule.useUpdate("version", "9.2");
        main = Robolectric.buildActivity(MainActivity.class).setup();
        StartTest.await("no update dialog", () -> dialog() != null);
        assertEquals("v9.2 修复已知问题", shadowOf(dialog()).getTitle() + " " + shadowOf(dialog()).getMessage());
    }
}
