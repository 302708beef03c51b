/*
 * Handles the RegisterRequest result for Dengluzuihou. Success shows a fixed tip, stores the
 * returned data, sets result 2 and finishes; failure shows the error and leaves the screen open.
 */
package com.lormemex.productdetail;

import com.common.util.DensityUtil;
import com.lormemex.zsq.net.account.RegisterRequest;
import com.lormemex.zsqdlb.util.PrefsUtil;

class RegisterCallback2 implements RegisterRequest.RegisterCallback {
    final Dengluzuihou owner;

    RegisterCallback2(Dengluzuihou activity) {
        owner = activity;
    }

    @Override
    public void onSuccess(String data) {

        // 存放用户数据并且保存到设置中
        DensityUtil.showTip("注册成功", owner.codeInput);
        // Stored under the same zhucepeizhi key, xixni, that WxLoginCallback writes login data to.
        PrefsUtil.saveString("zhucepeizhi", "xixni", data);
        owner.setResult(2);
        owner.finish();
    }

    @Override
    public void onFailure(String error) {
        DensityUtil.showTip(error, owner.codeInput);
    }
}
