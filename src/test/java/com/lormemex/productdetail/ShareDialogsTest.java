package com.lormemex.productdetail;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Environment;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brineto.okvitamiomg.MainActivity2;
import com.common.util.DensityUtil;
import com.lormemex.zzb.R;
import com.nostra13.universalimageloader.utils.StorageUtils;

import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;

/** The share sheets and dialogs that ShareTest and PosterTest leave: log upload, video, open-with, photo source, permission dialog, poster images, paste guide. */
@RunWith(RobolectricTestRunner.class)
public class ShareDialogsTest {
    @Rule public ServerRule rule = new ServerRule();
    static final String WX = "com.tencent.mm.ui.tools.ShareImgUI";

    /** An installed activity that takes action with that data type (scheme http if type is null). */
    static ComponentName app(String pkg, String cls, String action, String type) throws Exception {
        ComponentName c = new ComponentName(pkg, cls);
        IntentFilter f = new IntentFilter(action);
        if (type == null) f.addDataScheme("http"); else f.addDataType(type);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(c);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(c, f);
        return c;
    }

    /** Waits until the latest dialog's share grid lists n entries, then taps the first. */
    static void pickFirst(int n) throws InterruptedException {
        StartTest.await("no share grid of " + n, () -> ShadowDialog.getLatestDialog() != null && grid() != null && grid().getChildCount() == n);
        grid().getChildAt(0).performClick();
    }

    static ViewGroup grid() {
        return ShareTest.grid(ShadowDialog.getLatestDialog().getWindow().getDecorView());
    }

