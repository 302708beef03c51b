/*
 * Click handler that only closes the dialog held by its LinkDialog owner.
 */
package com.lormemex.zsq.sharedialog;

import android.view.View;

class CancelClickListener implements View.OnClickListener {
    final LinkDialog owner;

    CancelClickListener(LinkDialog dialog) {
        this.owner = dialog;
    }

    @Override
    public void onClick(View view) {
        owner.dialog.dismiss();
    }
}
