/*
 * Runs a debounced invite check for Dengluyaoqing: any message shows the loading dialog and sends
 * lastQueriedCode to an InviteRequest whose result goes to CodeCheckCallback.
 */
package com.lormemex.productdetail;

import android.os.Handler;
import android.os.Message;

import com.lormemex.zsq.net.account.InviteRequest;

/**
 * 邀请码的验证
 */
class CodeCheckHandler extends Handler {
    final Dengluyaoqing owner;

    CodeCheckHandler(Dengluyaoqing activity) {
        this.owner = activity;
    }

    @Override
    public void dispatchMessage(Message msg) {
        super.dispatchMessage(msg);
        owner.loadingDialog.show();
        new InviteRequest(owner.lastQueriedCode, new CodeCheckCallback(this));
    }
}
