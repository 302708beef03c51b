package com.lormemex.zsq.net.account;

import android.app.Activity;
import android.content.Context;

import com.common.util.DensityUtil;
import com.lormemex.productdetail.LoadingDialog;
import com.lormemex.zsq.net.HttpRequest;
import com.lormemex.zsq.net.TextResultListener;
import com.lormemex.zsq.net.UrlUtils;
import com.lormemex.zsq.trade.TradeLauncher;
import com.lormemex.zsqdlb.util.DateUtil;
import com.lormemex.zsqdlb.util.StringUtil;
import com.lormemex.zsqdlb.util.UrlUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 转链跳转：请求转链接口，并按返回的跳转类型打开链接
 */
public class RedirectJumper implements TextResultListener {
    LoadingDialog loadingDialog;
    String baseUrl = "";
    Context context;

    public RedirectJumper(Context context, int type, String url) {
        this.context = context;
        baseUrl = UrlUtils.decryptString("");
        baseUrl += "/v1/app/Redirects/convertActivity";

        loadingDialog = new LoadingDialog(context);

        String contentType = "utf-8";
        String[] headerNames =
                new String[]{"token"};
        String[] headerValues =
                new String[]{UserSession.getToken()};
        String requestBody = "";
        requestBody += "jump_url=" + UrlUtil.urlEncode(url, "utf-8");
        requestBody += "&jump_type=" + type;
        String createUrl = baseUrl + "?" + requestBody + "&timestamp=" + DateUtil.getTimestamp(2);
        requestBody = UrlUtils.signQuery(createUrl);
        createUrl += requestBody;
        String urlString = createUrl;
        loadingDialog.show();
        final int httpMode = 1;
        final int what = httpMode;
        sendRequest(what, urlString, null,
                headerNames, headerValues, contentType, 10000, "GET", true);
    }

    public RedirectJumper(Context context, String url) {
        this.context = context;
        baseUrl = UrlUtils.decryptString("");
        baseUrl += "/v1/app/Redirects/convertActivity";

        loadingDialog = new LoadingDialog(context);


        String contentType = "utf-8";


        int jumpType = 6;
        if (url.contains("jd.com")) {
            jumpType = 9;
        } else if (url.contains("selveren.com")) {
            jumpType = 12;
        }


        String[] headerNames =
                new String[]{"token"};
        String[] headerValues =
                new String[]{UserSession.getToken()};
        // 其他平台的链接或 click.taobao.com 链接先直接请求，再从结果中解析真实跳转地址
        // (without the session token, which goes to this app's server only)
        if ((!(url.contains("taobao.com") || url.contains("tmall.com"))) && jumpType == 6 || url.startsWith("click.taobao.com")) {
            String createUrl = url;
            String urlString = createUrl;
            final int httpMode = 3;
            final int what = httpMode;
            sendRequestWithSource(what, urlString, null,
                    new String[0], new String[0], contentType, 10000, "GET", false, url);
        } else {
            String requestBody2 = "";
            requestBody2 += "jump_url=" + UrlUtil.urlEncode(url, "utf-8");
            requestBody2 += "&jump_type=" + jumpType;
            String createUrl = baseUrl + "?" + requestBody2 + "&timestamp=" + DateUtil.getTimestamp(2);

            requestBody2 = UrlUtils.signQuery(createUrl);
            createUrl += requestBody2;
            String urlString = createUrl;
            loadingDialog.show();
            final int httpMode = 2;
            final int what = httpMode;
            sendRequestWithSource(what, urlString, null,
                    headerNames, headerValues, contentType, 10000, "GET", true, url);

        }


    }

    // 直接请求给定链接，结果按 what == 4 解析
    public RedirectJumper(Context context, String wxtempurltkl, String websiteUrl4tkljuese) {
        this.context = context;
        loadingDialog = new LoadingDialog(context);

        String contentType = "utf-8";

        // the link is another site's: the session token is not sent to it
        String[] headerNames =
                new String[0];
        String[] headerValues =
                new String[0];

        loadingDialog.show();
        final int httpMode = 4;
        final int what = httpMode;
        sendRequestWithSource(what, wxtempurltkl, null,
                headerNames, headerValues, contentType, 10000, "GET", false, wxtempurltkl);

    }

    public void openUrl(String url) {
        baseUrl = UrlUtils.decryptString("");
        baseUrl += "/v1/app/Redirects/convertActivity";

        int type = 6;
        if (url.contains("jd.com")) {
            type = 9;
        } else if (url.contains("selveren.com")) {
            type = 12;
        }

        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(context);
        }

        String[] headerNames2 =
                new String[]{"token"};
        String[] headerValues2 =
                new String[]{UserSession.getToken()};
        String requestBody2 = "";

        requestBody2 += "jump_url=" + UrlUtil.urlEncode(url, "utf-8");
        requestBody2 += "&jump_type=" + type;

        String createUrl2 = baseUrl + "?" + requestBody2 + "&timestamp=" + DateUtil.getTimestamp(2);

        requestBody2 = UrlUtils.signQuery(createUrl2);


        createUrl2 += requestBody2;


        String urlString2 = createUrl2;

        loadingDialog.show();

        final int what = 2;

