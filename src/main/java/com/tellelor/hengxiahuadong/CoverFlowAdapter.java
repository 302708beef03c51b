/*
 * Wraps each item view from the subclass in a FancyCoverFlowItemWrapper. On recycling it reuses
 * the wrapper and its inner view, and on every call it copies the cover flow's reflection settings
 * onto the wrapper.
 */
package com.tellelor.hengxiahuadong;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

/**
 * 功能描述：封面流适配器基类，把每一项视图包进 FancyCoverFlowItemWrapper
 */
public abstract class CoverFlowAdapter extends BaseAdapter {
    /**
     * Receives the recycled inner view, not the wrapper, and must return a non-null view.
     */
    public abstract View getCoverFlowItem2(int position, View convertView, ViewGroup parent);

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        // Assumes the parent is a FancyCoverFlow; any other parent fails this cast.
        FancyCoverFlow coverFlow = (FancyCoverFlow) parent;
        FancyCoverFlowItemWrapper wrapper;
        View reusableView = null;
        if (convertView != null) {
            wrapper = (FancyCoverFlowItemWrapper) convertView;
            reusableView = wrapper.getChildAt(0);
            // The old child is detached so it can be added again below; adding a view that still
            // has a parent would throw.
            wrapper.removeAllViews();
        } else {
            wrapper = new FancyCoverFlowItemWrapper(parent.getContext());
        }

        View itemView = this.getCoverFlowItem2(position, reusableView, parent);
        if (itemView == null) {
            throw new NullPointerException("getCoverFlowItem() was expected to return a view, but null was returned.");
        } else {
            // Read on every call, so a recycled wrapper picks up the cover flow's current
            // reflection settings.
            boolean a = coverFlow.isReflectionEnabled();
            wrapper.setReflectionEnabled(a);
            if (a) {
                wrapper.setReflectionGap(coverFlow.getReflectionGap());
                wrapper.setReflectionRatio(coverFlow.getReflectionRatio());
            }

            wrapper.addView(itemView);
            // The wrapper takes the item's layout params, so it is sized the way the item asked.
            wrapper.setLayoutParams(itemView.getLayoutParams());
            return wrapper;
        }
    }
}
