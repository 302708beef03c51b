/*
 * Handles the profile load result by closing the menu dialog first. On success the payload is
 * saved as the user and the binding status is refreshed; on failure the payload is shown as a
 * toast.
 */
package com.lormemex.productdetail;

import com.common.util.DensityUtil;
import com.lormemex.zsq.net.account.ApiRequest;
import com.lormemex.zsq.net.account.UserSession;

class ProfileLoadCallback implements ApiRequest.ApiCallback {
  final MainActivity activity;
  
  ProfileLoadCallback(MainActivity activity) { this.activity = activity; }
  
  @Override
  public void onError(boolean isSuccess, int status) {
  }
  
  @Override
  public void onResult(boolean isSuccess, String payload) {
    activity.menuHelper.dismiss();
    if (isSuccess) {
      UserSession.saveUser(payload);
      activity.refreshBindingStatus();
    } else {
      DensityUtil.showToast(payload);
    }
  }
}
