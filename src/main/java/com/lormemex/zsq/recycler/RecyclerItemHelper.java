package com.lormemex.zsq.recycler;

import android.support.v7.widget.RecyclerView;

/**
 * Listener types of the swipe-to-reveal row helper (com.lormemex.zsq.swipe.SwipeItemTouchListener).
 */
public class RecyclerItemHelper {

    /** Taps on a row: anywhere on it, or on one of the front views set with setFrontViewIds. */
    public interface PositionListener {
        void onPageChanged(int position);

        void onPositionSelected(int viewId, int position);

        void onScrollStateReport(RecyclerView recyclerView, int newState);
    }

    /** Long press on a row. */
    public interface StateListener {
        void onStateChanged(int position);
    }

    /** Tap on one of the option views revealed behind a swiped row. */
    public interface ActionListener {
        void onItemAction(int viewId, int position);
    }

    /** A row's options were revealed (onLoadStart) or hidden again (onLoadEnd). */
    public interface LoadStateListener {
        void onLoadEnd();

        void onLoadStart();
    }
}
