package com.lormemex.zsq.net.account;

import android.os.Handler;
import android.os.Message;

import com.tencent.mm.opensdk.modelbase.BaseResp;

/**
 * Receives the WeChat login reply from WXEntryActivity: success hands the auth code to
 * WeChatLogin.onLoginCode, anything else reports the SDK error code.
 */
class WeChatLoginHandler extends Handler {
    final WeChatLogin owner;

    WeChatLoginHandler(WeChatLogin owner) {
        this.owner = owner;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == BaseResp.ErrCode.ERR_OK && msg.obj instanceof String) {
            owner.onLoginCode((String) msg.obj);
        } else {
            owner.notifyResult(msg.what);
        }
    }
}
