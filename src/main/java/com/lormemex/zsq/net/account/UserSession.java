/*
 * Gives static access to locally stored account state. Most getters re-parse the user JSON saved
 * under zhucepeizhi/xixni on each call and read one field of its user object, returning an empty
 * string, zero, false or a fixed default when the JSON or field is missing. saveUser replaces that
 * JSON and turns the order flag off when the user id changes or the JSON is emptied; an empty save
 * also calls ImManager.logout. The push methods keep the MiPushClient alias and topic in step with
 * the stored phone and user class, recording the last values under peizhi so the next call can
 * drop stale ones.
 */
package com.lormemex.zsq.net.account;

import android.net.Uri;

import com.common.util.AppContext;
import com.lormemex.history.db.CacheStore;
import com.lormemex.zsq.net.UrlUtils;
import com.lormemex.zsqdlb.util.DateUtil;
import com.lormemex.zsqdlb.util.PrefsUtil;
import com.lormemex.zsqdlb.util.StringUtil;
import com.im.ImManager;
import com.xiaomi.mipush.sdk.MiPushClient;

import org.json.JSONException;
import org.json.JSONObject;

public class UserSession {

    public static boolean isLoggedIn() {
        return hasValidSession();
    }

    /**
     * Both token and user id must be non-empty; each check re-reads and re-parses the stored user
     * JSON.
     */
    public static boolean hasValidSession() {
        return getToken().length() > 0 && getUserId().length() > 0;
    }

    /**
     * Parses the stored text on every call, so changes saved by saveUser show up at once; text
     * that is not valid JSON gives a new empty object, so callers never receive null.
     */
    public static JSONObject getUserJson() {
        JSONObject obj;
        try {
            obj = new JSONObject(PrefsUtil.getString3("zhucepeizhi", "xixni"));
        } catch (JSONException e) {
            e.printStackTrace();
            obj = new JSONObject();
        }
        return obj;
    }

