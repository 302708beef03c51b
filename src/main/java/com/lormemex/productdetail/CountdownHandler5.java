/*
 * Ticks a flash-sale countdown on the okxiangqingjd screen. Each message compares now with
 * lastClickTime: before that time, the countdown runs to lastClickTime, otherwise to
 * lastShareTime. While time remains, it posts message 0 to removeHandler after 100 ms. At zero it
 * clears pending message 0 and passes 0 to updateCountdown. The loop needs one first message to
 * start.
 */
package com.lormemex.productdetail;

import android.os.Handler;
import android.os.Message;

import com.lormemex.zsqdlb.util.DateUtil;

class CountdownHandler5 extends Handler {
    final okxiangqingjd owner;

    CountdownHandler5(okxiangqingjd activity) {
        owner = activity;
    }

    @Override
    public void dispatchMessage(Message msg) {
        long remainingTime;
        super.dispatchMessage(msg);
        long currentTime = DateUtil.getTimestampMillis();
        if (owner.lastClickTime > currentTime) {
            owner.flashSaleTitle.setText("");
            remainingTime = owner.lastClickTime - currentTime;
        } else {
            owner.flashSaleTitle.setText("");
            remainingTime = owner.lastShareTime - currentTime;
        }
        if (remainingTime <= 0) {
            owner.flashSaleTitle.setText("");
            owner.removeHandler.removeMessages(0);
            remainingTime = 0;
        } else {
            owner.removeHandler.sendEmptyMessageDelayed(0, 100);
        }
        owner.updateCountdown(remainingTime);
    }
}
