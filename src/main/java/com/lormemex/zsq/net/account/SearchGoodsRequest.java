/*
 * Searches goods by category id and keyword, sending the signed parameters as a POST body rather
 * than in the url. Each load method builds a full signed url and strips the base part off to get
 * the body. It then posts that body to the bare base url under code 1 for the first page or code 2
 * for later ones. onTextLoaded reads the top-level data array and falls back to an empty array
 * when parsing fails. An optional extra string set through setExtra is appended in both load
 * methods.
 */
package com.lormemex.zsq.net.account;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.lormemex.zsq.net.HttpRequest;
import com.lormemex.zsq.net.TextResultListener;
import com.lormemex.zsq.net.UrlUtils;
import com.lormemex.zsqdlb.util.DateUtil;
import com.lormemex.zsqdlb.util.StringUtil;
import com.lormemex.zsqdlb.util.UrlUtil;

public class SearchGoodsRequest implements TextResultListener {
    String url="";
    SearchGoodsListener listener;
    String categoryId;
    String keyword;

    public SearchGoodsRequest(String categoryId,String keyword,SearchGoodsListener l){

        this.listener=l;
        this.categoryId=categoryId;
        this.keyword=keyword;

        url=UrlUtils.decryptString("")+"/v1//app/classify/getGoodList";
    }

    public void loadFirstPage(){
        String[] headerKeys={"token"};
        String[] headerValues={UserSession.getToken()};


        String url=this.url;
        String query="";

        // Only the keyword is url-encoded; categoryId is inserted as given, so it must already be
        // safe to put in a query.
        query="cid="+categoryId+"&keyword="+ UrlUtil.urlEncode(keyword,"utf-8")+"&";
        // min_id carries the paging position: 0 here, and the caller's offset in loadPage.
        query+="limitrate=20&min_id=0"+extra;
        url+="?"+query;
        url += "&timestamp=" + DateUtil.getTimestamp(2);
        // the signed url without its base part becomes the POST body
        query = url + UrlUtils.signQuery(url);
        // Worked example: cid 7, keyword shoes and no extra give the body
        // cid=7&keyword=shoes&limitrate=20&min_id=0&timestamp=T plus the signature text, which was
        // computed while the url still held its base.
        query = StringUtil.replaceAllSafe(query, this.url + "?", "");
        send(1, this.url,query.getBytes(),headerKeys,headerValues,"utf-8",10*1000,"POST",true,"");

    }

    /**
     * Appended right after min_id, so a non-empty value must start with &, and it must be set
     * before loading to take effect.
     */
    String extra="";
    public void setExtra(String extra){
        this.extra=extra;
    }

    public void loadPage(int offset){
        String[] headerKeys={"token"};
        String[] headerValues={UserSession.getToken()};


        String url=this.url;
        String query="";

        query="cid="+categoryId+"&keyword="+ UrlUtil.urlEncode(keyword,"utf-8")+"&";
        query+="limitrate=20&min_id="+offset+""+extra;

        url+="?"+query;
        url += "&timestamp=" + DateUtil.getTimestamp(2);
        query = url + UrlUtils.signQuery(url);
        query = StringUtil.replaceAllSafe(query, this.url + "?", "");
        send(2, this.url,query.getBytes(),headerKeys,headerValues,"utf-8",10*1000,"POST",true,"");


    }


    public void send(int what, String url, byte[] postbody, String[] headerKeys, String values[], String charset, int TimeOut, String method, boolean isSTTPS, String sslType) {
        HttpRequest request=new HttpRequest(what, url,postbody,headerKeys,values,charset,TimeOut, this,method,isSTTPS,sslType,new int[0]);
    }

    @Override
    public void onTextLoaded(String text, String level, int messageWhat) {
        if(messageWhat==1){
            try {
                JSONObject jsonObject=new JSONObject(text);
                listener.onRefresh(jsonObject.getJSONArray("data"));
            } catch (JSONException e) {
                e.printStackTrace();
                listener.onRefresh(new JSONArray());
            }
        }
        if(messageWhat==2){
            try {
                JSONObject jsonObject=new JSONObject(text);
                listener.onLoadMore(jsonObject.getJSONArray("data"));
            } catch (JSONException e) {
                e.printStackTrace();
                listener.onLoadMore(new JSONArray());
            }
        }
    }

    @Override
    public void onBytesLoaded(byte[] data, String url, int messageWhat) {

    }

    public interface SearchGoodsListener{
        void onRefresh(JSONArray json);
        void onLoadMore(JSONArray json);
    }
}
