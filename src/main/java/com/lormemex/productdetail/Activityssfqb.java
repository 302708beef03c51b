/*
 * Shows the flash-sale screen, with one CategoryPlainPage per category. onCreate styles the title
 * bar, shows a loading dialog and starts an ActivityLoader category request with a
 * SsfqbDataCallback that holds this activity. initTabs later builds the pages, a JazzyViewPager
 * fed by FlashSaleTabAdapter, and a SlidingTabLayout over it. categoryNames and categoryIds share
 * one index. Pages are built once and kept in pages, which the adapter reuses for every position.
 */
package com.lormemex.productdetail;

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
import com.lormemex.zsq.sharedialog.FlowChoiceDialog;
import com.lormemex.zsq.net.account.ThemeConfig;
import com.lormemex.zsq.net.goods.ActivityLoader;
import com.lormemex.zsq.net.goods.CategoryPlainPage;
import com.lormemex.zsq.tab.SlidingTabLayout;
import com.lormemex.zzb.R;
import com.ok.xsfanyexiaoguo.JazzyViewPager;
import com.ok.xsfanyexiaoguo.OutlineContainer;

import java.util.ArrayList;
import java.util.List;

public class Activityssfqb extends okActivity {
    FlashSaleTabAdapter adapter;
    int currentTab;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // removeActivity runs in both onDestroy and finish, so the ActivityStack entry under
        // cacheKey is dropped on either path.
        ActivityStack.getInstance().removeActivity(cacheKey);
    }

    @Override
    public void finish() {
        super.finish();
        ActivityStack.getInstance().removeActivity(cacheKey);
    }

    boolean tabEnabled = true;
    String cacheKey = "";

    LoadingDialog pageHelper;  //提示框
    LinearLayout tabContainer;
    SlidingTabLayout tabLayout;
    List<CategoryPlainPage> tabs;
    LinearLayout rootLayout;
    Typeface typeface;
    FlowChoiceDialog choiceDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.jingdong_th);
        StatusBarHelper.applyTranslucentStatusBar(this, new View[]{findViewById(R.id.chenjin)});

        //设置标题、返回按钮等
        typeface = Typeface.createFromAsset(getAssets(), "BigYoungBoldGB.TTF");
        TextView biaotiss = (TextView) findViewById(R.id.biaotiss);
        biaotiss.setText("");
        // The title shows as an image: the text is cleared and the view is resized to 136 by 30
        // dp, converted to pixels.
        biaotiss.setLayoutParams(new LinearLayout.LayoutParams(DensityUtil.dpToPx(136), DensityUtil.dpToPx(30)));
        biaotiss.setBackgroundResource(R.mipmap.img_title_snap_up);
        ImageView houtui = (ImageView) findViewById(R.id.houtui);
        houtui.setColorFilter(ContextCompat.getColor(this, R.color.fenggezhuse2));
        houtui.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                Activityssfqb.this.finish();
            }
        });
        View gengduo = findViewById(R.id.gengduo);
        // INVISIBLE keeps the view's layout space, so the title bar does not shift.
        gengduo.setVisibility(View.INVISIBLE);

        ActivityLoader activityLoader = new ActivityLoader(false, "", new SsfqbDataCallback(this));
        pageHelper = new LoadingDialog(this);
        pageHelper.setPrompt("");
        // The dialog is shown before requestCategories, so it is visible while the request is in
        // flight.
        pageHelper.show();
        activityLoader.requestCategories();

    }

    String[] categoryNames = {
            "全部",
            "女装",
            "男装",
            "内衣配饰",
            "母婴玩具",
            "美妆个护",
            "食品保健",
            "居家生活",
            "鞋品箱包",
            "运动户外",
            "文体车品",
            "数码家电"
    };
    /**
     * Position i holds the id for categoryNames[i], and the first tab, 全部, maps to an empty id.
     * This array must be at least as long as categoryNames, or the page loop throws.
     */
    String[] categoryIds = {
            "",
            "1",
            "2",
            "3",
            "4",
            "5",
            "6",
            "7",
            "8",
            "9",
            "10",
            "11"
    };
    ArrayList<View> pages = new ArrayList<>();
    public JazzyViewPager viewPager;
    LinearLayout homeLayout;
    LinearLayout tabBackground;
    ImageView menuButton;

    /**
     * Only forwards to initViews. onCreate does not call it, and each call adds another pager and
     * tab strip to the containers.
     */
    public void initTabs() {
        initViews();
    }

    private void initViews() {
        tabContainer = findViewById(R.id.tab);
        rootLayout = findViewById(R.id.root);

        homeLayout = findViewById(R.id.wo_zhuye);
        tabBackground = findViewById(R.id.shouye_bj1_tab_bj);
        // This overwrites the R.id.tab lookup made above, so the tab strip is added to
        // shouye_bj1_tab instead.
        tabContainer = findViewById(R.id.shouye_bj1_tab);
        menuButton = findViewById(R.id.shouye_bj1_caidan);

        // The wo_zhuye layout is made visible here, so it appears only once the tabs are being
        // built.
        homeLayout.setVisibility(View.VISIBLE);

        menuButton.setColorFilter(Color.WHITE);
        menuButton.setOnClickListener(new SsfqbTabClickListener(this));

        viewPager = new JazzyViewPager(this);

        pages = new ArrayList<>();
        tabs = new ArrayList<>();
        for (int i = 0; i < categoryNames.length; i++) {
            LinearLayout linearLayout = new LinearLayout(this);
            // Every page gets false for the last argument, unlike the daily half-price screen,
            // which derives that flag from a per-tab status entry.
            CategoryPlainPage categoryPlainPage = new CategoryPlainPage(this, categoryIds[i], false);
            linearLayout.addView(categoryPlainPage, -1, -1);
            tabs.add(categoryPlainPage);
            pages.add(linearLayout);
        }
        // The first page starts loading before the adapter and tab strip are set up; the other
        // pages are not loaded here.
        tabs.get(0).loadData();

        adapter = new FlashSaleTabAdapter();

        viewPager.setAdapter(adapter);

        tabLayout = (SlidingTabLayout) LinearLayout.inflate(this, R.layout.layout_tab_bj, null);
        tabLayout.setOnTabSelectListener(new TabPageChangeListener(this));
        // Unlike the daily half-price screen, the indicator takes the theme text color, so it
        // matches the selected tab's text.
        tabLayout.setIndicatorColor(ThemeConfig.getTextColor());
        tabLayout.setTextSelectColor(ThemeConfig.getTextColor());
        tabLayout.setTextUnselectColor(ThemeConfig.getSecondaryColor());
        tabLayout.setTypeface(typeface);
        tabLayout.setTextsize(14);
        tabLayout.setTextSelectsize(18);
        tabLayout.setIndicatorWidth(-2);
        tabLayout.setTabPadding(10);
        tabLayout.setIndicatorGravity(Gravity.BOTTOM);

        tabLayout.a(viewPager, categoryNames);
        tabContainer.addView(tabLayout, -1, -1);
        // Only the bottom gets padding: 5 dp, converted to pixels, below the tab strip.
        tabContainer.setPadding(0, 0, 0, DensityUtil.dpToPx(5));

        rootLayout.addView(viewPager, -1, -1);
    }

    /**
     * Hands out the prebuilt views from pages rather than creating views, so each category page
     * keeps its loaded state across swipes.
     */
    private class FlashSaleTabAdapter extends PagerAdapter {

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View view = pages.get(position);
            // Reusing a view requires it to have no parent. Adding one that is still attached
            // throws IllegalStateException, so destroyItem must detach it first.
            container.addView(view, -1, -1);
            viewPager.a(view, position);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Removes the view that the pager returns for this position rather than the object
            // argument.
            container.removeView(viewPager.a(position));

        }

        @Override
        public int getCount() {
            return pages.size();
        }

        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {
            // When the pager supplies an OutlineContainer, its first child is compared with the
            // page returned by instantiateItem; other views are matched by identity.
            return arg0 instanceof OutlineContainer ? ((OutlineContainer) arg0).getChildAt(0) == arg1 : arg0 == arg1;
        }
    }
}
