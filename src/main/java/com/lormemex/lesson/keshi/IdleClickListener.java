/*
 * Click listener that holds a Gaojishaixuan2 but ignores every click, because onClick has an empty
 * body.
 */
package com.lormemex.lesson.keshi;

import android.view.View;

class IdleClickListener implements View.OnClickListener {
  final Gaojishaixuan2 gaojishaixuan;

  IdleClickListener(Gaojishaixuan2 gaojishaixuan) {
    this.gaojishaixuan = gaojishaixuan;
  }

  @Override
  public void onClick(View view) {}
}
