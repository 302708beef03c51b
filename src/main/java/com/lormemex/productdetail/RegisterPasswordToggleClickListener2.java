/*
 * Same reveal-and-mask toggle as for the main password, applied to Dengluzuihou2's
 * confirmPasswordInput, with confirmVisible as its state and toggleConfirmPassword as its icon.
 */
package com.lormemex.productdetail;

import android.text.InputType;
import android.view.View;

import com.lormemex.zzb.R;

class RegisterPasswordToggleClickListener2 implements View.OnClickListener {
    final Dengluzuihou2 owner;
    RegisterPasswordToggleClickListener2(Dengluzuihou2 owner) {
        this.owner=owner;
    }

    @Override
    public void onClick(View p1) {
        // confirmVisible being true means the confirmation text is currently readable, so it is
        // masked again here.
        if (owner.confirmVisible) {
            //关闭
            owner.toggleConfirmPassword.setImageResource(R.drawable.login_eyes_close);
            owner.confirmPasswordInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            owner.confirmPasswordInput.setSelection(owner.confirmPasswordInput.length());
        } else {
            //打开
            owner.toggleConfirmPassword.setImageResource(R.drawable.login_eyes);
            owner.confirmPasswordInput.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
            // The cursor is moved to the end after each input type change.
            owner.confirmPasswordInput.setSelection(owner.confirmPasswordInput.length());
        }
        // Flipped after the views are updated, so it matches what is now on screen.
        owner.confirmVisible = !owner.confirmVisible;
    }
}
