/*
 * Click listener that closes the main activity by calling finish on it, with no other cleanup.
 */
package com.lormemex.productdetail;

import android.view.View;

/** 关闭Button点击监听器，点击后关闭当前Activity。 */
class MainCloseListener implements View.OnClickListener {
  final MainActivity activity;
  
  MainCloseListener(MainActivity activity) { this.activity = activity; }
  
  @Override
  public void onClick(View view) {
    activity.finish();
  }
}
