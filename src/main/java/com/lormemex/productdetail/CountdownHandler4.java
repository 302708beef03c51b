/*
 * Runs a countdown by re-posting message 0 every 100 ms on the activity's countdownHandler, using
 * the countdownStartMs and countdownEndMs that ProductDetailViewListener sets. Each tick picks a
 * target, updates the status label and hands the remaining milliseconds to updateCountdown.
 */
package com.lormemex.productdetail;

import android.os.Handler;
import android.os.Message;

import com.lormemex.zsqdlb.util.DateUtil;

class CountdownHandler4 extends Handler {
    final okxiangqing activity;

    CountdownHandler4(okxiangqing ref) {
        activity = ref;
    }

    @Override
    public void dispatchMessage(Message msg) {
        super.dispatchMessage(msg);
        long now = DateUtil.getTimestampMillis();
        long diff;
        // Before the start time, the start is the target; e.g. a start 5000 ms away gives "距离开始"
        // and diff 5000.
        if (this.activity.countdownStartMs > now) {
            this.activity.flashSaleStatusText.setText("距离开始");
            diff = this.activity.countdownStartMs - now;
        } else {
            this.activity.flashSaleStatusText.setText("距离结束");
            diff = this.activity.countdownEndMs - now;
        }
        // At or past the target the chain stops and updateCountdown receives 0, so it never gets a
        // negative value.
        if (diff <= 0L) {
            this.activity.flashSaleStatusText.setText("已结束");
            this.activity.countdownHandler.removeMessages(0);
            diff = 0L;
        } else {
            this.activity.countdownHandler.sendEmptyMessageDelayed(0, 100L);
        }
        this.activity.updateCountdown(diff);
    }
}
