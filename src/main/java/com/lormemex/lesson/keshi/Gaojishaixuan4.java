package com.lormemex.lesson.keshi;

import android.content.Context;
import android.view.View;

import com.common.util.DensityUtil;

/**
 * 高级筛选 panel above a category goods list (GoodsListView). The panel of Gaojishaixuan2 with the
 * header row as the order: 综合 sort=0, tab 2 sort=1, tab 3 sort=4, tab 4 sort=3 / sort=2 with the
 * arrow turning on each tap (SortTabClickListener). The advanced panel gives the price range and
 * the 超级搜无券 switch. Every change goes to the owner's apply(); the owner reloads only while
 * the advanced panel is closed (isLocked()). get搜索参数() gives the query suffix.
 */
public class Gaojishaixuan4 extends Gaojishaixuan2 implements Gaojishaixuan2.FilterListener {

    public interface FilterListener {
        /** The conditions changed; reload unless the panel is locked. */
        void apply();
    }

    FilterListener filterHelper;
    String sortParam = "&sort=0";

    public Gaojishaixuan4(Context context, FilterListener filterHelper) {
        super(context, null);
        this.filterHelper = filterHelper;
        listener = this;

        // the header row orders the list: the arrow belongs to tab 4 here
        SortTabClickListener tabListener = new SortTabClickListener(this);
        tab1.setOnClickListener(tabListener);
        tab2.setOnClickListener(tabListener);
        tab3.setOnClickListener(tabListener);
        tab4.setOnClickListener(tabListener);
        filterHeader.removeView(arrowIcon);
        filterHeader.addView(arrowIcon, DensityUtil.dpToPx(10), DensityUtil.dpToPx(40));
        // the order row of the collapsed panel is not used; the header orders
        sortContainer.setVisibility(GONE);
        advancedPanel.setOnClickListener(new NoOpClickListener(this));
        couponSwitch.setOnSwitchChangeListener(new SuperSearchSwitchListener(this));
    }

    @Override
    public void applyFilter() {
        super.applyFilter();
        sortContainer.setVisibility(GONE);
    }

    @Override
    public void onFilterChanged() {
        filterHelper.apply();
    }

    /** The order row is hidden in this panel, so this does not come. */
    @Override
    public void onSortTabSelected(View view, int position) {
    }

    /** Order of the header tabs, then the price range in the form of the current server. */
    @Override
    public String get搜索参数() {
        return sortParam + (isTbcMode() ? priceQuery : priceQueryInt);
    }
}
