package com.lormemex.productdetail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.lormemex.zzb.R;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/** Sousuo's four result tabs (精品搜, 超级搜, 搜京东, 拼多多) with their sort and filter bars and paging, against the replacement server. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1600dp")
public class SearchPagesTest {
    @Rule public ServerRule rule = new ServerRule();

    /** Titles of the data file's goods of that platform (null: all) whose title or shop holds kw, in the order of key: the first page. */
    static List<String> goods(String kw, String platform, String key, boolean desc, double lo, double hi) throws Exception {
        return goods(20, kw, platform, key, desc, lo, hi);
    }

    static List<String> goods(int n, String kw, String platform, String key, boolean desc, double lo, double hi) throws Exception {
        JSONArray all = StartTest.data("goods");
        List<JSONObject> out = new ArrayList<>();
        for (int i = 0; i < all.length(); i++) {
            JSONObject g = all.getJSONObject(i);
            double price = g.getDouble("price_last_coupon");
            if ((g.getString("title").contains(kw) || g.getString("shop_name").contains(kw))
                    && (platform == null || platform.equals(g.getString("platform"))) && price >= lo && price <= hi) out.add(g);
        }
        if (key != null) {
            Comparator<JSONObject> c = Comparator.comparingDouble(g -> g.optDouble(key));
            out.sort(desc ? c.reversed() : c);
        }
        List<String> titles = new ArrayList<>();
        for (JSONObject g : out.subList(0, Math.min(n, out.size()))) titles.add(g.getString("title"));
        return titles;
    }

    /** Signs in the seed account and opens Sousuo as JD's search button does (leixing 2: 搜京东 searches kw; no other page loads). */
    static Sousuo open(String kw) throws Exception {
        ProfileWithdrawTest.signIn();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Sousuo.class).putExtra("leixing", 2).putExtra("sousuo", kw);
        return Robolectric.buildActivity(Sousuo.class, intent).setup().get();
    }

    /** Taps the tab's title (the page loads the screen's keyword when its own differs) and waits for the page to list want. */
    static View showTab(Sousuo sousuo, int tab, List<String> want) throws Exception {
        ((ViewGroup) sousuo.tabLayout.getChildAt(0)).getChildAt(tab).performClick();
        awaitList(sousuo.pages.get(tab), want);
        return sousuo.pages.get(tab);
    }

    static void awaitList(View page, List<String> want) throws Exception {
        try {
            StartTest.await("", () -> want.equals(StartTest.listedTitles(page)));
        } catch (AssertionError e) {
            assertEquals(want, StartTest.listedTitles(page));
        }
    }

    /** Taps the shown view under v with that text (the touch reaches the first one that listens). */
    static void tap(View v, String text) {
        View found = find(v, text);
        assertNotNull("no " + text, found);
        while (!found.hasOnClickListeners()) found = (View) found.getParent();
        found.performClick();
    }

    static View find(View v, String text) {
        if (v instanceof TextView && v.isShown() && text.equals(((TextView) v).getText().toString())) return v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View found = find(((ViewGroup) v).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }

    /** Types the range into the price dialog (MessageDialog) just opened and confirms it. */
    static void priceRange(String min, String max) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.zuidi)).setText(min);
        ((EditText) dialog.findViewById(R.id.zuigao)).setText(max);
        tap(dialog.getWindow().getDecorView(), "确定");
    }

    @Test
    public void eachTabListsTheServersGoodsOfTheKeyword() throws Exception {
        Sousuo sousuo = open("声动");
        awaitList(sousuo.pages.get(2), goods("声动", "jd", "create_time", true, 0, 1e9)); // 搜京东
        List<String> newest = goods("声动", null, "create_time", true, 0, 1e9);
        showTab(sousuo, 0, newest); // 精品搜
        showTab(sousuo, 1, newest); // 超级搜
        showTab(sousuo, 3, goods("声动", "pdd", null, true, 0, 1e9)); // 拼多多
    }

    /** 精品搜's bar (Gaojishaixuan2): 价格 orders by price, then 筛选 > 价格区间 > 确定 narrows to the range. */
    @Test
    public void selectBarSortsByPriceAndFiltersAPriceRange() throws Exception {
        Sousuo sousuo = open("声动");
        View page = showTab(sousuo, 0, goods("声动", null, "create_time", true, 0, 1e9));
        tap(page, "价格");
        awaitList(page, goods("声动", null, "price_last_coupon", false, 0, 1e9));
        tap(page, "筛选");
        tap(page, "价格区间");
        priceRange("50", "100");
        tap(page, "确定");
        awaitList(page, goods("声动", null, "price_last_coupon", false, 50, 100));
    }

    /** The JD and PDD bars (Leitab): 销量 / 价格 reorder, 筛选 > 价格区间 narrows JD's list. */
    @Test
    public void jdAndPddBarsSortAndFilter() throws Exception {
        Sousuo sousuo = open("声动");
        View jd = sousuo.pages.get(2);
        awaitList(jd, goods("声动", "jd", "create_time", true, 0, 1e9));
        tap(jd, "销量");
        awaitList(jd, goods("声动", "jd", "moth_amount", true, 0, 1e9));
        tap(jd, "筛选");
        tap(jd, "价格区间");
        priceRange("50", "100");
        awaitList(jd, goods("声动", "jd", "moth_amount", true, 50, 100));

        View pdd = showTab(sousuo, 3, goods("声动", "pdd", null, true, 0, 1e9));
        tap(pdd, "价格");
        awaitList(pdd, goods("声动", "pdd", "price_last_coupon", false, 0, 1e9));
    }

    /** Scrolling 精品搜's list to its end asks for the next page, which is appended. */
    @Test
    public void scrollingToTheEndAppendsTheNextPage() throws Exception {
        Sousuo sousuo = open("店"); // every shop name holds 店: three pages
        View page = showTab(sousuo, 0, goods("店", null, "create_time", true, 0, 1e9));
        RecyclerView list = ScreensTest.firstShownList(page);
        list.smoothScrollToPosition(list.getAdapter().getItemCount() - 1);
        StartTest.await("no second page", () -> StartTest.listedTitles(page).size() >= 40);
        assertEquals(goods(40, "店", null, "create_time", true, 0, 1e9), StartTest.listedTitles(page).subList(0, 40));
    }
}
