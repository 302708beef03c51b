/*
 * Ends the wait on Dengluyaoqing: any message dismisses the loading dialog and shows the bottom
 * bar for manual invite entry.
 */
package com.lormemex.productdetail;

import android.os.Handler;
import android.os.Message;
import android.view.View;

class ProgressHandler extends Handler {
    final Dengluyaoqing owner;

    ProgressHandler(Dengluyaoqing activity) {
        this.owner = activity;
    }

    @Override
    public void dispatchMessage(Message msg) {
        super.dispatchMessage(msg);

        // 进行结果显示
        try {
            // Any exception from these view calls is caught and printed, so it does not escape the
            // handler.
            owner.loadingDialog.dismiss();
            owner.bottomBar.setVisibility(View.VISIBLE);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
