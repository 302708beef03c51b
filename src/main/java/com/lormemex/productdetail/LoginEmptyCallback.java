/*
 * Supplies a NoticeStatusRequest callback for the Denglu screen whose onDone has no effect, so
 * completion is ignored.
 */
package com.lormemex.productdetail;

import com.lormemex.zsq.net.account.NoticeStatusRequest;

class LoginEmptyCallback implements NoticeStatusRequest.NoticeCallback {
    final Denglu loginActivity;

    LoginEmptyCallback(Denglu loginActivity) {
        this.loginActivity = loginActivity;
    }

    @Override
    public void onDone() {
    }
}
