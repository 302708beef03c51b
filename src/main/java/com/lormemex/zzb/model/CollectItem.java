package com.lormemex.zzb.model;

import com.lormemex.zzb.util.FileNameUtils;

import org.json.JSONObject;

/**
 * A stored favourite: row id and its JSON (bt title, fbt subtitle, img, rqms date mode, xzrqnr
 * picked date, mrmsnr weekday flags, xzsjnr time, pt reminder type, yc delay slider), plus the
 * reminder target worked out by setTargetTime.
 */
public class CollectItem {
    public int id = -1;
    public JSONObject json;
    /** Unix seconds of the next reminder; 0 when none lies ahead. */
    public long targetTime;

    public CollectItem(JSONObject json) {
        this.json = json;
    }

    public CollectItem(int id, JSONObject json) {
        this.id = id;
        this.json = json;
    }

    /**
     * today "yyyy-MM-dd", weekIndex 0 = Monday .. 6 = Sunday, nowSeconds the current Unix time,
     * tomorrowMidnight the Unix time of the next midnight. Date mode 2 aims at the picked date;
     * the weekday mode aims at the first flagged day, from today on, whose time is still ahead.
     */
    public void setTargetTime(String today, int weekIndex, int nowSeconds, int tomorrowMidnight) {
        targetTime = 0;
        String time = json.optString("xzsjnr", "");
        if (time.length() == 0) return;
        if (time.length() == 5) time = time + ":00";
        int mode = json.optInt("rqms", 0);
        if (mode == 2) {
            targetTime = FileNameUtils.toSeconds(json.optString("xzrqnr", "") + " " + time);
            return;
        }
        String flags = json.optString("mrmsnr", "");
        int todayTarget = FileNameUtils.toSeconds(today + " " + time);
        int secondsIntoDay = todayTarget - (tomorrowMidnight - 86400);
        for (int d = 0; d <= 7; d++) {
            int day = (weekIndex + d) % 7;
            if (day >= flags.length() || flags.charAt(day) != '1') continue;
            long candidate = d == 0 ? todayTarget : tomorrowMidnight + (d - 1) * 86400L + secondsIntoDay;
            if (candidate > nowSeconds) {
                targetTime = candidate;
                return;
            }
        }
    }
}
