/*
 * Thin static wrappers over SharedPreferences. Each call looks up the named private preferences
 * file from the app-wide context. The save methods write one key synchronously with commit, and
 * the readers return a fallback instead of throwing. Saving and reading must use the same file
 * name, key and value type.
 */
package com.lormemex.zsqdlb.util;

import android.content.Context;
import android.content.SharedPreferences;

public final class PrefsUtil {

    public static void saveString(String fileName, String key, String value) {
        SharedPreferences sh = com.common.util.AppContext.getContext().getSharedPreferences(fileName,
                Context.MODE_PRIVATE);
        SharedPreferences.Editor localEditor = sh.edit();
        localEditor.putString(key, value);
        // commit writes to disk before returning; its success result is ignored.
        localEditor.commit();
    }

    public static void saveBoolean(String fileName, String key, boolean value) {
        SharedPreferences sh = com.common.util.AppContext.getContext().getSharedPreferences(fileName,
                Context.MODE_PRIVATE);
        SharedPreferences.Editor localEditor = sh.edit();
        localEditor.putBoolean(key, value);
        localEditor.commit();
    }

    //读取boolean，，
    public static boolean getBoolean3(String fileName, String key, boolean defaul) {
        boolean result = defaul;
        // A key stored with another type makes getBoolean throw ClassCastException, which is
        // swallowed here, so defaul is returned.
        try {
            SharedPreferences sh = com.common.util.AppContext.getContext().getSharedPreferences(fileName,
                    Context.MODE_PRIVATE);
            result = Boolean.valueOf(sh.getBoolean(key, defaul));
        } catch (Exception e) {
        }
        return result;
    }




    /*
     *
     * 整型数值
     * */
    public static void saveInt(String fileName, String key, int value) {
        SharedPreferences sh = com.common.util.AppContext.getContext().getSharedPreferences(fileName,
                Context.MODE_PRIVATE);
        SharedPreferences.Editor localEditor = sh.edit();
        localEditor.putInt(key, value);
        localEditor.commit();
    }

    public static String getString3(String fileName, String key) {
        String strGet = "";
        try {
            SharedPreferences sh = com.common.util.AppContext.getContext().getSharedPreferences(
                    fileName, Context.MODE_PRIVATE);
            // A missing key and a stored empty string both come back as "", so callers cannot tell
            // them apart.
            strGet = sh.getString(key, "");
            if (strGet == null || strGet.equals("")) {
                return "";
            }
        } catch (Exception e) {
            return "";
        }

        return strGet;
    }

    public static String getStringOrDefault(String fileName, String key, String defaul) {
        String strGet = defaul;
        try {
            SharedPreferences sh = com.common.util.AppContext.getContext().getSharedPreferences(
                    fileName, Context.MODE_PRIVATE);
            strGet = sh.getString(key, strGet);
            // An empty stored string is treated as absent: a stored "" with default "x" returns
            // "x".
            if (strGet == null || strGet.equals("")) {
                strGet = defaul;
            }
        } catch (Exception e) {
        }

        return strGet;
    }

    //读取某int，，
    public static int getInt3(String fileName, String key, int defaul) {
        int strGet = defaul;
        try {
            SharedPreferences sh = com.common.util.AppContext.getContext().getSharedPreferences(
                    fileName, Context.MODE_PRIVATE);
            // As with booleans, a non-int value under key throws here, and the catch leaves defaul
            // as the result.
            strGet = sh.getInt(key, strGet);
        } catch (Exception e) {
        }
        return strGet;
    }




}
