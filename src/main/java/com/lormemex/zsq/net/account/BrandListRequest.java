/*
 * Pages through a brand list, optionally filtered by category, with signed GET requests.
 * loadFirstPage sends code 1 and loadPage sends code 2, and onTextLoaded routes code 1 to
 * onRefresh and code 2 to onLoadMore, passing the nested data.data array. A parse failure becomes
 * an empty array with hasMore false. A successful parse reports hasMore true whatever the array
 * length.
 */
package com.lormemex.zsq.net.account;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.lormemex.zsq.net.HttpRequest;
import com.lormemex.zsq.net.TextResultListener;
import com.lormemex.zsq.net.UrlUtils;
import com.lormemex.zsqdlb.util.DateUtil;

public class BrandListRequest implements TextResultListener {
    String url="";
    BrandListListener listener;
    String cateId="";
    boolean loading=false;
    public BrandListRequest(String cate_id,BrandListListener l){

        this.listener=l;
        this.cateId=cate_id;

        url=UrlUtils.decryptString("")+"/v1/client/brand/list";
    }

    public void loadFirstPage(){
        String[] headerKeys={"Content-Type","token"};
        String[] headerValues={"application/x-www-form-urlencoded",UserSession.getToken()};

        String query="";
        // An empty cateId leaves out the filter entirely instead of sending cate_id with no value.
        if(cateId.length()!=0)
            query+="cate_id="+cateId+"&";
        query+="limit=40&offset=1";

        String url=this.url+"?"+query;

        // Worked example: cateId 5 and offset 3 give base?cate_id=5&limit=40&offset=3&timestamp=T,
        // and the signature text from signQuery is appended to that whole string before sending.
        url+="&timestamp="+DateUtil.getTimestamp(2);

        query=url+UrlUtils.signQuery(url);

        send(1, query,null,headerKeys,headerValues,"utf-8",10*1000, "GET",true,"");

    }

    public void loadPage(int offset){
        String[] headerKeys={"Content-Type","token"};
        String[] headerValues={"application/x-www-form-urlencoded",UserSession.getToken()};

        String query="";
        if(cateId.length()!=0)
            query+="cate_id="+cateId+"&";
        query+="limit=40&offset="+offset;

        String url=this.url+"?"+query;

        url+="&timestamp="+DateUtil.getTimestamp(2);

        query=url+UrlUtils.signQuery(url);

        // Code 2 marks this as a later page, so the response is routed to onLoadMore.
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
                // hasMore is set true whenever parsing succeeds, even when the array is empty.
                listener.onRefresh(jsonObject.getJSONObject("data").getJSONArray("data"),true);
            } catch (JSONException e) {
                //!!!!所有的json在这里出错直接按空处理
                e.printStackTrace();
                // The catch covers a missing data object, a missing inner data array and non-JSON
                // text alike.
                loading=false;
                listener.onRefresh(new JSONArray(),false);
            }
        }
        if(messageWhat==2){
            try {
                JSONObject jsonObject=new JSONObject(text);
                listener.onLoadMore(jsonObject.getJSONObject("data").getJSONArray("data"),true);
            } catch (JSONException e) {
                e.printStackTrace();
                loading=false;
                listener.onLoadMore(new JSONArray(),false);
            }
        }
    }

    @Override
    public void onBytesLoaded(byte[] data, String url, int messageWhat) {

    }

    public interface BrandListListener{
        void onRefresh(JSONArray json,boolean hasMore);
        void onLoadMore(JSONArray json,boolean hasMore);
    }
}
