/*
 * Reads a JSON settings object kept in preferences under the key "gengxin_" joined with the app
 * string resource app_biaoshizt, and reads display values from it. Each getter re-reads and
 * re-parses the stored text on every call, so no state is cached.
 */
package com.lormemex.zsq.net.account;

import com.common.util.AppContext;
import com.lormemex.zsqdlb.util.PrefsUtil;
import com.lormemex.zzb.R;

import org.json.JSONException;
import org.json.JSONObject;

public class ConfigLoader {


    public static JSONObject getConfig() {

        JSONObject obj = null;
        try {
            obj = new JSONObject(PrefsUtil.getString3("", "gengxin_"+ AppContext.getContext().getString(R.string.app_biaoshizt)));
        } catch (JSONException e) {
            e.printStackTrace();
            // Unparsable text becomes an empty object, so every getter below returns its default
            // instead of failing.
            obj = new JSONObject();
        }
        return obj;
    }

    public static String getBackgroundColor1() {
        // The default "#00000000" is an ARGB color with alpha zero, that is, fully transparent.
        return getConfig().optString("kp_beijingse1", "#00000000");
    }

    public static String getBackgroundColor2() {
        return getConfig().optString("kp_beijingse2", "#00000000");
    }


    public static String getImageUrl() {
        return getConfig().optString("kp_img", "");
    }
}
