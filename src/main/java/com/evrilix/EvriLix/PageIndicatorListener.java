/*
 * Keeps MainActivity's counter text in step with the ViewPager. Only onPageSelected does work.
 * Positions are zero-based, so selecting index 2 of 5 images shows 3/5.
 */
package com.evrilix.EvriLix;

import android.support.v4.view.ViewPager;

class PageIndicatorListener implements ViewPager.OnPageChangeListener {

    /**
     * 外部主类引用方法
     */
    final MainActivity mainActivity;

    /**
     * 构造
     */
    PageIndicatorListener(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }

    /**
     * 翻页时
     */
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    /**
     * 页面所引变化时页码变化控制
     */
    @Override
    public void onPageSelected(int position) {
        // 显示页码
        mainActivity.counter.setText(String.valueOf(position + 1) + "/"
                + mainActivity.imagePaths.size());
    }

    /**
     * 翻页状态更改时
     */
    @Override
    public void onPageScrollStateChanged(int state) {
    }

}
