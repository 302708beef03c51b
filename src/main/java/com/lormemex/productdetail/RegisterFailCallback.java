/*
 * SMS code callback. An error only shows its message. Success shows a toast, stores the phone
 * number under zhucepeizhi and shouji, and opens Dengluzuihou for request code 603 with wangji set
 * to 102.
 */
package com.lormemex.productdetail;

import android.content.Intent;

import com.common.util.DensityUtil;
import com.lormemex.zsq.net.account.SmsCodeRequest;
import com.lormemex.zsqdlb.util.PrefsUtil;

class RegisterFailCallback implements SmsCodeRequest.SmsCodeCallback {
  final MainActivity activity;
  
  RegisterFailCallback(MainActivity activity) { this.activity = activity; }
  
  @Override
  public void onError(String message) {
    DensityUtil.showToast(message);
  }
  
  @Override
  public void onSuccess(String phone, String message) {
    DensityUtil.showToast(message);
    PrefsUtil.saveString("zhucepeizhi", "shouji", phone);
    Intent intent = new Intent(activity, Dengluzuihou.class);
    intent.putExtra("wangji", 102);
    activity.startActivityForResult(intent, 603);
  }
}
