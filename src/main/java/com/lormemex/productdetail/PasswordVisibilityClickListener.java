/*
 * Switches all three password fields of Xiugaimima together between masked and plain text, steered
 * by the shared passwordVisible flag. One branch sets each toggle icon to login_eyes_close and
 * masks its field; the other sets login_eyes and shows the characters. The flag is flipped at the
 * end, so each click reverses the state left by the previous one.
 */
package com.lormemex.productdetail;

import android.text.InputType;
import android.view.View;

import com.lormemex.zzb.R;

/**
 * 密码显示/隐藏切换按钮点击事件
 */
class PasswordVisibilityClickListener implements View.OnClickListener {

    private Xiugaimima activity;

    PasswordVisibilityClickListener(Xiugaimima activity) {
        this.activity = activity;
    }
    @Override
    public void onClick(View v) {

        // 点击事件中密码显示隐藏切换
        if (activity.passwordVisible) {
            activity.toggleOldPwd.setImageResource(R.drawable.login_eyes_close);
            // A variation only takes effect together with a class, so TYPE_CLASS_TEXT is OR-ed in;
            // setSelection then puts the cursor after the last character.
            activity.oldPasswordInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            activity.oldPasswordInput.setSelection(activity.oldPasswordInput.length());

            activity.toggleNewPwd.setImageResource(R.drawable.login_eyes_close);
            activity.newPasswordInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            activity.newPasswordInput.setSelection(activity.newPasswordInput.length());

            activity.toggleConfirmPwd.setImageResource(R.drawable.login_eyes_close);
            activity.confirmPasswordInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            activity.confirmPasswordInput.setSelection(activity.confirmPasswordInput.length());
        } else {
            activity.toggleOldPwd.setImageResource(R.drawable.login_eyes);
            // Plain-text branch: the visible-password variation shows the characters, and each
            // field's cursor is again moved to its end.
            activity.oldPasswordInput.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
            activity.oldPasswordInput.setSelection(activity.oldPasswordInput.length());

            activity.toggleNewPwd.setImageResource(R.drawable.login_eyes);
            activity.newPasswordInput.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
            activity.newPasswordInput.setSelection(activity.newPasswordInput.length());

            activity.toggleConfirmPwd.setImageResource(R.drawable.login_eyes);
            activity.confirmPasswordInput.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
            activity.confirmPasswordInput.setSelection(activity.confirmPasswordInput.length());
        }
        // Flipped after either branch so the next click takes the other one; e.g. starting false,
        // the first click shows the text and sets the flag true.
        activity.passwordVisible = !activity.passwordVisible;
    }
}
