/*
 * Open-button handler of NotificationDialog: dismisses the dialog, then passes its type to the
 * listener's onPageSelected; unlike cancel, it saves no timestamp.
 */
package com.lormemex.zsq.sharedialog;

import android.view.View;

class OpenClickListener implements View.OnClickListener {
    final NotificationDialog notificationDialog;

    OpenClickListener(NotificationDialog notificationDialog) {
        this.notificationDialog = notificationDialog;
    }

    @Override
    public void onClick(View view) {
        this.notificationDialog.dialog.dismiss();
        this.notificationDialog.listener.onPageSelected(this.notificationDialog.type);
    }
}
