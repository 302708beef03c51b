/*
 * Handles the result of an invite-code check started by CodeCheckHandler and reaches the
 * Dengluyaoqing screen through the handler's owner field. On success it shows the inviter's avatar
 * and nickname, sets the confirm button to the next-step text and colour, and stores the code in
 * preferences. On failure it hides those details, greys the button and shows the server message.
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

class CodeCheckCallback implements InviteRequest.Callback {
    final CodeCheckHandler owner;

    CodeCheckCallback(CodeCheckHandler handler) {
        this.owner = handler;
    }

    @Override
    public void onSuccess(String weibohao, JSONObject getprefs) {
        // The dialog was opened by CodeCheckHandler before the request, so each outcome closes it
        // first.
        owner.owner.loadingDialog.dismiss();
        owner.owner.confirmButton.setText("下一步");
        owner.owner.confirmButton.setBackgroundDrawable(DrawableUtil.createDrawable(DensityUtil.dip2px(20), ContextCompat.getColor(owner.owner, R.color.app_queren), ContextCompat.getColor(owner.owner, R.color.app_queren), -2));
        owner.owner.detailLayout.setVisibility(View.VISIBLE);
        // Fields are read with optString, so a missing avatar or nickname gives an empty value
        // instead of an exception.
        ImageLoader.getInstance().displayImage(getprefs.optString("avatar"), owner.owner.avatarImage, application.defaultDisplayOptions);
        owner.owner.nameText.setText(getprefs.optString("nickname"));

        // 直接保存上
        PrefsUtil.saveString("zhucepeizhi", "yaoping", weibohao);
        // NextClickListener2 checks inviteValid before it opens Denglushouji, so the flag is set
        // only after the code is saved.
        owner.owner.inviteValid = true;
    }

    @Override
    public void onFailure(String weibohao) {
        // Cleared first, so a failed check also blocks NextClickListener2 after an earlier code
        // passed.
        owner.owner.inviteValid = false;
        owner.owner.loadingDialog.dismiss();
        owner.owner.confirmButton.setText("请输入正确邀请码(非必填)");
        owner.owner.confirmButton.setBackgroundDrawable(DrawableUtil.createDrawable(DensityUtil.dip2px(20), ContextCompat.getColor(owner.owner, R.color.app_queren_jia), ContextCompat.getColor(owner.owner, R.color.app_queren_jia), -2));
        owner.owner.detailLayout.setVisibility(View.GONE);
        // The failure message is passed together with the invite input view.
        DensityUtil.showTip(weibohao, owner.owner.inviteEditText);
    }
}
