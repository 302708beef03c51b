/*
 * Root-layout click handler of FlowChoiceDialog that runs the same slide-up and fade-out exit as
 * the back key.
 */
package com.lormemex.zsq.sharedialog;

import android.view.View;

class OutsideClickListener implements View.OnClickListener {
    final FlowChoiceDialog choiceDialog;

    OutsideClickListener(FlowChoiceDialog flowChoiceDialog) {
        this.choiceDialog = flowChoiceDialog;
    }

    @Override
    public void onClick(View view) {
        this.choiceDialog.animateOutAndDismiss();
    }
}
