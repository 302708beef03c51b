package com.lormemex.productdetail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.lormemex.zsq.tab.SlidingTabLayout;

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
import java.util.Collections;
import java.util.List;

/** Topic lists opened through Caotao.openShopByTag: the server's first page, the next page on scroll, a tap opens that goods' detail. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1600dp")
public class TopicListsTest {
    @Rule public ServerRule rule = new ServerRule();

    @Before
    public void setUp() throws Exception {
        ProfileWithdrawTest.signIn();
    }

    /** Titles of the data file's goods of that category ("" all), in file order. */
    static List<String> goods(String category) throws Exception {
        JSONArray all = StartTest.data("goods");
        List<String> out = new ArrayList<>();
        for (int i = 0; i < all.length(); i++) {
            JSONObject g = all.getJSONObject(i);
            if (category.isEmpty() || category.equals(g.getString("category_id"))) out.add(g.getString("title"));
        }
        return out;
    }

    static <T extends Activity> T open(String tag, Class<T> screen) {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get(); // the home tiles open them from an Activity
        assertTrue(Caotao.openShopByTag(from, tag));
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** In page: the first 20 of all, scrolling to the end appends the next 20, tapping row 0 starts detailClass for its goods id. */
    static void pagesAndDetail(Activity screen, View page, List<String> all, Class<?> detailClass) throws Exception {
        SearchPagesTest.awaitList(page, all.subList(0, 20));
        RecyclerView list = ScreensTest.firstShownList(page);
        list.smoothScrollToPosition(list.getAdapter().getItemCount() - 1);
        StartTest.await("no second page", () -> StartTest.listedTitles(page).size() >= 40);
        assertEquals(all.subList(0, 40), StartTest.listedTitles(page).subList(0, 40));

        list.scrollToPosition(0);
        StartTest.await("row 0 not shown", () -> list.findViewHolderForAdapterPosition(0) != null);
        shadowOf(screen).getNextStartedActivity();
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent detail = StartTest.started(screen);
        assertEquals(detailClass.getName(), detail.getComponent().getClassName());
        JSONObject json = new JSONObject(detail.getStringExtra("json2"));
        String id = json.has("data") ? json.getJSONObject("data").getString("item_id") : json.getString("itemId");
        JSONArray data = StartTest.data("goods");
        int row0 = goods("").indexOf(all.get(0));
        assertEquals(data.getJSONObject(row0).getString("item_id"), id);
    }

    static View content(Activity screen) {
        return screen.getWindow().getDecorView();
    }

    static void tapTab(SlidingTabLayout tabs, int tab) {
        ((ViewGroup) tabs.getChildAt(0)).getChildAt(tab).performClick();
    }

    @Test
    public void superHotItems() throws Exception {
        Activitycjbk screen = open("CJBK", Activitycjbk.class);
        pagesAndDetail(screen, content(screen), goods(""), Activitycjbkxq.class);
        int watched = BrandListsTest.good(goods("").get(0)).getInt("watch_count");
        assertEquals(watched + "人观看", BrandListsTest.shown(ScreensTest.firstShownList(content(screen)), 0, com.lormemex.zzb.R.id.yuexiao));
    }

    /** One tap on the third round's tab (20点场) lists that round, which starts two thirds into the goods. */
    @Test
    public void dongDongQiang() throws Exception {
        Activityddq screen = open("DDQ", Activityddq.class);
        pagesAndDetail(screen, content(screen), goods(""), okxiangqing.class);
        tapTab(screen.tabLayout, 2);
        List<String> round = goods("");
        Collections.rotate(round, -2 * round.size() / 3);
        SearchPagesTest.awaitList(screen.items.get(2), round.subList(0, 20));
    }

    /** The second round (15点场) starts a third into the goods; its next page comes from the same round. */
    @Test
    public void halfPriceSecondRound() throws Exception {
        Activitymrbj screen = open("MRBJ", Activitymrbj.class);
        StartTest.await("no rounds", () -> screen.tabLayout != null);
        tapTab(screen.tabLayout, 1);
        List<String> round = goods("");
        Collections.rotate(round, -round.size() / 3);
        pagesAndDetail(screen, screen.tabItems.get(1), round, okxiangqing.class);
    }

    @Test
    public void discountActivity() throws Exception {
        Activityjrzsz screen = open("JRZSZ", Activityjrzsz.class);
        pagesAndDetail(screen, content(screen), goods(""), okxiangqing.class);
    }

    /** Activityssfqb's tabs are the server's categories; a tab lists only its category's goods. */
    @Test
    public void flashSaleAndCategoryTab() throws Exception {
        Activityssfqb screen = open("SSFQB", Activityssfqb.class);
        pagesAndDetail(screen, content(screen), goods(""), okxiangqing.class);
        tapTab(screen.tabLayout, 2); // 全部, 女装, 男装: category 2
        SearchPagesTest.awaitList(screen.tabs.get(2), goods("2"));
    }
}
