/*
 * Next button of guide step 2: calls onThirdNext on the GuideListener, then dismisses the overlay
 * dialog.
 */
package com.lormemex.zsq.sharedialog;

import android.view.View;

class NextThirdListener implements View.OnClickListener {
    final GuideDialog guide;

    NextThirdListener(GuideDialog guideDialog) {
        this.guide = guideDialog;
    }

    @Override
    public void onClick(View view) {
        this.guide.listener.onThirdNext();
        this.guide.guideDialog.dismiss();
    }
}
