/*
 * Builds a tabbed list screen. A 38dp tab row and a 1dp divider are added to contentLayout, then a
 * JazzyViewPager whose pages are created in the same order as tabTitles. Each page receives the
 * query string at its index in tabQueries, and only the first page is refreshed in onCreate. The
 * SlidingTabLayout is styled, widened through setTabFullWidth and attached to the pager with the
 * tab titles. ListPagerAdapter serves the prebuilt page instances from the pages list.
 */
package com.lormemex.productdetail;

import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.PagerAdapter;
import android.support.v7.app.AppCompatActivity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.common.util.DensityUtil;
import com.lormemex.lesson.keshi.oku63d0u73b0u660eu7ec6;
import com.lormemex.zsq.tab.SlidingTabLayout;
import com.lormemex.zzb.R;
import com.ok.xsfanyexiaoguo.JazzyViewPager;
import com.ok.xsfanyexiaoguo.OutlineContainer;

import java.util.ArrayList;

/**
 * Withdrawal records screen: one page per tab, each a withdrawal record list (oku63d0u73b0u660eu7ec6) filtered by its
 * query.
 */
public class Wodetixianjilu extends AppCompatActivity {


    public JazzyViewPager viewPager;
    TextView titleView;
    LinearLayout contentLayout;
    LinearLayout tabRow;
    SlidingTabLayout tabLayout;
    ListPagerAdapter pagerAdapter;

    /**
     * Replaced with a new list in onCreate. Its order matches tabTitles.
     */
    ArrayList<oku63d0u73b0u660eu7ec6> pages = new ArrayList<>();
    /**
     * tabTitles and tabQueries are parallel arrays. The page loop runs over tabTitles.length and
     * indexes tabQueries, so the two must keep the same length and order.
     */
    String[] tabTitles = {"全部", "未审核", "已打款", "已拒绝"};
    String[] tabQueries = {"", "status=0&", "status=1&", "status=2&"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.shoucang);
        StatusBarHelper.applyTranslucentStatusBar(this, new View[]{findViewById(R.id.chenjin)});

        titleView = findViewById(R.id.biaoti);
        titleView.setTextColor(ContextCompat.getColor(this, R.color.fenggezhuse2));
        titleView.setText("提现明细");
        Typeface typeface = Typeface.createFromAsset(getAssets(), "BigYoungBoldGB.TTF");//通过路径获得Typeface对象
        titleView.setTypeface(typeface);
        titleView.setTextSize(1, 22);
        ImageView backImg = findViewById(R.id.houtui);
        backImg.setColorFilter(ContextCompat.getColor(this, R.color.fenggezhuse2));
        backImg.setOnClickListener(new RecordCloseClickListener(this));


        viewPager = new JazzyViewPager(Wodetixianjilu.this);
        pages = new ArrayList<>();

        contentLayout = findViewById(R.id.root);
        tabRow = new LinearLayout(this);
        tabRow.setOrientation(LinearLayout.HORIZONTAL);
        contentLayout.addView(tabRow, -1, DensityUtil.dp(38));

        View view = new View(this);
        view.setBackgroundColor(Color.parseColor("#EFF0F6"));
        // A 1dp #EFF0F6 line added between the tab row and the pager.
        contentLayout.addView(view, -1, DensityUtil.dp(1));

        for (int i = 0; i < tabTitles.length; i++) {
            oku63d0u73b0u660eu7ec6 fragment = new oku63d0u73b0u660eu7ec6(this, tabQueries[i]);
            pages.add(fragment);
        }
        // Only the first page is refreshed here; the other pages are not loaded in onCreate.
        pages.get(0).refresh();

        pagerAdapter = new ListPagerAdapter();
        viewPager.setAdapter(pagerAdapter);

        tabLayout = (SlidingTabLayout) LinearLayout.inflate(this, R.layout.layout_tab_bj, null);
        tabLayout.setOnTabSelectListener(new RecordTabSelectListener(this));

        tabLayout.setTabSpaceEqual(true);
        tabLayout.setIndicatorColor(Color.parseColor("#FE2825"));


        tabLayout.setTextSelectColor(Color.parseColor("#FE2825"));
        tabLayout.setTextUnselectColor(Color.parseColor("#000000"));
        tabLayout.setTabPadding(10);
        tabLayout.setTextsize(14);
        tabLayout.setIndicatorGravity(Gravity.BOTTOM);

        // Must run after tabLayout is inflated, since it reads the tab layout's first child.
        setTabFullWidth(true);

        tabLayout.a(viewPager, tabTitles);
        tabRow.addView(tabLayout, -1, -1);

        // Added after the tab row and divider, so the pager comes last among contentLayout's
        // children.
        contentLayout.addView(viewPager, -1, -1);
    }

    /**
     * Centres the tab strip, sets its width to MATCH_PARENT or WRAP_CONTENT and its height to
     * MATCH_PARENT. If the child is not a LinearLayout with FrameLayout params, the cast throws
     * and the exception is only printed.
     */
    public void setTabFullWidth(boolean fullWidth) {
        try {
            LinearLayout linearLayout = (LinearLayout) tabLayout.getChildAt(0);
            linearLayout.setGravity(Gravity.CENTER);
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) linearLayout.getLayoutParams();
            if (fullWidth) {
                params.width = FrameLayout.LayoutParams.MATCH_PARENT;
            } else {
                params.width = FrameLayout.LayoutParams.WRAP_CONTENT;
            }
            params.height = FrameLayout.LayoutParams.MATCH_PARENT;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private class ListPagerAdapter extends PagerAdapter {
        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {
            if (arg0 instanceof OutlineContainer) {
                return ((OutlineContainer) arg0).getChildAt(0) == arg1;
            } else {
                return arg0 == arg1;
            }
        }

        @Override
        public int getCount() {
            return pages.size();
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {

            // Removes the view the pager returns for this position, not the passed object, because
            // that view may be a wrapper around the page.
            container.removeView(viewPager.a(position));
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {

            // The same prebuilt page instance is reused each time its position is instantiated,
            // and it is added at full size.
            View view = pages.get(position);
            container.addView(view, -1, -1);

            viewPager.a(view, position);

            return view;
        }

    }

}
