/*
 * Listener that, once the ready event fires, makes the pager adapter of productPager rebind its
 * pages by calling notifyDataSetChanged.
 */
package com.lormemex.productdetail;

import com.lormemex.lesson.keshi.oku6296u5238u76f8u518cu5b9eu62cdu89c6u9891;

class AdapterRefreshCallback implements oku6296u5238u76f8u518cu5b9eu62cdu89c6u9891.OnReadyListener {
  final Maixc productPager;
  
  AdapterRefreshCallback(Maixc productPager) { this.productPager = productPager; }
  
  @Override
  public void onReady() {
    productPager.pagerAdapter.notifyDataSetChanged();
  }
}
