/*
 * On success passes the message to UserSession.discard and then calls refreshBalance; a failed
 * result does nothing.
 */
package com.lormemex.productdetail;

import com.lormemex.zsq.net.account.ApiRequest.ApiCallback;
import com.lormemex.zsq.net.account.UserSession;

/**
 * 提现结果回调
 */
class WithdrawResultHandler implements ApiCallback {

    final Wodetixian activity;

    WithdrawResultHandler(Wodetixian activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(boolean success, String message) {

        if (success) {
            UserSession.discard(message);

            activity.refreshBalance();
        }
    }

    /**
     * Unlike a failed result, an error still calls refreshBalance.
     */
    @Override
    public void onError(boolean success, int resultCode) {
        activity.refreshBalance();
    }
}
