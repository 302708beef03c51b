/*
 * Turns a confirmed single tap on the banner into an onPageChosen call on the host's
 * positionListener, with the index reduced modulo the item count.
 */
package com.lormemex.lesson.keshi;

import android.view.GestureDetector;
import android.view.MotionEvent;

class BannerTapListener extends GestureDetector.SimpleOnGestureListener {
    final oku65b0u7231u5947u827au8f6eu64ad host;

    BannerTapListener(oku65b0u7231u5947u827au8f6eu64ad host) {
        this.host = host;
    }

    @Override
    public boolean onSingleTapConfirmed(MotionEvent e) {
        this.host.positionListener.onPageChosen(this.host.currentIndex % this.host.items.size());
        // Returning false leaves the tap unconsumed.
        return false;
    }
}
