/*
 * Shows a tabbed category screen in two steps. onCreate styles the header with an image title,
 * shows a loading dialog and starts an ActivityLoader request. The tabs are built only when reload
 * runs initTabs. initTabs reveals the menu area, builds twelve CategoryPlainPage pages from
 * parallel arrays and loads the first one at once. A PagerAdapter then serves those prebuilt views
 * to a JazzyViewPager, which a SlidingTabLayout drives, and the tab strip sits in the
 * shouye_bj1_tab container.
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

import com.lormemex.zsq.sharedialog.FlowChoiceDialog;
import com.lormemex.zsq.net.account.ThemeConfig;
import com.lormemex.zsq.net.goods.ActivityLoader;
import com.lormemex.zsq.net.goods.CategoryPlainPage;
import com.lormemex.zsq.tab.SlidingTabLayout;
import com.lormemex.zzb.R;
import com.common.util.DensityUtil;
import com.ok.xsfanyexiaoguo.JazzyViewPager;
import com.ok.xsfanyexiaoguo.OutlineContainer;

import java.util.ArrayList;
import java.util.List;

public class Activityjrzsz extends okActivity {

	int currentTab;
	List<CategoryPlainPage> items;
	PagerAdapter adapter;
	boolean tabsEnabled=true;
	/**
	 * Key removed from ActivityStack by both finish and onDestroy; nothing here changes it, so the
	 * empty key is the one removed.
	 */
	String registryKey="";
	SlidingTabLayout tabLayout;
	Typeface typeface;
	LinearLayout tabBackground;
	LinearLayout tabContainer;
	LinearLayout rootLayout;
	LinearLayout caidanBg;
	FlowChoiceDialog popupDialog;
	ImageView wodezhuye;
	LoadingDialog loadingDialog;


	/**
	 * Tab titles paired by index with values; the loop uses this length, so values must be at
	 * least as long.
	 */
	String[] titles = {"全部", "女装", "男装", "内衣配饰",
			"母婴玩具", "美妆个护", "食品保健",
			"居家生活", "鞋品箱包", "运动户外",
			"文体车品", "数码家电"};

	String[] values = {"", "1", "2", "3", "4", "5", "6", "7", "8", "9", "10", "11"};
	public JazzyViewPager viewPager;

	/**
	 * Replaced in initTabs; the adapter reads the field at call time, so its page count follows
	 * the current list.
	 */
	ArrayList<View> pages = new ArrayList<View>();

	@Override
	protected void onDestroy() {
		super.onDestroy();

		ActivityStack.getInstance().removeActivity(registryKey);
	}

	@Override
	public void finish() {
		super.finish();

		ActivityStack.getInstance().removeActivity(registryKey);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.jingdong_th);


        View r = findViewById(R.id.chenjin);
        StatusBarUtils.applyTranslucentStatusBar(this, new View[]{r});

		typeface = Typeface.createFromAsset(getAssets(), "BigYoungBoldGB.TTF");

		TextView tx = findViewById(R.id.biaotiss);
tx.setText("");
		// The text is cleared and sized to 132 by 30 dp so the background image serves as the
		// title.
		tx.setLayoutParams(new
				LinearLayout.LayoutParams(DensityUtil.dpToPx(132), DensityUtil.dpToPx(30)));
		tx.setBackgroundResource(R.mipmap.img_title_discount);
		ImageView fanhui = findViewById(R.id.houtui);
		fanhui.setColorFilter(ContextCompat.getColor(this, R.color.fenggezhuse2));
		fanhui.setOnClickListener(new FinishActivityClickListener(this));
