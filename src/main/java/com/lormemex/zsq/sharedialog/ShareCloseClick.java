/*
 * Closes the owning ShareChooser's dialog when clicked; show3 attaches it to the first cancel
 * view.
 */
package com.lormemex.zsq.sharedialog;

import android.view.View;

class ShareCloseClick implements View.OnClickListener {
    final ShareChooser owner;

    ShareCloseClick(ShareChooser shareChooser) {
        this.owner = shareChooser;
    }

    public void onClick(View view) {
        owner.dialog.dismiss();
    }
}
