/*
 * Click handler for Dengluzuihou2 that empties confirmPasswordInput and hides
 * clearConfirmPassword; it reads and changes only those two views.
 */
package com.lormemex.productdetail;

import android.view.View;

class RegisterClearPhoneClickListener implements View.OnClickListener {
    final Dengluzuihou2 owner;
    RegisterClearPhoneClickListener(Dengluzuihou2 owner) {
        this.owner=owner;
    }

    @Override
    public void onClick(View p1) {
        owner.confirmPasswordInput.setText("");
        owner.clearConfirmPassword.setVisibility(View.INVISIBLE);

    }
}
