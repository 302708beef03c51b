/*
 * Logout callback built on AlibcLoginCallback. However the logout ends, it shows a long toast
 * naming the outcome and then calls refreshCacheInfo.
 */
package com.lormemex.productdetail;

import android.widget.Toast;

import com.alibaba.baichuan.trade.biz.login.AlibcLoginCallback;

/** 登出回调，弹窗提示注销成功或失败，并刷新缓存信息。 */
class LogoutToastCallback implements AlibcLoginCallback {
  final MainActivity activity;
  
  LogoutToastCallback(MainActivity activity) { this.activity = activity; }
  
  @Override
  public void onSuccess(int code, String msg, String msg2) {
    // The success and failure paths differ only in the toast text.
    Toast.makeText(activity, "注销成功 ", Toast.LENGTH_LONG).show();
    activity.refreshCacheInfo();
  }
  
  @Override
  public void onFailure(int code, String msg) {
    Toast.makeText(activity, "注销失败 ", Toast.LENGTH_LONG).show();
    activity.refreshCacheInfo();
  }
}
