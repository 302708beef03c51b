package com.app.shipei;

import android.content.Intent;
import android.view.View;

import com.lormemex.productdetail.Liulanqi;
import com.lormemex.zsq.update.AppConfig;

class UrlClickListener implements View.OnClickListener {
    final ProductFeedAdapter.TipHolder holder;

    UrlClickListener(ProductFeedAdapter.TipHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        // If hasTutorial is not set on the holder, the click does nothing.
        if (holder.hasTutorial) {
            Intent intent = new Intent(holder.adapter.context, Liulanqi.class);
            intent.putExtra("biaoti", "");
            intent.putExtra("url", AppConfig.getTutorialUrl());
            holder.adapter.context.startActivity(intent);
        }
    }
}
