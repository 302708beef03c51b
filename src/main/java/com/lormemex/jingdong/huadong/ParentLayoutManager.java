/*
 * Vertical layout manager for ParentRecyclerView that lets the outer list scroll only while the
 * current inner list sits at its top. As a result, an upward drag first scrolls the inner list
 * back before the outer one moves. Layout, scroll and disappearing-view calls are wrapped so that
 * exceptions are printed instead of propagating.
 */
package com.lormemex.jingdong.huadong;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

class ParentLayoutManager extends LinearLayoutManager {
    final ParentRecyclerView parentView;

    ParentLayoutManager(ParentRecyclerView recyclerView, Context context) {
        super(context);
        parentView = recyclerView;
    }


    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        int result = 0;
        try {
            // On an exception the scroll counts as 0 pixels consumed.
            result = super.scrollVerticallyBy(dy, recycler, state) ;
        }catch (Exception e){
            e.printStackTrace();
        }

        return result;
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        try {
            super.onLayoutChildren(recycler, state);
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    @Override
    public boolean canScrollVertically() {
        boolean result = true;
        // With no current child the parent scrolls freely.
        ChildRecyclerView child = parentView.findCurrentChild() ;
        if(child!=null){
            result = child.isAtTop() ;
        }
        return result ;
    }

    @Override
    public boolean supportsPredictiveItemAnimations() {
        // Returning false means layout runs as a single pass without a pre-layout pass.
        return false ;
    }

    @Override
    public void addDisappearingView(View child) {
        try {
            super.addDisappearingView(child);
        }catch (Exception e){
            e.printStackTrace();
        }
    }
}
