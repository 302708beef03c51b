/*
 * Click handler that empties the old-password field on the owning Xiugaimima and hides its clear
 * icon.
 */
package com.lormemex.productdetail;

import android.view.View;

class ClearInputListener implements View.OnClickListener {
    final Xiugaimima owner;

    ClearInputListener(Xiugaimima owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.oldPasswordInput.setText("");
	   // INVISIBLE rather than GONE keeps the icon's layout space, so the row does not shift when
	   // it hides.
	   this.owner.clearOldPwd.setVisibility(View.INVISIBLE);
    }
}
