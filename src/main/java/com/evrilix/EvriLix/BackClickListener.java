/*
 * Closes the gallery activity when its back arrow is tapped, so the fade-out transition in its
 * finish override applies.
 */
package com.evrilix.EvriLix;

import android.view.View;

class BackClickListener
  implements View.OnClickListener
{
  final PubuTuwenliulan activity;
  
  BackClickListener(PubuTuwenliulan paramPubuTuwenliulan)
  {
    this.activity = paramPubuTuwenliulan;
  }
  
  public void onClick(View paramView)
  {
    activity.finish();
  }
}
