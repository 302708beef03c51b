/*
 * Empty LoopBannerView listener that only keeps a reference to its owning banner.
 */
package com.lormemex.lesson.keshi;

/** 轮播视图的监听，无需实现任何方法 */
class FilterPanelCallback implements LoopBannerView.LoopActionListener {
    final LoopBannerView owner;
    FilterPanelCallback(LoopBannerView owner) { this.owner = owner; }
}
