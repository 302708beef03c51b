/*
 * Click handler on an article row that opens its "link" in the Liulanqi screen with an empty
 * "biaoti" and "zulian" set to 6.
 */
package com.app.shipei;

import android.content.Intent;
import android.view.View;

import com.lormemex.productdetail.Liulanqi;

import org.json.JSONObject;

class LinkOpenListener implements View.OnClickListener {
    private final JSONObject payload;
    final ProductListAdapter2.ArticleViewHolder owner;

    LinkOpenListener(ProductListAdapter2.ArticleViewHolder owner, JSONObject payload) {
        this.owner = owner;
        this.payload = payload;
    }

    @Override
    public void onClick(View v) {
        Intent intent1 = new Intent(owner.outer.context, Liulanqi.class);
        // A missing link becomes an empty url string rather than an exception.
        intent1.putExtra("url", payload.optString("link"));
        intent1.putExtra("biaoti", "");
        intent1.putExtra("zulian", 6);
        owner.outer.context.startActivity(intent1);
    }
}
