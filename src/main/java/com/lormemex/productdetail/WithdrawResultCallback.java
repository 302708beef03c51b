/*
 * Closes Wodetixian as soon as a result arrives: helper is dismissed and finish is called before
 * the outcome is checked. On success the message goes to UserSession.discard; on failure it is
 * shown. onError closes the screen with no message.
 */
package com.lormemex.productdetail;

import com.common.util.DensityUtil;
import com.lormemex.zsq.net.account.ApiRequest.ApiCallback;
import com.lormemex.zsq.net.account.UserSession;

/**
 * 提现结果回调 (被提现页面使用)
 */
class WithdrawResultCallback implements ApiCallback {

    Wodetixian activity;

    public WithdrawResultCallback(Wodetixian activity) {
        super();
        this.activity = activity;

    }

    @Override
    public void onResult(boolean success, String message) {

        activity.helper.dismiss();
        activity.finish();
        if (success) {
            // 成功
            UserSession.discard(message);
        } else {
            // 失败
            DensityUtil.showToast(message);
        }
    }

    @Override
    public void onError(boolean success, int resultCode) {
        activity.helper.dismiss();
        activity.finish();
    }


}
