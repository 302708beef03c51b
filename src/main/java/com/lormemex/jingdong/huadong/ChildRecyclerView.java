/*
 * Inner vertical list that, when an upward fling stops at its top, passes the leftover momentum to
 * the enclosing ParentRecyclerView. fling records the velocity of an accepted upward fling, and
 * ChildScrollListener sums the scrolled dy. When scrolling goes idle, the listener calls
 * handOffFlingToParent. That method converts the velocity to a distance with FlingCalculator,
 * subtracts what was already scrolled and flings the parent upward for the rest. A touch-down
 * clears the pending velocity, so a finger on the list cancels any handoff.
 */
package com.lormemex.jingdong.huadong;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewParent;

import java.lang.reflect.Field;

public class ChildRecyclerView extends RecyclerView {
    private FlingCalculator flingCalculator;
    private double flingDistance = 0.0;
    /**
     * Negative velocity of the last accepted upward fling; 0 means there is nothing to hand off.
     */
    private int pendingFlingVelocity = 0;
    Boolean isFlinging = false;
    /**
     * Signed sum of dy since the current fling began; it is negative while the content moves
     * toward the top.
     */
    int scrolledDy = 0;
    ParentRecyclerView parentView = null;

    public ChildRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.flingCalculator = new FlingCalculator(context);
        init();
    }

    public ChildRecyclerView(Context context) {
        super(context);
        this.flingCalculator = new FlingCalculator(context);
        init();
    }

    /**
     * 设置字段值
     */
    void init() {
        this.flingDistance = this.flingCalculator.getFlingVelocity(4 * ScreenUtil.getScreenHeight());
        this.scrollMode = SCROLL_AXIS_VERTICAL;
        addScrollListener();
    }

    private void addScrollListener() {
        addOnScrollListener(new ChildScrollListener(this));
    }

    int scrollMode;
    /**
     * Runs when the child's scrolling goes idle. It acts only when a parent exists, the list can
     * no longer scroll up and a velocity is pending. In that case the pending state is cleared
     * whether or not any distance remains.
     */
    final void handOffFlingToParent() {
        this.parentView = findParentRecyclerView();

        if (parentView != null && isAtTop() && this.pendingFlingVelocity != 0) {
            double parentFlingDistance = this.flingCalculator.getFlingDistance(pendingFlingVelocity);
            double parentFlingDy = this.scrolledDy;

            // 计算滑动剩余距离
            double remainingDistance = parentFlingDistance - Math.abs(parentFlingDy);
            if (remainingDistance > 0) {
                // Distance plus signed dy. For example, a fling distance of 3000 with a scrolledDy
                // of -1000 gives the velocity for 2000px.
                int velocity = this.flingCalculator.getFlingVelocity(parentFlingDistance + parentFlingDy);
                // A negative velocity scrolls the parent upward, continuing in the child's
                // direction.
                this.parentView.fling(0, -velocity);
            }

            this.scrolledDy = 0;
            this.pendingFlingVelocity = 0;
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if(ev!=null){
            if (ev.getAction() == MotionEvent.ACTION_DOWN) {
                // A new touch cancels any pending handoff, so an idle state reached after the
                // finger lands does not fling the parent.
                this.pendingFlingVelocity = 0;
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * 判断view是否已附着到窗口
     */
    public  boolean isViewAttached(View view) {
        boolean isViewAttached = true;
         try {
             // Reads View's private mAttachInfo by reflection; null there means the view is not
             // attached to a window, and any reflection failure also counts as detached.
             Field mAttachInfoField = View.class.getDeclaredField("mAttachInfo");
             mAttachInfoField.setAccessible(true);
             Object mAttachInfoValue = mAttachInfoField.get(view);
             if(null == mAttachInfoValue){
                 isViewAttached = false;
             }
         } catch (Exception e) {
             e.printStackTrace();
             isViewAttached = false;
         }
         return  isViewAttached;

    }

    /**
     * 记录向上快速滑动的速率，滑到顶部时传递给父组件
     */
    @Override
    public boolean fling(int velocityX, int velocityY) {
        boolean handled = false;
        // A detached list does not fling, leaves pendingFlingVelocity unchanged and reports false.
        if (isViewAttached(this)) {
            handled = super.fling(velocityX, velocityY);
            if (handled && velocityY < 0) {  //往下滑动
                this.isFlinging = true;
                this.pendingFlingVelocity = velocityY;
            } else {
                this.pendingFlingVelocity = 0;
            }
        }

        return handled;
    }

    public Boolean isAtTop() {
        return !canScrollVertically(-1);
    }

    private ParentRecyclerView findParentRecyclerView() {
        ViewParent parent = null;
        try {
            parent = getParent();
            // Climbs the ancestors until one is a ParentRecyclerView; at the root getParent yields
            // null, the next call throws, and the catch turns that into a null result.
            while (!(parent instanceof ParentRecyclerView)) {
                parent = parent.getParent();
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }

        return parent instanceof ParentRecyclerView ? (ParentRecyclerView) parent : null;
    }
}
