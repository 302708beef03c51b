/*
 * Submits the Dengluzuihou form when canSubmit allows it, copying the password and code fields
 * into the activity first. fromType picks the action: 103 calls smsService.register, 102 calls
 * resetPassword, 101 calls sendSmsCode, and any other value calls bindPhone.
 */
package com.lormemex.productdetail;

import android.view.View;

import com.lormemex.zsq.net.account.UserSession;
import com.lormemex.zsqdlb.util.PrefsUtil;

class SendCodeClickListener2 implements View.OnClickListener {
    final Dengluzuihou owner;

    SendCodeClickListener2(Dengluzuihou activity) {
        owner = activity;
    }

    @Override
    public void onClick(View v) {
        if (owner.canSubmit) {
            // Both fields are copied before the branch, so every path works from the current
            // input.
            owner.newPassword = owner.passwordInput.getText().toString();
            owner.code = owner.codeInput.getText().toString();

            // The register and reset paths read the phone number from preferences, not from a
            // field.
            if (owner.fromType == 103) {
                owner.smsService.register(PrefsUtil.getStringOrDefault("zhucepeizhi", "shouji", ""), owner.code, UserSession.getUserId());
            } else if (owner.fromType == 102) {
                owner.smsService.resetPassword(PrefsUtil.getStringOrDefault("zhucepeizhi", "shouji", ""), owner.code, UserSession.getUserId());
            } else if (owner.fromType == 101) {
                owner.sendSmsCode();
            } else {
                owner.bindPhone();
            }

        }
    }
}
