/*
 * Selection callback for a TemplatePickerDialog; it keeps the host activity yet does nothing when
 * onDone fires.
 */
package com.brineto.okvitamiomg;

import com.lormemex.zsq.sharedialog.TemplatePickerDialog;

class ExitDialogListener implements TemplatePickerDialog.SelectCallback {
    final MainActivity2 activity;

    ExitDialogListener(MainActivity2 mainActivity2) {
        activity = mainActivity2;
    }

    @Override
    public void onDone() {
    }
}
