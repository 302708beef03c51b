/*
 * Shows a tabbed welfare screen for signed-in users only. Without a valid UserSession it opens the
 * Denglu screen and closes itself. Otherwise it styles the header, shows a loading dialog and
 * starts a WelfareListRequest; reload later runs initTabs. initTabs reveals the menu area, builds
 * twelve pages from parallel arrays and loads the first at once. A PagerAdapter serves those
 * prebuilt views to a JazzyViewPager, which a SlidingTabLayout drives.
 */
package com.lormemex.productdetail;

import android.content.Intent;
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
import com.lormemex.zsq.net.account.UserSession;
import com.lormemex.zsq.net.category.grid.oku6f0fu6d1eu798fu5229u793eu53efu89c6;
import com.lormemex.zsq.net.category.grid.WelfareListRequest;
import com.lormemex.zsq.tab.SlidingTabLayout;
import com.lormemex.zzb.R;
import com.common.util.DensityUtil;
import com.ok.xsfanyexiaoguo.JazzyViewPager;
import com.ok.xsfanyexiaoguo.OutlineContainer;

import java.util.ArrayList;
import java.util.List;

public class Activityldfls extends okActivity {
	int category;
	List<oku6f0fu6d1eu798fu5229u793eu53efu89c6> items;
	PagerAdapter adapter;
	boolean refreshEnabled=true;
	/**
	 * Removed from ActivityStack on both finish and onDestroy; nothing here changes it from empty.
	 */
	String registryKey="";
	SlidingTabLayout tabLayout;
	Typeface typeface;
	LinearLayout tabBackground;
	LinearLayout tabContainer;
	LinearLayout rootLayout;
	LinearLayout caidanBg;
	FlowChoiceDialog choiceDialog;
	ImageView wodezhuye;
	LoadingDialog loadingDialog;
	/**
	 * Tab titles paired by index with categoryIds; the loop uses this length, so categoryIds must
	 * be at least as long.
	 */
	String[] categoryNames = {"全部", "女装", "男装", "内衣配饰",
			"母婴玩具", "美妆个护", "食品保健",
			"居家生活", "鞋品箱包", "运动户外",
			"文体车品", "数码家电"};

	String[] categoryIds = {"", "1", "2", "3", "4", "5", "6", "7", "8", "9", "10", "11"};
	public JazzyViewPager viewPager;

	/**
	 * Replaced in initTabs; the adapter reads the field on every call, so its count follows the
	 * current list.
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
		tx.setTypeface(typeface);
		tx.setText("漏洞福利社");
		// Not logged in: open the login screen and close this one
		if (!UserSession.hasValidSession()){
			// Request code 601 is used; since finish follows at once, the header setup and request
			// in the else branch are skipped, and loadingDialog stays null.
			startActivityForResult(new Intent(this, Denglu.class), 601);
		finish();}
else{
		ImageView fanhui = findViewById(R.id.houtui);
		fanhui.setColorFilter(ContextCompat.getColor(this, R.color.fenggezhuse2));
		fanhui.setOnClickListener(new BackButtonListener(this));
findViewById(R.id.gengduo).setVisibility(View.INVISIBLE);
			// Only a signed-in user reaches this request; nothing in this class dismisses the
			// dialog shown below.
			WelfareListRequest req = new WelfareListRequest("",new LdflsDataCallback(this));

		loadingDialog = new LoadingDialog(this);
		loadingDialog.setPrompt("");
		loadingDialog.show();
		req.loadCategories();
		}}

	/**
	 * Builds the pager and tabs; nothing in this class calls it, and initTabs needs the typeface
	 * loaded in onCreate.
	 */
	public void reload() {
		initTabs();
	}


	private void initTabs() {
		// This tabContainer lookup is replaced below, so the tab strip ends up in shouye_bj1_tab.
		tabContainer = (LinearLayout) findViewById(R.id.tab);
		rootLayout = (LinearLayout) findViewById(R.id.root);
		caidanBg = (LinearLayout) findViewById(R.id.wo_zhuye);


		tabBackground = (LinearLayout) findViewById(R.id.shouye_bj1_tab_bj);
		tabContainer = (LinearLayout) findViewById(R.id.shouye_bj1_tab);
		wodezhuye = (ImageView) findViewById(R.id.shouye_bj1_caidan);

		// Shows the menu area and tints its icon white; a tap is handled by LdflsTabClickListener.
		caidanBg.setVisibility(View.VISIBLE);

		wodezhuye.setColorFilter(Color.WHITE);

		wodezhuye.setOnClickListener(new LdflsTabClickListener(this));




		viewPager = new JazzyViewPager(this);
		pages = new ArrayList<View>();
		items = new ArrayList<oku6f0fu6d1eu798fu5229u793eu53efu89c6>();

		for (int i = 0; i < categoryNames.length; i++) {
			LinearLayout container = new LinearLayout(this);
			// Each page gets only its category id, with the empty string for the first tab and
			// "11" for the last.
			oku6f0fu6d1eu798fu5229u793eu53efu89c6 item = new oku6f0fu6d1eu798fu5229u793eu53efu89c6(this,
					categoryIds[i]);

			container.addView(item, -1, -1);

			items.add(item);
			pages.add(container);
		}
		// Only the first page loads now, before the adapter is set; the other pages are built but
		// not loaded here.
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
				// Looks the view up by position through the pager instead of the object passed in.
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
					// When the pager wraps a page, its first child is compared with the object
					// returned by instantiateItem.
					return ((OutlineContainer) view).getChildAt(0) == object;
				} else {
					return view == object;
				}
			}
		};
		viewPager.setAdapter(adapter);

		tabLayout =
				(SlidingTabLayout) LinearLayout.inflate(this, R.layout.layout_tab_bj, null);

		tabLayout.setOnTabSelectListener(new LdflsTabListener(this));

		// The underline shares the selected text color; text grows from 14 to 18 when selected.
		tabLayout.setIndicatorColor(ThemeConfig.getTextColor());
		tabLayout.setTextSelectColor(ThemeConfig.getTextColor());
		tabLayout.setTextUnselectColor(ThemeConfig.getSecondaryColor());
		tabLayout.setTypeface(typeface);

		tabLayout.setTextsize(14);
		tabLayout.setTextSelectsize(18);
		tabLayout.setIndicatorWidth(-2);
		tabLayout.setTabPadding(10);
		tabLayout.setIndicatorGravity(Gravity.BOTTOM);

		// The adapter is already set, so the strip gets 12 titles for 12 pages.
		tabLayout.setViewPager(viewPager, categoryNames);

		tabContainer.addView(tabLayout, -1, -1);
		// Adds 5 dp of bottom padding, converted to pixels for the screen density.
		tabContainer.setPadding(0, 0, 0, DensityUtil.dpToPx(5));

		rootLayout.addView(viewPager, -1, -1);
	}
}
