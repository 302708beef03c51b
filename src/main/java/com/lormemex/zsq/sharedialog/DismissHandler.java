/*
 * Handler that dismisses the FlowChoiceDialog's dialog on any message; animateOutAndDismiss posts
 * one delayed so the exit animations can finish first.
 */
package com.lormemex.zsq.sharedialog;

import android.os.Handler;
import android.os.Message;

class DismissHandler extends Handler {
    final FlowChoiceDialog choiceDialog;

    DismissHandler(FlowChoiceDialog flowChoiceDialog) {
        this.choiceDialog = flowChoiceDialog;
    }

    @Override
    public void handleMessage(Message message) {
        this.choiceDialog.dialog.dismiss();
    }
}
