package com.lormemex.zsq.sharedialog;

import android.view.View;

import com.e.a.b_2;

/**
 * Unlike CopyTextClickListener, this passes shareText to b_2.a without checking the label.
 */
class CopyDismissClickListener implements View.OnClickListener {
    final ShareDialog owner;

    CopyDismissClickListener(ShareDialog dialog) {
        this.owner = dialog;
    }

    @Override
    public void onClick(View view) {
        b_2.a(owner.shareText);
        b_2.b("已复制");
        owner.dialog.dismiss();
    }
}
