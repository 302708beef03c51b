package com.lormemex.zzb.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * WeChat callback screen (the SDK opens <package>.wxapi.WXEntryActivity). The reply goes to
 * fanhuiHandler, which the sender (WeChatLogin, WeChatShare) sets before each request:
 * what = the SDK error code, obj = the auth code for a login reply.
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    public static Handler fanhuiHandler;

    private IWXAPI api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        api = WXAPIFactory.createWXAPI(this, "", false);
        api.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
        finish();
    }

    @Override
    public void onResp(BaseResp resp) {
        if (fanhuiHandler != null) {
            Message msg = Message.obtain();
            msg.what = resp.errCode;
            if (resp instanceof SendAuth.Resp) {
                msg.obj = ((SendAuth.Resp) resp).code;
            }
            fanhuiHandler.sendMessage(msg);
        }
        finish();
    }
}
