package com.lormemex.productdetail;

import com.common.toast.ToastUtil;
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
        parent.activity.helper.hide();
        ToastUtil.showToast(message);

        parent.activity.balanceRequest.initUrl();
    }

    @Override
    public void onFailure(String message) {
        parent.activity.helper.hide();
        ToastUtil.showToast(message);

        parent.activity.balanceRequest.initUrl();
    }
}
