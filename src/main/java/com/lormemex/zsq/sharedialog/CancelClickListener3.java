/*
 * Cancel-button handler of NotificationDialog: dismisses the dialog, reports its type through
 * onPageScrolled, and then records the current timestamp.
 */
package com.lormemex.zsq.sharedialog;

import android.view.View;

import com.lormemex.zsqdlb.util.DateUtil;
import com.lormemex.zsqdlb.util.PrefsUtil;

class CancelClickListener3 implements View.OnClickListener {
    final NotificationDialog notificationDialog;

    CancelClickListener3(NotificationDialog notificationDialog) {
        this.notificationDialog = notificationDialog;
    }

    @Override
    public void onClick(View view) {
        this.notificationDialog.dialog.dismiss();
        this.notificationDialog.listener.onPageScrolled(this.notificationDialog.type);
        // Stored as a string because showIfDue reads it back with Long.parseLong and compares it
        // with the current timestamp.
        PrefsUtil.saveString("peizhi", "tongzhishijian", DateUtil.getTimestamp(1));
    }
}
