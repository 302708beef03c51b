/*
 * Gives every position in the default-template dialog's grid a span of one, so each template fills
 * a single column cell.
 */
package com.lormemex.zsq.sharedialog;

import android.support.v7.widget.GridLayoutManager;

class TemplateGridSpanLookupAlt extends GridLayoutManager.SpanSizeLookup {
  final DefaultTemplateDialog dialog;

  TemplateGridSpanLookupAlt(DefaultTemplateDialog defaultTemplateDialog) {
    this.dialog = defaultTemplateDialog;
  }

  @Override
  public int getSpanSize(int i) {
    return 1;
  }

}
