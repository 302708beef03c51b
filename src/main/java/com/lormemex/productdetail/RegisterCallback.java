/*
 * Handles the ForgetPasswordRequest result for Dengluzuihou. Success shows the returned message,
 * sets result 2 and closes the screen; failure only shows the error and leaves the screen open.
 */
package com.lormemex.productdetail;

import com.common.util.DensityUtil;
import com.lormemex.zsq.net.account.ForgetPasswordRequest;

class RegisterCallback implements ForgetPasswordRequest.ForgetPasswordCallback {
    final Dengluzuihou owner;

    RegisterCallback(Dengluzuihou activity) {
        owner = activity;
    }

    @Override
    public void onSuccess(String data) {
        DensityUtil.showTip(data, owner.codeInput);
        owner.setResult(2);
        owner.finish();
    }

    @Override
    public void onFailure(String error) {
        DensityUtil.showTip(error, owner.codeInput);
    }
}
