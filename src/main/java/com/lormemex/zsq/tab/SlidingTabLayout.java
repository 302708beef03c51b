package com.lormemex.zsq.tab;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.support.v4.view.ViewPager;
import android.text.Html;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lormemex.zsq.tab.listener.TabSelectListener;

/**
 * Tab strip bound to a ViewPager, after FlycoTabLayout's SlidingTabLayout: one TextView per title
 * in a horizontal LinearLayout (child 0, which callers re-align), and an indicator line under the
 * current tab that follows the pager while it scrolls. A tap selects that page; a tap on the
 * current tab calls onTabReselect. Every change of the current page (tap, swipe or setCurrentTab)
 * calls onTabSelect with the new position.
 */
public class SlidingTabLayout extends HorizontalScrollView implements ViewPager.OnPageChangeListener {
    private final LinearLayout tabsContainer;
    private final Paint indicatorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ViewPager viewPager;
    private String[] titles;
    private TabSelectListener listener;
    private int currentTab;
    private float currentPositionOffset;

    private boolean tabSpaceEqual;
    private float tabPadding;
    private int indicatorColor = Color.parseColor("#ffffff");
    private float indicatorHeight;
    private float indicatorWidth = -1;
    private int indicatorGravity = Gravity.BOTTOM;
    private int textSelectColor = Color.parseColor("#ffffff");
    private int textUnselectColor = Color.parseColor("#AAffffff");
    private float textSize;
    private float textSelectSize;
    private boolean textHtml;
    private Typeface typeface;

    public SlidingTabLayout(Context context) {
        this(context, null);
    }

