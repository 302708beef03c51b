/*
 * Fetches product reviews and stock details over HTTP and hands the parsed results to a
 * CommentCallback. Each load method builds a URL from skuId (review URLs also take the current
 * scoreParam) and calls request with an id of 1, 2 or 3. onTextLoaded later dispatches on that id,
 * cuts the callback wrapper from the reply, parses it with org.json and invokes the matching
 * callback method. Review replies that fail to parse still call back with an empty array, while a
 * stock reply that fails to parse produces no callback.
 */
package com.lormemex.zsq.Jingdong;

import com.lormemex.zsq.net.HttpRequest;
import com.lormemex.zsq.net.TextResultListener;
import com.lormemex.zsq.net.UrlUtils;
import com.lormemex.zsq.net.account.UserSession;
import com.lormemex.zsqdlb.util.StringUtil;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CommentLoader implements TextResultListener {
    CommentCallback callback;
    String skuId;

    /**
     * Receives parsed results: onFirstComments comes from request 1, onComments from request 2 and
     * onStock from request 3.
     */
    public interface CommentCallback {
        void onFirstComments(JSONObject metaResult, JSONArray comments);
        void onComments(JSONArray comments);
        void onStock(String dcashDesc, String promiseResult); // 3）库存（可空）
    }

    public CommentLoader(CommentCallback callback, String skuId) {
        this.callback = callback;
        this.skuId = skuId;
    }
    /**
     * Appended verbatim to review URLs, so a replacement must start with '&'. It is read when each
     * URL is built, so set it before calling a load method.
     */
    String scoreParam = "&score=0";

    public void setScoreParam(String scoreParam) {
        this.scoreParam = scoreParam;
    }

    public void loadFirstComments() {
        String[] headerKeys = new String[]{"user-agent", "token", "referer"};
        String[] headerValues = new String[]{"Mozilla/5.0 (Linux; Android 6.0; Nexus 5 Build/MRA58N) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/63.0.3239.132 Mobile Safari/537.36", UserSession.getToken(), "https://item.m.jd.com/ware/view.action?wxAppName=Kepler&wareId=1322806"};
        // Unlike loadCommentPage, this URL gets no signQuery suffix, and it sends browser-style
        // user-agent and referer headers instead of Content-Type.
        String url = UrlUtils.decryptString("") + "?callback=&sorttype=5&pagesize=10&sceneval=2"+scoreParam+"&sku=" + skuId + "&page=1&t=27689261086760664";
        request(1, url, null, headerKeys, headerValues, "utf-8", 10000, "GET",true, "");
    }

    public void loadCommentPage(int page) {
        String[] headerKeys = new String[]{"Content-Type", "token"};
        String[] headerValues = new String[]{"application/x-www-form-urlencoded", UserSession.getToken()};
        String url = UrlUtils.decryptString("") + "?callback=&sorttype=5&pagesize=10&sceneval=2"+scoreParam+"&sku=" + skuId + "&page=" + page + "";
        // The signature is computed over the full query, including page, and then appended, so a
        // parameter added after this line would not be covered.
        String finalUrl = url+ UrlUtils.signQuery(url);
        request(2, finalUrl, null, headerKeys, headerValues, "utf-8", 10000, "GET",true, "");
    }

    public void loadStock() {
        String[] headerKeys = new String[]{"user-agent", "token", "referer"};
        String[] headerValues = new String[]{"Mozilla/5.0 (Linux; Android 6.0; Nexus 5 Build/MRA58N) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/63.0.3239.132 Mobile Safari/537.36", UserSession.getToken(), "https://item.m.jd.com/ware/view.action?wxAppName=Kepler&wareId=1322806"};
        String url = "https://item.m.jd.com/item/mview2?datatype=1&callback=&cgi_source=mitem&sku=" + skuId + "";
        request(3, url, null, headerKeys, headerValues, "utf-8", 10000, "GET",true, "");
    }

    @Override
    public void onTextLoaded(String text, String headers, int requestId) {
        if (requestId == 1) {
            try {
                // Keeps the text after the first '(' to remove the callback wrapper before
                // parsing; the same cut is repeated for requests 2 and 3.
                text = StringUtil.mid(text, StringUtil.indexOfFrom(text, "(", 0) + 1, text.length() - StringUtil.indexOfFrom(text, "(", 0) - 1 );
                // Tabs, line breaks, commas before '}' and commas after the two fixed client-label
                // strings are removed so the strict org.json parser accepts the reply.
                text = StringUtil.replaceAllSafe(text, "\t", "");
                text = StringUtil.replaceAllSafe(text, "\n", "");
                text = StringUtil.replaceAllSafe(text, "\r", "");
                text = StringUtil.replaceAllSafe(text, ",}", "}");
                text = StringUtil.replaceAllSafe(text, "\"来自京东iPhone客户端\",", "\"来自京东iPhone客户端\"");
                text = StringUtil.replaceAllSafe(text, "\"来自京东Android客户端\",", "\"来自京东Android客户端\"");
                JSONObject root = new JSONObject(text);

                JSONObject metaResult = root.getJSONObject("result");
                JSONArray comments = root.getJSONObject("result").getJSONArray("comments");
                callback.onFirstComments(metaResult, comments);
            } catch (JSONException e) {
                e.printStackTrace();
                // On a parse failure the callback still fires, with null metadata and an empty
                // list.
                callback.onFirstComments(null, new JSONArray());
            }
        }
        if (requestId == 2) {
            try {
                text = StringUtil.mid(text, StringUtil.indexOfFrom(text, "(", 0) + 1, text.length() - StringUtil.indexOfFrom(text, "(", 0) - 1 );
                JSONObject root = new JSONObject(text);
                JSONArray comments = root.getJSONObject("result").getJSONArray("comments");
                callback.onComments(comments);
            } catch (JSONException e) {
                e.printStackTrace();
                callback.onComments(new JSONArray());
            }
        }
        if (requestId == 3) {
            try {
                text = StringUtil.mid(text, StringUtil.indexOfFrom(text, "(", 0) + 1, text.length() - StringUtil.indexOfFrom(text, "(", 0) - 1 );
                // The value after "ad":" is located, searching from 3 characters past the key's
                // start, and when it is non-empty it is replaced with empty text before parsing.
                String needle="\"ad\":\"";
                String ad = StringUtil.substringBetweenFrom(text,needle, "\"",StringUtil.indexOfFrom(text,needle, 0)+3);
                if(ad.length()>0) {
                    text=StringUtil.replaceAllSafe(text,ad,"");
                }

                JSONObject root = new JSONObject(text);
                String dcashDesc = root.getJSONObject("stock").getString("dcashDesc");
                String stockStateName = root.getJSONObject("stock").getString("StockStateName");
                String stockName="";
                if(stockStateName.length() >0){
                    stockName= "<font color=\"#FF0000\"><a >"+stockStateName+",</a></font>";
                }
                String promiseResult="";
                try {
                    // promiseResult is taken only when pr.resultCode is 1. A missing stock.pr or
                    // field throws into the inner catch and leaves it empty.
                    if(root.getJSONObject("stock").getJSONObject("pr").getInt("resultCode")==1) {
                        promiseResult = root.getJSONObject("stock").getJSONObject("pr").getString("promiseResult");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Any promise text containing 100010 is reported as empty.
                if(promiseResult.equals("100010")==true||promiseResult.contains("100010")==true){
                    promiseResult="";
                }

                callback.onStock(dcashDesc, promiseResult);
            } catch (JSONException e) {
                // A stock reply that fails to parse ends here without calling onStock.
                e.printStackTrace();
            }
        }
    }
    /**
     * Passes everything but requestBody to a new HttpRequest with this loader as listener; what
     * comes back as requestId in onTextLoaded.
     */
    public void request(int what, String url, byte[] body, String[] headers, String[] headerValues, String contentType, int timeout, String method,boolean withSign, String requestBody){
        new HttpRequest(what, url, body, headers, headerValues, contentType, timeout, this,method,withSign);

    }
    @Override
    public void onBytesLoaded(byte[] data, String headers, int requestId) {

    }
}
