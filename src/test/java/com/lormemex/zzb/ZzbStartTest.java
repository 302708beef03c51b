package com.lormemex.zzb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;

import com.lormemex.productdetail.ServerRule;
import com.lormemex.productdetail.StartTest;
import com.lormemex.zsqdlb.util.PrefsUtil;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** The second launcher, zzb.Qidong (browser with favourites): consent, 2 s splash, MainActivity with its tabs. */
@RunWith(RobolectricTestRunner.class)
public class ZzbStartTest {
    @Rule public ServerRule rule = new ServerRule();

    @Before
    public void setUp() throws Exception {
        MainActivity.isAppClosed = true; // static flag left false by an earlier test's MainActivity
    }

    @Test
    public void consentThenSplashOpensMainActivityWithItsTabs() {
        Qidong splash = Robolectric.buildActivity(Qidong.class).setup().get();
        Dialog consent = ShadowDialog.getLatestDialog();
        assertTrue(consent.isShowing());
        assertNotNull(consent.findViewById(R.id.tongyi));
        consent.findViewById(R.id.tongyi).performClick();
        assertFalse(consent.isShowing());
        assertFalse(PrefsUtil.getBoolean3("peizhi", "yinsi_zhengce_ty", true)); // consent stored
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100));
        Intent main = shadowOf(splash).getNextStartedActivity();
        assertNotNull("splash started nothing", main);
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertTrue(splash.isFinishing());

        MainActivity home = Robolectric.buildActivity(MainActivity.class, main).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        List<String> tabs = new ArrayList<>();
        StartTest.collectTexts(home.findViewById(R.id.shouye_bj_dibu), tabs);
        assertTrue(tabs.toString(), tabs.contains("首页") && tabs.contains("收藏"));
        home.onTabSelected(1);
        assertEquals(1, home.viewPager.getCurrentItem());
    }
}
