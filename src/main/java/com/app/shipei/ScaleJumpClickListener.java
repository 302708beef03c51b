package com.app.shipei;

import android.view.View;

import com.lormemex.zsq.trade.TradeLauncher;
import com.valbevan.Yinying.ScaleImageView;

import org.json.JSONException;
import org.json.JSONObject;

class ScaleJumpClickListener implements View.OnClickListener {
    final HomeAdapter adapter;

    ScaleJumpClickListener(HomeAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        try {
            // The cast requires a ScaleImageView. Any other view throws, and the outer catch logs
            // it.
            ScaleImageView view = (ScaleImageView) v;
            JSONObject custom;
            try {
                // Text that fails to parse becomes an empty object, whose jump_type reads as -1,
                // so TradeLauncher still handles it.
                custom = new JSONObject(view.getCanshu());
            } catch (JSONException e) {
                e.printStackTrace();
                custom = new JSONObject();
            }
            int type = custom.optInt("jump_type", -1);
            if (type == -6) {
                if (adapter.linkListener != null) {
                    adapter.linkListener.onItemSelected(custom.optString("name"), custom.optString("leixing"));
                } else {
                    TradeLauncher.handleJumpJson(custom, adapter.context);
                }
            } else {
                TradeLauncher.handleJumpJson(custom, adapter.context);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
