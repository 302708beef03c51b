/*
 * Pages through goods, optionally narrowed to one category, with signed GET requests that carry a
 * token header. loadFirstPage sends code 1 at offset 1, and loadPage sends code 2 at the given
 * offset. onTextLoaded uses that code to pass the top-level data array to onRefresh or onLoadMore.
 * A sort suffix that setOrderSuffix can replace is appended to both page requests.
 */
package com.lormemex.zsq.net.account;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.lormemex.zsq.net.HttpRequest;
import com.lormemex.zsq.net.TextResultListener;
import com.lormemex.zsq.net.UrlUtils;
import com.lormemex.zsqdlb.util.DateUtil;

public class TbcGoodsRequest implements TextResultListener {
    String url="";
    TbcGoodsListener listener;
    String categoryId="";

    public TbcGoodsRequest(String categoryId,TbcGoodsListener l){

        this.listener=l;
        this.categoryId=categoryId;

        url=UrlUtils.decryptString("")+"/v1/app/classify/getTbcGoods";
    }

    /**
     * The default sorts by creation time, descending; the value is appended raw after the offset,
     * so a replacement should start with &.
     */
    String orderSuffix="&orderby=create_time&desc=desc";
    public void setOrderSuffix(String suffix){
        orderSuffix=suffix;
    }

    public void loadFirstPage(){
        String[] headerKeys={"token"};
        String[] headerValues={UserSession.getToken()};

        String url=this.url;
        String query="";
        // An empty categoryId leaves out category_id completely; a null one would throw here.
        if(categoryId.length()!=0){
            query="category_id="+categoryId+"&";
        }

        query+="limit=20&offset=1"+orderSuffix;

        url+="?"+query;

        url+="&timestamp="+DateUtil.getTimestamp(2);

        // Worked example: categoryId 9 on the first page gives
        // base?category_id=9&limit=20&offset=1&orderby=create_time&desc=desc&timestamp=T, and the
        // signature text is then appended.
        query=url+UrlUtils.signQuery(url);

        send(1, query,null,headerKeys,headerValues,"utf-8",10*1000,"GET",true,"");

    }

    public void loadPage(int offset){
        String[] headerKeys={"token"};
        String[] headerValues={UserSession.getToken()};


        String url=this.url;
        String query="";

        if(categoryId.length()!=0){
            query="category_id="+categoryId+"&";
        }

        query+="limit=20&offset="+offset+orderSuffix;

        url+="?"+query;

        url+="&timestamp="+DateUtil.getTimestamp(2);

        query=url+UrlUtils.signQuery(url);


        send(2, query,null,headerKeys,headerValues,"utf-8",10*1000,"GET",true,"");

    }



    public void send(int what, String url, byte[] postbody, String[] headerKeys, String values[], String charset, int TimeOut, String method, boolean isSTTPS, String sslType) {
        HttpRequest request=new HttpRequest(what, url,postbody,headerKeys,values,charset,TimeOut, this,method,isSTTPS,sslType,new int[0]);
    }

    @Override
    public void onTextLoaded(String text, String level, int messageWhat) {
        if(messageWhat==1){
            try {
                JSONObject jsonObject=new JSONObject(text);
                // A parse failure, including a missing data key, yields an empty array, so the
                // listener is still called.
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

    public interface TbcGoodsListener{
        void onRefresh(JSONArray json);
        void onLoadMore(JSONArray json);
    }
}
