/*
 * Result handler for the shorter registration request: an error is shown as a toast anchored on
 * codeInput, while success shows a fixed toast, stores the session id in prefs and closes the
 * screen with result code 2.
 */
package com.lormemex.productdetail;

import com.common.util.DensityUtil;
import com.lormemex.zsqdlb.util.PrefsUtil;

class RegisterCallbackFirst implements com.lormemex.zsq.net.account.RegisterRequest2.Callback {
    final RegisterSubmitClickListener owner;
    RegisterCallbackFirst(RegisterSubmitClickListener owner) {
        this.owner=owner;
    }

    @Override
    public void onError(String message) {
        DensityUtil.showToast(message, owner.owner.codeInput);
    }

    @Override
    public void onSuccess(String sessionId) {
        DensityUtil.showToast("注册成功", owner.owner.codeInput);
        PrefsUtil.saveString("zhucepeizhi", "xixni", sessionId);
        // The result is set before finish so the calling screen receives 2.
        owner.owner.setResult(2);
        owner.owner.finish();
    }
}
