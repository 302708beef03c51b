/*
 * Runnable that hands one URL from the JavaScript bridge to DensityUtil.reportUrl when it runs.
 */
package com.lormemex.productdetail;

import com.common.util.DensityUtil;

class ReportUrlRunnable implements Runnable {
   final Liulanqi.JavaScriptObject host;
   private final String url;

   ReportUrlRunnable(Liulanqi.JavaScriptObject host, String url) {
      this.host = host;
      this.url = url;
   }

   public void run() {
      DensityUtil.reportUrl(this.url);
   }
}
