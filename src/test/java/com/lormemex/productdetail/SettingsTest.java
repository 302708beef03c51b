package com.lormemex.productdetail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import com.lormemex.zsq.net.account.UserSession;
import com.lormemex.zzb.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Account jobs of the settings screen and the screens it opens, against the replacement server. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    static final String PHONE = "13800000000"; // seed account, password 123456
    @Rule public ServerRule rule = new ServerRule();

    static void awaitToast(String text) throws InterruptedException {
        StartTest.await("no toast " + text + ", last " + ShadowToast.getTextOfLatestToast(), () -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Signs in the seed account on Dengludenglu, then opens 设置 as MainActivityClickListener does (no extras). */
    static MainActivity signedInSettings() throws InterruptedException {
        ScreensTest.typeAndLogin(PHONE, "123456");
        StartTest.await("no session after login", UserSession::hasValidSession);
        MainActivity settings = Robolectric.buildActivity(MainActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)).setup().get();
        // onCreate's NoticeStatusRequest stores its reply under its own key: the flags arrive and the sign-in stays
        StartTest.await("no notice status", () -> UserSession.getNoticeJson().has("upgrade_notice"));
        assertTrue(UserSession.hasValidSession());
        return settings;
    }

    /** Taps the settings row whose id ("canshu") is given. */
    static void tapRow(MainActivity settings, String id) {
        for (int i = 0; i < settings.settingsAdapter.items.size(); i++) {
            if (id.equals(settings.settingsAdapter.items.get(i).get("canshu"))) {
                settings.listView.performItemClick(settings.settingsAdapter.getView(i, null, settings.listView), i, i);
                return;
            }
        }
        throw new AssertionError("no row " + id);
    }

    @Test
    public void changedPasswordSignsInAndTheOldOneIsRefused() throws Exception {
        Dengludenglu login = ScreensTest.typeAndLogin(PHONE, "123456");
        StartTest.await("no weak-password dialog", () -> login.dialog != null);
        login.dialog.countdown.okButton.performClick(); // 去修改 -> LoginPasswordDialogCallback
        Intent started = shadowOf(login).getNextStartedActivity();
        assertEquals(Xiugaimima.class.getName(), started.getComponent().getClassName());
        Xiugaimima change = Robolectric.buildActivity(Xiugaimima.class, started).setup().get();
        assertEquals("123456", change.oldPasswordInput.getText().toString());
        ((EditText) change.findViewById(R.id.yaoqing_text1)).setText("654321&7"); // the '&' is part of the password
        ((EditText) change.findViewById(R.id.yaoqing_text2)).setText("654321&7");
        change.findViewById(R.id.yaoqing_quren).performClick();
        StartTest.await("password not changed", change::isFinishing);

        UserSession.saveUser("");
        ScreensTest.typeAndLogin(PHONE, "123456");
        awaitToast("密码错误");
        assertFalse(UserSession.hasValidSession());
        ShadowToast.reset();
        ScreensTest.typeAndLogin(PHONE, "654321");
        awaitToast("密码错误");
        ScreensTest.typeAndLogin(PHONE, "654321&7");
        StartTest.await("no session with the new password", UserSession::hasValidSession);
    }

    @Test
    public void logOutRowEndsTheSession() throws Exception {
        MainActivity settings = signedInSettings();
        tapRow(settings, "8"); // 退出登录
        assertFalse(UserSession.hasValidSession());
        assertTrue(settings.isFinishing());
    }

    @Test
    public void logOffWithTheSmsCodeRemovesTheAccount() throws Exception {
        MainActivity settings = signedInSettings();
        tapRow(settings, "25"); // 注销账户
        Intent started = shadowOf(settings).getNextStartedActivity();
        assertEquals(Zhuxiao.class.getName(), started.getComponent().getClassName());
        Zhuxiao logOff = Robolectric.buildActivity(Zhuxiao.class, started).setup().get();
        logOff.findViewById(R.id.fayanzheng).performClick();
        StartTest.await("no SMS code sent", () -> rule.server.lastSmsCode(PHONE) != null);
        ((EditText) logOff.findViewById(R.id.yanzhengma)).setText(rule.server.lastSmsCode(PHONE));
        logOff.findViewById(R.id.tijiao).performClick();
        StartTest.await("log off not done", logOff::isFinishing);
        assertFalse(UserSession.hasValidSession());

        ScreensTest.typeAndLogin(PHONE, "123456");
        awaitToast("账号不存在");
        assertFalse(UserSession.hasValidSession());
    }
}
