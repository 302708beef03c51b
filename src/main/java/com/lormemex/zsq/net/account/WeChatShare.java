/*
 * Shares web pages to WeChat through the Open SDK. init must be called before either share method,
 * because both use the api client it creates. Each share sets WXEntryActivity.fanhuiHandler to
 * this instance's handler and then sends a SendMessageToWX request whose scene is the caller's
 * range. shareImage sends the same kind of webpage message, adding a thumbnail made from image
 * bytes.
 */
package com.lormemex.zsq.net.account;

import com.lormemex.zzb.wxapi.WXEntryActivity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;

import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class WeChatShare {
    /**
     * The field is static, so each init call replaces the client for every instance.
     */
    public static IWXAPI api;

    public Context context;
    Handler handler = new WeChatShareHandler(this);
    /**
     * The thumbnail's width and height in pixels.
     */
    int thumbSize = 150;


    public void init(Context context) {
        this.context = context;
        this.api = WXAPIFactory.createWXAPI(context, "", true);
        this.api.registerApp("");
    }


    public void shareWebpage(String url, String title, String desc, int range) {
        WXEntryActivity.fanhuiHandler = handler;

        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = url;
        WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = title;
        msg.description = desc;

        // 构造一个Req
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = buildTransaction("webpage");
        req.message = msg;
        // range goes straight into the SDK's scene field, which selects where the message is
        // shared.
        req.scene = range;
        // 调用api接口，发送数据到微信
        api.sendReq(req);
    }

    /**
     * Returns null for an empty array, and also when BitmapFactory cannot decode the bytes.
     */
    public Bitmap decodeBitmap(byte[] bytes) {
        Bitmap bmp = null;
        if (bytes.length != 0) {

            bmp = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        }
        return bmp;
    }

    public void shareImage(String url, String title, String desc, byte[] bytes, int range) {
        WXEntryActivity.fanhuiHandler = handler;
        Bitmap bmp = decodeBitmap(bytes);
        WXImageObject imgObj = new WXImageObject(bmp);


        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = url;
        WXMediaMessage msg = new WXMediaMessage(webpage);

        msg.title = title;
        msg.description = desc;
        WXMediaMessage msg2 = new WXMediaMessage();
        msg2.mediaObject = imgObj;
        // An empty or unreadable image sends the page without a thumbnail.
        if (bmp != null) {
            // Scales to 150 by 150 whatever the source shape, so non-square images are stretched.
            // The true argument turns on bilinear filtering.
            Bitmap thumbBmp = Bitmap.createScaledBitmap(bmp, thumbSize, thumbSize, true);
            bmp.recycle();
            // Passes 30000 as the size limit for the thumbnail bytes.
            msg.thumbData = ImageCompressor.compressToMaxSize(thumbBmp, 30000);
        }
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = buildTransaction("webpage");
        req.message = msg;
        req.scene = range;
        api.sendReq(req);
    }

    // Unique transaction id: the type followed by the current time
    public String buildTransaction(final String type) {
        // A null type gives only the millisecond count, for example "1234"; "webpage" gives
        // "webpage1234".
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }

}
