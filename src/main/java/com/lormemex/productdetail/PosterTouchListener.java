/*
 * Tells taps from drags on poster items. Down records the start point and a 40dp threshold. A move
 * past the threshold shows a drag image that then follows the finger. Up does one of two things:
 * after a tap it toggles the item's xuanzhong flag, or opens a preview when selectedIndex is -1;
 * after a drag it loads the item if it was dropped in the share area. The event is consumed while
 * dragging, which hitTestItem sets on down.
 */
package com.lormemex.productdetail;

import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsoluteLayout;

import com.common.util.DensityUtil;

class PosterTouchListener implements View.OnTouchListener {
    final Shengcheng owner;
    PosterTouchListener(Shengcheng o) { owner = o; }
    @Override
    public boolean onTouch(View view, MotionEvent event) {
        int tx = (int)event.getRawX();
        int ty = (int)event.getRawY();
        // scrollOffset: 0 = tap so far, 1 = drag threshold passed, 2 = drag image shown
        switch (event.getAction()) {
            // The action codes are the MotionEvent constants: 0 is down, 1 is up, 2 is move.
            case 0:
                owner.dragging = owner.hitTestItem(tx, ty);
                owner.dragStartX = (int)event.getRawX();
                owner.dragStartY = (int)event.getRawY();
                owner.maxCount = DensityUtil.dip2px(40);
                owner.scrollOffset = 0;
                break;
            case 1:
                owner.dragging = false;
                if (owner.scrollOffset == 0) {
                    try {
                        if (owner.selectedIndex == -1) {
                            owner.adapter.openPreview((String)owner.draggedView.getTag());
                        } else {
                            String cur = owner.adapter.items.get(owner.selectedIndex).get("xuanzhong");
                            // Any value other than "0" becomes "0"; a missing flag throws, and the
                            // catch swallows it.
                            String next = cur.equals("0") ? "1" : "0";
                            owner.adapter.items.get(owner.selectedIndex).put("xuanzhong", next);
                            owner.adapter.notifyDataSetChanged();
                        }
                    } catch (Exception e) { e.printStackTrace(); }
                } else {
                    try {
                        if (owner.isInShareArea(tx, ty)) owner.loadItemFallback((String)owner.draggedView.getTag());
                    } catch (Exception e) { e.printStackTrace(); }
                    owner.dragImage.setVisibility(View.INVISIBLE);
                }
                break;
            case 2:
                // For example, at density 3 the 40dp threshold is 120px, so the finger must move
                // more than 120px on either axis before the gesture counts as a drag.
                if (owner.scrollOffset == 0 && (Math.abs(owner.dragStartX - tx) > owner.maxCount || Math.abs(owner.dragStartY - ty) > owner.maxCount)) {
                    owner.scrollOffset = 1;
                }
                if (owner.scrollOffset == 1) {
                    // The drag image is shown once, on the first move past the threshold; after
                    // that, state 2 only moves it.
                    owner.显示图片(owner.draggedView);
                    owner.scrollOffset = 2;
                } else if (owner.scrollOffset == 2) {
                    AbsoluteLayout.LayoutParams lp = (AbsoluteLayout.LayoutParams)owner.dragImage.getLayoutParams();
                    int newX = lp.x;
                    int newY = lp.y;
                    // The new position is the drag origin plus the finger's offset from the start.
                    // For example, dragX 100, start 300 and finger at 350 put lp.x at 150.
                    lp.x = tx + owner.dragX - owner.dragStartX;
                    lp.y = owner.dragY + ty - owner.dragStartY;
                    owner.dragLayout.updateViewLayout(owner.dragImage, lp);
                }
                break;
        }
        return owner.dragging;
    }
}
