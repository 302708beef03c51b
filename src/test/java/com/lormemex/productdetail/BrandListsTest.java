package com.lormemex.productdetail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.lormemex.zsq.net.account.UserSession;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import server.ReplacementServer;

/** Topic lists against the replacement server: first page, paging, tabs, taps. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1600dp")
public class BrandListsTest {
    ReplacementServer server;

    @Before
    public void setUp() throws Exception {
        server = ReplacementServer.start(0);
        System.setProperty("zzb.server", server.baseUrl());
        UserSession.saveUser("");
    }

    @After
    public void tearDown() {
        System.clearProperty("zzb.server");
        server.stop();
    }

    /** Titles of data.json's list in its order whose key equals value (null: all), at most n. */
    static List<String> titles(String list, String key, String value, int n) throws Exception {
        JSONArray all = StartTest.data(list);
        List<String> out = new ArrayList<>();
        for (int i = 0; i < all.length() && out.size() < n; i++) {
            JSONObject o = all.getJSONObject(i);
            if (key == null || o.optString(key).equals(value)) out.add(o.getString(list.equals("brands") ? "brandName" : "title"));
        }
        return out;
    }

    /** Awaits the titles listed under v to be want. */
    static void awaitTitles(View v, List<String> want) throws Exception {
        try {
            StartTest.await("", () -> StartTest.listedTitles(v).equals(want));
        } catch (AssertionError e) {
            assertEquals(want, StartTest.listedTitles(v));
        }
    }

    /** Awaits the page's first page, scrolls its list to the end and awaits the next page appended. */
    static void firstAndNextPage(View page, List<String> first, List<String> both) throws Exception {
        awaitTitles(page, first);
        RecyclerView list = ScreensTest.firstShownList(page);
        list.smoothScrollToPosition(list.getAdapter().getItemCount() - 1);
        awaitTitles(page, both);
    }

    /** Clicks the first view under v that shows text, or its nearest clickable parent. */
    static void click(View v, String text) {
        ArrayList<View> found = new ArrayList<>();
        v.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        assertTrue(text + " not shown", !found.isEmpty());
        View row = found.get(0);
        while (!row.hasOnClickListeners()) row = (View) row.getParent();
        row.performClick();
    }

    /** Taps the row that shows text and returns the Activity it starts. */
    static Intent tap(Activity a, View page, String text) throws Exception {
        click(page, text);
        StartTest.await("nothing opened", () -> shadowOf(a).peekNextStartedActivity() != null);
        return shadowOf(a).getNextStartedActivity();
    }

    /** 漏洞福利社 (logged in): the first category's welfare list, a category tab with paging, a tap opens the goods' page. */
    @Test
    public void welfare() throws Exception {
        BuyTest.login();
        Activity a = Robolectric.buildActivity(Activityldfls.class).setup().get();
        View root = a.findViewById(android.R.id.content);
        List<String> first = titles("goods", "category_id", "1", 20); // 女装, the server's first welfare category
        awaitTitles(root, first);
        ((Activityldfls) a).tabLayout.getTitleView(4).performClick(); // 数码: category 5
        View page = ((Activityldfls) a).pages.get(4);
        firstAndNextPage(page, titles("goods", "category_id", "5", 20), titles("goods", "category_id", "5", 40));
        String last = titles("goods", "category_id", "5", 40).get(20);
        Intent opened = tap(a, page, last);
        assertEquals(Liulanqi.class.getName(), opened.getComponent().getClassName());
        assertTrue(opened.getStringExtra("url"), opened.getStringExtra("url").endsWith("id=" + idOf(last)));
    }

    static String idOf(String title) throws Exception {
        JSONArray all = StartTest.data("goods");
        for (int i = 0; i < all.length(); i++) if (all.getJSONObject(i).getString("title").equals(title)) return all.getJSONObject(i).getString("item_id");
        throw new AssertionError(title);
    }
}
