/*
 * Handles the SMS code request: an error becomes a toast on codeInput, while success shows the
 * server's info.message, restarts the 60-second resend countdown on the owner's handler and stores
 * the phone number in prefs.
 */
package com.lormemex.productdetail;

import com.common.util.DensityUtil;
import com.lormemex.zsqdlb.util.PrefsUtil;

import org.json.JSONException;
import org.json.JSONObject;

class RegisterSendCodeCallback implements com.lormemex.zsq.net.account.SmsCodeRequest.SmsCodeCallback {
    final RegisterSendCodeClickListener owner;
    RegisterSendCodeCallback(RegisterSendCodeClickListener owner) {
        this.owner=owner;
    }

    @Override
    public void onError(String message) {
        DensityUtil.showToast(message, owner.owner.codeInput);
    }

    @Override
    public void onSuccess(String phone, String jsonStr) {
        try {
            JSONObject json = new JSONObject(jsonStr);
            DensityUtil.showMessage(json.getJSONObject("info").getString("message"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        owner.owner.countdownSeconds = 60;
        // Removing pending 99 messages first keeps a single countdown chain running if an earlier
        // one was still active.
        owner.owner.countdownHandler.removeMessages(99);
        owner.owner.countdownHandler.sendEmptyMessageDelayed(99, 50);

        // Saved under the shouji key, which the send-code and submit listeners read back.
        PrefsUtil.saveString("zhucepeizhi", "shouji", phone);
    }
}
