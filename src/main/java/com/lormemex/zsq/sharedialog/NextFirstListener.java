/*
 * Next button of guide step 0: calls onFirstNext on the GuideListener, then dismisses the overlay
 * dialog.
 */
package com.lormemex.zsq.sharedialog;

import android.view.View;

class NextFirstListener implements View.OnClickListener {
    final GuideDialog guide;

    NextFirstListener(GuideDialog guideDialog) {
        this.guide = guideDialog;
    }

    @Override
    public void onClick(View view) {
        this.guide.listener.onFirstNext();
        this.guide.guideDialog.dismiss();
    }
}
