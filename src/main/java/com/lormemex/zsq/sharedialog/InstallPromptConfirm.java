/*
 * On confirm, closes the prompt's share chooser if one is held and opens the store page for the
 * prompt's package through a market URI. Cancel and submit are ignored.
 */
package com.lormemex.zsq.sharedialog;

import com.lormemex.lesson.keshi.SyncListener;

class InstallPromptConfirm implements SyncListener {
  final InstallPromptDialog prompt;

  InstallPromptConfirm(InstallPromptDialog installPromptDialog) {
    this.prompt = installPromptDialog;
  }

  @Override
  public void onConfirm(String str) {
    if (this.prompt.chooser != null) {
      this.prompt.chooser.dismiss();
    }
    this.prompt.openUrl("market://details?id=" + this.prompt.packageName);
  }

  @Override
  public void onCancel(String str) {
  }

  @Override
  public void onSubmit(String str) {
  }

}
