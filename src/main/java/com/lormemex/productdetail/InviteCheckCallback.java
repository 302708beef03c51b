/*
 * Handles the lookup of an invite code that came with install data on Dengluyaoqing. Success saves
 * the code, passes it to saveInviteCode and opens Denglushouji for request 602. Failure puts the
 * code into the input so the user can correct it, shows the bottom bar, cancels timeout message 0,
 * marks the invite invalid and shows the error.
 */
package com.lormemex.productdetail;

import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.view.View;

import com.common.util.DensityUtil;
import com.lormemex.zsq.net.account.InviteRequest;
import com.lormemex.zsqdlb.util.PrefsUtil;
import com.lormemex.zzb.R;

import org.json.JSONObject;

/**
 * 邀请码回调
 */
class InviteCheckCallback implements InviteRequest.Callback {
    final Dengluyaoqing owner;

    InviteCheckCallback(Dengluyaoqing activity) {
        owner = activity;
    }

    @Override
    public void onSuccess(String inviteNickname, JSONObject getprefs) {
        owner.loadingDialog.dismiss();
        // 最终邀请码存储位置
        PrefsUtil.saveString("zhucepeizhi", "yaoping", inviteNickname);
        // The value is read back from preferences, so saveInviteCode receives exactly what was
        // just stored.
        Dengluyaoqing.saveInviteCode(PrefsUtil.getStringOrDefault("zhucepeizhi", "yaoping", ""));
        // 跳转到手机登录页
        Intent intent = new Intent(owner, Denglushouji.class);
        // A sourceType of 0 adds no wangji extra for Denglushouji.
        if (owner.sourceType != 0) {
            intent.putExtra("wangji", owner.sourceType);
        }
        owner.startActivityForResult(intent, 602);
    }

    @Override
    public void onFailure(String message) {
        owner.loadingDialog.dismiss();
        owner.inviteValid = false;
        // Setting lastQueriedCode before setText means InviteCodeWatcher sees equal text and does
        // not send the same code again.
        owner.lastQueriedCode = owner.inviteCode;
        owner.inviteEditText.setText(owner.inviteCode);
        owner.bottomBar.setVisibility(View.VISIBLE);
        owner.timeoutHandler.removeMessages(0);
        owner.loadingDialog.dismiss();
        owner.confirmButton.setText("请输入正确邀请码(非必填)");
        owner.confirmButton.setBackgroundDrawable(DrawableUtil.createDrawable(DensityUtil.dip2px(20), ContextCompat.getColor(owner, R.color.app_queren_jia), ContextCompat.getColor(owner, R.color.app_queren_jia), -2));
        owner.detailLayout.setVisibility(View.GONE);
        DensityUtil.showTip(message, owner.inviteEditText);
    }
}
