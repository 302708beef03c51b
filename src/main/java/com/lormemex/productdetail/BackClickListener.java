/*
 * Back button handler for a Liulanqi screen that steps the web view back one page while it has
 * history and finishes the activity once none is left.
 */
package com.lormemex.productdetail;

import android.view.View;

class BackClickListener implements View.OnClickListener {
   final Liulanqi owner;

   BackClickListener(Liulanqi owner) {
      this.owner = owner;
   }

   public void onClick(View view) {
      if(this.owner.webView.canGoBack()) {
         this.owner.webView.goBack();
      } else {
         this.owner.finish();
      }
   }
}
