/*
 * Forwards ViewPager page selections to ShareChooser.selectPage so the indicator highlight follows
 * the visible page; scroll callbacks are ignored.
 */
package com.lormemex.zsq.sharedialog;

import android.support.v4.view.ViewPager;

class SharePageListener implements ViewPager.OnPageChangeListener {
    final ShareChooser owner;

    SharePageListener(ShareChooser shareChooser) {
        this.owner = shareChooser;
    }

    public void onPageScrolled(int i, float v, int i1) {
    }

    public void onPageSelected(int i) {
        owner.selectPage(i);
    }

    public void onPageScrollStateChanged(int i) {
    }
}
