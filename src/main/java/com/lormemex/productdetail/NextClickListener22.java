/*
 * Continues Dengluyaoqing2 with queryWeChatInvite after passing the stored invite code to
 * saveInviteCode, and acts only when a successful check has set hasScanned.
 */
package com.lormemex.productdetail;

import android.view.View;

import com.lormemex.zsqdlb.util.PrefsUtil;

/**
 * 微信邀请码
 */
class NextClickListener22 implements View.OnClickListener {
    final Dengluyaoqing2 owner;

    NextClickListener22(Dengluyaoqing2 activity) {
        owner = activity;
    }

    @Override
    public void onClick(View v) {
        if (owner.hasScanned) {
            Dengluyaoqing2.saveInviteCode(PrefsUtil.getStringOrDefault("zhucepeizhi", "yaoping", ""));
            owner.queryWeChatInvite();
        }
    }
}
