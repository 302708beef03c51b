/*
 * Handles an OpenInstall wake-up for the Caotao owner by parsing the bound data as JSON and either
 * starting login with its code or finishing the owner.
 */
package com.lormemex.productdetail;

import com.fm.openinstall.listener.AppWakeUpAdapter;
import com.fm.openinstall.model.AppData;

import org.json.JSONException;
import org.json.JSONObject;

class WakeUpHandler extends AppWakeUpAdapter {
    final Caotao owner;

    WakeUpHandler(Caotao target) {
        owner = target;
    }

    @Override
    public void onWakeUp(AppData appData) {
        String channelCode = appData.getChannel();
        // 获取绑定数据
        String bindData = appData.getData();
        try {
            JSONObject jsonObject = new JSONObject(bindData);
            // getString throws JSONException when code is missing, which also finishes the owner;
            // a 6-character code starts login, and a 5-character one does not.
            if (jsonObject.getString("code").length() > 5) {
                owner.startLoginWithCode(jsonObject.getString("code"));
            } else {
                owner.finish();
            }
        } catch (JSONException e) {
            owner.finish();
        }
    }
}
