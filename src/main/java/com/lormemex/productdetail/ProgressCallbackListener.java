/*
 * Relays cycle events from oku65b0u7231u5947u827au8f6eu64ad to okxiangqingjd. An item click calls
 * openBannerViewer with the index, and a page change calls updatePageIndex. Clearing items and
 * pausing play are ignored.
 */
package com.lormemex.productdetail;

import com.lormemex.lesson.keshi.oku65b0u7231u5947u827au8f6eu64ad;

class ProgressCallbackListener implements oku65b0u7231u5947u827au8f6eu64ad.CycleActionListener {
    final okxiangqingjd owner;

    ProgressCallbackListener(okxiangqingjd activity) {
        owner = activity;
    }

    @Override
    public void onClearItems() {
    }

    @Override
    public void onPausePlay() {
    }

    @Override
    public void onItemClick(int index) {
        owner.openBannerViewer(index);
    }

    @Override
    public void onPageSelected(int index) {
        owner.updatePageIndex(index);
    }
}
