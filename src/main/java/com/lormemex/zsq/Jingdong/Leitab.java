package com.lormemex.zsq.Jingdong;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.common.util.DensityUtil;
import com.lormemex.lesson.keshi.MessageDialog;
import com.lormemex.zzb.R;

import java.net.URLEncoder;
import java.text.DecimalFormat;

/**
 * 京东类别标签栏: four tabs (综合, 销量, 价格, 筛选) over a drop-down panel. A page holds two bars, one
 * in the list header (key 1) and one pinned on top (key 2). A tap on a tab of either bar goes to the
 * callback with the bar's key; the page shows the pinned bar and makes it act (openFirstMenu ...).
 * Menu 1 opens the order panel (综合 / 佣金最高), menus 2 and 3 select sales and price (a second tap
 * turns the direction round), menu 4 opens the filter panel with four switches and the price
 * range. After a change the bar calls onTabSelected or onSync; the page copies the state to the
 * other bar and reloads with getSortSuffix(). Same scheme as com.lormemex.lesson.keshi.Leitab.
 */
public class Leitab extends LinearLayout {

    /** Tabs 1-4 tapped (first..fourth menu), a sort tab chosen, or a filter changed (sync). */
    public interface PanelListener {
        void onFirstMenu(int state);

        void onSecondMenu(int state);

        void onThirdMenu(int state);

        void onFourthMenu(int state);

        void onTabSelected(int state);

        void onSync(int state);
    }

    static final String[] ORDER_TITLES = {"综合", "佣金最高"};

    public PanelListener callback;
    /** Which bar this is: 1 = in the list header, 2 = pinned (set标记). */
    public int key = 0;
    /** 0 = order panel choice, 2 = sales, 3 = price. */
    public int selectedTab = 0;
    /** Choice in the order panel (0 综合, 1 佣金最高). */
    public int sortState = 0;
    /** Sales order: 0 descending, 1 ascending. */
    public int orderState = 0;
    /** Price order: 0 ascending, 1 descending. */
    public int priceState = 0;
    /** Search keyword set by applyFilter; sent only in search mode. */
    public String filterState = "";
    public boolean searchMode = false;
    public boolean hideFooter = false;
    public boolean switch1On = false;
    public boolean switch2On = false;
    public boolean switch3On = false;
    public boolean switch4On = false;
    public MessageDialog priceInput;
    public double priceStart = 0;
    public double priceEnd = 0;
    public String priceFilter = "";

    public TextView sortLabel;
    public TextView normalLabel;
    public TextView priceOrderLabel;
    public TextView priceLabel;

    LinearLayout sortPanel;
    TextView[] orderOptions = new TextView[2];
    LinearLayout filterPanel;
    TextView[] switches = new TextView[4];
    TextView priceRange;

    public Leitab(Context context) {
        this(context, null);
    }

