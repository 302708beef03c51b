/*
 * Drives the okxiangqingpinpai title-bar fade and paging from RecyclerView scrolling. onScrolled
 * maps the first child's offset into the range 0 to itemWidth and turns it into alpha values for
 * the bar background, title text, back icon tint and a dark circle behind the back button.
 * onScrollStateChanged reads the first visible child's tag as its adapter position and passes the
 * visible range to onVisibleRange, which asks brandLoader for the next page near the end of the
 * list. The owner's pendingLoad and autoLoad flags gate that request.
 */
package com.lormemex.productdetail;

import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.common.util.DensityUtil;
import com.lormemex.zsqdlb.util.HexUtil;
import com.lormemex.zzb.R;

class BrandScrollListener extends RecyclerView.OnScrollListener {final okxiangqingpinpai owner;
    BrandScrollListener(okxiangqingpinpai owner)
    {this.owner = owner;}

    @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // When the first child holds the xiaobiao view, scrollY is how far its top has
                // moved above the list; any other first child means that row is off screen, so the
                // full itemWidth is used. If the lookup throws, for example with no child, scrollY
                // stays 0.
                int scrollY = 0;
                try {
                    if (owner.recyclerView.getChildAt(0).findViewById(R.id.xiaobiao) != null) {
                        scrollY = -owner.recyclerView.getChildAt(0).getTop();
                    } else {
                        scrollY = owner.itemWidth;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                if (scrollY > owner.itemWidth) {
                    scrollY = owner.itemWidth;
                }
                if (scrollY < 0) {
                    scrollY = 0;
                }

                // Example with itemWidth 300: scrollY 150 gives alpha 127 and borderAlpha
                // 255-127-96 = 32. At scrollY 0, border 159 clamps to 96; at full scroll it goes
                // negative and clamps to 0, so the circle fades out as the bar fades in.
                int alpha = (255 * scrollY) / owner.itemWidth;
                int borderAlpha = 255 - alpha - 96;
                if (borderAlpha < 0) {
                    borderAlpha = 0;
                }
                if (borderAlpha > 96) {
                    borderAlpha = 96;
                }

                // parseColor needs "#" plus alpha plus colorHex to form a valid #AARRGGBB string,
                // so alphaHex must be two hex digits and colorHex six.
                String alphaHex = HexUtil.longToHex(alpha);
                String borderAlphaHex = HexUtil.longToHex(borderAlpha);

                owner.titleBar.getBackground().setAlpha(alpha);
                owner.titleView.setTextColor(Color.parseColor("#" + alphaHex + owner.colorHex));
                owner.backButton.setColorFilter(Color.parseColor("#" + alphaHex + owner.colorHex));
                // The circle's fill and stroke both use the same translucent black, built from
                // borderAlphaHex.
                owner.backButton.setBackgroundDrawable(DrawableUtil.createBackground(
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
                        if (firstChild.getTag() != null) {
                            // Only children tagged with their position are used, and the tag must
                            // parse as an integer, or parseInt throws.
                            int firstPos = Integer.parseInt(firstChild.getTag().toString());
                            onVisibleRange(recyclerView, firstPos, linearLayoutManager.getChildCount(), owner.adapter.getItemCount());
                        }
                    }
                }
            }

            public void onVisibleRange(RecyclerView mRecyclerView, int first, int visibleCount, int itemCount) {
                if (!owner.pendingLoad || owner.autoLoad) {
                    return;
                }
                // Example: 20 items, first 14, 4 visible gives 18 > 17, so the next page is
                // requested; autoLoad is set first so later scroll events return early until it is
                // reset.
                if (first + visibleCount > itemCount - 3) {
                    owner.autoLoad = true;
                    owner.brandLoader.requestNextPage("");
                }
            }
        }
