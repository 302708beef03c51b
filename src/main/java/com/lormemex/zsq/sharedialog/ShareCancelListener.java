/*
 * Cancel button handler that only dismisses; the cancel callback comes from ShareDismissListener2,
 * because picked stays false.
 */
package com.lormemex.zsq.sharedialog;

import android.view.View;

class ShareCancelListener implements View.OnClickListener {
    final ShareDialog2 owner;

    ShareCancelListener(ShareDialog2 owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        owner.dialog.dismiss();
    }
}
