/*
 * Runnable that hands one URL from the JavaScript bridge to DensityUtil.reportUrlAlt when it runs.
 */
package com.lormemex.productdetail;

import com.common.util.DensityUtil;

class ReportUrlRunnable2 implements Runnable {
   final Liulanqi.JavaScriptObject host;
   private final String url;

   ReportUrlRunnable2(Liulanqi.JavaScriptObject host, String url) {
      this.host = host;
      this.url = url;
   }

   public void run() {
      DensityUtil.reportUrlAlt(this.url);
   }
}
