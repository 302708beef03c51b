/*
 * Loads product details for a store item and reports them as JSON to an ItemCallback. Each loader
 * sends an HTTP request tagged with a numeric id, and onTextLoaded switches on that id: scraped
 * product pages lead to follow-up requests, and the final result is delivered through the
 * callback. The flows chain like this: 41 goes to 51, then loadCouponDetail, then 2; 3 goes to 2;
 * 4 goes to 5; 441 goes to 442. itemId, couponUrl and lastUrl are shared across these steps, so
 * each chain depends on the values its loader stored before the responses arrive. toProductJson is
 * a static helper that reshapes a delivered detail object into a flat product record.
 */
package com.lormemex.zsq.net.account;

import android.content.Intent;
import android.net.Uri;

import com.common.util.AppContext;
import com.common.util.DensityUtil;
import com.lormemex.productdetail.Denglu;
import com.lormemex.history.db.CacheStore;
import com.lormemex.zsq.net.HttpRequest;
import com.lormemex.zsq.net.TextResultListener;
import com.lormemex.zsq.net.UrlUtils;
import com.lormemex.zsqdlb.util.DateUtil;
import com.lormemex.zsqdlb.util.StringUtil;
import com.lormemex.zsqdlb.util.UrlUtil;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fetches Jingdong item details and recommendations.
 */
public class ItemDetailFetcher implements TextResultListener {
    /**
     * Static, so every instance shares one value, and each new fetcher overwrites it in initUrls.
     */
    static String apiKey = "";

    /**
     * Receives every parsed result; it is set after initUrls runs in the constructor.
     */
    ItemCallback callback;
    /**
     * Item id of the most recent load, reused by the retry and fallback calls inside onTextLoaded.
     */
    String itemId;
    /**
     * Coupon URL of the most recent load, normalized to an empty string when null or equal to the
     * plain item page URL.
     */
    String couponUrl;
    String goodDetailUrl = "";
    String likeGoodUrl = "";
    String serverHost = "";
    String tokenSalt = "";
    String appVersion = "";
    /**
     * Full signed URL of the last id 2 request, kept so a failed response can evict its cached
     * copy.
     */
    String lastUrl;
    String[] pendingKeys = new String[4];
    String[] pendingValues = new String[4];
    /**
     * When true, the error toasts in onTextLoaded are suppressed, but callbacks still fire.
     */
    boolean silent = false;

    /**
     * Results arrive here by kind: a single detail object, a data list (id 1), or recommendations
     * (id 442).
     */
    public interface ItemCallback {
        void onDataObject(JSONObject itemData);

        void onDataArray(JSONArray list);

        void onRecommendArray(JSONArray recommendList);
    }

    /**
     * Endpoints are resolved before the callback is stored, so a fetcher is ready to send as soon
     * as it is constructed.
     */
    public ItemDetailFetcher(ItemCallback callback2) {
        initUrls();
        callback = callback2;
    }

    /**
     * Builds the detail and like-good endpoints by appending fixed paths to decrypted bases, and
     * fills the remaining settings the same way.
     */
    public void initUrls() {
        goodDetailUrl = UrlUtils.decryptString("") + "/v1/app/good/jdGoodDetail";
        likeGoodUrl = UrlUtils.decryptString("") + "/v1/app/classify/getLikeGood";
        serverHost = UrlUtils.decryptString("");
        tokenSalt = UrlUtils.decryptString("");
        appVersion = UrlUtils.decryptString("");
        apiKey = UrlUtils.decryptString("");
    }

