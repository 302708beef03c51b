/*
 * Confirm callback for a DefaultTemplateDialog; it keeps the host activity but does nothing when
 * confirmation arrives.
 */
package com.brineto.okvitamiomg;

import com.lormemex.zsq.sharedialog.DefaultTemplateDialog;

class CancelDialogListener implements DefaultTemplateDialog.ConfirmCallback {
    final MainActivity2 activity;

    CancelDialogListener(MainActivity2 mainActivity2) {
        activity = mainActivity2;
    }

    @Override
    public void onConfirm() {
    }
}
