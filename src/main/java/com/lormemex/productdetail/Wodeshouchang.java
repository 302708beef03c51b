/*
 * Tabbed list screen that shows four prebuilt page views, favorites, footprints, price drops and
 * flash buys, in a JazzyViewPager under a SlidingTabLayout. The activity registers itself in
 * ActivityStack under a time-based tag and removes that tag when it finishes or is destroyed. The
 * favorites page has an edit mode, toggled by the top-right button, that shows a bottom bar of
 * four action buttons sharing one click listener. The back icon leaves edit mode before it leaves
 * the screen, and the "jiaodian" extra picks the starting tab.
 */
package com.lormemex.productdetail;

import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.PagerAdapter;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.common.util.DensityUtil;
import com.lormemex.lesson.keshi.GrabBuyView;
import com.lormemex.lesson.keshi.FavoriteView;
import com.lormemex.lesson.keshi.PriceDropView;
import com.lormemex.zsq.net.account.ThemeConfig;
import com.lormemex.zsq.net.account.UserSession;
import com.lormemex.zsq.tab.SlidingTabLayout;
import com.lormemex.zzb.R;
import com.ok.xsfanyexiaoguo.JazzyViewPager;
import com.ok.xsfanyexiaoguo.OutlineContainer;

import java.util.ArrayList;

