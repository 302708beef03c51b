/*
 * Sends one HTTP request per instance, directly from the constructor, and delivers the text result
 * to a TextResultListener. Each constructor copies its arguments into fields and asks UrlFilter
 * how long the URL may be cached. It then either starts a cache-read task on a new thread, which
 * falls back to the network when the cached body is short, or calls postRequest or getRequest. The
 * network call is skipped if a VPN interface or system proxy is detected. GetResponseCallback and
 * PostResponseCallback read these package-private fields, write the cache through CacheWriteTask,
 * and hand a Message to resultHandler, which reposts it to mainHandler.
 */
package com.lormemex.zsq.net;

import android.net.Proxy;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.widget.Toast;

import com.common.util.AppContext;
import com.lormemex.history.db.CacheStore;
import com.lormemex.zsq.net.account.UserSession;
import com.lormemex.zsq.update.AppConfig;
import com.lormemex.zsqdlb.util.HashCodec;
import com.lormemex.zsqdlb.util.StringUtil;

import java.net.NetworkInterface;
import java.util.Collections;
import java.util.Enumeration;

public class HttpRequest {

    /**
     * The no-argument Handler constructor binds this to the Looper of the thread that first
     * initialises the class, so all listener calls run on that thread.
     */
    static Handler mainHandler = new Handler();
    /**
     * Created on the constructing thread, which must have a Looper. The Toast shown when a proxy
     * is detected needs one as well.
     */
    Handler resultHandler = new ResultHandler(this);
    // URI
    String url;

    /**
     * The maximum cache age passed to CacheStore.read. A value of zero or less skips the cache
     * read and goes straight to the network.
     */
    int cacheSeconds;
    int mode;
    //请求头
    String[] headerNames;
    String[] headerValues;
    //请求数据（post提交等）
    byte[] body;
    // 回调函数
    TextResultListener callback ;
    // GET或POST
    String method;

    /**
     * Passed to the client for POST, and read by both callbacks as a charset name or as one of
     * their special mode values.
     */
    String charset;
    /**
     * Selects the HttpClient instance. In GetResponseCallback it also disables replacing the body
     * with the Location header.
     */
    boolean useHttps;
    /**
     * Copied into each Message.what and passed back as the listener's third argument, so one
     * listener can tell requests apart.
     */
    int messageWhat;
    // 是否使用缓存数据
    boolean  useCache = true;
    String fallbackBody; // replaces the cookie value in the result when set

