/*
 * Resolves a short link for a key, content and secret by running a chain of GET requests, in which
 * each response's step number chooses the next hop. The constructor starts by fetching a server
 * base from getOneUrl. Each attempt then builds the same payload: server base, Base64 of the key
 * and of the cleaned content, the secret, the raw cleaned content, and a closing ")". That payload
 * is URL-encoded and sent to another endpoint. A response that looks like a link ends the chain
 * through onUrlResolved. Otherwise the chain moves to signedUrl (6), checkUrl (7), a fresh server
 * base (99), fallbackUrl (1) and finally shortenUrl (3).
 */
package com.lormemex.zsq.net.account;

import com.lormemex.zsq.net.HttpRequest;
import com.lormemex.zsq.net.TextResultListener;
import com.lormemex.zsq.net.UrlUtils;
import com.lormemex.zsqdlb.util.DateUtil;
import com.lormemex.zsqdlb.util.HashCodec;
import com.lormemex.zsqdlb.util.StringUtil;
import com.lormemex.zsqdlb.util.UrlUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class ShortUrlFetcher implements TextResultListener {

    /**
     * Stored once and reused to rebuild the payload at every step that needs it.
     */
    String key, content, secret;
    String resolvedUrl;
    String shortUrl = "";
    /**
     * Set at step 2 and again at step 99, and read whenever the payload is built, so a later
     * attempt uses the most recent base.
     */
    String serverUrl = "";
    String unusedBaseUrl = "";
    /**
     * Used as the server base when the getOne response lacks data.url or fails to parse.
     */
    String defaultUrl = "";
    String fallbackUrl = "";
    String getOneUrl = "";
    String shortenUrl = "";
    String unusedUrl = "";
    String getOneTypeUrl = "";
    String signedUrl = "";
    String checkUrl = "";
    UrlCallback callback;

    public ShortUrlFetcher(String key, String content, String secret, UrlCallback callback) {
        initUrls();
        this.key = key;
        this.content = content;
        this.secret = secret;
        this.callback = callback;
        // The URL gets "?&timestamp" appended and is then signed, as the other getOne requests
        // are.
        String url = getOneUrl + "?&timestamp="+ DateUtil.getTimestamp(2);
        request(2,url+ UrlUtils.signQuery(url),null,new String[]{},new String[]{},"utf-8",5000,"GET",true);

    }


    /**
     * Unlike the other loaders, this overload passes no extra argument to HttpRequest.
     */
    public void request(int mode, String url, byte[] body, String[] keys, String[] values, String charset, int timeout, String method, boolean usePool) {
        new HttpRequest(mode, url, body, keys, values, charset, timeout, this, method, usePool);
    }

    @Override
    public void onTextLoaded(String response, String url, int step) {
        String url2;
        if(step==1){
            try {
                // Takes the slice passed to mid, starting just after the first '[' with length
                // response.length()-startIndex-1, which is one character short of the end, and
                // parses that slice as a JSON object.
                int startIndex = StringUtil.indexOfFrom(response,"[",0)+1;
                String sub = StringUtil.mid(response,startIndex,response.length()-startIndex-1);
                JSONObject json2 = new JSONObject(sub);
                resolvedUrl = json2.getString("url_short");
            } catch (JSONException e) {
                e.printStackTrace();
                resolvedUrl = "";
            }
            // An empty url_short, or any parse failure, which also sets it to "", moves on to
            // shortenUrl as the last attempt.
            if (resolvedUrl.length() == 0) {
                String cleanContent = stripSpecialChars(content);
                url2 = serverUrl + "" + HashCodec.encodeBase64(key.getBytes()) + ""
                        + HashCodec.encodeBase64(cleanContent.getBytes()) + "" + secret + "" + cleanContent + ")";
                // The payload is URL-encoded whole and appended to the endpoint; mode 3 sends the
                // answer to the step 3 branch.
                request(3, shortenUrl+ UrlUtil.urlEncode(url2,"utf-8"),null,new String[]{},new String[]{},"utf-8",10000,"GET",true);

            } else {
                callback.onUrlResolved(resolvedUrl);
            }
        }



        if(step==2){
            try {
                JSONObject json2 = new JSONObject(response);
                // optString falls back to defaultUrl when data has no url key; a missing data
                // object throws and the catch does the same.
                serverUrl = json2.getJSONObject("data").optString("url", defaultUrl);
            } catch (JSONException e) {
                e.printStackTrace();
                serverUrl = defaultUrl;
            }
            String cleanContent = stripSpecialChars(content);
            url2 = serverUrl + "" + HashCodec.encodeBase64(key.getBytes()) + "" + HashCodec.encodeBase64(cleanContent.getBytes()) + "" + secret + "" + cleanContent + ")";
            // Mode 6 sends the signedUrl answer to the step 6 check below.
            request(6, signedUrl+UrlUtil.urlEncode(url2,"utf-8"),null,new String[]{},new String[]{},"utf-8",10000,"GET",true);
        }

        // This branch and step 5 handle modes that no request in this class sends.
        if(step==4){
            try {
                JSONObject json2 = new JSONObject(response);
                shortUrl = json2.getJSONObject("data").getString("shortUrl");
                String url3 = getOneTypeUrl + "&timestamp="+ DateUtil.getTimestamp(2);
                request(5,url3+ UrlUtils.signQuery(url3),null,new String[]{},new String[]{},"utf-8",5000,"GET",true);
            } catch (JSONException e) {
                e.printStackTrace();
                // On failure the chain restarts from a fresh server base through step 99.
                String urlx = getOneUrl + "?&timestamp="+ DateUtil.getTimestamp(2);
                request(99,urlx+ UrlUtils.signQuery(urlx),null,new String[]{},new String[]{},"utf-8",5000,"GET",true);
            }
        }
        if(step==5){
            try {
                JSONObject json2 = new JSONObject(response);
                resolvedUrl = json2.getJSONObject("data").getString("url");
                // The call substitutes using shortUrl saved at step 4, then reports the result.
                resolvedUrl = StringUtil.replaceAllSafe(resolvedUrl,"",shortUrl+".");
                //转链成功，赋值给resolvedUrl,并调用callback.onUrlResolved(resolvedUrl)返回
                callback.onUrlResolved(resolvedUrl);
            } catch (JSONException e) {
                e.printStackTrace();
                String urlx = getOneUrl + "?&timestamp="+ DateUtil.getTimestamp(2);
                request(99,urlx+ UrlUtils.signQuery(urlx),null,new String[]{},new String[]{},"utf-8",5000,"GET",true);

            }
        }
        // Mirrors step 2, except that the payload goes to fallbackUrl and the answer comes back as
        // step 1.
        if(step==99){
            try {
                JSONObject json2 = new JSONObject(response);
                serverUrl = json2.getJSONObject("data").optString("url", defaultUrl);
            } catch (JSONException e) {
                e.printStackTrace();
                serverUrl = defaultUrl;
            }
            String cleanContent = stripSpecialChars(content);
            url2 = serverUrl + "" + HashCodec.encodeBase64(key.getBytes()) + ""
                    + HashCodec.encodeBase64(cleanContent.getBytes()) + "" + secret + "" + cleanContent + ")";
            request(1,fallbackUrl+UrlUtil.urlEncode(url2,"utf-8"),null,new String[]{},new String[]{},"utf-8",5000,"GET",true);

        }
        // The raw shortenUrl response body is reported as is, without any check.
        if (step == 3) {
            resolvedUrl = response;
            callback.onUrlResolved(resolvedUrl);
        }


        if (step == 6) {
            // Only a body starting with "http" counts as a link; anything else leads to checkUrl.
            if (!response.startsWith("http")) {
                String cleanContent = stripSpecialChars(content);
                url2 = serverUrl + "" + HashCodec.encodeBase64(key.getBytes()) + "" + HashCodec.encodeBase64(cleanContent.getBytes()) + "" + secret + "" + cleanContent + ")";
                request(7, checkUrl + UrlUtil.urlEncode(url2,"utf-8"),null,new String[]{},new String[]{},"utf-8",10000,"GET",true);
            } else {
                resolvedUrl = response;
                callback.onUrlResolved(resolvedUrl);
            }
        }


        if (step == 7) {
            // Only a response containing this short-link host is accepted; any other answer
            // restarts the chain through step 99.
            if (response.contains("//url.cn/")) {
                resolvedUrl = response;
                callback.onUrlResolved(resolvedUrl);
            } else {
                String urlx = getOneUrl + "?&timestamp="+ DateUtil.getTimestamp(2);
                request(99, urlx+ UrlUtils.signQuery(urlx),null,new String[]{},new String[]{},"utf-8",5000,"GET",true);
            }
        }
    }

    @Override
    public void onBytesLoaded(byte[] b, String url, int step) {

    }

    /**
     * Each endpoint is decoded once here, before the constructor stores its arguments and sends
     * the first request.
     */
    public void initUrls() {
        unusedBaseUrl = UrlUtils.decryptString("");
        defaultUrl = UrlUtils.decryptString("");
        fallbackUrl = UrlUtils.decryptString("");
        getOneUrl = UrlUtils.decryptString("") + "/v1/app/MiddleUrl/getOne";
        shortenUrl = UrlUtils.decryptString("");
        unusedUrl = UrlUtils.decryptString("");
        getOneTypeUrl = UrlUtils.decryptString("") + "/v1/app/MiddleUrl/getOne?type=2";
        signedUrl = UrlUtils.decryptString("");
        checkUrl = UrlUtils.decryptString("");
    }

    /**
     * Removes each listed string from the text; the cleaned text feeds both the Base64 copy and
     * the raw copy in the payload.
     */
    public String stripSpecialChars(String text) {
        String[] chars = new String[]{"", "$", "(", ")", "", "", ""};
        for (int i = 0; i < chars.length; i++) {
            text = StringUtil.replaceAllSafe(text, chars[i], "");
        }

        return text;
    }

    public interface UrlCallback {
        public void onUrlResolved(String url);
    }
}