    public static String getUserId() {
        String userId = "";
        try {
            userId = getUserJson().getJSONObject("user").optString("");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return userId;
    }

    public static String getToken() {
        return getUserJson().optString("token");
    }

    /**
     * Prefers the code under user.select_code, for which getSelectCode returns an empty string
     * when it is missing; only then is the user object itself consulted, and an absent user gives
     * an empty result.
     */
    public static String getCode() {
        String code;
        try {
            code = getSelectCode();
            if (code.length() == 0) {
                code = getUserJson().getJSONObject("user").optString("");
            }
        } catch (JSONException e) {
            e.printStackTrace();
            code = "";
        }
        return code;
    }

    /**
     * Falls back to getPhone when nick_name is empty, and getPhone may itself fall back to a value
     * built from the user id.
     */
    public static String getDisplayName() {
        String result = "";
        try {
            result = getUserJson().getJSONObject("user").optString("nick_name");
            if (result.length() == 0) {
                result = getPhone();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return result;
    }

    public static String getNickname() {
        String result = "";
        try {
            // Reads the key nickname, not nick_name as getDisplayName does, so the two can differ
            // for the same user.
            result = getUserJson().getJSONObject("user").optString("nickname");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return result;
    }

    public static String getWxUnionId() {
        String wxUnionId = "";
        try {
            // getString throws when the key is missing, and the catch turns that into an empty
            // string; the same holds for the other getString-based getters below.
            wxUnionId = getUserJson().getJSONObject("user").getString("wx_union_id");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return wxUnionId;
    }
    public static String getAvatarUrl() {
        String image;
        try {
            image = getUserJson().getJSONObject("user").getString("avatar");
            // Values not starting with http are treated as relative and get the
            // UrlUtils.decryptString result put in front of them.
            if (!image.startsWith("http")) {
                image = UrlUtils.decryptString("")+image;
            }
        } catch (JSONException e) {
            e.printStackTrace();
            // Reached when user or avatar is missing; the caller then gets this drawable URI
            // instead of a network address.
            image = "drawable://2130837735";
        }
        return image;
    }

    public static String getAlipayAccount() {
        String alipayAccount = "";
        try {
            alipayAccount = getUserJson().getJSONObject("user").getString("alipay_account").toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return alipayAccount;
    }

    public static String getAlipayUserId() {
        String alipayUserId = "";
        try {
            alipayUserId = getUserJson().getJSONObject("user").getString("alipay_userid").toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return alipayUserId;
    }

    public static String getAlipayUsername() {
        String alipayUsername = "";
        try {
            alipayUsername = getUserJson().getJSONObject("user").getString("alipay_username").toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return alipayUsername;
    }

    public static String getRealName() {
        String realName = "";
        try {
            realName = getUserJson().getJSONObject("user").getString("real_name").toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return realName;
    }

    public static int getUserClass() {
        int userClass = 0;
        try {
            // optInt yields 0 when class is absent or not numeric; this value also names the push
            // topic in subscribePushTopic and refreshPushTopic.
            userClass = getUserJson().getJSONObject("user").optInt("class");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return userClass;
    }
    public static boolean isAgent() {
        boolean xingetuidaotsdx;
        try {
            // Only a class of exactly 1 counts; missing user data gives false.
            xingetuidaotsdx = getUserJson().getJSONObject("user").optInt("class") ==1;
        } catch (JSONException e) {
            e.printStackTrace();
            xingetuidaotsdx = false;
        }
        return xingetuidaotsdx;
    }
    public static String getContactWay() {
        String contactWay = "";
        try {
            contactWay = getUserJson().getJSONObject("user").getString("contact_way").toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return contactWay;
    }

    public static String getRelationId() {
        String relationId = "";
        try {
            relationId = getUserJson().getJSONObject("user").optString("relation_id");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return relationId;
    }

    public static String getPhone() {
        String result = "";
        try {
            result = getUserJson().getJSONObject("user").optString("phone");
            if (result.length() == 0) {
                String uid = getUserId();
                // With no stored phone, the result is StringUtil.left("", 11 - id length) followed
                // by the user id; for a 4-character id the requested length is 7.
                result = StringUtil.left("", 11 - uid.length()) + uid;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return result;
    }

    public static String getPid() {
        String pid = "";
        try {
            pid = getUserJson().getJSONObject("user").optString("pid");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return pid;
    }

    public static void saveSession(String json) {
        PrefsUtil.saveString("", "", json);
    }

    public static void saveUser(String userJSONObject) {
        // The old id must be read before the save, because getUserId reads the same stored entry;
        // comparing after the save detects a switch to another account and turns ordering off.
        String uid = getUserId();
        PrefsUtil.saveString("zhucepeizhi", "xixni", userJSONObject);
        if (!uid.equals(getUserId())) {
            setOrderEnabled(false);
        }
        // Saving an empty string acts as logout here: ordering is turned off and ImManager.logout
        // is called.
        if (userJSONObject.length() == 0) {
            setOrderEnabled(false);
            ImManager.logout();//退出登录时取消
        }
    }

    public static void setOrderEnabled(boolean value) {
        PrefsUtil.saveBoolean("", "xiadan", value);
    }

    public static void setPushAlias() {
        String phone = UserSession.getPhone();
        if (phone.length() > 0) {
            // When a different phone was recorded under lishishoujihaotsd, its alias is unset
            // first; an equal or empty record skips that step.
            if (PrefsUtil.getStringOrDefault("peizhi", "lishishoujihaotsd", "").length() > 0 && !PrefsUtil.getStringOrDefault("peizhi", "lishishoujihaotsd", "").equals(phone)) {
                MiPushClient.unsetAlias(AppContext.getContext(),  PrefsUtil.getStringOrDefault("peizhi", "lishishoujihaotsd", ""), null);
            }
            // The phone is recorded before the alias is set, so the next setPushAlias call can
            // unset it if the phone changes.
            PrefsUtil.saveString("peizhi", "lishishoujihaotsd", phone);
            MiPushClient.setAlias(AppContext.getContext(), phone, null);
        }
    }

    public static void clearPushAlias() {
        // Must run while the user JSON still holds the phone: after saveUser("") getPhone returns
        // an empty string and nothing is unset.
        String phone = UserSession.getPhone();
        if (phone.length() > 0) {
            PrefsUtil.saveString("peizhi", "lishishoujihaotsd", "");
            MiPushClient.unsetAlias(AppContext.getContext(), phone, null);
        }
    }

    public static void subscribePushTopic() {
        // For class 1 the topic is tablei1; it is recorded under xingeleibie so refreshPushTopic
        // knows what to drop later.
        String topic = "tablei" + getUserClass();
        MiPushClient.subscribe(AppContext.getContext(), topic, null);
        PrefsUtil.saveString("peizhi", "xingeleibie", topic);
    }

    public static void refreshPushTopic() {
        String topic = "tablei" + getUserClass();
        // With nothing recorded, the old topic counts as tablei0. Example: if tablei0 is recorded
        // and the class is now 1, tablei0 is unsubscribed and tablei1 subscribed; an unchanged
        // topic makes no push calls.
        if (!PrefsUtil.getStringOrDefault("peizhi", "xingeleibie", "tablei0").equals(topic)) {
            MiPushClient.unsubscribe(AppContext.getContext(), PrefsUtil.getStringOrDefault("peizhi", "xingeleibie", "tablei0"), null);
            MiPushClient.subscribe(AppContext.getContext(), topic, null);
        }
        PrefsUtil.saveString("peizhi", "xingeleibie", topic);
    }

    /** Intentionally does nothing. */
    public static void discard(String value) {
    }

    /** Stores the permission level (权限) that Settings' data reset sets back to "3". */
    public static void saveQuanxian(String value) {
        PrefsUtil.saveString("peizhi", "quanxian", value);
    }

    public static void saveToken(String token) {
        PrefsUtil.saveString("", "", token);
    }

    public static void saveConfig(String json) {
        PrefsUtil.saveString("", "", json);
    }

    public static void saveExtraConfig(String value) {
        PrefsUtil.saveString("", "", value);
    }

    public static JSONObject getConfigJson() {
        JSONObject obj;
        try {
            // Same fallback as getUserJson: text that is not valid JSON gives an empty object.
            obj = new JSONObject(PrefsUtil.getString3("", ""));
        } catch (JSONException e) {
            e.printStackTrace();
            obj = new JSONObject();
        }
        return obj;
    }

    public static JSONObject getNoticeJson() {
        JSONObject obj;
        try {
            obj = new JSONObject(PrefsUtil.getString3("", ""));
        } catch (JSONException e) {
            e.printStackTrace();
            obj = new JSONObject();
        }
        return obj;
    }

    public static boolean isUpgradeNoticeOn() {
        boolean status = true;
        try {
            // True when upgrade_notice is 0 and false for any other number; a missing key or
            // unreadable JSON leaves the initial true, since getInt throws into the catch. The two
            // methods below follow the same rule.
            status = getNoticeJson().getInt("upgrade_notice") == 0;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return status;
    }

    public static boolean isOrderNoticeOn() {
        boolean status = true;
        try {
            status = getNoticeJson().getInt("order_notice") == 0;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return status;
    }

    public static boolean isFansNoticeOn() {
        boolean status = true;
        try {
            status = getNoticeJson().getInt("fans_notice") == 0;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return status;
    }

    public static boolean isCustomCodeOpen() {
        boolean open = false;
        try {
            // Any nonzero custom_code_is_open means open; a missing value reads as 0, so closed.
            open = getUserJson().getJSONObject("user").optInt("custom_code_is_open") != 0;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return open;
    }

    public static void setJiangjialaEnabled(boolean open) {
        PrefsUtil.saveBoolean("peizhi", "jiangjiala", open);
    }

    public static boolean isJiangjialaEnabled() {
        return PrefsUtil.getBoolean3("peizhi", "jiangjiala", false);
    }

    public static String getSelectCode() {
        String code = "";
        try {
            // A missing user or select_code object at either level yields an empty string.
            code = getUserJson().getJSONObject("user").getJSONObject("select_code").optString("code");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return code;
    }

    public static String getFromCode() {
        String fromCode = "";
        try {
            fromCode = getUserJson().getJSONObject("user").optString("from_code");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return fromCode;
    }

    public static String getTaobaoNick() {
        String taobaoNick = "";
        try {
            taobaoNick = getUserJson().getJSONObject("user").getString("tb_nick").toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return taobaoNick;
    }

    public static void showUriNotification(String uriString) {
        try {
            Uri uri = Uri.parse(uriString);
            // The removed cache entry is keyed by the hash of the current token joined to
            // CacheStore's key for this URI, so which entry goes depends on the token in effect;
            // any exception is printed and ignored.
            CacheStore.getInstance(AppContext.getContext()).remove((UserSession.getToken() + CacheStore.getInstance(AppContext.getContext()).keyFor(uri, uriString)).hashCode());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void saveConfigBackup(String configJson) {
        PrefsUtil.saveString("", "", configJson);
    }

    public static String getDrawMoneyTime() {
        String value;
        try {
            value = getConfigJson().getString("draw_money_time");
        } catch (JSONException e) {
            e.printStackTrace();
            // Used when draw_money_time is missing or the config is unreadable.
            value = "25";
        }
        return value;
    }

    public static String getTrialExpiryText() {
        String expireTimeStr = "";
        try {
            int expireTime = getUserJson().getJSONObject("user").optInt("expire_time");
            // expire_time is in seconds; a missing value reads as 0 and so counts as expired,
            // giving an empty string.
            if (expireTime < DateUtil.getTimestampSeconds()) {
                expireTimeStr = "";
            } else {
                // Appending 000 turns seconds into milliseconds as text, e.g. 1700000000 becomes
                // 1700000000000 before formatting.
                expireTimeStr = "试用到期时间：" + DateUtil.formatDate(expireTime + "000");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return expireTimeStr;
    }
}
