/*
 * Feeds each touch to the host's gesture detector and adjusts the banner's auto-play timer around
 * a press. The touching flag makes each down and up act once.
 */
package com.lormemex.lesson.keshi;

import android.view.MotionEvent;
import android.view.View;

class BannerTouchListener implements View.OnTouchListener {
    final oku65b0u7231u5947u827au8f6eu64ad host;

    BannerTouchListener(oku65b0u7231u5947u827au8f6eu64ad host) {
        this.host = host;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        boolean result = this.host.gestureDetector.onTouchEvent(event);
        // Action 0 is ACTION_DOWN: while the finger is down, the next tick is pushed out to twice
        // autoPlayInterval.
        if (!this.host.touching && event.getAction() == 0) {
            this.host.touching = true;
            this.host.clearItems();
            this.host.handler.removeMessages(0);
            this.host.handler.sendEmptyMessageDelayed(0, this.host.autoPlayInterval * 2);
        }
        // Action 1 is ACTION_UP: after pausePlay, the tick returns to the normal interval.
        if (this.host.touching && event.getAction() == 1) {
            this.host.touching = false;
            this.host.pausePlay();
            this.host.handler.removeMessages(0);
            this.host.handler.sendEmptyMessageDelayed(0, this.host.autoPlayInterval);
        }
        return result;
    }
}
