/*
 * GoodsLoader callback that opens the Shengcheng screen with the loaded payload as "json" and
 * "faxian" set to 1, using a fade transition; pageIndex is ignored.
 */
package com.app.shipei;

import android.app.Activity;
import android.content.Intent;

import com.lormemex.productdetail.Shengcheng;

import org.json.JSONObject;

class ShengchengOpenListener implements GoodsLoader.Callback {
    final HomeFeedAdapter parent;

    ShengchengOpenListener(HomeFeedAdapter parent) {
        this.parent = parent;
    }

    @Override
    public void onLoaded(int pageIndex, JSONObject payload) {
        Intent intent = new Intent(parent.context, Shengcheng.class);
        intent.putExtra("json", payload.toString());
        intent.putExtra("faxian", 1);
        // The transition call below casts the adapter's context to Activity, so the adapter must
        // be built with an Activity context.
        parent.context.startActivity(intent);
        ((Activity) parent.context).overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }
}
