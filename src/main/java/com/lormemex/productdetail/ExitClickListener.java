/*
 * Clears the xixni value under zhucepeizhi by writing an empty string, then finishes the main
 * activity.
 */
package com.lormemex.productdetail;

import android.view.View;

import com.lormemex.zsqdlb.util.PrefsUtil;

class ExitClickListener implements View.OnClickListener {
  final MainActivity activity;
  
  ExitClickListener(MainActivity activity) { this.activity = activity; }
  
  @Override
  public void onClick(View v) {
    PrefsUtil.saveString("zhucepeizhi", "xixni", "");
    activity.finish();
  }
}
