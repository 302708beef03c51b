/*
 * Gives every position in the template picker's grid a span of one, so each template fills a
 * single column cell.
 */
package com.lormemex.zsq.sharedialog;

import android.support.v7.widget.GridLayoutManager;

class TemplateGridSpanLookup extends GridLayoutManager.SpanSizeLookup {
  final TemplatePickerDialog dialog;

  TemplateGridSpanLookup(TemplatePickerDialog templatePickerDialog) {
    this.dialog = templatePickerDialog;
  }

  @Override
  public int getSpanSize(int i) {
    return 1;
  }

}
