/*
 * On confirm, saves the picker's selected position as the chosen template through a static setter
 * on TemplatePickerDialog, then tells the picker's listener it is done. Cancel and submit do
 * nothing.
 */
package com.lormemex.zsq.sharedialog;

import com.lormemex.lesson.keshi.SyncListener;

class StaticTemplateCallback implements SyncListener {
  final TemplatePickerDialog dialog;

  StaticTemplateCallback(TemplatePickerDialog templatePickerDialog) {
    this.dialog = templatePickerDialog;
  }

  @Override
  public void onConfirm(String str) {
    TemplatePickerDialog.setSelectedTemplateId(this.dialog.adapter.selectedPosition);
    this.dialog.listener.onDone();
  }

  @Override
  public void onCancel(String str) {
  }

  @Override
  public void onSubmit(String str) {
  }

}
