/*
 * Notice-status callback for Zhuye whose onDone does nothing, so the request finishes with no
 * follow-up.
 */
package com.lormemex.productdetail;

import com.lormemex.zsq.net.account.NoticeStatusRequest;

class EmptyCallback implements NoticeStatusRequest.NoticeCallback {
    final Zhuye owner;

    EmptyCallback(Zhuye owner) {
        this.owner = owner;
    }

    @Override
    public void onDone() {
    }
}
