package com.lormemex.productdetail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.lormemex.zsq.Jingdong.CommentAdapter;
import com.lormemex.zsq.Jingdong.Jingdongpl;
import com.lormemex.zsq.Jingdong.Jingdongyh;
import com.lormemex.zsq.Jingdong.Leitab;
import com.ok.xsfanyexiaoguo.JazzyViewPager;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/** The JD screen Jingdongyh (Caotao.openShopByTag "JD"): goods list, sort, paging, category tab, detail, comments. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1600dp")
public class JingdongTest {
    @Rule public ServerRule rule = new ServerRule();

    @Before
    public void setUp() throws Exception {
        ProfileWithdrawTest.signIn();
    }

    /** Titles of the data file's JD goods of that category ("" all) in the order of key. */
    static List<String> jd(String category, String key, boolean desc) throws Exception {
        List<String> out = SearchPagesTest.goods(99, "", "jd", key, desc, 0, 1e9);
        JSONArray all = StartTest.data("goods");
        for (int i = 0; i < all.length(); i++) if (!category.isEmpty() && !category.equals(all.getJSONObject(i).getString("category_id"))) out.remove(all.getJSONObject(i).getString("title"));
        return out;
    }

    /** Contents of the data file's comments of that sku with at most maxStars stars (0: all). */
    static List<String> comments(String sku, int maxStars) throws Exception {
        JSONArray all = StartTest.data("jd_comments");
        List<String> out = new ArrayList<>();
        for (int i = 0; i < all.length(); i++) {
            JSONObject c = all.getJSONObject(i);
            if (c.getString("sku").equals(sku) && (maxStars == 0 || c.getInt("score") <= maxStars)) out.add(c.getString("content"));
        }
        return out;
    }

    /** Contents of the comments Jingdongpl lists. */
    static List<String> listed(Jingdongpl pl) {
        List<String> out = new ArrayList<>();
        RecyclerView list = ScreensTest.firstShownList(pl.getWindow().getDecorView());
        for (JSONObject c : list == null ? new ArrayList<JSONObject>() : ((CommentAdapter) list.getAdapter()).comments) out.add(c.optString("content"));
        return out;
    }

    /** The page the pager under v shows. */
    static View shown(View v) {
        if (v instanceof JazzyViewPager) return ((JazzyViewPager) v).findViewFromObject(((JazzyViewPager) v).getCurrentItem());
        View page = null;
        for (int i = 0; page == null && v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) page = shown(((ViewGroup) v).getChildAt(i));
        return page;
    }

    /** 全部 lists the JD goods newest first, 价格 orders them by price, scrolling to the end appends the next page in that order. */
    @Test
    public void allTabSortsByPriceAndPages() throws Exception {
        View screen = TopicListsTest.open("JD", Jingdongyh.class).getWindow().getDecorView();
        SearchPagesTest.awaitList(screen, jd("", "create_time", true).subList(0, 20));
        SearchPagesTest.tap(screen, "价格");
        List<String> byPrice = jd("", "price_last_coupon", false);
        SearchPagesTest.awaitList(screen, byPrice.subList(0, 20));
        RecyclerView list = ScreensTest.firstShownList(screen);
        list.smoothScrollToPosition(list.getAdapter().getItemCount() - 1);
        SearchPagesTest.awaitList(screen, byPrice);
    }

    /** 筛选's 价格区间 takes a bound that is no number, such as a lone ".", as 0. */
    @Test
    public void priceRangeTakesANonNumberAsZero() throws Exception {
        View screen = TopicListsTest.open("JD", Jingdongyh.class).getWindow().getDecorView();
        StartTest.await("no 筛选", () -> SearchPagesTest.find(screen, "筛选") != null);
        SearchPagesTest.tap(screen, "筛选");
        Leitab tabs = (Leitab) SearchPagesTest.find(screen, "价格区间").getParent().getParent();
        SearchPagesTest.tap(screen, "价格区间");
        tabs.priceInput.minPriceEdit.setText(".");
        tabs.priceInput.maxPriceEdit.setText("30");
        tabs.priceInput.button2.performClick();
        assertEquals("0.0 to 30.0", tabs.priceStart + " to " + tabs.priceEnd);
    }

    @Test
    public void categoryTabListsItsGoods() throws Exception {
        View screen = TopicListsTest.open("JD", Jingdongyh.class).getWindow().getDecorView();
        StartTest.await("no tabs", () -> SearchPagesTest.find(screen, "数码") != null);
        SearchPagesTest.tap(screen, "数码");
        List<String> want = jd("5", "create_time", true);
        StartTest.await("数码 not " + want, () -> want.equals(StartTest.listedTitles(shown(screen))));
    }

    /** A tap opens okxiangqingjd with that goods; its comments row opens Jingdongpl with the goods' comments, 差评 narrows them. */
    @Test
    public void goodsOpensDetailAndItsComments() throws Exception {
        Jingdongyh yh = TopicListsTest.open("JD", Jingdongyh.class);
        String first = jd("", "create_time", true).get(0);
        View screen = yh.getWindow().getDecorView();
        SearchPagesTest.awaitList(screen, jd("", "create_time", true).subList(0, 20));
        RecyclerView list = ScreensTest.firstShownList(screen);
        list.scrollToPosition(1); // past the header row
        StartTest.await("no " + first, () -> SearchPagesTest.find(list, first) != null);
        SearchPagesTest.tap(list, first);
        okxiangqingjd d = StartTest.startedScreen(yh, okxiangqingjd.class);
        assertTrue(d.goodTitleText.getText().toString().endsWith(first));
        StartTest.await("no comments row", () -> d.commentLayout.getVisibility() == View.VISIBLE);
        d.commentLayout.performClick();
        Jingdongpl pl = StartTest.startedScreen(d, Jingdongpl.class);
        List<String> all = comments(d.goodId, 0), poor = comments(d.goodId, 1);
        StartTest.await("comments not " + all, () -> listed(pl).equals(all));
        SearchPagesTest.tap(pl.getWindow().getDecorView(), "差评(" + poor.size() + ")");
        StartTest.await("poor comments not " + poor, () -> listed(pl).equals(poor));
    }
}
