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
import com.app.shipei.GoodsListAdapter;
import com.app.shipei.SpanGridLayoutManager;
import com.lormemex.zzb.R;

import java.text.DecimalFormat;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * List view filled by dataClient.loadFootprints: a swipe-to-refresh grid built entirely in the
 * constructor. Results come back through callbacks that hold this view.
 */
public class FootprintView extends LinearLayout {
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
    Handler handler = new ResetFlagHandler(this);
    GoodsListAdapter adapter;
    boolean canLoadMore = false;
    boolean loadingMore = false;
    public JSONArray favorites;
    GoodDetailRequest2 detailRequest;
    public String key;
    public FootprintView(Context context,String key) {
        super(context);
        this.key = key;
        setup();
    }
    private void setup() {
        detailRequest = new GoodDetailRequest2(new ItemDetailCallback(this));
        initViews();
        this.swipeRefresh =new SwipeRefreshLayout(getContext());
        this.swipeRefresh.setColorSchemeResources(android.R.color.holo_red_light,
                android.R.color.holo_green_light,
                android.R.color.holo_blue_bright,
                android.R.color.holo_orange_light);
        this.swipeRefresh.setOnRefreshListener(new RefreshListener7(this));
        this.swipeRefresh.setEnabled(true);
        // recyclerView exists only after initViews above, so this line must stay after that call.
        this.swipeRefresh.addView(recyclerView);
        LayoutParams linearParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        // Weight 1 lets the refresh area fill the vertical space left in containerLayout.
        linearParams.weight = 1;
        this.containerLayout.addView(this.swipeRefresh, linearParams);
        addView(this.rootLayout, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        // 创建数据请求客户端
        dataClient = new MtopDataClient(getContext(), new ListResultCallback2(this));
        // adapter is created in initViews, so this line fails if it is moved before that call.
        adapter.setLoadingVisible(false);
    }
    public void initViews() {
        rootLayout = (AbsoluteLayout) LayoutInflater.from(getContext()).inflate(R.layout.leibie_bj, null);
        containerLayout = (LinearLayout) rootLayout.findViewById(R.id.root);
        containerLayout.setOrientation(LinearLayout.VERTICAL);
        maskView = rootLayout.findViewById(R.id.fugai);
        maskView.setOnTouchListener(new NoOpTouchListener(this));
        topButton = (ImageButton) rootLayout.findViewById(R.id.zhiding);
        topButton.setOnClickListener(new ScrollTopClickListener3(this));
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
        layoutManager.setSpanSizeLookup(new HeaderSpanSizeLookup3(this));
//        确定上下左右间隔
        recyclerView.addItemDecoration(new GridSpacingDecoration5(this));
        adapter = new GoodsListAdapter(getContext());
        recyclerView.setAdapter(adapter);
        int paddingInCard = com.common.util.DensityUtil.dp2px(2);
        recyclerView.setPadding(paddingInCard, 0, paddingInCard, 0);
        // scrollListener is set by a field initializer below. Field initializers run before the
        // constructor calls setup, so it is already set here.
        recyclerView.setOnScrollListener(scrollListener);
    }

    RecyclerView.OnScrollListener scrollListener = new LoadMoreScrollListener3(this);
    /**
     * Calls are ignored while loading is true. The load is posted to run on the UI thread through
     * the refresh layout.
     */
    public void loadOnce() {
        if(loading) return;
        loading = true;
        swipeRefresh.post(new RefreshRunnable3(this));
    }
    protected void refresh() {
        if(adapter.items.size() == 0){
            adapter.setLoadingVisible(false);
        }
        dataClient.loadFootprints();
    }
    // 统计有券商品数、券额合计与佣金合计
    public void updateViews(){
        // Nothing is updated while favorites is null. Entries are matched by "id" against
        // adapter.favoriteMap, and unmatched ones are skipped. An element that is not an object or
        // has no "id" is logged and skipped.
        if(favorites!=null){
            double sum = 0d;
            int couponCount = 0;
            double sumTwo = 0d;
            for (int i = 0; i < favorites.length(); i++) {
                try {
                    JSONObject openOrder = favorites.getJSONObject(i);
                    String favId = openOrder.getString("id");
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
            // Always two decimals: 3.1 gives "3.10".
            DecimalFormat df = new DecimalFormat("#0.00");
            // Example: coupons 5 and 0 with commissions 1.2 and 0.8 give "1", "¥5.00" and "¥2.00".
            adapter.commissionAmount.setText(couponCount+"");
            adapter.commissionAmountTwo.setText("¥" +df.format(sum));
            adapter.commissionLabel.setText("¥" +df.format(sumTwo));
        }
    }
}
