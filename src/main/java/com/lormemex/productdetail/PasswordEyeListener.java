/*
 * Toggles all three password fields on Xiugaimima between masked and shown using one shared flag,
 * passwordVisible. The old, new and confirm fields always switch together, each with its eye icon.
 * The flag holds the state before the click: true means the fields are shown and get masked, and
 * false means they get revealed.
 */
package com.lormemex.productdetail;

import android.text.InputType;
import android.view.View;

import com.lormemex.zzb.R;

class PasswordEyeListener implements View.OnClickListener {
    final Xiugaimima owner;

    PasswordEyeListener(Xiugaimima owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
         // When the flag is true the fields are currently shown, so this branch masks them and
         // swaps each eye icon to the closed image.
         if(this.owner.passwordVisible){
			 this.owner.toggleOldPwd.setImageResource(R.drawable.login_eyes_close);
			 // Each field's input type is changed and then setSelection puts the caret at the end
			 // of its current text.
			 this.owner.oldPasswordInput.setInputType(InputType.TYPE_CLASS_TEXT |
						 InputType.TYPE_TEXT_VARIATION_PASSWORD);
			 this.owner.oldPasswordInput.setSelection( this.owner.oldPasswordInput.length ()); // 保持光标位置
			 this.owner.toggleNewPwd.setImageResource(R.drawable.login_eyes_close);
			 this.owner.newPasswordInput.setInputType(InputType.TYPE_CLASS_TEXT |
						 InputType.TYPE_TEXT_VARIATION_PASSWORD);
			 this.owner.newPasswordInput.setSelection( this.owner.newPasswordInput.length ());
			 this.owner.toggleConfirmPwd.setImageResource(R.drawable.login_eyes_close);
			 this.owner.confirmPasswordInput.setInputType(InputType.TYPE_CLASS_TEXT |
						 InputType.TYPE_TEXT_VARIATION_PASSWORD);
			 this.owner.confirmPasswordInput.setSelection( this.owner.confirmPasswordInput.length ());
		 }else{

			 // This is the reveal branch: open-eye icons and a visible-password variation on all
			 // three fields.
			 this.owner.toggleOldPwd.setImageResource(R.drawable.login_eyes);
			 this.owner.oldPasswordInput.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
			 this.owner.oldPasswordInput.setSelection( this.owner.oldPasswordInput.length ()); // 保持光标位置
			 this.owner.toggleNewPwd.setImageResource(R.drawable.login_eyes);
			 this.owner.newPasswordInput.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
			 this.owner.newPasswordInput.setSelection( this.owner.newPasswordInput.length ());
			 this.owner.toggleConfirmPwd.setImageResource(R.drawable.login_eyes);
			 this.owner.confirmPasswordInput.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
			 this.owner.confirmPasswordInput.setSelection( this.owner.confirmPasswordInput.length ());
		 }
         // The flag flips only after either branch finishes, so the next click takes the other
         // branch.
         this.owner.passwordVisible=!this.owner.passwordVisible;
    }
}
