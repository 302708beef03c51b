/*
 * Shows a brand page: an 80dp, four-span grid of shops at the top, filled by ShopAdapter and the
 * BrandListRequest started in onCreate, and below it a tab strip bound to a JazzyViewPager with
 * one category page per entry in brandNames. onCreate builds the header grid, shows the loading
 * dialog and creates both network requests. refreshView builds the category pages into pageViews,
 * which BrandPagerAdapter serves by position, and binds the tabs to the pager. pageViews and
 * itemList are filled in the same order, so the index of each matches the tab index. The page
 * registers itself in ActivityStack under pageTag and removes that tag in finish and onDestroy.
 */
package com.lormemex.productdetail;

import android.graphics.Color;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.PagerAdapter;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.common.util.DensityUtil;
import com.lormemex.lesson.keshi.oku54c1u724cu7c7bu522b;
import com.lormemex.zsq.net.account.BrandCatesRequest;
import com.lormemex.zsq.net.account.BrandListRequest;
import com.app.shipei.ShopAdapter;
import com.app.shipei.SpanGridLayoutManager;
import com.lormemex.zsq.tab.SlidingTabLayout;
import com.lormemex.zzb.R;
import com.ok.xsfanyexiaoguo.JazzyViewPager;
import com.ok.xsfanyexiaoguo.OutlineContainer;

import java.util.ArrayList;
import java.util.List;

/**
 * 品牌页面
 * 类型筛选标签 + 品牌列表
 */
public class Pinpai extends AppCompatActivity {

    // ========== 数据 ==========
    List<oku54c1u724cu7c7bu522b> itemList;
    boolean enabled = true;
    String pageTag = "";

    // ========== UI 组件 ==========
    LinearLayout rootContainer;
    public JazzyViewPager viewPager;
    LinearLayout tabContainer;
    SlidingTabLayout tabLayout;
    CoordinatorLayout contentLayout;
    AppBarLayout appBar;
    View appBarView;
    LinearLayout headerContainer;
    RecyclerView recyclerView;

    // ========== 适配器 ==========
    ShopAdapter shopAdapter;
    SpanGridLayoutManager gridLayoutManager;
    BrandPagerAdapter pagerAdapter;

    // ========== 网络 ==========
    BrandListRequest brandRequest;
    BrandCatesRequest requestTask;
    /**
     * Starts empty so that the adapter reports 0 pages until refreshView replaces this list.
     */
    ArrayList<View> pageViews = new ArrayList<>();
    boolean expanded = true;

    // ========== 对话框 ==========
    LoadingDialog loadingDialog;

    int selectedIndex;

    // ========== 品牌类型标签 ==========
    String[] brandNames = {"全部", "女装", "男装", "内衣配饰", "母婴玩具",
            "美妆个护", "食品保健", "居家生活", "鞋品箱包", "运动户外",
            "文体车品", "数码家电"};
    /**
     * Runs parallel to brandNames: refreshView reads brandIds[i] for every i in brandNames, so
     * both arrays must stay the same length (12). The tab "全部" pairs with the empty id.
     */
    String[] brandIds = {"", "1", "2", "3", "4", "5",
            "6", "7", "8", "9", "10", "11"};

    // ========== 内部适配器 ==========
    private class BrandPagerAdapter extends PagerAdapter {

        /**
         * Adds the page at full size and records it with setObjectForPosition so that destroyItem
         * can find it again by position.
         */
        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View child = pageViews.get(position);
            container.addView(child, ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);
            viewPager.setObjectForPosition(child, position);
            return child;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Removes the view that the pager has recorded for this position rather than the
            // object argument.
            container.removeView(viewPager.findViewFromObject(position));
        }

        @Override
        public int getCount() {
            return pageViews.size();
        }

