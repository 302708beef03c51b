/*
 * Back button handler for a Liulanqi2 screen that steps the web view back one page while it has
 * history and finishes the activity once none is left.
 */
package com.lormemex.productdetail;

import android.view.View;

class BackClickListener2 implements View.OnClickListener {
   final Liulanqi2 owner;

   BackClickListener2(Liulanqi2 owner) {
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
