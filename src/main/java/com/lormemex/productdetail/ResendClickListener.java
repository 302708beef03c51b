/*
 * Requests a new SMS code for the stored phone number when the countdown allows it.
 */
package com.lormemex.productdetail;

import android.view.View;

import com.lormemex.zsq.net.account.SmsCodeRequest;
import com.lormemex.zsqdlb.util.PrefsUtil;

class ResendClickListener implements View.OnClickListener {
    final Dengluzuihou owner;

    ResendClickListener(Dengluzuihou activity) {
        owner = activity;
    }

    @Override
    public void onClick(View v) {
        // CountdownHandler sets resendEnabled only when the countdown reaches zero.
        if (owner.resendEnabled) {
            // fromType 101 gives type 1, 102 or 103 give type 3, and any other value gives 0; the
            // second check overrides the first.
            int type;
            if (owner.fromType == 101) {
                type = 1;
            } else {
                type = 0;
            }
            if (owner.fromType == 103 || owner.fromType == 102) {
                type = 3;
            }
            // 发起短信请求
            new SmsCodeRequest(type, PrefsUtil.getStringOrDefault("zhucepeizhi", "shouji", ""), new ResendCallback(this));
        }

    }
}
