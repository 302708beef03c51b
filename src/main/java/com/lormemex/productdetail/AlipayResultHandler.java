/*
 * Handler callback that turns an authorization message (what 2) into an AlipayResult. On success
 * it binds the account with the returned auth code; otherwise it shows a failure toast and closes
 * the menu dialog.
 */
package com.lormemex.productdetail;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import java.util.Map;

import com.common.util.DensityUtil;
import com.lormemex.zsq.net.account.AlipayResult;

class AlipayResultHandler implements Handler.Callback {
  final MainActivity activity;
  
  AlipayResultHandler(MainActivity activity) { this.activity = activity; }
  
  @Override
  public boolean handleMessage(Message msg) {
    if (msg.what == 2) {// 支付宝授权返回
      AlipayResult result = new AlipayResult((Map<String, String>) msg.obj, true);
      String resultStatus = result.getResultStatus();
      
      // Success needs both the result status 9000 and the result code 200. Any other pair,
      // including null values, takes the failure branch.
      if (TextUtils.equals(resultStatus, "9000") && TextUtils.equals(result.getResultCode(), "200")) {
        String authCode = result.getResult(); // 返回码
        activity.noticeSender.bindAccount(authCode);
      } else {
        DensityUtil.showToast("授权失败");
        activity.menuHelper.dismiss();
      }
      return true;
    }
    // Returning false for other message codes lets the handler's own handleMessage process them.
    return false;
  }
}
