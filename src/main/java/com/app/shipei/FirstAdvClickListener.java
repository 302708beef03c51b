package com.app.shipei;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.lormemex.productdetail.Liulanqi;
import com.lormemex.zzb.R;

import org.json.JSONObject;

class FirstAdvClickListener implements View.OnClickListener {
    final ProductFeedAdapter.TripleBannerHolder holder;
    private final JSONObject advData;

    FirstAdvClickListener(ProductFeedAdapter.TripleBannerHolder holder, JSONObject advData) {
        this.holder = holder;
        this.advData = advData;
    }

    @Override
    public void onClick(View v) {
        try {
            // The path is maps[0].advs[1].jump_url. A missing key or a too-short array throws, the
            // broad catch logs it, and nothing opens.
            String url = advData.getJSONArray("maps").getJSONObject(0).getJSONArray("advs").getJSONObject(1).getString("jump_url");
            Intent intent = new Intent(holder.adapter.context, Liulanqi.class);
            intent.putExtra("biaoti", "");
            intent.putExtra("url", url);
            // overridePendingTransition only affects this launch because it runs right after
            // startActivity. It casts the context to Activity, and a failing cast is caught after
            // the launch has already happened.
            holder.adapter.context.startActivity(intent);
            ((Activity) holder.adapter.context).overridePendingTransition(R.anim.ok_xinshangpin_slide_in_top, android.R.anim.fade_out);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