        /**
         * When the view is an OutlineContainer, the page object is its first child; otherwise the
         * view itself is the page object.
         */
        @Override
        public boolean isViewFromObject(View view, Object object) {
            if (view instanceof OutlineContainer) {
                return ((OutlineContainer) view).getChildAt(0) == object;
            } else {
                return view == object;
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ActivityStack.getInstance().removeActivity(pageTag);
    }

    @Override
    public void finish() {
        super.finish();
        ActivityStack.getInstance().removeActivity(pageTag);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        try {
            return super.dispatchTouchEvent(ev);
        } catch (Exception e) {
            return false;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The same tag string is passed to removeActivity in finish and onDestroy.
        pageTag = "Sousuo" + ActivityStack.getInstance().lastAddTime;
        ActivityStack.getInstance().addActivity(pageTag, this);
        setContentView(R.layout.jingdong_th2);

        contentLayout = (CoordinatorLayout) findViewById(R.id.main_content);
        headerContainer = (LinearLayout) findViewById(R.id.zhongjin);
        appBar = (AppBarLayout) findViewById(R.id.appbar);
        appBarView = findViewById(R.id.appbar);

        appBar.addOnOffsetChangedListener(new AppBarStateListener(this));

        TextView titleText = (TextView) findViewById(R.id.biaotiss);
        titleText.setText("精选品牌");

        // The grid is created in code and inserted at index 0 of headerContainer, at a fixed
        // height of 80dp.
        recyclerView = new RecyclerView(this);
        headerContainer.addView(recyclerView, 0, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, DensityUtil.dpToPx(80)));
        // If the item animator is not a SimpleItemAnimator, the cast fails and the error is only
        // printed, which leaves change animations as they were.
        try {
            ((android.support.v7.widget.SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The grid has four spans per row, and the span size of each item comes from
        // GridSpanSizeLookup2.
        gridLayoutManager = new SpanGridLayoutManager(this, 4);
        recyclerView.setLayoutManager(gridLayoutManager);
        gridLayoutManager.setSpanSizeLookup(new GridSpanSizeLookup2(this));

        shopAdapter = new ShopAdapter(this, "666");
        shopAdapter.setHasMore(false);
        recyclerView.setAdapter(shopAdapter);

        ImageView backButton = (ImageView) findViewById(R.id.houtui);
        backButton.setColorFilter(Color.BLACK);
        backButton.setOnClickListener(new BackClickListener3(this));

        ImageView moreButton = (ImageView) findViewById(R.id.gengduo);
        // INVISIBLE keeps the button's layout space and its click listener, but it cannot be seen.
        moreButton.setVisibility(View.INVISIBLE);
        moreButton.setColorFilter(ContextCompat.getColor(this, R.color.fenggezhuse2));
        moreButton.setOnClickListener(new SearchClickListener2(this));

        loadingDialog = new LoadingDialog(this);
        loadingDialog.show();

        // Only the category request is constructed here, while brandRequest below is also told to
        // load its first page.
        requestTask = new BrandCatesRequest(new BrandNamesCallback(this));
        brandRequest = new BrandListRequest("666", new ShopListCallback(this));
        brandRequest.loadFirstPage();
    }

    /**
     * Builds a new pager, new pageViews and new itemList on each call, adding the tab strip and
     * pager into the layout containers.
     */
    final void refreshView() {
        tabContainer = (LinearLayout) findViewById(R.id.tab);
        rootContainer = (LinearLayout) findViewById(R.id.root);
        viewPager = new JazzyViewPager(this);
        pageViews = new ArrayList<>();
        itemList = new ArrayList<>();

        // Each category gets one page: a LinearLayout that wraps a category view created with that
        // category's id. itemList.get(i) is the view inside pageViews.get(i).
        for (int i = 0; i < brandNames.length; i++) {
            LinearLayout itemContainer = new LinearLayout(this);
            oku54c1u724cu7c7bu522b categoryView = new oku54c1u724cu7c7bu522b(this, brandIds[i]);
            itemContainer.addView(categoryView, ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);
            itemList.add(categoryView);
            pageViews.add(itemContainer);
        }
        // Only the first category, "全部", is refreshed here; the other pages are not refreshed by
        // this method.
        itemList.get(0).refresh();

        // The adapter is set after pageViews is filled, so getCount returns 12.
        pagerAdapter = new BrandPagerAdapter();
        viewPager.setAdapter(pagerAdapter);

        tabLayout = (SlidingTabLayout) LinearLayout.inflate(this, R.layout.layout_tab_bj, null);
        tabLayout.setOnTabSelectListener(new TabSelectListener2(this));
        tabLayout.setIndicatorColor(Color.parseColor("#732D8D"));
        tabLayout.setTextSelectColor(Color.parseColor("#732D8D"));
        tabLayout.setTextUnselectColor(Color.BLACK);
        tabLayout.setTabPadding(10.0f);
        tabLayout.setIndicatorGravity(80);
        // brandNames gives the tab titles, so tab i names page i.
        tabLayout.setViewPager(viewPager, brandNames);
        tabContainer.addView(tabLayout, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        rootContainer.addView(viewPager, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }
}
