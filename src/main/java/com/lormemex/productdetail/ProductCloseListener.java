/*
 * Click listener that finishes the Maixc product pager activity when its close button is tapped.
 */
package com.lormemex.productdetail;

import android.view.View;

/** 关闭Button点击监听器，点击后关闭当前Activity。 */
class ProductCloseListener implements View.OnClickListener {
  final Maixc productPager;
  
  ProductCloseListener(Maixc productPager) { this.productPager = productPager; }
  
  @Override
  public void onClick(View view) {
    productPager.finish();
  }
}
