package com.lormemex.lesson.keshi;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.common.util.DensityUtil;
import com.lormemex.zsqdlb.util.PrefsUtil;
import com.lormemex.zzb.R;

import java.text.DecimalFormat;

/**
 * 高级筛选 panel above a search list (dftb/sousuo/SelectSearchView). A header row of sort tabs
 * (filterHeader, hidden by SelectSearchView), a collapsed row (normalPanel) and an advanced panel
 * with the order condition (综合 opens the owner's sort panel, 销量 4/5, 价格 6/7), the price
 * range and the 超级搜无券 switch. While the advanced panel is open the panel is locked, so the owner
 * does not reload until it is closed. get搜索参数() gives the query suffix for the current state.
 */
public class Gaojishaixuan2 extends LinearLayout {

    public interface FilterListener {
        /** The conditions changed; reload. */
        void onFilterChanged();

        /** The 综合 tab was tapped; show the order choices with the current index. */
        void onSortTabSelected(View view, int position);
    }

    FilterListener listener;

    public LinearLayout filterHeader;
    TextView tab1;
    TextView tab2;
    TextView tab3;
    TextView tab4;
    ImageView arrowIcon;
    String sortType = "0";

    /** Order condition: 0-3 from the owner's sort panel, 4/5 sales down/up, 6/7 price up/down. */
    public int selectedIndex = 0;

    boolean advancedOpen = true;
    LinearLayout normalPanel;
    LinearLayout advancedPanel;
    LinearLayout priceContainer;
    LinearLayout sortContainer;
    TextView showButton;
    TextView hideButton;
    TextView sortLabel;
    TextView salesLabel;
    TextView priceOrderLabel;

    MessageDialog priceFields;
    double minPrice = 0;
    double maxPrice = 0;
    TextView priceLabelLeft;
    TextView priceLabelRight;
    String priceQuery = "";
    String priceQueryInt = "";

    boolean tbcMode = true;
    ShSwitchView couponSwitch;

    public Gaojishaixuan2(Context context, FilterListener listener) {
        super(context);
        this.listener = listener;
        setOrientation(VERTICAL);
        setBackgroundColor(Color.WHITE);

        filterHeader = new LinearLayout(context);
        filterHeader.setOrientation(HORIZONTAL);
        tab1 = label(context, "综合");
        tab1.setId(R.id.leibie_tab2_tab1);
        tab2 = label(context, "销量");
        tab2.setId(R.id.leibie_tab2_tab2);
        arrowIcon = new ImageView(context);
        arrowIcon.setImageResource(R.drawable.list_comp_bottom_gray);
        tab3 = label(context, "券额");
        tab3.setId(R.id.leibie_tab2_tab3);
        tab4 = label(context, "佣金");
        tab4.setId(R.id.leibie_tab2_tab4);
        TabClickListener2 tabListener = new TabClickListener2(this);
        filterHeader.addView(tab1, new LayoutParams(0, DensityUtil.dpToPx(40), 1));
        filterHeader.addView(tab2, new LayoutParams(0, DensityUtil.dpToPx(40), 1));
        filterHeader.addView(arrowIcon, DensityUtil.dpToPx(10), DensityUtil.dpToPx(40));
        filterHeader.addView(tab3, new LayoutParams(0, DensityUtil.dpToPx(40), 1));
        filterHeader.addView(tab4, new LayoutParams(0, DensityUtil.dpToPx(40), 1));
        for (TextView tab : new TextView[]{tab1, tab2, tab3, tab4}) {
            tab.setOnClickListener(tabListener);
        }
        tab1.setTextColor(Color.parseColor("#F42F19"));
        addView(filterHeader, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);

        // collapsed row: the order tabs and the button that opens the advanced panel
        normalPanel = new LinearLayout(context);
        normalPanel.setOrientation(HORIZONTAL);
        sortContainer = new LinearLayout(context);
        sortContainer.setOrientation(HORIZONTAL);
        sortLabel = label(context, "综合");
        sortLabel.setOnClickListener(new FilterSortClickListener(this));
        salesLabel = label(context, "销量");
        salesLabel.setOnClickListener(new FilterToggleListener(this));
        priceOrderLabel = label(context, "价格");
        priceOrderLabel.setOnClickListener(new FilterStateToggleListener(this));
        sortContainer.addView(sortLabel, new LayoutParams(0, DensityUtil.dpToPx(40), 1));
        sortContainer.addView(salesLabel, new LayoutParams(0, DensityUtil.dpToPx(40), 1));
        sortContainer.addView(priceOrderLabel, new LayoutParams(0, DensityUtil.dpToPx(40), 1));
        normalPanel.addView(sortContainer, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 3));
        showButton = label(context, "筛选");
        showButton.setOnClickListener(new FilterClickListener2(this));
        hideButton = label(context, "收起");
        hideButton.setOnClickListener(new ListModeClickListener(this));
        hideButton.setVisibility(INVISIBLE);
        normalPanel.addView(showButton, new LayoutParams(0, DensityUtil.dpToPx(40), 1));
        normalPanel.addView(hideButton, new LayoutParams(0, DensityUtil.dpToPx(40), 1));
        addView(normalPanel, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);

