/*
 * Handles an invite check on Dengluyaoqing2 and sends the user back to manual entry when it fails.
 * Success stores the code, passes it to saveInviteCode and continues with queryWeChatInvite.
 * Failure clears hasScanned, puts inviteCode into the input, shows the bottom bar and shows the
 * error with a greyed button.
 */
package com.lormemex.productdetail;

import android.support.v4.content.ContextCompat;
import android.view.View;

import com.common.util.DensityUtil;
import com.lormemex.zsq.net.account.InviteRequest;
import com.lormemex.zsqdlb.util.PrefsUtil;
import com.lormemex.zzb.R;

import org.json.JSONObject;

/**
 * 邀请码验证回调
 */
class InviteCheckCallback3 implements InviteRequest.Callback {
    final Dengluyaoqing2 owner;

    InviteCheckCallback3(Dengluyaoqing2 activity) {
        owner = activity;
    }

    @Override
    public void onSuccess(String message, JSONObject data) {

        // 隐藏加载中
        owner.loadingDialog.dismiss();

        // 最终邀请码存储位置
        PrefsUtil.saveString("zhucepeizhi", "yaoping", message);
        Dengluyaoqing2.saveInviteCode(PrefsUtil.getStringOrDefault("zhucepeizhi", "yaoping", ""));
        owner.queryWeChatInvite();
    }

    @Override
    public void onFailure(String message) {
        // 隐藏加载中
        owner.loadingDialog.dismiss();
        // Clearing hasScanned blocks NextClickListener22 until a later check succeeds.
        owner.hasScanned = false;
        // pendingText is set before setText, so InviteCodeWatcher2 sees equal text and does not
        // query the restored code again.
        owner.pendingText = owner.inviteCode;
        owner.inviteEditText.setText(owner.inviteCode);
        owner.bottomBar.setVisibility(View.VISIBLE);
        owner.loadingDialog.dismiss();
        owner.confirmButton.setText("请输入正确邀请码");
        owner.confirmButton.setBackgroundDrawable(DrawableUtil.createDrawable(DensityUtil.dip2px(20), ContextCompat.getColor(owner, R.color.app_queren_jia), ContextCompat.getColor(owner, R.color.app_queren_jia), -2));
        owner.detailLayout.setVisibility(View.GONE);
        DensityUtil.showTip(message, owner.inviteEditText);
    }
}
