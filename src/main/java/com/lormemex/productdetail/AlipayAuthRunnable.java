/*
 * Runs the Alipay AuthTask authorization with the stored authInfo, then wraps the returned result
 * map in a message with what 2 and sends it to the activity's handler, where AlipayResultHandler
 * turns it into a bind request or a failure toast.
 */
package com.lormemex.productdetail;

import android.os.Message;

import com.alipay.sdk.app.AuthTask;

import java.util.Map;

class AlipayAuthRunnable implements Runnable {
  final MainActivity activity;
  private final String authInfo;
  
  AlipayAuthRunnable(MainActivity activity, String authInfo) {
    this.activity = activity;
    this.authInfo = authInfo;
  }
  
  @Override
  public void run() {
    // 构造AuthTask 对象
    AuthTask authTask = new AuthTask(activity);
    // 调用授权接口，获取授权结果
    Map<String, String> result = authTask.authV2(authInfo, true);
    
    Message msg = new Message();
    msg.what = 2;
    msg.obj = result;
    activity.handler.sendMessage(msg);
  }
}
