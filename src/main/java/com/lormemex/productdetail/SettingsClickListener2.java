/*
 * Click listener that opens the system settings screen through the android.settings.SETTINGS
 * intent action, started from the Liulanqi2 activity.
 */
package com.lormemex.productdetail;

import android.content.Intent;
import android.view.View;

class SettingsClickListener2 implements View.OnClickListener {
   final Liulanqi2 owner;

   SettingsClickListener2(Liulanqi2 owner) {
      this.owner = owner;
   }

   public void onClick(View view) {
      this.owner.startActivity(new Intent("android.settings.SETTINGS"));
   }
}
