package com.lormemex.productdetail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import android.support.v4.view.ViewPager;
import android.view.ViewGroup;

import com.lormemex.lesson.keshi.SubCategoryPage;
import com.lormemex.zzb.R;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.Predicate;

/** 9.9 screen (Activityjkjby), 9.9 section (Activityjkjby2), group buy (Pintuan), Shenjiage, category goods (Fenleimingxi) and Maixc against the replacement server. */
@RunWith(RobolectricTestRunner.class)
public class GroupNineTest {
    @Rule public ServerRule rule = new ServerRule();

    @Before
    public void setUp() throws Exception {
        ProfileWithdrawTest.signIn();
    }

    /** Awaits the server's first page in page, scrolls its list to the end and awaits the next page appended. */
    static RecyclerView pages(View page, List<String> all, int size) throws Exception {
        StartTest.await("first page not listed", () -> StartTest.listedTitles(page).equals(all.subList(0, size)));
        RecyclerView list = ScreensTest.firstShownList(page);
        list.smoothScrollToPosition(list.getAdapter().getItemCount() - 1);
        int both = Math.min(all.size(), 2 * size); // any scroll-state change asks for one more page: a third may follow
        StartTest.await("next page not appended", () -> StartTest.listedTitles(page).size() >= both);
        assertEquals(all.subList(0, both), StartTest.listedTitles(page).subList(0, both));
        list.scrollToPosition(0);
        return list;
    }

    /** Taps the first row on screen whose title (R.id.biaoti) is a goods title and returns that title. */
    static String tapRow(RecyclerView list, List<String> titles, Predicate<View> row) throws Exception {
        AtomicReference<View> child = new AtomicReference<>();
        AtomicReference<String> shown = new AtomicReference<>();
        StartTest.await("no goods row to tap", () -> {
            for (int i = 0; i < list.getChildCount(); i++) {
                TextView t = list.getChildAt(i).findViewById(R.id.biaoti);
                for (String title : titles) {
                    if (t != null && t.getText().toString().endsWith(title) && row.test(list.getChildAt(i))
                            && (shown.get() == null || child.get() == list.getChildAt(i) && title.length() > shown.get().length())) {
                        child.set(list.getChildAt(i));
                        shown.set(title);
                    }
                }
                if (child.get() != null) return true;
            }
            return false;
        });
        child.get().performClick();
        return shown.get();
    }

    /** A goods row opens okxiangqing on that goods' detail from the server. */
    static void tapOpensDetail(Activity a, RecyclerView list, List<String> titles) throws Exception {
        shadowOf(a).getNextStartedActivity();
        String title = tapRow(list, titles, v -> true);
        Intent detail = StartTest.started(a);
        assertEquals(okxiangqing.class.getName(), detail.getComponent().getClassName());
        assertEquals(BrandListsTest.idOf(title), new JSONObject(detail.getStringExtra("json2")).getJSONObject("data").getString("item_id"));
    }

    static Intent shopIntent(String tag) {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        assertTrue(Caotao.openShopByTag(from, tag));
        return shadowOf(from).getNextStartedActivity();
    }

