package com.lormemex.productdetail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.lormemex.zsq.net.account.UserSession;
import com.lormemex.zsqdlb.util.PrefsUtil;
import com.lormemex.zzb.R;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/** Register, SMS login and the phone screens, each started from its Intent, against the replacement server. */
@RunWith(RobolectricTestRunner.class)
public class RegisterTest {
    @Rule public ServerRule rule = new ServerRule();

    @Before
    public void setUp() throws Exception {
        PrefsUtil.saveString("zhucepeizhi", "shouji", "");
        PrefsUtil.saveString("zhucepeizhi", "yaoping", "");
    }

    static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    @Test
    public void inviteCodeAndSmsRegisterSignTheNewUserInUnderMine() throws Exception {
        String code = register("13900000001", "AB1000"); // the seed account's invite code
        rule.settle(); // 我的's user refresh would save the session again
        UserSession.saveUser(""); // signed out
        register("13900000002", code); // a new user's code registers the next one under them
        assertEquals(code, UserSession.getUserJson().getJSONObject("user").getString("from_code"));
    }

    /** Registers phone under the invite code inviter from 我的 signed out; returns the new user's own code, shown in 我的. */
    String register(String phone, String inviter) throws Exception {
        Zhuye home = Robolectric.buildActivity(Zhuye.class).setup().get();
        home.switchPage(2); // 我的 without a session opens Denglu
        Denglu denglu = StartTest.startedScreen(home, Denglu.class);
        denglu.findViewById(R.id.denglu_zhuce).performClick();
        Dengluyaoqing invite = StartTest.startedScreen(denglu, Dengluyaoqing.class);
        type(invite, R.id.yaoqing_text, inviter);
        StartTest.await("invite code not accepted", () -> invite.inviteValid);
        invite.findViewById(R.id.yaoqing_quren).performClick();

        Denglushouji phoneScreen = StartTest.startedScreen(invite, Denglushouji.class);
        type(phoneScreen, R.id.yaoqing_text, phone);
        phoneScreen.findViewById(R.id.yaoqing_quren).performClick();

        Dengluzuihou last = StartTest.startedScreen(phoneScreen, Dengluzuihou.class);
        assertEquals("注册", ((android.widget.TextView) last.findViewById(R.id.yaoqing_quren)).getText().toString());
        type(last, R.id.yaoqing_yaoqingma, rule.server.lastSmsCode(phone));
        type(last, R.id.yaoqing_text1, "abc123");
        type(last, R.id.yaoqing_text2, "abc123");
        last.findViewById(R.id.yaoqing_quren).performClick();
        StartTest.await("no session after register", UserSession::hasValidSession);
        assertTrue(last.isFinishing());
        assertEquals(phone, UserSession.getPhone());
        String code = UserSession.getUserJson().getJSONObject("user").getString("code");

        Zhuye zhuye = Robolectric.buildActivity(Zhuye.class).setup().get();
        zhuye.switchPage(2);
        assertEquals(View.VISIBLE, zhuye.myPanel.getVisibility());
        List<String> texts = new ArrayList<>();
        StartTest.collectTexts(zhuye.myPanel, texts);
        assertTrue(texts.toString(), texts.stream().anyMatch(t -> t.endsWith(code)));
        return code;
    }

    @Test
    public void smsLoginGivesTheSession() throws Exception {
        Dengludenglu login = Robolectric.buildActivity(Dengludenglu.class).setup().get();
        login.findViewById(R.id.yaoqing_duanxin).performClick();
        Denglushouji2 phoneScreen = StartTest.startedScreen(login, Denglushouji2.class);
        type(phoneScreen, R.id.yaoqing_text, "13800000000");
        phoneScreen.findViewById(R.id.yaoqing_quren).performClick();

        Dengluduanxiindenglu codeScreen = StartTest.startedScreen(phoneScreen, Dengluduanxiindenglu.class);
        type(codeScreen, R.id.yaoqing_yaoqingma, rule.server.lastSmsCode("13800000000"));
        codeScreen.findViewById(R.id.yaoqing_quren).performClick();
        StartTest.await("no session after SMS login", UserSession::hasValidSession);
        assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
        assertEquals("13800000000", UserSession.getPhone());
        assertTrue(codeScreen.isFinishing());
    }

    @Test
    public void forgotPasswordSetsANewPasswordThatSignsIn() throws Exception {
        Dengludenglu login = Robolectric.buildActivity(Dengludenglu.class).setup().get();
        login.findViewById(R.id.yaoqing_wangji).performClick();
        Denglushouji phoneScreen = StartTest.startedScreen(login, Denglushouji.class);
        type(phoneScreen, R.id.yaoqing_text, "13800000000");
        phoneScreen.findViewById(R.id.yaoqing_quren).performClick();

        Dengluzuihou last = StartTest.startedScreen(phoneScreen, Dengluzuihou.class);
        assertEquals("修改密码", ((android.widget.TextView) last.findViewById(R.id.yaoqing_quren)).getText().toString());
        type(last, R.id.yaoqing_yaoqingma, rule.server.lastSmsCode("13800000000"));
        type(last, R.id.yaoqing_text1, "new654321");
        type(last, R.id.yaoqing_text2, "new654321");
        last.findViewById(R.id.yaoqing_quren).performClick();
        StartTest.await("password not reset", last::isFinishing);
        assertEquals("密码已重置", ShadowToast.getTextOfLatestToast());
        assertTrue(!UserSession.hasValidSession());

        ScreensTest.typeAndLogin("13800000000", "new654321");
        StartTest.await("no session with the new password", UserSession::hasValidSession);
    }

    @Test
    public void emptyPhoneShowsTheMessageAndGoesNowhere() throws Exception {
        Denglushouji phoneScreen = Robolectric.buildActivity(Denglushouji.class).setup().get();
        phoneScreen.findViewById(R.id.yaoqing_quren).performClick();
        StartTest.await("no message", () -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("手机号格式不正确", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(phoneScreen).getNextStartedActivity());
    }
}
