/*
 * Forwards ViewPager page selections to VideoShareChooser.selectPage so the indicator highlight
 * follows the visible page; scroll callbacks are ignored.
 */
package com.lormemex.zsq.sharedialog;

import android.support.v4.view.ViewPager;

class VideoPageListener implements ViewPager.OnPageChangeListener {
    final VideoShareChooser owner;

    VideoPageListener(VideoShareChooser videoShareChooser) {
        this.owner = videoShareChooser;
    }

    public void onPageScrolled(int i, float v, int i1) {
    }

    public void onPageSelected(int i) {
        owner.selectPage(i);
    }

    public void onPageScrollStateChanged(int i) {
    }
}
