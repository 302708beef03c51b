/*
 * Drives the okxiangqingjd title bar from the detail list's scroll position. onScrolled measures
 * how far the head item holding the title view has scrolled up and clamps that to scrollThreshold.
 * It turns the result into an alpha for the bar background, the title text and the back-icon tint,
 * plus a dark round backdrop behind the back icon. onScrollStateChanged reads the first visible
 * child's tag as an index and hands it to onVisibleItem, which does nothing here.
 */
package com.lormemex.productdetail;

import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.common.util.DensityUtil;
import com.lormemex.productdetail.DrawableUtil;
import com.lormemex.zsqdlb.util.HexUtil;
import com.lormemex.zzb.R;

class TitleScrollListener extends RecyclerView.OnScrollListener {
    final okxiangqingjd owner;

    TitleScrollListener(okxiangqingjd activity) {
        owner = activity;
    }

    public void onVisibleItem(RecyclerView recyclerView, int index, int count, int total) {
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        RecyclerView.LayoutManager mLayoutManager = recyclerView.getLayoutManager();
        if (mLayoutManager instanceof LinearLayoutManager) {
            LinearLayoutManager layoutManager = (LinearLayoutManager) mLayoutManager;
            if (layoutManager.getChildCount() > 0) {
                int visibleChildCount = layoutManager.getChildCount();
                View child = layoutManager.getChildAt(0);
                if (child.getTag() != null) {
                    // Only children that have a tag are reported. A tag that is not an integer
                    // string makes parseInt throw NumberFormatException.
                    onVisibleItem(recyclerView, Integer.parseInt(child.getTag().toString()), visibleChildCount, owner.detailAdapter.getItemCount());
                }
            }
        }
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        int scrolledY = 0;
        try {
            // A first child without the title view means the head is off screen, so the full
            // threshold is used. An empty list makes getChildAt(0) null; the exception is caught
            // and scrolledY stays 0.
            if (owner.recyclerView.getChildAt(0).findViewById(R.id.view_detail_head_item_titleTv) != null) {
                scrolledY = owner.recyclerView.getChildAt(0).getTop() * -1;
            } else {
                scrolledY = owner.scrollThreshold;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (scrolledY > owner.scrollThreshold) {
            scrolledY = owner.scrollThreshold;
        }
        if (scrolledY < 0) {
            scrolledY = 0;
        }
        // The title bar fades in while the dark circle behind the back icon fades out (capped at 96).
        int alpha = (scrolledY * 255) / owner.scrollThreshold;
        // With a threshold of 200 and scrolledY of 100, alpha = 127 and 255 - 127 - 96 = 32. At
        // scrolledY 0 the result of 159 is capped to 96. From about 62% of the threshold onward,
        // shadowAlpha is 0.
        int shadowAlpha = 255 - alpha - 96;
        if (shadowAlpha < 0) {
            shadowAlpha = 0;
        }
        if (shadowAlpha > 96) {
            shadowAlpha = 96;
        }
        // Color.parseColor accepts only 6 or 8 hex digits after the #, so each hex string must be
        // two digits for the colours below to parse.
        String alphaHex = HexUtil.longToHex(alpha);
        String shadowHex = HexUtil.longToHex(shadowAlpha);
        owner.titleBar.getBackground().setAlpha(alpha);
        owner.titleText.setTextColor(Color.parseColor(new StringBuilder("#").append(alphaHex).append(owner.colorHex).toString()));
        owner.backIcon.setColorFilter(Color.parseColor(new StringBuilder("#").append(alphaHex).append(owner.colorHex).toString()));
        owner.backIcon.setBackgroundDrawable(DrawableUtil.createRoundDrawable(DensityUtil.dpToPx(20), Color.parseColor(new StringBuilder("#").append(shadowHex).append("000000").toString()), Color.parseColor(new StringBuilder("#").append(shadowHex).append("000000").toString()), -2));
    }
}
