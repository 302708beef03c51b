/*
 * Receives OpenInstall install data and uses its code field as the invite code for Dengluyaoqing.
 * A code longer than five characters is stored in inviteCode and looked up through
 * queryInviteInfo. A shorter code, or data that fails to parse, shows the bottom bar for manual
 * entry and cancels pending timeout message 0.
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
class InstallCodeListener extends AppInstallAdapter {
    final Dengluyaoqing owner;

    InstallCodeListener(Dengluyaoqing activity) {
        this.owner = activity;
    }

    @Override
    public void onInstall(AppData appData) {
        appData.getChannel();
        String bindData = appData.getData();
        try {
            JSONObject jsonObject = new JSONObject(bindData);
            // JSONObject.get throws JSONException when code is absent, so missing and malformed
            // data both end in the catch branch.
            String code = jsonObject.get("code").toString();

            // 长度大于5才视为有效邀请码
            if (code.length() > 5) {
                // Example: abc123 has six characters and is queried, while abc12 falls back to
                // manual entry.
                owner.inviteCode = code;
                // 查询邀请码结果
                owner.queryInviteInfo(owner.inviteCode);
            } else {
                owner.bottomBar.setVisibility(View.VISIBLE);
                owner.timeoutHandler.removeMessages(0);
            }
        } catch (JSONException e) {
            // Same fallback as a short code: the bottom bar is shown and the timeout is cancelled.
            owner.bottomBar.setVisibility(View.VISIBLE);
            owner.timeoutHandler.removeMessages(0);
        }

    }
}
