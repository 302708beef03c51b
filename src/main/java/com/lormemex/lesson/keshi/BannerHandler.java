/*
 * Drives a banner's auto-play and relays page events on the host's handler. Message 98 forwards an
 * integer to the host's scrollListener.onStateChanged, and 99 forwards a float pair to onScroll.
 * Every other code moves the pager one page on and queues the next message 0. BannerTouchListener
 * and BannerPageChangeListener post to the same host.handler, so each reschedule first removes any
 * pending message 0 and leaves exactly one queued.
 */
package com.lormemex.lesson.keshi;

import android.app.Activity;
import android.os.Message;

class BannerHandler extends ActivityHandler {
    final oku65b0u7231u5947u827au8f6eu64ad host;

    BannerHandler(oku65b0u7231u5947u827au8f6eu64ad host, Activity activity) {
        super(activity);
        this.host = host;
    }

    // 98 reports a chosen item, 99 a scroll offset; any other message advances the banner.
    @Override
    public void dispatchMessage(Message msg) {
        super.dispatchMessage(msg);
        // Once the inherited activity reference is null, messages are ignored, so no page changes
        // or reschedules happen after that.
        if (activity != null) {
            if (msg.what == 98) {
                this.host.scrollListener.onStateChanged(((Integer) msg.obj).intValue());
            } else if (msg.what == 99) {
                float[] data = (float[]) msg.obj;
                // The second float works as a flag: only the exact value -20.0f passes true.
                this.host.scrollListener.onScroll(data[0], data[1] == -20.0f);
            } else if (this.host.items.size() > 1) {
                if (this.host.infiniteLoop) {
                    this.host.viewPager.setCurrentItem(this.host.currentIndex + 1);
                    this.host.handler.removeMessages(0);
                    this.host.handler.sendEmptyMessageDelayed(0, this.host.autoPlayInterval);
                } else if (this.host.currentIndex + 1 >= this.host.items.size()) {
                    this.host.viewPager.setCurrentItem(0);
                    this.host.handler.removeMessages(0);
                    this.host.handler.sendEmptyMessageDelayed(0, this.host.autoPlayInterval);
                } else {
                    this.host.viewPager.setCurrentItem(this.host.currentIndex + 1);
                    this.host.handler.removeMessages(0);
                    this.host.handler.sendEmptyMessageDelayed(0, this.host.autoPlayInterval);
                }
            }
        }
    }
}
