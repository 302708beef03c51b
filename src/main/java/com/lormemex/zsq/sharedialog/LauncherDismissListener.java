/*
 * Forwards a dialog dismissal to the DismissCallback stored on the DialogLauncher, passing that
 * launcher. setDismissCallback stores the callback before attaching this listener.
 */
package com.lormemex.zsq.sharedialog;

import android.content.DialogInterface;

/**
 * 对话框关闭监听器
 */
class LauncherDismissListener implements DialogInterface.OnDismissListener {
    final DialogLauncher launcher;

    LauncherDismissListener(DialogLauncher dialogLauncher) {
        this.launcher = dialogLauncher;
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        this.launcher.dismissCallback.onDismissed(this.launcher);
    }
}
