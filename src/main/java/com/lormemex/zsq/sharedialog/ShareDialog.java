/*
 * Builds a bottom-anchored share sheet: show2 inflates the layout, asks the package manager for
 * activities that accept an ACTION_SEND text intent carrying the given text, and splits them into
 * preferred targets, whose activity class name is a line of topList, and the rest. Targets appear
 * in four-column grids holding eight per page inside a ViewPager, each page paired with its own
 * ShareTargetAdapter at the same index in adapters as its view in pages. When preferred targets
 * exist, only they plus a "更多" entry fill the first page; picking that entry, or having no
 * preferred targets, runs layoutPages, which appends the rest, spreads everything across pages and
 * builds the indicator row. createPager must run before layoutPages or highlightIndicator, since
 * it creates pages, adapters and gridAdapter.
 */
package com.lormemex.zsq.sharedialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Color;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.lormemex.productdetail.DrawableUtil;
import com.lormemex.zsqdlb.util.StringUtil;
import com.lormemex.zzb.R;
import com.common.util.DensityUtil;

import java.util.ArrayList;
import java.util.List;

public class ShareDialog {

    Context context=null;

    /**
     * The context must be an Activity, since ShareTargetListener casts it to start the chosen
     * share target.
     */
    public ShareDialog(Context c) {
        this.context=c;
    }

    /**
     * Does nothing until show2 has built the dialog.
     */
    public void dismiss() {
        if(dialog!=null){
            dialog.dismiss();
        }
    }


        Dialog dialog;
        RelativeLayout rootLayout;
        ViewPager viewPager;
        LinearLayout horizontalLayout;
        LinearLayout indicatorLayout;
        PageAdapter gridAdapter;

        public TextView cancelText;
        public TextView copyText;

        LinearLayout copyLayout;
        /**
         * Index of the indicator bar currently drawn as selected; starts at 0.
         */
        int currentPage;
        /**
         * Built in show2 and reused by ShareTargetListener, which sets the chosen component on it
         * before starting it.
         */
        Intent shareIntent;

    String shareText="";
    public void show2(final String text,final String topList){
        shareText=text;
         dialog = new Dialog(context, R.style.ok_ios_custom_dialog);


        rootLayout = (RelativeLayout) (LayoutInflater.from(context)
                .inflate(R.layout.okfengxiangfakai, null));
       // -1 and -2 are MATCH_PARENT and WRAP_CONTENT, so the sheet spans the width and sizes to
       // its content.
       dialog.setContentView(rootLayout, new LinearLayout.LayoutParams(-1, -2));
        WindowManager.LayoutParams lp = dialog.getWindow()
                .getAttributes();
        if (lp != null) {
            lp.gravity = Gravity.BOTTOM;
            lp.width = -1;
        }

        cancelText =(TextView) rootLayout
                .findViewById(R.id.fenxiangquxiao);
        copyText =(TextView) rootLayout
                .findViewById(R.id.fenxiangquxiao2);
        copyText.setOnClickListener(new CopyTextClickListener(this));


        copyLayout =(LinearLayout)rootLayout
                .findViewById(R.id.fx_fuzhi);


        horizontalLayout = (LinearLayout) rootLayout
                .findViewById(R.id.hengxiang);
        indicatorLayout = (LinearLayout) rootLayout
                .findViewById(R.id.zhishiqi);
        // createPager replaces pages and adapters, so it has to run before anything is added to
        // adapters.get(0) below.
        horizontalLayout.addView(createPager(),  -1, -1);

        //================分享
        shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("text/*");
        shareIntent.putExtra(Intent.EXTRA_SUBJECT, "分享");
        shareIntent.putExtra(Intent.EXTRA_TEXT, shareText);

        PackageManager manager = this.context.getPackageManager();
        List<ResolveInfo> mApps = manager.queryIntentActivities(shareIntent, 0);
        shareTargets = new ArrayList<ItemData>();
        otherTargets = new ArrayList<ItemData>();


        for (int i = 0; i < mApps.size(); i++) {
            ItemData entity = new ItemData();
            // label holds the package name and value the activity class name; topList matching
            // below uses the class name only.
            entity.label = mApps.get(i).activityInfo.packageName;
            entity.value = mApps.get(i).activityInfo.name;
            entity.detail = mApps.get(i).loadLabel(manager).toString();
            entity.icon =  mApps.get(i).loadIcon(manager);

            //是否在优先列表中
            boolean v = isInList (entity.value,topList);

            if (v) {
                shareTargets.add(entity);
            } else {
                otherTargets.add(entity);
            }
        }

        // Preferred path: the extra entry uses "gengduo" as both label and value, the pair
        // ShareTargetListener treats as a request to show every target.
        if (shareTargets.size() > 0) {
            adapters.get(0).items.addAll(shareTargets);
            //最后补一个 更多的
            ItemData entity = new ItemData();
            entity.label = "gengduo";
            entity.value = "gengduo";
            entity.detail="更多";
            entity.icon = context.getResources().getDrawable(R.drawable.fenxiangcd_genguo);
            adapters.get(0).items.add(entity);
            adapters.get(0).notifyDataSetChanged();
        } else {
            // With no targets at all only a short toast appears (0 is Toast.LENGTH_SHORT) and the
            // sheet still opens with an empty grid.
            if (otherTargets.size() == 0) {
                Toast.makeText(context, "未发现有效打开方式",  0).show();
            } else {
                layoutPages();
            }
        }
        adapters.get(0).notifyDataSetChanged();

        //============================== 点击-取消
        cancelText.setOnClickListener(new DismissClickListener(this));
        // The copy row is shown and wired on every call, whatever targets were found.
        copyLayout.setVisibility(View.VISIBLE);
        copyLayout.setOnClickListener(new CopyDismissClickListener(this));
        dialog.show();
        dialog.getWindow().setWindowAnimations(
                R.style.AnimBottoms);
    }



