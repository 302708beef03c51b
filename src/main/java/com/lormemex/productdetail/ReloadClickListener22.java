/*
 * Click listener that reloads the current page in the owning Liulanqi2 web view.
 */
package com.lormemex.productdetail;

import android.view.View;

class ReloadClickListener22 implements View.OnClickListener {
   final Liulanqi2 owner;

   ReloadClickListener22(Liulanqi2 owner) {
      this.owner = owner;
   }

   public void onClick(View view) {
      this.owner.webView.reload();
   }
}
