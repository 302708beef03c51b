/*
 * Builds a screen with a single tab, and all of its setup runs once from the constructor through
 * initViews. initViews inflates a layout and wires the search and retry buttons. It pads a view
 * for a transparent status bar and fills one oku4e3bu9875 page with three hard-coded JSON items
 * before calling its loadData. That page goes into the pages list, which CouponPagerAdapter serves
 * to a JazzyViewPager; a SlidingTabLayout is then bound to the pager with the titles in tabTitles.
 * onShow and onHide do nothing.
 */
package com.lormemex.lesson.keshi;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.support.v4.view.PagerAdapter;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lormemex.productdetail.StatusBarHelper;
import com.lormemex.zsq.net.account.ThemeConfig;
import com.lormemex.zsq.tab.SlidingTabLayout;
import com.lormemex.zzb.R;
import com.ok.xsfanyexiaoguo.JazzyViewPager;
import com.ok.xsfanyexiaoguo.OutlineContainer;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class oku627eu5238u4e3bu9875 extends LinearLayout {

    public oku627eu5238u4e3bu9875(Context context) {
        super(context);
        // Field initializers such as tabTitles and currentIndex have already run by this point, so
        // initViews can read them; fields without initializers are still null until initViews
        // assigns them.
        this.initViews();
    }
    public void onShow() {
    }
    public void onHide() {
    }
    View rootView;
    public JazzyViewPager viewPager;
    StatusBarHelper statusBarHelper;
    private void initViews() {
        //加载主界面内容
        rootView = LayoutInflater.from(getContext()).inflate(R.layout.view_xianbaozhu, null, false);
        addView(rootView, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        retryButton = rootView.findViewById(R.id.fanding);
        searchButton = rootView.findViewById(R.id.sousuo);//搜索按钮
        searchButton.setOnClickListener(new SearchClickListener3(this));
        ((ImageView) rootView.findViewById(R.id.sousuo_img)).setColorFilter(Color.parseColor("#666666"));
//        初始化状态栏
        statusBarHelper = new StatusBarHelper((Activity)getContext());
        statusBarHelper.padViewForStatusBarTransparent(Color.parseColor("#00000000"), rootView.findViewById(R.id.chenjin));

        retryButton.setOnClickListener(new RetryClickListener(this));
        LinearLayout tabsLayout = (LinearLayout) rootView.findViewById(R.id.tabs);
        TextView titleView = (TextView) rootView.findViewById(R.id.biaoti);
        titleView.setVisibility(View.GONE);
        LinearLayout root = (LinearLayout) findViewById(R.id.root);
        viewPager = new JazzyViewPager(getContext());
        // This replaces the list created by the field initializer; the adapter reads only this new
        // list.
        pages = new ArrayList<>();
        // The first item holds type 2, a name that is itself a JSON string, and an "ads" array of
        // five entries. Each entry has a name (a JSON string with a biaoti title), jump_url,
        // jump_type and img_url; the first four use jump_type 1 with URLs and the fifth uses
        // jump_type 0.
        JSONObject item = new JSONObject();
        try {
            item.put("type",2);
            item.put("name","{\"bt\":\"圆形图标\",\"ys3\":\"FFFFFF\",\"ys2\":\"FFFFFF\",\"nbzuo\":0,\"nbyou\":0,\"nbshang\":0,\"nbxia\":0,\"yjshang\":0,\"yjxia\":0}");
            JSONArray subData = new JSONArray();
            JSONObject sub1 = new JSONObject();
            sub1.put("name","{\"biaoti\":\"疯抢排行\"}");
            sub1.put("jump_url","https://h5.shop.example/beer_skittle.html?isHead=false&title=吃喝玩乐");
            sub1.put("jump_type",1);
            sub1.put("img_url","http://app.shop.example/static/20200212/15814747909975e4363e6f365e.png");

            JSONObject sub2 = new JSONObject();
            sub2.put("name","{\"biaoti\":\"天猫超市\"}");
            sub2.put("jump_url","https://h5.shop.example/pinpai/tianmaoChaoshi?isHead=false&title=天猫超市");
            sub2.put("jump_type",1);
            sub2.put("img_url","http://app.shop.example/static/20200212/15814747989985e4363eef3a65.png");

            JSONObject sub3 = new JSONObject();
            sub3.put("name","{\"biaoti\":\"热销榜单\"}");
            sub3.put("jump_url","https://h5.shop.example/pinpai/real_time?isHead=false&title=热销榜单");
            sub3.put("jump_type",1);
            sub3.put("img_url","http://app.shop.example/static/20200212/15814748056805e4363f5a6056.png");

            JSONObject sub4 = new JSONObject();
            sub4.put("name","{\"biaoti\":\"好货精选\"}");
            sub4.put("jump_url","https://h5.shop.example/pinpai/daily?isHead=false&title=好货精选");
            sub4.put("jump_type",1);
            sub4.put("img_url","http://app.shop.example/static/20200212/15814748151195e4363ff1d1c6.png");

            JSONObject sub5 = new JSONObject();
            sub5.put("name","{\"biaoti\":\"支付宝红包\"}");
            sub5.put("jump_url","ZFB");
            sub5.put("jump_type",0);
            sub5.put("img_url","http://app.shop.example/static/20200212/15814747607835e4363c8bf4ce.png");

            subData.put(sub1);
            subData.put(sub2);
            subData.put(sub3);
            subData.put(sub4);
            subData.put(sub5);
            item.put("ads",subData);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The three items are added before loadData is called, so they are already in dataList
        // when it runs.
        couponPage = new oku4e3bu9875(getContext(), null);
        couponPage.adapter.dataList.add(item);
        JSONObject item2 = new JSONObject();
        try {
            item2.put("hunhe",-18);
            couponPage.adapter.dataList.add(item2);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        JSONObject item3 = new JSONObject();
        try {
            item3.put("hunhe",-12);
            couponPage.adapter.dataList.add(item3);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Both flags are set before loadData so that call sees them.
        couponPage.adapter.loggedInMode = true;
        couponPage.showHeader = true;
        pages.add(couponPage);//首页
        couponPage.loadData();
        // The pages list must be complete before the adapter is attached, because getCount reads
        // its size.
        pagerAdapter = new CouponPagerAdapter();
        viewPager.setAdapter(pagerAdapter);
        tabLayout = (SlidingTabLayout) LinearLayout.inflate(getContext(), R.layout.layout_tab_bj, null);
        tabLayout.setOnTabSelectListener(new TabSelectListener2(this));
        Typeface fontFace = Typeface.createFromAsset(getContext().getAssets(), "BigYoungBoldGB.TTF");
        tabLayout.setTabSpaceEqual(false);
        tabLayout.setIndicatorColor(ThemeConfig.getTextColor());
        tabLayout.setTextSelectColor(ThemeConfig.getTextColor());
        tabLayout.setTextUnselectColor(ThemeConfig.getSecondaryColor());
        tabLayout.setTypeface(fontFace);
        tabLayout.setTextsize(14);
        tabLayout.setTextSelectsize(18);
        tabLayout.setIndicatorGravity(Gravity.BOTTOM);
        setTabWidthMatch(true);
        tabLayout.a(viewPager, tabTitles);
        tabsLayout.addView(tabLayout, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        LayoutParams viewParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, 1);
        root.addView(viewPager, viewParams);
        viewPager.setCurrentItem(0);
    }
    View retryButton;
    View searchButton;//搜索按钮
    SlidingTabLayout tabLayout;

    /**
     * Resizes the tab strip's first child, which is cast to LinearLayout and must have FrameLayout
     * params. With match true its width becomes -1 (MATCH_PARENT); with false it becomes -2
     * (WRAP_CONTENT); the height is always MATCH_PARENT. Any failure, such as a wrong child type
     * or a missing child, is printed and ignored.
     */
    public void setTabWidthMatch(boolean match) {
        try {
            LinearLayout childAt = (LinearLayout) tabLayout.getChildAt(0);
            childAt.setGravity(Gravity.CENTER);
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) childAt.getLayoutParams();
            if (match) {
                layoutParams.width = -1;
            } else {
                layoutParams.width = -2;
            }
            layoutParams.height = -1;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public int currentIndex = 0;
    /**
     * Replaced in initViews before any use.
     */
    ArrayList<View> pages = new ArrayList<>();
    String[] tabTitles = {"找券"};
    oku4e3bu9875 couponPage;

    private class CouponPagerAdapter extends PagerAdapter{

        /**
         * The page view itself is returned as the key object, so isViewFromObject compares keys
         * against page views. Views are kept in pages and reused, so a position always maps to the
         * same view.
         */
        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View child = pages.get(position);
            container.addView(child, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
            viewPager.a(child, position);
            return child;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // The view is removed from the container but stays in pages, so a later
            // instantiateItem adds the same instance back.
            container.removeView(viewPager.a(position));
        }

        @Override
        public int getCount() {
            return pages.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // When the pager's child is an OutlineContainer, the page view is taken to be its
            // first child. Otherwise the child is compared with the key directly.
            if (view instanceof OutlineContainer) {
                return ((OutlineContainer) view).getChildAt(0) == object;
            } else {
                return view == object;
            }
        }
    }

    CouponPagerAdapter pagerAdapter;
}
