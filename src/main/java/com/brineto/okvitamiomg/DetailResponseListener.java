/*
 * Receives a GoodDetailRequest2 result for MainActivity2, and only the object callback acts. It
 * dismisses the activity's helper, then either constructs a LoginLauncher or opens the okxiangqing
 * screen with the whole response.
 */
package com.brineto.okvitamiomg;

import android.content.Intent;

import com.lormemex.productdetail.okxiangqing;
import com.lormemex.zsq.net.account.GoodDetailRequest2;
import com.lormemex.zsq.net.account.LoginLauncher;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

class DetailResponseListener implements GoodDetailRequest2.DetailCallback {
    final MainActivity2 activity;

    DetailResponseListener(MainActivity2 mainActivity2) {
        activity = mainActivity2;
    }

    @Override
    public void onImages(List<String> list) {
    }

    @Override
    public void onArray(JSONArray jSONArray) {
    }

    @Override
    public void onObject(JSONObject jSONObject, int i) {
        activity.helper.dismiss();
        // Code 122 starts the login flow instead of showing details; every other code opens the
        // detail screen.
        if (i == 122) {
            new LoginLauncher(activity);
        } else {
            Intent intent = new Intent(activity, okxiangqing.class);
            // The full response travels as a string extra under json2, so the receiving screen has
            // to parse it again.
            intent.putExtra("json2", jSONObject.toString());
            activity.startActivity(intent);
        }
    }
}
