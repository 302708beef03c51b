/*
 * Handles the result of an invite-code check started by CodeCheckHandler2 for the Dengluyaoqing2
 * screen, reached through the handler's owner field. Success shows the inviter's avatar and
 * nickname, sets the confirm button to the next-step text and colour, and saves the code. Failure
 * hides the details, greys the button and shows the message.
 */
package com.lormemex.productdetail;

import android.support.v4.content.ContextCompat;
import android.view.View;

import com.common.util.DensityUtil;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.lormemex.zsq.net.account.InviteRequest;
import com.lormemex.zsqdlb.util.PrefsUtil;
import com.lormemex.zzb.R;

import org.json.JSONObject;

/**
 * 验证邀请码
 */
class CodeCheckCallback2 implements InviteRequest.Callback {
    final CodeCheckHandler2 owner;

    CodeCheckCallback2(CodeCheckHandler2 handler) {
        this.owner = handler;
    }

    @Override
    public void onSuccess(String weibohao, JSONObject getprefs) {
        owner.owner.loadingDialog.dismiss();

        owner.owner.confirmButton.setText("下一步");
        owner.owner.confirmButton.setBackgroundDrawable(DrawableUtil.createDrawable(DensityUtil.dip2px(20), ContextCompat.getColor(owner.owner, R.color.app_queren), ContextCompat.getColor(owner.owner, R.color.app_queren), -2));
        owner.owner.detailLayout.setVisibility(View.VISIBLE);
        ImageLoader.getInstance().displayImage(getprefs.optString("avatar"), owner.owner.avatarImage, application.defaultDisplayOptions);
        // The nickname is read from the key nick_name, while CodeCheckCallback reads nickname.
        owner.owner.nameText.setText(getprefs.optString("nick_name"));

        // 直接保存上
        PrefsUtil.saveString("zhucepeizhi", "yaoping", weibohao);
        // NextClickListener22 checks hasScanned, so only a successful check here lets that click
        // go on to queryWeChatInvite.
        owner.owner.hasScanned = true;
    }

    @Override
    public void onFailure(String weibohao) {
        // Reset before the UI changes, so a failed code always blocks the next step, even after an
        // earlier success.
        owner.owner.hasScanned = false;
        owner.owner.loadingDialog.dismiss();
        owner.owner.confirmButton.setText("请输入正确邀请码");
        owner.owner.confirmButton.setBackgroundDrawable(DrawableUtil.createDrawable(DensityUtil.dip2px(20), ContextCompat.getColor(owner.owner, R.color.app_queren_jia), ContextCompat.getColor(owner.owner, R.color.app_queren_jia), -2));
        owner.owner.detailLayout.setVisibility(View.GONE);
        // The message is passed together with the invite input view.
        DensityUtil.showTip(weibohao, owner.owner.inviteEditText);
    }
}
