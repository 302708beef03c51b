/*
 * Skip button of guide step 2: calls onSkip on the GuideListener, then dismisses the overlay
 * dialog.
 */
package com.lormemex.zsq.sharedialog;

import android.view.View;

class SkipThirdListener implements View.OnClickListener {
    final GuideDialog guide;

    SkipThirdListener(GuideDialog guideDialog) {
        this.guide = guideDialog;
    }

    @Override
    public void onClick(View view) {
        this.guide.listener.onSkip();
        this.guide.guideDialog.dismiss();
    }
}
