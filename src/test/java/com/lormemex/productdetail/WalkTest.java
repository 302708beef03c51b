package com.lormemex.productdetail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import com.lormemex.zsq.net.account.UserSession;
import com.lormemex.zzb.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

/**
 * Walks from the launcher by touch on a phone of 360 x 740 dp: splash, guide, home with its consent dialog, the
 * bottom tabs, sign-in, 我的 signed in and its invite card, and a goods of 找券 with its detail. On each screen every
 * shown control (a view with a click listener or a text) must have room, lie in the window unless a list or scroll
 * view holds it, and get a touch on its centre.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp")
public class WalkTest {
    @Rule public ServerRule rule = new ServerRule();

    @Test
    public void everyControlFromTheStartHasRoomAndTakesATouch() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Qidong splash = Robolectric.buildActivity(Qidong.class).setup().get();
        check(splash.getWindow().getDecorView());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100));
        Yindaotu guide = StartTest.startedScreen(splash, Yindaotu.class);
        Intent next = null;
        for (int i = 0; i < 5 && next == null; i++) {
            touch(guide.viewPager);
            next = shadowOf(guide).getNextStartedActivity();
        }
        Zhuye home = Robolectric.buildActivity(Zhuye.class, next).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog consent = StartTest.consentDialog();
        check(consent.getWindow().getDecorView());
        touch(consent.findViewById(R.id.tongyi));
        assertTrue("同意 did not close the consent dialog", !consent.isShowing());

        StartTest.await("首页 lists nothing", () -> !StartTest.listedTitles(home.getWindow().getDecorView()).isEmpty());
        check(home.getWindow().getDecorView());
        touch(tab(home, "找券"));
        StartTest.await("找券 lists nothing", () -> home.findViewById(R.id.shouye_bj_root).isShown() && !StartTest.listedTitles(home.findViewById(R.id.shouye_bj_root)).isEmpty());
        check(home.getWindow().getDecorView());

        touch(tab(home, "我的"));
        Denglu choice = StartTest.startedScreen(home, Denglu.class);
        check(choice.getWindow().getDecorView());
        touch(choice.findViewById(R.id.denglu_denglu));
        Dengludenglu login = StartTest.startedScreen(choice, Dengludenglu.class);
        check(login.getWindow().getDecorView());
        ((EditText) login.findViewById(R.id.yaoqing_text)).setText("13800000000");
        ((EditText) login.findViewById(R.id.yaoqing_text1)).setText("123456");
        touch(login.findViewById(R.id.yaoqing_quren));
        StartTest.await("no weak-password prompt", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.quxiao) != null);
        Dialog prompt = ShadowDialog.getLatestDialog();
        check(prompt.getWindow().getDecorView());
        touch(prompt.findViewById(R.id.quxiao));
        assertTrue("下次修改 did not end the sign-in", UserSession.isLoggedIn() && login.isFinishing());

        touch(tab(home, "我的"));
        StartTest.await("我的 shows no invite code", () -> home.findViewById(R.id.yaoqiangma_text) != null && home.findViewById(R.id.yaoqiangma_text).isShown());
        check(home.getWindow().getDecorView());
        touch(home.findViewById(R.id.yaoqiangma_bj));
        StartTest.await("no invite card", () -> ShadowDialog.getLatestDialog().findViewById(R.id.yaoqiangma_fuzhi) != null);
        Dialog invite = ShadowDialog.getLatestDialog();
        check(invite.getWindow().getDecorView());
        touch(invite.findViewById(R.id.yaoqiangma_fuzhi));
        ClipboardManager clipboard = (ClipboardManager) home.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("AB1000", clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        touch(tab(home, "找券"));
        StartTest.await("找券 lists nothing", () -> !StartTest.listedTitles(home.findViewById(R.id.shouye_bj_root)).isEmpty());
        String goods = StartTest.listedTitles(home.findViewById(R.id.shouye_bj_root)).get(0);
        StartTest.await("找券 shows no " + goods, () -> shownWithText(home.getWindow().getDecorView(), goods) != null);
        touch(shownWithText(home.getWindow().getDecorView(), goods));
        Intent opened = StartTest.started(home);
        Activity detail = Robolectric.buildActivity(Class.forName(opened.getComponent().getClassName()).asSubclass(Activity.class), opened).setup().get();
        StartTest.await("the detail shows no title", () -> shownWithText(detail.getWindow().getDecorView(), goods) != null);
        check(detail.getWindow().getDecorView());
    }

    /** A shown view whose text holds text, or null. */
    static View shownWithText(View root, String text) {
        for (View v : DownloadTest.withText(root, text)) if (v.isShown()) return v;
        return null;
    }

    /** The bottom tab titled title. */
    static View tab(Zhuye home, String title) {
        ViewGroup bar = home.findViewById(R.id.shouye_bj_dibu);
        for (int i = 0; i < bar.getChildCount(); i++) {
            TextView text = bar.getChildAt(i).findViewById(R.id.text);
            if (text != null && title.contentEquals(text.getText())) return bar.getChildAt(i);
        }
        throw new AssertionError("no tab " + title);
    }

    /** A finger's tap on v's centre, dispatched to the window that holds v; v (or a view in it) must be what the tap reaches. */
    static void touch(View v) {
        View root = v.getRootView();
        assertEquals(name(v) + " is covered", null, coveredBy(root, v));
        int[] c = center(v);
        long time = SystemClock.uptimeMillis();
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            MotionEvent event = MotionEvent.obtain(time, time, action, c[0], c[1], 0);
            root.dispatchTouchEvent(event);
            event.recycle();
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Each shown control under root has room, lies in the window (or in a list or scroll view) and gets its tap. */
    static void check(View root) {
        shadowOf(Looper.getMainLooper()).idle();
        check(root, root, false);
    }

    static void check(View root, View v, boolean scrolled) {
        if (v.getVisibility() != View.VISIBLE) return;
        boolean tap = v.hasOnClickListeners(), text = v instanceof TextView && ((TextView) v).getText().length() > 0;
        if (tap || text) {
            String what = name(v) + (text ? " '" + ((TextView) v).getText() + "'" : "");
            assertTrue(what + " has no room", v.getWidth() > 0 && v.getHeight() > 0);
            Rect shown = new Rect();
            assertTrue(what + " is off the screen", scrolled || v.getGlobalVisibleRect(shown) && shown.width() * 2 >= v.getWidth() && shown.height() * 2 >= v.getHeight());
            int[] c = center(v);
            if (tap && v.getGlobalVisibleRect(shown) && shown.contains(c[0], c[1])) assertEquals(what + " is covered", null, coveredBy(root, v));
        }
        if (v instanceof ViewGroup) {
            boolean scroller = v instanceof AbsListView || v instanceof ScrollView || v.getClass().getName().matches(".*(RecyclerView|ViewPager|ScrollView)");
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) check(root, ((ViewGroup) v).getChildAt(i), scrolled || scroller);
        }
    }

    static int[] center(View v) {
        int[] at = new int[2];
        v.getLocationInWindow(at);
        return new int[]{at[0] + v.getWidth() / 2, at[1] + v.getHeight() / 2};
    }

    /** The view that a tap on target's centre reaches first if that is neither target nor in it, else null. */
    static String coveredBy(View root, View target) {
        int[] c = center(target);
        for (View v = root; v instanceof ViewGroup && v != target; ) {
            View next = null;
            for (int i = ((ViewGroup) v).getChildCount() - 1; i >= 0 && next == null; i--) {
                View child = ((ViewGroup) v).getChildAt(i);
                if (child.getVisibility() != View.VISIBLE || !holds(child, c)) continue;
                for (View p = target; p != null && next == null; p = p.getParent() instanceof View ? (View) p.getParent() : null) if (p == child) next = child;
                if (next == null && (child.isClickable() || child instanceof AbsListView || child.getClass().getName().endsWith("RecyclerView"))) return name(child);
            }
            if (next == null) return null;
            v = next;
        }
        return null;
    }

    static boolean holds(View v, int[] c) {
        int[] at = new int[2];
        v.getLocationInWindow(at);
        return c[0] >= at[0] && c[0] < at[0] + v.getWidth() && c[1] >= at[1] && c[1] < at[1] + v.getHeight();
    }

    static String name(View v) {
        try {
            return v.getResources().getResourceEntryName(v.getId());
        } catch (RuntimeException noName) {
            return v.getClass().getSimpleName();
        }
    }
}
