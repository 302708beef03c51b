/* Stand-in for the JazzyViewPager library (com.ok.xsfanyexiaoguo copy, served by no registry): only the members this app calls. */
package com.ok.xsfanyexiaoguo;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

import java.util.HashMap;
import java.util.Map;

/**
 * ViewPager that keeps the page object of each position, so that an adapter's destroyItem can find the view again.
 * The transition effects of the original are not reproduced (Standard only).
 */
public class JazzyViewPager extends ViewPager {
    private final Map<Integer, Object> objects = new HashMap<>();

    public JazzyViewPager(Context context) {
        super(context);
    }

    public JazzyViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setObjectForPosition(Object obj, int position) {
        objects.put(position, obj);
    }

    /** The view stored for position, or null. */
    public View findViewFromObject(int position) {
        Object obj = objects.get(position);
        if (obj == null) {
            return null;
        }
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof OutlineContainer && ((OutlineContainer) child).getChildAt(0) == obj) {
                return child;
            }
        }
        return obj instanceof View ? (View) obj : null;
    }

    /** Shrunk name of setObjectForPosition. */
    public void a(Object obj, int position) {
        setObjectForPosition(obj, position);
    }

    /** Shrunk name of findViewFromObject. */
    public View a(int position) {
        return findViewFromObject(position);
    }

    public void setViewForPosition(View view, int position) {
        setObjectForPosition(view, position);
    }

    public View getViewForPosition(int position) {
        return findViewFromObject(position);
    }

    public void addPageChangeListener(OnPageChangeListener listener) {
        addOnPageChangeListener(listener);
    }
}
