/*
 * Handles the SMS code request sent by ResendClickListener and reaches Dengluzuihou through the
 * listener's owner field.
 */
package com.lormemex.productdetail;

import com.common.util.DensityUtil;
import com.lormemex.zsq.net.account.SmsCodeRequest;
import com.lormemex.zsqdlb.util.PrefsUtil;

class ResendCallback implements SmsCodeRequest.SmsCodeCallback {
    final ResendClickListener owner;

    ResendCallback(ResendClickListener listener) {
        owner = listener;
    }

    @Override
    public void onError(String message) {
        DensityUtil.showTip(message, owner.owner.codeInput);
    }

    @Override
    public void onSuccess(String phone, String message) {
        // 发送成功回调
        DensityUtil.showTip(message, owner.owner.codeInput);
        // Restarts the countdown at 60: pending ticks are dropped and the first tick comes after
        // 50 ms, so resending is locked almost at once.
        owner.owner.countdownSeconds = 60;
        owner.owner.countdownHandler.removeMessages(99);
        owner.owner.countdownHandler.sendEmptyMessageDelayed(99, 50);
        // The returned phone is saved as the number that later resends read.
        PrefsUtil.saveString("zhucepeizhi", "shouji", phone);
    }
}