    @Test
    public void nineNineSectionPagesAndOpensDetail() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Activityjkjby2.class).putExtra("biaoti", "数码").putExtra("leibing", "5");
        Activityjkjby2 screen = Robolectric.buildActivity(Activityjkjby2.class, intent).setup().get();
        RecyclerView list = pages(screen.shopList, TopicListsTest.goods("5"), 20);
        tapOpensDetail(screen, list, TopicListsTest.goods("5"));
    }

    /** Activityjkjby's page of category cate: its outer list scrolled to the tab header, the pager's page for cate. */
    static SubCategoryPage ninePage(Activityjkjby screen, String cate) throws Exception {
        RecyclerView outer = ScreensTest.firstShownList(screen.logList);
        outer.scrollToPosition(outer.getAdapter().getItemCount() - 1);
        AtomicReference<SubCategoryPage> page = new AtomicReference<>();
        StartTest.await("no page " + cate, () -> {
            ViewPager pager = screen.findViewById(R.id.viewPager);
            for (int i = 0; pager != null && i < pager.getChildCount(); i++) {
                if (((SubCategoryPage) pager.getChildAt(i)).categoryId.equals(cate)) page.set((SubCategoryPage) pager.getChildAt(i));
            }
            return page.get() != null;
        });
        return page.get();
    }

    /** First open: the built-in single tab lists the server's 9.9 goods and pages; the next open has the server's tabs. */
    @Test
    public void nineNineScreenPagesAndItsServerTabsFilter() throws Exception {
        Activityjkjby first = Robolectric.buildActivity(Activityjkjby.class, shopIntent("JKJBY")).setup().get();
        pages(ninePage(first, ""), TopicListsTest.goods(""), 20);
        Activityjkjby screen = Robolectric.buildActivity(Activityjkjby.class, shopIntent("JKJBY")).setup().get();
        ninePage(screen, "1");
        ViewGroup tabs = (ViewGroup) ((ViewGroup) ((ViewGroup) screen.findViewById(R.id.shouye_bj1_tab)).getChildAt(0)).getChildAt(0);
        for (int i = 0; i < tabs.getChildCount(); i++) if (((TextView) tabs.getChildAt(i)).getText().toString().equals("数码")) tabs.getChildAt(i).performClick();
        SubCategoryPage digital = ninePage(screen, "5");
        List<String> five = TopicListsTest.goods("5");
        StartTest.await("数码 tab not only category 5", () -> StartTest.listedTitles(digital).equals(five.subList(0, 20)));
        tapOpensDetail(screen, ScreensTest.firstShownList(digital), five);
    }

    @Test
    public void groupBuyPagesByItsLimit() throws Exception {
        Pintuan screen = Robolectric.buildActivity(Pintuan.class).setup().get();
        pages(screen.gridListView, TopicListsTest.goods(""), 21); // limit=21
        // a tap asks urlToTkl and the detail, then ShortUrlFetcher's hidden short-link service: no poster here
    }

    /** Shenjiage's list has one page (its loader sends no page, its scroll listener loads nothing). */
    @Test
    public void shenjiageListsTheServersGoodsAndAJdRowOpensJd() throws Exception {
        Shenjiage screen = Robolectric.buildActivity(Shenjiage.class).setup().get();
        List<String> first = TopicListsTest.goods("").subList(0, 20);
        StartTest.await("goods not listed", () -> StartTest.listedTitles(screen.goodsListView2).equals(first));
        RecyclerView list = ScreensTest.firstShownList(screen.goodsListView2);
        list.scrollToPosition(first.size() - 1);
        Predicate<View> jdRow = v -> v.findViewById(R.id.pinpai) != null && ((TextView) v.findViewById(R.id.pinpai)).getText().toString().equals("京东");
        shadowOf(screen).getNextStartedActivity();
        String title = tapRow(list, TopicListsTest.goods(""), jdRow);
        Intent jd = StartTest.started(screen);
        assertEquals("openapp.jdmobile", jd.getData().getScheme());
        assertTrue(jd.getData().toString().contains(BrandListsTest.idOf(title)));
    }

    @Test
    public void categoryGoodsPageAndOpenDetail() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Fenleimingxi.class)
                .putExtra("biaoti", "声动").putExtra("xleibie", "声动").putExtra("leobie", "5");
        Fenleimingxi screen = Robolectric.buildActivity(Fenleimingxi.class, intent).setup().get();
        RecyclerView list = pages(screen.findViewById(android.R.id.content), TopicListsTest.goods("5"), 20);
        tapOpensDetail(screen, list, TopicListsTest.goods("5"));
    }

    @Test
    public void douquanVideosPageAndBuyOpensDetail() throws Exception {
        Maixc screen = Robolectric.buildActivity(Maixc.class, shopIntent("DQ")).setup().get();
        RecyclerView list = pages(screen.productList, TopicListsTest.goods(""), 20);
        JSONObject first = BrandListsTest.good(TopicListsTest.goods("").get(0));
        assertEquals("月销" + first.getInt("moth_amount"), BrandListsTest.shown(list, 0, R.id.yuexiao));
        String title = tapRow(list, TopicListsTest.goods(""), v -> true); // opens the pager at that goods and plays its video
        int position = TopicListsTest.goods("").indexOf(title);
        StartTest.await("pager not at the goods", () -> screen.viewPager.isShown() && screen.pageViews.containsKey(position));
        String video = rule.server.baseUrl() + "/video/" + BrandListsTest.idOf(title) + ".mp4";
        StartTest.await("video not handed to the player", () -> {
            android.widget.VideoView player = BrandListsTest.find(screen.pageViews.get(position), android.widget.VideoView.class);
            return player != null && video.equals(shadowOf(player).getVideoPath());
        });
        shadowOf(screen).getNextStartedActivity();
        screen.pageViews.get(position).findViewById(R.id.goumai).performClick();
        Intent detail = StartTest.started(screen);
        assertEquals(okxiangqing.class.getName(), detail.getComponent().getClassName());
        assertEquals(BrandListsTest.idOf(title), new JSONObject(detail.getStringExtra("json2")).getJSONObject("data").getString("item_id"));
    }
}
