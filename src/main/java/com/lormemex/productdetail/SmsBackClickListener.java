/*
 * Closes the SMS login screen on a click by finishing Dengluduanxiindenglu without setting a
 * result.
 */
package com.lormemex.productdetail;

import android.view.View;

class SmsBackClickListener implements View.OnClickListener {
    final Dengluduanxiindenglu smsLoginActivity;

    SmsBackClickListener(Dengluduanxiindenglu smsLoginActivity) {
        this.smsLoginActivity = smsLoginActivity;
    }

    @Override
    public void onClick(View v) {
        smsLoginActivity.finish();
    }
}
