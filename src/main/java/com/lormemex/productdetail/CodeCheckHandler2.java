/*
 * Runs a debounced invite check for Dengluyaoqing2: any message shows the loading dialog and sends
 * pendingText to an InviteRequest whose result goes to CodeCheckCallback2.
 */
package com.lormemex.productdetail;

import android.os.Handler;
import android.os.Message;

import com.lormemex.zsq.net.account.InviteRequest;

/**
 * 微信邀请码处理
 */
class CodeCheckHandler2 extends Handler {
    final Dengluyaoqing2 owner;

    CodeCheckHandler2(Dengluyaoqing2 activity) {
        this.owner = activity;
    }

    @Override
    public void dispatchMessage(Message msg) {
        super.dispatchMessage(msg);
        owner.loadingDialog.show();
        new InviteRequest(owner.pendingText, new CodeCheckCallback2(this));
    }
}
