/*
 * Moves Dengluyaoqing on to Denglushouji, but only after a successful check has set inviteValid;
 * otherwise the click does nothing. It passes the stored code to saveInviteCode, adds a nonzero
 * sourceType as wangji, and requests result 602.
 */
package com.lormemex.productdetail;

import android.content.Intent;
import android.view.View;

import com.lormemex.zsqdlb.util.PrefsUtil;

/**
 * 进行下一步的效果
 */
class NextClickListener2 implements View.OnClickListener {
    final Dengluyaoqing owner;

    NextClickListener2(Dengluyaoqing activity) {
        owner = activity;
    }

    @Override
    public void onClick(View v) {
        if (owner.inviteValid) {
            Dengluyaoqing.saveInviteCode(PrefsUtil.getStringOrDefault("zhucepeizhi", "yaoping", ""));
            // 进行跳转到登陆页面中
            Intent intent = new Intent(owner, Denglushouji.class);
            if (owner.sourceType != 0) {
                intent.putExtra("wangji", owner.sourceType);
            }
            owner.startActivityForResult(intent, 602);
        }
    }
}
