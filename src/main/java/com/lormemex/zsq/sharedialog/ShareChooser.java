/*
 * Builds and shows a bottom-anchored share dialog for one file. show3 queries the PackageManager
 * for activities that accept an ACTION_SEND intent carrying the file's URI, splits them into
 * configured and other targets, and fills a ViewPager of four-column grids. createPager must run
 * first, because it creates page zero and the adapter that show3 fills directly. A "gengduo" tap,
 * or having no configured targets, calls buildPages, which spreads every target over pages of
 * eight with a dot indicator.
 */
package com.lormemex.zsq.sharedialog;

import com.nostra13.universalimageloader.utils.StorageUtils;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lormemex.productdetail.DrawableUtil;
import com.lormemex.productdetail.application;
import com.lormemex.zzb.R;
import com.lormemex.zsq.net.account.FileUriHelper;
import com.lormemex.zsqdlb.util.StringUtil;
import com.common.util.DensityUtil;
import com.syridex.autopaste.AutoPasteGuide;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class ShareChooser {

	Dialog dialog;
	RelativeLayout shareRoot;
	LinearLayout pagerHost;
	LinearLayout copyRow;
	LinearLayout indicator;
	TextView cancelButton;
	TextView cancelButtonAlt;
	Context context = null;
	ViewPager pager;
	ShareChooserPagerAdapter adapter;
	ArrayList<Uri> uris;
	boolean multipleTargets;
	int currentPage;
	/**
	 * One LinearLayout per pager page; the pager adapter serves these views directly, so its size
	 * is the page count.
	 */
	List<LinearLayout> pages = new ArrayList();
	/**
	 * Grid adapters kept in page order; index 0 belongs to the first page once createPager has
	 * run.
	 */
	List<ShareTargetAdapter> gridAdapters = new ArrayList();
	public PairCallback targetListener = new ShareTargetClick(this);
	int selectedColor = Color.parseColor("#0BB306");
	int unselectedColor = Color.parseColor("#999999");
	int pendingPage = 0;
	ArrayList<String> paths;
	/**
	 * Targets whose activity class name appears in the configured text; buildPages later appends
	 * otherTargets, making this the full list.
	 */
	List<ItemData> matchedTargets;
	List<ItemData> otherTargets;
	AutoPasteGuide helper;
	Intent shareIntent;
    File cacheDir;
    File tempDir;
    String shareDir = "";
    int unusedCounter = 0;
    int unusedIndex = 0;
    boolean unusedFlag = false;

    /**
     * Stores the context and resolves cache directories only; each show3 call creates the dialog
     * and its views anew.
     */
    public ShareChooser(android.content.Context context) {
        this.context = context;
        helper = new AutoPasteGuide(context);
        this.cacheDir = StorageUtils.getOwnCacheDirectory(context, application.cacheRootDir + "/azsqfz");
        this.tempDir = StorageUtils.getOwnCacheDirectory(context, "/wsxc/tempFile");
        this.shareDir = cacheDir.toString() + "/";

    }

    public void show3(java.lang.String path, java.lang.String wxserText, java.lang.String mimeType) {
        this.paths = new ArrayList();
        dialog = new Dialog(context, R.style.ok_ios_custom_dialog);
        dialog.setOnDismissListener(new ShareDismissListener(this));
        this.shareRoot = (RelativeLayout) LayoutInflater.from(context).inflate(R.layout.okfengxiangfakai, null);
        dialog.setContentView(this.shareRoot, new android.widget.LinearLayout.LayoutParams(android.view.ViewGroup.LayoutParams.MATCH_PARENT, android.view.ViewGroup.LayoutParams.WRAP_CONTENT));
        android.view.WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        if (lp != null) {
            // 80 is Gravity.BOTTOM, so together with full width the dialog sits along the bottom
            // edge of the screen.
            lp.gravity = 80;
            lp.width = android.view.ViewGroup.LayoutParams.MATCH_PARENT;
        }
        this.cancelButton = (TextView) this.shareRoot.findViewById(R.id.fenxiangquxiao);
        this.cancelButtonAlt = (TextView) this.shareRoot.findViewById(R.id.fenxiangquxiao2);
        this.cancelButtonAlt.setOnClickListener(new ShareCancelClick(this));
        this.copyRow = (LinearLayout) this.shareRoot.findViewById(R.id.fx_fuzhi);
        this.pagerHost = (LinearLayout) this.shareRoot.findViewById(R.id.hengxiang);
        this.indicator = (LinearLayout) this.shareRoot.findViewById(R.id.zhishiqi);
        // createPager resets pages and gridAdapters and builds page zero, which the code below
        // fills through gridAdapters.get(0).
        android.view.View executionResult = createPager();
        pagerHost.addView(executionResult, android.view.ViewGroup.LayoutParams.MATCH_PARENT, android.view.ViewGroup.LayoutParams.MATCH_PARENT);
        uris = new ArrayList();
        try {
            java.io.File file = new java.io.File(path);
            android.net.Uri uri = FileUriHelper.getFileUri(context, file);
            if (uri != null) {
                this.paths.add(path);
                uris.add(uri);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        this.multipleTargets = uris.size() > 1;
        this.multipleTargets = true;
        this.shareIntent = new Intent(android.content.Intent.ACTION_SEND);
        this.shareIntent.setType(mimeType);
        // Only the first URI is attached, so the path must have produced a URI before this point.
        this.shareIntent.putExtra(android.content.Intent.EXTRA_STREAM, uris.get(0));
        android.content.pm.PackageManager pm = context.getPackageManager();
        // With no flags, each resolved activity becomes one ItemData holding package name,
        // activity class name, visible label and icon.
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
        // Configured targets alone fill the first page, followed by the "gengduo" entry, while the
        // rest wait in otherTargets; 3 configured targets give 4 cells.
        if (this.matchedTargets.size() > 0) {
            int i = 0;
            for (; i < this.matchedTargets.size(); i++) {
                gridAdapters.get(0).items.add(this.matchedTargets.get(i));
            }
            // "more" entry expands to all targets
            ItemData wdaixede = new ItemData();
            wdaixede.label = "gengduo";
            wdaixede.value = "gengduo";
            wdaixede.detail = "更多";
            wdaixede.icon = context.getResources().getDrawable(R.drawable.fenxiangcd_genguo);
            gridAdapters.get(0).items.add(wdaixede);
            gridAdapters.get(0).notifyDataSetChanged();
        } else if (this.otherTargets.size() == 0) {
            android.widget.Toast.makeText(context, "未发现有效打开方式", android.widget.Toast.LENGTH_SHORT).show();
        } else {
            buildPages();
        }
        gridAdapters.get(0).notifyDataSetChanged();
        this.cancelButton.setOnClickListener(new ShareCloseClick(this));
        this.copyRow.setOnClickListener(new ShareCopyClick(this));
        dialog.show();
        dialog.getWindow().setWindowAnimations(R.style.AnimBottoms);
    }

    /**
     * Returns true when value equals, in full and case-sensitively, any piece of wxserText split
     * at newlines; every piece is checked without stopping early.
     */
    public boolean containsLine(java.lang.String value, java.lang.String wxserText) {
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

    protected android.view.View createPager() {
        pager = new ViewPager(context);
        pages = new ArrayList();
        this.gridAdapters = new ArrayList();
        LinearLayout first = createPage();
        pages.add(first);
        adapter = new ShareChooserPagerAdapter();
        pager.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        pager.addOnPageChangeListener(new SharePageListener(this));
        return pager;
    }

    /**
     * Builds one page, a four-column GridView filling a LinearLayout, and registers its own
     * adapter at the index the caller then gives the page in pages.
     */
    public LinearLayout createPage() {
        LinearLayout page = new LinearLayout(context);
        final GridView grid = new GridView(context);
        grid.setPadding(DensityUtil.scaleDp(10), 0, DensityUtil.scaleDp(10), 0);
        page.addView(grid, -1, -1);
        grid.setNumColumns(4);
        grid.setVerticalSpacing(DensityUtil.scaleDp(10));
        grid.setHorizontalSpacing(0);
        grid.setOverScrollMode(android.view.View.OVER_SCROLL_NEVER);
        grid.setFadingEdgeLength(0);
        ShareTargetAdapter ada = new ShareTargetAdapter(context, targetListener);
        gridAdapters.add(ada);
        grid.setAdapter(ada);
        return page;
    }

    public void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    /**
     * Merges otherTargets into matchedTargets, creates enough pages for eight targets each, then
     * refills every grid from the merged list in order.
     */
    public void buildPages() {
        for (int i = 0; i < this.otherTargets.size(); i++) {
            this.matchedTargets.add(this.otherTargets.get(i));
        }
        // eight targets per page
        int pageCount = this.matchedTargets.size() / 8;
        // Rounds up: 19 targets give 19 / 8 = 2 with remainder 3, so there are 3 pages.
        if (this.matchedTargets.size() % 8 > 0) {
            pageCount++;
        }
        // Starts at 1 because createPager already made page zero; with 3 pages this adds pages 1
        // and 2.
        for (int i = 1; i < pageCount; i++) {
            LinearLayout page = createPage();
            pages.add(page);
        }
        // Page zero's list is replaced, dropping the "gengduo" entry and the configured-only
        // subset it held.
        gridAdapters.get(0).items = new ArrayList();
        for (int i = 0; i < this.adapter.getCount(); i++) {
            for (int j = 0; j < 8; j++) {
                // Page i takes merged indexes i*8 through i*8+7; with 19 targets, page 2 gets only
                // indexes 16 to 18.
                if ((i * 8) + j < this.matchedTargets.size()) {
                    gridAdapters.get(i).items.add(this.matchedTargets.get((i * 8) + j));
                }
            }
            gridAdapters.get(i).notifyDataSetChanged();
        }
        // The ViewPager picks up the pages added above only after this notification.
        adapter.notifyDataSetChanged();
        buildIndicator();
        selectPage(0);
    }

    /**
     * Greys the dot at currentPage, colors the dot at page, then records page. With no dots
     * nothing happens; an index without a dot makes getChildAt return null, the exception is
     * printed and currentPage keeps its value.
     */
    public void selectPage(int page) {
        if (indicator.getChildCount() > 0) {
            try {
                indicator.getChildAt(currentPage).setBackgroundDrawable(DrawableUtil.createShape(DensityUtil.dpToPx(1), unselectedColor, unselectedColor, -2));
                indicator.getChildAt(page).setBackgroundDrawable(DrawableUtil.createShape(DensityUtil.dpToPx(1), selectedColor, selectedColor, -2));
                currentPage = page;
            } catch (java.lang.Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * buildIndicator resets both colors to fixed values, so colors passed here before it runs do
     * not last.
     */
    public void setColors(int selectedColor, int unselectedColor) {
        this.selectedColor = selectedColor;
        this.unselectedColor = unselectedColor;
    }

    /**
     * Rebuilds the indicator from scratch: one 8 by 2 dp bar per page, 4 dp apart, each unselected
     * until selectPage marks one.
     */
    private void buildIndicator() {
        setColors(context.getResources().getColor(R.color.appzhuse), Color.parseColor("#999999"));
        indicator.removeAllViews();
        for (int i = 0; i < adapter.getCount(); i++) {
            View item = new View(context);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(DensityUtil.dpToPx(8), DensityUtil.dpToPx(2));
            layoutParams.rightMargin = DensityUtil.dpToPx(4);
            item.setLayoutParams(layoutParams);
            indicator.addView(item);
            item.setBackgroundDrawable(DrawableUtil.createShape(DensityUtil.dpToPx(1), unselectedColor, unselectedColor, -2));
        }
    }

    /**
     * Each page view serves as its own key, which is why isViewFromObject compares by identity and
     * destroyItem removes the key itself.
     */
    class ShareChooserPagerAdapter extends PagerAdapter {

        ShareChooserPagerAdapter() {
        }

        public int getCount() {
            return pages.size();
        }

        public boolean isViewFromObject(View view, Object obj) {
            return view == obj;
        }

        public Object instantiateItem(ViewGroup container, int position) {
            container.addView((View) pages.get(position));
            return pages.get(position);
        }

        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }

}