    List<ItemData> shareTargets;
    List<ItemData> otherTargets;


    List<LinearLayout> pages = new ArrayList<LinearLayout>();
    List<ShareTargetAdapter> adapters = new ArrayList<ShareTargetAdapter>();

    //判断是否在 集合里
    public boolean isInList(final String intentName,final String topList){
        boolean v = false;
        //取出来名字列表
        String list[] = StringUtil.splitKeep(topList, "\n");
        for (int i = 0; i < list.length; i++) {
            if (intentName.equals(list[i])) {
                v = true;
            }
        }
        return v;
    }


    //=================点击一项的分享事件
        public PairCallback listener = new ShareTargetListener(this);

    /**
     * Starts over with exactly one page and one adapter; later pages are added only by
     * layoutPages.
     */
    protected View createPager() {
        viewPager = new ViewPager(context);
        pages = new ArrayList<LinearLayout>();
        adapters = new ArrayList<ShareTargetAdapter>();
        LinearLayout gridLayout = createPage();
        pages.add(gridLayout);
        gridAdapter = new PageAdapter();
        viewPager.setAdapter(gridAdapter);
        gridAdapter.notifyDataSetChanged();
        viewPager.addOnPageChangeListener(new PageSwitchListener(this));
        return viewPager;
    }

    /**
     * Appending the adapter here keeps its index in adapters equal to the page's index in pages;
     * four columns means eight items fill two rows.
     */
    public LinearLayout createPage() {
        LinearLayout page = new LinearLayout(context);
        GridView gv = new GridView(context);

        gv.setPadding(DensityUtil.dp2px(10), 0, DensityUtil.dp2px(10), 0);

        page.addView(gv,  -1, -1);
        gv.setNumColumns(4);
        gv.setVerticalSpacing(DensityUtil.dp2px(10));
        gv.setHorizontalSpacing(0);
        gv.setOverScrollMode(View.OVER_SCROLL_NEVER);
        gv.setFadingEdgeLength(0);

        ShareTargetAdapter adapter = new ShareTargetAdapter(context,listener);
        adapters.add(adapter);
        gv.setAdapter(adapter);
        return page;
    }

