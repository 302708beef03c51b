package com.lormemex.productdetail;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.*;
import android.content.*;
import android.net.Uri;
import android.os.Environment;
import android.provider.Settings;
import android.view.*;
import android.widget.TextView;
import com.brineto.okvitamiomg.MainActivity2;
import com.common.util.DensityUtil;
import com.lormemex.zzb.R;
import com.nostra13.universalimageloader.utils.StorageUtils;
import java.io.File;
import org.json.JSONObject;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.*;
import org.robolectric.shadows.ShadowActivity.IntentForResult;

/** Share sheets and dialogs that ShareTest/PosterTest leave. */
@RunWith(RobolectricTestRunner.class)
public class ShareDialogsTest {
    @Rule public ServerRule rule = new ServerRule();

    static final String WX = "com.tencent.mm.ui.tools.ShareImgUI";

    static Application ctx() { return RuntimeEnvironment.getApplication(); }

    static ComponentName app(String pkg, String cls, String action, String type) throws Exception {
        ComponentName c = new ComponentName(pkg, cls);
        IntentFilter f = new IntentFilter(action);
        if (type == null) f.addDataScheme("http"); else f.addDataType(type);
        shadowOf(ctx().getPackageManager()).addActivityIfNotPresent(c);
        shadowOf(ctx().getPackageManager()).addIntentFilterForActivity(c, f);
        return c;
    }

    static void pickFirst(int n) throws InterruptedException {
        StartTest.await("no share grid of " + n, () -> ShadowDialog.getLatestDialog() != null && grid() != null && grid().getChildCount() == n);
        grid().getChildAt(0).performClick();
    }

    static ViewGroup grid() { return ShareTest.grid(ShadowDialog.getLatestDialog().getWindow().getDecorView()); }

    static IntentForResult sent(Activity a) {
        IntentForResult r = shadowOf(a).getNextStartedActivityForResult();
        while (r != null && r.requestCode == -1) r = shadowOf(a).getNextStartedActivityForResult();
        return r;
    }

    Liulanqi browser() throws Exception {
        ProfileWithdrawTest.signIn();
        return Robolectric.buildActivity(Liulanqi.class, new Intent(ctx(), Liulanqi.class).putExtra("url", rule.server.baseUrl() + "/page/share")).setup().get();
    }

    @Test
    public void logUploadSharesTheLogDatabase() throws Exception {
        ComponentName qq = app("com.tencent.mobileqq", "com.tencent.mobileqq.activity.JumpActivity", Intent.ACTION_SEND, "*/*");
        File log = new File(StorageUtils.getOwnCacheDirectory(ctx(), application.cacheRootDir + "/Cache"), "Httpcs.db");
        assertTrue(log.exists() || log.createNewFile());
        Denglu login = Robolectric.buildActivity(Denglu.class, new Intent(ctx(), Denglu.class)).setup().get();
        login.findViewById(R.id.logo).performLongClick();
        login.dialog.button2.performClick();
        pickFirst(2);
        IntentForResult sent = sent(login);
        assertEquals(qq, sent.intent.getComponent());
        assertEquals(Uri.fromFile(log), sent.intent.getParcelableExtra(Intent.EXTRA_STREAM));
    }

    @Test
    public void videoShareSendsTheDownloadedVideo() throws Exception {
        ComponentName wx = app("com.tencent.mm", WX, Intent.ACTION_SEND, "video/*");
        File file = File.createTempFile("video", ".mp4");
        MainActivity2 player = Robolectric.buildActivity(MainActivity2.class, new Intent(ctx(), MainActivity2.class).putExtra("json", new JSONObject()
                .put("shipin", file.getPath()).put("item_id", PlayerTest.ID).put("activityid", "").put("img", "").toString())).setup().get();
        player.findViewById(R.id.fenxiang).performClick();
        pickFirst(3);
        Intent sent = shadowOf(player).getNextStartedActivity();
        assertEquals(wx, sent.getComponent());
        assertEquals(Uri.fromFile(file), sent.getParcelableExtra(Intent.EXTRA_STREAM));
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
    public void photoChooserAlbumAndDeniedCamera() throws Exception {
        Liulanqi browser = browser();
        Uri[][] got = new Uri[1][];
        shadowOf(browser.webView).getWebChromeClient().onShowFileChooser(browser.webView, u -> got[0] = u, null);
        ShadowDialog.getLatestDialog().findViewById(R.id.xiangce).performClick();
        IntentForResult pick = sent(browser);
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        Uri image = Uri.parse("content://media/7");
        shadowOf(browser).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(image));
        assertArrayEquals(new Uri[]{image}, got[0]);

        shadowOf(browser.webView).getWebChromeClient().onShowFileChooser(browser.webView, u -> { }, null);
        ShadowDialog.getLatestDialog().findViewById(R.id.xiangji).performClick();
        browser.onRequestPermissionsResult(shadowOf(browser).getLastRequestedPermission().requestCode, new String[]{Manifest.permission.CAMERA}, new int[]{-1});
        Dialog asked = ShadowDialog.getLatestDialog(); // CountdownDialog
        assertTrue(((TextView) asked.findViewById(R.id.neirong)).getText().toString().contains("<相机>"));
        asked.findViewById(R.id.queding).performClick();
        assertFalse(asked.isShowing());
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, sent(browser).intent.getAction());
    }

    @Test
    public void posterShareSendsImageAndText() throws Exception {
        ComponentName wx = app("com.tencent.mm", WX, Intent.ACTION_SEND_MULTIPLE, "image/*");
        shadowOf(ctx().getPackageManager()).getInternalMutablePackageInfo("com.tencent.mm").versionName = "8.0.49";
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        shadowOf(ctx()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ProfileWithdrawTest.signIn();
        java.io.File own = new java.io.File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "own.jpg");
        own.getParentFile().mkdirs();
        assertTrue(own.createNewFile()); // a picture of the user's own, which the share must leave alone
        Shengcheng poster = new PosterTest().share("600000001013");
        poster.findViewById(R.id.lk_share_fenxiang).performClick();
        pickFirst(3);
        Intent sent = sent(poster).intent;
        assertEquals(wx, sent.getComponent());
        assertTrue(sent.getParcelableExtra(Intent.EXTRA_STREAM).toString().endsWith(".png"));
        assertEquals(poster.editText.getTexts(), sent.getStringExtra("Kdescription"));
        assertEquals(poster.editText.getTexts(), DensityUtil.getClipboardText());
        assertTrue(own.exists());
    }

    @Test
    public void pasteGuideOpensAccessibilitySettings() throws Exception {
        MainActivity settings = Robolectric.buildActivity(MainActivity.class, new Intent(ctx(), MainActivity.class)).setup().get();
        find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "开启").performClick();
        assertEquals(Settings.ACTION_ACCESSIBILITY_SETTINGS, shadowOf(settings).getNextStartedActivity().getAction());
    }

    static View find(View v, String text) {
        View f = v instanceof TextView && ((TextView) v).getText().toString().equals(text) ? v : null;
        for (int i = 0; f == null && v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) f = find(((ViewGroup) v).getChildAt(i), text);
        return f;
    }
}
