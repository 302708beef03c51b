/*
 * Submits the Dengluzuihou2 form once canSubmit allows it: fromType 102 resets the password
 * through smsService, and any other value assembles registration data and sends one of two
 * RegisterRequest2 variants. The phone and invite code come from the zhucepeizhi prefs, and code
 * and newPassword come from the form's text watchers.
 */
package com.lormemex.productdetail;

import android.view.View;

import com.lormemex.zsq.net.account.UserSession;
import com.lormemex.zsqdlb.util.PrefsUtil;

import org.json.JSONException;
import org.json.JSONObject;

class RegisterSubmitClickListener implements View.OnClickListener {
    final Dengluzuihou2 owner;
    RegisterSubmitClickListener(Dengluzuihou2 owner) {
        this.owner=owner;
    }

    @Override
    public void onClick(View p1) {
        if (!owner.canSubmit)
            return;
        if (owner.fromType == 102) {
            owner.smsService.resetPassword(com.lormemex.zsqdlb.util.PrefsUtil.getStringOrDefault("zhucepeizhi", "shouji", ""), owner.code, 
					UserSession.getUserId());
        } else {
            String opid = "";
            String nickname = "";
            String figureurl = "";
            String phone = PrefsUtil.getStringOrDefault("zhucepeizhi", "shouji", "");
            String pwd = owner.newPassword;
            String inviteCode = PrefsUtil.getStringOrDefault("zhucepeizhi", "yaoping", "");
            String c = owner.code;

            try {
                // The stored wxdl JSON supplies unionid, nickname and headimgurl under data; a
                // parse failure is logged and leaves any fields not yet read as empty strings.
                JSONObject object = new JSONObject(PrefsUtil.getString3("zhucepeizhi", "wxdl"));
                opid = object.getJSONObject("data").getString("unionid");
                nickname = object.getJSONObject("data").getString("nickname");
                figureurl = object.getJSONObject("data").getString("headimgurl");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // pageType 112 sends the short request without nickname, figureurl or password,
            // handled by RegisterCallbackFirst; any other value sends the full request, handled by
            // RegisterCallbackSecond.
            if (owner.pageType == 112) {
				new com.lormemex.zsq.net.account.RegisterRequest2(opid, phone,inviteCode, c, new RegisterCallbackFirst(this));
            } else {
				new com.lormemex.zsq.net.account.RegisterRequest2(opid, nickname, figureurl, phone, pwd, inviteCode, c, new RegisterCallbackSecond (this));
            }

        } 
    }
}
