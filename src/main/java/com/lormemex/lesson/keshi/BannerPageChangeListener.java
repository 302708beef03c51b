/*
 * Tracks the host banner's ViewPager position and holds auto-play while the user drags. Selections
 * update currentIndex and the indicators. Scroll callbacks keep lastIndex, pageChanged and
 * scrollPixels current and forward offsets to sendScrollMessage. State changes cancel the pending
 * message 0 when a drag starts and queue a fresh one when it ends.
 */
package com.lormemex.lesson.keshi;

import android.support.v4.view.ViewPager;

class BannerPageChangeListener implements ViewPager.OnPageChangeListener {
    final oku65b0u7231u5947u827au8f6eu64ad host;

    BannerPageChangeListener(oku65b0u7231u5947u827au8f6eu64ad host) {
        this.host = host;
    }

    @Override
    public void onPageSelected(int position) {
        this.host.currentIndex = position;
        this.host.updateIndicator(position);
        // Raw pager positions can exceed the item count, so the indicator gets the position modulo
        // items.size(); position 7 with 3 items reports 1.
        this.host.notifyIndicatorChange(position % this.host.items.size());
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        // State 0 is SCROLL_STATE_IDLE; the page last at rest is reported through
        // sendPositionMessage.
        if (state == 0 && this.host.scrollListener != null) {
            this.host.sendPositionMessage(this.host.lastIndex % this.host.items.size());
        }
        // State 1 is SCROLL_STATE_DRAGGING; only the first dragging callback cancels the
        // auto-advance.
        if (state == 1) {
            if (!this.host.isDragging) {
                this.host.isDragging = true;
                this.host.handler.removeMessages(0);
                return;
            }
            return;
        }
        // Idle or settling after a drag restarts the countdown with a full autoPlayInterval.
        if (this.host.isDragging) {
            this.host.isDragging = false;
            this.host.handler.removeMessages(0);
            this.host.handler.sendEmptyMessageDelayed(0, this.host.autoPlayInterval);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (this.host.scrollListener != null) {
            if (position == this.host.lastIndex) {
                this.host.pageChanged = false;
            } else {
                this.host.pageChanged = true;
            }
            // A zero offset means the page is at rest, so its position becomes the new lastIndex
            // instead of a scroll message being sent.
            if (positionOffset != 0.0f) {
                this.host.sendScrollMessage(positionOffset, this.host.pageChanged);
            } else {
                this.host.lastIndex = position;
            }
            this.host.scrollPixels = positionOffsetPixels;
        }
    }
}
