/*
 * When the notice status request finishes, closes the menu dialog and refreshes the items at 15,
 * 16 and 17. Each item shows imgNomal when its upgrade, order or fans notice is on and imgJt when
 * it is off.
 */
package com.lormemex.productdetail;

import com.lormemex.zsq.net.account.NoticeStatusRequest;
import com.lormemex.zsq.net.account.UserSession;

class AuthStatusCallback implements NoticeStatusRequest.NoticeCallback {
  final MainActivity activity;
  
  AuthStatusCallback(MainActivity activity) { this.activity = activity; }
  
  @Override
  public void onDone() {
    activity.menuHelper.dismiss();
    UserSession.isUpgradeNoticeOn();
    activity.setItemText(15, 3, UserSession.isUpgradeNoticeOn() ? activity.imgNomal : activity.imgJt);
    activity.setItemText(16, 3, UserSession.isOrderNoticeOn() ? activity.imgNomal : activity.imgJt);
    activity.setItemText(17, 3, UserSession.isFansNoticeOn() ? activity.imgNomal : activity.imgJt);
    
  }
}