        // advanced panel: price range, 超级搜无券 switch, confirm
        advancedPanel = new LinearLayout(context);
        advancedPanel.setOrientation(VERTICAL);
        advancedPanel.setOnClickListener(new IdleClickListener(this));
        priceContainer = new LinearLayout(context);
        priceContainer.setOrientation(HORIZONTAL);
        priceLabelLeft = label(context, "价格区间");
        priceLabelRight = label(context, "");
        priceContainer.addView(priceLabelLeft, new LayoutParams(0, DensityUtil.dpToPx(40), 1));
        priceContainer.addView(priceLabelRight, new LayoutParams(0, DensityUtil.dpToPx(40), 1));
        priceContainer.setOnClickListener(new PriceRangeClick());
        advancedPanel.addView(priceContainer, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        LinearLayout switchRow = new LinearLayout(context);
        switchRow.setGravity(Gravity.CENTER_VERTICAL);
        switchRow.addView(label(context, "无券商品"), new LayoutParams(0, DensityUtil.dpToPx(40), 1));
        couponSwitch = new ShSwitchView(context);
        couponSwitch.setOn(PrefsUtil.getInt3("peizhi", "chaojisou_wuquan", 0) == 1);
        couponSwitch.setOnSwitchChangeListener(new AdvancedSwitchListener(this));
        switchRow.addView(couponSwitch, DensityUtil.dpToPx(36), DensityUtil.dpToPx(22));
        advancedPanel.addView(switchRow, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        TextView confirmButton = label(context, "确定");
        confirmButton.setOnClickListener(new FilterConfirmClickListener(this));
        advancedPanel.addView(confirmButton, LayoutParams.MATCH_PARENT, DensityUtil.dpToPx(40));
        advancedPanel.setVisibility(GONE);
        addView(advancedPanel, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        set筛选条件(selectedIndex);
    }

    static TextView label(Context context, String text) {
        TextView label = new TextView(context);
        label.setText(text);
        label.setTextSize(14);
        label.setTextColor(Color.BLACK);
        label.setGravity(Gravity.CENTER);
        return label;
    }

    /** Stores the order condition and colours the order tabs after it. */
    public void set筛选条件(int index) {
        selectedIndex = index;
        int on = Color.parseColor("#F42F19");
        int off = Color.parseColor("#000000");
        sortLabel.setTextColor(index <= 3 ? on : off);
        salesLabel.setTextColor(index == 4 || index == 5 ? on : off);
        salesLabel.setText(index == 5 ? "销量↑" : "销量");
        priceOrderLabel.setTextColor(index == 6 || index == 7 ? on : off);
        priceOrderLabel.setText(index == 6 ? "价格↑" : index == 7 ? "价格↓" : "价格");
    }

    /** Opens the advanced panel; the owner does not reload while it is open. */
    public void applyFilter() {
        advancedOpen = false;
        advancedPanel.setVisibility(VISIBLE);
        priceContainer.setVisibility(VISIBLE);
        sortContainer.setVisibility(VISIBLE);
        showButton.setVisibility(INVISIBLE);
        hideButton.setVisibility(VISIBLE);
    }

    /** Closes the advanced panel (as ListModeClickListener does, without the reload). */
    public void hidePanel() {
        advancedOpen = true;
        normalPanel.setVisibility(VISIBLE);
        advancedPanel.setVisibility(GONE);
        showButton.setVisibility(VISIBLE);
        hideButton.setVisibility(INVISIBLE);
    }

    /** 确定: closes the panel and reloads with the new conditions. */
    public void confirm() {
        hidePanel();
        listener.onFilterChanged();
    }

    /** Asks for a price range; PriceRangeWatcher stores it and reloads. */
    void askPriceRange() {
        priceFields = new MessageDialog(getContext(), "价格区间", "", "取消", "确定", "", new PriceRangeWatcher(this));
        priceFields.addPriceInputs();
        if (minPrice + maxPrice != 0) {
            DecimalFormat df = new DecimalFormat("#0.00");
            priceFields.minPriceEdit.setText(df.format(minPrice));
            priceFields.maxPriceEdit.setText(df.format(maxPrice));
        }
        priceFields.show();
    }

    class PriceRangeClick implements OnClickListener {
        @Override
        public void onClick(View v) {
            askPriceRange();
        }
    }

    /** Switches the panel to 超级搜 (the super search server). */
    public void selectSuperSearch() {
        tbcMode = false;
    }

    public boolean isTbcMode() {
        return tbcMode;
    }

    /** True while the advanced panel is open. */
    public boolean isLocked() {
        return !advancedOpen;
    }

    /** Order suffix of the condition, then the price range in the form of the current server. */
    public String get搜索参数() {
        String query;
        switch (selectedIndex) {
            case 1:
                query = "&orderby=coupon_price&desc=desc";
                break;
            case 2:
                query = "&orderby=good_brokerage&desc=desc";
                break;
            case 3:
                query = "&orderby=good_price_last_coupon&desc=asc";
                break;
            case 4:
                query = "&orderby=good_actual_amount&desc=desc";
                break;
            case 5:
                query = "&orderby=good_actual_amount&desc=asc";
                break;
            case 6:
                query = "&orderby=good_price_last_coupon&desc=asc";
                break;
            case 7:
                query = "&orderby=good_price_last_coupon&desc=desc";
                break;
            default:
                query = "&orderby=create_time&desc=desc";
        }
        return query + (tbcMode ? priceQuery : priceQueryInt);
    }
}
