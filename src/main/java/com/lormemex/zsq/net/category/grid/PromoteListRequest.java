package com.lormemex.zsq.net.category.grid;

import com.lormemex.zsq.net.HttpRequest;
import com.lormemex.zsq.net.TextResultListener;
import com.lormemex.zsq.net.account.UserSession;
import com.lormemex.zsqdlb.util.UrlUtil;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PromoteListRequest implements TextResultListener {
    PromoteCallback callback;
    int page = 1;

    @Override
    public void onBytesLoaded(byte[] bArr, String str, int i) {
    }

    public static interface PromoteCallback {
        void appendItems(JSONArray jSONArray, String str);

        void replaceItems(JSONArray jSONArray, String str);
    }

    public PromoteListRequest(PromoteCallback pushItemClick) {
        this.callback = pushItemClick;
    }

    public void send(int i, String str, byte[] bArr, String[] strArr, String[] strArr2, String str2, int i2, String str3, boolean z) {
        new HttpRequest(i, str, bArr, strArr, strArr2, str2, i2, this, str3, z);
    }

    @Override
    public void onTextLoaded(String result, String url, int i) {

        if (i == 2) {
            try {
                JSONObject object = new JSONObject(result);
                this.callback.replaceItems(object.getJSONObject("result").getJSONArray("items"), UrlUtil.urlEncode(object.getJSONObject("result").optString("wp"), "utf-8"));
            } catch (JSONException e) {
                e.printStackTrace();
                this.callback.replaceItems(new JSONArray(), "");
            }
        }
        if (i == 3) {
            try {
                JSONObject object = new JSONObject(result);
                this.callback.appendItems(object.getJSONObject("result").getJSONArray("items"), UrlUtil.urlEncode(object.getJSONObject("result").optString("wp"), "utf-8"));
            } catch (JSONException e) {
                e.printStackTrace();
                this.callback.appendItems(new JSONArray(), "");
            }
        }
    }

    public void load() {
        this.page = 1;
        send(2, WelfareListRequest.signUrl("http://sqb.xiaoshijie.com/api/1/promoteitem/list?wp="), "".getBytes(), new String[]{"token"}, new String[]{UserSession.getToken()}, "utf-8", 10000, "GET", false);
    }

    public void loadMore(String str) {
        this.page++;
        send(3, WelfareListRequest.signUrl("http://sqb.xiaoshijie.com/api/1/promoteitem/list?wp=" + str), "".getBytes(), new String[]{"token"}, new String[]{UserSession.getToken()}, "utf-8", 10000, "GET", false);
    }
}
