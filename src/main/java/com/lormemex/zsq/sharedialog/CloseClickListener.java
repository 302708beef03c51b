/*
 * Close-button handler of NotificationDialog that only dismisses it, without calling the listener
 * or saving the timestamp the cancel button stores.
 */
package com.lormemex.zsq.sharedialog;

import android.view.View;

class CloseClickListener implements View.OnClickListener {
    final NotificationDialog notificationDialog;

    CloseClickListener(NotificationDialog notificationDialog) {
        this.notificationDialog = notificationDialog;
    }

    @Override
    public void onClick(View view) {
        this.notificationDialog.dialog.dismiss();
    }
}
