/*
 * Click handler that shares the absolute URL built from the video id. Unlike ChoiceListener, it
 * does not check that the id is non-empty.
 */
package com.lormemex.productdetail;

import android.view.View;

import com.lormemex.zsq.net.account.GoodDetailRequest2;

class PosterClickListener implements View.OnClickListener {
    final okxiangqing activity;

    PosterClickListener(okxiangqing activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.shareItem(GoodDetailRequest2.toAbsoluteUrl(this.activity.videoId));
    }
}
