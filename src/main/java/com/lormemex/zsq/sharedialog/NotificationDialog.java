/*
 * Wraps a fixed-width dialog with cancel, open and close buttons and decides when it may be shown.
 * showIfDue returns early while the timestamp saved by the cancel button is recent. Otherwise it
 * shows the dialog through the host Zhuye activity or directly, then applies the cancelable flag.
 * The open button reports type via onPageSelected and the cancel button via onPageScrolled, while
 * the close button only dismisses.
 */
package com.lormemex.zsq.sharedialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.common.util.DensityUtil;
import com.lormemex.productdetail.Zhuye;
import com.lormemex.zsqdlb.util.DateUtil;
import com.lormemex.zsqdlb.util.PrefsUtil;
import com.lormemex.zzb.R;

public class NotificationDialog {
    Dialog dialog;
    public View cancelButton;
    public View openButton;
    View closeButton;
    PageChangeListener2 listener;
    /**
     * Passed unchanged to the listener by the cancel and open handlers.
     */
    int type;
    Context context;
    private LinearLayout rootLayout;

    public NotificationDialog(Context context, PageChangeListener2 listener, int i) {
        this.context = context;
        this.listener = listener;
        this.type = i;
        this.dialog = new Dialog(this.context, R.style.ok_ios_custom_dialog_bk70);
        this.rootLayout = (LinearLayout) LayoutInflater.from(this.context).inflate(R.layout.ok_duihua_tongzhi, null);
        // The width is 290 dp converted to pixels, and the height wraps the content.
        this.dialog.setContentView(this.rootLayout, new ViewGroup.LayoutParams(DensityUtil.dpToPx(290), ViewGroup.LayoutParams.WRAP_CONTENT));
        this.cancelButton = this.rootLayout.findViewById(R.id.quxiao);
        this.openButton = this.rootLayout.findViewById(R.id.dakai);
        this.closeButton = this.rootLayout.findViewById(R.id.guanbi);
        this.closeButton.setOnClickListener(new CloseClickListener(this));
        this.cancelButton.setOnClickListener(new CancelClickListener3(this));
        this.openButton.setOnClickListener(new OpenClickListener(this));
    }

    public void dismissDialog() {
        try {
            this.dialog.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void showIfDue(boolean cancelable) {
        try {
            // Returns when now minus 172800000 is below the saved value, that is, fewer than
            // 172800000 timestamp units since the last cancel. For example, saved 1000000000 and
            // now 1100000000 gives 927200000 < 1000000000, so nothing is shown. The default "0"
            // lets any current value above 172800000 pass.
            if (Long.parseLong(DateUtil.getTimestamp(1)) - 172800000L < Long.parseLong(PrefsUtil.getStringOrDefault("peizhi", "tongzhishijian", "0"))) {
                return;
            }
        } catch (NumberFormatException e) {
            // An unparsable timestamp is printed and the dialog is still shown.
            e.printStackTrace();
        }

        // Shown through Zhuye.showDialogWithFlag when the context is that activity; otherwise the
        // cast or call throws, the dialog is shown directly, and any further failure is printed.
        try {
            ((Zhuye) context).showDialogWithFlag(dialog, cancelable);
        } catch (Exception e) {
            try {
                e.printStackTrace();
                this.dialog.show();
            } catch (Exception e2) {
                e2.printStackTrace();
            }
        }
        // Applied after showing, whichever path showed the dialog.
        this.dialog.setCanceledOnTouchOutside(cancelable);
        this.dialog.setCancelable(cancelable);
    }
}
