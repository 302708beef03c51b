package dragon.com.city;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import java.util.Locale;

/**
 * Picks the reminder time of day as "HH:mm:ss".
 */
public class TimePickerView {

    public interface OnConfirmListener {
        void onConfirm();
    }

    final Context context;
    OnConfirmListener listener;
    AlertDialog dialog;
    NumberPicker hour;
    NumberPicker minute;
    NumberPicker second;
    String time = "";

    public TimePickerView(Context context) {
        this.context = context;
    }

    public TimePickerView init() {
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.HORIZONTAL);
        hour = picker(23);
        minute = picker(59);
        second = picker(59);
        root.addView(hour, new LinearLayout.LayoutParams(0, -2, 1));
        root.addView(minute, new LinearLayout.LayoutParams(0, -2, 1));
        root.addView(second, new LinearLayout.LayoutParams(0, -2, 1));
        dialog = new AlertDialog.Builder(context)
                .setView(root)
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        time = String.format(Locale.US, "%02d:%02d:%02d", hour.getValue(), minute.getValue(), second.getValue());
                        if (listener != null) listener.onConfirm();
                    }
                })
                .create();
        return this;
    }

    NumberPicker picker(int max) {
        NumberPicker p = new NumberPicker(context);
        p.setMinValue(0);
        p.setMaxValue(max);
        return p;
    }

    public TimePickerView build() {
        return this;
    }

    public void setOnConfirmListener(OnConfirmListener listener) {
        this.listener = listener;
    }

    public void show() {
        dialog.show();
    }

    public String getTime() {
        return time;
    }

    /** Accepts "HH:mm:ss" or "HH:mm"; anything else leaves the wheels as they are. */
    public void setTime(String t) {
        if (t == null) return;
        String[] p = t.split(":");
        try {
            if (p.length >= 2) {
                hour.setValue(Integer.parseInt(p[0]));
                minute.setValue(Integer.parseInt(p[1]));
                second.setValue(p.length > 2 ? Integer.parseInt(p[2]) : 0);
                time = t;
            }
        } catch (Exception ignored) {
        }
    }
}
