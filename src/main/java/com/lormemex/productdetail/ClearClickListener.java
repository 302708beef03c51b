/*
 * Click handler that empties the password field of a Dengluzuihou screen and then hides its clear
 * button.
 */
package com.lormemex.productdetail;

import android.view.View;

class ClearClickListener implements View.OnClickListener {
    final Dengluzuihou owner;

    ClearClickListener(Dengluzuihou activity) {
        owner = activity;
    }

    @Override
    public void onClick(View v) {
        owner.passwordInput.setText("");
        owner.clearPassword.setVisibility(View.INVISIBLE);
    }
}