    // 检测 VPN 接口或系统代理
    public  boolean isVpnOrProxy() {
        // Returns false at once when AppConfig disables the check. An interface that is up, has at
        // least one address and is named tun0 or ppp0 counts as a VPN. Enumeration errors are
        // printed, and the proxy check still runs.
        try {
            if (!AppConfig.isNetworkCheckEnabled()) {
                return false;
            }
            Enumeration<NetworkInterface> local = NetworkInterface.getNetworkInterfaces();
            if (local != null) {
                for (NetworkInterface intf : Collections.list(local)) {
                    if (intf.isUp() && intf.getInterfaceAddresses().size() != 0
                            && ("tun0".equals(intf.getName()) || "ppp0".equals(intf.getName()))) {
                        return true;
                    }
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        // On API 14 and later, the proxy comes from JVM system properties; on older versions it
        // comes from android.net.Proxy. A proxy host with no port property gives port "-1", so the
        // method returns false.
        String proxyHost = null;
        int proxyPort = -1;
        boolean isIcsOrLater = Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH;
        if (isIcsOrLater) {
            proxyHost = System.getProperty("http.proxyHost");
            String port = System.getProperty("http.proxyPort");
            if (port == null) {
                port = "-1";
            }
            proxyPort = Integer.parseInt(port);
        } else {
            proxyHost = Proxy.getHost(AppContext.getContext());
            proxyPort = Proxy.getPort(AppContext.getContext());
        }
        if (TextUtils.isEmpty(proxyHost) || proxyPort == -1) {
            return false;
        }
        return true;
    }

    /**
     * selfcache sets useCache, which controls the error fallback in the callbacks. When selfcache
     * is false it also forces cacheSeconds to 0, so the cache read is skipped. Every field is
     * assigned before the dispatch at the end, which is where the request starts.
     */
    public HttpRequest(int what, String url, byte[] body, String[] headerNames, String[] headerValues, String charset, int mode, TextResultListener info, String method
            ,boolean useHttps,String fallbackBody,boolean selfcache){
        this.useCache =selfcache;
        messageWhat = what;
        // The host suffix is rewritten before anything else reads the URL, so the cache keys and
        // the network request both use the rewritten address.
        this.url = StringUtil.replaceAllSafe(url, ".service-main.example", ".service-mirror.example");



        this.mode =mode;
        this.headerNames =headerNames;
        this.headerValues =headerValues;
        this.body =body;
        callback =info;
        this.method =method;
        this.useHttps =useHttps;
        this.charset =charset;
        this.fallbackBody = fallbackBody;

        cacheSeconds = UrlFilter.cacheSecondsOf(this.url);
        if (!selfcache) {
            cacheSeconds = 0;
        }

        //如果使用缓存
        if (cacheSeconds > 0) {
            // The method is compared case-sensitively, so any value other than "POST", including
            // "post", takes the GET path.
            if (this.method.equals("POST")){
                new Thread(new CacheReadPostTask()).start();
            }
            else {
                new Thread(new CacheReadGetTask()).start();
            }
        } else {
            if(!isVpnOrProxy()) {
                if (this.method.equals("POST")) {
                    postRequest(this.url);
                } else {
                    getRequest(this.url);
                }
            }else{
                // When a VPN or proxy is found, no request is sent and the listener is never
                // called for this request.
                Toast.makeText(AppContext.getContext(), "连接服务器失败", Toast.LENGTH_LONG).show();
            }

        }

    }

    //默认使用缓存
    public HttpRequest(int what, String url, byte[] body, String[] headerNames, String[] headerValues, String charset, int mode, TextResultListener info, String method
            ,boolean useHttps,String fallbackBody,int... cacheSeconds){
        // useCache keeps its default of true here, so the callbacks fall back to the cache on
        // errors.
        messageWhat = what;
        this.url = StringUtil.replaceAllSafe(url, ".service-main.example", ".service-mirror.example");



        this.mode =mode;
        this.headerNames =headerNames;
        this.headerValues =headerValues;
        this.body =body;
        callback =info;
        this.method =method;
        this.useHttps =useHttps;
        this.charset =charset;
        this.fallbackBody = fallbackBody;
        if(cacheSeconds!=null)
        {
            if(cacheSeconds.length>0)
              this.cacheSeconds =cacheSeconds[0];
        }
        else{
            this.cacheSeconds =0;
        }
        // The final cacheSeconds comes from UrlFilter for the rewritten URL.
        this.cacheSeconds = UrlFilter.cacheSecondsOf(this.url);
        //如果使用缓存
        if (this.cacheSeconds > 0) {
            if (this.method.equals("POST")){
                new Thread(new CacheReadPostTask()).start();
            }
            else {
                new Thread(new CacheReadGetTask()).start();
            }
        } else {
            if(!isVpnOrProxy()) {
                if (this.method.equals("POST")) {
                    postRequest(this.url);
                } else {
                    getRequest(this.url);
                }
            }else{
                Toast.makeText(AppContext.getContext(), "连接服务器失败", Toast.LENGTH_LONG).show();
            }

        }

    }
    public HttpRequest(int what, String url, byte[] body, String[] headerNames, String[] headerValues, String charset, int mode, TextResultListener info, String method
            ,boolean useHttps,int... cacheSeconds){
        // Same flow without fallbackBody, which stays null. The second result string is then the
        // cookie string or the cached head.
        messageWhat = what;
        this.url = StringUtil.replaceAllSafe(url, ".service-main.example", ".service-mirror.example");
        this.mode =mode;
        this.headerNames =headerNames;
        this.headerValues =headerValues;
        this.body =body;
        callback =info;
        this.method =method;
        this.useHttps =useHttps;
        this.charset =charset;
        if(cacheSeconds!=null)
        {
            if(cacheSeconds.length>0)
                this.cacheSeconds =cacheSeconds[0];
        }
        else{
            this.cacheSeconds =0;
        }
        this.cacheSeconds = UrlFilter.cacheSecondsOf(this.url);
        //如果使用缓存
        if (this.cacheSeconds > 0) {
            if (this.method.equals("POST")){
                new Thread(new CacheReadPostTask()).start();
            }
            else {
                new Thread(new CacheReadGetTask()).start();
            }
        } else {
            if(!isVpnOrProxy()) {
                if (this.method.equals("POST")) {
                    postRequest(this.url);
                } else {
                    getRequest(this.url);
                }
            }else{
                Toast.makeText(AppContext.getContext(), "连接服务器失败", Toast.LENGTH_LONG).show();
            }

        }

    }




    /**
     * Replaces the first remaining occurrence on each pass, and loops while an occurrence exists
     * at or after index. Returns the source unchanged when there is none. With "\\\\" replaced by
     * "\\", the input a + three backslashes + b becomes a + two backslashes + b, then a + one
     * backslash + b.
     */
    public static String replaceAll(String sourceStr, String replaceStr, String destStr) {
        int len = replaceStr.length();
        if (sourceStr.indexOf(replaceStr) > -1) {
            int index = 0;
            while (sourceStr.indexOf(replaceStr, index) > -1 ) {
                int sl = sourceStr.length();
                if (sourceStr.indexOf(replaceStr) == 0) {
        	            sourceStr = destStr
        							+ sourceStr.substring(len, sl);
        	        } else {
        		        int leftindex = sourceStr.indexOf(replaceStr);
        					sourceStr = sourceStr.substring(0, leftindex)
        							+ destStr
        							+ sourceStr.substring(leftindex + len, sl);
        					index = leftindex + destStr.length() - len + 1;
        	}
        }
        return sourceStr;
}
        return sourceStr;
    }
    /**
     * Runs on its own thread. It reads the entry for the URL with age limited by cacheSeconds;
     * decoding errors leave empty strings.
     */
    public class CacheReadGetTask implements Runnable {
        @Override
        public void run() {
            String[] results = null;
            Uri uri = Uri.parse(url);
            String canonical = url;
            String key = CacheStore.getInstance(AppContext.getContext()).keyFor(uri, canonical);
            results = CacheStore.getInstance(AppContext.getContext())
                    .read((UserSession.getToken() + key).hashCode(), cacheSeconds);
            String cachedata = "";
            try {
                cachedata = new String(HashCodec.decodeBase64(results[0]));
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            String CacheHead = "";
            try {
                CacheHead = new String(HashCodec.decodeBase64(results[1]));
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            // Cached data is used only if the decoded body exceeds 100 characters. For example, an
            // 80-character cached body is ignored and fetched again from this worker thread.
            if (cachedata.length() > 100) {
                Message msg = new Message();
                msg.what = messageWhat;
                String[] dataArr = new String[2];
                dataArr[0] = cachedata;
                dataArr[1] = fallbackBody != null ? fallbackBody : CacheHead;
                msg.obj = dataArr;
                resultHandler.dispatchMessage(msg);
            } else {
                getRequest(url);
            }
        }
    }
    public class CacheReadPostTask implements Runnable {
        @Override
        public void run() {
            // 先从缓存读取
            String[] results = null;
            // The key is the URL plus "?" when it has none, plus the body text. For example, p
            // with body a=1 gives p?a=1, while p?x=2 gives p?x=2a=1. PostResponseCallback builds
            // keys the same way.
            String uriStr = url+(url.contains("?")?"":"?")+(new String(body));
            Uri uri = Uri.parse(uriStr);
            String canonical = uriStr;
            String key = CacheStore.getInstance(AppContext.getContext()).keyFor(uri, canonical);
            results = CacheStore.getInstance(AppContext.getContext())
                        .read((UserSession.getToken() + key).hashCode(), cacheSeconds);
            String cachedata = "";
            try {
                cachedata = new String(HashCodec.decodeBase64(results[0]));
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            String CacheHead = "";
            try {
                CacheHead = new String(HashCodec.decodeBase64(results[1]));
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            if (cachedata.length() > 100) {
                Message msg = new Message();
                msg.what = messageWhat;
                String[] dataArr = new String[2];
                dataArr[0] = cachedata;
                dataArr[1] = fallbackBody != null ? fallbackBody : CacheHead;
                msg.obj = dataArr;
                resultHandler.dispatchMessage(msg);
            } else {
                postRequest(url);
            }
        }
    }

    /**
     * Stores one response in CacheStore from a background thread. Both byte arrays are
     * Base64-encoded, and the read tasks and callbacks decode them from results[0] and results[1].
     */
    public  class CacheWriteTask implements Runnable {
        byte[] responseData;
        /**
         * The callbacks pass the cookie string's bytes here, so the read paths get it back as the
         * cached head.
         */
        byte[] requestData;
        /**
         * The callbacks pass the session token here.
         */
        String appId;
        String uriString;
        int statusCode;
        /**
         * This is (token + key).hashCode(), the same id the read paths compute.
         */
        int cacheKey;

        public CacheWriteTask(int cacheKey, byte[] responseData, byte[] requestData, String appId, String uriString, int statusCode) {
            this.cacheKey = cacheKey;
            this.responseData = responseData;
            this.requestData = requestData;
            this.appId = appId;
            this.uriString = uriString;
            this.statusCode = statusCode;
        }

        @Override
        public void run() {


            String jsonstrEncoded = HashCodec.encodeBase64(responseData);
            String cookiestrEncoded = HashCodec.encodeBase64(requestData);
            CacheStore.getInstance(AppContext.getContext()).save(cacheKey, jsonstrEncoded, cookiestrEncoded, appId, uriString, statusCode);
        }
    }

    /**
     * If HttpClient.getInstance returns null, nothing is sent and the listener is never called.
     */
    public void postRequest( String urlPost ){
        HttpClient c = HttpClient.getInstance(useHttps);
        if(c!=null){
            c.post(urlPost, headerNames, headerValues, body, charset,new PostResponseCallback(this));
        }
    }
    /**
     * GET sends no body or charset. The charset is applied only when the response is decoded.
     */
    public void getRequest( String url){
        HttpClient c = HttpClient.getInstance(useHttps);
        if(c!=null){
            c.get(url, headerNames, headerValues,new GetResponseCallback(this));
        }
    }
}
