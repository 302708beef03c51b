/*
 * Shows a bottom-anchored dialog that lists every activity able to handle an ACTION_VIEW intent
 * for a URL. The activities are laid out eight per page in four-column grids inside a ViewPager,
 * with a row of indicator bars below it. open must run first: it builds the pager with one empty
 * page, queries the PackageManager, then buildPages spreads the results across pages and draws the
 * indicators. Page changes come back through a listener that calls selectPage. pageLayouts and
 * gridAdapters are parallel lists, so page i always shows adapter i, and the pager adapter reads
 * its page count from pageLayouts.
 */
package com.lormemex.zsq.sharedialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager.LayoutParams;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.lormemex.productdetail.DrawableUtil;
import com.lormemex.zzb.R;
import com.common.util.DensityUtil;

import java.util.ArrayList;
import java.util.List;

public class LinkDialog {

	Context context = null;
	/**
	 * appTargets holds the resolved activities, and targets is the combined list that buildPages
	 * splits into pages.
	 */
	List<ItemData> targets, appTargets;
	/**
	 * Each createPageLayout call appends to both lists together, which keeps index i of
	 * pageLayouts and gridAdapters matched.
	 */
	List<LinearLayout> pageLayouts;
	List<ShareTargetAdapter> gridAdapters;
	Intent openIntent;
	ArrayList<String> urlList;
	PairCallback targetListener;
	ViewPager viewPager;
	LinkPagerAdapter pagerAdapter;
	LinearLayout indicatorLayout;
	Dialog dialog;
	RelativeLayout rootView;
	LinearLayout contentLayout;
	LinearLayout copyLayout;
	TextView cancelView;
	/**
	 * Index of the indicator bar currently drawn in the selected color, so selectPage can reset it
	 * before highlighting another.
	 */
	int currentPage;
	String url;
	String linkText = "";
	int extraCount = 0;
	int tempCount = 0;
	boolean hasExtraImages = false;
	int selectedColor, unselectedColor;
	// 自动复制文字
	public boolean autoCopy = true;

	public LinkDialog(Context context) {
		super();
		this.context = context;
		pageLayouts = new ArrayList<>();
		gridAdapters = new ArrayList<>();
		// Every grid adapter gets this same listener, so an item click on any page reaches it.
		targetListener = new LinkTargetClickListener(this);
		// These defaults last only until setupIndicators replaces them with the app color and
		// gray.
		selectedColor = Color.parseColor("#0BB306");
		unselectedColor = Color.parseColor("#999999");
	}

