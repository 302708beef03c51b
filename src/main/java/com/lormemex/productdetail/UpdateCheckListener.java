/*
 * Update check callbacks for Liulanqi. A found update goes to pageHelper.showUpdate with its force
 * flag. No update shows a long toast that the app is already current. Start, progress and notice
 * events are ignored.
 */
package com.lormemex.productdetail;

import android.widget.Toast;

import com.lormemex.zsq.update.UpdateListener;

class UpdateCheckListener implements UpdateListener {
    final Liulanqi owner;

    UpdateCheckListener(Liulanqi activity) {
        this.owner = activity;
    }

    @Override
    public void onUpdateFound(boolean force, String str2, String str3, String str4) {
        // showUpdate takes the force flag third, between the first two strings and the last one,
        // so the argument order differs from this callback's.
        this.owner.pageHelper.showUpdate(str2, str3, force, str4);
    }

    @Override
    public void onProgress(String str2, String str3) {
    }

    @Override
    public void onStart(String str) {
    }

    @Override
    public void onNoUpdate() {
        Toast.makeText(this.owner, "当前已是最新版本", Toast.LENGTH_LONG).show();
    }

    @Override
    public void onNotice(String str) {
    }
}