    public SlidingTabLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SlidingTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setFillViewport(true);
        setWillNotDraw(false);
        setClipChildren(false);
        setClipToPadding(false);
        setHorizontalScrollBarEnabled(false);
        tabsContainer = new LinearLayout(context);
        addView(tabsContainer);
        tabPadding = dp2px(20);
        indicatorHeight = dp2px(2);
        textSize = sp2px(14);
        textSelectSize = textSize;
    }

    /** Binds the pager; titles must have one entry per page. */
    public void setViewPager(ViewPager vp, String[] titles) {
        if (vp == null || vp.getAdapter() == null) {
            throw new IllegalStateException("ViewPager or ViewPager adapter can not be NULL !");
        }
        if (titles == null || titles.length == 0) {
            throw new IllegalStateException("Titles can not be EMPTY !");
        }
        if (titles.length != vp.getAdapter().getCount()) {
            throw new IllegalStateException("Titles length must be the same as the page count !");
        }
        this.viewPager = vp;
        this.titles = titles;
        this.viewPager.removeOnPageChangeListener(this);
        this.viewPager.addOnPageChangeListener(this);
        notifyDataSetChanged();
    }

    /** Same as {@link #setViewPager(ViewPager, String[])}. */
    public void a(ViewPager vp, String[] titles) {
        setViewPager(vp, titles);
    }

    public void notifyDataSetChanged() {
        tabsContainer.removeAllViews();
        for (int i = 0; i < titles.length; i++) {
            TextView tab = new TextView(getContext());
            tab.setGravity(Gravity.CENTER);
            tab.setSingleLine();
            final int position = i;
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (viewPager.getCurrentItem() != position) {
                        viewPager.setCurrentItem(position);
                    } else if (listener != null) {
                        listener.onTabReselect(position);
                    }
                }
            });
            LinearLayout.LayoutParams lp = tabSpaceEqual
                    ? new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1.0f)
                    : new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
            tabsContainer.addView(tab, i, lp);
        }
        currentTab = viewPager.getCurrentItem();
        updateTabStyles();
    }

    private void updateTabStyles() {
        for (int i = 0; i < tabsContainer.getChildCount(); i++) {
            TextView tab = (TextView) tabsContainer.getChildAt(i);
            boolean selected = i == currentTab;
            if (textHtml) {
                tab.setText(Html.fromHtml(titles[i]));
            } else {
                tab.setText(titles[i]);
            }
            tab.setPadding((int) tabPadding, 0, (int) tabPadding, 0);
            tab.setTextColor(selected ? textSelectColor : textUnselectColor);
            tab.setTextSize(TypedValue.COMPLEX_UNIT_PX, selected ? textSelectSize : textSize);
            if (typeface != null) {
                tab.setTypeface(typeface);
            }
        }
    }

    public void setCurrentTab(int position) {
        currentTab = position;
        if (viewPager != null) {
            viewPager.setCurrentItem(position);
        }
        updateTabStyles();
        invalidate();
    }

    public int getCurrentTab() {
        return currentTab;
    }

    public TextView getTitleView(int position) {
        return (TextView) tabsContainer.getChildAt(position);
    }

    public void setOnTabSelectListener(TabSelectListener listener) {
        this.listener = listener;
    }

    public void setTabSpaceEqual(boolean tabSpaceEqual) {
        this.tabSpaceEqual = tabSpaceEqual;
        if (titles != null) {
            notifyDataSetChanged();
        }
    }

    /** Horizontal padding of each tab, in dp. */
    public void setTabPadding(float tabPaddingDp) {
        this.tabPadding = dp2px(tabPaddingDp);
        refresh();
    }

    public void setIndicatorColor(int indicatorColor) {
        this.indicatorColor = indicatorColor;
        invalidate();
    }

    /** Indicator width in dp; a negative width spans the whole tab. */
    public void setIndicatorWidth(float indicatorWidthDp) {
        this.indicatorWidth = indicatorWidthDp < 0 ? indicatorWidthDp : dp2px(indicatorWidthDp);
        invalidate();
    }

    /** Gravity.TOP or Gravity.BOTTOM. */
    public void setIndicatorGravity(int indicatorGravity) {
        this.indicatorGravity = indicatorGravity;
        invalidate();
    }

    public void setTextSelectColor(int textSelectColor) {
        this.textSelectColor = textSelectColor;
        refresh();
    }

    public void setTextUnselectColor(int textUnselectColor) {
        this.textUnselectColor = textUnselectColor;
        refresh();
    }

    /** Text size of the tabs, in sp. */
    public void setTextsize(float textSizeSp) {
        this.textSize = sp2px(textSizeSp);
        refresh();
    }

    /** Text size of the current tab, in sp. */
    public void setTextSelectsize(float textSelectSizeSp) {
        this.textSelectSize = sp2px(textSelectSizeSp);
        refresh();
    }

    /** When true, titles are read as HTML. */
    public void setTexthtml(boolean textHtml) {
        this.textHtml = textHtml;
        refresh();
    }

    public void setTypeface(Typeface typeface) {
        this.typeface = typeface;
        refresh();
    }

    private void refresh() {
        if (titles != null && tabsContainer.getChildCount() == titles.length) {
            updateTabStyles();
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        currentTab = position;
        currentPositionOffset = positionOffset;
        scrollToCurrentTab();
        invalidate();
    }

    @Override
    public void onPageSelected(int position) {
        currentTab = position;
        updateTabStyles();
        scrollToCurrentTab();
        invalidate();
        if (listener != null) {
            listener.onTabSelect(position);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    /** Keeps the current tab near the middle of the strip. */
    private void scrollToCurrentTab() {
        View tab = tabsContainer.getChildAt(currentTab);
        if (tab == null) {
            return;
        }
        int offset = (int) (currentPositionOffset * tab.getWidth());
        int newScrollX = tab.getLeft() + offset - (getWidth() / 2 - tab.getWidth() / 2);
        smoothScrollTo(newScrollX, 0);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        View current = tabsContainer.getChildAt(currentTab);
        if (current == null || indicatorHeight <= 0) {
            return;
        }
        float left = current.getLeft();
        float right = current.getRight();
        View next = tabsContainer.getChildAt(currentTab + 1);
        if (next != null && currentPositionOffset > 0f) {
            left += currentPositionOffset * (next.getLeft() - left);
            right += currentPositionOffset * (next.getRight() - right);
        }
        if (indicatorWidth >= 0) {
            float center = (left + right) / 2;
            left = center - indicatorWidth / 2;
            right = center + indicatorWidth / 2;
        }
        int height = getHeight();
        float top = indicatorGravity == Gravity.TOP ? 0 : height - indicatorHeight;
        indicatorPaint.setColor(indicatorColor);
        canvas.drawRect(left + getPaddingLeft(), top, right + getPaddingLeft(), top + indicatorHeight, indicatorPaint);
    }

    private float dp2px(float dp) {
        return dp * getResources().getDisplayMetrics().density;
    }

    private float sp2px(float sp) {
        return sp * getResources().getDisplayMetrics().scaledDensity;
    }
}