	/**
	 * The url argument is stored and is the intent data.
	 */
	@SuppressWarnings("deprecation")
	public void open(String url) {

		this.url = url;
		extraCount = 0;
		hasExtraImages = false;
		tempCount = 0;
		urlList = new ArrayList<String>();

		// A fresh Dialog and view tree are built on each call, so open can be called again for
		// another URL.
		dialog = new Dialog(context, R.style.ok_ios_custom_dialog);
		rootView = (RelativeLayout) LayoutInflater.from(context).inflate(
				R.layout.okfengxiangfakai, null);
		dialog.setContentView(rootView, new LinearLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		// The window's attribute object is changed in place to pin the dialog to the bottom at
		// full screen width.
		LayoutParams mParams = dialog.getWindow().getAttributes();
		if (mParams != null) {
			mParams.gravity = Gravity.BOTTOM;
			mParams.width = LayoutParams.MATCH_PARENT;
		}

		cancelView = (TextView) rootView.findViewById(R.id.fenxiangquxiao);
		copyLayout = (LinearLayout) rootView.findViewById(R.id.fx_fuzhi);
		contentLayout = (LinearLayout) rootView.findViewById(R.id.hengxiang);
		indicatorLayout = (LinearLayout) rootView.findViewById(R.id.zhishiqi);
		// createPager must run before buildPages, because it creates page 0 and the adapter at
		// index 0 that later steps read.
		contentLayout.addView(createPager(), LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);

		Uri uri;
		uri = Uri.parse(url);

		// The intent is kept in a field; FLAG_ACTIVITY_NEW_TASK lets it be started from a Context
		// that is not an Activity.
		openIntent = new Intent(Intent.ACTION_VIEW);
		openIntent.setData(uri);
		openIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

		PackageManager pm = context.getPackageManager();
		List<ResolveInfo> resInfo = pm.queryIntentActivities(openIntent, 0);

		targets = new ArrayList<ItemData>();
		appTargets = new ArrayList<ItemData>();
		// Each resolved activity becomes an ItemData holding its package name in label, its class
		// name in value, its user-visible label in detail, and its icon.
		for (int i = 0; i < resInfo.size(); i++) {
			final ItemData shareItem = new ItemData();
			shareItem.label = resInfo.get(i).activityInfo.packageName;
			shareItem.value = resInfo.get(i).activityInfo.name;
			shareItem.detail = resInfo.get(i).loadLabel(pm).toString();

			Drawable iconDrawable = resInfo.get(i).loadIcon(pm);
			shareItem.icon = iconDrawable;
			appTargets.add(shareItem);

		}

		// With no handlers found, only a toast is shown, and the dialog still opens with one empty
		// page.
		if (appTargets.size() == 0) {

			// 如果没有，直接弹窗提示
			Toast.makeText(context, "未发现有效打开方式", Toast.LENGTH_SHORT).show();

		} else {
			// 扩展分享页
			// 构建分享页
			buildPages();
		}

		// This call is safe even on the empty path, because createPager always created adapter 0.
		gridAdapters.get(0).notifyDataSetChanged();

		cancelView.setOnClickListener(new CancelClickListener(this));

		copyLayout.setOnClickListener(new CopyClickListener(this));

		dialog.show(); // 显示对话框

		// The window animation is set after show.
		dialog.getWindow().setWindowAnimations(R.style.AnimBottoms);

	}

	protected View createPager() {
		viewPager = new ViewPager(context);
		pageLayouts = new ArrayList<>();
		gridAdapters = new ArrayList<ShareTargetAdapter>();

		LinearLayout pageLayout = createPageLayout();
		pageLayouts.add(pageLayout);

		pagerAdapter = new LinkPagerAdapter();
		viewPager.setAdapter(pagerAdapter);
		pagerAdapter.notifyDataSetChanged();

		viewPager.addOnPageChangeListener(new PageChangeListener(this));

		return viewPager;
	}

	public LinearLayout createPageLayout() {
		LinearLayout pageLayout = new LinearLayout(context);
		GridView gridView = new GridView(context);
		gridView.setPadding(DensityUtil.toPx(10), 0, DensityUtil.toPx(10), 0);
		pageLayout.addView(gridView, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		gridView.setNumColumns(4);
		gridView.setVerticalSpacing(DensityUtil.toPx(10));
		gridView.setHorizontalSpacing(0);
		gridView.setOverScrollMode(View.OVER_SCROLL_NEVER);
		gridView.setFadingEdgeLength(0);
		final ShareTargetAdapter adapter = new ShareTargetAdapter(context,
				targetListener);
		gridAdapters.add(adapter);

		gridView.setAdapter(adapter);
		return pageLayout;
	}

	/**
	 * Page count is the ceiling of targets divided by eight. For 19 targets: 19/8 is 2 with a
	 * remainder of 3, so x becomes 3. Two more pages are created, page 0 gets indices 0 to 7, page
	 * 1 gets 8 to 15, and page 2 gets 16 to 18.
	 */
	public void buildPages() {
		for (int i = 0; i < appTargets.size(); i++) {
			targets.add(appTargets.get(i));
		}

		int x = targets.size() / 8;
		if (targets.size() % 8 > 0) {
			x++;
		}
		// The loop starts at 1 because createPager already supplied page 0.
		for (int i = 1; i < x; i++) {
			LinearLayout newPage = createPageLayout();
			pageLayouts.add(newPage);
		}

		// Page 0's list is replaced so that a repeated build does not add duplicates. The other
		// adapters are fresh from createPageLayout.
		gridAdapters.get(0).items = new ArrayList<ItemData>();
		// pagerAdapter.getCount() equals pageLayouts.size(), so gridAdapters.get(i) exists for
		// every page visited.
		for (int i = 0; i < pagerAdapter.getCount(); i++) {
			for (int j = 0; j < 8; j++) {
				if (((i) * 8 + j) < targets.size()) {
					gridAdapters.get(i).items.add(targets.get((i) * 8 + j));
				}

			}
			gridAdapters.get(i).notifyDataSetChanged();
		}

		pagerAdapter.notifyDataSetChanged();

		setupIndicators();
		selectPage(0);
	}

	/**
	 * Serves the prebuilt page views. isViewFromObject can compare by identity because
	 * instantiateItem returns the same view it adds.
	 */
	class LinkPagerAdapter extends PagerAdapter {
		// 返回页卡的数量
		@Override
		public int getCount() {
			return pageLayouts.size();
		}

		@Override
		public boolean isViewFromObject(View arg0, Object arg1) {
			return arg0 == arg1;
		}

		// 得到每个页卡
		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			container.addView(pageLayouts.get(position));
			return pageLayouts.get(position);
		}

		// 销毁页卡
		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			container.removeView((View) object); // 删除页卡
		}
	}

	/**
	 * Repaints the old bar at currentPage with the unselected shape and bar num with the selected
	 * one, then records num. An out-of-range index makes getChildAt return null; the resulting
	 * exception is caught and printed, and currentPage stays unchanged.
	 */
	public void selectPage(int num) {
		if (indicatorLayout.getChildCount() > 0) {
			try {

				indicatorLayout
						.getChildAt(currentPage)
						.setBackgroundDrawable(
								DrawableUtil.createShape(
										DensityUtil.dpToPx(1), unselectedColor,
										unselectedColor, -2));
				indicatorLayout.getChildAt(num).setBackgroundDrawable(
						DrawableUtil.createShape(DensityUtil.dpToPx(1),
								selectedColor, selectedColor, -2));
				currentPage = num;
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

	}

	public void setColors(int selectedColor, int unselectedColor) {
		this.selectedColor = selectedColor;
		this.unselectedColor = unselectedColor;
	}

	/**
	 * Rebuilds the indicator row with one 8x2 dp bar per page, each with a 4 dp right margin and
	 * all unselected. The caller then highlights the first bar. Colors from an earlier setColors
	 * call are overwritten here.
	 */
	private void setupIndicators() {
		setColors(context.getResources().getColor(R.color.appzhuse), Color
				.parseColor("#999999"));

		indicatorLayout.removeAllViews();

		for (int i = 0; i < pagerAdapter.getCount(); i++) {
			View imgView = new View(context);
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
					DensityUtil.dpToPx(8), DensityUtil.dpToPx(2));// 长和宽

			params.rightMargin = DensityUtil.dpToPx(4);
			imgView.setLayoutParams(params);
			indicatorLayout.addView(imgView);
			imgView.setBackgroundDrawable(DrawableUtil.createShape(
					DensityUtil.dpToPx(1), unselectedColor,
					unselectedColor, -2));
		}

	}

}
