/*
 * Tab listener for the product pager that ignores both tab selection and reselection; neither
 * method changes any state.
 */
package com.lormemex.productdetail;

import com.lormemex.zsq.tab.listener.TabSelectListener;

class TabListener implements TabSelectListener {
  final Maixc productPager;
  
  TabListener(Maixc productPager) { this.productPager = productPager; }
  
  @Override
  public void onTabReselect(int index) {
  }
  
  @Override
  public void onTabSelect(int position) {
  }
}
