/*
 * While the list scrolls, measures how far the head item has moved up, clamps it to
 * activity.scrollThreshold and turns it into an alpha. The title bar, title text and back icon
 * fade in by that alpha, while the back button's dark round background fades out. When scrolling
 * settles, the first child's numeric tag is passed with the counts to onVisibleItemChanged, an
 * empty hook.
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

/**
 * RecyclerView 滚动监听器
 * 滚动时更新顶部标题栏透明度，并上报第一个可见 Item 的位置信息
 */
class ProductDetailScrollListener extends RecyclerView.OnScrollListener {

    final okxiangqing activity;

    ProductDetailScrollListener(okxiangqing activity) {
        this.activity = activity;
    }

    /**
     * RecyclerView 滚动回调
     * 根据滚动距离计算标题栏背景、标题文字和返回按钮背景的透明度
     */
    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        // 获取第一个 Item 的顶部偏移量（需要找到标题 TextView 所在的 Item）
        int rcyTop = 0;

        try {
            // If the first child holds the head title view, minus its top is the scrolled
            // distance; once the head has left, the full threshold is used.
            if (activity.recyclerView.getChildAt(0).findViewById(R.id.view_detail_head_item_titleTv) != null) {
                rcyTop = activity.recyclerView.getChildAt(0).getTop() * (-1);
            } else {
                rcyTop = activity.scrollThreshold;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // 计算标题栏背景透明度：滚动距离越大，背景越不透明
        if (rcyTop > activity.scrollThreshold) {
            rcyTop = activity.scrollThreshold;
        }
        if (rcyTop < 0) {
            rcyTop = 0;
        }
        // scrollThreshold must be above zero as the divisor; e.g. threshold 400 and rcyTop 200
        // give alpha 127.
        int alpha = 255 * rcyTop / activity.scrollThreshold;

        // 计算返回按钮背景透明度：标题栏越不透明，按钮背景越透明（最大96）
        int alphaColor = 255 - alpha - 96;
        if (alphaColor < 0) {
            alphaColor = 0;
        }
        if (alphaColor > 96) {
            alphaColor = 96;
        }

        // Color.parseColor accepts only #RRGGBB or #AARRGGBB, so these hex values must be two
        // digits and themeColor six.
        String tempColor = HexUtil.longToHex(alpha);
        String tempColor2 = HexUtil.longToHex(alphaColor);

        // 设置标题栏背景透明度
        activity.titleBar.getBackground().setAlpha(alpha);

        // 设置标题文字颜色（带透明度）
        activity.titleText.setTextColor(Color.parseColor("#" + tempColor + activity.themeColor));
        activity.backBtn.setColorFilter(Color.parseColor("#" + tempColor + activity.themeColor));

        // 设置返回按钮背景
        activity.backBtn.setBackgroundDrawable(DrawableUtil.createRoundRect(
                DensityUtil.dpToPx(20), Color.parseColor("#" + tempColor2 + "000000"),
                Color.parseColor("#" + tempColor2 + "000000"), 0xFFFFFFFF & (-2)));
    }

    /**
     * 滚动状态改变回调
     * 读取第一个可见 Item 的位置并回调 onVisibleItemChanged
     */
    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);

        // 获取第一个可见 Item 的位置（保存在 Tag 中）
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (layoutManager instanceof LinearLayoutManager) {
            LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;
            if (linearLayoutManager.getChildCount() > 0) {
                View firstVisibleItem = linearLayoutManager.getChildAt(0);
                if (firstVisibleItem.getTag() != null) {
                    // The tag must be a decimal integer string, or parseInt throws uncaught.
                    int lastPosition = Integer.parseInt(firstVisibleItem.getTag().toString());
                    onVisibleItemChanged(recyclerView, lastPosition,
                            linearLayoutManager.getChildCount(), activity.adapter.getItemCount());
                }
            }
        }
    }

    /**
     * 可见 Item 变化回调（子类可重写）
     */
    public void onVisibleItemChanged(RecyclerView recyclerView, int lastVisiblePosition,
                                     int visibleCount, int totalCount) {
    }

}