    /**
     * Starts the recommendation chain: the product page is fetched with id 441, and its response
     * leads to the id 442 recommendation request.
     */
    public void loadItemPage(String str) {
        JSONObject jSONObject = new JSONObject();
        try {
            jSONObject.put("item_id", str);
            jSONObject.put("url", couponUrl);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String[] headerKeys = {"Content-Type", "token"};
        String[] headerValues = {"application/x-www-form-urlencoded", UserSession.getToken()};
        // The JSON context holding item_id and the current couponUrl travels as the last
        // sendRequest argument.
        sendRequest(441, new StringBuilder("https://item.m.jd.com/product/").append(str).append(".html").toString(), null, headerKeys, headerValues, "utf-8", 10000, "GET", true, jSONObject.toString());
    }

    /**
     * Starts the full detail chain (41, then 51, then 2) when a session exists; otherwise it opens
     * the login screen.
     */
    public void loadGoodDetail(String str, String str2) {
        if (UserSession.hasValidSession()) {
            itemId = str;
            couponUrl = str2;
            // A null coupon URL would make the equals check below throw, so it is replaced first.
            if (couponUrl == null) {
                couponUrl = "";
            }
            // A coupon URL that is only the plain item page counts as no coupon; for example, id
            // 100 with its own item page URL ends with couponUrl empty.
            if (couponUrl.equals(new StringBuilder("http://item.jd.com/").append(str).append(".html").toString())) {
                couponUrl = "";
            }
            JSONObject jSONObject = new JSONObject();
            try {
                jSONObject.put("item_id", str);
                jSONObject.put("url", str2);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            String[] headerKeys = {"Content-Type", "token"};
            String[] headerValues = {"application/x-www-form-urlencoded", UserSession.getToken()};
            // The product page response is handled as id 41, which extracts the item's description
            // fields and requests the description page.
            sendRequest(41, new StringBuilder("https://item.m.jd.com/product/").append(str).append(".html").toString(), null, headerKeys, headerValues, "utf-8", 10000, "GET", true, jSONObject.toString());
            return;
        }

        // Not logged in: open the login screen
        try {
            Intent intent = new Intent(AppContext.getContext(), Denglu.class);
            // NEW_TASK is needed because the activity is started from the application context, not
            // from an Activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            AppContext.getContext().startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Posts a message to ThemeReloadHandler 100 ms after the login screen is launched.
        new ThemeReloadHandler(this).sendEmptyMessageDelayed(0, 100);
    }

    /**
     * Requests the server's detail record for an item; str3 is the JSON context whose extra fields
     * are later merged into the response under id 2.
     */
    public void loadCouponDetail(String str, String str2, String str3) {
        if (UserSession.hasValidSession()) {
            try {
                // Values in the context JSON take precedence over the arguments, and invalid JSON
                // falls back to the arguments in the catch.
                JSONObject jSONObject = new JSONObject(str3);
                itemId = jSONObject.optString("item_id", str);
                couponUrl = jSONObject.optString("url", str2);
            } catch (JSONException e2) {
                e2.printStackTrace();
                itemId = str;
                couponUrl = str2;
            }
            if (couponUrl == null) {
                couponUrl = "";
            }
            if (couponUrl.equals(new StringBuilder("http://item.jd.com/").append(str).append(".html").toString())) {
                couponUrl = "";
            }
            String[] headerKeys = {"token"};
            String[] headerValues = {UserSession.getToken()};
            itemId = str;
            JSONObject jSONObject2 = new JSONObject();
            try {
                jSONObject2.put("item_id", str);
                jSONObject2.put("url", str2);
            } catch (JSONException e3) {
                e3.printStackTrace();
            }
            StringBuilder sb = new StringBuilder();
            sb.append(goodDetailUrl);
            sb.append("?good_id=");
            sb.append(str);
            sb.append("&coupon_url=");
            sb.append(UrlUtil.urlEncode(couponUrl, "utf-8"));
            sb.append("&timestamp=");
            sb.append(DateUtil.getTimestamp(2));
            String str4 = sb.toString();
            // The query carries good_id, the URL-encoded coupon URL and a timestamp, and the
            // signQuery result is appended to it; sendRequest records this exact URL in lastUrl.
            sendRequest(2, new StringBuilder(String.valueOf(str4)).append(UrlUtils.signQuery(str4)).toString(), null, headerKeys, headerValues, "utf-8", 10000, "GET", true, str3);
            return;
        }
        // Not logged in: open the login screen
        try {
            Intent intent = new Intent(AppContext.getContext(), Denglu.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            AppContext.getContext().startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Same login fallback as loadGoodDetail, but the delayed message goes to
        // ThemeRetryHandler.
        new ThemeRetryHandler(this).sendEmptyMessageDelayed(0, 100);
    }

    /**
     * Only id 2 requests update lastUrl, so the cache eviction in onTextLoaded always targets the
     * last server detail request.
     */
    public void sendRequest(int i, String str, byte[] bArr, String[] strArr, String[] strArr2, String str2, int i2, String str3, boolean z, String str4) {
        if (i == 2) {
            lastUrl = str;
        }

        // this is passed as the listener, so each response comes back to onTextLoaded with the
        // same id i.
        new HttpRequest(i, str, bArr, strArr, strArr2, str2, i2, this, str3, z, str4);
    }

    /**
     * Byte responses are ignored; every flow here reads text.
     */
    @Override
    public void onBytesLoaded(byte[] bArr, String str, int i) {

    }

    /**
     * Dispatches on the request id. str is the response body, and str2 carries the context string
     * of the matching flow: JSON built by a loader, or page HTML for id 5.
     */
    @Override
    public void onTextLoaded(String str, String str2, int i) {
        // A parse failure delivers an empty array, so the callback fires for id 1 even on bad
        // input.
        if (i == 1) {
            try {
                callback.onDataArray(new JSONObject(str).getJSONArray("data"));
            } catch (JSONException e2) {
                e2.printStackTrace();
                callback.onDataArray(new JSONArray());
            }
        }
        // Server detail response: it evicts the cache on failure, can retry through loadItemInfo,
        // merges context fields and delivers the object.
        if (i == 2) {
            try {
                JSONObject jSONObject = new JSONObject(str);
                try {
                    if (!jSONObject.getJSONObject("info").getBoolean("ok")) {
                        // Removes the cached entry keyed from lastUrl, so a failed response is not
                        // served again from CacheStore.
                        if (lastUrl != null) {
                            try {
                                Uri parse = Uri.parse(lastUrl);
                                if (parse != null) {
                                    CacheStore instance = CacheStore.getInstance(AppContext.getContext());
                                    CacheStore instance2 = CacheStore.getInstance(AppContext.getContext());
                                    instance.remove(instance2.keyFor(parse, lastUrl).hashCode());
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        // In this branch the scraped id 4 route is retried with the stored itemId
                        // and couponUrl, and the method returns without calling the callback.
                        if (jSONObject.optInt("code") == 200 && jSONObject.getJSONObject("info").getString("message").contains("")) {
                            if (jSONObject.optInt("code") == 116) {
                                UserSession.saveUser("");
                            }
                            loadItemInfo(itemId, couponUrl);
                            return;
                        } else if (jSONObject.optInt("code") == 114) {
                            if (!silent) {
                                DensityUtil.showToast("");
                            }
                        } else if (!silent) {
                            DensityUtil.showToast(jSONObject.getJSONObject("info").getString("message"));
                        }
                    }
                } catch (Exception e2) {
                    e2.printStackTrace();
                }
                // A literal "null" description string is turned into an empty string.
                if (jSONObject.getJSONObject("data").has("good_desc") && jSONObject.getJSONObject("data").get("good_desc").equals("null")) {
                    jSONObject.getJSONObject("data").put("good_desc", "");
                }
                try {
                    // Fields scraped earlier and passed in as context override the server's
                    // description images, description and category name, but only when present or
                    // non-empty.
                    JSONObject jSONObject2 = new JSONObject(str2);
                    if (jSONObject2.has("good_detail_images")) {
                        jSONObject.getJSONObject("data").put("good_detail_images", jSONObject2.optJSONArray("good_detail_images"));
                    }
                    if (jSONObject2.optString("good_desc").length() > 0) {
                        jSONObject.getJSONObject("data").put("good_desc", jSONObject2.optString("good_desc"));
                    }
                    if (jSONObject2.optString("category_name").length() > 0) {
                        jSONObject.getJSONObject("data").put("category_name", jSONObject2.optString("category_name"));
                    }
                } catch (JSONException e3) {
                    e3.printStackTrace();
                }
                // Code 116 calls UserSession.saveUser, both here and on the failure branch.
                if (jSONObject.optInt("code") == 116) {
                    UserSession.saveUser("");
                }
                callback.onDataObject(jSONObject);
            } catch (JSONException e4) {
                e4.printStackTrace();
                callback.onDataObject(new JSONObject());
            }
        }
        // The product page from loadGoodDetail is handled here: the embedded item JSON is read to
        // build the description page URL.
        if (i == 41) {
            // Takes the text between the page's item script marker and ");", then unescapes hex
            // escapes before parsing it.
            String unescapeHex = StringUtil.unescapeHex(StringUtil.substringBetween(str, "window._itemOnly =  (", ");"));
            new JSONObject();
            try {
                JSONObject jSONObject3 = new JSONObject(unescapeHex);
                String string = jSONObject3.getJSONObject("item").getString("description");
                String string2 = jSONObject3.getJSONObject("item").getString("");
                String[] headerKeys = {"Content-Type", "token"};
                String[] headerValues = {"application/x-www-form-urlencoded", UserSession.getToken()};
                StringBuilder sb2 = new StringBuilder();
                sb2.append("");
                sb2.append(string2);
                sb2.append("_");
                sb2.append(string);
                sb2.append("_normal.html");
                // The description page is requested as id 51, and the context JSON is passed on
                // unchanged.
                sendRequest(51, sb2.toString(), null, headerKeys, headerValues, "utf-8", 10000, "GET", true, str2);
            } catch (JSONException e5) {
                e5.printStackTrace();
                loadCouponDetail(itemId, couponUrl, str2);
            }
        }
        // The product page from loadItemPage is handled here, and a recommendation request is
        // built from its SKU and categories.
        if (i == 441) {
            String itemOnly = StringUtil.unescapeHex(StringUtil.substringBetween(str, "window._itemOnly =  (", ");"));
            // When the item script is absent, the item info script is used instead; spaces are
            // stripped and a trailing comma before a closing brace is removed, so the text
            // `{"a":"b",}` becomes `{"a":"b"}`.
            if (itemOnly.length() == 0) {
                itemOnly = StringUtil.replaceAllSafe(StringUtil.replaceAllSafe(StringUtil.unescapeHex(StringUtil.substringBetween(new StringBuilder(String.valueOf(StringUtil.substringBetween(str, "window._itemInfo", ");"))).append(");").toString(), "(", ");")), " ", ""), "\",}", "\"}");
            }
            new JSONObject();
            try {
                JSONObject itemJson = new JSONObject(itemOnly);
                String sku = itemJson.getJSONObject("item").getString("");
                JSONArray categories = itemJson.getJSONObject("item").getJSONArray("category");
                String categoryQuery = "";
                // Each category, in order, appends the literal prefix, its 1-based position, "=",
                // the category and "&", so two categories yield pairs numbered 1 and 2.
                for (int i3 = 0; i3 < categories.length(); i3++) {
                    categoryQuery = categoryQuery + "" + (i3 + 1) + "=" + categories.getString(i3) + "&";
                }
                String[] headerKeys = {"Referer", "Cookie"};
                // str2 from this flow is sent as the Cookie header, and a fixed Referer page is
                // used.
                String[] headerValues = {"https://item.m.jd.com/ware/view.action?wareId=633365", str2};
                // The random integer after the fixed t prefix makes the t parameter differ between
                // calls.
                String recommendUrl = "https://wqcoss.jd.com/mcoss/reclike/getrecinfo?recpos=6159&pc=6&sku=" + sku + "&" + categoryQuery
                        + "callback=&t=0.307" + DensityUtil.randomInt(0, 99999999);
                // No callback fires if this page cannot be parsed, so the recommendation list
                // simply never arrives.
                sendRequest(442, new StringBuilder(String.valueOf(recommendUrl)).append(UrlUtils.signQuery(recommendUrl)).toString(), null, headerKeys, headerValues, "utf-8", 10000, "GET", true, "");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // Recommendations are delivered only when the response parses; a failure only prints the
        // stack trace.
        if (i == 442) {
            try {
                callback.onRecommendArray(new JSONObject(str).getJSONArray("data"));
            } catch (JSONException e6) {
                e6.printStackTrace();
            }
        }
        // The description response is a callback-wrapped JSON body; image URLs are collected from
        // it and added to the context before the server detail request.
        if (i == 51) {
            // The JSON is cut from just after the first "(" to one character before the end, so
            // cb({"a":1}) becomes {"a":1}.
            int indexOfFrom = StringUtil.indexOfFrom(str, "(", 0) + 1;
            if (indexOfFrom >= 0) {
                str = StringUtil.mid(str, indexOfFrom, (str.length() - indexOfFrom) - 1);
            }
            try {
                JSONObject jSONObject4 = new JSONObject(str2);
                JSONObject jSONObject5 = new JSONObject(str);
                // If content yields no pieces, productFeatures is split instead.
                String[] splitKeep = StringUtil.splitKeep(jSONObject5.getString("content"), "");
                if (splitKeep.length == 0) {
                    splitKeep = StringUtil.splitKeep(jSONObject5.getString("productFeatures"), "");
                }
                JSONArray jSONArray = new JSONArray();
                // Each piece is split at "<img", and the src attribute value of each tag is made
                // absolute and collected; pieces without a src are skipped.
                for (int i3 = 0; i3 < splitKeep.length; i3++) {
                    for (String substringBetween : StringUtil.splitKeep(splitKeep[i3], "<img")) {
                        String substringBetween2 = StringUtil.substringBetween(substringBetween, "src=\"", "\"");
                        if (substringBetween2.length() > 0) {
                            jSONArray.put(UrlUtils.absolutizeUrl(substringBetween2));
                        }
                    }
                }
                // good_detail_images is added only when at least one image was found, so the
                // server's own list stays in place otherwise.
                if (jSONArray.length() > 0) {
                    jSONObject4.put("good_detail_images", jSONArray);
                }
                // The chain continues into the server detail request (id 2) with the enriched
                // context.
                loadCouponDetail(itemId, couponUrl, jSONObject4.toString());
            } catch (JSONException e7) {
                e7.printStackTrace();
                loadCouponDetail(itemId, couponUrl, str2);
            }
        }
        // The product page from loadItemInfo is handled here: the item JSON is found, the
        // description page is requested as id 5, and the page HTML goes along as context.
        if (i == 4) {
            String substringBetween3 = StringUtil.substringBetween(str, "window._itemOnly", ");");
            StringBuilder sb3 = new StringBuilder();
            sb3.append(substringBetween3);
            sb3.append(");");
            // The marker text is re-terminated with ");" so the text between the "(" and the
            // closing ");" can be cut out even at the end of the page.
            String unescapeHex2 = StringUtil.unescapeHex(StringUtil.substringBetween(sb3.toString(), "(", ");"));
            // An empty item script falls back to the item info script, with the same space and
            // trailing-comma cleanup as in id 441.
            if (unescapeHex2.length() == 0) {
                String substringBetween4 = StringUtil.substringBetween(str, "window._itemInfo", ");");
                StringBuilder sb4 = new StringBuilder();
                sb4.append(substringBetween4);
                sb4.append(");");
                String unescapeHex3 = StringUtil.unescapeHex(StringUtil.substringBetween(sb4.toString(), "(", ");"));
                new JSONObject();
                try {
                    JSONObject jSONObject6 = new JSONObject(StringUtil.replaceAllSafe(StringUtil.replaceAllSafe(unescapeHex3, " ", ""), "\",}", "\"}"));
                    String string3 = jSONObject6.getJSONObject("item").getString("description");
                    String string4 = jSONObject6.getJSONObject("item").getString("");
                    String[] headerKeys2 = {"Content-Type", "token"};
                    String[] headerValues2 = {"application/x-www-form-urlencoded", UserSession.getToken()};
                    StringBuilder sb5 = new StringBuilder();
                    sb5.append("");
                    sb5.append(string4);
                    sb5.append("_");
                    sb5.append(string3);
                    sb5.append("_normal.html");
                    // The full product page HTML is the context here, so id 5 can read the item
                    // data again.
                    sendRequest(5, sb5.toString(), null, headerKeys2, headerValues2, "utf-8", 10000, "GET", true, str);
                } catch (JSONException e8) {
                    e8.printStackTrace();
                    if (!silent) {
                        DensityUtil.showToast("\u5546\u54c1\u4e0d\u5b58\u5728\u6216\u5df2\u4e0b\u67b6");
                    }
                    callback.onDataObject(new JSONObject());
                }
            } else {
                new JSONObject();
                try {
                    JSONObject jSONObject7 = new JSONObject(unescapeHex2);
                    String string5 = jSONObject7.getJSONObject("item").getString("description");
                    String string6 = jSONObject7.getJSONObject("item").getString("");
                    String[] headerKeys3 = {"Content-Type", "token"};
                    String[] headerValues3 = {"application/x-www-form-urlencoded", UserSession.getToken()};
                    StringBuilder sb6 = new StringBuilder();
                    sb6.append("");
                    sb6.append(string6);
                    sb6.append("_");
                    sb6.append(string5);
                    sb6.append("_normal.html");
                    sendRequest(5, sb6.toString(), null, headerKeys3, headerValues3, "utf-8", 10000, "GET", true, str);
                } catch (JSONException e9) {
                    e9.printStackTrace();
                    if (!silent) {
                        DensityUtil.showToast("\u5546\u54c1\u4e0d\u5b58\u5728\u6216\u5df2\u4e0b\u67b6");
                    }
                    callback.onDataObject(new JSONObject());
                }
            }
        }
        // Builds a complete detail object locally from the description response and the product
        // page HTML, shaped like the server's id 2 reply so callers see one format.
        if (i == 5) {
            // This strips the callback wrapper in the same way as id 51.
            int indexOfFrom2 = StringUtil.indexOfFrom(str, "(", 0) + 1;
            if (indexOfFrom2 >= 0) {
                str = StringUtil.mid(str, indexOfFrom2, (str.length() - indexOfFrom2) - 1);
            }
            JSONObject jSONObject8 = new JSONObject();
            // Both page scripts are extracted up front; item info gets the space and
            // trailing-comma cleanup, which also removes spaces inside its string values.
            String unescapeHex4 = StringUtil.unescapeHex(StringUtil.substringBetween(str2, "window._itemOnly =  (", ");"));
            String substringBetween5 = StringUtil.substringBetween(str2, "window._itemInfo", ");");
            StringBuilder sb7 = new StringBuilder();
            sb7.append(substringBetween5);
            sb7.append(");");
            String replaceAllSafe = StringUtil.replaceAllSafe(StringUtil.replaceAllSafe(StringUtil.unescapeHex(StringUtil.substringBetween(sb7.toString(), "(", ");")), " ", ""), "\",}", "\"}");
            try {
                JSONObject jSONObject9 = new JSONObject();
                JSONObject jSONObject10 = new JSONObject();
                // A synthetic info block and code 200 make this object look like a successful
                // server reply.
                jSONObject9.put("", true);
                jSONObject9.put("message", "");
                jSONObject8.put("info", jSONObject9);
                jSONObject8.put("code", 200);
                JSONObject jSONObject11 = new JSONObject(str);
                JSONObject jSONObject12;
                JSONObject jSONObject13 = new JSONObject();
                // A missing or bad item script leaves an empty object here, so the has check below
                // switches to item info.
                try {
                    jSONObject13 = new JSONObject(unescapeHex4);
                } catch (Exception e10) {
                    e10.printStackTrace();
                }
                JSONObject jSONObject14 = new JSONObject(replaceAllSafe);
                if (jSONObject13.has("item")) {
                    jSONObject12 = jSONObject13.getJSONObject("item");
                } else {
                    jSONObject12 = jSONObject14.getJSONObject("item");
                }
                jSONObject10.put("", jSONObject12.getString(""));
                jSONObject10.put("good_id", jSONObject12.getString(""));
                jSONObject10.put("good_title", jSONObject12.getString(""));
                // The short title comes from pName, and the main image is the first entry of the
                // item's image array.
                jSONObject10.put("good_short_title", jSONObject12.getString("pName"));
                JSONArray jSONArray2 = jSONObject12.getJSONArray("image");
                StringBuilder sb8 = new StringBuilder();
                sb8.append("https://item.m.jd.com/product/");
                sb8.append(jSONObject12.getString(""));
                sb8.append(".html");
                jSONObject10.put("good_url", sb8.toString());
                jSONObject10.put("good_main_image", UrlUtils.absolutizeUrl(jSONArray2.getString(0)));
                try {
                    // Prices try the flash sale block first, then the price block, then the stock
                    // block; if the last step throws, the outer catch delivers an empty object.
                    jSONObject10.put("good_price", jSONObject14.getJSONObject("promomiao").getString("jdPrice"));
                    jSONObject10.put("good_price_last_coupon", jSONObject14.getJSONObject("promomiao").getString("miaoShaPrice"));
                } catch (Exception e11) {
                    e11.printStackTrace();
                    try {
                        jSONObject10.put("good_price", jSONObject14.getJSONObject("price").getString(""));
                        jSONObject10.put("good_price_last_coupon", jSONObject14.getJSONObject("price").getString(""));
                    } catch (Exception e12) {
                        e12.printStackTrace();
                        jSONObject10.put("good_price", jSONObject14.getJSONObject("stock").getJSONObject("jdPrice").getString(""));
                        jSONObject10.put("good_price_last_coupon", jSONObject14.getJSONObject("stock").getJSONObject("jdPrice").getString(""));
                    }
                }
                JSONArray jSONArray3 = new JSONArray();
                // Every item image becomes absolute and is stored as the small image list.
                for (int i4 = 0; i4 < jSONArray2.length(); i4++) {
                    jSONArray3.put(UrlUtils.absolutizeUrl(jSONArray2.getString(i4)));
                }
                jSONObject10.put("good_small_images", jSONArray3);
                // Description images are collected with the same img src scan as id 51, but here
                // the list is stored even when empty.
                String[] splitKeep2 = StringUtil.splitKeep(jSONObject11.getString("content"), "");
                JSONArray jSONArray4 = new JSONArray();
                for (int i5 = 0; i5 < splitKeep2.length; i5++) {
                    for (String substringBetween6 : StringUtil.splitKeep(splitKeep2[i5], "<img")) {
                        String substringBetween7 = StringUtil.substringBetween(substringBetween6, "src=\"", "\"");
                        if (substringBetween7.length() > 0) {
                            jSONArray4.put(UrlUtils.absolutizeUrl(substringBetween7));
                        }
                    }
                }
                jSONObject10.put("good_detail_images", jSONArray4);
                String str4 = "";
                try {
                    // A missing AdvertCount leaves the description empty, since the catch only
                    // logs.
                    str4 = jSONObject11.getJSONObject("AdvertCount").getString("");
                    String str5 = "";
                    str4 = StringUtil.replaceAllSafe(str4, StringUtil.substringBetween(str4, str5, str5), ">");
                } catch (JSONException e13) {
                    e13.printStackTrace();
                }
                jSONObject10.put("good_desc", str4);
                // The coupon price is fixed at 0, and brandName fills both good_type and
                // category_name.
                jSONObject10.put("coupon_price", 0);
                jSONObject10.put("good_type", jSONObject12.getString("brandName"));
                jSONObject10.put("category_name", jSONObject12.getString("brandName"));
                try {
                    jSONObject10.put("category_id", jSONObject12.getJSONArray("category").getString(0));
                } catch (JSONException e14) {
                    e14.printStackTrace();
                }
                jSONObject10.put("category_id", jSONObject12.getString(""));
                // buy_url is added only while a session is valid.
                if (UserSession.hasValidSession()) {
                    StringBuilder sb9 = new StringBuilder();
                    sb9.append("https://item.m.jd.com/product/");
                    sb9.append(jSONObject12.getString(""));
                    sb9.append(".html");
                    jSONObject10.put("buy_url", sb9.toString());
                }
                jSONObject8.put("data", jSONObject10);
                callback.onDataObject(jSONObject8);
            } catch (JSONException e15) {
                e15.printStackTrace();
                if (!silent) {
                    DensityUtil.showToast("\u5546\u54c1\u4e0d\u5b58\u5728\u6216\u5df2\u4e0b\u67b6");
                }
                callback.onDataObject(new JSONObject());
            }
        }
        // The page from loadItemDesc is handled here: category name and description are scraped,
        // then the server detail request (id 2) goes out with them as context.
        if (i == 3) {
            // Unlike ids 4 and 5, this uses a single marker that includes " = (" and applies no
            // comma cleanup.
            String unescapeHex5 = StringUtil.unescapeHex(StringUtil.substringBetween(str, "window._itemInfo = (", ");"));
            JSONObject jSONObject15 = new JSONObject();
            try {
                JSONObject jSONObject16 = new JSONObject(unescapeHex5);
                // The category name is the raw text after the vender key, so "vender":"Acme" gives
                // Acme.
                jSONObject15.put("category_name", StringUtil.substringBetween(unescapeHex5, "vender\":\"", "\""));
                // A scrape failure only logs, so the detail request below still goes out with
                // whatever fields were collected.
                String string7 = jSONObject16.getJSONObject("AdvertCount").getString("");
                String replaceAllSafe2 = StringUtil.replaceAllSafe(string7, StringUtil.substringBetween(string7, "", ""), ">");
                if (replaceAllSafe2.length() > 0) {
                    jSONObject15.put("good_desc", replaceAllSafe2);
                }
            } catch (JSONException e16) {
                e16.printStackTrace();
            }
            try {
                // item_id and url are read back from the context JSON that loadItemDesc built.
                JSONObject jSONObject17 = new JSONObject(str2);
                String[] headerKeys4 = {"token"};
                String[] headerValues4 = {UserSession.getToken()};
                String string8 = jSONObject17.getString("url");
                String string9 = jSONObject17.getString("item_id");
                // Here an empty coupon URL is replaced by the plain item page URL, the opposite of
                // the normalization the loaders apply.
                if (string8.length() == 0) {
                    StringBuilder sb10 = new StringBuilder();
                    sb10.append("http://item.jd.com/");
                    sb10.append(string9);
                    sb10.append(".html");
                    string8 = sb10.toString();
                }
                StringBuilder sb11 = new StringBuilder();
                sb11.append(goodDetailUrl);
                sb11.append("?good_id=");
                sb11.append(string9);
                sb11.append("&coupon_url=");
                sb11.append(UrlUtil.urlEncode(string8, "utf-8"));
                sb11.append("&timestamp=");
                sb11.append(DateUtil.getTimestamp(2));
                String str6 = sb11.toString();
                // Fields scraped here become the context that case 2 merges into the server's
                // reply.
                sendRequest(2, new StringBuilder(String.valueOf(str6)).append(UrlUtils.signQuery(str6)).toString(), null, headerKeys4, headerValues4, "utf-8", 10000, "GET", true, jSONObject15.toString());
            } catch (JSONException e17) {
                e17.printStackTrace();
            }
        }
    }

    /**
     * Maps a delivered detail object into a flat product record; str is stored as url and is added
     * to the share text.
     */
    public static JSONObject toProductJson(JSONObject jSONObject, String str) {
        try {
            JSONObject jSONObject2 = jSONObject.getJSONObject("data");
            JSONObject jSONObject3 = new JSONObject();
            // -1 is the marker for no brokerage, used when the field is missing, not numeric, or
            // not positive.
            double d2 = -1.0;
            jSONObject3.put("types", 4);
            // optString yields the text "null" for a JSON null in some org.json versions, so that
            // text is mapped to an empty string.
            String optString = jSONObject2.optString("good_desc");
            if (optString.equals("null")) {
                optString = "";
            }
            jSONObject3.put("wenan", optString);
            jSONObject3.put("jingdong", true);

            jSONObject3.put("", jSONObject2.optString("good_main_image"));
            jSONObject3.put("good_price", jSONObject2.optDouble("good_price"));
            jSONObject3.put("coupon_price", jSONObject2.optDouble("coupon_price"));
            jSONObject3.put("activity_id", "");
            jSONObject3.put("item_id", jSONObject2.optString("good_id"));
            jSONObject3.put("good_title", jSONObject2.optString("good_short_title"));
            jSONObject3.put("buy_brokerage", jSONObject2.optString("buy_brokerage"));
            // Examples: buy_brokerage 3.5 stores 3.5; 0 or a non-numeric value stores -1.0; a
            // missing field stores the integer -1.
            if (jSONObject2.has("buy_brokerage")) {
                double optDouble = jSONObject2.optDouble("buy_brokerage");
                if (!Double.isNaN(optDouble)) {
                    d2 = optDouble;
                }
                if (d2 <= 0.0d) {
                    d2 = -1.0d;
                }
                jSONObject3.put("", d2);
            } else {
                jSONObject3.put("", -1);
            }
            // The image list always starts with the main image, followed by any small images, in
            // order.
            JSONArray optJSONArray = jSONObject.getJSONObject("data").optJSONArray("good_small_images");
            if (optJSONArray == null) {
                optJSONArray = new JSONArray();
            }
            JSONArray jSONArray = new JSONArray();
            jSONArray.put(jSONObject2.optString("good_main_image"));
            for (int i = 0; i < optJSONArray.length(); i++) {
                jSONArray.put(optJSONArray.getString(i));
            }
            jSONObject3.put("", jSONObject2.opt(""));
            jSONObject3.put("images", jSONArray);
            // end_Price is the price after coupon; a missing value becomes NaN through optDouble.
            jSONObject3.put("end_Price", jSONObject2.optDouble("good_price_last_coupon"));
            jSONObject3.put("", jSONObject2.optInt("good_isself"));
            jSONObject3.put("", "");
            jSONObject3.put("seller_id", "");
            jSONObject3.put("url", str);
            jSONObject3.put("", jSONObject2.optDouble("coupon_price"));
            // The share text joins the short title, both prices and str, then a fixed line.
            StringBuilder sb = new StringBuilder();
            sb.append(jSONObject2.optString("good_short_title"));
            sb.append("");
            sb.append(jSONObject2.optDouble("good_price"));
            sb.append("");
            sb.append(jSONObject2.optDouble("good_price_last_coupon"));
            sb.append("");
            sb.append(str);
            sb.append("\n\u6253\u5f00\u9886\u53d6\u4f18\u60e0\u5238");
            jSONObject3.put("", sb.toString());
            return jSONObject3;
        } catch (JSONException e2) {
            e2.printStackTrace();
            // Returns an empty object when data is missing, so callers can check for emptiness.
            return new JSONObject();
        }
    }

    /**
     * Affects only toasts raised by later responses, since it is read when each response is
     * handled.
     */
    public void setSilent(boolean z) {
        silent = z;
    }

    /**
     * Starts the id 3 chain: the product page is scraped for category and description, then the
     * server detail request follows.
     */
    public void loadItemDesc(String str, String str2) {
        itemId = str;
        couponUrl = str2;
        // Coupon URL normalization matches loadGoodDetail.
        if (couponUrl == null) {
            couponUrl = "";
        }
        if (couponUrl.equals(new StringBuilder("http://item.jd.com/").append(str).append(".html").toString())) {
            couponUrl = "";
        }
        JSONObject jSONObject = new JSONObject();
        try {
            jSONObject.put("item_id", str);
            jSONObject.put("url", couponUrl);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String[] headerKeys = {"Content-Type", "token"};
        String[] headerValues = {"application/x-www-form-urlencoded", UserSession.getToken()};
        sendRequest(3, new StringBuilder("https://item.m.jd.com/product/").append(str).append(".html").toString(), null, headerKeys, headerValues, "utf-8", 10000, "GET", true, jSONObject.toString());
    }

    /**
     * Starts the id 4 chain, which builds the whole detail locally from scraped pages; case 2 also
     * calls it as a retry.
     */
    public void loadItemInfo(String str, String str2) {
        itemId = str;
        couponUrl = str2;
        if (couponUrl == null) {
            couponUrl = "";
        }
        if (couponUrl.equals(new StringBuilder("http://item.jd.com/").append(str).append(".html").toString())) {
            couponUrl = "";
        }
        JSONObject jSONObject = new JSONObject();
        try {
            jSONObject.put("item_id", str);
            jSONObject.put("url", str2);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String[] headerKeys = {"Content-Type", "token"};
        String[] headerValues = {"application/x-www-form-urlencoded", UserSession.getToken()};
        // The context JSON carries the raw str2, while couponUrl holds the normalized value that
        // later retries reuse.
        sendRequest(4, new StringBuilder("https://item.m.jd.com/product/").append(str).append(".html").toString(), null, headerKeys, headerValues, "utf-8", 10000, "GET", true, jSONObject.toString());
    }
}
