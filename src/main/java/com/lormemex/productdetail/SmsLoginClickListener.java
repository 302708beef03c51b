/*
 * Sends an SMS login request while confirmEnabled is set. It pairs the phone number saved under
 * zhucepeizhi/shouji, or an empty string if none is saved, with the text kept in phone.
 */
package com.lormemex.productdetail;

import android.view.View;

import com.lormemex.zsq.net.account.MsgLoginRequest;
import com.lormemex.zsqdlb.util.PrefsUtil;

class SmsLoginClickListener implements View.OnClickListener {
    final Dengluduanxiindenglu smsLoginActivity;

    SmsLoginClickListener(Dengluduanxiindenglu smsLoginActivity) {
        this.smsLoginActivity = smsLoginActivity;
    }

    @Override
    public void onClick(View v) {
        if (smsLoginActivity.confirmEnabled) {
            // phone holds the codeInput text, which SmsPhoneWatcher copies there.
            new MsgLoginRequest(PrefsUtil.getStringOrDefault("zhucepeizhi", "shouji", ""), smsLoginActivity.phone, new SmsLoginCallback(this));
        }
    }
}
