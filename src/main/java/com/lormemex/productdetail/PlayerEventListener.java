/*
 * Reacts to the okxiangqingpdd gallery. A tap on slot 0 goes to shareGoods when a video was
 * inserted there; any other tap opens the detail gallery at that position. Page changes update the
 * indicator, and pause and clear events are ignored.
 */
package com.lormemex.productdetail;

import com.lormemex.lesson.keshi.oku65b0u7231u5947u827au8f6eu64ad;

class PlayerEventListener implements oku65b0u7231u5947u827au8f6eu64ad.CycleActionListener {final okxiangqingpdd owner;
    PlayerEventListener(okxiangqingpdd owner)
    {this.owner = owner;}

        @Override
        public void onItemClick(int position) {
            if (owner.videoUrl.length() > 0 && position == 0) {
                owner.shareGoods(owner.videoUrl);
            } else {
                owner.openDetailGallery(position);
            }
        }

        @Override
        public void onPageSelected(int position) {
            owner.updatePageIndicator(position);
        }

        @Override
        public void onPausePlay() {}
        @Override
        public void onClearItems() {}
}
