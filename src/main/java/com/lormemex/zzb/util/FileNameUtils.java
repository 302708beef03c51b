package com.lormemex.zzb.util;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * Ids for cache file names and the date arithmetic of the reminder screens.
 */
public class FileNameUtils {
    private static long lastId;

    /** A new id on every call (millisecond clock, bumped when two calls share a millisecond). */
    public static synchronized String newId() {
        long id = System.currentTimeMillis();
        if (id <= lastId) id = lastId + 1;
        lastId = id;
        return String.valueOf(id);
    }

    /** Calendar.DAY_OF_WEEK: 1 = Sunday, 2 = Monday ... 7 = Saturday. */
    public static int weekday(Calendar calendar) {
        return calendar.get(Calendar.DAY_OF_WEEK);
    }

    /** "yyyy-MM-dd HH:mm:ss" in local time to Unix seconds; 0 when it does not parse. */
    public static int toSeconds(String dateTime) {
        try {
            return (int) (new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).parse(dateTime).getTime() / 1000L);
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }
}
