/*
 * Fetches a list of brand categories with one unsigned GET sent from the constructor, then hands
 * the top-level "data" array of the response to a BrandCatesListener. The url is built first, then
 * the listener is stored, then the request goes out under code 2, the only code onTextLoaded acts
 * on. A JSON failure is reported as an empty array, so the listener gets a call for every code-2
 * text result.
 */
package com.lormemex.zsq.net.account;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.lormemex.zsq.net.HttpRequest;
import com.lormemex.zsq.net.TextResultListener;
import com.lormemex.zsq.net.UrlUtils;

public class BrandCatesRequest implements TextResultListener {
    String url="";
    BrandCatesListener listener;

    public BrandCatesRequest(BrandCatesListener l){
        initUrl();
        this.listener=l;
        // Sends no headers and uses a five-second timeout; initUrl must already have run so that
        // url is set.
        send(2, url,null,new String[0],new String[0],"utf-8",5*1000, "GET",true);
    }

    public void send(int what, String url, byte[] postbody, String[] headerKeys, String values[], String charset, int TimeOut, String method, boolean isSTTPS) {
        HttpRequest request=new HttpRequest(what, url,postbody,headerKeys,values,charset,TimeOut, this,method,isSTTPS);
    }

    @Override
    public void onTextLoaded(String text, String level, int messageWhat) {
        if(messageWhat==2){
            try {
                JSONArray jsonArray=new JSONObject(text).getJSONArray("data");
                listener.onLoaded(jsonArray);
            } catch (JSONException e) {
                e.printStackTrace();
                listener.onLoaded(new JSONArray());
            }
        }
    }

    @Override
    public void onBytesLoaded(byte[] data, String url, int messageWhat) {

    }

    public interface BrandCatesListener{
        void onLoaded(JSONArray json);
    }

    public void initUrl(){
        this.url=UrlUtils.decryptString("")+"/v1/client/brand/cates";
    }
}
