/*
 * Click handler for a top row that passes the row's remark string to ProductAdapter.openDetail. If
 * the item has no remark, the JSONException is printed and nothing opens.
 */
package com.lormemex.zsq.Jingdong;

import android.view.View;

import org.json.JSONException;
import org.json.JSONObject;

class RemarkClickListener implements View.OnClickListener {

    private final JSONObject item;
    final ProductAdapter holder;

    RemarkClickListener(ProductAdapter holder, JSONObject item) {
        this.holder = holder;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        try {
            holder.openDetail(item.getString("remark"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

}
