/*
 * Toggles how the Dengluzuihou password field shows its text. Each click switches the eye icon and
 * the input type between two values, and hasError records which state is active.
 */
package com.lormemex.productdetail;

import android.view.View;

import com.lormemex.zzb.R;

class PasswordToggleListener implements View.OnClickListener {
    final Dengluzuihou owner;

    PasswordToggleListener(Dengluzuihou activity) {
        owner = activity;
    }

    @Override
    public void onClick(View v) {
        if (owner.hasError) {
            owner.togglePassword.setImageResource(R.drawable.login_eyes_close);
            owner.passwordInput.setInputType(129);
            // The cursor is put back at the end of the text after the input type changes.
            owner.passwordInput.setSelection(owner.passwordInput.length());
        } else {
            owner.togglePassword.setImageResource(R.drawable.login_eyes);
            owner.passwordInput.setInputType(144);
            owner.passwordInput.setSelection(owner.passwordInput.length());
        }
        // Flipped after the branch, so the next click takes the other path.
        owner.hasError = !owner.hasError;
    }
}
