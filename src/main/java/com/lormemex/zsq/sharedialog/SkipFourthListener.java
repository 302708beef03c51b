/*
 * Closing button of guide step 3: calls onSkip on the GuideListener, then dismisses the overlay
 * dialog.
 */
package com.lormemex.zsq.sharedialog;

import android.view.View;

class SkipFourthListener implements View.OnClickListener {
    final GuideDialog guide;

    SkipFourthListener(GuideDialog guideDialog) {
        this.guide = guideDialog;
    }

    @Override
    public void onClick(View view) {
        this.guide.listener.onSkip();
        this.guide.guideDialog.dismiss();
    }
}
