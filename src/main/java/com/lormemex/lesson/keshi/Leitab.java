package com.lormemex.lesson.keshi;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.common.util.DensityUtil;

import java.text.DecimalFormat;

/**
 * 类别标签栏: a row of four tabs over a drop-down panel. Tab 1 opens the panel with four orders
 * (options 0-3), tab 2 sorts by sales (option 4), tab 3 sorts by price, ascending then descending
 * on each tap (options 5/6), tab 4 asks for a price range. A page holds two bars, one in the list
 * header and one pinned on top; a tap on either bar goes to the listener, which makes the pinned
 * bar act (toggleFirstTab, selectSecondTab ...). After a change the bar calls refresh(), and the
 * page copies getState() to the other bar and reloads with getSortParam().
 */
public class Leitab extends LinearLayout {

    /** Tabs 1-4 were tapped, or the selection/filter changed (refresh). */
    public interface PanelListener {
        void showFirst();

        void showSecond();

        void showThird();

        void showFourth();

        void refresh();
    }

    public static final int SORT_SALES = 4;
    public static final int SORT_PRICE_UP = 5;
    public static final int SORT_PRICE_DOWN = 6;

    static final String[] OPTION_TITLES = {"综合", "券额最高", "佣金最高", "券后价最低"};

    public PanelListener tabBar;
    public MessageDialog priceDialog;
    public double minPrice = 0;
    public double maxPrice = 0;
    public String priceFilter = "";
    public TextView priceTextView;

    protected LinearLayout tabRow;
    protected TextView[] tabs = new TextView[4];
    protected LinearLayout panel;
    protected TextView[] options = new TextView[4];
    int selected = 0;
    boolean expanded = false;

    public Leitab(Context context) {
        this(context, null);
    }

    public Leitab(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setBackgroundColor(Color.WHITE);
        tabRow = new LinearLayout(context);
        tabRow.setOrientation(HORIZONTAL);
        String[] titles = {optionTitles()[0], "销量", "价格", "筛选"};
        for (int i = 0; i < 4; i++) {
            tabs[i] = new TextView(context);
            tabs[i].setText(titles[i]);
            tabs[i].setTextSize(14);
            tabs[i].setGravity(Gravity.CENTER);
            tabRow.addView(tabs[i], new LayoutParams(0, DensityUtil.dpToPx(40), 1));
        }
        addView(tabRow, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        priceTextView = tabs[3];
        tabs[0].setOnClickListener(new TabFirstClickListener(this));
        tabs[1].setOnClickListener(new TabSecondClickListener(this));
        tabs[2].setOnClickListener(new TabThirdClickListener(this));
        tabs[3].setOnClickListener(new TabFourthClickListener(this));

        panel = new LinearLayout(context);
        panel.setOrientation(VERTICAL);
        panel.setVisibility(GONE);
        for (int i = 0; i < 4; i++) {
            options[i] = new TextView(context);
            options[i].setText(optionTitles()[i]);
            options[i].setTextSize(14);
            options[i].setGravity(Gravity.CENTER_VERTICAL);
            options[i].setPadding(DensityUtil.dpToPx(15), 0, 0, 0);
            panel.addView(options[i], LayoutParams.MATCH_PARENT, DensityUtil.dpToPx(40));
        }
        addView(panel, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        options[0].setOnClickListener(new TabAllClickListener(this));
        options[1].setOnClickListener(new TabOneClickListener(this));
        options[2].setOnClickListener(new TabTwoClickListener(this));
        options[3].setOnClickListener(new TabThreeClickListener(this));
        updateTabs();
    }

    /** Names of the four orders in the panel. */
    protected String[] optionTitles() {
        return OPTION_TITLES;
    }

    public void setOnleibie(PanelListener listener) {
        tabBar = listener;
    }

    /** Selects an order (0-3 panel options, 4 sales, 5/6 price up/down) and closes the panel. */
    public void selectTab(int index) {
        selected = index;
        hidePanel();
    }

    /** Colours the tabs and options after the selection. */
    public void updateTabs() {
        int on = Color.parseColor("#F42F19");
        int off = Color.parseColor("#000000");
        tabs[0].setText(optionTitles()[selected <= 3 ? selected : 0]);
        tabs[0].setTextColor(selected <= 3 ? on : off);
        tabs[1].setTextColor(selected == SORT_SALES ? on : off);
        tabs[2].setTextColor(selected == SORT_PRICE_UP || selected == SORT_PRICE_DOWN ? on : off);
        tabs[2].setText(selected == SORT_PRICE_UP ? "价格↑" : selected == SORT_PRICE_DOWN ? "价格↓" : "价格");
        for (int i = 0; i < 4; i++) {
            options[i].setTextColor(i == selected ? on : off);
        }
    }

    /** Opens or closes the order panel; true when it is open afterwards. */
    public boolean toggleFirstTab() {
        expanded = !expanded;
        panel.setVisibility(expanded ? VISIBLE : GONE);
        return expanded;
    }

    public void selectSecondTab() {
        selectTab(SORT_SALES);
        updateTabs();
        tabBar.refresh();
    }

    /** The first tap sorts by price upwards, each further tap turns the direction round. */
    public void selectThirdTab() {
        selectTab(selected == SORT_PRICE_UP ? SORT_PRICE_DOWN : SORT_PRICE_UP);
        updateTabs();
        tabBar.refresh();
    }

    /** Asks for a price range; the dialog's listener stores it and calls refresh. */
    public void selectFourthTab() {
        hidePanel();
        priceDialog = new MessageDialog(getContext(), "价格区间", "", "取消", "确定", "", priceListener());
        priceDialog.addPriceInputs();
        if (minPrice + maxPrice != 0) {
            DecimalFormat df = new DecimalFormat("#0.00");
            priceDialog.minPriceEdit.setText(df.format(minPrice));
            priceDialog.maxPriceEdit.setText(df.format(maxPrice));
        }
        priceDialog.show();
    }

    protected SyncListener priceListener() {
        return new PriceRangeListener(this);
    }

    public void hidePanel() {
        expanded = false;
        panel.setVisibility(GONE);
    }

    public int getState() {
        return selected;
    }

    /** Takes over the other bar's selection. */
    public void setState(int state) {
        selected = state;
        updateTabs();
    }

    /** Order suffix of the selection followed by the price range. */
    public String getSortParam() {
        return sortQuery(selected) + priceFilter;
    }

    protected String sortQuery(int index) {
        switch (index) {
            case 1:
                return "&orderby=coupon_price&desc=desc";
            case 2:
                return "&orderby=good_brokerage&desc=desc";
            case 3:
                return "&orderby=good_price_last_coupon&desc=asc";
            case SORT_SALES:
                return "&orderby=good_actual_amount&desc=desc";
            case SORT_PRICE_UP:
                return "&orderby=good_price_last_coupon&desc=asc";
            case SORT_PRICE_DOWN:
                return "&orderby=good_price_last_coupon&desc=desc";
            default:
                return "&orderby=create_time&desc=desc";
        }
    }
}
