package com.lormemex.zsq.update;

import android.webkit.CookieManager;

import com.common.util.DensityUtil;
import com.lormemex.zsq.net.account.UserSession;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Switches, links and texts of the app that the server hands out with its config
 * (client/app/getConfig, or the config message of the update check: see handleMessage),
 * read from the config JSON that UserSession keeps. A missing key gives "" (or the default
 * named at the getter).
 */
public class AppConfig {

    static JSONObject config() {
        return UserSession.getConfigJson();
    }

    static String text(String key) {
        return config().optString(key, "");
    }

    /** A config message from the update check: kept as the app's config when it is JSON. */
    public static void handleMessage(String msg) {
        try {
            new JSONObject(msg);
            UserSession.saveConfig(msg);
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }

    /** Whether HttpRequest refuses to send over a VPN or proxy (on unless the config turns it off). */
    public static boolean isNetworkCheckEnabled() {
        return config().optBoolean("network_check", true);
    }

    public static boolean isHeartBeatEnabled() {
        return config().optBoolean("heart_beat", false);
    }

    /** Whether screens are opened through Zhuye (application.startActivitySafely). */
    public static boolean isTradeEnabled() {
        return config().optBoolean("trade_open", false);
    }

    /** Whether the message page is shown (NewsClickListener). */
    public static boolean isEnabled() {
        return config().optBoolean("news_open", false);
    }

    public static boolean isLoggedIn() {
        return UserSession.hasValidSession();
    }

    public static String getDeviceId() {
        return DensityUtil.getAndroidId();
    }

    public static String getPid() {
        return UserSession.getPid();
    }

    /** Signature of the xiaoshijie client requests (WelfareListRequest.signUrl). */
    public static String getSign() {
        // The code shows neither the value nor how it is made: the parameter is sent empty.
        return "";
    }

    /** Cookies the WebView holds for the Pinduoduo mobile site. */
    public static String getCookie() {
        String cookie = CookieManager.getInstance().getCookie("https://mobile.yangkeduo.com");
        return cookie == null ? "" : cookie;
    }

    public static String getServiceUrl() {
        return text("service_url");
    }

    public static String getServiceIcon() {
        return text("service_icon");
    }

    public static String getServiceText() {
        return text("service_text");
    }

    public static String getHomeUrl() {
        return text("home_url");
    }

    public static String getFaqUrl() {
        return text("faq_url");
    }

    public static String getTutorialUrl() {
        return text("tutorial_url");
    }

    public static String getActivityRulesUrl() {
        return text("activity_rules_url");
    }

    public static String getUserAgreementUrl() {
        return text("user_agreement_url");
    }

    public static String userAgreementUrl() {
        return getUserAgreementUrl();
    }

    public static String getTermsUrl() {
        return getUserAgreementUrl();
    }

    public static String getPrivacyPolicyUrl() {
        return text("privacy_url");
    }

    public static String privacyPolicyUrl() {
        return getPrivacyPolicyUrl();
    }

    public static String getPrivacyUrl() {
        return getPrivacyPolicyUrl();
    }

    public static String getHeaderImage() {
        return text("header_image");
    }

    public static String getHeaderTitle() {
        return text("header_title");
    }

    public static String getBannerImage() {
        return text("banner_image");
    }

    public static String getBannerUrl() {
        return text("banner_url");
    }

    public static String getShareImage() {
        return text("share_image");
    }

    public static String getShareUrl() {
        return text("share_url");
    }

    public static String getMinWithdrawAmount() {
        return config().optString("min_draw_money", "");
    }

    public static String getSettleDay() {
        return config().optString("settle_day", "");
    }

    /** First day of the month on which the last month's income may be drawn. */
    public static String getWithdrawDay() {
        return UserSession.getDrawMoneyTime();
    }

    /** Keyword of the Alipay red packet that Caotao's "ZFB" tag shows (RedPacketDialog); "" shows nothing. */
    public static String getRedPacketInfo() {
        return text("zfb_hongbao");
    }
}
