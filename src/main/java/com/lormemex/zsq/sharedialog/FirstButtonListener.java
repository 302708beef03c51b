/*
 * Handles ChoiceDialog's first button: it passes the index stored by show to the callback's
 * onConfirm, then dismisses the dialog.
 */
package com.lormemex.zsq.sharedialog;

import android.view.View;

/**
 * 第一个按钮监听器
 */
class FirstButtonListener implements View.OnClickListener {
    final ChoiceDialog choiceDialog;

    FirstButtonListener(ChoiceDialog choiceDialog2) {
        this.choiceDialog = choiceDialog2;
    }

    @Override
    public void onClick(View view) {
        this.choiceDialog.callback.onConfirm(this.choiceDialog.selectedIndex);
        this.choiceDialog.dialog.dismiss();
    }
}
