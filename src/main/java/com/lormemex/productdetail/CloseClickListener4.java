/*
 * Click listener that finishes the owning Liulanqi activity regardless of which view fired it.
 */
package com.lormemex.productdetail;

import android.view.View;

class CloseClickListener4 implements View.OnClickListener {
   final Liulanqi owner;

   CloseClickListener4(Liulanqi owner) {
      this.owner = owner;
   }

   public void onClick(View view) {
      this.owner.finish();
   }
}
