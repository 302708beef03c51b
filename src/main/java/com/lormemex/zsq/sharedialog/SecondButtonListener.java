/*
 * Handles ChoiceDialog's second button: it passes the index stored by show to the callback's
 * onCancel, then dismisses the dialog.
 */
package com.lormemex.zsq.sharedialog;

import android.view.View;

/**
 * 第二个按钮监听器
 */
class SecondButtonListener implements View.OnClickListener {
    final ChoiceDialog choiceDialog;

    SecondButtonListener(ChoiceDialog choiceDialog2) {
        this.choiceDialog = choiceDialog2;
    }

    @Override
    public void onClick(View view) {
        this.choiceDialog.callback.onCancel(this.choiceDialog.selectedIndex);
        this.choiceDialog.dialog.dismiss();
    }
}
