/*
 * Chip click handler for FlowChoiceDialog: reads the chip's Integer tag, passes it to the
 * callback, then starts the animated exit. If anything throws, the error is printed and the exit
 * is skipped.
 */
package com.lormemex.zsq.sharedialog;

import android.view.View;

class ItemClickListener2 implements View.OnClickListener {
    final FlowChoiceDialog choiceDialog;

    ItemClickListener2(FlowChoiceDialog flowChoiceDialog) {
        this.choiceDialog = flowChoiceDialog;
    }

    @Override
    public void onClick(View view) {
        try {
            this.choiceDialog.callback.onItemSelected(((Integer) view.getTag()).intValue());
            this.choiceDialog.animateOutAndDismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
