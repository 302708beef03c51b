/*
 * Countdown ticker for okxiangqingpdd. Each message computes the time left until lastTickMs, or
 * until pendingTickMs once lastTickMs has passed. It reposts itself every 100 ms until nothing
 * remains and hands the result to updateCountdown.
 */
package com.lormemex.productdetail;

import android.os.Handler;
import android.os.Message;

import com.lormemex.zsqdlb.util.DateUtil;

class CountdownHandler6 extends Handler {final okxiangqingpdd owner;
    CountdownHandler6(okxiangqingpdd owner)
    {this.owner = owner;}

    @Override
            public void dispatchMessage(Message msg) {
                super.dispatchMessage(msg);
                long curMs = DateUtil.getTimestampMillis();
                long remainMs = 0;
                if (owner.lastTickMs > curMs) {
                    owner.jhsSbjTv.setText("");
                    remainMs = owner.lastTickMs - curMs;
                } else {
                    owner.jhsSbjTv.setText("");
                    remainMs = owner.pendingTickMs - curMs;
                }
                // A non-positive remainder is clamped to 0 and queued ticks are removed, so the
                // loop stops and updateCountdown gets 0 rather than a negative value.
                if (remainMs <= 0) {
                    remainMs = 0;
                    owner.jhsSbjTv.setText("");
                    owner.countdownHandler.removeMessages(0);
                } else {
                    owner.countdownHandler.sendEmptyMessageDelayed(0, 100);
                }
                owner.updateCountdown(remainMs);
            }
        }
