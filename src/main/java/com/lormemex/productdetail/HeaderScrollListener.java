/*
 * Drives the collapsing header of the detail screen from the list's scroll position. onScrolled
 * turns the scrolled distance, clamped to 0..itemWidth, into one alpha value for the title bar and
 * title text. It turns the same distance into a second, falling alpha for the round dark backdrop
 * behind the back button. onScrollStateChanged reads the first visible child's numeric tag and
 * passes it on to onVisibleItemChanged.
 */
package com.lormemex.productdetail;

import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.common.util.DensityUtil;
import com.lormemex.zzb.R;
import com.lormemex.zsqdlb.util.HexUtil;

class HeaderScrollListener  extends RecyclerView.OnScrollListener {

    final okxiangqingtj detailActivity;

    HeaderScrollListener(okxiangqingtj detailActivity) {
        this.detailActivity = detailActivity;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        // top stays 0 if the lookup throws, for example when the list has no child at index 0, so
        // the header is then drawn as if the list were at the very top.
        int top = 0;
        try {
            if (detailActivity.recyclerView.getChildAt(0).findViewById(R.id.view_detail_head_item_picRl) != null) {
                // The first child's getTop is zero or negative once the list scrolls up, so
                // negating it gives the scrolled distance. When the first child lacks the head
                // picture view, the head has scrolled away and the full itemWidth is used instead.
                top = detailActivity.recyclerView.getChildAt(0).getTop() * -1;
            } else {
                top = detailActivity.itemWidth;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (top > detailActivity.itemWidth) {
            top = detailActivity.itemWidth;
        }
        if (top < 0) {
            top = 0;
        }

        // itemWidth must be above zero for this division. Example: itemWidth 1080 and top 540 give
        // headerAlpha 127 and shadowAlpha 255-127-96 = 32. At top 0 the shadow value of 159 is
        // capped to 96, and it drops to 0 once headerAlpha reaches 159.
        int headerAlpha = top * 255 / detailActivity.itemWidth;
        int shadowAlpha = 255 - headerAlpha - 96;
        if (shadowAlpha < 0) {
            shadowAlpha = 0;
        }
        if (shadowAlpha > 96) {
            shadowAlpha = 96;
        }

        // The title bar and its white title fade in while the dark circle behind the back icon
        // fades out, from the values onCreate starts them with.
        String headerHex = HexUtil.longToHex(headerAlpha);
        // Each hex string is placed in front of six hex digits to form an #AARRGGBB color, so
        // Color.parseColor needs it to be exactly two hex digits.
        String shadowHex = HexUtil.longToHex(shadowAlpha);
        detailActivity.titleBar.getBackground().setAlpha(headerAlpha);
        detailActivity.titleView.setTextColor(Color.parseColor("#" + headerHex + "FFFFFF"));
        detailActivity.backButton.setBackgroundDrawable(DrawableUtil.createRoundedBackground(DensityUtil.dpToPx(20), Color.parseColor("#" + shadowHex + "000000"), Color.parseColor("#" + shadowHex + "000000"), -2));
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        //如果RecyclerView使用的是LinearLayoutManager，
        //因为LinearLayoutManager是继承自RecyclerView.LayoutManager的
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        // GridLayoutManager extends LinearLayoutManager, so grid layouts also pass this check.
        if (manager instanceof LinearLayoutManager) {
            LinearLayoutManager linearManager = (LinearLayoutManager) manager;
            int count=linearManager.getChildCount();//判断当前可见的view的数量
            if(count > 0){
                View v = linearManager.getChildAt(0);
                // The first child's tag must hold an integer string, or Integer.parseInt throws.
                // onVisibleItemChanged has an empty body here, so the call only matters in an
                // override.
                if(v.getTag()!=null){
                    onVisibleItemChanged(recyclerView, Integer.parseInt(v.getTag().toString()), linearManager.getChildCount(), detailActivity.adapter.getItemCount());
                }
            }
        }
    }

    public void onVisibleItemChanged(RecyclerView recyclerView, int visibleItemNo, int childCount, int itemCount){

    }
}
