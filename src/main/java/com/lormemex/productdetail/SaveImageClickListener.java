/*
 * Opens the adapter's preview for the saved poster file at adapter.localPath.
 */
package com.lormemex.productdetail;

import android.view.View;

class SaveImageClickListener implements View.OnClickListener {
    final Shengcheng owner;
    SaveImageClickListener(Shengcheng o) { owner = o; }
    @Override
    public void onClick(View v) { owner.adapter.openPreview(owner.adapter.localPath); }
}
