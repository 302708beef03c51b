/*
 * Loads paged lists for one goods id from a single endpoint. loadFirstPage requests offset 1 and
 * sends the data.list array to onFirstPage. loadPage requests any offset and sends the list to
 * onMorePage. A parse failure delivers an empty array to the same callback. The loader keeps no
 * page state, so the caller must track which offset to request next.
 */
package com.lormemex.zsq.net.account;

import com.lormemex.zsq.net.HttpRequest;
import com.lormemex.zsq.net.TextResultListener;
import com.lormemex.zsq.net.UrlUtils;
import com.lormemex.zsqdlb.util.DateUtil;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GoodsLoader implements TextResultListener {

    GoodsCallback callback;
    String douquanUrl = "";
    String goodsId;
    String extraId;
    String placeholder = "";

    public GoodsLoader(String goodsId, String extraId, GoodsCallback callback) {
        this.callback = callback;
        this.goodsId = goodsId;
        this.extraId = extraId;
        // The URL is built in the constructor, but no request is sent until a load method is
        // called.
        douquanUrl = UrlUtils.decryptString("") + "/v1/supervise/douquan/mjx";
    }
    public void loadFirstPage() {
        String[] headerKeys = new String[]{"token"};
        String[] headerValues = new String[]{UserSession.getToken()};
        // limit is fixed at 20, and goodsId becomes good_item_id.
        String paramUrl = (("offset=1&limit=20&good_item_id=" + goodsId));
        String fullUrl = douquanUrl + "?" + paramUrl + "&timestamp=" + DateUtil.getTimestamp(2);
        // An empty byte array is passed as the body of this GET, which is signed like the other
        // loaders' requests.
        request(1,fullUrl+UrlUtils.signQuery(fullUrl),"".getBytes(),headerKeys,headerValues,"utf-8",10000,"GET",true,"");
    }

    public void loadPage(int page) {
        String[] headerKeys = new String[]{"token"};
        String[] headerValues = new String[]{UserSession.getToken()};
        // The page argument is sent as the offset value; for example, loadPage(3) sends
        // offset=3&limit=20.
        String paramUrl = (("offset=" + page + "&limit=20&good_item_id=" + goodsId));
        String fullUrl = douquanUrl + "?" + paramUrl + "&timestamp=" + DateUtil.getTimestamp(2);
        request(2,fullUrl+UrlUtils.signQuery(fullUrl),"".getBytes(),headerKeys,headerValues,"utf-8",10000,"GET",true,"");
    }

    public void request(int mode, String url, byte[] body, String[] keys, String[] values, String charset, int timeout, String method, boolean usePool, String extra) {
        new HttpRequest(mode, url, body, keys, values, charset, timeout, this, method, usePool,extra);
    }

    @Override
    public void onTextLoaded(String response, String url, int step) {
            // The step number is the only thing telling first-page results (mode 1) from later
            // ones (mode 2).
            if(step==1){
                try {
                    JSONObject json = new JSONObject(response);
                    JSONArray goodsList = json.getJSONObject("data").getJSONArray("list");
                    callback.onFirstPage(goodsList);
                } catch (JSONException e) {
                    e.printStackTrace();
                    callback.onFirstPage(new JSONArray());
                }
            }
            if(step==2){
                try {
                    JSONObject json = new JSONObject(response);
                    JSONArray goodsList = json.getJSONObject("data").getJSONArray("list");
                    callback.onMorePage(goodsList);
                } catch (JSONException e) {
                    e.printStackTrace();
                    callback.onMorePage(new JSONArray());
                }
            }
    }

    @Override
    public void onBytesLoaded(byte[] b, String url, int step) {

    }

    public interface GoodsCallback {
        public void onFirstPage(JSONArray goods);

        public void onMorePage(JSONArray goods);
    }
}
