/*
 * Builds the brand sale screen: a styled header, a tab strip and a pager that holds one
 * BrandCategoryView per category. The constructor calls init, which shows a loading dialog and
 * asks a BrandLoader for categories. TabDataCallback then rewrites titles and typeIds and calls
 * refresh. refresh runs initViews, which creates the pages from those two parallel arrays, loads
 * the first one and links the tab strip to the pager. Tabs, the menu dialog and page changes all
 * reach pages through categoryViews by index, so titles, typeIds, pages and categoryViews must
 * line up entry for entry.
 */
package com.lormemex.zsq.net.goods;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.common.util.DensityUtil;
import com.lormemex.productdetail.LoadingDialog;
import com.lormemex.productdetail.StatusBarUtils;
import com.lormemex.zsq.sharedialog.FlowChoiceDialog;
import com.lormemex.zsq.net.account.ThemeConfig;
import com.lormemex.zsq.tab.SlidingTabLayout;
import com.lormemex.zzb.R;
import com.ok.xsfanyexiaoguo.JazzyViewPager;
import com.ok.xsfanyexiaoguo.OutlineContainer;

import java.util.ArrayList;
import java.util.List;

public class BrandTabView extends LinearLayout {
    Typeface typeface;
    LinearLayout rootContainer;
    SlidingTabLayout tabLayout;
    public JazzyViewPager viewPager;
    LinearLayout tabContainer;
    LinearLayout tabBackground;
    LinearLayout tabBar;
    TabPagerAdapter pagerAdapter;
    FlowChoiceDialog popupMenu;
    /**
     * TabPageChangeListener copies this into the refresh layout of each newly selected page.
     */
    boolean enabled = true;
    Activity activity;
    String currentKey = "";
    ImageView menuButton;
    LoadingDialog loadingDialog;
    List<BrandCategoryView> categoryViews;
    ArrayList<View> pages = new ArrayList<>();
    /**
     * Defaults kept when the category request returns nothing. titles[i] pairs with typeIds[i].
     */
    String[] titles = {"精选", "美妆"};
    String[] typeIds = {"", "3"};
    /**
     * Index of the tab last selected, written by TabPageChangeListener.
     */
    int selectedIndex;
    public View backgroundView;

    public BrandTabView(Context context) {
        super(context);
        // The context must be an Activity; any other Context makes this cast throw
        // ClassCastException.
        activity = (Activity) context;
        init();
    }
    public void init() {
        LayoutInflater.from(getContext()).inflate(R.layout.jingdong_th, this);
        StatusBarUtils.padViewForStatusBar(activity, findViewById(R.id.chenjin));
        // The typeface is read from the app assets and used for both the header title and the tab
        // strip.
        typeface = Typeface.createFromAsset(activity.getAssets(), "BigYoungBoldGB.TTF");
        TextView titleText = (TextView) findViewById(R.id.biaotiss);
        backgroundView = findViewById(R.id.bj_dingtu);
        titleText.setTypeface(typeface);
        titleText.setText("品牌特卖");
        titleText.setLayoutParams(new LinearLayout.LayoutParams(DensityUtil.toScaledPx(132), DensityUtil.toScaledPx(30)));
        findViewById(R.id.houtui).setVisibility(View.INVISIBLE);
        findViewById(R.id.gengduo).setVisibility(View.INVISIBLE);
        // The answer arrives in TabDataCallback, which dismisses the dialog shown below and calls
        // refresh.
        BrandLoader defaultLoader = new BrandLoader("", new TabDataCallback(this));
        loadingDialog = new LoadingDialog(activity);
        loadingDialog.setPrompt("");
        loadingDialog.show();
        defaultLoader.requestCategories();
    }
    public void refresh() {
        // Each call builds fresh pages and adds a new pager and tab strip to the existing
        // containers.
        initViews();
    }
    private void initViews() {
        tabBar = (LinearLayout) findViewById(R.id.tab);
        rootContainer = (LinearLayout) findViewById(R.id.root);
        tabContainer = (LinearLayout) findViewById(R.id.wo_zhuye);
        tabBackground = (LinearLayout) findViewById(R.id.shouye_bj1_tab_bj);
        tabBar = (LinearLayout) findViewById(R.id.shouye_bj1_tab);
        menuButton = (ImageView) findViewById(R.id.shouye_bj1_caidan);
        tabContainer.setVisibility(View.VISIBLE);
        menuButton.setColorFilter(Color.WHITE);
        menuButton.setOnClickListener(new TabMenuClickListener(this));
        viewPager = new JazzyViewPager(activity);
        pages = new ArrayList<>();
        categoryViews = new ArrayList<>();
        // One page per title. For example, if titles has 3 entries, three BrandCategoryViews are
        // made with typeIds[0], [1] and [2], each wrapped in its own LinearLayout.
        for (int i = 0; i < titles.length; i++) {
            LinearLayout categoryLayout = new LinearLayout(activity);
            BrandCategoryView categoryView = new BrandCategoryView(activity, typeIds[i]);
            categoryLayout.addView(categoryView, -1, -1);
            categoryViews.add(categoryView);
            pages.add(categoryLayout);
        }
        // Only the first page loads here. The others load when their tab is selected or picked
        // from the menu dialog.
        categoryViews.get(0).loadData();
        pagerAdapter = new TabPagerAdapter();
        viewPager.setAdapter(pagerAdapter);
        tabLayout = (SlidingTabLayout) LinearLayout.inflate(activity, R.layout.layout_tab_bj, null);
        tabLayout.setOnTabSelectListener(new TabPageChangeListener(this));
        tabLayout.setIndicatorColor(ThemeConfig.getTextColor());
        tabLayout.setTextSelectColor(ThemeConfig.getTextColor());
        tabLayout.setTextUnselectColor(ThemeConfig.getSecondaryColor());
        tabLayout.setTypeface(typeface);
        tabLayout.setTextsize(14.0f);
        tabLayout.setTextSelectsize(18);
        tabLayout.setIndicatorWidth(-2.0f);
        tabLayout.setTabPadding(10.0f);
        tabLayout.setIndicatorGravity(80);
        tabLayout.a(viewPager, titles);
        tabBar.addView(tabLayout, -1, -1);
        tabBar.setPadding(0, 0, 0, DensityUtil.toScaledPx(5));
        rootContainer.addView(viewPager, -1, -1);
    }
    /**
     * Serves the prebuilt pages by position instead of creating views, so the same view object is
     * added back when a page returns and keeps its loaded items.
     */
    private class TabPagerAdapter extends PagerAdapter {
        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View page = pages.get(position);
            container.addView(page, -1, -1);
            viewPager.a(page, position);
            return page;
        }
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView(viewPager.a(position));
        }
        @Override
        public int getCount() {
            return pages.size();
        }
        @Override
        public boolean isViewFromObject(View view, Object object) {
            // JazzyViewPager may wrap a page in an OutlineContainer. The page is then the
            // container's first child, and that child is what instantiateItem returned.
            if (view instanceof OutlineContainer) {
                return ((OutlineContainer) view).getChildAt(0) == object;
            }
            return view == object;
        }
    }
}
