package com.selveren.goods;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.common.util.DensityUtil;
import com.lormemex.lesson.keshi.ShSwitchView;
import com.lormemex.lesson.keshi.SyncListener;

import java.net.URLEncoder;

/**
 * The Pinduoduo copy of the filter bar: the same four tabs and order panel as
 * com.lormemex.lesson.keshi.Leitab, wired to this package's click helpers, with the PDD query
 * (sort_type, price_start/end), a 有券 switch and, in search mode, a search line whose keyword
 * goes into the query.
 */
public class Leitab extends com.lormemex.lesson.keshi.Leitab {

    public TextView searchBar;
    public boolean searchMode = false;
    public ShSwitchView toggle;
    String keyword = "";

    public Leitab(Context context) {
        this(context, null);
    }

    public Leitab(Context context, AttributeSet attrs) {
        super(context, attrs);
        tabs[0].setOnClickListener(new LoadClickListener(this));
        tabs[1].setOnClickListener(new ReloadClickListener(this));
        tabs[2].setOnClickListener(new RefreshClickListener(this));
        tabs[3].setOnClickListener(new FilterClickListener(this));
        options[0].setOnClickListener(new TabAllClickListener(this));
        options[1].setOnClickListener(new TabNewClickListener(this));
        options[2].setOnClickListener(new TabHotClickListener(this));
        options[3].setOnClickListener(new TabSalesClickListener(this));

        LinearLayout switchBox = new LinearLayout(context);
        switchBox.setGravity(Gravity.CENTER);
        TextView label = new TextView(context);
        label.setText("有券");
        label.setTextSize(12);
        switchBox.addView(label);
        toggle = new ShSwitchView(context);
        switchBox.addView(toggle, DensityUtil.dpToPx(36), DensityUtil.dpToPx(22));
        tabRow.addView(switchBox, new LayoutParams(0, DensityUtil.dpToPx(40), 1));

        searchBar = new TextView(context);
        searchBar.setTextSize(13);
        searchBar.setPadding(DensityUtil.dpToPx(15), DensityUtil.dpToPx(5), 0, DensityUtil.dpToPx(5));
        searchBar.setVisibility(GONE);
        addView(searchBar, 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    @Override
    protected String[] optionTitles() {
        return new String[]{"综合", "最新", "佣金最高", "销量最高"};
    }

    /** Sets the keyword shown in the search line; the next query carries it. */
    public void search(String keyword) {
        this.keyword = keyword == null ? "" : keyword;
        searchBar.setText(this.keyword);
    }

    public String getKeyword() {
        return keyword;
    }

    @Override
    protected SyncListener priceListener() {
        return new PriceInputWatcher(this);
    }

    @Override
    public String getSortParam() {
        String query = super.getSortParam();
        if (toggle.isOn()) {
            query += "&with_coupon=true";
        }
        if (searchMode && keyword.length() > 0) {
            try {
                query += "&keyword=" + URLEncoder.encode(keyword, "utf-8");
            } catch (java.io.UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }
        return query;
    }

    /** PDD sort_type: 0 综合, 12 newest, 2 commission rate down, 6 sales down, 9/10 price up/down. */
    @Override
    protected String sortQuery(int index) {
        switch (index) {
            case 1:
                return "&sort_type=12";
            case 2:
                return "&sort_type=2";
            case 3:
            case SORT_SALES:
                return "&sort_type=6";
            case SORT_PRICE_UP:
                return "&sort_type=9";
            case SORT_PRICE_DOWN:
                return "&sort_type=10";
            default:
                return "&sort_type=0";
        }
    }
}
