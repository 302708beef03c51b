package com.lormemex.productdetail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import com.lormemex.zsq.net.account.UserSession;
import com.lormemex.zzb.R;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Share sheet (ShareDialog, from the browser page's zsq.sharetext), the invite dialog and the 分享好友 page (我的 panel). */
@RunWith(RobolectricTestRunner.class)
public class ShareTest {
    @Rule public ServerRule rule = new ServerRule();

    @Before
    public void setUp() throws Exception {
        ProfileWithdrawTest.signIn();
    }

    static GridView grid(View v) {
        if (v instanceof GridView) return (GridView) v;
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
            GridView g = grid(((ViewGroup) v).getChildAt(i));
            if (g != null) return g;
        }
        return null;
    }

    /** Installs app as taking action for type and opens the browser on the server's share page. */
    Liulanqi browserWith(ComponentName app, String action, String type) throws Exception {
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(app);
        IntentFilter send = new IntentFilter(action);
        send.addDataType(type);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(app, send);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Liulanqi.class).putExtra("url", rule.server.baseUrl() + "/page/share");
        return Robolectric.buildActivity(Liulanqi.class, intent).setup().get();
    }

    /** The app grid of the latest share sheet once it lists the installed app, then 更多. */
    static GridView awaitSheet() throws Exception {
        StartTest.await("share sheet lists no app", () -> ShadowDialog.getLatestDialog() != null
                && grid(ShadowDialog.getLatestDialog().getWindow().getDecorView()) != null
                && grid(ShadowDialog.getLatestDialog().getWindow().getDecorView()).getChildCount() == 2);
        return grid(ShadowDialog.getLatestDialog().getWindow().getDecorView());
    }

    @Test
    public void shareSheetListsTheAppThatTakesSendAndSendsItTheText() throws Exception {
        ComponentName wx = new ComponentName("com.tencent.mm", "com.tencent.mm.ui.tools.ShareImgUI");
        Liulanqi browser = browserWith(wx, Intent.ACTION_SEND, "text/plain");
        ((Liulanqi.JavaScriptObject) shadowOf(browser.webView).getJavascriptInterface("zsq")).sharetext("好券分享 AB1000");
        GridView apps = awaitSheet(); // WeChat, then 更多
        assertEquals("更多", ((TextView) apps.getChildAt(1).findViewById(R.id.biaoti)).getText().toString());
        apps.getChildAt(0).performClick();

        Intent sent = shadowOf(browser).getNextStartedActivity();
        assertEquals(wx, sent.getComponent());
        assertEquals(Intent.ACTION_SEND, sent.getAction());
        assertEquals("好券分享 AB1000", sent.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void imageShareSheetSendsThePagesImageToThePickedApp() throws Exception {
        ComponentName qq = new ComponentName("com.tencent.mobileqq", "com.tencent.mobileqq.activity.JumpActivity");
        Liulanqi browser = browserWith(qq, Intent.ACTION_SEND_MULTIPLE, "image/*");
        // the page calls zsq.share with the address of a served image
        String url = rule.server.baseUrl() + "/img/share.png";
        ((Liulanqi.JavaScriptObject) shadowOf(browser.webView).getJavascriptInterface("zsq")).share(url);
        awaitSheet().getChildAt(0).performClick(); // QQ, then 更多

        Intent sent = shadowOf(browser).getNextStartedActivity();
        assertEquals(qq, sent.getComponent());
        java.util.List<android.net.Uri> images = sent.getParcelableArrayListExtra(Intent.EXTRA_STREAM);
        assertEquals(1, images.size());
        org.junit.Assert.assertArrayEquals(StartTest.served(url), java.nio.file.Files.readAllBytes(new java.io.File(images.get(0).getPath()).toPath()));
    }

    @Test
    public void inviteDialogShowsTheSignedInInviteCode() throws Exception {
        Zhuye zhuye = Robolectric.buildActivity(Zhuye.class).setup().get();
        zhuye.switchPage(2);
        zhuye.myPanel.findViewById(R.id.yaoqiangma_bj).performClick();
        StartTest.await("no invite dialog", () -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().isShowing() && ShadowDialog.getLatestDialog().findViewById(R.id.yaoqiangma) != null);
        assertEquals("邀请码：AB1000", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.yaoqiangma)).getText().toString());
    }

    @Test
    public void shareFriendsEntryOpensTheServersPageNamingTheSignedInPhone() throws Exception {
        Zhuye zhuye = Robolectric.buildActivity(Zhuye.class).setup().get();
        zhuye.switchPage(2);
        GridView tools = zhuye.myPanel.findViewById(R.id.fragment_mine_new_selectToolGv);
        int[] at = {-1};
        StartTest.await("分享好友 not shown", () -> {
            for (int i = 0; i < tools.getChildCount(); i++) {
                List<String> texts = new ArrayList<>();
                StartTest.collectTexts(tools.getChildAt(i), texts);
                if (texts.contains("分享好友")) at[0] = i;
            }
            return at[0] >= 0;
        });
        tools.performItemClick(tools.getChildAt(at[0]), at[0], at[0]);
        Intent started = shadowOf(zhuye).getNextStartedActivity();
        assertEquals(Liulanqi.class.getName(), started.getComponent().getClassName());
        String link = started.getStringExtra("url");
        assertEquals(rule.server.baseUrl() + "/inviteFriends?isHead=false&token=" + UserSession.getToken(), link);
        Liulanqi browser = Robolectric.buildActivity(Liulanqi.class, started).setup().get();
        StartTest.await("browser did not load " + link, () -> link.equals(shadowOf(browser.webView).getLastLoadedUrl()));
        String page = new String(StartTest.served(link), StandardCharsets.UTF_8);
        assertTrue(page, page.contains("inviteFriends") && page.contains("13800000000") && page.contains("AB1000"));
    }
}
