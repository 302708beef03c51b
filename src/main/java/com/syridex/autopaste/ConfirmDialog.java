package com.syridex.autopaste;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A white dialog with a title, a subtitle, a message and up to three buttons (cancel, other,
 * confirm). Each text is set with its size in sp and its colour; an empty text hides its view.
 * Each button closes the dialog and reports to the ButtonCallback with the code given to show.
 */
public class ConfirmDialog {

    public interface ButtonCallback {
        void onConfirm(int code);

        void onCancel(int code);

        void onOther(int code);
    }

    Context context;
    Dialog dialog;
    TextView titleView, subtitleView, contentView, cancelButton, otherButton, confirmButton;
    ButtonCallback callback;
    int code;

    public ConfirmDialog(Context context) {
        this.context = context;
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        root.setPadding(dpToPx(20), dpToPx(20), dpToPx(20), dpToPx(10));
        titleView = addText(root, Gravity.CENTER);
        subtitleView = addText(root, Gravity.CENTER);
        contentView = addText(root, Gravity.START);

        LinearLayout buttons = new LinearLayout(context);
        buttons.setOrientation(LinearLayout.HORIZONTAL);
        buttons.setGravity(Gravity.END);
        root.addView(buttons, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        cancelButton = addButton(buttons, 0);
        otherButton = addButton(buttons, 2);
        confirmButton = addButton(buttons, 1);
        dialog.setContentView(root);
    }

    private TextView addText(LinearLayout parent, int gravity) {
        TextView tv = new TextView(context);
        tv.setGravity(gravity);
        tv.setPadding(0, 0, 0, dpToPx(10));
        tv.setVisibility(View.GONE);
        parent.addView(tv, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return tv;
    }

    private TextView addButton(LinearLayout parent, final int which) {
        TextView tv = new TextView(context);
        tv.setPadding(dpToPx(12), dpToPx(10), dpToPx(12), dpToPx(10));
        tv.setVisibility(View.GONE);
        tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (callback == null) return;
                if (which == 1) callback.onConfirm(code);
                else if (which == 2) callback.onOther(code);
                else callback.onCancel(code);
            }
        });
        parent.addView(tv);
        return tv;
    }

    private void set(TextView tv, String text, int sizeSp, int color) {
        tv.setText(text);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, sizeSp);
        tv.setTextColor(color);
        tv.setVisibility(text == null || text.length() == 0 ? View.GONE : View.VISIBLE);
    }

    public int dpToPx(float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /** Shows the dialog width px wide; code is passed back to the callback. */
    public void show(ButtonCallback callback, int code, int width) {
        this.callback = callback;
        this.code = code;
        dialog.show();
        Window window = dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    public void dismiss() {
        dialog.dismiss();
    }

    public void setTitle(String text, int sizeSp, int color) {
        set(titleView, text, sizeSp, color);
    }

    public void setSubtitle(String text, int sizeSp, int color) {
        set(subtitleView, text, sizeSp, color);
    }

    public void setContent(String text, int sizeSp, int color) {
        set(contentView, text, sizeSp, color);
    }

    public void setCancelButton(String text, int sizeSp, int color) {
        set(cancelButton, text, sizeSp, color);
    }

    public void setConfirmButton(String text, int sizeSp, int color) {
        set(confirmButton, text, sizeSp, color);
    }

    public void setOtherButton(String text, int sizeSp, int color) {
        set(otherButton, text, sizeSp, color);
    }
}
