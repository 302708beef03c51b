/*
 * Converts a purchase url, title and image into a tkl string with one signed POST sent from the
 * constructor, then reports the tkl field of the response's data object to a TklListener. The tkl
 * field keeps the last result and is set to an empty string when the response cannot be parsed.
 * The listener is called in both cases.
 */
package com.lormemex.zsq.net.account;

import java.io.UnsupportedEncodingException;

import org.json.JSONException;
import org.json.JSONObject;

import com.lormemex.zsq.net.HttpRequest;
import com.lormemex.zsq.net.TextResultListener;
import com.lormemex.zsq.net.UrlUtils;
import com.lormemex.zsqdlb.util.DateUtil;
import com.lormemex.zsqdlb.util.UrlUtil;

public class TklRequest implements TextResultListener {
    String url="";
    TklListener listener;
    String tkl;

    public TklRequest(String buy_url,String title,String main_image,TklListener l){
        // The url must be set before the signature below is computed over it.
        initUrl();
        this.listener=l;
        String[] headerKeys={"token"};
        String[]headerValues={UserSession.getToken()};

        String query="";
        query="buy_url="+UrlUtil.urlEncode(buy_url,"UTF-8")+"&";
        query+="main_image="+UrlUtil.urlEncode(main_image,"UTF-8")+"&";
        query+="title="+UrlUtil.urlEncode(title,"UTF-8")+"&";
        query+="timestamp="+DateUtil.getTimestamp(2);
        // The signature covers url?query, but only the query and the signature text go into the
        // body.
        query+=UrlUtils.signQuery(url+"?"+query);

        try {
            send(2,url,query.getBytes("UTF-8"),headerKeys,headerValues,"utf-8",5*1000, "POST",true);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            // Fallback for when UTF-8 is reported unsupported: the body is encoded with the
            // platform default charset instead.
            send(2,url,query.getBytes(),headerKeys,headerValues,"utf-8",5*1000, "POST",true);
        }
    }

    public void send(int what, String url, byte[] postbody, String[] headerKeys, String values[], String charset, int TimeOut, String method, boolean isSTTPS) {
        HttpRequest request=new HttpRequest(what, url,postbody,headerKeys,values,charset,TimeOut, this,method,isSTTPS);
    }

    @Override
    public void onTextLoaded(String text, String level, int messageWhat) {
        if(messageWhat==2){
            try {
                tkl=new JSONObject(text).getJSONObject("data").getString("tkl");
            } catch (JSONException e) {
                e.printStackTrace();
                tkl="";
            }
            listener.onTklReady(tkl);
        }
    }

    @Override
    public void onBytesLoaded(byte[] data, String url, int messageWhat) {

    }

    public interface TklListener{
        void onTklReady(String tkl);
    }

    public void initUrl(){
        this.url=UrlUtils.decryptString("O2V002YTPeCa3JrxlfhvAu2K9qqf+xEai2d5clvl0yQ=")+"/v1/app/groupPurchase/urlToTkl";
    }
}
