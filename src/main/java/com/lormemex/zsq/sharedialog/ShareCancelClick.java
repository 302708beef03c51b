/*
 * Closes the owning ShareChooser's dialog when clicked; show3 attaches it to the second cancel
 * view.
 */
package com.lormemex.zsq.sharedialog;

import android.view.View;

class ShareCancelClick implements View.OnClickListener {
    final ShareChooser owner;

    ShareCancelClick(ShareChooser shareChooser) {
        this.owner = shareChooser;
    }

    public void onClick(View view) {
        owner.dialog.dismiss();
    }
}
