/*
 * Fills amountInput with activity.balance formatted by moneyFormat, then puts the cursor after the
 * last character so further typing appends.
 */
package com.lormemex.productdetail;

import android.view.View;

/**
 * 填入全部可提现金额按钮点击事件
 */
class FillMaxAmountClickListener implements View.OnClickListener {

    private Wodetixian activity;

    FillMaxAmountClickListener(Wodetixian activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.amountInput.setText(activity.moneyFormat.format(activity.balance));
        activity.amountInput.setSelection(activity.amountInput.getText().toString().length());
    }
}
