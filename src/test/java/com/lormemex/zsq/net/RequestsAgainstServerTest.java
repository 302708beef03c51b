package com.lormemex.zsq.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.alibaba.baichuan.trade.biz.login.AlibcLogin;
import com.lormemex.productdetail.ServerRule;
import com.lormemex.zsq.net.account.GoodConvertRequest;
import com.lormemex.zsq.net.account.InviteRequest;
import com.lormemex.zsq.net.account.LoginRequest;
import com.lormemex.zsq.net.account.RedirectJumper;
import com.lormemex.zsq.net.account.RegisterRequest2;
import com.lormemex.zsq.net.account.SearchGoodsRequest;
import com.lormemex.zsq.net.account.SettingsApi;
import com.lormemex.zsq.net.account.SmsCodeRequest;
import com.lormemex.zsq.net.account.UserSession;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.net.InetSocketAddress;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

/** The app's request classes, sent through HttpClient to the replacement server; their listeners' results. */
@RunWith(RobolectricTestRunner.class)
public class RequestsAgainstServerTest {
    @Rule public ServerRule rule = new ServerRule();

    /** Idles the main looper (where the replies are posted) until done holds, for at most 10 s. */
    static void await(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 10_000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue("no answer within 10 s", done.getAsBoolean());
    }

    /** Waits for the listener to fill ref; returns its value and empties it for the next request. */
    static <T> T await(AtomicReference<T> ref) throws InterruptedException {
        await(() -> ref.get() != null);
        return ref.getAndSet(null);
    }

    @Test
    public void keywordSearchGivesMatchingGoodsPageByPage() throws Exception {
        AtomicReference<JSONArray> first = new AtomicReference<>(), more = new AtomicReference<>();
        SearchGoodsRequest search = new SearchGoodsRequest("", "声动", new SearchGoodsRequest.SearchGoodsListener() {
            public void onRefresh(JSONArray json) { first.set(json); }
            public void onLoadMore(JSONArray json) { more.set(json); }
        });
        search.loadFirstPage();
        JSONArray page1 = await(first);
        search.loadPage(2);
        JSONArray page2 = await(more);
        assertEquals(20, page1.length()); // 21 titles hold the keyword, 20 a page
        assertEquals(1, page2.length());
        Set<String> ids = new HashSet<>();
        for (JSONArray page : new JSONArray[]{page1, page2}) {
            for (int i = 0; i < page.length(); i++) {
                assertTrue(page.getJSONObject(i).getString("title").contains("声动"));
                assertTrue("id seen twice", ids.add(page.getJSONObject(i).getString("item_id")));
            }
        }
    }

    /** Signs in the seed account through LoginRequest and keeps the session as the login screens do. */
    static void login(String password, AtomicReference<String> session, AtomicReference<String> failure) {
        new LoginRequest("13800000000", password, new LoginRequest.LoginCallback() {
            public void onSuccess(String sessionJson) { session.set(sessionJson); }
            public void onFailure(String message) { failure.set(message); }
        });
    }

    @Test
    public void loginFailsWithWrongPasswordAndSavesTheSessionWithTheRightOne() throws Exception {
        AtomicReference<String> session = new AtomicReference<>(), failure = new AtomicReference<>();
        login("654321", session, failure);
        assertEquals("密码错误", await(failure));
        assertNull(session.get());
        login("123456", session, failure);
        UserSession.saveUser(await(session));
        assertTrue(UserSession.hasValidSession());
        assertFalse(UserSession.getToken().isEmpty());
        assertEquals("13800000000", UserSession.getPhone());
    }

