/*
 * When checkCode passes, shows helper and calls SettingsApi.bind with the session phone, the
 * codeInput text and the user id, with WithdrawSubmitCallback handling the result.
 */
package com.lormemex.productdetail;

import android.view.View;

import com.lormemex.zsq.net.account.SettingsApi;
import com.lormemex.zsq.net.account.UserSession;

/**
 * 提交提现信息按钮点击事件
 */
class WithdrawSubmitClickListener implements View.OnClickListener {

    final Wodetixian activity;

    WithdrawSubmitClickListener(Wodetixian activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {

        if (activity.checkCode()) {
            activity.helper.show();
            SettingsApi api = new SettingsApi(new WithdrawSubmitCallback(this));
            // phoneNumber is set from codeInput right before the call, the same value
            // AccountTextWatcher keeps it equal to.
            activity.phoneNumber = activity.codeInput.getText().toString();
            api.bind(UserSession.getPhone(), activity.phoneNumber, UserSession.getUserId());
        }
    }
}
