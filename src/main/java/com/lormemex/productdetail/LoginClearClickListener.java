/*
 * Click handler for Dengluzuihou that empties confirmPasswordInput and hides clearConfirmPassword,
 * so the clear button disappears along with the text it clears.
 */
package com.lormemex.productdetail;

import android.view.View;

class LoginClearClickListener implements View.OnClickListener {
    final Dengluzuihou owner;
    LoginClearClickListener(Dengluzuihou owner) {
        this.owner=owner;
    }

    @Override
    public void onClick(View p1) {
        owner.confirmPasswordInput.setText("");
        owner.clearConfirmPassword.setVisibility(View.INVISIBLE);

    }
}
