package com.lormemex.zsq.Jingdong;

import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.PagerAdapter;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.common.util.DensityUtil;
import com.lormemex.productdetail.StatusBarUtils;
import com.lormemex.productdetail.okActivity;
import com.lormemex.zsq.net.account.CategoryListLoader;
import com.lormemex.zsq.net.account.ThemeConfig;
import com.lormemex.zsq.sharedialog.FlowChoiceDialog;
import com.lormemex.zsq.tab.SlidingTabLayout;
import com.lormemex.zzb.R;
import com.ok.xsfanyexiaoguo.JazzyViewPager;
import com.ok.xsfanyexiaoguo.OutlineContainer;

import java.util.ArrayList;
import java.util.List;

/**
 * JD coupon screen: loads the JD categories ("全部" first), then shows one JD goods list per
 * category in a pager under a sliding tab strip; the menu button opens a chooser of all categories
 * and the search button opens the search screen on its JD page. Started by
 * Caotao.openShopByTag("JD").
 */
public class Jingdongyh extends okActivity {
    String[] categoryNames;
    String[] categoryIds;
    List<oku4eacu4e1cu7c7bu522b> pages = new ArrayList<oku4eacu4e1cu7c7bu522b>();
    ArrayList<View> pageViews = new ArrayList<View>();
    int currentPage = 0;
    boolean pageEnabled = true;
    SlidingTabLayout tabBar;
    JazzyViewPager viewPager;
    PagerAdapter adapter;
    FlowChoiceDialog filterDialog;
    ImageView anchorView;
    Typeface typeface;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.jingdong_th);
        View bar = findViewById(R.id.chenjin);
        StatusBarUtils.applyTranslucentStatusBar(this, new View[]{bar});
        typeface = Typeface.createFromAsset(getAssets(), "BigYoungBoldGB.TTF");

        TextView title = findViewById(R.id.biaotiss);
        title.setTypeface(typeface);
        title.setText("京东");
        ImageView back = findViewById(R.id.houtui);
        back.setColorFilter(ContextCompat.getColor(this, R.color.fenggezhuse2));
        back.setOnClickListener(new YhBackClickListener(this));
        findViewById(R.id.gengduo).setOnClickListener(new YhSearchClickListener(this));

        // TabsCallback fills categoryNames/categoryIds, calls buildTabs and loads the first page.
        new CategoryListLoader(new TabsCallback(this));
    }

    /** Builds one page per category; only the first one loads now, the others on first visit. */
    void buildTabs() {
        LinearLayout rootLayout = (LinearLayout) findViewById(R.id.root);
        LinearLayout menuBar = (LinearLayout) findViewById(R.id.wo_zhuye);
        LinearLayout tabContainer = (LinearLayout) findViewById(R.id.shouye_bj1_tab);
        anchorView = (ImageView) findViewById(R.id.shouye_bj1_caidan);
        menuBar.setVisibility(View.VISIBLE);
        anchorView.setColorFilter(Color.WHITE);
        anchorView.setOnClickListener(new TabPopupClickListener(this));

        viewPager = new JazzyViewPager(this);
        pages = new ArrayList<oku4eacu4e1cu7c7bu522b>();
        pageViews = new ArrayList<View>();
        for (int i = 0; i < categoryNames.length; i++) {
            oku4eacu4e1cu7c7bu522b page = new oku4eacu4e1cu7c7bu522b(this, categoryIds[i]);
            LinearLayout container = new LinearLayout(this);
            container.addView(page, -1, -1);
            pages.add(page);
            pageViews.add(container);
        }

        adapter = new PagerAdapter() {
            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                View child = pageViews.get(position);
                container.addView(child, -1, -1);
                viewPager.setObjectForPosition(child, position);
                return child;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView(viewPager.findViewFromObject(position));
            }

            @Override
            public int getCount() {
                return pageViews.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                if (view instanceof OutlineContainer) {
                    return ((OutlineContainer) view).getChildAt(0) == object;
                }
                return view == object;
            }
        };
        viewPager.setAdapter(adapter);

        tabBar = (SlidingTabLayout) LinearLayout.inflate(this, R.layout.layout_tab_bj, null);
        tabBar.setOnTabSelectListener(new JingdongTabListener(this));
        tabBar.setIndicatorColor(ThemeConfig.getTextColor());
        tabBar.setTextSelectColor(ThemeConfig.getTextColor());
        tabBar.setTextUnselectColor(ThemeConfig.getSecondaryColor());
        tabBar.setTypeface(typeface);
        tabBar.setTextsize(14);
        tabBar.setTextSelectsize(18);
        tabBar.setIndicatorWidth(-2);
        tabBar.setTabPadding(10);
        tabBar.setIndicatorGravity(Gravity.BOTTOM);
        tabBar.setViewPager(viewPager, categoryNames);
        tabContainer.addView(tabBar, -1, -1);
        tabContainer.setPadding(0, 0, 0, DensityUtil.dpToPx(5));
        rootLayout.addView(viewPager, -1, -1);
    }
}
