package com.lormemex.zsq.sharedialog;

import android.view.View;

import com.common.util.DensityUtil;

/**
 * Copies the text given to show4, shows a confirmation toast, then dismisses the dialog.
 */
class VideoCopyClick implements View.OnClickListener {
    final VideoShareChooser owner;

    VideoCopyClick(VideoShareChooser videoShareChooser) {
        this.owner = videoShareChooser;
    }

    public void onClick(View view) {
        DensityUtil.copyToClipboard(owner.copyText);
        String str = "已复制";
        DensityUtil.showToast(str);
        owner.dialog.dismiss();
    }
}
