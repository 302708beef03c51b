/*
 * Facade that owns at most one CountdownDialog and forwards its button results to a PanelCallback.
 * open must be called first: it dismisses any previous dialog and builds a new one wired through
 * CallbackBridge. Until then, every setter and show does nothing. Confirm and cancel from the
 * dialog arrive through notifyConfirm and notifyCancel.
 */
package com.lormemex.zsq.sharedialog;

import android.content.Context;

public class CountdownDialogHelper {
    Context context;
    CountdownDialog countdown;
    PanelCallback callback;

    public CountdownDialogHelper(Context context, PanelCallback callback) {
        this.context = context;
        this.callback = callback;
    }

    /**
     * Reopening replaces the dialog; the old one is dismissed first, so its countdown tick stops.
     */
    public void open(int requestCode) {
        if (this.countdown != null) {
            this.countdown.dismiss();
        }
        this.countdown = new CountdownDialog(this.context, new CallbackBridge(this), requestCode);
    }

    public void setContentHeight(int height) {
        if (this.countdown != null) {
            this.countdown.setContentHeight(height);
        }
    }

    public void setTitle(String text, int textSize, int textColor) {
        if (this.countdown != null) {
            this.countdown.setTitle(text, textSize, textColor);
        }
    }

    public void setContent(String text, int textSize, int textColor) {
        if (this.countdown != null) {
            this.countdown.setContent(text, textSize, textColor);
        }
    }

    /**
     * The countdown is passed as the single varargs value, so 0 or a negative value means no lock;
     * the background color is applied after the text setup.
     */
    public void setCancelButton(String text, int textSize, int textColor, int countdown, int bgColor) {
        if (this.countdown != null) {
            this.countdown.setCancelButton(text, textSize, textColor, countdown);
            this.countdown.cancelButton.setBackgroundColor(bgColor);
        }
    }

    public void setOkButton(String text, int textSize, int textColor, int countdown, int bgColor) {
        if (this.countdown != null) {
            this.countdown.setOkButton(text, textSize, textColor, countdown);
            this.countdown.okButton.setBackgroundColor(bgColor);
        }
    }

    public void show(boolean cancelable) {
        if (this.countdown != null) {
            this.countdown.show(cancelable);
        }
    }

    /**
     * With a null callback, the result is dropped without error; notifyCancel behaves the same
     * way.
     */
    public void notifyConfirm(int requestCode) {
        if (this.callback != null) {
            this.callback.onConfirm(requestCode);
        }
    }

    public void notifyCancel(int requestCode) {
        if (this.callback != null) {
            this.callback.onCancel(requestCode);
        }
    }

    /**
     * Both methods receive the request code that was passed to open.
     */
    public static interface PanelCallback {
        void onConfirm(int requestCode);

        void onCancel(int requestCode);
    }
}
