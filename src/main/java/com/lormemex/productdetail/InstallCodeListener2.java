/*
 * Receives OpenInstall install data and uses its code field as the invite code for Dengluyaoqing2.
 * A code longer than five characters is stored in inviteCode and passed to fetchInviteInfo. A
 * shorter code or unparseable data only shows the bottom bar, and this class removes no timeout
 * message.
 */
package com.lormemex.productdetail;

import android.view.View;

import com.fm.openinstall.listener.AppInstallAdapter;
import com.fm.openinstall.model.AppData;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 安装统计回调
 */
class InstallCodeListener2 extends AppInstallAdapter {
    final Dengluyaoqing2 owner;

    InstallCodeListener2(Dengluyaoqing2 activity) {
        owner = activity;
    }

    @Override
    public void onInstall(AppData appData) {
        appData.getChannel();
        String bindData = appData.getData();
        try {
            JSONObject jsonObject = new JSONObject(bindData);
            // A missing code key throws JSONException and is handled the same way as bad JSON.
            String code = jsonObject.get("code").toString();

            // 长度大于5才视为有效邀请码
            if (code.length() > 5) {
                owner.inviteCode = code;
                owner.fetchInviteInfo(owner.inviteCode);
            } else {
                owner.bottomBar.setVisibility(View.VISIBLE);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            // The trace is printed, then the screen falls back to manual entry.
            owner.bottomBar.setVisibility(View.VISIBLE);
        }

    }
}
