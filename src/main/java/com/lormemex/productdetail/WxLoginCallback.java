/*
 * Handles the raw WechatLoginRequest response for Dengluyaoqing2. The whole response is saved
 * under wxdl before parsing. If info.ok is true, the data object is stored under xixni, result 2
 * is set and the screen finishes; otherwise info.message is shown.
 */
package com.lormemex.productdetail;

import org.json.JSONException;
import org.json.JSONObject;

import com.common.util.DensityUtil;
import com.lormemex.zsq.net.account.WechatLoginRequest;
import com.lormemex.zsqdlb.util.PrefsUtil;

/**
 * 微信登陆回调
 */
class WxLoginCallback implements WechatLoginRequest.WechatLoginCallback {
    final Dengluyaoqing2 owner;

    WxLoginCallback(Dengluyaoqing2 activity) {
        owner = activity;
    }

    @Override
    public void onResult(String rawResult) {
        owner.loadingDialog.dismiss();
        // Saved before parsing, so even a malformed response is kept.
        PrefsUtil.saveString("zhucepeizhi", "wxdl", rawResult);
        try {
            JSONObject jObject = new JSONObject(rawResult);
            JSONObject infoJson = jObject.getJSONObject("info");
            if (infoJson.getBoolean("ok")) {
                DensityUtil.showToast("登录成功");
                PrefsUtil.saveString("zhucepeizhi", "xixni", jObject.getJSONObject("data").toString());
                owner.setResult(2);
                owner.finish();
            } else {
                DensityUtil.showToast(jObject.getJSONObject("info").getString("message"));

            }
        } catch (JSONException e) {
            // Malformed JSON or a missing info, ok, message or data key ends here, and the screen
            // stays open.
            e.printStackTrace();
            owner.loadingDialog.dismiss();
            DensityUtil.showToast("登录失败服务器链接失败");

        }
    }
}
