/*
 * Toggles whether Dengluzuihou's confirmPasswordInput shows its text, using the owner's ready flag
 * as the current state and swapping the eye icon on toggleConfirmPassword to match.
 */
package com.lormemex.productdetail;

import android.text.InputType;
import android.view.View;

import com.lormemex.zzb.R;

class LoginPasswordToggleClickListener2 implements View.OnClickListener {
    final Dengluzuihou owner;
    LoginPasswordToggleClickListener2(Dengluzuihou owner) {
        this.owner=owner;
    }

    @Override
    public void onClick(View p1) {
        // When ready is true the text is currently shown, so this branch masks it again with the
        // text password input type.
        if (owner.ready) {
            //关闭
            owner.toggleConfirmPassword.setImageResource(R.drawable.login_eyes_close);
            owner.confirmPasswordInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            // In both branches the cursor is moved to the end of the text once the input type has
            // changed.
            owner.confirmPasswordInput.setSelection(owner.confirmPasswordInput.length());
        } else {
            //打开
            owner.toggleConfirmPassword.setImageResource(R.drawable.login_eyes);
            owner.confirmPasswordInput.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
            owner.confirmPasswordInput.setSelection(owner.confirmPasswordInput.length());
        }
        // Flipping the flag last makes it record the state just applied: true after the text was
        // revealed, false after it was masked.
        owner.ready = !owner.ready;
    }
}
