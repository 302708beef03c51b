/*
 * Shows a short confirmation toast through DensityUtil.showToast, then dismisses the owning
 * ShareChooser's dialog; show3 attaches it to the copy row.
 */
package com.lormemex.zsq.sharedialog;

import android.view.View;

import com.common.util.DensityUtil;

class ShareCopyClick implements View.OnClickListener {
    final ShareChooser owner;

    ShareCopyClick(ShareChooser shareChooser) {
        this.owner = shareChooser;
    }

    public void onClick(View view) {
        String str = "已复制";
        DensityUtil.showToast(str);
        owner.dialog.dismiss();
    }
}
