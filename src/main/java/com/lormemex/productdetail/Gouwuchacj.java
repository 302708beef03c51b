package com.lormemex.productdetail;

import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.PagerAdapter;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lormemex.lesson.keshi.FavoritesView;
import com.lormemex.lesson.keshi.FootprintView;
import com.lormemex.lesson.keshi.oku8d2du7269u8f66u660eu7ec6;
import com.lormemex.zsq.net.account.ThemeConfig;
import com.lormemex.zsq.tab.SlidingTabLayout;
import com.lormemex.zzb.R;
import com.ok.xsfanyexiaoguo.JazzyViewPager;
import com.ok.xsfanyexiaoguo.OutlineContainer;

import java.util.ArrayList;

/**
 * 购物车查券: coupons for the Taobao cart (购物车明细), favourites (收藏明细) and footprints (足迹明细).
 * Same skeleton as Wodeshouchang. The cart page loads at once; the other two load when their tab
 * is chosen (CartTabSelectListener).
 */
public class Gouwuchacj extends okActivity {
	String tag = "";

	@Override
	protected void onDestroy() {
		super.onDestroy();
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

		// 设置全透状态栏
		StatusBarHelper.applyTranslucentStatusBar(this, new View[]{findViewById(R.id.chenjin)});

		tabContainer = (LinearLayout) findViewById(R.id.tabs);

		titleText = (TextView) findViewById(R.id.biaoti);
		titleText.setTextColor(ContextCompat.getColor(this, R.color.fenggezhuse2));
		titleText.setText("购物车查券");
		titleText.setVisibility(View.GONE);

		cartButton = (TextView) findViewById(R.id.gengduo);
		cartButton.setVisibility(View.VISIBLE);
		cartButton.setOnClickListener(new CartShareClickListener(this));

		ImageView houtui = (ImageView) findViewById(R.id.houtui);
		houtui.setColorFilter(ContextCompat.getColor(this, R.color.fenggezhuse2));
		houtui.setOnClickListener(new CartFinishClickListener(this));

		rootLayout = (LinearLayout) findViewById(R.id.root);

		pager = new JazzyViewPager(this);
		pages = new ArrayList<View>();
		cartPage = new oku8d2du7269u8f66u660eu7ec6(this, "");
		pages.add(cartPage);
		firstPage = new FavoritesView(this, "");
		pages.add(firstPage);
		secondPage = new FootprintView(this, "");
		pages.add(secondPage);

		adapter = new CartPagerAdapter();
		pager.setAdapter(adapter);

		tabLayout = (SlidingTabLayout) LinearLayout.inflate(this, R.layout.layout_tab_bj, null);
		tabLayout.setOnTabSelectListener(new CartTabSelectListener(this));

		Typeface face = Typeface.createFromAsset(getAssets(), "BigYoungBoldGB.TTF");

		tabLayout.setTabSpaceEqual(false);
		tabLayout.setIndicatorColor(ThemeConfig.getTextColor());
		tabLayout.setTextSelectColor(ThemeConfig.getTextColor());
		tabLayout.setTextUnselectColor(ThemeConfig.getSecondaryColor());
		tabLayout.setTypeface(face);
		tabLayout.setTextsize(14);
		tabLayout.setTextSelectsize(18);
		tabLayout.setIndicatorGravity(Gravity.BOTTOM);

		setTabsFullWidth(true);

		tabLayout.setViewPager(pager, tabTitles);
		tabContainer.addView(tabLayout, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);

		LinearLayout.LayoutParams pagerLayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, 1f);
		rootLayout.addView(pager, pagerLayoutParams);

		pager.setCurrentItem(0);
		cartPage.refreshData();
	}

	LinearLayout rootLayout;
	LinearLayout tabContainer;
	TextView titleText;
	TextView cartButton;

	public void setTabsFullWidth(boolean fullWidth) {
		try {
			LinearLayout strip = (LinearLayout) tabLayout.getChildAt(0);
			strip.setGravity(Gravity.CENTER);
			FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) strip.getLayoutParams();
			if (fullWidth) {
				lp.width = -1;
			} else {
				lp.width = -2;
			}
			lp.height = -1;
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	SlidingTabLayout tabLayout;

	private class CartPagerAdapter extends PagerAdapter {
		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			View view = pages.get(position);
			container.addView(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
			pager.setObjectForPosition(view, position);
			return view;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			container.removeView(pager.findViewFromObject(position));
		}

		@Override
		public int getCount() {
			return pages.size();
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			if (view instanceof OutlineContainer) {
				return ((OutlineContainer) view).getChildAt(0) == object;
			} else {
				return view == object;
			}
		}
	}

	public JazzyViewPager pager;
	oku8d2du7269u8f66u660eu7ec6 cartPage;
	FavoritesView firstPage;
	FootprintView secondPage;
	CartPagerAdapter adapter;
	String[] tabTitles = {"购物车", "收藏", "足迹"};
	ArrayList<View> pages = new ArrayList<View>();
	public int selectedTab = 0;
}
