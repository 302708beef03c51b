package com.lormemex.zsq.sharedialog;

import com.nostra13.universalimageloader.utils.StorageUtils;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.lormemex.productdetail.DrawableUtil;
import com.lormemex.productdetail.application;
import com.lormemex.zzb.R;
import com.lormemex.zsq.net.account.FileUriHelper;
import com.lormemex.zsqdlb.util.PrefsUtil;
import com.lormemex.zsqdlb.util.StringUtil;
import com.common.util.DensityUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class VideoShareChooser {
	Dialog dialog;
	int unusedCounter = 0;
	int unusedIndex = 0;
	boolean unusedFlag = false;
	ArrayList<String> pathList;
	List<String> paths;
	RelativeLayout shareRoot;
	LinearLayout pagerHost;
	LinearLayout copyRow;
	LinearLayout indicator;
	TextView cancelButton;
	Context context = null;
	ViewPager pager;
	VideoSharePagerAdapter adapter;
	ArrayList<Uri> uris;
	int currentPage;
	List<LinearLayout> pages = new ArrayList();
	/**
	 * Grid adapters kept in page order; createPager puts page zero's adapter at index 0 before
	 * show4 fills it.
	 */
	List<ShareTargetAdapter> gridAdapters = new ArrayList();
	/**
	 * Shared by every grid adapter, so a tap on any page reaches the same VideoShareTargetClick.
	 */
	PairCallback targetListener = new VideoShareTargetClick(this);
	/**
	 * Read by VideoShareTargetClick: while true, each launched share is followed by
	 * copyConfiguredText.
	 */
	public boolean copyAfterShare = true;
	int selectedColor = Color.parseColor("#0BB306");
	int unselectedColor = Color.parseColor("#999999");
	int unusedCount = 0;
	/**
	 * Configured targets first; buildPages appends otherTargets here, so it then holds every
	 * target in display order.
	 */
	List<ItemData> matchedTargets;
	List<ItemData> otherTargets;
	Intent shareIntent;
	File cacheDir;
	File tempDir;
	String shareDir = "";
	/**
	 * Text that VideoCopyClick places on the clipboard; each show4 call replaces it.
	 */
	String copyText = "";

	/**
	 * Stores the context and resolves cache directories only; each show4 call builds the dialog
	 * and views.
	 */
	public VideoShareChooser(android.content.Context context) {
		this.context = context;
		this.cacheDir = StorageUtils.getOwnCacheDirectory(context, application.cacheRootDir + "/azsqfz");
		this.tempDir = StorageUtils.getOwnCacheDirectory(context, "/wsxc/tempFile");
		this.shareDir = cacheDir.toString() + "/";
	}

	/**
	 * paths needs at least one entry, because the intent attaches uris.get(0); URIs keep the order
	 * of paths.
	 */
	public void show4(java.util.List<java.lang.String> paths, java.lang.String text, java.lang.String wxserText) {
		this.paths = paths;
		this.copyText = text;
		this.unusedCounter = 0;
		this.unusedFlag = false;
		this.unusedIndex = 0;
		this.pathList = new ArrayList();
		dialog = new Dialog(this.context, R.style.ok_ios_custom_dialog);
		this.shareRoot = (RelativeLayout) LayoutInflater.from(this.context).inflate(R.layout.okfengxiangfakai, null);
		dialog.setContentView(this.shareRoot, new android.widget.LinearLayout.LayoutParams(android.view.ViewGroup.LayoutParams.MATCH_PARENT, android.view.ViewGroup.LayoutParams.WRAP_CONTENT));
		android.view.WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
		if (lp != null) {
			// 80 is Gravity.BOTTOM; together with full width, the sheet hugs the bottom edge.
			lp.gravity = 80;
			lp.width = android.view.ViewGroup.LayoutParams.MATCH_PARENT;
		}
		this.cancelButton = (TextView) this.shareRoot.findViewById(R.id.fenxiangquxiao);
		this.copyRow = (LinearLayout) this.shareRoot.findViewById(R.id.fx_fuzhi);
		this.pagerHost = (LinearLayout) this.shareRoot.findViewById(R.id.hengxiang);
		this.indicator = (LinearLayout) this.shareRoot.findViewById(R.id.zhishiqi);
		// createPager runs before any filling, since it creates page zero and its adapter.
		android.view.View executionResult = createPager();
		this.pagerHost.addView(executionResult, android.view.ViewGroup.LayoutParams.MATCH_PARENT, android.view.ViewGroup.LayoutParams.MATCH_PARENT);
		this.uris = new ArrayList();
		for (int x = 0; x < paths.size(); x++) {
			this.pathList.add(paths.get(x));
			uris.add(FileUriHelper.getFileUri(context, new java.io.File((String) paths.get(x))));
		}
		if (this.uris.size() > 1) {
		}
		this.shareIntent = new android.content.Intent(android.content.Intent.ACTION_SEND);
		this.shareIntent.setType("video/*");
		this.shareIntent.putExtra(android.content.Intent.EXTRA_STREAM, uris.get(0));
		PackageManager pm = this.context.getPackageManager();
		// Each resolved activity becomes one ItemData holding package name, activity class name,
		// visible label and icon.
		java.util.List targets = pm.queryIntentActivities(this.shareIntent, 0);
		this.matchedTargets = new ArrayList();
		this.otherTargets = new ArrayList();
		for (int i = 0; i < targets.size(); i++) {
			ItemData item = new ItemData();
			item.label = ((android.content.pm.ResolveInfo) targets.get(i)).activityInfo.packageName;
			item.value = ((android.content.pm.ResolveInfo) targets.get(i)).activityInfo.name;
			item.detail = ((android.content.pm.ResolveInfo) targets.get(i)).loadLabel(pm).toString();
			item.icon = ((android.content.pm.ResolveInfo) targets.get(i)).loadIcon(pm);
			// targets listed in the configured text are shown first
			if (containsLine(item.value, wxserText)) {
				this.matchedTargets.add(item);
			} else {
				this.otherTargets.add(item);
			}
		}
		// Configured targets alone fill page zero, and the other targets wait in otherTargets
		// until buildPages runs.
		if (this.matchedTargets.size() > 0) {
			for (int i = 0; i < this.matchedTargets.size(); i++) {
				gridAdapters.get(0).items.add(this.matchedTargets.get(i));
			}
			boolean hasWechat = false;
			boolean hasTimeline = false;
			int i = 0;
			// Scans page zero, checking label for the fixed package name and value for its
			// timeline activity.
			while (i < gridAdapters.get(0).items.size()) {
				java.lang.String str = ((ItemData) gridAdapters.get(0).items.get(i)).value;
				if (str.equals("com.tencent.mm.ui.tools.ShareToTimeLineUI")) {
					hasTimeline = true;
				}
				if (((ItemData) gridAdapters.get(0).items.get(i)).label.equals("com.tencent.mm")) {
					hasWechat = true;
				}
				i++;
			}
			// Appends a hand-made timeline entry with a bundled icon. It lives only in page zero's
			// list, not in matchedTargets, so buildPages does not carry it over.
			if (hasWechat && !hasTimeline) {
				ItemData item2 = new ItemData();
				item2.label = "com.tencent.mm";
				item2.value = "com.tencent.mm.ui.tools.ShareToTimeLineUI";
				item2.detail = "发送到朋友圈";
				item2.icon = ContextCompat.getDrawable(this.context, R.drawable.lk_circle_friend);
				gridAdapters.get(0).items.add(item2);
			}
			// "more" entry expands to all targets
			ItemData wdaixede = new ItemData();
			wdaixede.label = "gengduo";
			wdaixede.value = "gengduo";
			wdaixede.detail = "更多";
			wdaixede.icon = this.context.getResources().getDrawable(R.drawable.fenxiangcd_genguo);
			gridAdapters.get(0).items.add(wdaixede);
			((ShareTargetAdapter) this.gridAdapters.get(0)).notifyDataSetChanged();
		} else if (this.otherTargets.size() == 0) {
			android.widget.Toast.makeText(this.context, "未发现有效打开方式", android.widget.Toast.LENGTH_SHORT).show();
		} else {
			buildPages();
		}
		((ShareTargetAdapter) this.gridAdapters.get(0)).notifyDataSetChanged();
		this.cancelButton.setOnClickListener(new VideoCancelClick(this));
		this.copyRow.setOnClickListener(new VideoCopyClick(this));
		this.dialog.show();
		this.dialog.getWindow().setWindowAnimations(R.style.AnimBottoms);
	}

	/**
	 * True when value exactly equals any newline-separated piece of wxserText; every piece is
	 * compared, with no early exit.
	 */
	public boolean containsLine(java.lang.String value,
	                            java.lang.String wxserText) {
		java.lang.String[] lines = StringUtil.splitKeep(wxserText, "\n");
		boolean found = false;
		int i = 0;
		for (; i < lines.length; i++) {
			if (value.equals(lines[i])) {
				found = true;
			}
		}
		return found;
	}

	/**
	 * Resets pages and gridAdapters, then creates page zero; buildPages adds any further pages and
	 * notifies the adapter.
	 */
	protected android.view.View createPager() {
		this.pager = new ViewPager(this.context);
		this.pages = new ArrayList();
		this.gridAdapters = new ArrayList();
		LinearLayout first = createPage();
		this.pages.add(first);
		this.adapter = new VideoSharePagerAdapter();
		this.pager.setAdapter(this.adapter);
		this.adapter.notifyDataSetChanged();
		this.pager.addOnPageChangeListener(new VideoPageListener(this));
		return this.pager;
	}

	/**
	 * One page: a four-column GridView filling a LinearLayout (-1 is MATCH_PARENT), with its
	 * adapter appended to gridAdapters to match the page's index in pages.
	 */
	public LinearLayout createPage() {
		LinearLayout page = new LinearLayout(this.context);
		GridView grid = new GridView(this.context);
		grid.setPadding(DensityUtil.scaleDp(10), 0, DensityUtil.scaleDp(10), 0);
		page.addView(grid, -1, -1);
		grid.setNumColumns(4);
		grid.setVerticalSpacing(DensityUtil.scaleDp(10));
		grid.setHorizontalSpacing(0);
		grid.setOverScrollMode(View.OVER_SCROLL_NEVER);
		grid.setFadingEdgeLength(0);
		ShareTargetAdapter ada = new ShareTargetAdapter(this.context, this.targetListener);
		this.gridAdapters.add(ada);
		grid.setAdapter(ada);
		return page;
	}

	/**
	 * Merges otherTargets into matchedTargets, adds pages so that each holds up to eight targets,
	 * and refills every grid from the merged list.
	 */
	public void buildPages() {
		for (int i = 0; i < this.otherTargets.size(); i++) {
			this.matchedTargets.add(this.otherTargets.get(i));
		}
		// eight targets per page
		int pageCount = this.matchedTargets.size() / 8;
		// Exactly 8 targets leave remainder 0, so one page; 9 targets give 1 + 1 = 2 pages.
		if (this.matchedTargets.size() % 8 > 0) {
			pageCount++;
		}
		// Page zero already exists from createPager, so creation starts at index 1.
		for (int i = 1; i < pageCount; i++) {
			LinearLayout page = createPage();
			this.pages.add(page);
		}
		// Replacing page zero's list drops the "gengduo" entry and any hand-built timeline entry.
		this.gridAdapters.get(0).items = new ArrayList();
		for (int i = 0; i < this.adapter.getCount(); i++) {
			for (int j = 0; j < 8; j++) {
				// Page i receives merged indexes i*8 through i*8+7; with 9 targets, page 1 holds
				// only index 8.
				if ((i * 8) + j < this.matchedTargets.size()) {
					this.gridAdapters.get(i).items.add(this.matchedTargets.get((i * 8) + j));
				}
			}
			this.gridAdapters.get(i).notifyDataSetChanged();
		}
		// Without this notification the ViewPager keeps showing only its earlier pages.
		this.adapter.notifyDataSetChanged();
		buildIndicator();
		selectPage(0);
	}

	/**
	 * Unhighlights the dot at currentPage, highlights the dot at page, then stores page. Nothing
	 * happens before the indicator exists; a page with no dot yields a null view, the exception is
	 * printed and currentPage stays unchanged.
	 */
	public void selectPage(int page) {
		if (this.indicator.getChildCount() > 0) {
			try {
				android.view.View offView = this.indicator.getChildAt(this.currentPage);
				Drawable offBg = DrawableUtil.createShape(DensityUtil.dpToPx(1), this.unselectedColor, this.unselectedColor, -2);
				offView.setBackgroundDrawable(offBg);

				android.view.View onView = this.indicator.getChildAt(page);
				Drawable onBg = DrawableUtil.createShape(DensityUtil.dpToPx(1), this.selectedColor, this.selectedColor, -2);
				onView.setBackgroundDrawable(onBg);

				this.currentPage = page;
			} catch (java.lang.Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * buildIndicator overwrites both colors, so values set here before it runs are lost.
	 */
	public void setColors(int selectedColor, int unselectedColor) {
		this.selectedColor = selectedColor;
		this.unselectedColor = unselectedColor;
	}

	/**
	 * Clears the indicator and adds one 8 by 2 dp bar per page, 4 dp apart, all unselected until
	 * selectPage marks one.
	 */
	private void buildIndicator() {
		setColors(this.context.getResources().getColor(R.color.appzhuse), Color.parseColor("#999999"));
		this.indicator.removeAllViews();
		for (int i = 0; i < this.adapter.getCount(); i++) {
			View item = new View(this.context);
			android.widget.LinearLayout.LayoutParams layoutParams = new android.widget.LinearLayout.LayoutParams(DensityUtil.dpToPx(8), DensityUtil.dpToPx(2));
			layoutParams.rightMargin = DensityUtil.dpToPx(4);
			item.setLayoutParams(layoutParams);
			this.indicator.addView(item);
			item.setBackgroundDrawable(DrawableUtil.createShape(DensityUtil.dpToPx(1), this.unselectedColor, this.unselectedColor, -2));
		}
	}

	/**
	 * Copies the preference text stored under that file and key to the clipboard, shows a long
	 * toast and returns the text; an unset key falls back to the empty default.
	 */
	public java.lang.String copyConfiguredText() {
		java.lang.String fuzhi = PrefsUtil.getStringOrDefault("wzpeizhi", "lswenanfuzhi2", "");
		DensityUtil.copyToClipboard(PrefsUtil.getStringOrDefault("wzpeizhi", "lswenanfuzhi2", ""));
		Toast.makeText(this.context, "文案已复制", android.widget.Toast.LENGTH_LONG).show();
		return fuzhi;
	}

	/**
	 * Serves the views in pages as their own keys, so isViewFromObject compares by identity and
	 * destroyItem removes the key view.
	 */
	class VideoSharePagerAdapter extends PagerAdapter {

		VideoSharePagerAdapter() {
		}

		public int getCount() {
			return VideoShareChooser.this.pages.size();
		}

		public boolean isViewFromObject(View view, Object obj) {
			return view == obj;
		}

		public Object instantiateItem(ViewGroup container, int position) {
			container.addView((View) VideoShareChooser.this.pages.get(position));
			return VideoShareChooser.this.pages.get(position);
		}

		public void destroyItem(ViewGroup container, int position, Object object) {
			container.removeView((View) object);
		}
	}



}
