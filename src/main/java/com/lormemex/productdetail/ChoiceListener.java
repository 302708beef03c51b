/*
 * Carousel callback for the product page. Item taps either share the video link or open the
 * gallery, and page changes refresh the page indicator.
 */
package com.lormemex.productdetail;

import com.lormemex.lesson.keshi.oku65b0u7231u5947u827au8f6eu64ad;
import com.lormemex.zsq.net.account.GoodDetailRequest2;

class ChoiceListener implements oku65b0u7231u5947u827au8f6eu64ad.CycleActionListener {
    final okxiangqing activity;

    ChoiceListener(okxiangqing activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(int pos) {
        // Sharing happens only when a video id is set and position 0 is tapped. With an empty
        // video id, tapping position 0 opens the gallery at 0.
        if (this.activity.videoId.length() <= 0 || pos != 0) {
            this.activity.openGallery(pos);
        } else {
            this.activity.shareItem(GoodDetailRequest2.toAbsoluteUrl(this.activity.videoId));
        }
    }

    @Override
    public void onClearItems() {
    }

    @Override
    public void onPausePlay() {
    }

    @Override
    public void onPageSelected(int pos) {
        this.activity.updatePageIndicator(pos);
    }
}
