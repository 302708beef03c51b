/*
 * Click handler for Dengluzuihou2 that empties passwordInput and hides clearPassword, keeping the
 * clear button hidden while there is nothing to clear.
 */
package com.lormemex.productdetail;

import android.view.View;

class RegisterClearClickListener implements View.OnClickListener {
    final Dengluzuihou2 owner;
    RegisterClearClickListener(Dengluzuihou2 owner) {
        this.owner=owner;
    }

    @Override
    public void onClick(View p1) {
        owner.passwordInput.setText("");
        owner.clearPassword.setVisibility(View.INVISIBLE);

    }
}
