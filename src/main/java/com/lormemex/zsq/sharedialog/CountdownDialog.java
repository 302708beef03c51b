/*
 * Builds a fixed-width alert with a title, scrollable content and cancel/ok buttons, each of which
 * can stay locked for a number of seconds. Callers configure it through the setters and then call
 * show, which writes the button labels and starts a one-second tick on CountdownHandler; each tick
 * lowers both counters and re-arms itself until both reach zero. The button listeners refuse
 * clicks while their counter is positive, then dismiss and report onPageScrolled for cancel or
 * onPageSelected for ok. Any dismissal removes the pending tick.
 */
package com.lormemex.zsq.sharedialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.common.util.DensityUtil;
import com.lormemex.productdetail.DrawableUtil;
import com.lormemex.zzb.R;

public class CountdownDialog {
    Context context;
    Dialog dialog;
    private LinearLayout rootView;
    public TextView titleView, contentView, cancelButton, okButton;
    public ScrollView contentScroll;
    View divider;
    PageChangeListener2 callback;
    int requestCode;
    /**
     * Remaining lock seconds for each button, where 0 means clickable; CountdownHandler lowers
     * these and floors them at 0.
     */
    int cancelCountdown = 0, okCountdown = 0;
    /**
     * Base labels are kept separately so the counter suffix, e.g. "Cancel(3)", can be rebuilt
     * every second.
     */
    String cancelText = "", okText = "";
    /**
     * The handler is created with the dialog, so it binds to the Looper of the constructing
     * thread, and that thread must have one.
     */
    Handler handler = new CountdownHandler(this);

	public CountdownDialog(Context context, PageChangeListener2 callback, int requestCode) {
        this.context = context;
        this.callback = callback;
        this.requestCode = requestCode;
        this.dialog = new Dialog(this.context, R.style.ok_ios_custom_dialog_bk70);
        this.rootView = (LinearLayout) LayoutInflater.from(this.context).inflate(R.layout.ok_duihua_80715, null);
        // The dialog content is fixed at 290 dp wide, and its height wraps the content.
        this.dialog.setContentView(this.rootView, new ViewGroup.LayoutParams(DensityUtil.dpToPx(290), ViewGroup.LayoutParams.WRAP_CONTENT));
        this.titleView = (TextView) this.rootView.findViewById(R.id.biaoti);
        this.divider = this.rootView.findViewById(R.id.xian);
        this.contentScroll = (ScrollView) this.rootView.findViewById(R.id.neirongbj);
        this.contentView = (TextView) this.rootView.findViewById(R.id.neirong);
        this.cancelButton = (TextView) this.rootView.findViewById(R.id.quxiao);
        this.okButton = (TextView) this.rootView.findViewById(R.id.queding);
        this.cancelButton.setOnClickListener(new CancelClickListener2(this));
        this.okButton.setOnClickListener(new OkClickListener(this));
        // The dismiss listener removes the tick, so back presses and outside touches also stop the
        // countdown.
        this.dialog.setOnDismissListener(new DialogDismissListener(this));
        this.rootView.setBackgroundDrawable(DrawableUtil.roundRect(DensityUtil.scaledSize(6), 0xFFFFFFFF, 0xFFFFFFFF, -2));
    }

    public void setTitle(String text, int textSize, int textColor) {
        this.titleView.setText((CharSequence) (text));
        this.titleView.setTextSize(textSize);
        this.titleView.setTextColor(textColor);
    }

    public void setContent(String text, int textSize, int textColor) {
        this.contentView.setText((CharSequence) (text));
        this.contentView.setTextSize(textSize);
        this.contentView.setTextColor(textColor);
    }

    /**
     * A non-empty text shows the button. The optional first countdown value becomes the lock
     * length, and a negative or absent value becomes 0. An empty text hides the button and the
     * divider, and a null text throws. The divider shows only if the ok button already has text,
     * so setting cancel first leaves the divider hidden until setOkButton runs.
     */
    public void setCancelButton(String text, int textSize, int textColor, int... countdown) {
        if (text.length() > 0) {
            this.cancelText = text;
            int countdownVal = 0;
            if (countdown != null && countdown.length > 0) {
                countdownVal = countdown[0];
            }
            if (countdownVal <= 0) {
                this.cancelCountdown = 0;
            } else {
                this.cancelCountdown = countdownVal;
            }
            this.cancelButton.setVisibility(View.VISIBLE);
            this.cancelButton.setText((CharSequence) (text));
            this.cancelButton.setTextSize(textSize);
            this.cancelButton.setTextColor(textColor);

            if (this.okButton.getText().toString().length() == 0) {
                this.divider.setVisibility(View.GONE);
            } else {
                this.divider.setVisibility(View.VISIBLE);
            }
            return;
        }
        this.cancelButton.setVisibility(View.GONE);
        this.divider.setVisibility(View.GONE);
    }

    /**
     * Mirrors setCancelButton for the ok side, checking the cancel button's text for the divider;
     * e.g. setOkButton("OK", 16, color, 5) locks ok for five ticks.
     */
    public void setOkButton(String text, int textSize, int textColor, int... countdown) {
        if (text.length() > 0) {
            this.okText = text;
            int countdownVal = 0;
            if (countdown != null && countdown.length > 0) {
                countdownVal = countdown[0];
            }
            if (countdownVal <= 0) {
                this.okCountdown = 0;
            } else {
                this.okCountdown = countdownVal;
            }
            this.okButton.setVisibility(View.VISIBLE);
            this.okButton.setText((CharSequence) (text));
            this.okButton.setTextSize(textSize);
            this.okButton.setTextColor(textColor);

            if (this.cancelButton.getText().toString().length() == 0) {
                this.divider.setVisibility(View.GONE);
            } else {
                this.divider.setVisibility(View.VISIBLE);
            }
            return;
        }
        // Hiding either button also hides the divider, whatever the other button shows.
        this.okButton.setVisibility(View.GONE);
        this.divider.setVisibility(View.GONE);
    }
    
    /**
     * The cast assumes the scroll view's parent is a LinearLayout; any failure is printed and the
     * height is left unchanged.
     */
    public void setContentHeight(int height) {
        try {
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) this.contentScroll.getLayoutParams();
            params.height = height;
            this.contentScroll.setLayoutParams(params);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    

    public void dismiss() {
        try {
            this.dialog.dismiss();
            this.handler.removeMessages(0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Labels are written before showing, so counts left from an earlier use are overwritten. Any
     * queued tick is cleared first, so only one tick runs per second. E.g. okCountdown 3 shows
     * "OK(3)" and then "OK(2)" a second later.
     */
    public void show(boolean cancelable) {
        try {
            if (this.cancelCountdown > 0) {
                this.cancelButton.setText((CharSequence) (this.cancelText + "(" + this.cancelCountdown + ")"));
            } else {
                this.cancelButton.setText((CharSequence) (this.cancelText));
            }
            if (this.okCountdown > 0) {
                this.okButton.setText((CharSequence) (this.okText + "(" + this.okCountdown + ")"));
            } else {
                this.okButton.setText((CharSequence) (this.okText));
            }
            if (this.cancelCountdown > 0 || this.okCountdown > 0) {
                this.handler.removeMessages(0);
                this.handler.sendEmptyMessageDelayed(0, 1000L);
            } else {
                this.handler.removeMessages(0);
            }
            this.dialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The cancelable flags are set outside the try, so they are applied even when show threw.
        this.dialog.setCanceledOnTouchOutside(cancelable);
        this.dialog.setCancelable(cancelable);
    }
}
