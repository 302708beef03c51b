/*
 * Click listener that reloads the current page in the owning Liulanqi web view.
 */
package com.lormemex.productdetail;

import android.view.View;

class ReloadClickListener2 implements View.OnClickListener {
   final Liulanqi owner;

   ReloadClickListener2(Liulanqi owner) {
      this.owner = owner;
   }

   public void onClick(View view) {
      this.owner.webView.reload();
   }
}
