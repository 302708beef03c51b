package com.lormemex.productdetail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lormemex.zsqdlb.util.PrefsUtil;
import com.lormemex.zzb.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import server.ReplacementServer;

/**
 * Starts the app from its launcher (Qidong), follows the first-start guide to the home screen (Zhuye) and
 * answers the consent dialog, with the replacement server answering the app's requests.
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
    ReplacementServer server;

    @Before
    public void setUp() throws Exception {
        Zhuye.running = true; // static flag left false by an earlier test's Zhuye
        server = ReplacementServer.start(0);
        System.setProperty("zzb.server", server.baseUrl());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    @After
    public void tearDown() {
        System.clearProperty("zzb.server");
        server.stop();
    }

    /** Launcher -> (2 s splash) -> guide Yindaotu -> Zhuye; returns the built home screen. */
    Zhuye startToHome() {
        Qidong splash = Robolectric.buildActivity(Qidong.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100));
        Intent guide = shadowOf(splash).getNextStartedActivity();
        assertNotNull("splash started nothing", guide);
        assertEquals(Yindaotu.class.getName(), guide.getComponent().getClassName());
        assertTrue(splash.isFinishing());

        Yindaotu yindao = Robolectric.buildActivity(Yindaotu.class, guide).setup().get();
        // tap through the guide pages; the last tap opens Zhuye
        Intent home = null;
        for (int i = 0; i < 5 && home == null; i++) {
            View page = yindao.viewPager.getChildAt(yindao.viewPager.getCurrentItem());
            if (page == null) page = yindao.viewPager.getChildAt(yindao.viewPager.getChildCount() - 1);
            page.performClick();
            shadowOf(Looper.getMainLooper()).idle();
            home = shadowOf(yindao).getNextStartedActivity();
        }
        assertNotNull("guide never opened the home screen", home);
        assertEquals(Zhuye.class.getName(), home.getComponent().getClassName());

        Zhuye zhuye = Robolectric.buildActivity(Zhuye.class, home).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return zhuye;
    }

    /** The consent dialog (PrivacyDialog) that Zhuye shows on first start. */
    static Dialog consentDialog() {
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.findViewById(R.id.tongyi) != null) return d;
        }
        throw new AssertionError("no consent dialog");
    }

    static void collectTexts(View v, List<String> out) {
        if (v instanceof TextView) out.add(((TextView) v).getText().toString());
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collectTexts(((ViewGroup) v).getChildAt(i), out);
        }
    }

    @Test
    public void firstStartReachesHomeAndMineNeedsLogin() {
        Zhuye zhuye = startToHome();
        Dialog consent = consentDialog();
        assertTrue(consent.isShowing());
        consent.findViewById(R.id.tongyi).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(!consent.isShowing());
        assertTrue(!PrefsUtil.getBoolean3("peizhi", "yinsi_zhengce_ty", true)); // consent stored
        assertTrue(!zhuye.isFinishing());

        List<String> tabs = new ArrayList<>();
        collectTexts(zhuye.findViewById(R.id.shouye_bj_dibu), tabs);
        assertTrue(tabs.toString(), tabs.contains("\u9996\u9875"));
        assertTrue(tabs.toString(), tabs.contains("\u627e\u5238"));
        assertTrue(tabs.toString(), tabs.contains("\u6211\u7684"));

        zhuye.switchPage(2);
        Intent login = shadowOf(zhuye).getNextStartedActivity();
        assertNotNull(login);
        assertEquals(Denglu.class.getName(), login.getComponent().getClassName());
    }

    @Test
    public void disagreeingWithConsentQuits() {
        Zhuye zhuye = startToHome();
        Dialog consent = consentDialog();
        assertTrue(consent.isShowing());
        consent.findViewById(R.id.butongyi).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(zhuye.isFinishing() || zhuye.isDestroyed());
    }
}
