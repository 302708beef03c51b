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
import com.lormemex.zsq.net.goods.SearchResultPage;
import com.lormemex.zsq.tab.SlidingTabLayout;
import com.lormemex.zzb.R;
import com.ok.xsfanyexiaoguo.JazzyViewPager;
import com.ok.xsfanyexiaoguo.OutlineContainer;

import java.util.ArrayList;

/**
 * 包含搜索按钮和 ViewPager + 滑动 Tab 的容器。
 * 当前为单 Tab（"实时福利"），使用 SearchResultPage 作为页面。
 * 同时处理状态栏适配（StatusBarHelper）和按钮的点击事件。
 */
public class oku7ebfu62a5u4e3bu9875 extends LinearLayout {
    public int currentIndex = 0;
    SlidingTabLayout tabLayout;
    public JazzyViewPager viewPager;
    TabPagerAdapter pagerAdapter;
    String[] tabTitles = {"实时福利"};
    ArrayList<View> pages = new ArrayList<>();
    View backButton;
    View searchButton;
    SearchResultPage searchPage;
    View rootView;
    StatusBarHelper statusBarHelper;

    public oku7ebfu62a5u4e3bu9875(Context context) {
        super(context);
        createViews();
    }

    /**
     * 创建所有视图（包括按钮、状态栏、ViewPager、SlidingTabLayout 等）
     * 并初始化页面
     */
    private void createViews() {
        rootView = LayoutInflater.from(getContext()).inflate(R.layout.view_xianbaozhu, null, false);
        // -1, -1 are MATCH_PARENT in both directions.
        this.addView(rootView, -1, -1);
        backButton = rootView.findViewById(R.id.fanding);
        searchButton = rootView.findViewById(R.id.sousuo);
        searchButton.setOnClickListener(new SearchClickListener4(this));
        ((ImageView) rootView.findViewById(R.id.sousuo_img)).setColorFilter(Color.parseColor("#666666"));
        // The cast requires an Activity context; any other Context throws ClassCastException here.
        statusBarHelper = new StatusBarHelper((Activity) this.getContext());
        // Alpha 00 makes the colour fully transparent; chenjin is the view padded for the status
        // bar.
        statusBarHelper.padViewForStatusBarTransparent(Color.parseColor("#00000000"),
                rootView.findViewById(R.id.chenjin));
        backButton.setOnClickListener(new FilterButtonClickListener(this));
        LinearLayout tabs = (LinearLayout) rootView.findViewById(R.id.tabs);
        ((TextView) rootView.findViewById(R.id.biaoti)).setVisibility(GONE);

        // This lookup finds R.id.root only because rootView was already added to this view above.
        LinearLayout root = (LinearLayout) this.findViewById(R.id.root);
        viewPager = new JazzyViewPager(this.getContext());

        pages = new ArrayList<>();
        searchPage = new SearchResultPage(this.getContext(), "");
        pages.add(searchPage);

        // Loading starts before the page is attached to the pager.
        searchPage.loadData();
        pagerAdapter = new TabPagerAdapter();
        viewPager.setAdapter(pagerAdapter);

        // Inflated without a parent, so it has no layout params until it is added to tabs below.
        tabLayout = (SlidingTabLayout) LinearLayout.inflate(getContext(), R.layout.layout_tab_bj, null);
        tabLayout.setOnTabSelectListener(new TabSelectListener3(this));
        // createFromAsset throws a RuntimeException if the font file is missing from assets.
        Typeface typeface = Typeface.createFromAsset(this.getContext().getAssets(), "BigYoungBoldGB.TTF");

        tabLayout.setTabSpaceEqual(false);
        tabLayout.setIndicatorColor(ThemeConfig.getTextColor());
        tabLayout.setTextSelectColor(ThemeConfig.getTextColor());
        tabLayout.setTextUnselectColor(ThemeConfig.getSecondaryColor());
        tabLayout.setTypeface(typeface);
        tabLayout.setTextsize(14);
        tabLayout.setTextSelectsize(18);
        tabLayout.setIndicatorGravity(Gravity.BOTTOM);

        // Must run after tabLayout is inflated, since it changes tabLayout's first child.
        setTabFullWidth(true);

        // tabTitles and pages must have the same length; both hold one entry here.
        tabLayout.a(viewPager, tabTitles);

        tabs.addView(tabLayout, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);

        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);

        lp.weight = 1;
        root.addView(viewPager, lp);
        // Index 0 is the only page.
        viewPager.setCurrentItem(0);
    }

    public void setTabFullWidth(boolean fullWidth) {
        try {
            // The casts expect a LinearLayout strip inside FrameLayout params. Any other structure
            // throws, the catch logs it, and the strip is left as it was.
            LinearLayout tabStrip = (LinearLayout) tabLayout.getChildAt(0);
            tabStrip.setGravity(Gravity.CENTER);
            FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) tabStrip.getLayoutParams();

            if (fullWidth) {
                lp.width = LayoutParams.MATCH_PARENT;
            } else {
                lp.width = LayoutParams.WRAP_CONTENT;
            }
            lp.height = LayoutParams.MATCH_PARENT;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void refreshData() {

    }

    public void loadMore() {

    }

    public void onPageChanged(int position) {

    }

    /**
     * 内部 PagerAdapter，负责将 pages 中的视图注册到 JazzyViewPager
     */
    private class TabPagerAdapter extends PagerAdapter {

        @Override
        public Object instantiateItem(ViewGroup container, int position) {

            View page = pages.get(position);
            // The page fills the container; the same View object is returned as the key for
            // isViewFromObject.
            container.addView(page, -1, -1);
            viewPager.a(page, position);
            return page;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Removes the view that viewPager.a returns for this position, not the passed object.
            container.removeView(viewPager.a(position));
        }

        @Override
        public int getCount() {
            return pages.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object o) {
            // If the child is an OutlineContainer, the page is its first child; otherwise the
            // child itself is the page.
            if (view instanceof OutlineContainer) {
                return ((OutlineContainer) view).getChildAt(0) == o;
            } else {
                return view == o;
            }
        }
    }
}
