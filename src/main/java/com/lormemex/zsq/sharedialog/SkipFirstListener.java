/*
 * Skip button of guide step 0: calls onSkip on the GuideListener, then dismisses the overlay
 * dialog.
 */
package com.lormemex.zsq.sharedialog;

import android.view.View;

class SkipFirstListener implements View.OnClickListener {
    final GuideDialog guide;

    SkipFirstListener(GuideDialog guideDialog) {
        this.guide = guideDialog;
    }

    @Override
    public void onClick(View view) {
        this.guide.listener.onSkip();
        this.guide.guideDialog.dismiss();
    }
}
