/*
 * Closes the ad dialog when its close view is tapped, without opening or recording anything.
 */
package com.lormemex.zsq.sharedialog;

import android.view.View;

class AdCloseListener implements View.OnClickListener {
  final AdDialog adDialog;

  AdCloseListener(AdDialog adDialog) {
    this.adDialog = adDialog;
  }

  @Override
  public void onClick(View v) {
    this.adDialog.dialog.dismiss();
  }

}
