package com.app.shipei;

import android.view.View;

import com.lormemex.zsq.trade.TradeLauncher;

import org.json.JSONObject;

class ChatClickListener implements View.OnClickListener {
    // 外部类引用
    final UserListAdapter.ItemHolder outer;
    private final JSONObject itemJson;

    ChatClickListener(UserListAdapter.ItemHolder outer, JSONObject itemJson) {
        this.outer = outer;
        this.itemJson = itemJson;
    }

    @Override
    public void onClick(View v) {
        String im_id = itemJson.optString("im_id");

        String url = "xslim://?id=" + (im_id.length() < 5 ? "XSL" + itemJson.optString("id") : im_id);
        TradeLauncher.openUrl(url, outer.adapter.context);
    }
}
