/*
 * Click handler that dismisses the owning ShareDialog's dialog; ShareDialog attaches it to its
 * cancel text.
 */
package com.lormemex.zsq.sharedialog;

import android.view.View;

class DismissClickListener implements View.OnClickListener {
    final ShareDialog owner;

    DismissClickListener(ShareDialog dialog) {
        this.owner = dialog;
    }

    @Override
    public void onClick(View view) {
        owner.dialog.dismiss();
    }
}
