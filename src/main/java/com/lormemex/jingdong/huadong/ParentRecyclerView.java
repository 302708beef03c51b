/*
 * Outer vertical list that hands a downward fling on to the current inner ChildRecyclerView once
 * the outer list reaches its bottom. fling records the velocity of an accepted downward fling, and
 * ParentScrollListener sums totalDy. On idle, onScrollSettled flings the child with the velocity
 * for the distance not yet travelled. While the outer list is at the bottom, onTouchEvent also
 * forwards finger movement to the child. The child comes from a ParentAdapter, and
 * initLayoutManager installs ParentLayoutManager.
 */
package com.lormemex.jingdong.huadong;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class ParentRecyclerView extends RecyclerView {
    private FlingCalculator flingCalculator;
    private float lastTouchY = 0;
    /**
     * Positive velocity of the last accepted downward fling; 0 means there is nothing to pass to
     * the child.
     */
    private int pendingFlingVelocity;
    private int flingThreshold;
    int totalDy = 0; //累计滑动距离
    /**
     * Tells ParentScrollListener to restart totalDy at the first scroll step of a new fling.
     */
    boolean hasFlung = false;

    public ParentRecyclerView(Context context) {
        this(context, null);
    }

    public ParentRecyclerView(Context context, AttributeSet attrs) {
         this(context, attrs, 0);
    }

    public ParentRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    void init() {
        flingCalculator = new FlingCalculator(this.getContext());
        flingThreshold = this.flingCalculator.getFlingVelocity(4 * ScreenUtil.getScreenHeight());
        this.flingThreshold = this.flingCalculator.getFlingVelocity(4 * ScreenUtil.getScreenHeight());
        this.addOnScrollListener(new ParentScrollListener(this));
    }

    // 执行child的滚动事件
    final void onScrollSettled() {
        if (this.isAtBottom()) {
            if (this.pendingFlingVelocity != 0) {
                double parentFlingDistance = this.flingCalculator.getFlingDistance(this.pendingFlingVelocity);
                // 计算滑动剩余距离
                double remainingDistance = parentFlingDistance - this.totalDy;
                if (remainingDistance > 0) {
                    // For example, if the fling would cover 3000px and 1200px were scrolled before
                    // the bottom, the child gets the velocity for 1800px.
                    int velocity = this.flingCalculator.getFlingVelocity((double)remainingDistance);
                    this.flingChild(velocity);
                }
            }
        }
        // Cleared on every idle, even when the list is not at the bottom, so a fling that stops
        // midway is never resumed later.
        this.totalDy = 0;
        this.pendingFlingVelocity = 0;
    }

    // 执行子组件滚动
    private void flingChild(int velocity) {
        ChildRecyclerView child = this.findCurrentChild();
        if (child != null) {
            child.fling(0, velocity);
        }
    }

    public void  initLayoutManager(){
        ParentLayoutManager parentLayoutManager=new ParentLayoutManager(this,getContext());
        parentLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        this.setLayoutManager(parentLayoutManager);
    }

    // 重置相关参数
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        boolean result = false;
        if(event!=null && event.getAction() == MotionEvent.ACTION_DOWN) {
            // Cleared before stopScroll because stopping a running fling reports the idle state,
            // and onScrollSettled must then find nothing to hand off.
            pendingFlingVelocity = 0;
            this.stopScroll();
        }
        if(event==null || event.getAction() != MotionEvent.ACTION_MOVE ) {
            // Any non-move event resets the tracking, so the first move of a gesture only records
            // its y and forwards no jump to the child.
            lastTouchY = 0;
        }

        try {
            result = super.dispatchTouchEvent(event);
        }catch (Exception e){
            e.printStackTrace();
        }
        return  result;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean result = false;
        float currentTouchY = event.getY();

        // 自定义滑动操作逻辑
        if (lastTouchY != 0) {
            if (isAtBottom()) {
                ChildRecyclerView child = findCurrentChild();
                if (child != null) {
                    // A finger moving up gives a positive dy: going from y 500 to y 460 scrolls
                    // the child down by 40px, while the parent still receives the event.
                    int dy = (int) (lastTouchY - currentTouchY);
                    if (dy != 0) {
                        child.scrollBy(0, dy);
                    }
                }
            }
        }

        lastTouchY = currentTouchY;
        try {
            result = super.onTouchEvent(event);
        }catch (Exception e){
            e.printStackTrace();
        }
        return  result;
    }

    // 记录向下快速滑动的速率，滑到底部时传递给子组件
    @Override
    public boolean fling(int velocityX, int velocityY) {
        boolean isFlingSuccess = super.fling(velocityX, velocityY);
        if (isFlingSuccess && velocityY > 0) {
            this.hasFlung = true;
            this.pendingFlingVelocity = velocityY;
        } else {
            this.pendingFlingVelocity = 0;
        }

        return isFlingSuccess;

    }

    // 判断是否滑动到底部
    private boolean isAtBottom() {
        return !this.canScrollVertically(1);
    }

    // 获取当前child
    final  ChildRecyclerView  findCurrentChild() {
        // Null when the adapter is not a ParentAdapter.
        Adapter adapter = getAdapter() ;
        ParentAdapter parentAdapter = adapter instanceof ParentAdapter ? (ParentAdapter)adapter : null;
        return parentAdapter != null ? parentAdapter.getCurrentPage().getCurrentChildRecyclerView() : null;
    }
}
