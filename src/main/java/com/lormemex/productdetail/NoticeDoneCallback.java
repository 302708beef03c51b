/*
 * Notice status callback whose onDone does nothing, for requests that need no follow-up in the
 * main activity.
 */
package com.lormemex.productdetail;

import com.lormemex.zsq.net.account.NoticeStatusRequest;

class NoticeDoneCallback implements NoticeStatusRequest.NoticeCallback {
  final MainActivity activity;
  
  NoticeDoneCallback(MainActivity activity) { this.activity = activity; }
  
  @Override
  public void onDone() {
  }
}
