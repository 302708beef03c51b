/*
 * Click listener that opens the system settings screen through the android.settings.SETTINGS
 * intent action, started from the Liulanqi activity.
 */
package com.lormemex.productdetail;

import android.content.Intent;
import android.view.View;

class SettingsClickListener implements View.OnClickListener {
   final Liulanqi owner;

   SettingsClickListener(Liulanqi owner) {
      this.owner = owner;
   }

   public void onClick(View view) {
      this.owner.startActivity(new Intent("android.settings.SETTINGS"));
   }
}
