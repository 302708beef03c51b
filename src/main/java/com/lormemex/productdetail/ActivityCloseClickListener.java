/*
 * Click listener that closes the owning Activitycjbkxq screen by calling finish on it, whatever
 * view was clicked.
 */
package com.lormemex.productdetail;

import android.view.View;

class ActivityCloseClickListener implements View.OnClickListener {
   final Activitycjbkxq owner;

   ActivityCloseClickListener(Activitycjbkxq owner) {
      this.owner = owner;
   }

   public void onClick(View view) {
      this.owner.finish();
   }
}
