/*
 * When Xiugaimima.canSubmit is set, shows the presenter and passes the old and new password texts
 * to loader.changePassword; otherwise the click does nothing.
 */
package com.lormemex.productdetail;

import android.view.View;

/**
 * 完成按钮点击事件
 */
class ChangePasswordClickListener implements View.OnClickListener {

    private Xiugaimima activity;

    ChangePasswordClickListener(Xiugaimima activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.canSubmit) {
            activity.presenter.show();
            activity.loader.changePassword(activity.oldPasswordInput.getText().toString(), activity.newPasswordInput.getText().toString());
        }
    }
}
