/*
 * Empties confirmPasswordInput and hides clearConfirmPwd; 4 is View.INVISIBLE, so the button keeps
 * its space in the layout.
 */
package com.lormemex.productdetail;

import android.view.View;

/**
 * 清除确认密码输入框文本按钮点击事件
 */
class ClearSecondFieldClickListener implements View.OnClickListener {

    private Xiugaimima activity;

    ClearSecondFieldClickListener(Xiugaimima activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.confirmPasswordInput.setText("");
        activity.clearConfirmPwd.setVisibility(4);
    }
}
