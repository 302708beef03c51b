/*
 * Jumps the pager to a tapped goods item and restarts video loading for it.
 */
package com.lormemex.productdetail;

import com.app.shipei.GoodsAdapter;

class GoodsItemClickListener implements GoodsAdapter.OnItemClickListener {
  final Maixc productPager;
  
  GoodsItemClickListener(Maixc productPager) { this.productPager = productPager; }
  
  @Override
  public void onItemClick(int position) {
    productPager.viewPager.setCurrentItem(position);
    productPager.updatePager(productPager.viewPager);
    // Setting lastIndex to the position makes PageChangeListener treat this page as already
    // handled. Message 1 is queued only after pending 1 and 2 are cleared, so a single video load
    // runs.
    productPager.selectedIndex = position;
    productPager.lastIndex = position;
    productPager.timerHandler.removeMessages(2);
    productPager.timerHandler.removeMessages(1);
    productPager.timerHandler.sendEmptyMessage(1);
  }
}
