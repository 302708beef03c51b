/*
 * Ends a withdrawal started by WithdrawClickListener: on both success and failure it hides helper,
 * shows the message and calls activity.balanceRequest.prepare.
 */
package com.lormemex.productdetail;

import com.common.util.DensityUtil;
import com.lormemex.zsq.net.account.BalanceRequest.BalanceCallback;

/**
 * 提现请求回调
 */
class WithdrawRequestCallback implements BalanceCallback {

    final WithdrawClickListener parent;

    WithdrawRequestCallback(WithdrawClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onSuccess(String message) {
        parent.activity.helper.dismiss();
        DensityUtil.showToast(message);

        parent.activity.balanceRequest.prepare();
    }

    @Override
    public void onFailure(String message) {
        parent.activity.helper.dismiss();
        DensityUtil.showToast(message);

        parent.activity.balanceRequest.prepare();
    }
}
