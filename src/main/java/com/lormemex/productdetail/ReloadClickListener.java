/*
 * Reloads the owner's WebView on any click of the view it is set on, such as a retry button.
 */
package com.lormemex.productdetail;

import android.view.View;

class ReloadClickListener implements View.OnClickListener {
    final Liulanqi owner;

    ReloadClickListener(Liulanqi activity) {
        this.owner = activity;
    }

    @Override
    public void onClick(View view) {
        this.owner.webView.reload();
    }
}
