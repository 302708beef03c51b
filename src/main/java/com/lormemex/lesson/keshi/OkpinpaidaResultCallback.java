package com.lormemex.lesson.keshi;

import android.content.Intent;

import com.lormemex.productdetail.okxiangqing;
import com.lormemex.zsq.net.account.GoodDetailRequest2;
import com.lormemex.zsq.net.account.LoginLauncher;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Callback that hides the loading indicator, then starts the login flow on code 122
 * or launches okxiangqing with the JSON data on code 200 or 116.
 */
class OkpinpaidaResultCallback implements GoodDetailRequest2.DetailCallback {
    final XOkpinpaida owner;

    OkpinpaidaResultCallback(XOkpinpaida xOkpinpaida) {
        owner = xOkpinpaida;
    }

    @Override
    public void onImages(List<String> images) {
    }

    @Override
    public void onArray(JSONArray array) {
    }

    @Override
    public void onObject(JSONObject jSONObject, int code) {
        // The indicator is dismissed before branching, so it closes for every code, including
        // codes that lead nowhere.
        owner.loadingDialog.dismiss();
        if (code == 122) {
            new LoginLauncher(owner.context);
        } else if (code == 200 || code == 116) {
            Intent intent = new Intent(owner.context, okxiangqing.class);
            // The response is passed as its string form under the "json2" key.
            intent.putExtra("json2", jSONObject.toString());
            owner.context.startActivity(intent);
        }
    }
}
