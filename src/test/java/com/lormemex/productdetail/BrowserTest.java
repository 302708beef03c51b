package com.lormemex.productdetail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;

/** The in-app browser Liulanqi: opened by a zzbllq:// link through Caotao; its page's JS bridge. */
@RunWith(RobolectricTestRunner.class)
public class BrowserTest {
    @Rule public ServerRule rule = new ServerRule();

    @Before
    public void setUp() throws Exception {
        // the browser sends a signed-out user to Denglu: sign in the seed account as the login screens do
        ProfileWithdrawTest.signIn();
    }

    /** Builds the activity the screen started last, asserting its class. */
    static <T extends Activity> T follow(Activity from, Class<T> screen) {
        Intent started = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), started.getComponent().getClassName());
        return Robolectric.buildActivity(screen, started).setup().get();
    }

    static void awaitLoaded(Liulanqi browser, String url) throws InterruptedException {
        StartTest.await("browser did not load " + url, () -> url.equals(shadowOf(browser.webView).getLastLoadedUrl()));
    }

    @Test
    public void zzbllqLinkOpensTheBrowserOnItsUrl() throws Exception {
        String page = rule.server.baseUrl() + "/page/share"; // http://127.0.0.1:port/page/share
        Intent view = new Intent(Intent.ACTION_VIEW, Uri.parse(page.replace("http://", "zzbllq://")))
                .addCategory(Intent.CATEGORY_BROWSABLE);
        // the system delivers the link to Caotao (manifest intent filter)
        assertEquals(Caotao.class.getName(), RuntimeEnvironment.getApplication().getPackageManager()
                .resolveActivity(view, 0).activityInfo.name);
        Caotao router = Robolectric.buildActivity(Caotao.class, view).setup().get();
        awaitLoaded(follow(router, Liulanqi.class), page);
    }

    @Test
    public void pageBridgeCopiesTextAndOpensTheImageViewer() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Liulanqi.class).putExtra("url", rule.server.baseUrl() + "/page/share");
        Liulanqi browser = Robolectric.buildActivity(Liulanqi.class, intent).setup().get();
        Liulanqi.JavaScriptObject bridge = (Liulanqi.JavaScriptObject) shadowOf(browser.webView).getJavascriptInterface("zsq");
        ClipboardManager clipboard = (ClipboardManager) browser.getSystemService(Context.CLIPBOARD_SERVICE);
        // the page calls zsq.fuzhiwenben(text) from the JavaBridge thread
        new Thread(() -> bridge.fuzhiwenben("复制￥AB1000￥")).start();
        StartTest.await("text not copied", () -> clipboard.hasPrimaryClip()
                && "复制￥AB1000￥".equals(clipboard.getPrimaryClip().getItemAt(0).getText().toString()));

        String image = rule.server.baseUrl() + "/img/share.png";
        bridge.openImage(image); // zsq.openImage(url)
        Intent viewer = shadowOf(browser).getNextStartedActivity();
        assertEquals(com.evrilix.EvriLix.MainActivity.class.getName(), viewer.getComponent().getClassName());
        assertEquals(Collections.singletonList(image), viewer.getStringArrayListExtra("img"));
    }

    /** zsq.fxwx with an empty image shares the page to WeChat without a thumbnail, and the browser stays open. */
    @Test
    public void weChatShareWithNoImageKeepsTheBrowserOpen() throws Exception {
        String page = rule.server.baseUrl() + "/page/share";
        Liulanqi browser = Robolectric.buildActivity(Liulanqi.class, new Intent(RuntimeEnvironment.getApplication(), Liulanqi.class).putExtra("url", page)).setup().get();
        Liulanqi.JavaScriptObject bridge = (Liulanqi.JavaScriptObject) shadowOf(browser.webView).getJavascriptInterface("zsq");
        bridge.fxwx(page, "分享标题", "分享描述", "", 0); // runOnUiThread runs it here, on the main thread
        assertFalse(browser.isFinishing());
    }

    /** A camera request that the system cuts short (empty results) is asked again, and the browser stays. */
    @Test
    public void interruptedPermissionRequestIsAskedAgain() throws Exception {
        Liulanqi browser = Robolectric.buildActivity(Liulanqi.class, new Intent(RuntimeEnvironment.getApplication(), Liulanqi.class).putExtra("url", rule.server.baseUrl() + "/page/share")).setup().get();
        browser.requestCameraPermission();
        browser.onRequestPermissionsResult(101, new String[0], new int[0]);
        assertEquals(android.Manifest.permission.CAMERA, shadowOf(browser).getLastRequestedPermission().requestedPermissions[0]);
        assertFalse(browser.isFinishing());
    }
}
