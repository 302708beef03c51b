/*
 * Span lookup for the recycler grid that gives every position a span of 1, whatever view type the
 * adapter reports.
 */
package com.lormemex.productdetail;

import android.support.v7.widget.GridLayoutManager;

/**
 * 网格跨度查询，每项占一格
 */

class GridSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
  final Activitycjbkxq activity;
  
  GridSpanSizeLookup(Activitycjbkxq activity) {this.activity = activity;}
  
  @Override
  public int getSpanSize(int position) {
    activity.recyclerView.getAdapter().getItemViewType(position);
    return 1;
  }
}
