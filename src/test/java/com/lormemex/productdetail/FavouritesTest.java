package com.lormemex.productdetail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import com.lormemex.lesson.keshi.FavoriteView;
import com.lormemex.zzb.R;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Favourites and footprints (Wodeshouchang, opened from the 我的 panel's 收藏 / 足迹 cards) of goods seen on their detail screens. */
@RunWith(RobolectricTestRunner.class)
public class FavouritesTest {
    @Rule public ServerRule rule = new ServerRule();

    @Before
    public void setUp() throws Exception {
        ProfileWithdrawTest.signIn();
    }

    /** Taps the 我的 panel's card of that label and builds the Wodeshouchang it starts. */
    static Wodeshouchang openFromMine(Zhuye zhuye, String card) {
        GridView grid = zhuye.myPanel.findViewById(R.id.fragment_mine_new_selectGv);
        for (int i = 0; i < grid.getChildCount(); i++) {
            List<String> texts = new ArrayList<>();
            StartTest.collectTexts(grid.getChildAt(i), texts);
            if (texts.contains(card)) grid.performItemClick(grid.getChildAt(i), i, 0);
        }
        return Robolectric.buildActivity(Wodeshouchang.class, shadowOf(zhuye).getNextStartedActivity()).setup().get();
    }

    static List<String> ids(FavoriteView page) {
        List<String> ids = new ArrayList<>();
        for (int i = 0; i < page.adapter.goodsList.size(); i++) ids.add(page.adapter.getGoodsId(i));
        return ids;
    }

    static RecyclerView list(View v) {
        if (v instanceof RecyclerView) return (RecyclerView) v;
        RecyclerView found = null;
        for (int i = 0; found == null && v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) found = list(((ViewGroup) v).getChildAt(i));
        return found;
    }

    @Test
    public void favouritesListedAndDeletedInEditModeAndViewedGoodsAreFootprints() throws Exception {
        okxiangqing tb = DetailTest.open("zzbsp://?spid=600000001013", okxiangqing.class);
        tb.favIcon.performClick();
        okxiangqingjd jd = DetailTest.open("zzbspjd://?spid=600000042546", okxiangqingjd.class);
        jd.favIcon.performClick();

        Zhuye zhuye = Robolectric.buildActivity(Zhuye.class).setup().get();
        zhuye.switchPage(2);
        shadowOf(Looper.getMainLooper()).idle();
        Wodeshouchang w = openFromMine(zhuye, "收藏");
        StartTest.await("favourites " + ids(w.favoriteFragment), () -> ids(w.favoriteFragment).equals(Arrays.asList(jd.goodId, tb.itemId)));

        w.moreButton.performClick(); // edit mode
        StartTest.await("favourites not laid out", () -> list(w.favoriteFragment).findViewHolderForAdapterPosition(0) != null);
        list(w.favoriteFragment).findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.rowFG).performClick();
        assertEquals(Arrays.asList(jd.goodId), new ArrayList<>(w.favoriteFragment.adapter.selectedIds.keySet()));
        w.deleteBar.findViewById(R.id.xuanzecaozuo4).performClick(); // 删除
        assertEquals(Arrays.asList(tb.itemId), ids(w.favoriteFragment));

        Wodeshouchang again = openFromMine(zhuye, "足迹");
        assertEquals(1, again.pager.getCurrentItem());
        StartTest.await("footprints " + ids(again.footprintFragment), () -> ids(again.footprintFragment).equals(Arrays.asList(jd.goodId, tb.itemId)));
        assertEquals(Arrays.asList(tb.itemId), ids(again.favoriteFragment));
        again.moreButton.performClick(); // edit mode of the tab shown
        assertTrue(again.footprintFragment.adapter.selectionMode && !again.favoriteFragment.adapter.selectionMode);
    }

    /**
     * 购物车查券 (Gouwuchacj): the Taobao user's cart, then on their tabs the favourites and the footprints, each goods
     * with its price after coupon from the app's server.
     */
    @Test
    @org.robolectric.annotation.Config(qualifiers = "h1600dp")
    public void taobaoCartFavouritesAndFootprintsWithTheirCoupons() throws Exception {
        org.json.JSONObject user = new org.json.JSONObject(new String(java.nio.file.Files.readAllBytes(
                java.nio.file.Paths.get("stubs/server/data.json")), "UTF-8")).getJSONObject("taobao_user");
        Gouwuchacj cart = Robolectric.buildActivity(Gouwuchacj.class).setup().get();
        String[] lists = {"cart", "favorites", "footprints"};
        for (int tab = 0; tab < lists.length; tab++) {
            if (tab > 0) TopicListsTest.tapTab(cart.tabLayout, tab);
            View page = cart.pages.get(tab);
            for (int i = 0; i < user.getJSONArray(lists[tab]).length(); i++) {
                org.json.JSONObject goods = goodsWithId(user.getJSONArray(lists[tab]).getString(i));
                String title = goods.getString("title"), price = String.valueOf(goods.getDouble("price_last_coupon"));
                StartTest.await(lists[tab] + " lacks " + title + " at " + price, () -> {
                    List<String> texts = new ArrayList<>();
                    StartTest.collectTexts(page, texts);
                    int at = -1;
                    for (int k = 0; k < texts.size(); k++) if (texts.get(k).endsWith(title)) at = k;
                    return at >= 0 && texts.subList(at, texts.size()).contains(price);
                });
            }
        }
    }

    static org.json.JSONObject goodsWithId(String id) throws Exception {
        org.json.JSONArray goods = StartTest.data("goods");
        for (int i = 0; i < goods.length(); i++) if (goods.getJSONObject(i).getString("item_id").equals(id)) return goods.getJSONObject(i);
        throw new AssertionError(id);
    }
}
