/*
 * Opens the Denglu screen for a result with request code 603, so the main activity receives the
 * outcome in onActivityResult.
 */
package com.lormemex.productdetail;

import android.content.Intent;
import android.view.View;

class LoginClickListener implements View.OnClickListener {
  final MainActivity activity;
  
  LoginClickListener(MainActivity activity) { this.activity = activity; }
  
  @Override
  public void onClick(View view) {
    Intent intent = new Intent(activity, Denglu.class);
    activity.startActivityForResult(intent, 603);
  }
}
