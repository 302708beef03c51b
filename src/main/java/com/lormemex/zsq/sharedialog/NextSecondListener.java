/*
 * Next button of guide step 1: calls onSecondNext on the GuideListener, then dismisses the overlay
 * dialog.
 */
package com.lormemex.zsq.sharedialog;

import android.view.View;

class NextSecondListener implements View.OnClickListener {
    final GuideDialog guide;

    NextSecondListener(GuideDialog guideDialog) {
        this.guide = guideDialog;
    }

    @Override
    public void onClick(View view) {
        this.guide.listener.onSecondNext();
        this.guide.guideDialog.dismiss();
    }
}
