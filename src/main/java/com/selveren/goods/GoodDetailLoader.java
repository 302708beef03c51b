/*
 * Fetches one good's details in two chained HTTP requests and reports them through Callback.
 * loadGood first loads the product web page with a browser user agent and a cookie, and the id 3
 * branch of onTextLoaded scrapes its embedded rawData JSON for the goods ID and gallery images. It
 * then sends a signed, token-carrying request to detailUrl, and the id 2 branch merges the scraped
 * images into that response for onObjectLoaded. goodId and the image arrays are instance state
 * shared by both steps. buildProductJson separately flattens such a response into a product
 * object.
 */
package com.selveren.goods;

import android.content.Intent;
import android.net.Uri;

import com.lormemex.productdetail.Denglu;
import com.lormemex.zsq.net.HttpRequest;
import com.lormemex.zsq.net.TextResultListener;
import com.lormemex.zsq.net.UrlUtils;
import com.lormemex.zsq.net.account.UserSession;
import com.lormemex.zsq.update.AppConfig;
import com.lormemex.history.db.CacheStore;
import com.lormemex.zsqdlb.util.DateUtil;
import com.lormemex.zsqdlb.util.StringUtil;
import com.common.util.AppContext;
import com.common.util.DensityUtil;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GoodDetailLoader implements TextResultListener {


    /**
     * Static, so every instance shares it; each constructor call overwrites it via initUrls.
     */
    static String apiKey = "";

    Callback callback;
    /**
     * onArrayLoaded receives id 1 responses; onObjectLoaded receives the detail response, or an
     * empty JSONObject on parse failure or missing session.
     */
    public static interface Callback {
        void onArrayLoaded(JSONArray array);
        void onObjectLoaded(JSONObject object);
    }



    /**
     * Endpoint URLs filled by initUrls; the detail chain here reads detailUrl.
     */
    String detailUrl = "";
    String likeUrl = "";
    String shopUrl = "";
    String priceUrl = "";
    String reviewUrl = "";

    /**
     * Builds the endpoints by appending fixed paths to UrlUtils.decryptString results; the
     * constructor runs it, so they are set before any request.
     */
    public void initUrls() {
        detailUrl = UrlUtils.decryptString("") + "/v1/app/good/pddGoodDetail";
        likeUrl = UrlUtils.decryptString("") + "/v1/app/classify/getLikeGood";
        shopUrl =UrlUtils.decryptString("") ;
        priceUrl =UrlUtils.decryptString("");
        reviewUrl =UrlUtils.decryptString("");
        apiKey = UrlUtils.decryptString("");
    }

    public GoodDetailLoader(Callback c) {
        initUrls();
        callback = c;
    }


    /**
     * URL of the latest req 2 request, read when its response is not ok to evict its cache entry;
     * being one field, a newer detail request replaces it.
     */
    private String pendingUrl;

    /**
     * Starts as the id given to loadGood and is replaced by the scraped goodsID when the page
     * parses; the detail URL uses it.
     */
    String goodId;
    /**
     * Image URLs scraped from the page, reset by each loadGood and merged into the detail
     * response.
     */
    JSONArray smallImages;
    JSONArray detailImages;


    String[] headerKeys = new String[4];
    String[] headerValues = new String[4];

    /**
     * Without a valid session, starts Denglu in a new task and still answers the callback, with an
     * empty object, through RetryHandler.
     */
    public void loadGood(String id) {

        if (!UserSession.hasValidSession()) {
            try {
                Intent intent = new Intent(AppContext.getContext(), Denglu.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                AppContext.getContext().startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // After 100 ms RetryHandler calls onObjectLoaded with an empty JSONObject, so the
            // caller gets a reply on this path too.
            new RetryHandler(this).sendEmptyMessageDelayed(0, 100);
            return;
        }


        goodId = id;

        // Fresh arrays so images from a previous good are not merged into this one.
        smallImages = new JSONArray();
        detailImages = new JSONArray();
        // The page request sends a fixed browser user agent and the cookie from AppConfig.
        String[] headerKeys = new String[]{"User-Agent", "Cookie"};
        String[] headerValues = new String[]{"Mozilla/5.0 (Linux; Android 9.0; HMA-AL00 Build/HUAWEIHMA-AL00; wv) AppleWebKit/537.36 (KHTML, like Gecko) Version/4.0 Chrome/57.0.2987.132 MQQBrowser/6.2 TBS/044408 Mobile Safari/537.36 MMWEBID/3759 MicroMessenger/7.0.3.1400(0x2700033A) Process/tools NetType/WIFI Language/zh_CN", AppConfig.getCookie()};
        String url = "https://mobile.yangkeduo.com/goods.html?goods_id=" + goodId;
        // The req value 3 is matched against id in onTextLoaded, whose id 3 branch starts the
        // detail request.
        request(3, url, null, headerKeys, headerValues, "utf-8", 10000, "GET", true, "");

    }

    /**
     * Only req 2, the detail request, records pendingUrl, so the cache eviction in onTextLoaded
     * targets that URL.
     */
    public void request(int req, String requestUrl, byte[] requestData, String[] headerKeys, String[] headerValues, String charset, int timeout, String requestType, boolean useCache, String extra) {

        if (req == 2) {
            pendingUrl = requestUrl;
        }
        new HttpRequest(req, requestUrl, requestData, headerKeys, headerValues, charset, timeout, this, requestType, useCache, extra, new int[0]);
    }

    @Override
    public void onTextLoaded(String str, String sourceId, int id) {
        if (id == 1) {
            try {
                // id 1 hands the data array on, or an empty array if parsing fails.
                JSONObject resp = new JSONObject(str);
                callback.onArrayLoaded(resp.getJSONArray("data"));
            } catch (JSONException e) {
                e.printStackTrace();
                callback.onArrayLoaded(new JSONArray());
            }
        }

        if (id == 2) {
            try {
                JSONObject resp = new JSONObject(str);
                try {
                    // A false info.ok evicts the cached entry and shows a toast unless
                    // suppressToast is set; code 114 gets a fixed message, other codes the
                    // server's info.message.
                    if (!resp.getJSONObject("info").getBoolean("ok")) {
                        if (pendingUrl != null) {
                            try {
                                Uri parsedUri = Uri.parse(pendingUrl);
                                if (parsedUri != null) {
                                    // The detail request is sent with useCache true; for a failed
                                    // reply the CacheStore entry keyed from pendingUrl and its
                                    // parsed Uri is removed.
                                    CacheStore.getInstance(AppContext.getContext())
                                            .remove(CacheStore.getInstance(AppContext.getContext()).keyFor(parsedUri, pendingUrl).hashCode());
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        int code = resp.optInt("code");
                        if (code == 114) {
                            if (!suppressToast) {
                                DensityUtil.showToast("");
                            }
                        } else {
                            if (!suppressToast) {
                                DensityUtil.showToast(resp.getJSONObject("info").getString("message"));
                            }
                        }
                    }
                } catch (Exception e) {
                    // Errors here, such as a missing info object, are only logged so the response
                    // is still delivered.
                    e.printStackTrace();
                }
                // A good_desc holding the literal text "null" becomes an empty string; a missing
                // data object throws into the outer catch.
                if (resp.getJSONObject("data").has("good_desc")) {
                    if (resp.getJSONObject("data").get("good_desc").equals("null")) {
                        resp.getJSONObject("data").put("good_desc", "");
                    }
                }
                try {
                    // Scraped images replace the response's lists only when the page yielded any,
                    // so a failed scrape leaves whatever the server sent.
                    if (smallImages.length() > 0) {
                        resp.getJSONObject("data").put("good_small_images", smallImages);
                    }
                    if (detailImages.length() > 0) {
                        resp.getJSONObject("data").put("good_detail_images", detailImages);
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                // Code 116 also calls UserSession.saveUser before the response is delivered.
                if (resp.optInt("code") == 116) {
                    UserSession.saveUser("");
                }
                // Delivered even when info.ok is false.
                callback.onObjectLoaded(resp);
            } catch (JSONException e) {
                // Unparsable text or a missing data object yields an empty JSONObject.
                e.printStackTrace();
                callback.onObjectLoaded(new JSONObject());
            }
        }

        if (id == 3) {
            try {
                // The text between the "window.rawData=" and "};" markers lacks the brace before
                // ";", so "}" is appended to make it parse as one object.
                String json = StringUtil.substringBetween(str, "window.rawData=", "};") + "}";
                JSONObject result = new JSONObject(json);
                JSONObject store = result.getJSONObject("store");
                // 提取商品 ID
                goodId = store.getJSONObject("initDataObj").getJSONObject("goods").getString("goodsID");
                // 获取图片链接
                JSONArray galleryArray = store.getJSONObject("initDataObj").getJSONObject("goods").getJSONArray("topGallery");
                for (int i = 0; i < galleryArray.length(); i++) {
                    String imgPath = galleryArray.getString(i);
                    if (!imgPath.startsWith("http")) {
                        imgPath = "http:" + imgPath;
                    }
                    if (imgPath.contains("?imageMogr")) {
                        String[] parts = StringUtil.splitKeep(imgPath, "?imageMogr");
                        imgPath = parts[0];
                    }
                    smallImages.put(imgPath);
                }

                // detailGallery items are objects whose url field holds the image; the same
                // clean-up applies.
                JSONArray detailArray = store.getJSONObject("initDataObj").getJSONObject("goods").getJSONArray("detailGallery");

                for (int i = 0; i < detailArray.length(); i++) {
                    JSONObject obj = detailArray.getJSONObject(i);
                    String imgPath = obj.getString("url");
                    if (!imgPath.startsWith("http")) {
                        imgPath = "http:" + imgPath;
                    }
                    if (imgPath.contains("?imageMogr")) {
                        String[] parts = StringUtil.splitKeep(imgPath, "?imageMogr");
                        imgPath = parts[0];
                    }
                    detailImages.put(imgPath);
                }
            } catch (JSONException e) {
                // A scrape failure is only logged: the detail request still goes out with goodId
                // as far as it was set and any images collected before the error.
                e.printStackTrace();
            }
            String token = UserSession.getToken();
            String[] headerKeys = new String[]{"token"};
            String[] headerValues = new String[]{token};
            String timestamp = DateUtil.getTimestamp(2);
            String baseUrl = detailUrl + "?good_id=" + goodId + "&timestamp=" + timestamp;
            // signQuery is given the full URL, timestamp included, and its result is appended as
            // the last part of the query.
            String signedUrl = baseUrl + UrlUtils.signQuery(baseUrl);
            request(2, signedUrl, null, headerKeys, headerValues, "utf-8", 10000, "GET", true, "");
        }
    }


    @Override
    public void onBytesLoaded(byte[] bytes, String sourceId, int id) {

    }


    /**
     * Flattens a detail response's data object into the output key layout, with types fixed at 4
     * and empty activity_id and seller_id; returns an empty object if rawData has no data object.
     */
    public static JSONObject buildProductJson(JSONObject rawData, String goodUrl) {
        JSONObject out = new JSONObject();
        try {
            JSONObject dataNode = rawData.getJSONObject("data");
            out = new JSONObject();
            out.put("types", 4);
            String desc = dataNode.optString("good_desc");
            out.put("wenan", desc.equals("null") ? "" : desc);
            out.put("pinduoduo", true);
            out.put("", dataNode.optString("good_main_image"));
            out.put("good_price", dataNode.optDouble("good_price"));
            out.put("coupon_price", dataNode.optDouble("coupon_price"));
            out.put("activity_id", "");
            out.put("item_id", dataNode.optString("good_id"));
            out.put("xiaoliang", dataNode.optString("good_sold_num"));
            out.put("good_title", dataNode.optString("good_title"));
            out.put("buy_brokerage", dataNode.optString("buy_brokerage"));
            // buy_brokerage is normalised: missing, non-numeric (NaN) or not above 0 becomes -1,
            // e.g. "0.35" stays 0.35 while "0" becomes -1.
            if (dataNode.has("buy_brokerage")) {
                double val = dataNode.optDouble("buy_brokerage");
                if (Double.isNaN(val)) val = -1;
                out.put("", val <= 0 ? -1 : val);
            } else {
                out.put("", -1);
            }
            JSONArray imgArray = rawData.getJSONObject("data").optJSONArray("good_small_images");
            if (imgArray == null) {
                imgArray = new JSONArray();
            }
            // The main image always comes first, followed by the scraped small images; without
            // good_small_images only the main image remains.
            JSONArray outputArray = new JSONArray();
            outputArray.put(dataNode.optString("good_main_image"));
            for (int j = 0; j < imgArray.length(); j++) {
                outputArray.put(imgArray.getString(j));
            }
            out.put("", dataNode.opt(""));
            out.put("images", outputArray);
            out.put("end_Price", dataNode.optDouble("good_price_last_coupon"));
            out.put("", dataNode.optInt("good_isself"));
            out.put("", "");
            out.put("seller_id", "");
            out.put("url", goodUrl);
            out.put("", dataNode.optDouble("coupon_price"));
            out.put("", dataNode.optString("good_title") + "" + dataNode.optDouble("good_price") + "" + dataNode.optDouble("good_price_last_coupon") + "" + goodUrl + "\n" + "打开领取优惠券");
        } catch (JSONException e) {
            e.printStackTrace();
            out = new JSONObject();
        }
        return out;
    }

    /**
     * When true, the id 2 branch shows no toast for failed responses.
     */
    boolean suppressToast = false;
    public void setSuppressToast(boolean flag) {
        suppressToast = flag;
    }

}
