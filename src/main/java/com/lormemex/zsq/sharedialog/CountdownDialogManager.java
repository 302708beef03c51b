/*
 * Holds one CountdownDialog at a time and forwards configuration to it, with the caller supplying
 * the PageChangeListener2 directly in open. Buttons set through this class never get a countdown,
 * because 0 is passed for every button. Every method except open does nothing until open has run.
 */
package com.lormemex.zsq.sharedialog;

import android.content.Context;

public class CountdownDialogManager {
    Context context;
    /**
     * Public, so callers can reach the dialog's public views after open; it is null until then.
     */
    public CountdownDialog countdown;

    public CountdownDialogManager(Context context) {
        this.context = context;
    }

    /**
     * Dismissing the previous dialog also removes its pending tick before the field is replaced.
     */
    public void open(int requestCode, PageChangeListener2 callback) {
        if (this.countdown != null) {
            this.countdown.dismiss();
        }
        this.countdown = new CountdownDialog(this.context, callback, requestCode);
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

    public void setCancelButton(String text, int textSize, int textColor) {
        if (this.countdown != null) {
            this.countdown.setCancelButton(text, textSize, textColor, 0);
        }
    }

    public void setOkButton(String text, int textSize, int textColor) {
        if (this.countdown != null) {
            this.countdown.setOkButton(text, textSize, textColor, 0);
        }
    }

    public void show(boolean cancelable) {
        if (this.countdown != null) {
            this.countdown.show(cancelable);
        }
    }
}
