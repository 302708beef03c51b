package dragon.com.city;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.CheckBox;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;

import java.util.Locale;

/**
 * Picks the reminder date. Mode 1 repeats on chosen weekdays; its text is seven '0'/'1' flags,
 * Monday first ("1111100" = Monday to Friday). Mode 2 is one date "yyyy-MM-dd". Mode 0 means
 * nothing was chosen yet.
 */
public class DatePickerView {

    public interface OnConfirmListener {
        void onConfirm();
    }

    static final String[] DAYS = {"周一", "周二", "周三", "周四", "周五", "周六", "周日"};

    final Context context;
    OnConfirmListener listener;
    int mode = 0;
    String defaultModeText = "1111111";
    String selectedDate = "";
    AlertDialog dialog;
    RadioButton repeatButton;
    RadioButton dateButton;
    CheckBox[] dayBoxes = new CheckBox[7];
    DatePicker datePicker;

    public DatePickerView(Context context) {
        this.context = context;
    }

    public DatePickerView init() {
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        RadioGroup group = new RadioGroup(context);
        group.setOrientation(RadioGroup.HORIZONTAL);
        repeatButton = new RadioButton(context);
        repeatButton.setText("每周重复");
        repeatButton.setId(1);
        dateButton = new RadioButton(context);
        dateButton.setText("指定日期");
        dateButton.setId(2);
        group.addView(repeatButton);
        group.addView(dateButton);
        root.addView(group);
        LinearLayout days = new LinearLayout(context);
        days.setOrientation(LinearLayout.HORIZONTAL);
        for (int i = 0; i < 7; i++) {
            dayBoxes[i] = new CheckBox(context);
            dayBoxes[i].setText(DAYS[i]);
            days.addView(dayBoxes[i]);
        }
        android.widget.HorizontalScrollView daysScroll = new android.widget.HorizontalScrollView(context);
        daysScroll.addView(days);
        root.addView(daysScroll);
        datePicker = new DatePicker(context);
        root.addView(datePicker);
        ScrollView scroll = new ScrollView(context);
        scroll.addView(root);
        dialog = new AlertDialog.Builder(context)
                .setView(scroll)
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        confirm();
                    }
                })
                .create();
        return this;
    }

    public DatePickerView build() {
        applySelection();
        return this;
    }

    public void setOnConfirmListener(OnConfirmListener listener) {
        this.listener = listener;
    }

    public void show() {
        applySelection();
        dialog.show();
    }

    void confirm() {
        mode = dateButton.isChecked() ? 2 : 1;
        StringBuilder flags = new StringBuilder();
        for (CheckBox box : dayBoxes) flags.append(box.isChecked() ? '1' : '0');
        defaultModeText = flags.toString();
        selectedDate = String.format(Locale.US, "%04d-%02d-%02d", datePicker.getYear(), datePicker.getMonth() + 1, datePicker.getDayOfMonth());
        if (listener != null) listener.onConfirm();
    }

    void applySelection() {
        if (repeatButton == null) return;
        if (mode == 2) dateButton.setChecked(true); else repeatButton.setChecked(true);
        for (int i = 0; i < 7; i++) {
            dayBoxes[i].setChecked(i < defaultModeText.length() && defaultModeText.charAt(i) == '1');
        }
        String[] p = selectedDate.split("-");
        if (p.length == 3) {
            try {
                datePicker.updateDate(Integer.parseInt(p[0]), Integer.parseInt(p[1]) - 1, Integer.parseInt(p[2]));
            } catch (Exception ignored) {
            }
        }
    }

    public int getMode() {
        return mode;
    }

    public String getDefaultModeText() {
        return defaultModeText;
    }

    public String getSelectedDate() {
        return selectedDate;
    }

    /** Restores a stored choice (edit screen). */
    public void setSelection(int mode, String selectedDate, String defaultModeText) {
        this.mode = mode;
        this.selectedDate = selectedDate == null ? "" : selectedDate;
        this.defaultModeText = defaultModeText == null ? "" : defaultModeText;
        applySelection();
    }

    /** "1111111" gives "每天"; other flags list the days, e.g. "周一 周三". */
    public static String formatDefaultMode(String flags) {
        if (flags == null) return "";
        if (flags.equals("1111111")) return "每天";
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < 7 && i < flags.length(); i++) {
            if (flags.charAt(i) == '1') {
                if (sb.length() > 0) sb.append(' ');
                sb.append(DAYS[i]);
            }
        }
        return sb.toString();
    }
}
