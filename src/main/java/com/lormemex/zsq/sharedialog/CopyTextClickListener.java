/*
 * Click handler for ShareDialog's copyText view: it copies shareText and shows a toast only while
 * that view reads exactly "复制", and dismisses the dialog on every click.
 */
package com.lormemex.zsq.sharedialog;

import android.view.View;

import com.common.util.DensityUtil;

class CopyTextClickListener implements View.OnClickListener {


    CopyTextClickListener(ShareDialog dialog) {
        this.owner = dialog;
    }

    final ShareDialog owner;

    @Override
    public void onClick(View paramView) {

        if (owner.copyText.getText().toString().equals("复制")) {

            DensityUtil.copyToClipboard(owner.shareText);

            DensityUtil.showToast("已复制");
        }
        owner.dialog.dismiss();
    }


}
