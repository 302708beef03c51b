package com.lormemex.lesson.keshi;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsoluteLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import com.common.util.DensityUtil;
import com.lormemex.zsq.net.account.GoodDetailRequest2;
import com.lormemex.zsq.net.account.MtopDataClient;
import com.app.shipei.CouponListAdapter;
import com.app.shipei.SpanGridLayoutManager;
import com.lormemex.zzb.R;

import java.text.DecimalFormat;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Grid list whose header shows totals for itemArray, using details the adapter holds per itemId.
 */
public class oku8d2du7269u8f66u660eu7ec6 extends LinearLayout {
    SwipeRefreshLayout refreshLayout;
    LinearLayout contentLayout;
    GoodDetailRequest2 detailRequest;
    RecyclerView recyclerView;
    SpanGridLayoutManager gridLayoutManager;
    AbsoluteLayout rootLayout;
    ImageButton topButton;
    public String query;
    MtopDataClient mtopClient;
    CouponListAdapter adapter;
    boolean hasMixSort = false;
    boolean loadingMore = false;
    boolean firstPage = true;
    Handler handler = new SecondScrollIdleHandler(this);
    View coverView;
    boolean scrolledToTop = false;
    boolean loaded = false;

    RecyclerView.OnScrollListener scrollListener = new SecondGridScrollListener(this);
    public JSONArray itemArray;
    public oku8d2du7269u8f66u660eu7ec6(Context context, String query) {
        super(context);
        this.query = query;
        setup();
    }

    private void setup() {
        detailRequest = new GoodDetailRequest2(new DetailCallback(this));
        createViews();
        refreshLayout = new SwipeRefreshLayout(getContext());
        refreshLayout.setColorSchemeResources(android.R.color.holo_red_light, android.R.color.holo_green_light,
                android.R.color.holo_blue_bright, android.R.color.holo_orange_light);
        refreshLayout.setOnRefreshListener(new SecondRefreshListener2(this));
        refreshLayout.setEnabled(true);

        refreshLayout.addView(recyclerView);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        lp.weight = 1;
        contentLayout.addView(refreshLayout, lp);

        this.addView(rootLayout, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);

        // The client needs the Context, so it is created with getContext().
        mtopClient = new MtopDataClient(this.getContext(), new CourseListCallback(this));

        // The footer stays hidden until items arrive; setup adds no rows here.
        adapter.setFooterVisible(false);
    }

    public void refreshData() {
        if (loadingMore) {
            return;
        }

        // The flag is set before posting, so any repeated call returns before the task runs.
        loadingMore = true;
        refreshLayout.post(new SecondInitialRefreshTask(this));
    }

    /**
     * 加载数据
     */
    protected void loadMore() {
        // With an empty list, the footer is hidden before fetching.
        if (adapter.items.size() == 0) {
            adapter.setFooterVisible(false);
        }
        mtopClient.fetchItemDescA();
    }

    /**
     * 创建根布局、遮罩、置顶按钮和商品列表
     */
    public void createViews() {
        rootLayout = (AbsoluteLayout) LayoutInflater.from(getContext()).inflate(R.layout.leibie_bj, null);
        contentLayout = (LinearLayout) rootLayout.findViewById(R.id.root);
        contentLayout.setOrientation(LinearLayout.VERTICAL);

        coverView = rootLayout.findViewById(R.id.fugai);
        coverView.setOnTouchListener(new SecondNoopTouchListener(this));

        topButton = (ImageButton) rootLayout.findViewById(R.id.zhiding);
        topButton.setOnClickListener(new SecondBackToTopClickListener(this));
        topButton.setColorFilter(Color.parseColor("#808080"));

        recyclerView = (RecyclerView) LayoutInflater.from(getContext()).inflate(R.layout.recyclerview, null);
        try {
            ((android.support.v7.widget.SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        } catch (Exception e) {
            e.printStackTrace();
        }
        recyclerView.setBackgroundColor(Color.parseColor("#FFFFFF"));

        gridLayoutManager = new SpanGridLayoutManager(getContext(), 6);
        recyclerView.setLayoutManager(gridLayoutManager);
        gridLayoutManager.setSpanSizeLookup(new SecondGridSpanSizeProvider(this));
        recyclerView.addItemDecoration(new SecondGridSpacingDecoration(this));

        adapter = new CouponListAdapter(getContext());
        recyclerView.setAdapter(adapter);
        // 2dp side padding, about 6px at density 3.
        recyclerView.setPadding(DensityUtil.dpToPx(2), 0, DensityUtil.dpToPx(2), 0);
        recyclerView.setOnScrollListener(scrollListener);
    }

    public void updateTotals() {
        // Until itemArray is set, the three texts are left unchanged.
        if (itemArray == null) {
            return;
        }

        int couponCount = 0;   // 拥有优惠的数量
        double couponPrice = 0;// coupon_price 合计
        double commission = 0; // 佣金总额
        // Example: two rows with details coupon_price 5 and 0 and buy_brokerage 1.2 and 0.8 give
        // count 1, coupon total 5.00 and commission 2.00.
        for (int i = 0; i < itemArray.length(); i++) {
            try {
                JSONObject row = itemArray.getJSONObject(i);
                // A row without "fields" or "itemId" throws; the catch logs it and the loop moves
                // on to the next row.
                JSONObject fields = row.getJSONObject("fields");
                String itemId = fields.getString("itemId");
                // Rows with no detail entry for their itemId add nothing to any total.
                if (adapter.detailsByItemId.get(itemId) != null) {
                    JSONObject obj = adapter.detailsByItemId.get(itemId);
                    // A missing or non-numeric coupon_price counts as 0.
                    double price = obj.optDouble("coupon_price", 0);
                    // Only positive prices count; zero, negative and NaN values are neither
                    // counted nor summed.
                    if (price > 0) {//有优惠券
                        couponCount++;
                        couponPrice += price;
                    }

                    double fee = obj.optDouble("buy_brokerage", 0);
                    if (Double.isNaN(fee)) {
                        fee = 0;
                    }
                    // Commission is added for every row that has details, whether or not it has a
                    // coupon.
                    commission += fee;
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        // "#0.00" keeps at least one integer digit and exactly two decimals: 12.5 becomes "12.50"
        // and 0.456 becomes "0.46".
        DecimalFormat df = new DecimalFormat("#0.00");

        // Adding "" turns the int into a String, so setText(CharSequence) is called instead of the
        // resource-id overload.
        adapter.couponPriceText1.setText(couponCount + "");//有券商品数量
        adapter.couponPriceText2.setText("¥" + df.format(couponPrice) + "");//coupon_price 合计
        adapter.couponPriceText3.setText("¥" + df.format(commission) + "");//佣金总额
    }
}
