/*
 * Lays out share targets in a pager whose pages are four-column grids of eight, with a row of dot
 * indicators. Each page is a LinearLayout holding a GridView backed by its own ShareTargetAdapter.
 * pageLayouts and pageViews grow together, so index i matches in both, and PanelPagerAdapter
 * serves pageLayouts to the pager. fillPages spreads pagedItems over those adapters, rebuilds the
 * dots and selects page 0, and ShareDispatcher, held as itemListener, handles taps. fillPages
 * needs page 0 and its adapter already present, and it uses sourceItems, pagedItems, pagerAdapter
 * and indicatorLayout, which this class declares without values.
 */
package com.lormemex.zsq.sharedialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.LinearLayout;

import com.common.util.DensityUtil;
import com.lormemex.productdetail.DrawableUtil;
import com.lormemex.zzb.R;

import java.util.ArrayList;
import java.util.List;

public class SharePanel {
  public SharePanel(Context context) {
    this.context = context;
  }

  public LinearLayout createPageView() {
    LinearLayout pageLayout = new LinearLayout(this.context);
    GridView grid = new GridView(this.context);
    grid.setPadding(DensityUtil.scaledDp(10), 0, DensityUtil.scaledDp(10), 0);
    pageLayout.addView(grid, -1, -1);
    grid.setNumColumns(4);
    grid.setVerticalSpacing(DensityUtil.scaledDp(10));
    grid.setHorizontalSpacing(0);
    // 2 is OVER_SCROLL_NEVER, so the grid shows no overscroll effect.
    grid.setOverScrollMode(2);
    grid.setFadingEdgeLength(0);
    // The adapter is added here and the caller adds the layout, which keeps pageViews and
    // pageLayouts index-aligned.
    ShareTargetAdapter adapter = new ShareTargetAdapter(this.context, this.itemListener);
    this.pageViews.add(adapter);
    grid.setAdapter(adapter);
    return pageLayout;
  }

  public void fillPages() {
    // Items are appended to pagedItems without clearing it first.
    for (int i = 0; i < this.sourceItems.size(); i++) {
      this.pagedItems.add(this.sourceItems.get(i));
    }
    // eight share targets per page
    int pageCount = this.pagedItems.size() / 8;
    // Rounds up: 19 items give 19 / 8 = 2, plus one for the remainder of 3, so 3 pages.
    if (this.pagedItems.size() % 8 > 0) {
      pageCount++;
    }
    // Starts at 1 because page 0 must already exist. For 3 pages this creates two more.
    for (int i2 = 1; i2 < pageCount; i2++) {
      LinearLayout pageLayout = createPageView();
      this.pageLayouts.add(pageLayout);
    }
    // Page 0's adapter gets a fresh list, so items from an earlier fill do not remain in it.
    this.pageViews.get(0).items = new ArrayList();
    for (int i3 = 0; i3 < this.pagerAdapter.getCount(); i3++) {
      for (int j = 0; j < 8; j++) {
        // Page i takes items i*8 through i*8+7, so with 19 items page 2 gets indices 16, 17 and
        // 18.
        if ((i3 * 8) + j < this.pagedItems.size()) {
          this.pageViews.get(i3).items.add(this.pagedItems.get((i3 * 8) + j));
        }
      }
      this.pageViews.get(i3).notifyDataSetChanged();
    }
    this.pagerAdapter.notifyDataSetChanged();
    // Dots are rebuilt all unselected, then page 0 is marked.
    buildIndicators();
    selectPage(0);
  }

  public void selectPage(int pageIndex) {
    // Repaints the old page's dot unselected and the new page's dot selected, and does nothing
    // when there are no dots. An index without a dot throws inside the try and is only logged, so
    // currentPage keeps its old value.
    if (this.indicatorLayout.getChildCount() > 0) {
      try {
        this.indicatorLayout.getChildAt(this.currentPage).setBackgroundDrawable(DrawableUtil.createRoundDrawable(DensityUtil.dpToPx(1), this.unselectedColor, this.unselectedColor, -2));
        this.indicatorLayout.getChildAt(pageIndex).setBackgroundDrawable(DrawableUtil.createRoundDrawable(DensityUtil.dpToPx(1), this.selectedColor, this.selectedColor, -2));
        this.currentPage = pageIndex;
      } catch (Exception e) {
        e.printStackTrace();
      }
    }
  }

  public void setIndicatorColors(int selectedColor, int unselectedColor) {
    this.selectedColor = selectedColor;
    this.unselectedColor = unselectedColor;
  }

  private void buildIndicators() {
    // Each rebuild sets the selected color to appzhuse and the unselected color to #999999,
    // replacing any earlier setIndicatorColors call.
    int color = this.context.getResources().getColor(R.color.appzhuse);
    int color2 = Color.parseColor("#999999");
    setIndicatorColors(color, color2);
    this.indicatorLayout.removeAllViews();
    for (int i = 0; i < this.pagerAdapter.getCount(); i++) {
      View dot = new View(this.context);
      // One 8dp by 2dp dot per page, with 4dp of spacing on the right.
      LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(DensityUtil.dpToPx(8), DensityUtil.dpToPx(2));
      params.rightMargin = DensityUtil.dpToPx(4);
      dot.setLayoutParams(params);
      this.indicatorLayout.addView(dot);
      dot.setBackgroundDrawable(DrawableUtil.createRoundDrawable(DensityUtil.dpToPx(1), color2, color2, -2));
    }
  }

  /**
   * instantiateItem returns the page view itself as the key, which is why isViewFromObject
   * compares by identity.
   */
  class PanelPagerAdapter extends PagerAdapter {
    SharePanel panel;

    @Override
    public int getCount() {
      return this.panel.pageLayouts.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object obj) {
      return view == obj;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
      container.addView(this.panel.pageLayouts.get(position));
      return this.panel.pageLayouts.get(position);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
      container.removeView((View) object);
    }
  }
 
  Context context = null;

  /**
   * ShareDispatcher sets this intent's component on each tap before launching it.
   */
  Intent shareIntent;
  String shareText;
  String shareUrl;
  LinearLayout indicatorLayout;

  String emptyText = "";

  /**
   * These defaults hold only until buildIndicators overwrites them.
   */
  int selectedColor = Color.parseColor("#0BB306");
  int unselectedColor = Color.parseColor("#999999");

  /**
   * Activity class names that ShareDispatcher matches to send WeChat and QQ targets to SDK sharing
   * instead of an explicit intent.
   */
  String shareImgActivity = "com.tencent.mm.ui.tools.ShareImgUI";

  String shareTimelineActivity = "com.tencent.mm.ui.tools.ShareToTimeLineUI";
  String qqJumpActivity = "com.tencent.mobileqq.activity.JumpActivity";
  String qzonePublishActivity = "com.qzonex.module.operation.ui.QZonePublishMoodActivity";
  
  
  List<ItemData> sourceItems;
  /**
   * Collects sourceItems in order so fillPages can slice them eight to a page.
   */
  List<ItemData> pagedItems;
  List<LinearLayout> pageLayouts = new ArrayList<>();
  PanelPagerAdapter pagerAdapter;
  List<ShareTargetAdapter> pageViews = new ArrayList<>();
  /**
   * Index of the dot currently painted as selected.
   */
  int currentPage;

  public PairCallback itemListener = new ShareDispatcher(this);


  /**
   * Dismissed by ShareDispatcher after each share.
   */
  Dialog dialog;
}
