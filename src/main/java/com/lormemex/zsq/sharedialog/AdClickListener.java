/*
 * Handles a tap on the ad image. It parses the chosen ad's stored JSON, hands the result to
 * TradeLauncher to navigate, and then dismisses the ad dialog.
 */
package com.lormemex.zsq.sharedialog;

import android.view.View;

import com.lormemex.zsq.trade.TradeLauncher;

import org.json.JSONException;
import org.json.JSONObject;

class AdClickListener implements View.OnClickListener {
  final AdDialog adDialog;

  AdClickListener(AdDialog adDialog) {
    this.adDialog = adDialog;
  }

  @Override
  public void onClick(View v) {
    JSONObject jsonObj;
    try {
      jsonObj = new JSONObject(this.adDialog.currentAd.json);
    } catch (JSONException e) {
      e.printStackTrace();
      jsonObj = new JSONObject();
    }
    TradeLauncher.handleJumpJson(jsonObj, this.adDialog.context);
    this.adDialog.dialog.dismiss();
  }

}
