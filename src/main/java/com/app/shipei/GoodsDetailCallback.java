/*
 * Callback for the video row's DetailRequest. It dismisses the loading dialog that
 * GoodsDetailClickListener showed, then opens Activitycjbkxq with the detail JSON passed as the
 * "json2" string extra.
 */
package com.app.shipei;

import android.content.Intent;

import com.lormemex.productdetail.Activitycjbkxq;
import com.lormemex.zsq.net.category.grid.DetailRequest;

import org.json.JSONObject;

class GoodsDetailCallback implements DetailRequest.DetailCallback {
    final GoodsDetailClickListener parent;

    GoodsDetailCallback(GoodsDetailClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onDetail(JSONObject jsonObject) {
        parent.owner.outer.loadingDialog.dismiss();
        Intent intent1 = new Intent(parent.owner.outer.context, Activitycjbkxq.class);
        intent1.putExtra("json2", jsonObject.toString());
        parent.owner.outer.context.startActivity(intent1);
    }
}
