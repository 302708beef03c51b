/*
 * After an SMS code is sent, shows the message and saves the phone under zhucepeizhi and shouji.
 * It then opens Dengluzuihou with wangji 103 for request code 603.
 */
package com.lormemex.productdetail;

import android.content.Intent;

import com.common.util.DensityUtil;
import com.lormemex.zsq.net.account.SmsCodeRequest;
import com.lormemex.zsqdlb.util.PrefsUtil;

class RegisterCallback3 implements SmsCodeRequest.SmsCodeCallback {
  final MainActivity activity;
  
  RegisterCallback3(MainActivity activity) {this.activity = activity;}
  
  @Override
  public void onError(String message) {
    // No code was sent: only the message shows, as in RegisterFailCallback.
    DensityUtil.showToast(message);
  }
  
  @Override
  public void onSuccess(String phone, String message) {
    DensityUtil.showToast(message);
    PrefsUtil.saveString("zhucepeizhi", "shouji", phone);
    Intent intent = new Intent(activity, Dengluzuihou.class);
    // The value 103 is the only difference from RegisterFailCallback, which passes 102 for the
    // same extra.
    intent.putExtra("wangji", 103);
    activity.startActivityForResult(intent, 603);
  }
}