    static View find(View v, String text) {
        if (v instanceof TextView && ((TextView) v).getText().toString().equals(text)) return v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View f = find(((ViewGroup) v).getChildAt(i), text);
            if (f != null) return f;
        }
        return null;
    }

    /** The next activity that a started for result, past those it started before (request -1). */
    static IntentForResult sent(Activity a) {
        IntentForResult r = shadowOf(a).getNextStartedActivityForResult();
        while (r != null && r.requestCode == -1) r = shadowOf(a).getNextStartedActivityForResult();
        return r;
    }

    Liulanqi browser() throws Exception {
        ProfileWithdrawTest.signIn();
        return Robolectric.buildActivity(Liulanqi.class, new Intent(RuntimeEnvironment.getApplication(), Liulanqi.class)
                .putExtra("url", rule.server.baseUrl() + "/page/share")).setup().get();
    }

    @Test
    public void logUploadSharesTheLogDatabase() throws Exception {
        ComponentName qq = app("com.tencent.mobileqq", "com.tencent.mobileqq.activity.JumpActivity", Intent.ACTION_SEND, "*/*");
        File log = new File(StorageUtils.getOwnCacheDirectory(RuntimeEnvironment.getApplication(), application.cacheRootDir + "/Cache"), "Httpcs.db");
        assertTrue(log.exists() || log.createNewFile());
        Denglu login = Robolectric.buildActivity(Denglu.class, new Intent(RuntimeEnvironment.getApplication(), Denglu.class)).setup().get();
        login.findViewById(R.id.logo).performLongClick(); // 是否上传日志文件？
        login.dialog.button2.performClick(); // 确定
        pickFirst(2); // QQ, 更多
        IntentForResult sent = sent(login);
        assertEquals(998, sent.requestCode);
        assertEquals(qq, sent.intent.getComponent());
        assertEquals(Uri.fromFile(log), sent.intent.getParcelableExtra(Intent.EXTRA_STREAM));
    }

    @Test
    public void videoShareSendsTheDownloadedVideo() throws Exception {
        ComponentName wx = app("com.tencent.mm", WX, Intent.ACTION_SEND, "video/*");
        String file = File.createTempFile("video", ".mp4").getPath();
        MainActivity2 player = Robolectric.buildActivity(MainActivity2.class, new Intent(RuntimeEnvironment.getApplication(), MainActivity2.class).putExtra("json",
                new JSONObject().put("shipin", file).put("item_id", PlayerTest.ID).put("activityid", "").put("img", "").toString())).setup().get();
        player.findViewById(R.id.fenxiang).performClick();
        pickFirst(3); // WeChat, 发送到朋友圈, 更多
        Intent sent = shadowOf(player).getNextStartedActivity();
        assertEquals(wx, sent.getComponent());
        assertEquals(Uri.fromFile(new File(file)), sent.getParcelableExtra(Intent.EXTRA_STREAM));
    }

    @Test
    public void downloadLinkOpensInThePickedApp() throws Exception {
        ComponentName chrome = app("com.android.chrome", "com.google.android.apps.chrome.Main", Intent.ACTION_VIEW, null);
        Liulanqi browser = browser();
        String apk = rule.server.baseUrl() + "/files/app.apk";
        shadowOf(browser.webView).getDownloadListener().onDownloadStart(apk, "", "", "application/vnd.android.package-archive", 0);
        pickFirst(1);
        Intent sent = shadowOf(browser).getNextStartedActivity();
        assertEquals(chrome, sent.getComponent());
        assertEquals(apk, sent.getDataString());
    }

    @Test
    public void albumChoiceHandsThePickedImageToThePage() throws Exception {
        Liulanqi browser = browser();
        Uri[][] got = new Uri[1][];
        shadowOf(browser.webView).getWebChromeClient().onShowFileChooser(browser.webView, u -> got[0] = u, null);
        ShadowDialog.getLatestDialog().findViewById(R.id.xiangce).performClick();
        IntentForResult pick = shadowOf(browser).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        Uri image = Uri.parse("content://media/external/images/media/7");
        shadowOf(browser).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(image));
        assertArrayEquals(new Uri[]{image}, got[0]);
    }

    @Test
    public void deniedCameraDialogOpensTheAppSettings() throws Exception {
        Liulanqi browser = browser();
        shadowOf(browser.webView).getWebChromeClient().onShowFileChooser(browser.webView, u -> { }, null);
        ShadowDialog.getLatestDialog().findViewById(R.id.xiangji).performClick();
        assertEquals(101, shadowOf(browser).getLastRequestedPermission().requestCode);
        browser.onRequestPermissionsResult(101, new String[]{Manifest.permission.CAMERA}, new int[]{-1});
        Dialog asked = ShadowDialog.getLatestDialog(); // CountdownDialog
        assertTrue(((TextView) asked.findViewById(R.id.neirong)).getText().toString().contains("<相机>"));
        asked.findViewById(R.id.queding).performClick();
        assertFalse(asked.isShowing());
        IntentForResult settings = shadowOf(browser).getNextStartedActivityForResult();
        assertEquals(12345, settings.requestCode);
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.intent.getAction());
    }

    @Test
    public void posterShareSendsTheImageWithItsTextAndCopiesIt() throws Exception {
        ComponentName wx = app("com.tencent.mm", WX, Intent.ACTION_SEND_MULTIPLE, "image/*");
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).getInternalMutablePackageInfo("com.tencent.mm").versionName = "8.0.49";
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED); // the poster's and the sheet's folders apart, as on a phone
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ProfileWithdrawTest.signIn();
        Shengcheng poster = new PosterTest().share();
        poster.findViewById(R.id.lk_share_fenxiang).performClick();
        pickFirst(3); // WeChat, 发送到朋友圈, 更多
        IntentForResult sent = sent(poster);
        assertEquals(998, sent.requestCode);
        assertEquals(wx, sent.intent.getComponent());
        assertTrue(sent.intent.getParcelableExtra(Intent.EXTRA_STREAM).toString().endsWith(".png"));
        assertEquals(poster.editText.getTexts(), sent.intent.getStringExtra("Kdescription"));
        assertEquals(poster.editText.getTexts(), DensityUtil.getClipboardText());
    }

    @Test
    public void pasteGuideOpensAccessibilitySettings() throws Exception {
        MainActivity settings = Robolectric.buildActivity(MainActivity.class, new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)).setup().get();
        find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "开启").performClick();
        assertEquals(Settings.ACTION_ACCESSIBILITY_SETTINGS, shadowOf(settings).getNextStartedActivity().getAction());
    }
}
