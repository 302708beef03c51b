/*
 * Login callback that shows a long toast for success or failure, then refreshes the activity's
 * cache info either way.
 */
package com.lormemex.productdetail;

import android.widget.Toast;

import com.alibaba.baichuan.trade.biz.login.AlibcLoginCallback;

/** 登录回调，用于在登录成功或失败时弹窗提示。 */
class LoginToastCallback implements AlibcLoginCallback {
  final MainActivity activity;
  
  LoginToastCallback(MainActivity activity) { this.activity = activity; }
  
  @Override
  public void onFailure(int code, String msg) {
    Toast.makeText(activity, "登录失败 ", Toast.LENGTH_LONG).show();
    // The refresh runs on failure as well, so both outcomes leave the displayed info reloaded.
    activity.refreshCacheInfo();
  }
  
  @Override
  public void onSuccess(int code, String msg, String msg2) {
    Toast.makeText(activity, "登录成功 ", Toast.LENGTH_LONG).show();
    activity.refreshCacheInfo();
  }
}