    @Test
    public void withoutTokenTheServerAnswers122AndTheTaobaoSignInOpens() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AtomicReference<Integer> code = new AtomicReference<>();
        new GoodConvertRequest(activity, "id=600000001013", "", (data, c) -> code.set(c));
        assertEquals(122, (int) await(code));
        int prompts = AlibcLogin.getInstance().getLoginPrompts();
        new RedirectJumper(activity, 6, "https://detail.tmall.com/item.htm?id=600000001013");
        await(() -> AlibcLogin.getInstance().getLoginPrompts() == prompts + 1);
    }

    @Test
    public void inviteCodeNamesTheInviterAndBindTelTakesTheSmsCode() throws Exception {
        AtomicReference<Object> invite = new AtomicReference<>();
        InviteRequest.Callback cb = new InviteRequest.Callback() {
            public void onSuccess(String code, JSONObject inviter) { invite.set(inviter); }
            public void onFailure(String message) { invite.set(message); }
        };
        new InviteRequest("AB1000", cb);
        assertEquals("测试用户", ((JSONObject) await(invite)).getString("nickname"));
        new InviteRequest("NOSUCH", cb);
        assertEquals("邀请码不存在", await(invite));
        AtomicReference<String> session = new AtomicReference<>();
        login("123456", session, new AtomicReference<>());
        UserSession.saveUser(await(session));
        AtomicReference<String> sent = new AtomicReference<>(), result = new AtomicReference<>();
        new SmsCodeRequest(2, "13900000001", new SmsCodeRequest.SmsCodeCallback() {
            public void onError(String msg) { sent.set("error " + msg); }
            public void onSuccess(String phone, String msg) { sent.set(phone); }
        });
        assertEquals("13900000001", await(sent));
        SettingsApi api = new SettingsApi(new SettingsApi.SmsCallback() {
            public void onStart(String message) { }
            public void onSuccess(String message) { result.set("ok " + message); }
            public void onFailure(String message) { result.set("failed " + message); }
            public void onFinish(String message) { }
        });
        api.bind("13900000001", "0", UserSession.getUserId());
        assertEquals("failed 验证码错误或已过期", await(result));
        api.bind("13900000001", rule.server.lastSmsCode("13900000001"), UserSession.getUserId());
        assertEquals("ok 绑定成功", await(result));
    }

    /** A link to another site is fetched as it is, without the session token. */
    @Test
    public void anotherSitesLinkIsFetchedWithoutTheSessionToken() throws Exception {
        AtomicReference<String> session = new AtomicReference<>(), token = new AtomicReference<>();
        login("123456", session, new AtomicReference<>());
        UserSession.saveUser(await(session));
        HttpServer site = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        site.createContext("/item/1", exchange -> {
            token.compareAndSet(null, String.valueOf(exchange.getRequestHeaders().getFirst("token")));
            exchange.sendResponseHeaders(200, -1);
            exchange.close();
        });
        site.start();
        String server = System.getProperty("zzb.server");
        System.setProperty("zzb.server", "http://127.0.0.1:" + site.getAddress().getPort());
        try {
            new RedirectJumper(Robolectric.buildActivity(Activity.class).setup().get(), "https://shop.example.com/item/1");
            assertEquals("null", await(token));
        } finally {
            System.setProperty("zzb.server", server);
            site.stop(0);
        }
    }

    /** Registering with the SMS code only (after a WeChat login) leaves no password that others could know. */
    @Test
    public void codeOnlyRegistrationCannotBeSignedInWithAFixedPassword() throws Exception {
        AtomicReference<String> sent = new AtomicReference<>(), user = new AtomicReference<>(), failure = new AtomicReference<>();
        new SmsCodeRequest(0, "13900000003", new SmsCodeRequest.SmsCodeCallback() {
            public void onError(String msg) { sent.set("error " + msg); }
            public void onSuccess(String phone, String msg) { sent.set(phone); }
        });
        assertEquals("13900000003", await(sent));
        new RegisterRequest2("wx-3", "13900000003", "", rule.server.lastSmsCode("13900000003"), new RegisterRequest2.Callback() {
            public void onSuccess(String data) { user.set(data); }
            public void onError(String msg) { user.set("error " + msg); }
        });
        assertTrue(await(user).startsWith("{"));
        new LoginRequest("13900000003", "123456", new LoginRequest.LoginCallback() {
            public void onSuccess(String sessionJson) { failure.set("signed in"); }
            public void onFailure(String message) { failure.set(message); }
        });
        assertEquals("密码错误", await(failure));
    }
}
