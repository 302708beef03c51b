/*
 * Forwards taps on its button to the activity's purchase action, which checks sign-in and the
 * fetched links before doing anything.
 */
package com.evrilix.EvriLix;

import android.view.View;

class PurchaseClickListener
  implements View.OnClickListener
{
  final PubuTuwenliulan activity;
  
  PurchaseClickListener(PubuTuwenliulan paramPubuTuwenliulan)
  {
    this.activity = paramPubuTuwenliulan;
  }
  
  public void onClick(View paramView)
  {
    PubuTuwenliulan localPubuTuwenliulan = activity;
    localPubuTuwenliulan.onPurchaseClick();
  }
}
