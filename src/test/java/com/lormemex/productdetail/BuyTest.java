package com.lormemex.productdetail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.widget.TextView;

import com.lormemex.zsq.net.account.UserSession;
import com.lormemex.zsq.trade.TradeLauncher;
import com.lormemex.zsqdlb.util.PrefsUtil;
import com.lormemex.zzb.R;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.concurrent.atomic.AtomicReference;

/** Clipboard lookup at start, the link router Caotao, Chaquan's lookup history and buying through TradeLauncher. */
@RunWith(RobolectricTestRunner.class)
public class BuyTest {
    @Rule public ServerRule rule = new ServerRule();
    JSONObject goods; // the first Taobao goods of data.json

    @Before
    public void setUp() throws Exception {
        PrefsUtil.saveString("lishijieantie", "lishijieantie", ""); // the last clipboard text handled
        goods = StartTest.data("goods").getJSONObject(0);
    }

    static void login() throws Exception {
        ProfileWithdrawTest.signIn();
        assertTrue(UserSession.hasValidSession());
    }

    /**
     * Copies text, starts the home screen (its clipboard check runs on resume) and returns the Caotao it opens:
     * Zhuye queues it behind its start-up dialogs, which are agreed to / closed as they come up.
     */
    static Caotao caotaoForClipboard(String text) throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        ((ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE)).setPrimaryClip(ClipData.newPlainText("", text));
        Zhuye zhuye = Robolectric.buildActivity(Zhuye.class).setup().get();
        Intent caotao = awaitStarted(Caotao.class, zhuye, () -> {
            for (Dialog d : ShadowDialog.getShownDialogs()) {
                if (d.isShowing() && d.findViewById(R.id.tongyi) != null) d.findViewById(R.id.tongyi).performClick();
                else if (d.isShowing()) d.dismiss();
            }
        });
        return Robolectric.buildActivity(Caotao.class, caotao).setup().get();
    }

    /** The next Intent for that screen started by the activity or the application. */
    static Intent awaitStarted(Class<?> screen, Activity by) throws Exception {
        return awaitStarted(screen, by, () -> { });
    }

    static Intent awaitStarted(Class<?> screen, Activity by, Runnable meanwhile) throws Exception {
        AtomicReference<Intent> found = new AtomicReference<>();
        StartTest.await(screen.getSimpleName() + " not started", () -> {
            meanwhile.run();
            for (Intent i : new Intent[]{shadowOf(by).getNextStartedActivity(), shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()}) {
                if (i != null && i.getComponent() != null && i.getComponent().getClassName().equals(screen.getName())) found.set(i);
            }
            return found.get() != null;
        });
        return found.get();
    }

    @Test
    public void goodsLinkOnTheClipboardAtStartOpensItsDetailWhoseBuyingNeedsLogin() throws Exception {
        login();
        Caotao caotao = caotaoForClipboard("快来看 https://item.taobao.com/item.htm?id=" + goods.getString("item_id"));
        assertEquals(goods.getString("title"), caotao.titleText.getText().toString());
        caotao.actionText.performClick(); // 打开 -> GoodDetailRequest2 -> okxiangqing
        okxiangqing detail = Robolectric.buildActivity(okxiangqing.class, awaitStarted(okxiangqing.class, caotao)).setup().get();
        assertEquals("[大淘宝]" + goods.getString("title"), detail.itemTitleText.getText().toString());
        JSONObject data = new JSONObject(detail.getIntent().getStringExtra("json2")).getJSONObject("data");
        assertEquals(goods.getDouble("coupon_price"), data.getDouble("coupon_price"), 0);
        assertEquals("¥" + data.getString("coupon_price") + "优惠券", detail.couponAmountText.getText().toString());

        UserSession.saveUser(""); // logged out meanwhile: buying opens the login
        shadowOf(detail).getNextStartedActivity();
        detail.findViewById(R.id.fragment_detail_shareTv_bj).performClick(); // -> onBuyClick
        assertEquals(Denglu.class.getName(), shadowOf(detail).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void textThatMatchesNoGoodsOpensTheCouponSearch() throws Exception {
        login();
        String text = "没有这件商品 https://example.com/nothing";
        Caotao caotao = caotaoForClipboard(text);
        assertEquals(text, caotao.titleText.getText().toString());
        assertEquals("搜券", caotao.actionText.getText().toString());
        caotao.actionText.performClick();
        Intent search = shadowOf(caotao).getNextStartedActivity();
        assertEquals(Sousuo.class.getName(), search.getComponent().getClassName());
        assertEquals(text, search.getStringExtra("sousuo"));
    }

    @Test
    public void chaquanLookupIsKeptInItsHistory() throws Exception {
        Chaquan chaquan = Robolectric.buildActivity(Chaquan.class).setup().get();
        chaquan.couponDb.clearHistory();
        ((TextView) chaquan.findViewById(R.id.bianji)).setText("https://item.taobao.com/item.htm?id=" + goods.getString("item_id"));
        chaquan.findViewById(R.id.chaquan).performClick();
        String title = goods.getString("title");
        StartTest.await("lookup not in the history", () -> chaquan.adapter.items.stream().anyMatch(r -> r.get("内容").startsWith(title + "\n")));
        Chaquan reopened = Robolectric.buildActivity(Chaquan.class).setup().get();
        assertTrue(reopened.adapter.items.stream().anyMatch(r -> r.get("内容").startsWith(title + "\n") && r.get("商品id").equals(goods.optString("item_id"))));
    }

    @Test
    public void buyLinkHandsTheConvertedLinkToTaobao() throws Exception {
        login();
        Chaquan from = Robolectric.buildActivity(Chaquan.class).setup().get();
        TradeLauncher.openUrl("zzb://buy?id=" + goods.getString("item_id"), from); // the router's buy link (LinkSpan's kind)
        Caotao caotao = Robolectric.buildActivity(Caotao.class, awaitStarted(Caotao.class, from)).setup().get();
        Intent taobao = StartTest.started(caotao);
        // Baichuan not initialised (stand-in): openDetailByUrl opens Taobao's H5 page with the converted link
        Uri uri = taobao.getData();
        assertEquals("tbopen", uri.getScheme());
        assertEquals("https://detail.m.tmall.com/item.htm?id=" + goods.getString("item_id") + "&pid=" + UserSession.getPid(), uri.getQueryParameter("h5Url"));
        assertTrue(caotao.isFinishing());
    }
}
