package com.lormemex.zzb;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.common.util.UiUtils;
import com.lormemex.zsq.keshi.OkShijianView;
import com.lormemex.zsqdlb.util.PrefsUtil;
import com.lormemex.zzb.timing.sync.ServerTimeChecker;

/**
 * 主页 (home page): one row per reminder type with the measured delay of its server clock. Tapping
 * a row measures it again. The delays are kept in prefs "peizhi" under "yanchi_<type>" and read by
 * the favourite screens.
 */
public class Oku4e3bu9875 extends LinearLayout implements ServerTimeChecker.Listener {

    public static String getTypeName(int type) {
        if (type < 0 || type >= ServerTimeChecker.NAMES.length) return "";
        return ServerTimeChecker.NAMES[type];
    }

    /** Measured delay of the type's server in ms (server minus phone); 0 before any measurement. */
    public static long getDelay(int type) {
        try {
            return Long.parseLong(PrefsUtil.getStringOrDefault("peizhi", "yanchi_" + type, "0"));
        } catch (Exception e) {
            return 0;
        }
    }

    public static void setDelay(int type, long ms) {
        PrefsUtil.saveString("peizhi", "yanchi_" + type, String.valueOf(ms));
    }

    final ServerTimeChecker checker;
    final LinearLayout list;
    final TextView[] rows = new TextView[ServerTimeChecker.NAMES.length];

    public Oku4e3bu9875(Context context) {
        super(context);
        setOrientation(VERTICAL);
        setBackgroundColor(Color.WHITE);
        checker = new ServerTimeChecker(this);
        ScrollView scroll = new ScrollView(context);
        list = new LinearLayout(context);
        list.setOrientation(VERTICAL);
        scroll.addView(list, -1, -2);
        addView(scroll, -1, -1);
        for (int type = 1; type < rows.length; type++) {
            final int t = type;
            TextView row = new TextView(context);
            row.setGravity(Gravity.CENTER_VERTICAL);
            row.setPadding(UiUtils.dp(15), 0, UiUtils.dp(15), 0);
            row.setTextSize(15);
            row.setTextColor(Color.parseColor("#333333"));
            row.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    measure(t);
                }
            });
            rows[type] = row;
            list.addView(row, -1, UiUtils.dp(50));
        }
        refresh();
    }

    void measure(int type) {
        switch (type) {
            case 1: checker.syncType1(); break;
            case 2: checker.syncType2(); break;
            case 3: checker.syncType3(); break;
            case 4: checker.syncType4(); break;
            case 5: checker.syncType5(); break;
            case 6: checker.syncType6(); break;
            case 7: checker.syncType7(); break;
            case 8: checker.syncType8(); break;
            default: break;
        }
    }

    /** Shows the stored delays again. */
    public void refresh() {
        for (int type = 1; type < rows.length; type++) {
            long ms = getDelay(type);
            rows[type].setText(getTypeName(type) + "  " + (ms < 0 ? "提前" : "延迟") + OkShijianView.formatMs(ms) + "毫秒");
        }
    }

    @Override
    public void onDelayMeasured(int type, long ms) {
        setDelay(type, ms);
        refresh();
    }
}
