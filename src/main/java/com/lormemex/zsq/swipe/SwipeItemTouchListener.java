package com.lormemex.zsq.swipe;

import android.app.Activity;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.lormemex.zsq.recycler.RecyclerItemHelper;

import java.util.Arrays;
import java.util.List;

/**
 * Row touch helper: a row's front view (fgId) slides left to reveal its back view (bgId) and the
 * option views in it; taps go to the position listener, long presses to the state listener.
 */
public class SwipeItemTouchListener implements RecyclerView.OnItemTouchListener {

    private static final long ANIMATION_DURATION = 200;

    private final Activity activity;
    private final RecyclerView recyclerView;
    private final int touchSlop;
    private final GestureDetector gestureDetector;

    private List<Integer> frontViewIds = Arrays.asList(new Integer[0]);
    private List<Integer> backViewIds = Arrays.asList(new Integer[0]);
    private RecyclerItemHelper.PositionListener positionListener;
    private boolean longClickable = false;
    private RecyclerItemHelper.StateListener stateListener;
    private int fgId = 0;
    private int bgId = 0;
    private RecyclerItemHelper.ActionListener actionListener;
    private RecyclerItemHelper.LoadStateListener loadingListener;

    private float downX;
    private float downY;
    private boolean swiping = false;
    private int touchedPosition = RecyclerView.NO_POSITION;
    private View touchedRow;
    private View touchedFg;
    private int bgWidth = 1;
    private View openFg;
    private int openPosition = RecyclerView.NO_POSITION;

    public SwipeItemTouchListener(Activity activity, RecyclerView recyclerView) {
        this.activity = activity;
        this.recyclerView = recyclerView;
        this.touchSlop = ViewConfiguration.get(activity).getScaledTouchSlop();
        this.gestureDetector = new GestureDetector(activity, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                onTap(e);
                return true;
            }

            @Override
            public void onLongPress(MotionEvent e) {
                if (longClickable && stateListener != null && !swiping && touchedPosition != RecyclerView.NO_POSITION) {
                    stateListener.onStateChanged(touchedPosition);
                }
            }
        });
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView rv, int newState) {
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    closeOpenRow();
                }
                if (positionListener != null) {
                    positionListener.onScrollStateReport(rv, newState);
                }
            }
        });
    }

    public SwipeItemTouchListener setFrontViewIds(Integer[] viewIds) {
        this.frontViewIds = Arrays.asList(viewIds);
        return this;
    }

    public SwipeItemTouchListener setOnItemPositionListener(RecyclerItemHelper.PositionListener listener) {
        this.positionListener = listener;
        return this;
    }

    public SwipeItemTouchListener setSwipeEnabled(boolean longClickable, RecyclerItemHelper.StateListener listener) {
        this.longClickable = longClickable;
        this.stateListener = listener;
        return this;
    }

    public SwipeItemTouchListener setBackViewId(Integer... viewIds) {
        this.backViewIds = Arrays.asList(viewIds);
        return this;
    }

    public SwipeItemTouchListener setActionViews(int foregroundId, int backgroundId, RecyclerItemHelper.ActionListener listener) {
        this.fgId = foregroundId;
        this.bgId = backgroundId;
        this.actionListener = listener;
        return this;
    }

    public SwipeItemTouchListener setOnLoadingListener(RecyclerItemHelper.LoadStateListener listener) {
        this.loadingListener = listener;
        return this;
    }

    @Override
    public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
        return handleTouch(e);
    }

    @Override
    public void onTouchEvent(RecyclerView rv, MotionEvent e) {
        handleTouch(e);
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
    }

    private boolean handleTouch(MotionEvent e) {
        gestureDetector.onTouchEvent(e);
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = e.getRawX();
                downY = e.getRawY();
                swiping = false;
                touchedRow = recyclerView.findChildViewUnder(e.getX(), e.getY());
                touchedPosition = touchedRow == null ? RecyclerView.NO_POSITION : recyclerView.getChildAdapterPosition(touchedRow);
                touchedFg = null;
                if (touchedRow != null && fgId != 0) {
                    touchedFg = touchedRow.findViewById(fgId);
                    View bg = touchedRow.findViewById(bgId);
                    bgWidth = bg != null && bg.getWidth() > 0 ? bg.getWidth() : 1;
                }
                if (openFg != null && openFg != touchedFg) {
                    closeOpenRow();
                }
                return false;
            case MotionEvent.ACTION_MOVE:
                if (touchedFg == null) {
                    return false;
                }
                float dx = e.getRawX() - downX;
                float dy = e.getRawY() - downY;
                if (!swiping && Math.abs(dx) > touchSlop && Math.abs(dx) > Math.abs(dy)) {
                    swiping = true;
                    recyclerView.requestDisallowInterceptTouchEvent(true);
                }
                if (swiping) {
                    float start = touchedFg == openFg ? -bgWidth : 0;
                    float x = Math.max(-bgWidth, Math.min(0, start + dx));
                    touchedFg.setTranslationX(x);
                    return true;
                }
                return false;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (swiping && touchedFg != null) {
                    if (touchedFg.getTranslationX() < -bgWidth / 2f) {
                        openRow(touchedFg, touchedPosition);
                    } else {
                        animateTo(touchedFg, 0);
                        if (touchedFg == openFg) {
                            openFg = null;
                            openPosition = RecyclerView.NO_POSITION;
                            if (loadingListener != null) {
                                loadingListener.onLoadEnd();
                            }
                        }
                    }
                    swiping = false;
                    return true;
                }
                return false;
            default:
                return false;
        }
    }

    private void onTap(MotionEvent e) {
        if (touchedRow == null || touchedPosition == RecyclerView.NO_POSITION || swiping) {
            return;
        }
        if (openFg != null && openFg == touchedFg) {
            // An open row answers taps on its option views; any other tap closes it.
            for (Integer id : backViewIds) {
                View option = touchedRow.findViewById(id);
                if (option != null && isUnder(option, e) && actionListener != null) {
                    int position = openPosition;
                    closeOpenRow();
                    actionListener.onItemAction(id, position);
                    return;
                }
            }
            closeOpenRow();
            return;
        }
        if (positionListener == null) {
            return;
        }
        for (Integer id : frontViewIds) {
            View front = touchedRow.findViewById(id);
            if (front != null && isUnder(front, e)) {
                positionListener.onPositionSelected(id, touchedPosition);
                return;
            }
        }
        positionListener.onPageChanged(touchedPosition);
    }

    private boolean isUnder(View view, MotionEvent e) {
        Rect rect = new Rect();
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        rect.set(location[0], location[1], location[0] + view.getWidth(), location[1] + view.getHeight());
        return rect.contains((int) e.getRawX(), (int) e.getRawY());
    }

    private void openRow(View fg, int position) {
        animateTo(fg, -bgWidth);
        boolean wasOpen = openFg == fg;
        openFg = fg;
        openPosition = position;
        if (!wasOpen && loadingListener != null) {
            loadingListener.onLoadStart();
        }
    }

    private void closeOpenRow() {
        if (openFg == null) {
            return;
        }
        animateTo(openFg, 0);
        openFg = null;
        openPosition = RecyclerView.NO_POSITION;
        if (loadingListener != null) {
            loadingListener.onLoadEnd();
        }
    }

    private void animateTo(View fg, float x) {
        fg.animate().translationX(x).setDuration(ANIMATION_DURATION).start();
    }
}
