/*
 * Shows a tabbed goods screen in two steps. onCreate styles the header, shows a loading dialog and
 * starts a DongDongLoader category request, but builds no tabs. The pager appears only when
 * populateList runs. initTabs then builds one page per label up front, each a GoodsListFragment
 * given the matching parameter. A PagerAdapter hands those prebuilt views to a JazzyViewPager, and
 * a SlidingTabLayout drives that pager.
 */
package com.lormemex.productdetail;

import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.PagerAdapter;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lormemex.zsq.net.account.ThemeConfig;
import com.lormemex.zsq.net.goods.GoodsListFragment;
import com.lormemex.zsq.net.goods.DongDongLoader;
import com.lormemex.zsq.tab.SlidingTabLayout;
import com.lormemex.zzb.R;
import com.ok.xsfanyexiaoguo.JazzyViewPager;
import com.ok.xsfanyexiaoguo.OutlineContainer;

import java.util.ArrayList;
import java.util.List;

public class Activityddq extends okActivity {

	int currentTab;
	List<GoodsListFragment> items;
	PagerAdapter adapter;
	boolean enabled=true;
	/**
	 * Key removed from ActivityStack by both finish and onDestroy; nothing in this class changes
	 * it, so the empty key is the one removed.
	 */
	String registryKey="";
	SlidingTabLayout tabLayout;
	Typeface typeface;
	LinearLayout tabContainer;
	LinearLayout rootLayout;
	LoadingDialog loadingDialog;

	/**
	 * Tab titles; initTabs loops over this array's length and reads roundParams and roundOvers at
	 * the same index, so all three must keep the same length or the loop throws.
	 */
	String[] roundLabels = {"全部", "女装", "男装", "内衣配饰",
			"母婴玩具", "美妆个护", "食品保健",
			"居家生活", "鞋品箱包", "运动户外",
			"文体车品", "数码家电"};

	String[] roundParams = {"", "1", "2", "3", "4", "5", "6", "7", "8", "9", "10", "11"};

	String[] roundOvers = {"", "1", "2", "3", "4", "5", "6", "7", "8", "9", "10", "11"};
	/**
	 * Index of the tab selected and loaded at the end of initTabs; 0 picks the first label, whose
	 * parameter is the empty string.
	 */
	int tabij =0;
	public JazzyViewPager viewPager;

	/**
	 * Prebuilt page containers; initTabs replaces this list, and the adapter reads the field on
	 * every call, so its count and views always come from the current list.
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
		tx.setTextSize(TypedValue.COMPLEX_UNIT_DIP,22);
		tx.setTypeface(typeface);
		tx.setText("咚咚抢");

		ImageView fanhui = findViewById(R.id.houtui);
		fanhui.setColorFilter(ContextCompat.getColor(this, R.color.fenggezhuse2));
		fanhui.setOnClickListener(new CloseRoundClickListener(this));
findViewById(R.id.gengduo).setVisibility(View.INVISIBLE);
		// Only the request starts here; nothing in this class dismisses the dialog shown below.
		DongDongLoader req = new DongDongLoader("",new RoundListCallback(this));

		loadingDialog = new LoadingDialog(this);
		loadingDialog.setPrompt("");
		loadingDialog.show();
		req.requestCategories();
	}

	/**
	 * Builds the pager and tabs; nothing in this class calls it, so it must be called from
	 * outside, after onCreate has loaded the typeface that initTabs applies to the tabs.
	 */
	public void populateList() {
		initTabs();
	}



	private void initTabs() {
		tabContainer = (LinearLayout) findViewById(R.id.tab);
		rootLayout = (LinearLayout) findViewById(R.id.root);

		viewPager = new JazzyViewPager(this);
		pages = new ArrayList<View>();
		items = new ArrayList<GoodsListFragment>();

		for (int i = 0; i < roundLabels.length; i++) {
			LinearLayout container = new LinearLayout(this);
			// Pages are created eagerly but not loaded; index 3, for example, gets parameter "3".
			GoodsListFragment item = new GoodsListFragment(this, roundParams[i], 	roundOvers[i].equals("即将开抢"));
			container.addView(item, -1, -1);

			items.add(item);
			pages.add(container);
		}

		adapter = new PagerAdapter() {

			@Override
			public Object instantiateItem(ViewGroup container, int position) {
				View child = pages.get(position);
				container.addView(child, -1, -1);
				// Records the view under its position so destroyItem can find it again from the
				// position alone.
				viewPager.setObjectForPosition(child, position);
				return child;
			}

			@Override
			public void destroyItem(ViewGroup container, int position, Object object) {
				// Looks the view up by position through the pager instead of using the object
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

		tabLayout.setOnTabSelectListener(new TabSelectListener4(this));

		// An indicator color of 0 is fully transparent, so no underline shows; selected text grows
		// from 13 to 15.
		tabLayout.setIndicatorColor(0);
		tabLayout.setTextSelectColor(ThemeConfig.getTextColor());
		tabLayout.setTextUnselectColor(ThemeConfig.getSecondaryColor());
		tabLayout.setTypeface(typeface);

		tabLayout.setTextsize(13);
		tabLayout.setTextSelectsize(15);
		tabLayout.setIndicatorWidth(-2);
		tabLayout.setTabPadding(10);
		tabLayout.setIndicatorGravity(Gravity.BOTTOM);
		tabLayout.setTexthtml(true);

		// The pager already has its adapter, so the tab strip gets the 12 labels for 12 pages.
		tabLayout.setViewPager(viewPager, roundLabels);

		tabContainer.addView(tabLayout, -1, -1);
		tabContainer.setPadding(0, 0, 0, 0);

		rootLayout.addView(viewPager, -1, -1);

		// Only the selected page loads data here; with tabij at 0 that is the first page.
		tabLayout.setCurrentTab(tabij);
		items.get(tabij).loadData();
	}
}