findViewById(R.id.gengduo).setVisibility(View.INVISIBLE);
		// The request starts here, but nothing in this class dismisses the dialog or builds the
		// tabs afterwards.
		ActivityLoader req = new ActivityLoader(true,"",new TitleDataCallback(this));

		loadingDialog = new LoadingDialog(this);
		loadingDialog.setPrompt("");
		loadingDialog.show();
		req.requestCategories();
	}

	/**
	 * Builds the pager and tabs; nothing in this class calls it, and initTabs needs the typeface
	 * set in onCreate.
	 */
	public void reload() {
		initTabs();
	}



	private void initTabs() {
		// This lookup is replaced a few lines below, so the tab strip ends up in shouye_bj1_tab.
		tabContainer = (LinearLayout) findViewById(R.id.tab);
		rootLayout = (LinearLayout) findViewById(R.id.root);
		caidanBg = (LinearLayout) findViewById(R.id.wo_zhuye);

		tabBackground = (LinearLayout) findViewById(R.id.shouye_bj1_tab_bj);
		tabContainer = (LinearLayout) findViewById(R.id.shouye_bj1_tab);
		wodezhuye = (ImageView) findViewById(R.id.shouye_bj1_caidan);

		// Shows the menu area and tints its icon white; a tap is handled by TabPopupClickListener.
		caidanBg.setVisibility(View.VISIBLE);

		wodezhuye.setColorFilter(Color.WHITE);

		wodezhuye.setOnClickListener(new TabPopupClickListener(this));

		viewPager = new JazzyViewPager(this);
		pages = new ArrayList<View>();
		items = new ArrayList<CategoryPlainPage>();

		for (int i = 0; i < titles.length; i++) {
			LinearLayout container = new LinearLayout(this);
			// Each page gets its category value, with the empty string for the first tab; the true
			// flag is passed to every page.
			CategoryPlainPage item = new CategoryPlainPage(this, values[i], true);
			container.addView(item, -1, -1);

			items.add(item);
			pages.add(container);
		}
		// The first page loads at once, before the adapter exists; the other pages are built here
		// but not loaded.
		items.get(0).loadData();

		adapter = new PagerAdapter() {

			@Override
			public Object instantiateItem(ViewGroup container, int position) {
				View child = pages.get(position);
				container.addView(child, -1, -1);
				// Records the view under its position so destroyItem can find it by position
				// alone.
				viewPager.setObjectForPosition(child, position);
				return child;
			}

			@Override
			public void destroyItem(ViewGroup container, int position, Object object) {
				// Looks the view up by position through the pager rather than using the object
				// passed in.
				container.removeView(viewPager.findViewFromObject(position));
			}

			@Override
			public int getCount() {
				return pages.size();
			}

			@Override
			public boolean isViewFromObject(View view, Object object) {
				// pages may be wrapped in an OutlineContainer by the pager
				if (view instanceof OutlineContainer) {
					return ((OutlineContainer) view).getChildAt(0) == object;
				} else {
					return view == object;
				}
			}
		};
		viewPager.setAdapter(adapter);

		tabLayout =
				(SlidingTabLayout) LinearLayout.inflate(this, R.layout.layout_tab_bj, null);

		tabLayout.setOnTabSelectListener(new TabSelectListener5(this));

		// The underline uses the theme text color, matching the selected text, which grows from 14
		// to 18.
		tabLayout.setIndicatorColor(ThemeConfig.getTextColor());
		tabLayout.setTextSelectColor(ThemeConfig.getTextColor());
		tabLayout.setTextUnselectColor(ThemeConfig.getSecondaryColor());
		tabLayout.setTypeface(typeface);

		tabLayout.setTextsize(14);
		tabLayout.setTextSelectsize(18);
		tabLayout.setIndicatorWidth(-2);
		tabLayout.setTabPadding(10);
		tabLayout.setIndicatorGravity(Gravity.BOTTOM);

		tabLayout.setViewPager(viewPager, titles);

		tabContainer.addView(tabLayout, -1, -1);
		// Leaves 5 dp under the tab strip, converted to pixels for the screen density.
		tabContainer.setPadding(0, 0, 0, DensityUtil.dpToPx(5));

		rootLayout.addView(viewPager, -1, -1);
	}
}
