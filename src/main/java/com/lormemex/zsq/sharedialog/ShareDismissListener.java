/*
 * Dismiss listener that ShareChooser.show3 registers; onDismiss does nothing, so closing the
 * dialog starts no further work.
 */
package com.lormemex.zsq.sharedialog;

import android.content.DialogInterface;

class ShareDismissListener implements DialogInterface.OnDismissListener {
    final ShareChooser owner;

    ShareDismissListener(ShareChooser shareChooser) {
        this.owner = shareChooser;
    }

    public void onDismiss(DialogInterface dialog) {
    }
}
