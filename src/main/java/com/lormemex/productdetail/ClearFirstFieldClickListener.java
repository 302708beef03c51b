/*
 * Empties newPasswordInput and hides clearNewPwd; 4 is View.INVISIBLE, so the button keeps its
 * space in the layout.
 */
package com.lormemex.productdetail;

import android.view.View;

/**
 * 清除新密码输入框文本按钮点击事件
 */
class ClearFirstFieldClickListener implements View.OnClickListener {

    private Xiugaimima activity;

    ClearFirstFieldClickListener(Xiugaimima activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.newPasswordInput.setText("");
        activity.clearNewPwd.setVisibility(4);
    }
}
