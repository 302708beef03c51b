/*
 * Switches Xiugaimima's old, new and confirm password fields between masked and shown together,
 * the same way PasswordEyeListener does. The passwordVisible flag records the state before the
 * click and is inverted at the end, so clicks alternate between the two branches. In each branch,
 * every field gets its eye icon, input type and caret updated in the same order.
 */
package com.lormemex.productdetail;

import android.text.InputType;
import android.view.View;

import com.lormemex.zzb.R;

class PasswordVisibilityListener implements View.OnClickListener {
    final Xiugaimima owner;

    PasswordVisibilityListener(Xiugaimima owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
		// When the flag is true the fields are shown now, so they are masked with the text-class
		// password type and the eye icons switch to closed.
		if(this.owner.passwordVisible){
			 this.owner.toggleOldPwd.setImageResource(R.drawable.login_eyes_close);
			 // The input type changes first, and then setSelection puts the caret after the last
			 // character.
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

			 // Reveal branch: each field gets the open-eye icon and the visible-password
			 // variation.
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
         // This flip is the only write to the flag here, and it runs after the chosen branch.
         this.owner.passwordVisible=!this.owner.passwordVisible;
    }
}
