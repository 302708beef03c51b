/*
 * Requests the category list as soon as it is constructed, with an unsigned GET and no headers,
 * and delivers the response's data array to the callback, or an empty array if parsing fails.
 */
package com.lormemex.zsq.net.account;

import com.lormemex.zsq.net.HttpRequest;
import com.lormemex.zsq.net.TextResultListener;
import com.lormemex.zsq.net.UrlUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CategoryListLoader implements TextResultListener {

    CategoryListCallback callback;
    String url = "";

    /**
     * initUrl must run before request, because the request reads the url field; the callback is
     * set first so it exists when the response arrives.
     */
    public CategoryListLoader(CategoryListCallback callback) {
        this.initUrl();
        this.callback = callback;
        //分类列表
        request(2,url,null,new String[]{},new String[]{},"utf-8",5000,"GET",true);
    }

    public void request(int mode, String url, byte[] body, String[] keys, String[] values, String charset, int timeout, String method, boolean usePool) {
        new HttpRequest(mode, url, body, keys, values, charset, timeout, this, method, usePool);
    }

    @Override
    public void onTextLoaded(String response, String url, int step) {
        // Only step 2 is handled, matching the single mode the constructor passes.
        if(step==2){
            try {
                JSONObject json = new JSONObject(response);
                JSONArray categories = json.getJSONArray("data");
                callback.onCategoriesLoaded(categories);
            } catch (JSONException e) {
                e.printStackTrace();
                // On a parse failure the callback still fires once, with an empty array, so
                // callers need no separate error path.
                callback.onCategoriesLoaded(new JSONArray());
            }
        }
    }

    @Override
    public void onBytesLoaded(byte[] b, String url, int step) {

    }

    public void initUrl(){
        url=UrlUtils.decryptString("")+"/v1/app/jd/getCategory";
    }

    public interface CategoryListCallback {
        public void onCategoriesLoaded(JSONArray categories);
    }
}
