/*
 * On confirm, applies the template at the adapter's selected position and then notifies the
 * dialog's listener. Because the apply runs first, the listener is called after the choice is in
 * place. Cancel and submit do nothing.
 */
package com.lormemex.zsq.sharedialog;

import com.lormemex.lesson.keshi.SyncListener;

class TemplateCallback implements SyncListener {
  final DefaultTemplateDialog dialog;

  TemplateCallback(DefaultTemplateDialog defaultTemplateDialog) {
    this.dialog = defaultTemplateDialog;
  }

  @Override
  public void onConfirm(String str) {
    this.dialog.applyItem(this.dialog.adapter.selectedPosition);
    this.dialog.listener.onConfirm();
  }

  @Override
  public void onCancel(String str) {
  }

  @Override
  public void onSubmit(String str) {
  }

}
