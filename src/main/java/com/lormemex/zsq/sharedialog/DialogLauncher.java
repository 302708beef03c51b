/*
 * Wraps either a Dialog or an Intent-plus-Activity pair so that callers open it through one launch
 * call. The Intent form is started for result with request code 996 and takes precedence when both
 * are set; otherwise the Dialog is shown. setDismissCallback hooks a LauncherDismissListener onto
 * the Dialog, so it only applies to the Dialog form.
 */
package com.lormemex.zsq.sharedialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;

/**
 * 对话框/Activity 启动器
 * 
 * 用于启动一个对话框或Activity，并提供关闭回调
 */
public class DialogLauncher {
    boolean        cancelable;
    Dialog               dialog;
    Intent               intent;
    DismissCallback      dismissCallback;
    Activity             activity;

    public interface DismissCallback {
        void onDismissed(DialogLauncher dialogLauncher);
    }

    /**
     * 构造函数：用于显示对话框
     */
    public DialogLauncher(Dialog dialog2, boolean z) {
        this.dialog = dialog2;
        this.cancelable = z;
    }

    /**
     * 构造函数：用于启动Activity
     */
    public DialogLauncher(Intent intent2, Activity activity2) {
        this.intent = intent2;
        this.activity = activity2;
    }

    public void launch() {
        // Both intent and activity must be non-null. The Dialog constructor leaves them null, so
        // that form falls through to the dialog branch.
        if (this.intent != null && this.activity != null) {
            this.activity.startActivityForResult(this.intent, 996);
        } else if (this.dialog != null) {
            this.dialog.show();
            // Only a non-cancelable launcher touches the flags; a cancelable one keeps whatever
            // cancel settings the Dialog already had.
            if (!this.cancelable) {
                this.dialog.setCanceledOnTouchOutside(this.cancelable);
                this.dialog.setCancelable(this.cancelable);
            }
        }
    }

    public void setDismissCallback(DismissCallback dismissCallback2) {
        this.dismissCallback = dismissCallback2;
        // Requires the Dialog constructor. With the Intent constructor, dialog is null and this
        // call throws a NullPointerException.
        this.dialog.setOnDismissListener(new LauncherDismissListener(this));
    }


}