public class Wodeshouchang extends okActivity {
	/**
	 * Key for ActivityStack: "Gouwuchacj" followed by the stack's lastAddTime value.
	 */
	String tag = "";

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Removal happens in both finish and onDestroy, so the entry goes away whichever runs
		// first.
		ActivityStack.getInstance().removeActivity(tag);
	}

	@Override
	public void finish() {
		super.finish();
		ActivityStack.getInstance().removeActivity(tag);
	}


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		tag = "Gouwuchacj" + ActivityStack.getInstance().lastAddTime;
		ActivityStack.getInstance().addActivity(tag, this);
		setContentView(R.layout.shoucang);
		try {
			// A missing extra leaves initialPage at 0, the favorites tab.
			initialPage = this.getIntent().getExtras().getInt("jiaodian");
		} catch (Exception e) {
			e.printStackTrace();
		}

		// 设置全透状态栏
		StatusBarUtils.applyTranslucentStatusBar(this, new View[]{findViewById(R.id.chenjin)});

		this.tabContainer = (LinearLayout) findViewById(R.id.tabs);

		titleText = (TextView) findViewById(R.id.biaoti);
		titleText.setTextColor(ContextCompat.getColor(this, R.color.fenggezhuse2));
		titleText.setText("购物车查券");
		titleText.setVisibility(View.GONE);

		moreButton = (TextView) findViewById(R.id.gengduo);
		moreButton.setTextColor(Color.BLACK);
		moreButton.setText("");
		moreButton.setVisibility(View.VISIBLE);
		moreButton.setBackgroundResource(R.mipmap.taopai_video_delete);

		moreButton.setOnClickListener(new FavoriteEditToggleListener(this));

		ImageView houtui = (ImageView) findViewById(R.id.houtui);
		houtui.setColorFilter(ContextCompat.getColor(this, R.color.fenggezhuse2));
		houtui.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// While the favorites adapter is in selection mode, back only exits edit mode. It
				// clears selection mode, redraws the list, hides the title, restores the delete
				// icon and hides the action bar.
				if (favoriteFragment.adapter.selectionMode) { // 如果还在编辑状态, 就退出编辑
					favoriteFragment.adapter.selectionMode = false; favoriteFragment.adapter.refreshAll();
					titleText.setText("");
					titleText.setVisibility(View.GONE);
					moreButton.setText("");
					moreButton.setBackgroundResource(R.mipmap.taopai_video_delete);
					deleteBar.setVisibility(View.GONE);
				} else { // 如果不在编辑状态, 就直接退出
					finish();
				}
			}
		});

		this.rootLayout = (LinearLayout) findViewById(R.id.root);

		pager = new JazzyViewPager(this);
		pages = new ArrayList<View>();

		// The order of adds fixes the tab order and matches tabTitles; the string argument tells
		// each view which list it shows.
		favoriteFragment = new FavoriteView(this, "");
		pages.add(favoriteFragment);

		footprintFragment = new FavoriteView(this, "2");
		pages.add(footprintFragment);

		priceDropFragment = new PriceDropView(this, "3");
		pages.add(priceDropFragment);

		robFragment = new GrabBuyView(this, "3");
		pages.add(robFragment);

		adapter = new FavoritePagerAdapter();
		pager.setAdapter(adapter);

		tabLayout = (SlidingTabLayout)LinearLayout.inflate(this, R.layout.layout_tab_bj,null);
		tabLayout.setOnTabSelectListener(new FavoriteTabListener(this));

		Typeface face = Typeface.createFromAsset(getAssets(), "BigYoungBoldGB.TTF");

		// The tab strip uses unequal tab widths and theme colours, with text size 14 rising to 18
		// for the selected tab.
		tabLayout.setTabSpaceEqual(false);
		tabLayout.setIndicatorColor(ThemeConfig.getTextColor());////引导线颜色
		tabLayout.setTextSelectColor(ThemeConfig.getTextColor());////字体颜色
		tabLayout.setTextUnselectColor(ThemeConfig.getSecondaryColor());
		tabLayout.setTypeface(face);
		tabLayout.setTextsize(14);////字体大小
		tabLayout.setTextSelectsize(18);////字体加大

		tabLayout.setIndicatorGravity(Gravity.BOTTOM);

		this.setTabsFullWidth(true);

		tabLayout.setViewPager(pager,tabTitles);
		this.tabContainer.addView(tabLayout, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);

		// 底部删除等条
		deleteBar = LayoutInflater.from(this).inflate(R.layout.view_shanchu, null);
		// Weight 1 lets the pager take the space left above the 50dp action bar, which starts
		// hidden.
		LinearLayout.LayoutParams pagerLayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, 1f);
		rootLayout.addView(pager, pagerLayoutParams);
		rootLayout.addView(deleteBar, LinearLayout.LayoutParams.MATCH_PARENT, DensityUtil.dp2px(50));
		deleteBar.setVisibility(View.GONE);

		// Opening on index 2, the price-drop tab, switches this UserSession flag off.
		if (this.initialPage == 2) {
			UserSession.setJiangjialaEnabled(false);
		}
		
		pager.setCurrentItem(this.initialPage);
		// Three pages start a refresh and the price-drop page loads once, all at creation,
		// whichever tab is shown.
		favoriteFragment.startRefresh();

		footprintFragment.startRefresh();
		priceDropFragment.loadOnce();
		robFragment.startRefresh();

		deleteBar.findViewById(R.id.xuanzecaozuo1).setOnClickListener(editOperationListener);
		deleteBar.findViewById(R.id.xuanzecaozuo2).setOnClickListener(editOperationListener);
		deleteBar.findViewById(R.id.xuanzecaozuo3).setOnClickListener(editOperationListener);
		deleteBar.findViewById(R.id.xuanzecaozuo4).setOnClickListener(editOperationListener);

	}

	LinearLayout rootLayout;
	LinearLayout tabContainer;
	TextView titleText;
	TextView moreButton;
	View deleteBar;

	public void setTabsFullWidth(boolean drawTextRect){
		try {
			// Centres the tab strip's inner LinearLayout (17 is Gravity.CENTER) and makes it full
			// height. Its width is full (-1, MATCH_PARENT) or content-sized (-2, WRAP_CONTENT). A
			// cast failure is caught and logged.
			LinearLayout localLinearLayout = (LinearLayout)tabLayout.getChildAt(0);

			localLinearLayout.setGravity(17);
			FrameLayout.LayoutParams localLayoutParams = (FrameLayout.LayoutParams)localLinearLayout.getLayoutParams();
			if (drawTextRect) {
				localLayoutParams.width = -1;
			} else {
				localLayoutParams.width = -2;
			}
			localLayoutParams.height = -1;
		} catch (Exception e) {
			e.printStackTrace();
		}
	}


	SlidingTabLayout tabLayout;
	/**
	 * Pages are built once and kept in pages, so instantiateItem just reattaches the same view and
	 * registers it with the pager by position.
	 */
	private class FavoritePagerAdapter extends PagerAdapter {
		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			View view = pages.get(position);
			container.addView(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
			pager.setObjectForPosition(view, position);

			return view;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			// Removes the view the pager has mapped to this position rather than the object passed
			// in.
			container.removeView(pager.findViewFromObject(position));
		}

		@Override
		public int getCount() {
			return pages.size();
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			// The pager may wrap a page in an OutlineContainer; in that case the page is the
			// container's first child.
			if (view instanceof OutlineContainer) {
				return ((OutlineContainer) view).getChildAt(0) == object;
			} else {
				return view == object;
			}
		}
	}


	public JazzyViewPager pager;
	FavoriteView favoriteFragment;
	FavoriteView footprintFragment;
	PriceDropView priceDropFragment;
	GrabBuyView robFragment;
	FavoritePagerAdapter adapter;
	String[] tabTitles = { "收藏", "足迹", "降价", "抢购" };
	ArrayList<View> pages = new ArrayList<View>();
	OnClickListener editOperationListener = new FavoriteActionClickListener(this);
	int initialPage;
	public int currentTab = 0;
}
