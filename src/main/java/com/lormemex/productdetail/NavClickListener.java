/*
 * Click listener that forwards any click to the owner's onTaobaoClick method.
 */
package com.lormemex.productdetail;

import android.view.View;

class NavClickListener implements View.OnClickListener {
   final Liulanqi owner;

   NavClickListener(Liulanqi owner) {
      this.owner = owner;
   }

   public void onClick(View view) {
      this.owner.onTaobaoClick();
   }
}
