package com.lormemex.productdetail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lormemex.zsq.net.account.UserSession;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Set;
import java.util.TreeSet;

/** Detail links (zzbsp, zzbspjd, zzbsppdd) through the router Caotao into the Taobao, JD and PDD detail screens. */
@RunWith(RobolectricTestRunner.class)
public class DetailTest {
    @Rule public ServerRule rule = new ServerRule();

    @Before
    public void setUp() throws Exception {
        ProfileWithdrawTest.signIn(); // class 2 seed account
    }

    /** Delivers the link to Caotao as the system would (its intent filter must take it) and builds the detail screen it starts. */
    static <T extends Activity> T open(String link, Class<T> screen) throws Exception {
        Intent view = new Intent(Intent.ACTION_VIEW, Uri.parse(link)).addCategory(Intent.CATEGORY_BROWSABLE);
        ResolveInfo target = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(view, 0);
        assertEquals(Caotao.class.getName(), target == null ? null : target.activityInfo.name);
        Caotao router = Robolectric.buildActivity(Caotao.class, view).setup().get();
        return StartTest.startedScreen(router, screen);
    }

    static String text(TextView v) {
        return v.getText().toString();
    }

    @Test
    public void taobaoLinkShowsTitleCouponAndCommissionWithTheNextGrade() throws Exception {
        okxiangqing d = open("zzbsp://?spid=600000001013&yhjd=act1", okxiangqing.class);
        assertTrue(text(d.itemTitleText), text(d.itemTitleText).endsWith("拾光连衣裙"));
        assertEquals("¥5优惠券", text(d.couponAmountText));
        assertEquals("¥4.22", text(d.commissionTextView));
        // class 2 (above 1): the next grade's commission (server: 1.5 x 4.22) and the estimate
        assertEquals(2, d.tagsFlow.getChildCount());
        assertEquals("升级高级会员可赚佣金：6.33", text((TextView) d.tagsFlow.getChildAt(0)));
        assertEquals("预估佣金：4.22", text((TextView) d.tagsFlow.getChildAt(1)));
    }

    @Test
    public void classOneUserSeesNoGradeCommission() throws Exception {
        JSONObject session = UserSession.getUserJson();
        session.getJSONObject("user").put("class", 1);
        UserSession.saveUser(session.toString());
        okxiangqing d = open("zzbsp://?spid=600000001013", okxiangqing.class);
        assertEquals("¥4.22", text(d.commissionTextView));
        assertEquals(0, d.tagsFlow.getChildCount());
    }

    @Test
    public void shopCouponsOfTheDetailListTheSellersGoods() throws Exception {
        okxiangqing d = open("zzbsp://?spid=600000001013", okxiangqing.class);
        StartTest.await("no shop entry", () -> d.couponLinkBg.getVisibility() == View.VISIBLE);
        d.couponLinkBg.performClick();
        Intent started = shadowOf(d).getNextStartedActivity();
        Dianpuyouhui shop = Robolectric.buildActivity(Dianpuyouhui.class, started).setup().get();
        Set<String> expected = new TreeSet<>();
        JSONArray goods = StartTest.data("goods");
        for (int i = 0; i < goods.length(); i++) {
            if (goods.getJSONObject(i).getString("seller_id").equals("3011")) expected.add(goods.getJSONObject(i).getString("title"));
        }
        StartTest.await("shop goods not " + expected, () -> new TreeSet<>(StartTest.listedTitles(shop.recyclerView)).equals(expected));
    }

    /** The first goods of the data file on that platform that carries that field. */
    static JSONObject goodsWith(String platform, String field) throws Exception {
        JSONArray goods = StartTest.data("goods");
        for (int i = 0; ; i++) {
            if (goods.getJSONObject(i).has(field) && goods.getJSONObject(i).getString("platform").equals(platform)) return goods.getJSONObject(i);
        }
    }

    @Test
    public void taobaoDetailShowsItsShopAndReviewCountAndTheShopEntryNamesTheShop() throws Exception {
        JSONObject goods = goodsWith("tb", "rates");
        String shop = goods.getString("shop_name");
        okxiangqing d = open("zzbsp://?spid=" + goods.getString("item_id"), okxiangqing.class);
        StartTest.await("no shop from the detail data", () -> text(d.shopTitleText).equals(shop));
        assertEquals("宝贝评论(" + goods.getJSONArray("rates").length() + ")", text(d.reviewCountText));
        assertEquals(goods.getJSONArray("rates").getJSONObject(0).getJSONArray("tags").getString(0), text((TextView) d.tagFlowLayout.getChildAt(0))); // the first keyword
        d.couponLinkBg.performClick();
        Dianpuyouhui page = Robolectric.buildActivity(Dianpuyouhui.class, shadowOf(d).getNextStartedActivity()).setup().get();
        ViewGroup root = (ViewGroup) ((ViewGroup) page.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals("<  " + shop, text((TextView) root.getChildAt(0)));
    }

    /** The countdown's ticks read the wall clock (DateUtil), so its digits move as the looper runs them. */
    @Test
    public void pddGoodsOnSaleShowsARunningCountdown() throws Exception {
        okxiangqingpdd d = open("zzbsppdd://?spid=" + goodsWith("pdd", "sale_end").getString("item_id"), okxiangqingpdd.class);
        StartTest.await("no sale", () -> d.jhsLayout.getVisibility() == View.VISIBLE && !text(d.msTv).isEmpty());
        String first = text(d.hourTv) + text(d.minuteTv) + text(d.secondTv) + text(d.msTv);
        StartTest.await("countdown stands at " + first, () -> !(text(d.hourTv) + text(d.minuteTv) + text(d.secondTv) + text(d.msTv)).equals(first));
    }

    @Test
    public void modeTwoLinkOpensTheRecommendationScreenWithTheFinalPriceAndShop() throws Exception {
        okxiangqingtj d = open("zzbsp://?spid=600000001013&ms=2", okxiangqingtj.class);
        assertEquals("拾光连衣裙", text(d.productTitle));
        assertEquals("¥52.8", text(d.priceView));
        assertEquals("拾光旗舰店", text(d.shopNameView));
        d.recyclerView.scrollBy(0, d.itemWidth / 2); // half the header picture: the title bar half shows
        assertEquals(127, d.titleBar.getBackground().getAlpha());
    }

    @Test
    public void withoutSessionTheDetailLoaderOpensLoginInANewTask() throws Exception {
        UserSession.saveUser("");
        Robolectric.buildActivity(Caotao.class, new Intent(Intent.ACTION_VIEW, Uri.parse("zzbsp://?spid=600000001013"))).setup();
        Intent login = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Denglu.class.getName(), login.getComponent().getClassName());
        assertTrue((login.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0); // started from the application context
    }

    @Test
    public void jdLinkShowsTitleAndCoupon() throws Exception {
        okxiangqingjd d = open("zzbspjd://?spid=600000042546", okxiangqingjd.class);
        assertTrue(text(d.goodTitleText), text(d.goodTitleText).endsWith("声动降噪耳机"));
        assertEquals("¥50优惠券", text(d.couponAmountText));
    }

    @Test
    public void pddLinkShowsTitleCouponAndTheShopOfItsPage() throws Exception {
        okxiangqingpdd d = open("zzbsppdd://?spid=600000007091", okxiangqingpdd.class);
        assertTrue(text(d.titleTv2), text(d.titleTv2).endsWith("拾光卫衣女款"));
        assertEquals("¥10元优惠券", text(d.couponAmountTv));
        StartTest.await("no shop name from the goods page", () -> text(d.shopNameTv).equals("拾光旗舰店"));
    }
}
