/*
 * Runnable that reads the app_biaoshi string resource and shows it in a popup through the bridge
 * activity's pageLoader.
 */
package com.lormemex.productdetail;

import com.lormemex.zzb.R;

class ShowAppNameRunnable implements Runnable {
   final Liulanqi.JavaScriptObject host;

   ShowAppNameRunnable(Liulanqi.JavaScriptObject host) {
      this.host = host;
   }

   public void run() {
      this.host.activity.pageLoader.showPopup(this.host.activity.getResources().getString(R.string.app_biaoshi));
   }
}