    /**
     * Moves all remaining targets after the preferred ones, so shareTargets ends up holding every
     * target in that order.
     */
    public void layoutPages() {

        for (int i = 0; i < otherTargets.size(); i++) {
            shareTargets.add((ItemData) otherTargets.get(i));
        }



        // Ceiling of size / 8: e.g. 19 targets give 2 full pages plus a remainder of 3, so 3
        // pages, holding positions 0–7, 8–15 and 16–18.
        int pageNum = shareTargets.size() / 8;
        if (shareTargets.size() % 8 > 0) {
            pageNum++;
        }
        // Starts at 1 because createPager already made page 0.
        for (int i = 1; i < pageNum; i++) {
            LinearLayout pv = createPage();
            pages.add(pv);
        }
        // Clears the first page, dropping the "更多" entry and the preferred items shown before,
        // which are refilled below from shareTargets.
        adapters.get(0).items = new ArrayList<ItemData>();
        int k;
         for(int i=0;i<gridAdapter.getCount();i++){
                for (int j = 0; j < 8; j++) {
                    k = i * 8 + j;
                    if (k < shareTargets.size()) {
                        adapters.get(i).items.add((ItemData) shareTargets.get(k));
                    }
                }
                adapters.get(i).notifyDataSetChanged();
            }
            gridAdapter.notifyDataSetChanged();

            // Indicators are built only once the page count is final, then the first one is
            // marked.
            initIndicators();
            highlightIndicator(0);
        }


    /**
     * Redraws the bar at currentPage in the normal color and the bar at index in the selected
     * color; an out-of-range index throws inside the try, which prints it and leaves currentPage
     * unchanged.
     */
    public void highlightIndicator(int index) {
        if (indicatorLayout.getChildCount() > 0) {
            try {
                indicatorLayout.getChildAt(currentPage).setBackgroundDrawable(
                        DrawableUtil.createBackground(DensityUtil.dpToPx(1), normalColor,
                                        normalColor, -2));

                indicatorLayout.getChildAt(index).setBackgroundDrawable(
                        DrawableUtil.createBackground(DensityUtil.dpToPx(1), selectedColor,
                                        selectedColor, -2));

                currentPage = index;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


	/**
	 * initIndicators calls this with fixed app colors, so values set here earlier are replaced
	 * whenever layoutPages runs.
	 */
	public void setIndicatorColors(int selectedColor,int normalColor) {
		this.selectedColor = selectedColor;
		this.normalColor = normalColor;
	}

    /**
     * Adds one 8 by 2 dp bar per page with a 4 dp right margin, all drawn in the normal color.
     */
    private void initIndicators() {

       setIndicatorColors( context.getResources().getColor(R.color.appzhuse),Color.parseColor("#999999"));

        indicatorLayout.removeAllViews();

        for (int i = 0; i < gridAdapter.getCount(); i++) {

            View indicatorView =   new View(context);
            LinearLayout.LayoutParams layParams =   new LinearLayout.LayoutParams(DensityUtil.dpToPx(8),
                    DensityUtil.dpToPx(2));
            layParams.rightMargin = DensityUtil.dpToPx(4);
            indicatorView.setLayoutParams(layParams);
            indicatorLayout.addView(indicatorView);
            indicatorView.setBackgroundDrawable(DrawableUtil.createBackground(DensityUtil.dpToPx(1), normalColor,
                    normalColor, -2));
        }
    }

    /**
     * Defaults used only until initIndicators sets its own colors.
     */
    int selectedColor = Color.parseColor("#0BB306");
    int normalColor = Color.parseColor("#999999");

    /**
     * Pager over the prebuilt page views; each view is its own key object, so isViewFromObject
     * compares by identity.
     */
    class PageAdapter extends PagerAdapter {
        PageAdapter() {
        }

        @Override
        public int getCount() {
            return pages.size();
        }

        @Override
        public boolean isViewFromObject(View v, Object o) {
            return v == o;
        }

        @Override
        public Object instantiateItem(ViewGroup vg, int pos) {
            // Adds the stored page view rather than creating one, so a page keeps its grid and
            // adapter state when it scrolls back in.
            vg.addView((View) pages.get(pos));
            return pages.get(pos);
        }

        @Override
        public void destroyItem(ViewGroup vg, int pos, Object o) {
            vg.removeView((View) o);
        }

    }

}
