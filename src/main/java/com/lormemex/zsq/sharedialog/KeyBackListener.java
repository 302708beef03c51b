/*
 * Key listener for FlowChoiceDialog: key code 4 (KEYCODE_BACK) starts the animated exit and is
 * consumed by returning true, while any other key returns false for default handling.
 */
package com.lormemex.zsq.sharedialog;

import android.content.DialogInterface;
import android.view.KeyEvent;

class KeyBackListener implements android.content.DialogInterface.OnKeyListener {
    final FlowChoiceDialog choiceDialog;

    KeyBackListener(FlowChoiceDialog flowChoiceDialog) {
        this.choiceDialog = flowChoiceDialog;
    }

    @Override
    public boolean onKey(DialogInterface dialogInterface, int i, KeyEvent keyEvent) {
        if (i != 4) {
            return false;
        }
        this.choiceDialog.animateOutAndDismiss();
        return true;
    }
}
