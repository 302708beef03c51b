package com.lormemex.productdetail;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.lormemex.zsq.net.account.LoginRequest;
import com.lormemex.zsq.net.account.UserSession;

import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

/** Profile edit (Wode) and withdrawal (Wodetixian, Wodetixianjilu) against the replacement server. */
@RunWith(RobolectricTestRunner.class)
public class ProfileWithdrawTest {
    @Rule public ServerRule rule = new ServerRule();

    /** Signs in the seed account as the login screens do. */
    static void signIn() throws Exception {
        AtomicReference<String> session = new AtomicReference<>();
        new LoginRequest("13800000000", "123456", new LoginRequest.LoginCallback() {
            public void onSuccess(String sessionJson) { session.set(sessionJson); }
            public void onFailure(String message) { session.set(""); }
        });
        StartTest.await("no login reply", () -> session.get() != null);
        UserSession.saveUser(session.get());
    }

    static <T extends Activity> T open(Class<T> screen) {
        return Robolectric.buildActivity(screen, new Intent(RuntimeEnvironment.getApplication(), screen)).setup().get();
    }

    @Test
    public void nicknameAndAvatarSavedInWodeComeBackFromTheServer() throws Exception {
        signIn();
        Wode wode = open(Wode.class);
        assertEquals("测试用户", wode.nicknameEdit.getText().toString());
        byte[] picture = {(byte) 0xFF, (byte) 0xD8, 1, 2, 3, '\r', '\n', (byte) 0xFF, (byte) 0xD9};
        File file = File.createTempFile("avatar", ".jpg");
        Files.write(file.toPath(), picture);
        wode.imagePath = file.getPath(); // where the crop (request 129) leaves the picked picture
        wode.nicknameEdit.setText("新昵称");
        wode.submitButton.performClick(); // upload, then user/update with the returned address
        StartTest.await("Wode did not close after saving", wode::isFinishing);

        signIn();
        assertEquals("新昵称", open(Wode.class).nicknameEdit.getText().toString());
        String avatar = UserSession.getAvatarUrl();
        assertTrue(avatar, avatar.startsWith(rule.server.baseUrl() + "/upload/"));
        assertArrayEquals(picture, StartTest.served(avatar));
    }

    /** A picked picture that the gallery no longer lists leaves Wode as it was, with no crop started. */
    @Test
    public void pickedPictureTheGalleryCannotFindStartsNoCrop() throws Exception {
        signIn();
        Wode wode = open(Wode.class);
        wode.avatarView.performClick();
        Intent pick = shadowOf(wode).getNextStartedActivity();
        shadowOf(wode).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/external/images/media/9")));
        assertNull(shadowOf(wode).getNextStartedActivity());
        assertFalse(wode.isFinishing());
    }

    /** With no Alipay bound, the bind panel confirms the phone with its SMS code, reloads the user and closes. */
    @Test
    public void bindPanelConfirmsThePhoneThenCloses() throws Exception {
        signIn();
        JSONObject session = UserSession.getUserJson();
        session.getJSONObject("user").put("alipay_userid", "").put("real_name", "张三");
        UserSession.saveUser(session.toString());
        Wodetixian screen = open(Wodetixian.class);
        assertEquals(View.VISIBLE, screen.bindLayout.getVisibility());
        assertEquals("张三", screen.realNameView.getText().toString());
        assertEquals("13800000000", screen.alipayView.getText().toString()); // the seed's Alipay account
        screen.sendCodeButton.performClick();
        StartTest.await("no SMS code sent", () -> rule.server.lastSmsCode("13800000000") != null);
        screen.codeInput.setText(rule.server.lastSmsCode("13800000000"));
        screen.bindSubmitButton.performClick();
        StartTest.await("Wodetixian did not close after binding", screen::isFinishing);
    }

    @Test
    public void withdrawalOverTheBalanceIsRefusedAndOneWithinItIsListed() throws Exception {
        rule.server.setConfig("draw_money_time", "1"); // every day of the month may withdraw
        signIn();
        Wodetixian screen = open(Wodetixian.class);
        assertEquals(View.VISIBLE, screen.mainLayout.getVisibility()); // Alipay bound: no bind panel
        StartTest.await("no balance shown", () -> screen.balanceView.getText().toString().equals("可提现金额88.50元"));
        screen.amountInput.setText("100");
        screen.submitButton.performClick();
        assertEquals("提现金额不可大于可提现金额", ShadowToast.getTextOfLatestToast());
        screen.amountInput.setText("10");
        screen.submitButton.performClick();
        StartTest.await("no reply to the withdrawal", () -> "提现申请已提交".equals(ShadowToast.getTextOfLatestToast()));

        Wodetixianjilu records = open(Wodetixianjilu.class);
        List<String> texts = new ArrayList<>();
        StartTest.await("no record listed", () -> {
            texts.clear();
            StartTest.collectTexts(records.pages.get(0), texts);
            return texts.contains("-10.00");
        });
        assertTrue(texts.toString(), texts.contains("13800000000") && texts.contains("未审核"));
    }
}