        sendRequestWithSource(what, urlString2, null,
                headerNames2, headerValues2, "utf-8", 10000, "GET", true, url);

    }

    public void sendRequest(int httpMode,
                            String url, byte[] postData,
                            String[] headerNames, String[] headerValues,
                            String character, int timeoutMs, String method, boolean isHttps) {
        HttpRequest httpRequest = new HttpRequest(httpMode, url, postData,
                headerNames, headerValues, character,
                timeoutMs, this, method, isHttps);
    }

    public void sendRequestWithSource(int httpMode,
                                      String url, byte[] postData,
                                      String[] headerNames, String[] headerValues,
                                      String character, int timeoutMs, String method, boolean isHttps,
                                      String source) {
        HttpRequest httpRequest = new HttpRequest(httpMode, url, postData,
                headerNames, headerValues, character,
                timeoutMs, this, method, isHttps, source);
    }


    @Override
    public void onTextLoaded(String s, String url, int what) {

        if (what == 1) {
            loadingDialog.dismiss();
            String jumpUrl;

            try {
                JSONObject jo = new JSONObject(s);
                if (jo.getJSONObject("info").getBoolean("ok")) {
                    if (jo.optInt("code") == 116) {
                        UserSession.saveUser("");
                    }
                    jumpUrl = jo.getJSONObject("data").optString("jump_url");
                    int jumpType = jo.getJSONObject("data").optInt("jump_type");

                    if (jumpType == 6) {
                        try {
                            TradeLauncher.openDetailByUrl((Activity) context, jumpUrl);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else if (jumpType == 9) {
                        try {
                            TradeLauncher.openJdApp((Activity) context, jumpUrl);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else if (jumpType == 12) {
                        try {
                            TradeLauncher.openPinduoduo((Activity) context, jumpUrl, jumpUrl);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        DensityUtil.showToast("");
                    }
                }
                else {
                    if (jo.optInt("code") == 116) {
                        UserSession.saveUser("");

                    } else if (jo.optInt("code") == 122) {
                        new LoginLauncher(context);
                        return;
                    } else if (jo.optInt("code") == 114) {
                        DensityUtil.showToast("错误代码" + jo.optInt("code"));
                    } else {
                        DensityUtil.showToast(jo.getJSONObject("info").getString("message"));
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }


        if (what == 2) {
            loadingDialog.dismiss();
            String jumpUrl;

            try {
                JSONObject jo = new JSONObject(s);
                if (jo.getJSONObject("info").getBoolean("ok")) {
                    if (jo.optInt("code") == 116) {
                        UserSession.saveUser("");
                    }
                    jumpUrl = jo.getJSONObject("data").optString("jump_url");
                    int jumpType = jo.getJSONObject("data").optInt("jump_type");

                    if (jumpType == 6) {
                        try {
                            List<String> list1 = new ArrayList<>();
                            list1.add(".tmall.com");
                            list1.add(".taobao.com");

                            if (jumpUrl.contains(".tmall.com") || jumpUrl.contains(".taobao.com")) {

                                TradeLauncher.openDetailByUrl((Activity) context, jumpUrl);
                            } else {
                                TradeLauncher.openInBrowser(context, jumpUrl);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else if (jumpType == 9) {
                        try {
                            TradeLauncher.openJdApp((Activity) context, jumpUrl);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else if (jumpType == 12) {
                        try {
                            TradeLauncher.openPinduoduo((Activity) context, jumpUrl, jumpUrl);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        DensityUtil.showToast("");
                    }
                }
                else {
                    if (jo.optInt("code") == 116) {
                        UserSession.saveUser("");

                    } else if (jo.optInt("code") == 122) {
                        new LoginLauncher(context);
                        return;
                    } else if (jo.optInt("code") == 114) {
                        DensityUtil.showToast("错误代码" + jo.optInt("code"));
                    } else {
                        DensityUtil.showToast(jo.getJSONObject("info").getString("message"));
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }


        if (what == 3) {
            String click_url;
            if (s.startsWith("http")) {
                click_url = s;
            } else {
                click_url = StringUtil.substringBetween(s, "var sclick = '", "'");
                if (!click_url.startsWith("http")) {
                    click_url = StringUtil.substringBetween(s, "real_jump_address = '", "'");
                }
            }
            if (click_url.startsWith("http")) {
                if (click_url.contains("click.taobao.com") && StringUtil.splitOnce(click_url, "?")[1].length() < 30) {

                    String[] headerNames =
                            new String[0];
                    String[] headerValues =
                            new String[0];

                    final int httpMode = 3;
                    final int what3 = httpMode;

                    sendRequestWithSource(what3, click_url, null,
                            headerNames, headerValues, "utf-8", 10000, "GET", false, url);
                } else {

                    openUrl(click_url);
                }

            } else {
                openUrl(url);
            }


        }

        if (what == 4) {
            try {
                JSONObject jo = new JSONObject(s);

                openUrl(jo.getJSONObject("result").getString("link"));
            } catch (JSONException e) {
                e.printStackTrace();
                loadingDialog.dismiss();

            }


        }


    }

    @Override
    public void onBytesLoaded(byte[] bytes, String url, int what) {

    }
}
