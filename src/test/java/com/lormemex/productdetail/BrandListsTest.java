package com.lormemex.productdetail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.net.Uri;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lormemex.lesson.keshi.OkHStext;
import com.lormemex.lesson.keshi.ProductListView2;
import com.lormemex.zsq.net.account.GoodConvertRequest;
import com.lormemex.zsq.net.goods.BrandTabView;
import com.lormemex.zsq.tab.SlidingTabLayout;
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

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

/** Topic lists against the replacement server: first page, paging, tabs, taps. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1600dp")
public class BrandListsTest {
    @Rule public ServerRule rule = new ServerRule();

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
        JSONObject row0 = good(first.get(0)); // its category, publish date (China time) and view count
        String date = java.time.Instant.ofEpochSecond(row0.getLong("create_time")).atOffset(java.time.ZoneOffset.ofHours(8)).toLocalDate().toString();
        assertEquals("女装 | " + date, shown(ScreensTest.firstShownList(root), 0, R.id.xiaobiao));
        assertEquals("浏览：" + row0.getInt("view_count"), shown(ScreensTest.firstShownList(root), 0, R.id.liulan));
        ((Activityldfls) a).tabLayout.getTitleView(4).performClick(); // 数码: category 5
        View page = ((Activityldfls) a).pages.get(4);
        firstAndNextPage(page, titles("goods", "category_id", "5", 20), titles("goods", "category_id", "5", 40));
        String last = titles("goods", "category_id", "5", 40).get(20);
        Intent opened = tap(a, page, last);
        assertEquals(Liulanqi.class.getName(), opened.getComponent().getClassName());
        assertTrue(opened.getStringExtra("url"), opened.getStringExtra("url").endsWith("id=" + idOf(last)));
    }

    static String idOf(String title) throws Exception {
        return good(title).getString("item_id");
    }

    /** The data file's goods of that title. */
    static JSONObject good(String title) throws Exception {
        JSONArray all = StartTest.data("goods");
        for (int i = 0; i < all.length(); i++) if (all.getJSONObject(i).getString("title").equals(title)) return all.getJSONObject(i);
        throw new AssertionError(title);
    }

    /** The text of the view of that id in the row at position of list, once the row is laid out. */
    static String shown(RecyclerView list, int position, int id) throws Exception {
        StartTest.await("row " + position + " not laid out", () -> list.findViewHolderForAdapterPosition(position) != null);
        return ((TextView) list.findViewHolderForAdapterPosition(position).itemView.findViewById(id)).getText().toString();
    }

    /** Values under key of the JSON rows in the data lists of the first list on screen under v. */
    static List<String> listed(View v, String key) throws Exception {
        RecyclerView list = ScreensTest.firstShownList(v);
        List<String> out = new ArrayList<>();
        for (Class<?> c = list == null ? Object.class : list.getAdapter().getClass(); c != RecyclerView.Adapter.class && c != Object.class; c = c.getSuperclass()) {
            for (Field f : c.getDeclaredFields()) {
                if (!List.class.isAssignableFrom(f.getType())) continue;
                f.setAccessible(true);
                for (Object o : (List<?>) f.get(list.getAdapter())) if (o instanceof JSONObject && ((JSONObject) o).has(key)) out.add(((JSONObject) o).getString(key));
            }
        }
        return out;
    }

    /** Awaits the values under key listed on the page (built once the screen's tabs have loaded) to be want. */
    static void awaitListed(Supplier<View> page, String key, List<String> want) throws Exception {
        try {
            StartTest.await("", () -> { try { return listed(page.get(), key).equals(want); } catch (Exception e) { return false; } });
        } catch (AssertionError e) {
            assertEquals(want, listed(page.get(), key));
        }
    }

    /** The pager's current page. */
    static View shownPage(ViewPager pager) {
        for (int i = 0; pager != null && i < pager.getChildCount(); i++) if (pager.getChildAt(i).getLeft() == pager.getCurrentItem() * pager.getWidth()) return pager.getChildAt(i);
        return pager;
    }

    /** The screen a zzbgn:// link with that gn opens through Caotao.openShopByTag. */
    static Intent viaCaotao(String tag) {
        Caotao caotao = Robolectric.buildActivity(Caotao.class, new Intent(Intent.ACTION_VIEW, Uri.parse("zzbgn://open?gn=" + tag))).setup().get();
        return shadowOf(caotao).getNextStartedActivity();
    }

    /** The view of that id with a click listener in the row laid out last in list that has one. */
    static View lastTappable(RecyclerView list, int id) {
        View last = null;
        for (int i = 0; i < list.getChildCount(); i++) {
            View v = list.getChildAt(i).findViewById(id);
            if (v != null && v.hasOnClickListeners()) last = v;
        }
        return last;
    }

    static <T extends View> T find(View v, Class<T> type) {
        if (type.isInstance(v)) return type.cast(v);
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            T t = find(((ViewGroup) v).getChildAt(i), type);
            if (t != null) return t;
        }
        return null;
    }

    static String goodsId(Intent detail) throws Exception {
        assertEquals(okxiangqing.class.getName(), detail.getComponent().getClassName());
        return new JSONObject(detail.getStringExtra("json2")).getJSONObject("data").getString("item_id");
    }

    /**
     * 品牌 (Zhuye page 5, Pinpai): 精选 lists every brand with its goods, a goods tap opens its detail; the 数码 tab lists
     * only category 5's brands and a brand tap opens the brand's page. No next page: the code pages only after a full
     * page (20 shops on 精选, 40 brands a category) and data.json has 6 brands.
     */
    @Test
    public void brands() throws Exception {
        BuyTest.login();
        Pinpai a = Robolectric.buildActivity(Pinpai.class).setup().get();
        awaitListed(() -> a.pageViews.get(0), "name", titles("brands", null, null, 20));
        ScreensTest.firstShownList(a.pageViews.get(0)).getChildAt(0).findViewById(R.id.sq2).performClick();
        StartTest.await("nothing opened", () -> shadowOf(a).peekNextStartedActivity() != null);
        assertEquals(idOf(titles("goods", "brand_id", "1", 2).get(1)), goodsId(shadowOf(a).getNextStartedActivity()));
        a.tabLayout.getTitleView(5).performClick(); // 数码: category 5
        awaitListed(() -> a.pageViews.get(5), "name", titles("brands", "typeId", "5", 40));
        ScreensTest.firstShownList(a.pageViews.get(5)).getChildAt(0).performClick();
        Intent page = shadowOf(a).getNextStartedActivity();
        assertEquals(Liulanqi.class.getName(), page.getComponent().getClassName());
        assertTrue(page.getStringExtra("url"), page.getStringExtra("url").endsWith("/page/brand/5"));
    }

    /**
     * 品牌特卖 (Caotao tag PP, Activitypinpai): 精选 lists every brand, the 数码 tab only category 5's, a brand tap opens
     * the brand's goods. The first-page handler turns paging off (one page of brands), so scrolling loads nothing more.
     * The brand's page (okxiangqingpinpai) shows its goods rows on screen, and a row's tap opens that goods' detail.
     */
    @Test
    public void brandSale() throws Exception {
        BuyTest.login();
        Activitypinpai a = Robolectric.buildActivity(Activitypinpai.class, viaCaotao("PP")).setup().get();
        BrandTabView tabs = a.brandView;
        awaitListed(() -> shownPage(tabs.viewPager), "brandName", titles("brands", null, null, 20));
        RecyclerView brands = ScreensTest.firstShownList(shownPage(tabs.viewPager)); // 拾光's first hot goods card
        StartTest.await("no hot goods card", () -> brands.findViewHolderForAdapterPosition(0) != null);
        View card = brands.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.pinpai1);
        assertEquals(View.VISIBLE, card.getVisibility());
        assertTrue(((TextView) card.findViewById(R.id.biaoti)).getText().toString().endsWith(titles("goods", "brand_id", "1", 1).get(0)));
        find(tabs, SlidingTabLayout.class).getTitleView(5).performClick(); // 数码: category 5
        awaitListed(() -> shownPage(tabs.viewPager), "brandName", titles("brands", "typeId", "5", 20));
        ScreensTest.firstShownList(shownPage(tabs.viewPager)).getChildAt(0).performClick();
        Intent opened = BuyTest.awaitStarted(okxiangqingpinpai.class, a);
        assertEquals("5", opened.getStringExtra("brandId"));
        assertEquals("声动", new JSONObject(opened.getStringExtra("json2")).getString("brandName"));
        okxiangqingpinpai b = Robolectric.buildActivity(okxiangqingpinpai.class, opened).setup().get();
        List<String> goods = titles("goods", "brand_id", "5", 20);
        awaitListed(() -> b.recyclerView, "title", goods);
        Rect shown = new Rect();
        Supplier<View> row = () -> { RecyclerView.ViewHolder h = b.recyclerView.findViewHolderForAdapterPosition(b.adapter.topItems.size()); return h == null ? null : h.itemView; };
        StartTest.await("first goods row not on screen", () -> row.get() != null && row.get().getHeight() > 0 && row.get().getGlobalVisibleRect(shown));
        row.get().findViewById(R.id.view1).performClick();
        assertEquals(idOf(goods.get(0)), goodsId(BuyTest.awaitStarted(okxiangqing.class, b)));
    }

    /** 99%金币抵扣 (Caotao tag TJDH, Taojinbigou): the 20:00 slot lists category 5, its next page on scroll, a tap opens the goods. */
    @Test
    public void coinExchange() throws Exception {
        BuyTest.login();
        Taojinbigou a = Robolectric.buildActivity(Taojinbigou.class, viaCaotao("TJDH")).setup().get();
        a.recyclerView.scrollToPosition(a.adapter.getItemCount() - 1); // past the banners to the time-slot row
        StartTest.await("no time slots", () -> find(a.recyclerView, OkHStext.class) != null);
        click(a.recyclerView, "20:00");
        StartTest.await("20:00 not selected", () -> ((ProductListView2) a.adapter.getCurrentPage()).url.equals("5"));
        View page = a.adapter.getCurrentPage();
        List<String> all = titles("goods", "category_id", "5", 40);
        awaitTitles(page, all.subList(0, 20));
        JSONObject row0 = good(all.get(0)); // coin_rate % of the price after coupon paid in coins, 100 a yuan
        long cents = Math.round(row0.getDouble("price_last_coupon") * 100), coins = cents * row0.getInt("coin_rate") / 100;
        RecyclerView list = ScreensTest.firstShownList(page);
        assertEquals(String.format(java.util.Locale.ROOT, "%.2f", (cents - coins) / 100.0), shown(list, 0, R.id.xianjia));
        assertEquals("+" + coins + "[淘金币]", shown(list, 0, R.id.jinbi));
        assertEquals("淘金币抵" + row0.getInt("coin_rate") + "%", shown(list, 0, R.id.duihuan));
        firstAndNextPage(page, all.subList(0, 20), all);
        Intent opened = tap(a, page, all.get(20));
        assertEquals(idOf(all.get(20)), goodsId(opened));
    }

    /** 团队精选 (Ziwo, 我的): the signed-in user's share records, newest first, the next page on scroll, 领券 opens the goods. */
    @Test
    public void ownShares() throws Exception {
        BuyTest.login();
        JSONArray goods = StartTest.data("goods");
        List<String> shared = new ArrayList<>();
        for (int i = 0; i < 21; i++) {
            JSONObject g = goods.getJSONObject(i);
            boolean[] done = {false};
            new GoodConvertRequest(RuntimeEnvironment.getApplication(), "item_id=" + g.getString("item_id"), "", (r, c) -> done[0] = true);
            StartTest.await("no share", () -> done[0]);
            shared.add(0, g.getString("title"));
        }
        Ziwo a = Robolectric.buildActivity(Ziwo.class).setup().get();
        View root = a.findViewById(android.R.id.content);
        firstAndNextPage(root, shared.subList(0, 20), shared);
        RecyclerView list = ScreensTest.firstShownList(root);
        list.scrollToPosition(list.getAdapter().getItemCount() - 2); // the last share, above the footer
        StartTest.await("no 领券", () -> lastTappable(list, R.id.lingquan) != null);
        lastTappable(list, R.id.lingquan).performClick();
        StartTest.await("nothing opened", () -> shadowOf(a).peekNextStartedActivity() != null);
        assertEquals(idOf(shared.get(20)), goodsId(shadowOf(a).getNextStartedActivity()));
    }
}