    public Leitab(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setBackgroundColor(Color.WHITE);
        LinearLayout tabRow = new LinearLayout(context);
        tabRow.setOrientation(HORIZONTAL);
        sortLabel = newLabel(context, ORDER_TITLES[0]);
        normalLabel = newLabel(context, "销量");
        priceOrderLabel = newLabel(context, "价格");
        priceLabel = newLabel(context, "筛选");
        TextView[] labels = {sortLabel, normalLabel, priceOrderLabel, priceLabel};
        for (TextView label : labels) {
            tabRow.addView(label, new LayoutParams(0, DensityUtil.dpToPx(40), 1));
        }
        addView(tabRow, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        sortLabel.setOnClickListener(new JingdongFirstButtonListener(this));
        normalLabel.setOnClickListener(new JingdongSecondButtonListener(this));
        priceOrderLabel.setOnClickListener(new JingdongThirdButtonListener(this));
        priceLabel.setOnClickListener(new JingdongFourthButtonListener(this));

        sortPanel = new LinearLayout(context);
        sortPanel.setOrientation(VERTICAL);
        sortPanel.setVisibility(GONE);
        for (int i = 0; i < orderOptions.length; i++) {
            orderOptions[i] = newLabel(context, ORDER_TITLES[i]);
            orderOptions[i].setGravity(Gravity.CENTER_VERTICAL);
            orderOptions[i].setPadding(DensityUtil.dpToPx(15), 0, 0, 0);
            sortPanel.addView(orderOptions[i], LayoutParams.MATCH_PARENT, DensityUtil.dpToPx(40));
        }
        orderOptions[0].setOnClickListener(new JingdongResetClickListener(this));
        orderOptions[1].setOnClickListener(new JingdongSelectAllClickListener(this));
        addView(sortPanel, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);

        filterPanel = new LinearLayout(context);
        filterPanel.setOrientation(VERTICAL);
        filterPanel.setVisibility(GONE);
        LinearLayout switchRow = new LinearLayout(context);
        switchRow.setOrientation(HORIZONTAL);
        int[] ids = {R.id.kaiguan, R.id.kaiguan2, R.id.kaiguan3, R.id.kaiguan4};
        JingdongFilterToggleListener toggleListener = new JingdongFilterToggleListener(this);
        for (int i = 0; i < switches.length; i++) {
            switches[i] = newLabel(context, "");
            switches[i].setId(ids[i]);
            switches[i].setOnClickListener(toggleListener);
            switchRow.addView(switches[i], new LayoutParams(0, DensityUtil.dpToPx(40), 1));
        }
        filterPanel.addView(switchRow, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        priceRange = newLabel(context, "价格区间");
        priceRange.setOnClickListener(new PriceRangeClick());
        filterPanel.addView(priceRange, LayoutParams.MATCH_PARENT, DensityUtil.dpToPx(40));
        addView(filterPanel, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);

        updateViews();
        updateSwitches();
    }

    static TextView newLabel(Context context, String text) {
        TextView label = new TextView(context);
        label.setText(text);
        label.setTextSize(14);
        label.setGravity(Gravity.CENTER);
        return label;
    }

    public void set标记(int key) {
        this.key = key;
    }

    public void setOnleibie(PanelListener listener) {
        callback = listener;
    }

    /** Selects a sort tab; a second tap on sales or price turns its direction round. */
    public void selectTab(int index) {
        if (index == 2 && selectedTab == 2) {
            orderState = orderState == 0 ? 1 : 0;
        } else if (index == 3 && selectedTab == 3) {
            priceState = priceState == 0 ? 1 : 0;
        }
        selectedTab = index;
        updateViews();
    }

    public int getSelectedTab() {
        return selectedTab;
    }

    /** A choice in the order panel also selects the first tab and closes the panel. */
    public void selectOption(int option) {
        sortState = option;
        selectedTab = 0;
        hidePanel();
    }

    /** Colours the tabs and options after the state. */
    public void updateViews() {
        int on = Color.parseColor("#F42F19");
        int off = Color.parseColor("#000000");
        sortLabel.setText(ORDER_TITLES[sortState]);
        sortLabel.setTextColor(selectedTab == 0 ? on : off);
        normalLabel.setTextColor(selectedTab == 2 ? on : off);
        normalLabel.setText(selectedTab == 2 && orderState == 1 ? "销量↑" : "销量");
        priceOrderLabel.setTextColor(selectedTab == 3 ? on : off);
        priceOrderLabel.setText(selectedTab == 3 ? (priceState == 0 ? "价格↑" : "价格↓") : "价格");
        for (int i = 0; i < orderOptions.length; i++) {
            orderOptions[i].setTextColor(i == sortState ? on : off);
        }
        priceLabel.setTextColor(priceFilter.length() > 0 ? on : off);
    }

    /** Shows each of the four filter switches on or off. */
    public void updateSwitches() {
        boolean[] states = {switch1On, switch2On, switch3On, switch4On};
        for (int i = 0; i < switches.length; i++) {
            switches[i].setTextColor(Color.parseColor(states[i] ? "#F42F19" : "#000000"));
        }
    }

    public void openFirstMenu() {
        boolean open = sortPanel.getVisibility() != VISIBLE;
        hidePanel();
        if (open) sortPanel.setVisibility(VISIBLE);
    }

    public void openSecondMenu() {
        new Tab2ClickListener(this).onClick(normalLabel);
    }

    public void openThirdMenu() {
        new Tab3ClickListener(this).onClick(priceOrderLabel);
    }

    public void openFourthMenu() {
        boolean open = filterPanel.getVisibility() != VISIBLE;
        hidePanel();
        if (open) filterPanel.setVisibility(VISIBLE);
    }

    public void hidePanel() {
        sortPanel.setVisibility(GONE);
        filterPanel.setVisibility(GONE);
    }

    /** Asks for a price range; JingdongPriceInputListener stores it and notifies the callback. */
    void askPriceRange() {
        hidePanel();
        priceInput = new MessageDialog(getContext(), "价格区间", "", "取消", "确定", "", new JingdongPriceInputListener(this));
        priceInput.addPriceInputs();
        if (priceStart + priceEnd != 0) {
            DecimalFormat df = new DecimalFormat("#0.00");
            priceInput.minPriceEdit.setText(df.format(priceStart));
            priceInput.maxPriceEdit.setText(df.format(priceEnd));
        }
        priceInput.show();
    }

    class PriceRangeClick implements OnClickListener {
        @Override
        public void onClick(android.view.View v) {
            askPriceRange();
        }
    }

    /** Sets the search keyword; the query carries it in search mode. */
    public void applyFilter(String filter) {
        filterState = filter == null ? "" : filter;
    }

    public String getFilterState() {
        return filterState;
    }

    /** Order of the selected tab, then the price range and, in search mode, the keyword. */
    public String getSortSuffix() {
        String query;
        switch (selectedTab) {
            case 2:
                query = "&orderby=good_actual_amount&desc=" + (orderState == 0 ? "desc" : "asc");
                break;
            case 3:
                query = "&orderby=good_price_last_coupon&desc=" + (priceState == 0 ? "asc" : "desc");
                break;
            default:
                query = sortState == 1 ? "&orderby=good_brokerage&desc=desc" : "&orderby=create_time&desc=desc";
        }
        query += priceFilter;
        if (searchMode && filterState.length() > 0) {
            try {
                query += "&keyword=" + URLEncoder.encode(filterState, "utf-8");
            } catch (java.io.UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }
        return query;
    }
}
