/*
 * Toggles masking of Dengluzuihou2's passwordInput, using passwordVisible as the current state and
 * switching the togglePassword eye icon to match.
 */
package com.lormemex.productdetail;

import android.text.InputType;
import android.view.View;

import com.lormemex.zzb.R;

class RegisterPasswordToggleClickListener implements View.OnClickListener {
    final Dengluzuihou2 owner;
    RegisterPasswordToggleClickListener(Dengluzuihou2 owner) {
        this.owner=owner;
    }
    // 切换密码显示
    @Override
    public void onClick(View p1) {
        // passwordVisible being true means the text is shown now, so this branch masks it with the
        // text password type.
        if (owner.passwordVisible) {
            //关闭
            owner.togglePassword.setImageResource(R.drawable.login_eyes_close);
            owner.passwordInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            // Both branches put the cursor after the last character once the input type has
            // changed.
            owner.passwordInput.setSelection(owner.passwordInput.length());
        } else {
            //打开
            owner.togglePassword.setImageResource(R.drawable.login_eyes);
            owner.passwordInput.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
            owner.passwordInput.setSelection(owner.passwordInput.length());
        }
        // Inverted last, the flag records the state just applied to the field and icon.
        owner.passwordVisible = !owner.passwordVisible;
    }
}
