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

import com.common.util.AppContext;
import com.lormemex.history.db.RecordDatabase;
import com.app.shipei.ProductFeedAdapter;
import com.app.shipei.SpanGridLayoutManager;
import com.lormemex.zzb.R;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Grid list filled from local RecordDatabase records rather than a network client, built entirely
 * in the constructor.
 */
public class PriceDropView extends LinearLayout {
    RecyclerView recyclerView;
    SpanGridLayoutManager layoutManager;
    SwipeRefreshLayout swipeRefresh;
    AbsoluteLayout rootLayout;
    LinearLayout containerLayout;
    View maskView;
    ImageButton topButton;
    boolean loaded = false;
    boolean loading = false;
    boolean showHeader = true;
    Handler handler = new ScrollFlagHandler3(this);
    public ProductFeedAdapter adapter;
    boolean finished = false;
    boolean pending = false;
    public String key;
    public PriceDropView(Context context,String key) {
        super(context);
        this.key = key;
        setup();
    }
    private void setup() {
        initViews();
        this.swipeRefresh =new SwipeRefreshLayout(getContext());
        this.swipeRefresh.setColorSchemeResources(android.R.color.holo_red_light,
                android.R.color.holo_green_light,
                android.R.color.holo_blue_bright,
                android.R.color.holo_orange_light);
        this.swipeRefresh.setOnRefreshListener(new SecondRefreshListener(this));
        this.swipeRefresh.setEnabled(true);
        this.swipeRefresh.addView(recyclerView);
        LayoutParams linearParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        linearParams.weight = 1;
        this.containerLayout.addView(this.swipeRefresh, linearParams);
        addView(this.rootLayout, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        adapter.setLoadingVisible(false);
    }
    public void loadOnce() {
        if(loading) return;
        loading = true;
        swipeRefresh.post(new SecondRefreshRunnable(this));
    }
    protected void loadData() {
        // This checks bannerList, while the rows shown come from goodsList.
        if(adapter.bannerList.size() == 0){
            adapter.setLoadingVisible(false);
        }
        reloadRecords();
    }
    public void initViews() {
        rootLayout = (AbsoluteLayout) LayoutInflater.from(getContext()).inflate(R.layout.leibie_bj, null);
        containerLayout = (LinearLayout) rootLayout.findViewById(R.id.root);
        containerLayout.setOrientation(LinearLayout.VERTICAL);
        maskView = rootLayout.findViewById(R.id.fugai);
        maskView.setOnTouchListener(new SecondNoOpTouchListener(this));
        topButton = (ImageButton) rootLayout.findViewById(R.id.zhiding);
        topButton.setOnClickListener(new ScrollTopListener(this));
        topButton.setColorFilter(Color.parseColor("#808080"));
//        创建recyclerView和初始配置方式
        recyclerView = (RecyclerView) LayoutInflater.from(getContext()).inflate(R.layout.recyclerview, null);
        try{
            ((android.support.v7.widget.SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        }catch (Exception err){
            err.printStackTrace();
        }
        recyclerView.setBackgroundColor(Color.parseColor("#FFFFFF"));
        layoutManager = new SpanGridLayoutManager(getContext(),6);
        recyclerView.setLayoutManager(layoutManager);
//        确定每个itemSpan个数
        layoutManager.setSpanSizeLookup(new FullSpanSizeLookup(this));
//        确定上下左右间隔
        recyclerView.addItemDecoration(new GridItemDecoration2(this));
        adapter = new ProductFeedAdapter(getContext());
        // reloadRecords loads every record in one pass, and this flag is set before the adapter is
        // attached.
        adapter.hasNoMoreRecords = true;
        recyclerView.setAdapter(adapter);
        // scrollListener is set by a field initializer below. Field initializers run before the
        // constructor body, so it is already set here.
        recyclerView.setOnScrollListener(scrollListener);
    }
    RecyclerView.OnScrollListener scrollListener = new GridLoadMoreScrollListener(this);
    // 删除选中的记录后重新加载列表
    public void updateList() {
        // Every selected id is deleted before the reload, so the reload reads the table without
        // those records.
        for(String key:adapter.selectedIds.keySet()){
            RecordDatabase.getInstance(AppContext.get()).deleteRecord(key);
        }
        reloadRecords();
    }
    // 从本地记录重新加载列表
    final void reloadRecords() {
        // The spinner stops first; the reload itself runs synchronously on the calling thread.
        swipeRefresh.setRefreshing(false);
        Context context = AppContext.get();
        RecordDatabase db = RecordDatabase.getInstance(context);
        List<JSONObject> total = db.getAllRecords();
        // A fresh list replaces the old one instead of clearing it. Rows keep the order
        // getAllRecords returns.
        adapter.goodsList=new ArrayList<>();
        for(int i = 0;i<total.size();i++){
            try {
                JSONObject item = total.get(i);
                // A record without a "data" object is logged and skipped, and the rest still load.
                JSONObject items = item.getJSONObject("data");
                adapter.goodsList.add(items);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // One full refresh runs after the list is rebuilt, then the footer is set to its
        // not-loading state.
        adapter.notifyDataSetChanged();
        adapter.setLoadingVisible(true);
        adapter.setFooterLoading(false);
    }
}
