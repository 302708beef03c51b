/*
 * Handler that runs a per-second countdown on oku9650u65f6u62a2u8d2d: each dispatched message
 * queues the next one a second later, shows the remaining seconds, then decrements them.
 */
package com.lormemex.lesson.keshi;

import android.os.Handler;
import android.os.Message;

// Ticks once per second until the remaining time reaches zero.
class CountdownHandler2 extends Handler {
    final oku9650u65f6u62a2u8d2d owner;

    CountdownHandler2(oku9650u65f6u62a2u8d2d owner) {
        this.owner = owner;
    }

    @Override
    public void dispatchMessage(Message msg) {
        super.dispatchMessage(msg);
        // At 0 nothing new is queued and pending messages are removed, which ends the chain; e.g.
        // starting at 3 shows 3, 2, then 1.
        if (owner.remainingSeconds > 0) {
            owner.tickHandler.sendEmptyMessageDelayed(0, 1000);
            owner.setCountdown(owner.remainingSeconds);
            owner.remainingSeconds--;
            return;
        }
        owner.tickHandler.removeMessages(0);
    }
}
