/*
 * Handles update-check results for the Banben owner: a found update goes to
 * owner.versionHelper.show, no update shows a latest-version toast, and the other callbacks do
 * nothing.
 */
package com.lormemex.productdetail;

import com.common.util.DensityUtil;
import com.lormemex.zsq.update.UpdateListener;

class UpdateCheckCallback implements UpdateListener {
    final Banben owner;

    UpdateCheckCallback(Banben target) {
        owner = target;
    }

    @Override
    public void onUpdateFound(boolean forceUpdate, String version, String url, String description) {
        // show takes forceUpdate third, not first as received.
        owner.versionHelper.show(version, url, forceUpdate, description);
    }

    @Override
    public void onProgress(String progress, String extra) {
    }

    @Override
    public void onStart(String status) {
    }

    @Override
    public void onNoUpdate() {
        DensityUtil.showToast("当前已是最新版本");
    }

    @Override
    public void onNotice(String notice) {
    }
}
