/*
 * Normalises the amount typed into Wodetixian.amountInput to start with a digit and keep at most
 * two decimals, then copies the result into activity.name and refreshes the withdraw button when
 * it changed.
 */
package com.lormemex.productdetail;

import android.text.Editable;
import android.text.TextWatcher;

import com.lormemex.zsqdlb.util.StringUtil;

/**
 * 金额输入框文本变化监听
 */
class AmountInputWatcher implements TextWatcher {

    private Wodetixian activity;

    AmountInputWatcher(Wodetixian activity) {
        this.activity = activity;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

        // 以.开头时补0，小数超过两位时截断为两位
        String string = activity.amountInput.getText().toString();
        // A leading dot is replaced outright by "0." with the cursor after it; e.g. typing "."
        // gives "0.".
        if (string.startsWith(".")) {
            activity.amountInput.setText("0.");
            activity.amountInput.setSelection(2);
        }
        // Calling setText on the field runs this watcher again with the corrected text.
        if (string.contains(".")) {
            String[] strings = StringUtil.splitKeep(string, ".");
            if (strings.length > 1) {
                // When the part after the dot is longer than two characters it is cut to two, e.g.
                // "12.345" becomes "12.34", and the cursor moves to the end.
                if (strings[1].length() > 2) {
                    String string2 = strings[0] + "." + StringUtil.left(strings[1], 2);
                    activity.amountInput.setText(string2);
                    activity.amountInput.setSelection(string2.length());
                }
            }
        }

        // The field is read again here because the steps above may have rewritten it.
        if (!activity.name.equals(activity.amountInput.getText().toString())) {
            activity.name = activity.amountInput.getText().toString();
            // 刷新提现按钮的可用性
            activity.refreshSubmitButton();
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
