/*
 * Main screen: a JazzyViewPager holds the Oku4e3bu9875 and Oku6536u85cf pages and is kept in step
 * with a bottom bar of five tabs, of which only the first two, 首页 and 收藏, map to pages. Tab taps
 * go through onTabSelected to move the pager, and page changes go through onPageSelected to
 * highlight the tab with the same index. On creation an automatic update check runs, and its
 * listener can show update info or open a link. The static isAppClosed flag records whether this
 * activity is alive and is read by the splash screen.
 */
package com.lormemex.zzb;

import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;

import com.common.util.AppContext;
import com.common.util.UiUtils;
import com.lormemex.zsqdlb.keshi.Qieliekeshi;
import com.lormemex.zsqdlb.keshi.QieliekeshiListener;
import com.lormemex.zzb.service.update.UpdateChecker;
import com.lormemex.zzb.service.update.UpdateListener;
import com.lormemex.zzb.service.update.UpdateNotifier;
import com.ok.xsfanyexiaoguo.JazzyViewPager;
import com.ok.xsfanyexiaoguo.OutlineContainer;

import java.util.ArrayList;
import java.util.List;

public class MainActivity extends AppCompatActivity implements QieliekeshiListener {

    public JazzyViewPager viewPager; // 带过渡效果的ViewPager
    Oku4e3bu9875 homePage; // 首页页面对象
    Oku6536u85cf favoritesPage; // 收藏页面对象
    List<View> pageViews = new ArrayList<>(); // 页面列表
    LinearLayout bottomBarHost; // 底部标签栏容器
    LinearLayout tabBar; // 底部标签栏
    List<Qieliekeshi> tabItems; // 标签项列表
    TabPagerAdapter pagerAdapter; // 页面适配器

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // Cleared on creation so the splash screen, which reads this flag, finishes at once while
        // this screen exists.
        isAppClosed = false; // 设置应用程序未关闭

        // 初始化带过渡效果的ViewPager
        viewPager = new JazzyViewPager(this);

        // 创建页面列表
        pageViews = new ArrayList<>();

        // 创建首页页面对象
        homePage = new Oku4e3bu9875(this);
        // The order of adding sets page positions: homePage is 0 and favoritesPage is 1, matching
        // tabs 0 and 1.
        pageViews.add(homePage);

        // 创建收藏页面对象
        favoritesPage = new Oku6536u85cf(this);
        pageViews.add(favoritesPage);

        // 初始化页面适配器
        pagerAdapter = new TabPagerAdapter();
        viewPager.setAdapter(pagerAdapter);

        // 将ViewPager添加到布局中
        LinearLayout viewPagerContainer = (LinearLayout) findViewById(R.id.bujv);
        // The two -1 arguments are MATCH_PARENT for width and height.
        viewPagerContainer.addView(viewPager, -1, -1);

        // 初始化底部标签栏
        setupBottomTabs();

        // 设置页面切换监听器
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // 在页面切换时高亮显示对应的标签项
                highlightTab(position);
            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {}

