/*
 * Loads a paged list of items together with the full brand list in two chained steps.
 * loadFirstPage asks an inner BrandListRequest for brands. That refresh result reaches
 * BrandJxForwarder, which stores the array in cachedBrands and calls reloadFirstPage, which sends
 * the signed item request under code 1. onTextLoaded then passes the cached brands and the nested
 * data.data array to the listener together. Later pages go through loadPage under code 2 and skip
 * the brand step.
 */
package com.lormemex.zsq.net.account;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.lormemex.zsq.net.HttpRequest;
import com.lormemex.zsq.net.TextResultListener;
import com.lormemex.zsq.net.UrlUtils;
import com.lormemex.zsqdlb.util.DateUtil;

public class BrandJxRequest implements TextResultListener {
    String url="";
    BrandJxListener listener;
    String brandId="";
    JSONArray cachedBrands;
    boolean hasMore=false;
    BrandListRequest brandRequest;

    public BrandJxRequest(String brandId,BrandJxListener l){

        this.listener=l;
        this.brandId=brandId;
        url=UrlUtils.decryptString("")+"/v1/client/brand/jx";

        // The brand id is passed on as the category filter of the inner request; the forwarder
        // holds this object so it can write cachedBrands before calling reloadFirstPage.
        brandRequest=new BrandListRequest(brandId,new BrandJxForwarder(this));

    }

    public void loadFirstPage(){
        brandRequest.loadFirstPage();

    }

    public void reloadFirstPage(){
        String[] headerKeys={"Content-Type","token"};
        String[] headerValues={"application/x-www-form-urlencoded",UserSession.getToken()};

        String query="";
        query+="limit=20&offset=1";

        String url=this.url+"?"+query;

        url+="&timestamp="+DateUtil.getTimestamp(2);

        // The text returned by signQuery is appended after the timestamp, so the timestamp is part
        // of what is signed, e.g. base?limit=20&offset=1&timestamp=T followed by the signature.
        query=url+UrlUtils.signQuery(url);

        send(1, query,null,headerKeys,headerValues,"utf-8",10*1000, "GET",true,"");

    }

    public void loadPage(int offset){
        String[] headerKeys={"Content-Type","token"};
        String[] headerValues={"application/x-www-form-urlencoded",UserSession.getToken()};

        String query="";
        query+="limit=20&offset="+offset;

        String url=this.url+"?"+query;

        url+="&timestamp="+DateUtil.getTimestamp(2);

        query=url+UrlUtils.signQuery(url);

        send(2, query,null,headerKeys,headerValues,"utf-8",10*1000, "GET",true,"");

    }

    public void send(int what, String url, byte[] postbody, String[] headerKeys, String values[], String charset, int TimeOut, String method, boolean isSTTPS, String sslType) {
        HttpRequest request=new HttpRequest(what, url,postbody,headerKeys,values,charset,TimeOut, this,method,isSTTPS);
    }

    @Override
    public void onTextLoaded(String text, String level, int messageWhat) {
        if(messageWhat==1){
            try {
                JSONObject jsonObject=new JSONObject(text);
                // cachedBrands is whatever the brand step delivered, which is an empty array if
                // that step failed to parse; hasMore is reported true on any successful parse.
                listener.onRefreshWithBrands(cachedBrands,jsonObject.getJSONObject("data").getJSONArray("data"),true);
            } catch (JSONException e) {
                e.printStackTrace();
                hasMore=false;
                listener.onRefreshWithBrands(cachedBrands,new JSONArray(),false);
            }
        }
        if(messageWhat==2){
            try {
                JSONObject jsonObject=new JSONObject(text);
                listener.onLoadMore(jsonObject.getJSONObject("data").getJSONArray("data"),true);
            } catch (JSONException e) {
                e.printStackTrace();
                hasMore=false;
                listener.onLoadMore(new JSONArray(),false);
            }
        }
    }

    @Override
    public void onBytesLoaded(byte[] data, String url, int messageWhat) {

    }

    public interface BrandJxListener {
        void onRefreshWithBrands(JSONArray Allbrands,JSONArray goodItems, boolean hasMore);

        void onLoadMore(JSONArray json, boolean hasMore);
    }
}
