/*
 * Click handler that requests an SMS code for the phone stored under shouji in prefs, but only
 * while resendEnabled is true, so clicks during the countdown are ignored.
 */
package com.lormemex.productdetail;

import android.view.View;

import com.lormemex.zsqdlb.util.PrefsUtil;

class RegisterSendCodeClickListener implements View.OnClickListener {
    final Dengluzuihou2 owner;
    RegisterSendCodeClickListener(Dengluzuihou2 owner) {
        this.owner=owner;
    }

    @Override
    public void onClick(View p1) {
        if (!owner.resendEnabled)
            return;
        // fromType 102 selects request type 1 and any other value type 2; the phone falls back to
        // an empty string if none is stored.
        new com.lormemex.zsq.net.account.SmsCodeRequest(
            owner.fromType == 102 ? 1 : 2,
            PrefsUtil.getStringOrDefault("zhucepeizhi", "shouji", ""),
            new RegisterSendCodeCallback(this));
    }
}
