/*
 * Loads paged lists of copy items for a type code and picks one of two sources at construction.
 * For type "ziwo", all loading is delegated to a UserCopyListLoader, whose results come back
 * through CopyGoodsForwarder. Any other type builds signed GET requests against the copy list url,
 * and onTextLoaded parses data.copys from the response. Both sources end at the same
 * CopyGoodsListener. The order suffix used by the non-ziwo requests can be replaced before
 * loading.
 */
package com.lormemex.zsq.net.account;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.lormemex.zsq.net.HttpRequest;
import com.lormemex.zsq.net.TextResultListener;
import com.lormemex.zsq.net.UrlUtils;
import com.lormemex.zsqdlb.util.DateUtil;

public class CopyGoodsRequest implements TextResultListener {
    String url="";
    CopyGoodsListener listener;
    String type;
    UserCopyListLoader ziwoRequest;

    public CopyGoodsRequest(String type,CopyGoodsListener l){

        this.listener=l;
        this.type=type;

        // type must not be null, since equals is called on it here and in each load method; for
        // ziwo the url stays empty and ziwoRequest is the only path used.
        if(type.equals("ziwo")) {
            ziwoRequest = new UserCopyListLoader("", new CopyGoodsForwarder(this));
        }else
        if(type.equals("2")||type.equals("3")){
            url= UrlUtils.decryptString("")+"/v1/copy/good/list";
        }else{
            url=UrlUtils.decryptString("")+"/v1/copy/good/list";
        }
    }

    /**
     * Appended as-is after the offset, so a replacement must begin with & to keep the query well
     * formed.
     */
    String orderSuffix="&orderby=create_time&desc=desc";
    public void setOrderSuffix(String suffix){
        orderSuffix=suffix;
    }

    public void loadFirstPage(){
        if(type.equals("ziwo")){
            ziwoRequest.loadFirstPage();
        }else {
            String[] headerKeys={"token"};
            String[] headerValues={UserSession.getToken()};

            String query="type="+type+"&";
            // The non-ziwo first page starts at offset 0, e.g. type 2 gives
            // type=2&limit=20&offset=0&orderby=create_time&desc=desc, followed by the timestamp
            // and the signature.
            query+="limit=20&offset=0"+orderSuffix;
            String url=this.url;
            url+="?"+query;
            url += "&timestamp=" + DateUtil.getTimestamp(2);
            query=url+UrlUtils.signQuery(url);
            send(1, query,null,headerKeys,headerValues,"utf-8",10*1000,"GET",true,"");
        }

    }

    public void loadPage(int offset){

        if(type.equals("ziwo")){
            ziwoRequest.loadPage(offset);
        }else {
            String[] headerKeys = {"token"};
            String[] headerValues = {UserSession.getToken()};
            String query = "type=" + type + "&";
            query += "limit=20&offset=" + offset + orderSuffix;
            String url = this.url;
            url += "?" + query;
            url += "&timestamp=" + DateUtil.getTimestamp(2);
            query = url + UrlUtils.signQuery(url);
            send(2, query, null, headerKeys, headerValues, "utf-8", 10 * 1000, "GET", true, "");
        }


    }



    public void send(int what, String url, byte[] postbody, String[] headerKeys, String values[], String charset, int TimeOut, String method, boolean isSTTPS, String sslType) {
        HttpRequest request=new HttpRequest(what, url,postbody,headerKeys,values,charset,TimeOut, this,method,isSTTPS,sslType,new int[0]);
    }

    @Override
    public void onTextLoaded(String text, String level, int messageWhat) {
        if(messageWhat==1){
            try {
                JSONObject jsonObject=new JSONObject(text);
                // Items are read from the copys array inside data; a parse failure yields an empty
                // array, so the listener is called once for each code-1 or code-2 response either
                // way.
                listener.onRefresh(jsonObject.getJSONObject("data").getJSONArray("copys"));
            } catch (JSONException e) {
                e.printStackTrace();
                listener.onRefresh(new JSONArray());
            }
        }
        if(messageWhat==2){
            try {
                JSONObject jsonObject=new JSONObject(text);
                listener.onLoadMore(jsonObject.getJSONObject("data").getJSONArray("copys"));
            } catch (JSONException e) {
                e.printStackTrace();
                listener.onLoadMore(new JSONArray());
            }
        }
    }

    @Override
    public void onBytesLoaded(byte[] data, String url, int messageWhat) {

    }

    public interface CopyGoodsListener{
        void onRefresh(JSONArray json);
        void onLoadMore(JSONArray json);
    }
}
