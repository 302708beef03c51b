package com.app.shipei;

import android.content.Intent;

import com.lormemex.productdetail.Liulanqi;
import com.lormemex.zsq.net.account.GoodDetailRequest;
import com.lormemex.zsq.net.account.LoginLauncher;

import org.json.JSONException;
import org.json.JSONObject;

class DetailResultCallback implements GoodDetailRequest.DetailCallback {
    final HomeAdapter.LoadTask task;

    DetailResultCallback(HomeAdapter.LoadTask task) {
        this.task = task;
    }

    @Override
    public void onResult(JSONObject data, int flag) {
        task.adapter.progressDialog.dismiss();
        if (flag == 122) {
            new LoginLauncher(task.adapter.context);
        } else {
            try {
                String url = data.getString("data");
                // Only a data string longer than 10 characters is opened. A shorter one leaves the
                // screen unchanged with no message. A missing data key is only logged.
                if (url.length() > 10) {
                    Intent intent = new Intent(task.adapter.context, Liulanqi.class);
                    intent.putExtra("biaoti", "");
                    intent.putExtra("zulian", 1);
                    intent.putExtra("url", url);
                    task.adapter.context.startActivity(intent);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
