/*
 * Handles the invite lookup for Dengluyaoqing2: success saves the code and continues with
 * queryWeChatInvite, and failure passes control to fallbackInstallLookup.
 */
package com.lormemex.productdetail;

import org.json.JSONObject;

import com.lormemex.zsq.net.account.InviteRequest;
import com.lormemex.zsqdlb.util.PrefsUtil;

/**
 * 微信邀请码
 */
class InviteCheckCallback2 implements InviteRequest.Callback {
    final Dengluyaoqing2 owner;

    InviteCheckCallback2(Dengluyaoqing2 activity) {
        owner = activity;
    }

    @Override
    public void onSuccess(String message, JSONObject data) {

        // 隐藏加载中
        owner.loadingDialog.dismiss();

        // 最终邀请码存储位置
        PrefsUtil.saveString("zhucepeizhi", "yaoping", message);
        // The stored value is read back, so saveInviteCode gets the code just written.
        Dengluyaoqing2.saveInviteCode(PrefsUtil.getStringOrDefault("zhucepeizhi", "yaoping", ""));
        owner.queryWeChatInvite();

    }

    @Override
    public void onFailure(String message) {
        owner.fallbackInstallLookup();
    }
}
