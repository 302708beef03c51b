/*
 * Loads video for the product pager in two steps. Message 1 schedules message 2 after 10 ms. Any
 * other message reads good_vid for the selected item and, when it is non-empty, moves the shared
 * video view into that page and sets its absolute URL as the video path.
 */
package com.lormemex.productdetail;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.LinearLayout;

import com.lormemex.zsq.net.account.GoodDetailRequest2;
import com.lormemex.zzb.R;

class VideoHandler extends Handler {
  final Maixc productPager;
  
  VideoHandler(Maixc mainActivity) {productPager = mainActivity;}
  
  @Override
  public void dispatchMessage(Message msg) {
    super.dispatchMessage(msg);
    if (msg.what == 1) {
      // Because each request waits 10 ms and GoodsItemClickListener and PageChangeListener clear
      // pending 1 and 2 before queueing 1, a fast run of requests ends in one load.
      productPager.timerHandler.sendEmptyMessageDelayed(2, 10);
    } else {
      productPager.timerHandler.removeMessages(2);
      try {
        // A bad index or missing good_vid throws and is caught below, where the error is only
        // logged.
        String vUrl = productPager.productList.adapter.items.get(productPager.selectedIndex)
            .getString("good_vid");
        if (vUrl.length() > 0) {
          
          ViewParent parent = productPager.videoView.getParent();
          if (parent != null) {
            ((ViewGroup) parent).removeView(productPager.videoView);
          }
          
          if (productPager.pageViews.get(productPager.selectedIndex) != null) {
            // playingIndex is set only when the page view exists, so VideoStateCallback and
            // PageChangeListener later act on the page that holds the video.
            productPager.playingIndex = productPager.selectedIndex;
            productPager.pageViews.get(productPager.playingIndex).findViewById(R.id.progress)
                .setVisibility(View.VISIBLE);
            LinearLayout pagerLayout = (LinearLayout) productPager.pageViews
                .get(productPager.selectedIndex).findViewById(R.id.video_view);
            pagerLayout.addView(productPager.videoView, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
            String path = GoodDetailRequest2.toAbsoluteUrl(vUrl);
            productPager.videoView.setVideoPath(path);
            
          }
        }
      } catch (Exception e) {
        e.printStackTrace();
      }
    }
  }
}
