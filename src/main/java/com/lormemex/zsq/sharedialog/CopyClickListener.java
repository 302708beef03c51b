package com.lormemex.zsq.sharedialog;

import android.view.View;

import com.e.a.b_2;

/**
 * Calls b_2.b, then dismisses. This listener passes no text anywhere itself.
 */
class CopyClickListener implements View.OnClickListener {
    final LinkDialog owner;

    CopyClickListener(LinkDialog dialog) {
        this.owner = dialog;
    }

    @Override
    public void onClick(View view) {
        b_2.b("已复制");
        owner.dialog.dismiss();
    }
}
