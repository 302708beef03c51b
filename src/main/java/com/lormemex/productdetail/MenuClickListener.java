/*
 * Click listener that calls onUiReady on the owning Liulanqi activity.
 */
package com.lormemex.productdetail;

import android.view.View;

class MenuClickListener implements View.OnClickListener {
   final Liulanqi owner;

   MenuClickListener(Liulanqi owner) {
      this.owner = owner;
   }

   public void onClick(View view) {
      this.owner.onUiReady();
   }
}
