/*
 * Tracks the selected page. Once a swipe settles on a page other than the last one handled, it
 * restores the playing page's thumbnail and detaches the shared video view. It then loads more
 * items at the new position and asks timerHandler to start that page's video.
 */
package com.lormemex.productdetail;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import com.lormemex.zzb.R;

class PageChangeListener extends ViewPager.SimpleOnPageChangeListener {
  final Maixc productPager;
  
  PageChangeListener(Maixc productPager) {this.productPager = productPager;}
  
  @Override
  public void onPageSelected(int position) {
    productPager.selectedPage = position;
  }
  
  @Override
  public void onPageScrollStateChanged(int state) {
    // 页面滑动稳定后处理指定页面逻辑
    if (productPager.lastIndex != productPager.selectedPage) {
      if (state == 0) {
        if (productPager.pageViews.get(productPager.playingIndex) != null) {
          productPager.pageViews.get(productPager.playingIndex).findViewById(R.id.thumb)
              .setVisibility(View.VISIBLE);
        }
        ViewParent parent = productPager.videoView.getParent();
        // A view can have only one parent, so the video view is removed here before VideoHandler
        // adds it to the new page.
        if (parent != null) {
          ((ViewGroup) parent).removeView(productPager.videoView);
        }
        productPager.productList.loadMoreAt(productPager.selectedPage);
        productPager.selectedIndex = productPager.selectedPage;
        productPager.lastIndex = productPager.selectedPage;
        productPager.timerHandler.removeMessages(2);
        productPager.timerHandler.removeMessages(1);
        productPager.timerHandler.sendEmptyMessage(1);
      }
    }
  }
}
