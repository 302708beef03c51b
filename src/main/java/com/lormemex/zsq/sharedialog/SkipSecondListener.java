/*
 * Skip button of guide step 1: calls onSkip on the GuideListener, then dismisses the overlay
 * dialog.
 */
package com.lormemex.zsq.sharedialog;

import android.view.View;

class SkipSecondListener implements View.OnClickListener {
    final GuideDialog guide;

    SkipSecondListener(GuideDialog guideDialog) {
        this.guide = guideDialog;
    }

    @Override
    public void onClick(View view) {
        this.guide.listener.onSkip();
        this.guide.guideDialog.dismiss();
    }
}
