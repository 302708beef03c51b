/*
 * When playback starts on the playing page, hides its thumbnail and progress indicator and fades
 * in the shangpin view if it was gone. Stop does nothing.
 */
package com.lormemex.productdetail;

import android.view.View;

import com.lormemex.zzb.R;
import com.brineto.okvitamiomg.VideoPlayerView;

class VideoStateCallback implements com.brineto.okvitamiomg.PlayerCallback {
  final Maixc productPager;
  
  VideoStateCallback(Maixc productPager) { this.productPager = productPager; }
  
  @Override
  public void onPlaybackStop() {
    
  }
  
  @Override
  public void onPlaybackStart() {
    // A missing page view at playingIndex skips every update.
    if (productPager.pageViews.get(productPager.playingIndex) != null) {
      // 隐藏封面和加载进度，显示商品栏
      productPager.pageViews.get(productPager.playingIndex).findViewById(R.id.thumb)
          .setVisibility(View.GONE);
      productPager.pageViews.get(productPager.playingIndex).findViewById(R.id.progress)
          .setVisibility(View.GONE);
      // The GONE check limits the fade-in to a hidden view, so later starts on the same page do
      // not replay the animation unless something hides it again.
      if (productPager.pageViews.get(productPager.playingIndex)
          .findViewById(R.id.shangpin)
          .getVisibility() == View.GONE) {
        productPager.pageViews.get(productPager.playingIndex)
            .findViewById(R.id.shangpin)
            .setVisibility(View.VISIBLE);
        productPager.pageViews.get(productPager.playingIndex)
            .findViewById(R.id.shangpin)
            .startAnimation(productPager.fadeIn);
      }
    }
  }
}