            @Override
            public void onPageScrollStateChanged(int arg0) {}
        });

        // 初始化更新检查器和更新通知器
        updateChecker = new UpdateChecker(this, updateListener); // 更新检查器
        updateNotifier = new UpdateNotifier(this); // 更新通知器
        // Runs as soon as the screen is created; results arrive in updateListener, and
        // updateNotifier is assigned just above so that onUpdateInfo can use it.
        updateChecker.checkAutomatically(getResources().getString(R.string.app_biaoshi));
    }

    // 更新检查器和更新监听器
    UpdateChecker updateChecker;
    UpdateNotifier updateNotifier;

    UpdateListener updateListener = new UpdateListener() {
		@Override
		public void onLatestVersion() {
			UiUtils.toast("当前已是最新版本");
		}

		@Override
		public void onIdentifier(String latestVersion) {
			latestVersion.equals(AppContext.get().getString(R.string.app_biaoshi));
		}

		@Override
		public void onLink(String text, String url) {
            // An empty url means there is no link, so nothing is launched.
            if (url.length() == 0) {
                return;
            }

            try {
                // First tries an explicit component in a specific external app; if that throws,
                // for example ActivityNotFoundException when that app is absent, the catch opens
                // the same url with a plain VIEW intent.
                Intent intent = new Intent();
                intent.setComponent(new ComponentName("com.tencent.mobileqq", "com.tencent.mobileqq.activity.JumpActivity"));
                Uri uri = Uri.parse(url);
                intent.setData(uri);
                startActivity(intent);
            } catch (Exception e1) {
                e1.printStackTrace();
                Intent intent = new Intent("android.intent.action.VIEW");
                intent.setData(Uri.parse(url));
                startActivity(intent);
            }
		}

		@Override
		public void onUpdateInfo(boolean hasNewVersion, String newVersion, String downloadUrl, String changelog) {
			updateNotifier.show(newVersion, downloadUrl, hasNewVersion, changelog);
		}

		@Override
		public void onError(String errorMessage) {

		}
	};

    // 底部标签栏点击事件监听器
    @Override
    public void onTabSelected(int position) {
        String tabTitle = "";
        // Positions past the end of tabItems keep an empty title and fall into the last branch,
        // which only highlights.
        if (position < tabItems.size()) {
            try {
                tabTitle = ((TextView) tabItems.get(position).findViewById(R.id.text)).getText().toString();
            } catch (Exception e1) {
                e1.printStackTrace();
            }
        }
        // The page is chosen by the tab's visible title, not its index: 首页 goes to page 0, 收藏 goes
        // to page 1, and a 隐藏 tab at 2 to 4 only moves the highlight while the pager stays where
        // it was.
        if (tabTitle.equals("首页")) {
            // 调用ViewPager的滚动到指定位置方法
            viewPager.setCurrentItem(0);
            highlightTab(position);
        } else if (tabTitle.equals("收藏")) {
            // 调用ViewPager的滚动到指定位置方法
            viewPager.setCurrentItem(1);
            highlightTab(position);
        } else  {
            highlightTab(position);
        }
    }

    // 标签栏项高亮显示
    public void highlightTab(int selected) {
        // Every child is deactivated first so that at most one tab ends up active; a child that is
        // not a Qieliekeshi only logs its ClassCastException.
        for (int i = 0; i < tabBar.getChildCount(); i++) {
            try {
                ((Qieliekeshi) tabBar.getChildAt(i)).setActive(false);
            } catch (Exception e1) {
                e1.printStackTrace();
            }
        }
        // An out-of-range index gives a null child from getChildAt, and the resulting
        // NullPointerException is logged, leaving no tab active.
        try {
            ((Qieliekeshi) tabBar.getChildAt(selected)).setActive(true);
        } catch (Exception e1) {
            e1.printStackTrace();
        }
    }

    // 初始化底部标签栏
    private void setupBottomTabs() {
        bottomBarHost = (LinearLayout) findViewById(R.id.shouye_bj_dibu);

        // The inflated layout must have at least five children that are Qieliekeshi, because
        // configureTab casts children 0 to 4.
        tabBar = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.view_dibu5biao, null);
        bottomBarHost.addView(tabBar, -1, -1);

        tabItems = new ArrayList<>();
        int iconSize = UiUtils.dp(25);
        int iconTextGap = UiUtils.dp(2);

        int l=12;//标签标题的字号
        // configureTab appends to tabItems in call order, so the calls must run in index order for
        // tabItems.get(i) to be child i.
        configureTab("首页", false, R.mipmap.di_sj1, iconSize, iconSize, Color.parseColor("#666666"), l, 0, iconTextGap, 0);
        configureTab("收藏", false, R.mipmap.di_sc0, iconSize, iconSize, Color.parseColor("#666666"), l, 0, iconTextGap, 1);

        configureTab("隐藏", false, R.mipmap.di_sc0, iconSize, iconSize, Color.parseColor("#666666"), l, 0, iconTextGap, 2);
        configureTab("隐藏", false, R.mipmap.di_sc0, iconSize, iconSize, Color.parseColor("#666666"), l, 0, iconTextGap, 3);
        configureTab("隐藏", false, R.mipmap.di_sc0, iconSize, iconSize, Color.parseColor("#666666"), l, 0, iconTextGap, 4);

        // Only tabs 0 and 1 get separate active and inactive colors and image pairs; the 隐藏 tabs
        // keep the grey title color that configureTab set.
        tabItems.get(0).setTextColors(Color.parseColor("#3A97F0"), Color.parseColor("#666666"));
        tabItems.get(0).setLocalImages(R.mipmap.di_sj1, R.mipmap.di_sj0);

        tabItems.get(1).setTextColors(Color.parseColor("#3A97F0"), Color.parseColor("#666666"));
        tabItems.get(1).setLocalImages(R.mipmap.di_sc1, R.mipmap.di_sc0);

        // Starts with the first tab active to match the pager's initial position 0.
        highlightTab(0);
    }

    /**
     * isSelected only controls the circle indicator and iconMargin becomes the top padding;
     * setListener registers this activity with the index, so a tap reports back to onTabSelected
     * with that position.
     */
    public void configureTab(String title, boolean isSelected, int icon, int width, int height, int textColor, int textSize, int iconMargin, int textMargin, int index) {
        Qieliekeshi tabItem = (Qieliekeshi) tabBar.getChildAt(index);
        tabItems.add(tabItem);
        tabItem.setListener(this, index);
        tabItem.setPadding(0, iconMargin, 0, 0);
        tabItem.setTitle(title);
        tabItem.setCircleVisible(isSelected);
        tabItem.setDefaultSize(width, height);
        tabItem.setTopImageResource(icon);
        tabItem.setTitleColor(textColor);
        tabItem.setTitleSize(textSize);
        tabItem.setTitlePadding(textMargin);
    }

    public void finish() {
        super.finish();
        isAppClosed = true;
    }

    /**
     * Starts as true so that, before this activity is first created in the process, the splash
     * screen takes its normal path; finish and onDestroy set it back to true.
     */
    static boolean isAppClosed = true;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        isAppClosed = true;
    }

    // 页面适配器
    private class TabPagerAdapter extends PagerAdapter {
        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Pages are the same View objects for the life of the activity; each one is added to
            // the container and registered with the pager under its position.
            View page = pageViews.get(position);
            container.addView(page, -1, -1);

            // 将页面对象添加到带过渡效果的ViewPager中
            viewPager.setObjectForPosition(page, position);
            return page;
        }

        /**
         * Removes the view the pager has recorded for this position rather than the object passed
         * in.
         */
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // 从ViewPager中移除指定位置的页面对象
            container.removeView(viewPager.findViewFromObject(position));
        }

        @Override
        public int getCount() {
            return pageViews.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // A page wrapped in an OutlineContainer is matched through its first child, so wrapped
            // and bare pages both compare equal to the object instantiateItem returned.
            if (view instanceof OutlineContainer) {
                return ((OutlineContainer) view).getChildAt(0) == object;
            } else {
                return view == object;
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Both pages refresh on every resume, including the first one right after onCreate.
        homePage.refresh();
        favoritesPage.refresh();
    }
}
