/*
 * Login callback with empty success and failure bodies, for login calls whose outcome the main
 * activity does not act on.
 */
package com.lormemex.productdetail;

import com.alibaba.baichuan.trade.biz.login.AlibcLoginCallback;

/** 登录回调，失败、成功均不做处理。 */
class SilentLoginCallback implements AlibcLoginCallback {
  final MainActivity activity;
  
  SilentLoginCallback(MainActivity activity) { this.activity = activity; }
  
  @Override
  public void onFailure(int code, String msg) {
  }
  
  @Override
  public void onSuccess(int code, String msg, String msg2) {
  }
}
