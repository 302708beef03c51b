package com.lormemex.productdetail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lormemex.zsq.net.account.LoginRequest;
import com.lormemex.zsq.net.account.UserSession;
import com.lormemex.zsq.update.UpdateChecker;
import com.lormemex.zsqdlb.keshi.Qieliekeshi;
import com.lormemex.zsqdlb.util.PrefsUtil;
import com.lormemex.zzb.R;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

/**
 * Starts the app from its launcher (Qidong), follows the first-start guide to the home screen (Zhuye) and
 * answers the consent dialog, with the replacement server answering the app's requests.
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
    @Rule public ServerRule rule = new ServerRule();

    /** Launcher -> (2 s splash) -> guide Yindaotu -> Zhuye; returns the built home screen. */
    Zhuye startToHome() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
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

    public static void collectTexts(View v, List<String> out) {
        if (v instanceof TextView) out.add(((TextView) v).getText().toString());
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collectTexts(((ViewGroup) v).getChildAt(i), out);
        }
    }

    /** Idles the main looper (the server's replies are posted there) until done holds, at most 30 s (a noisy machine makes scrolling and first layouts slow). */
    public static void await(String failure, BooleanSupplier done) throws InterruptedException {
        for (long end = System.currentTimeMillis() + 30_000; !done.getAsBoolean() && System.currentTimeMillis() < end; Thread.sleep(10)) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
        assertTrue(failure, done.getAsBoolean());
    }

    /** The body the server answers at url. */
    static byte[] served(String url) throws IOException {
        try (InputStream in = new URL(url).openStream()) {
            return in.readAllBytes();
        }
    }

    /** Waits for from to start a screen and returns its Intent. */
    static Intent started(Activity from) throws InterruptedException {
        Intent[] next = new Intent[1];
        await("nothing started", () -> next[0] != null || (next[0] = shadowOf(from).getNextStartedActivity()) != null);
        return next[0];
    }

    /** Waits for from to start a screen, which must be a T, and builds it from its Intent. */
    static <T extends Activity> T startedScreen(Activity from, Class<T> screen) throws InterruptedException {
        Intent next = started(from);
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(screen, next).setup().get();
    }

    /** The list of that name in the replacement server's data file. */
    static JSONArray data(String list) throws Exception {
        return new JSONObject(new String(Files.readAllBytes(Paths.get("stubs/server/data.json")), StandardCharsets.UTF_8)).getJSONArray(list);
    }

    /** Titles of the JSON items in the adapter's data lists of the first list on screen under v that has rows laid out. */
    static List<String> listedTitles(View v) {
        List<String> titles = new ArrayList<>();
        Object adapter = v instanceof RecyclerView && v.isShown() && ((ViewGroup) v).getChildCount() > 0 ? ((RecyclerView) v).getAdapter() : null;
        for (Class<?> c = adapter == null ? Object.class : adapter.getClass(); c != RecyclerView.Adapter.class && c != Object.class; c = c.getSuperclass()) {
            for (Field f : c.getDeclaredFields()) {
                if (!List.class.isAssignableFrom(f.getType())) continue;
                f.setAccessible(true);
                try {
                    for (Object o : (List<?>) f.get(adapter)) if (o instanceof JSONObject && ((JSONObject) o).has("title")) titles.add(((JSONObject) o).optString("title"));
                } catch (IllegalAccessException e) {
                    throw new AssertionError(e);
                }
            }
        }
        for (int i = 0; titles.isEmpty() && v instanceof ViewGroup && !(v instanceof RecyclerView) && i < ((ViewGroup) v).getChildCount(); i++) {
            titles = listedTitles(((ViewGroup) v).getChildAt(i));
        }
        return titles;
    }

    /** Waits until the page shown in panel lists items and asserts their titles are titles of that data.json list. */
    static List<String> awaitListed(String page, View panel, String dataList) throws Exception {
        await(page + " lists nothing", () -> !listedTitles(panel).isEmpty());
        Set<String> known = new HashSet<>();
        for (int i = 0; i < data(dataList).length(); i++) known.add(data(dataList).getJSONObject(i).getString("title"));
        assertTrue(page + " " + listedTitles(panel), known.containsAll(listedTitles(panel)));
        return listedTitles(panel);
    }

    /** Start to the home screen and agree to the consent dialog. */
    Zhuye homeAfterConsent() {
        Zhuye zhuye = startToHome();
        consentDialog().findViewById(R.id.tongyi).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return zhuye;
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

    /** The tab bar lies below the pages, and its icons keep their size once the server's tab icons are bound (TabIconsCallback). */
    @Test
    public void homeTabsSitBelowThePagesAndKeepTheirIcons() throws Exception {
        Zhuye zhuye = homeAfterConsent();
        assertNull("still busy", rule.settle()); // the tab icons' request answered and bound
        View bar = zhuye.findViewById(R.id.shouye_bj_dibu), pages = zhuye.findViewById(R.id.shouye_bj_root);
        assertTrue(bar.getTop() + " " + pages.getBottom(), bar.getTop() >= pages.getBottom());
        for (Qieliekeshi tab : zhuye.tabItems) {
            View icons = (View) tab.topImage.getParent();
            assertTrue(icons.getWidth() + "x" + icons.getHeight(), icons.getWidth() > 0 && icons.getHeight() > 0);
        }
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

    @Test
    public void homeAndCouponPagesListItemsFromTheServer() throws Exception {
        Zhuye zhuye = homeAfterConsent();
        zhuye.switchPage(0);
        awaitListed("首页", zhuye.mainPanel, "articles"); // SearchResultPage loads /v1/app/artice/list
        zhuye.switchPage(1);
        awaitListed("找券", zhuye.secondaryPanel, "goods"); // oku4e3bu9875 loads /v1/app/good/goodActualAmount
    }

    @Test
    public void mineShowsTheUserTheServerSignedIn() throws Exception {
        Zhuye zhuye = homeAfterConsent();
        JSONObject account = data("accounts").getJSONObject(0);
        AtomicReference<String> reply = new AtomicReference<>();
        new LoginRequest(account.getString("phone"), account.getString("password"), new LoginRequest.LoginCallback() {
            public void onSuccess(String sessionJson) { reply.set(sessionJson); }
            public void onFailure(String message) { reply.set("failed: " + message); }
        });
        await("no login reply", () -> reply.get() != null);
        UserSession.saveUser(reply.get()); // where LoginSubmitCallback keeps the reply ("zhucepeizhi"/"xixni")
        assertTrue(reply.get(), UserSession.hasValidSession());
        zhuye.switchPage(2);
        assertEquals(View.VISIBLE, zhuye.myPanel.getVisibility());
        List<String> texts = new ArrayList<>();
        collectTexts(zhuye.myPanel, texts);
        assertTrue(texts.toString(), texts.contains(account.getString("nick_name")));
        String code = account.getString("code");
        assertTrue(texts.toString(), texts.stream().anyMatch(t -> t.endsWith(code)));
    }

    @Test
    public void backTwiceOnTheFirstPageExits() {
        Zhuye zhuye = homeAfterConsent();
        zhuye.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals("\u518d\u6309\u4e00\u6b21\u9000\u51fa\u7a0b\u5e8f", ShadowToast.getTextOfLatestToast());
        assertFalse(zhuye.isFinishing());
        zhuye.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(zhuye.isFinishing());
    }

    /** Restarts the server with data.json's forced update at that version; returns the update dialog shown at start, or null. */
    AlertDialog updateDialogAtStartFor(String version) throws Exception {
        rule.useUpdate("version", version, "force", true);
        Zhuye zhuye = homeAfterConsent();
        String mark = "gengxin_" + zhuye.getString(R.string.app_biaoshi);
        await("no update reply", () -> !PrefsUtil.getString3("", mark).isEmpty());
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    @Test
    public void newerVersionOnTheServerShowsTheUpdateDialog() throws Exception {
        AlertDialog dialog = updateDialogAtStartFor("99.0");
        assertNotNull(dialog);
        assertTrue(dialog.isShowing());
        assertEquals("\u53d1\u73b0\u65b0\u7248\u672c 99.0", shadowOf(dialog).getTitle().toString()); // 发现新版本
        assertEquals(1, UpdateChecker.getHongdianCount());
    }

    @Test
    public void installedVersionOnTheServerShowsNoUpdateDialog() throws Exception {
        assertNull(updateDialogAtStartFor(application.versionName)); // the installed versionName, read in application.onCreate
        assertEquals(0, UpdateChecker.getHongdianCount());
    }

    /** The README's start command: starts the app with the replacement server and prints what the home screen shows. */
    @Test
    public void showHome() throws Exception {
        Zhuye zhuye = homeAfterConsent();
        List<String> tabs = new ArrayList<>();
        collectTexts(zhuye.findViewById(R.id.shouye_bj_dibu), tabs);
        tabs.removeIf(String::isEmpty);
        List<String> items = awaitListed("首页", zhuye.mainPanel, "articles");
        System.out.println("Home screen tabs: " + String.join(" | ", tabs));
        System.out.println("Current page 首页, first items:");
        items.stream().limit(10).forEach(t -> System.out.println("  " + t));
        assertFalse(items.isEmpty());
    }
}
