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

import com.lormemex.zsq.net.account.GoodDetailRequest2;
import com.lormemex.zsq.net.account.MtopDataClient;
import com.app.shipei.CouponGoodsAdapter;
import com.app.shipei.SpanGridLayoutManager;
import com.lormemex.zzb.R;

import java.text.DecimalFormat;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * List view for favorites: a swipe-to-refresh grid built entirely in the constructor. Data arrives
 * through the dataClient and detailRequest callbacks, which hold this view.
 */
public class FavoritesView extends LinearLayout{
    RecyclerView recyclerView;
    SpanGridLayoutManager layoutManager;
    SwipeRefreshLayout swipeRefresh;
    AbsoluteLayout rootLayout;
    LinearLayout containerLayout;
    MtopDataClient dataClient;
    View maskView;
    ImageButton topButton;
    boolean loaded = false;
    boolean loading = false;
    boolean scrollIdle = true;
    Handler handler = new DetailFlagHandler(this);
    CouponGoodsAdapter adapter;
    boolean hasMore = false;
    boolean loadingMore = false;
    public JSONArray favorites;
    GoodDetailRequest2 detailRequest;
    public String key;
    public FavoritesView(Context context,String key) {
        super(context);
        this.key = key;
        setup();
    }
    private void setup() {
        detailRequest = new GoodDetailRequest2(new DetailItemRequestCallback(this));
        initViews();
        this.swipeRefresh =new SwipeRefreshLayout(getContext());
        this.swipeRefresh.setColorSchemeResources(android.R.color.holo_red_light,
                android.R.color.holo_green_light,
                android.R.color.holo_blue_bright,
                android.R.color.holo_orange_light);
        this.swipeRefresh.setOnRefreshListener(new DetailRefreshListener(this));
        this.swipeRefresh.setEnabled(true);
        // recyclerView exists only after initViews above, so this line must stay after that call.
        this.swipeRefresh.addView(recyclerView);
        LayoutParams linearParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        // Weight 1 lets the refresh area fill the vertical space left in containerLayout.
        linearParams.weight = 1;
        this.containerLayout.addView(this.swipeRefresh, linearParams);
        addView(this.rootLayout, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        dataClient = new MtopDataClient(getContext(), new FavoriteListCallback(this));
        // adapter is created in initViews, so this line fails if it is moved before that call.
        adapter.setLoadingVisible(false);
    }
    public void initViews() {
        rootLayout = (AbsoluteLayout) LayoutInflater.from(getContext()).inflate(R.layout.leibie_bj, null);
        containerLayout = (LinearLayout) rootLayout.findViewById(R.id.root);
        containerLayout.setOrientation(LinearLayout.VERTICAL);
        maskView = rootLayout.findViewById(R.id.fugai);
        maskView.setOnTouchListener(new DetailTouchListener(this));
        topButton = (ImageButton) rootLayout.findViewById(R.id.zhiding);
        topButton.setOnClickListener(new DetailTopClickListener(this));
        topButton.setColorFilter(Color.parseColor("#808080"));
//        创建recyclerView和初始配置方式
        recyclerView = (RecyclerView) LayoutInflater.from(getContext()).inflate(R.layout.recyclerview, null);
        // getItemAnimator can return null, and the catch lets setup go on. With change animations
        // off, changed items are rebound in place instead of cross-faded.
        try{
            ((android.support.v7.widget.SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        }catch (Exception err){
            err.printStackTrace();
        }
        recyclerView.setBackgroundColor(Color.parseColor("#FFFFFF"));
        // Six spans per row; the span size lookup decides how many spans each item takes.
        layoutManager = new SpanGridLayoutManager(getContext(),6);
        recyclerView.setLayoutManager(layoutManager);
//        确定每个itemSpan个数
        layoutManager.setSpanSizeLookup(new DetailSpanSizeLookup(this));
//        确定上下左右间隔
        recyclerView.addItemDecoration(new DetailItemDecoration(this));
        adapter = new CouponGoodsAdapter(getContext());
        recyclerView.setAdapter(adapter);
        int paddingInCard = com.common.util.DensityUtil.dp2px(2);
        recyclerView.setPadding(paddingInCard, 0, paddingInCard, 0);
        // scrollListener is set by a field initializer below. Field initializers run before the
        // constructor calls setup, so it is already set here.
        recyclerView.setOnScrollListener(scrollListener);
    }

    RecyclerView.OnScrollListener scrollListener = new DetailScrollListener(this);
    /**
     * Calls are ignored while loading is true. The load is posted to run on the UI thread through
     * the refresh layout.
     */
    public void loadOnce() {
        if(loading) return;
        loading = true;
        swipeRefresh.post(new DetailStartRunnable(this));
    }
    protected void loadIfEmpty() {
        if(adapter.items.size() == 0){
            adapter.setLoadingVisible(false);
        }
        dataClient.loadFavorites();
    }
    // 统计有券商品数、券额合计与佣金合计
    public void onDataChanged(){
        // Nothing is updated while favorites is null. Entries with no match in adapter.favoriteMap
        // are skipped, and an element that is not an object or has no favId is logged and skipped.
        if(favorites!=null){
            double sum = 0d;
            int couponCount = 0;
            double sumTwo = 0d;
            for (int i = 0; i < favorites.length(); i++) {
                try {
                    JSONObject openOrder = favorites.getJSONObject(i);
                    String favId = openOrder.getString("favId");
                    if (adapter.favoriteMap.get(favId) == null) {
                        continue;
                    }
                    JSONObject data = adapter.favoriteMap.get(favId);
                    double payment = data.optDouble("coupon_price",0);
                    // Only a positive coupon_price is counted. A missing one falls back to 0, and
                    // NaN fails this test.
                    if(payment>0){
                        couponCount+=1;
                        sum += payment;
                    }

                    // Commission is added for every matched entry, with or without a coupon,
                    // a NaN buy_brokerage counting as 0.
                    double buy = data.optDouble("buy_brokerage", 0);
                    if(Double.isNaN(buy)){
                        buy = 0;
                    }
                    sumTwo += buy;
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            // Always two decimals: 12.5 gives "12.50", and 0 gives "0.00".
            DecimalFormat df = new DecimalFormat("#0.00");
            // Example: coupons 5 and 0 with commissions 1.2 and 0.8 give "1", "¥5.00" and "¥2.00".
            adapter.commissionAmount.setText(couponCount+"");
            adapter.commissionAmountTwo.setText("¥" +df.format(sum));
            adapter.commissionLabel.setText("¥" +df.format(sumTwo));
        }
    }
}
