package com.lormemex.zsq.net.category.grid;

import com.lormemex.zsq.net.HttpRequest;
import com.lormemex.zsq.net.TextResultListener;
import com.lormemex.zsq.net.account.UserSession;
import com.lormemex.zsq.update.AppConfig;
import com.lormemex.zsqdlb.util.HashCodec;
import com.lormemex.zsqdlb.util.StringUtil;
import com.lormemex.zsqdlb.util.UrlUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class WelfareListRequest implements TextResultListener {
    String keyword = "";
    int page = 1;
    WelfareCallback callback;

    public interface WelfareCallback {
        void onCategories(JSONArray array);

        void appendList(JSONArray array, String result);

        void replaceList(JSONArray array, String result);

    }

    public WelfareListRequest(String str, WelfareCallback callback) {
        keyword = str;
        this.callback = callback;
    }

    public void send(int requestId, String url, byte[] bArr, String[] strArr, String[] strArr2, String str, int i, String str2, boolean z) {
        new HttpRequest(requestId, url, bArr, strArr, strArr2, str, i, this, str2, z);
    }

    @Override
    public void onTextLoaded(String text, String url, int requestId) {
        if (requestId == 1) {
            try {
                callback.onCategories(new JSONObject(text).getJSONObject("result").getJSONArray("typeList"));
            } catch (JSONException e) {
                e.printStackTrace();
                callback.onCategories(new JSONArray());
            }
        }
        if (requestId == 2) {
            try {
                JSONObject jSONObject1 = new JSONObject(text);
                callback.replaceList(jSONObject1.getJSONObject("result").getJSONArray("list"), UrlUtil.urlEncode(jSONObject1.getJSONObject("result").optString("wp"), "utf-8"));
            } catch (JSONException e) {
                e.printStackTrace();
                callback.replaceList(new JSONArray(), "");
            }
        }
        if (requestId == 3) {
            try {
                JSONObject jSONObject1 = new JSONObject(text);
                callback.appendList(jSONObject1.getJSONObject("result").getJSONArray("list"), UrlUtil.urlEncode(jSONObject1.getJSONObject("result").optString("wp"), "utf-8"));
            } catch (JSONException e) {
                e.printStackTrace();
                callback.appendList(new JSONArray(), "");
            }
        }
    }

    @Override
    public void onBytesLoaded(byte[] bArr, String str, int i) {
    }


    public void loadCategories() {
        send(1, signUrl("http://sqb.xiaoshijie.com/api/4/welfare/catAndBanner?"), "".getBytes(), new String[]{"token"}, new String[]{UserSession.getToken()}, "utf-8", 10000, "GET", false);
    }

    // Appends the fixed client parameters and an "_at" signature built from the parameter values ordered by name.
    public static String signUrl(String url) {
        StringBuilder sb = new StringBuilder();

        String str2 = sb.append(url).append("&_did=").append(AppConfig.getDeviceId()).append("&_app=sqbao&_atype=android&_t=&_swidth=1080&_sheight=1920&_imei=865166027801789&_manufacture=yijia&_model=yijia&_osver=5.1.1")
                .append("&appId=YOUR_APP_ID&pid=").append(AppConfig.getPid()).append("&rid=2365127346&sid=2365127347&specialPid=").append(AppConfig.getPid()).append("&isOauth=1&_channel=xiaomi&sign=")
                .append(AppConfig.getSign()).append("&versionName=3.1.5.1&wxVersionCode=1360&wxVersionName=6.7.3&_av=315").toString();
        Map map = new HashMap();
        List arrayList = new ArrayList();
        String[] toSignStrings = StringUtil.splitOnce(str2, "?");
        if (toSignStrings.length >= 1) {
            String[] fineList = StringUtil.splitKeep(toSignStrings[1], "&");
            for (int i = 0; i < fineList.length; i++) {
                String[] fineList2 = StringUtil.splitOnce(fineList[i], "=");
                map.put(fineList2[0], UrlUtil.urlDecode(fineList2[1], "utf-8"));
                arrayList.add(fineList2[0]);
            }
            String[] fineListSort = new String[arrayList.size()];
            Arrays.sort(arrayList.toArray(fineListSort));
            StringBuilder sb2 = new StringBuilder();
            String[] arrLong2 = fineListSort;
            int length = arrLong2.length;
            int j = 0;
            while (j < length) {
                sb2.append((String) map.get(arrLong2[j]));
                j++;
            }
            StringBuilder sb3 = new StringBuilder();
            sb3.append("sqbao").append("android").append("YOUR_SIGN_SECRET").append(HashCodec.md5Hex(sb2.toString().getBytes()).toLowerCase());
            return new StringBuilder(String.valueOf(str2)).append("&_at=").append(HashCodec.md5Hex(sb3.toString().getBytes()).toLowerCase()).toString();
        }
        return "";
    }


    public void loadList() {
        page = 1;
        send(2, signUrl("http://sqb.xiaoshijie.com/api/4/welfare/list?wp=&type=" + keyword), "".getBytes(), new String[]{"token"}, new String[]{UserSession.getToken()}, "utf-8", 10000, "GET", false);
    }

    public void loadMore(String str) {
        page++;
        send(3, signUrl("http://sqb.xiaoshijie.com/api/4/welfare/list?wp=" + str + "&type=" + keyword), "".getBytes(), new String[]{"token"}, new String[]{UserSession.getToken()}, "utf-8", 10000, "GET", false);
    }
}
