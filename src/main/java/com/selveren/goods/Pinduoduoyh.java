package com.selveren.goods;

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
import com.lormemex.productdetail.LoadingDialog;
import com.lormemex.productdetail.StatusBarUtils;
import com.lormemex.productdetail.okActivity;
import com.lormemex.zsq.net.account.ThemeConfig;
import com.lormemex.zsq.sharedialog.FlowChoiceDialog;
import com.lormemex.zsq.tab.SlidingTabLayout;
import com.lormemex.zzb.R;
import com.ok.xsfanyexiaoguo.JazzyViewPager;
import com.ok.xsfanyexiaoguo.OutlineContainer;

import java.util.ArrayList;
import java.util.List;

/**
 * Pinduoduo coupon screen: loads the PDD categories, then shows one GoodsListView per category in
 * a pager under a sliding tab strip; the menu button opens a chooser of all categories and the
 * search button opens the search screen on its PDD page. Started by Caotao.openShopByTag("PDD").
 */
public class Pinduoduoyh extends okActivity {
    String[] tabNames;
    String[] tabKeys;
    List<GoodsListView> pages = new ArrayList<GoodsListView>();
    ArrayList<View> pageViews = new ArrayList<View>();
    int currentIndex = 0;
    boolean refreshEnabled = true;
    SlidingTabLayout tabLayout;
    JazzyViewPager viewPager;
    PagerAdapter adapter;
    FlowChoiceDialog filterDialog;
    ImageView anchorView;
    LoadingDialog loadingView;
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
        title.setText("拼多多");
        ImageView back = findViewById(R.id.houtui);
        back.setColorFilter(ContextCompat.getColor(this, R.color.fenggezhuse2));
        back.setOnClickListener(new BackClickListener(this));
        findViewById(R.id.gengduo).setOnClickListener(new SearchOpenClickListener(this));

        loadingView = new LoadingDialog(this);
        loadingView.setPrompt("");
        loadingView.show();
        // CategoryCallback fills tabNames/tabKeys and calls setupTabs, or closes the screen when
        // no category comes back.
        new GoodListLoader("", new CategoryCallback(this)).loadCategories();
    }

    /** Builds one page per category; only the first one loads now, the others on first visit. */
    void setupTabs() {
        LinearLayout rootLayout = (LinearLayout) findViewById(R.id.root);
        LinearLayout menuBar = (LinearLayout) findViewById(R.id.wo_zhuye);
        LinearLayout tabContainer = (LinearLayout) findViewById(R.id.shouye_bj1_tab);
        anchorView = (ImageView) findViewById(R.id.shouye_bj1_caidan);
        menuBar.setVisibility(View.VISIBLE);
        anchorView.setColorFilter(Color.WHITE);
        anchorView.setOnClickListener(new ShowFilterClickListener(this));

        viewPager = new JazzyViewPager(this);
        pages = new ArrayList<GoodsListView>();
        pageViews = new ArrayList<View>();
        for (int i = 0; i < tabNames.length; i++) {
            String key = tabKeys[i] == null || tabKeys[i].length() == 0 ? "" : "category_id=" + tabKeys[i];
            GoodsListView page = new GoodsListView(this, key);
            LinearLayout container = new LinearLayout(this);
            container.addView(page, -1, -1);
            pages.add(page);
            pageViews.add(container);
        }
        pages.get(0).ensureLoaded();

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

        tabLayout = (SlidingTabLayout) LinearLayout.inflate(this, R.layout.layout_tab_bj, null);
        tabLayout.setOnTabSelectListener(new TabSelectionListener(this));
        tabLayout.setIndicatorColor(ThemeConfig.getTextColor());
        tabLayout.setTextSelectColor(ThemeConfig.getTextColor());
        tabLayout.setTextUnselectColor(ThemeConfig.getSecondaryColor());
        tabLayout.setTypeface(typeface);
        tabLayout.setTextsize(14);
        tabLayout.setTextSelectsize(18);
        tabLayout.setIndicatorWidth(-2);
        tabLayout.setTabPadding(10);
        tabLayout.setIndicatorGravity(Gravity.BOTTOM);
        tabLayout.setViewPager(viewPager, tabNames);
        tabContainer.addView(tabLayout, -1, -1);
        tabContainer.setPadding(0, 0, 0, DensityUtil.dpToPx(5));
        rootLayout.addView(viewPager, -1, -1);
    }
}
