package com.lormemex.zsq.net.category.grid;

import com.lormemex.zsq.net.HttpRequest;
import com.lormemex.zsq.net.TextResultListener;
import com.lormemex.zsq.net.account.UserSession;

import org.json.JSONException;
import org.json.JSONObject;

public class DetailRequest implements TextResultListener {
    DetailCallback callback;

    public static interface DetailCallback {
        void onDetail(JSONObject jSONObject);
    }

    @Override
    public void onBytesLoaded(byte[] bArr, String str, int i) {
    }

    public DetailRequest(DetailCallback detailCallback) {
        this.callback = detailCallback;
    }

    public void send(int i, String str, byte[] bArr, String[] strArr, String[] strArr2, String str2, int i2, String str3, boolean z) {
        new HttpRequest(i, str, bArr, strArr, strArr2, str2, i2, this, str3, z);
    }

    @Override
    public void onTextLoaded(String result, String str2, int i) {

        if (i == 3) {
            try {
                JSONObject object = new JSONObject(result);
                if (object.getJSONObject("result").optString("videoUrl").length() == 0) {
                    return;
                }
                if ((object.getJSONObject("result").optString("itemId").length() != 0)) {
                    this.callback.onDetail(object.getJSONObject("result"));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    public void loadDetail(String str, String str2, String str3) {
        send(3, WelfareListRequest.signUrl("http://sqb.xiaoshijie.com/api/1/promoteitem/detail?itemId=" + str2 + "&id=" + str + "&goodSource=" + str3), "".getBytes(), new String[]{"token"}, new String[]{UserSession.getToken()}, "utf-8", 10000, "GET", false);
    }
}
