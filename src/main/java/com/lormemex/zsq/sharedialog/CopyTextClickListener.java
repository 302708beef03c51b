package com.lormemex.zsq.sharedialog;

import android.view.View;

import com.e.a.b_2;

/**
 * Copies only while the button text is exactly 复制. It always dismisses.
 */
class CopyTextClickListener implements View.OnClickListener {


    CopyTextClickListener(ShareDialog dialog) {
        this.owner = dialog;
    }

    final ShareDialog owner;

    @Override
    public void onClick(View paramView) {

        if (owner.copyText.getText().toString().equals("复制")) {

            b_2.a(owner.shareText);

            b_2.b("已复制");
        }
        owner.dialog.dismiss();
    }


}
