package com.lormemex.productdetail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.lormemex.zzb.R;
import com.ok.xsfanyexiaoguo.JazzyViewPager;
import com.selveren.goods.Leitab;
import com.selveren.goods.Pinduoduoyh;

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

/** Pinduoduoyh (the PDD coupon screen, link zzbgn://?gn=PDD): category tabs, its search (Sousuo's 拼多多 page, paged by 20) and the detail. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1600dp")
public class PinduoduoTest {
    @Rule public ServerRule rule = new ServerRule();

    @Before
    public void setUp() throws Exception {
        ProfileWithdrawTest.signIn();
    }

    /** Opens the link as the system delivers it to Caotao and builds the screen it starts. */
    static Pinduoduoyh open() throws Exception {
        Caotao router = Robolectric.buildActivity(Caotao.class, new Intent(Intent.ACTION_VIEW, Uri.parse("zzbgn://?gn=PDD"))).setup().get();
        Intent started = shadowOf(router).getNextStartedActivity();
        assertEquals(Pinduoduoyh.class.getName(), started.getComponent().getClassName());
        Pinduoduoyh pdd = Robolectric.buildActivity(Pinduoduoyh.class, started).setup().get();
        StartTest.await("no category tabs", () -> SearchPagesTest.find(pdd.getWindow().getDecorView(), "数码") != null);
        return pdd;
    }

    /** 女装's second goods once shared its id with a JD goods: its tap opens its own detail. */
    @Test
    public void categoryTabListsOnlyItsPddGoodsAndATapOpensTheirDetail() throws Exception {
        Pinduoduoyh pdd = open();
        List<String> want = new ArrayList<>();
        JSONArray all = StartTest.data("goods");
        for (int i = 0; i < all.length(); i++) {
            JSONObject g = all.getJSONObject(i);
            if (g.getString("platform").equals("pdd") && g.getInt("category_id") == 1) want.add(g.getString("title"));
        }
        SearchPagesTest.tap(pdd.getWindow().getDecorView(), "女装");
        JazzyViewPager pager = (JazzyViewPager) ((ViewGroup) pdd.findViewById(R.id.root)).getChildAt(0);
        View page = pager.findViewFromObject(pager.getCurrentItem());
        StartTest.await("tab does not list its PDD goods alone", () -> want.equals(StartTest.listedTitles(page)));

        RecyclerView list = ScreensTest.firstShownList(page);
        list.scrollToPosition(2); // row 0 holds the filter bar
        StartTest.await("second goods not laid out", () -> list.findViewHolderForAdapterPosition(2) != null);
        list.findViewHolderForAdapterPosition(2).itemView.performClick();
        Intent detail = StartTest.started(pdd);
        assertEquals(okxiangqingpdd.class.getName(), detail.getComponent().getClassName());
        okxiangqingpdd d = Robolectric.buildActivity(okxiangqingpdd.class, detail).setup().get();
        assertTrue(DetailTest.text(d.titleTv2), DetailTest.text(d.titleTv2).endsWith(want.get(1)));
    }

    /** 筛选's 价格区间 with only a lowest price keeps it as the lower bound, with no highest price. */
    @Test
    public void priceRangeWithOnlyALowestPriceFiltersFromItUp() throws Exception {
        View screen = open().getWindow().getDecorView();
        SearchPagesTest.tap(screen, "筛选"); // the shown page's floating bar (tab) opens 价格区间
        Leitab tabs = (Leitab) JingdongTest.shown(screen).findViewById(R.id.tab);
        tabs.priceDialog.minPriceEdit.setText("10");
        tabs.priceDialog.button2.performClick();
        assertEquals("&price_start=10.00&price_end=0.00", tabs.priceFilter);
    }

    @Test
    public void searchListsTheMatchingPddGoodsAndScrollingAppendsTheNextPage() throws Exception {
        Pinduoduoyh pdd = open();
        pdd.findViewById(R.id.gengduo).performClick();
        Sousuo sousuo = Robolectric.buildActivity(Sousuo.class, StartTest.started(pdd)).setup().get();
        sousuo.searchInput.setText("多多");
        sousuo.moreButton.performClick();
        View page = sousuo.pages.get(3);
        SearchPagesTest.awaitList(page, SearchPagesTest.goods("多多", "pdd", null, true, 0, 1e9));
        RecyclerView list = ScreensTest.firstShownList(page);
        list.smoothScrollToPosition(list.getAdapter().getItemCount() - 1);
        SearchPagesTest.awaitList(page, SearchPagesTest.goods(40, "多多", "pdd", null, true, 0, 1e9));
    }
}
