/*
 * Sends clipboard text to a clip endpoint and delivers one JSON string per request to
 * ClipCallback.onClipResult. The constructor does the whole submission. Text from which a SKU id
 * can be parsed goes out as request 3, tagged with the raw text; other text goes out as request 2.
 * Code 2 replies with code 121 and a long enough item id are resolved through GoodDetailRequest2
 * and DetailClipCallback. Code 3 replies may be resolved through ItemDetailFetcher and
 * ItemClipCallback. Those helpers read callback, activity, clipText and dataJson directly from
 * this object.
 */
package com.lormemex.zsq.net.account;

import com.lormemex.dftb.link.LinkResolver;
import com.lormemex.productdetail.okActivity;
import com.lormemex.zsq.net.HttpRequest;
import com.lormemex.zsq.net.TextResultListener;
import com.lormemex.zsq.net.UrlUtils;
import com.lormemex.zsqdlb.util.UrlUtil;

import java.io.UnsupportedEncodingException;

import org.json.JSONException;
import org.json.JSONObject;

public class GoodClipRequest implements TextResultListener {
    String clipUrl = "";
    ClipCallback callback;
    String clipText;
    /**
     * This is null when the two-argument constructor is used; it is passed through untouched to
     * every onClipResult.
     */
    okActivity activity;
    /**
     * The fallback payload that DetailClipCallback returns when the detail lookup fails.
     */
    String dataJson = "";

    public GoodClipRequest(String clipText2, ClipCallback callback2) {
        submitClip(null, clipText2, callback2);
    }

    public GoodClipRequest(okActivity activity2, String clipText2, ClipCallback callback2) {
        submitClip(activity2, clipText2, callback2);
    }

    /**
     * initEndpoint must run before startRequest, because clipUrl is the target. callback and
     * clipText are set before sending, so replies can use them.
     */
    private void submitClip(okActivity activity2, String clipText2, ClipCallback callback2) {
        initEndpoint();
        activity = activity2;
        String[] k = {"token"};
        String[] v = {UserSession.getToken()};
        callback = callback2;
        clipText = clipText2;
        // The body is the URL-encoded text after the literal prefix. The token goes in a request
        // header.
        String clip = "" + UrlUtil.urlEncode(clipText2, "UTF-8");
        // The raw text is used as the tag, so the code 3 reply can hand it to sendContent.
        if (LinkResolver.parseSkuId(clipText2).length() > 0) {
            try {
                startRequest(3, clipUrl, clip.getBytes("utf-8"), k, v, "utf-8", 10000, "POST", true, clipText2);
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
                // UTF-8 is a charset every Java platform must support, so this fallback to the
                // default charset is not expected to run.
                startRequest(3, clipUrl, clip.getBytes(), k, v, "utf-8", 10000, "POST", true, clipText2);
            }
        } else {
            try {
                startRequestUntagged(2, clipUrl, clip.getBytes("utf-8"), k, v, "utf-8", 10000, "POST", true);
            } catch (UnsupportedEncodingException e2) {
                e2.printStackTrace();
                startRequestUntagged(2, clipUrl, clip.getBytes(), k, v, "utf-8", 10000, "POST", true);
            }
        }
    }

    public void startRequest(int what, String url, byte[] o, String[] k, String[] v, String e, int timeout, String type, boolean isHttps, String tag) {
        new HttpRequest(what, url, o, k, v, e, timeout, this, type, isHttps, tag);
    }

    public void startRequestUntagged(int what, String url, byte[] o, String[] k, String[] v, String e, int timeout, String type, boolean isHttps) {
        new HttpRequest(what, url, o, k, v, e, timeout, this, type, isHttps);
    }

    @Override
    public void onTextLoaded(String text, String tag, int what) {
        if (what == 2) {
            try {
                JSONObject obj = new JSONObject(text);
                // Code 121: load the item's detail and build the result from it
                if (obj.optInt("code") == 121) {
                    try {
                        String itemid = obj.getJSONObject("").getString("item_id");
                        // Item ids of four characters or fewer, and any lookup error, fall through
                        // to the plain result below.
                        if (itemid.length() > 4) {
                            GoodDetailRequest2 request = new GoodDetailRequest2(new DetailClipCallback(this));
                            request.setSilent(true);
                            try {
                                // Saved before loadDesc so the fallback exists. If the reply has
                                // no data object, the whole reply is used.
                                dataJson = obj.getJSONObject("data").toString();
                            } catch (Exception e2) {
                                e2.printStackTrace();
                                dataJson = obj.toString();
                            }
                            request.loadDesc(itemid);
                            // Returning here leaves the single onClipResult call to
                            // DetailClipCallback.
                            return;
                        }
                    } catch (Exception bce) {
                        bce.printStackTrace();
                    }
                }
                callback.onClipResult(activity, clipText, obj.getJSONObject("data").toString());
            } catch (JSONException e3) {
                e3.printStackTrace();
                // A reply that is not JSON, or has no data object, still calls back, with an empty
                // string.
                callback.onClipResult(activity, clipText, "");
            }
        }
        if (what == 3) {
            try {
                JSONObject obj2 = new JSONObject(text);
                // When the info message contains the checked literal, the item is fetched by SKU
                // using the original text from the tag; otherwise the data object is returned.
                if (obj2.getJSONObject("info").optString("message").contains("")) {
                    sendContent(tag);
                } else {
                    callback.onClipResult(activity, clipText, obj2.getJSONObject("data").toString());
                }
            } catch (JSONException e4) {
                e4.printStackTrace();
                callback.onClipResult(activity, clipText, "");
            }
        }
    }

    /**
     * Parses the SKU again from the text and loads its detail; ItemClipCallback produces the
     * result.
     */
    public void sendContent(String content) {
        String str = "content=" + UrlUtil.urlEncode(content, "UTF-8");
        String skuid = LinkResolver.parseSkuId(content);
        new ItemDetailFetcher(new ItemClipCallback(this)).loadGoodDetail(skuid, "");
    }

    @Override
    public void onBytesLoaded(byte[] bytes, String content, int myType) {
    }

    /**
     * Receives the activity (possibly null), the original text, and the good JSON, or an empty
     * string on failure.
     */
    public interface ClipCallback {
        void onClipResult(okActivity okAppCompatActivity, String str, String str2);
    }

    public void initEndpoint() {
        clipUrl = UrlUtils.decryptString("") + "/v1/app/good/newClip";
    }
}
