/*
 * Receives Alipay bind results. A non-empty sign parameter starts authorization through
 * runInBackground, and an empty one closes the menu dialog with a toast. A bind result closes the
 * dialog, shows its message and reloads the profile.
 */
package com.lormemex.productdetail;

import com.common.util.DensityUtil;
import com.lormemex.zsq.net.account.ZfbBindRequest;

// 支付宝授权参数回调
class PayCallback implements ZfbBindRequest.ZfbCallback {
  final MainActivity activity;
  
  PayCallback(MainActivity activity) { this.activity = activity; }
  
  @Override
  public void onSignParam(String signParam) {
    if (signParam.length() > 0) {
      activity.runInBackground(signParam);
    } else {
      activity.menuHelper.dismiss();
      DensityUtil.showToast("获取支付宝请求失败");
    }
  }
  
  @Override
  public void onBindResult(String message, boolean isBound) {
    activity.menuHelper.dismiss();
    DensityUtil.showToast(message);
    activity.profileLoader.load();
  }
}
