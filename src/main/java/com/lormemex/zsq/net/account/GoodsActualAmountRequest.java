/*
 * Pages through goods ordered by good_actual_amount, using signed GET requests that carry only a
 * token header. loadFirstPage sends code 1 at offset 1, and loadPage sends code 2 at an offset the
 * caller chooses. onTextLoaded sends the data.data array of a code-1 response to onRefresh and of
 * a code-2 response to onLoadMore. A parse failure gives an empty array in either case.
 */
package com.lormemex.zsq.net.account;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.lormemex.zsq.net.HttpRequest;
import com.lormemex.zsq.net.TextResultListener;
import com.lormemex.zsq.net.UrlUtils;
import com.lormemex.zsqdlb.util.DateUtil;

public class GoodsActualAmountRequest implements TextResultListener {
    String url="";
    GoodsActualAmountListener listener;
    String source="";

    public GoodsActualAmountRequest(String source,GoodsActualAmountListener l){

        this.listener=l;
        this.source=source;

        url=UrlUtils.decryptString("")+"/v1/app/good/goodActualAmount";
    }

    public void loadFirstPage(){
        String[] headerKeys={"token"};
        String[] headerValues={UserSession.getToken()};

        String url=this.url;
        // The parameter order here is what signQuery signs, e.g.
        // base?offset=1&limit=20&orderby=good_actual_amount&timestamp=T.
        url+="?"+"offset=1&limit=20&orderby=good_actual_amount";

        url+="&timestamp="+DateUtil.getTimestamp(2);

        // The signature is appended to the url itself, so the url that is sent ends with whatever
        // text signQuery returns.
        url=url+UrlUtils.signQuery(url);


        send(1, url,null,headerKeys,headerValues,"utf-8",10*1000,"GET",true,"");

    }

    public void loadPage(int offset){
        String[] headerKeys={"token"};
        String[] headerValues={UserSession.getToken()};

        String url=this.url;
        url+="?"+"offset="+offset+"&limit=20&orderby=good_actual_amount";

        url+="&timestamp="+DateUtil.getTimestamp(2);

        url=url+UrlUtils.signQuery(url);

        send(2, url,null,headerKeys,headerValues,"utf-8",10*1000,"GET",true,"");

    }


    @Override
    public void onTextLoaded(String text, String level, int id) {
        if(id==1){
            try {
                JSONObject jsonObject=new JSONObject(text);
                // The new array is replaced on the next line; if that lookup throws, the catch
                // sends its own empty array instead.
                JSONArray jsonArray=new JSONArray();
                jsonArray=jsonObject.getJSONObject("data").getJSONArray("data");
                listener.onRefresh(jsonArray);
            } catch (JSONException e) {
                e.printStackTrace();
                listener.onRefresh(new JSONArray());
            }
        }
        if(id==2){
            try {
                JSONObject jsonObject=new JSONObject(text);
                JSONArray jsonArray=new JSONArray();
                jsonArray=jsonObject.getJSONObject("data").getJSONArray("data");
                listener.onLoadMore(jsonArray);
            } catch (JSONException e) {
                e.printStackTrace();
                listener.onLoadMore(new JSONArray());
            }
        }
    }

    @Override
    public void onBytesLoaded(byte[] data, String url, int id) {

    }

    /**
     * Uses the HttpRequest constructor that also takes the certificate name and an empty int
     * array, and passes this object as the result listener.
     */
    public void send(int Id, String url, byte[] postData, String[] reqs_quest, String[] reqs_reqValue, String encode, int timeOutms, String method, boolean ssl, String sslCertName) {
        HttpRequest request=new HttpRequest(Id, url,postData,reqs_quest,reqs_reqValue,encode,timeOutms, this,method,ssl,sslCertName,new int[0]);
    }
    public interface GoodsActualAmountListener {
        void onRefresh(JSONArray json);
        void onLoadMore(JSONArray json);
    }

}
