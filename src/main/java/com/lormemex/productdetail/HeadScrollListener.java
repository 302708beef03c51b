/*
 * Drives the okxiangqingpdd title-bar fade from RecyclerView scrolling. onScrolled maps the head
 * item's offset into the range 0 to scrollThreshold and turns it into alpha values for the bar
 * background, title text, back icon tint and a dark circle behind the back button.
 * onScrollStateChanged reads the first visible child's tag as its position and passes the visible
 * range to onVisibleRange, whose body is empty.
 */
package com.lormemex.productdetail;

import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.common.util.DensityUtil;
import com.lormemex.zsqdlb.util.HexUtil;
import com.lormemex.zzb.R;

class HeadScrollListener extends RecyclerView.OnScrollListener {final okxiangqingpdd owner;
    HeadScrollListener(okxiangqingpdd owner)
    {this.owner = owner;}

    @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // When the first child holds the head title view, scrollY is how far its top has
                // moved above the list; any other first child means the head is gone, so the full
                // scrollThreshold is used. If the lookup throws, scrollY stays 0.
                int scrollY = 0;
                try {
                    if (owner.recyclerView.getChildAt(0).findViewById(R.id.view_detail_head_item_titleTv) != null) {
                        scrollY = -owner.recyclerView.getChildAt(0).getTop();
                    } else {
                        scrollY = owner.scrollThreshold;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                if (scrollY > owner.scrollThreshold) {
                    scrollY = owner.scrollThreshold;
                }
                if (scrollY < 0) {
                    scrollY = 0;
                }

                // 计算标题栏透明度（0~255）
                int titleAlpha = (255 * scrollY) / owner.scrollThreshold;
                // Example with scrollThreshold 200: scrollY 100 gives titleAlpha 127 and
                // borderAlpha 32. At 0 the border clamps from 159 to 96, and at full scroll it
                // clamps to 0, so the circle fades as the bar appears.
                int borderAlpha = 255 - titleAlpha - 96;
                if (borderAlpha < 0) {
                    borderAlpha = 0;
                }
                if (borderAlpha > 96) {
                    borderAlpha = 96;
                }

                // parseColor needs "#" plus alpha plus themeColor to form a valid #AARRGGBB
                // string, so alphaHex must be two hex digits and themeColor six.
                String alphaHex = HexUtil.longToHex(titleAlpha);
                String borderAlphaHex = HexUtil.longToHex(borderAlpha);

                // 更新标题栏透明度
                owner.titleLayout.getBackground().setAlpha(titleAlpha);

                // 更新标题文字透明度/颜色
                owner.titleTv.setTextColor(Color.parseColor("#" + alphaHex + owner.themeColor));
                // 更新关闭按钮颜色
                owner.backBtn.setColorFilter(Color.parseColor("#" + alphaHex + owner.themeColor));
                // 更新关闭按钮背景
                owner.backBtn.setBackgroundDrawable(DrawableUtil.createBackground(
                        DensityUtil.dpToPx(20),
                        Color.parseColor("#" + borderAlphaHex + "000000"),
                        Color.parseColor("#" + borderAlphaHex + "000000"), -2));
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                if (layoutManager instanceof LinearLayoutManager) {
                    LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;
                    int childCount = linearLayoutManager.getChildCount();
                    if (childCount > 0) {
                        View firstChild = linearLayoutManager.getChildAt(0);
                        // Only children tagged with their position are used, and the tag must
                        // parse as an integer, or parseInt throws.
                        if (firstChild.getTag() != null) {
                            int firstPos = Integer.parseInt(firstChild.getTag().toString());
                            onVisibleRange(recyclerView, firstPos, linearLayoutManager.getChildCount(), owner.adapter.getItemCount());
                        }
                    }
                }
            }

            public void onVisibleRange(RecyclerView mRecyclerView, int first, int visibleCount, int itemCount) {
                // 可见区域回调，当前为空实现
            }
        }
