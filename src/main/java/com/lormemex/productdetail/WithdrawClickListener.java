/*
 * When hasAmount allows it, sends a withdrawal of the amount in amountInput, refusing any amount
 * above activity.balance with a toast. The amount is formatted with moneyFormat and submitted
 * through a BalanceRequest whose WithdrawRequestCallback later hides helper again.
 */
package com.lormemex.productdetail;

import android.view.View;

import com.common.util.DensityUtil;
import com.lormemex.zsq.net.account.BalanceRequest;

/**
 * 提现按钮点击事件
 */
class WithdrawClickListener implements View.OnClickListener {

    final Wodetixian activity;
    WithdrawClickListener(Wodetixian activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.hasAmount()) {

            // Text that does not parse leaves amount at 0.0, and NaN (e.g. input "NaN") is also
            // set to 0.0, so a zero amount can still be submitted.
            double amount = 0.0;
            try {
                amount = Double.parseDouble(activity.amountInput.getText().toString());
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
            if (Double.isNaN(amount)) {
                amount = 0.0;
            }

            if (amount > activity.balance) {
                DensityUtil.showToast("提现金额不可大于可提现金额");
                return;
            }

            BalanceRequest request = new BalanceRequest(new WithdrawRequestCallback(this));
            request.submitMoney(activity.moneyFormat.format(amount));

            activity.helper.show();
        }
    }
}
