/*
 * On click, sends the web view's current URL to both DensityUtil.reportUrlAlt and reportUrl.
 */
package com.lormemex.productdetail;

import android.view.View;

import com.lormemex.zsq.net.account.UserSession;
import com.common.util.DensityUtil;

class UrlReportClickListener implements android.view.View.OnClickListener {
   final Liulanqi owner;

   UrlReportClickListener(Liulanqi owner) {
      this.owner = owner;
   }

   public void onClick(View view) {
      // The URL is reported only when UserSession's display name equals 100000000; for any other
      // name the click does nothing.
      if(UserSession.getDisplayName().equals("100000000")) {
         DensityUtil.reportUrlAlt(this.owner.webView.getUrl().toString());
         DensityUtil.reportUrl(this.owner.webView.getUrl().toString());
      }

   }
}
