/*
 * Shows ShareDbHelper's share records in a six-span pull-to-refresh grid, headed by one fixed
 * notice entry. initLayout runs buildViews to inflate the root layout and set up the RecyclerView
 * and ProductFeedAdapter, then places the RecyclerView in a SwipeRefreshLayout inside the
 * container. loadData replaces the adapter's goodsList with each record's "data" object, and
 * reloadAll deletes the selected ids before reloading. Touch, scroll, refresh and span sizing go
 * to listener objects built with this view.
 */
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

import com.lormemex.history.db.ShareDbHelper;
import com.app.shipei.ProductFeedAdapter;
import com.app.shipei.SpanGridLayoutManager;
import com.lormemex.zzb.R;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 抢购列表视图，数据从 ShareDbHelper 读取。
 */
public class GrabBuyView extends LinearLayout {

    SwipeRefreshLayout refreshLayout;
    View overlay;
    RecyclerView recyclerView;
    SpanGridLayoutManager layoutManager;
    public ProductFeedAdapter adapter;
    AbsoluteLayout rootView;
    LinearLayout container;
    ImageButton topButton;
    boolean loading = false;
    boolean refreshing = false;
    boolean hasMore = true;
    Handler handler = new FlagHandler(this);
    boolean unusedFlagM = false;
    boolean unusedFlagN = false;
    RecyclerView.OnScrollListener scrollListener = new FavoritesScrollListener(this);

    public GrabBuyView(Context context, String str) {
        // The str argument is never read, so every instance shows the same share records.
        super(context);
        initLayout();
    }

    private void initLayout() {
        // buildViews must run first because the following lines use recyclerView, container and
        // adapter.
        buildViews();
        this.refreshLayout = new SwipeRefreshLayout(getContext());
        this.refreshLayout.setColorSchemeResources(android.R.color.holo_red_light, android.R.color.holo_green_light,
                android.R.color.holo_blue_bright, android.R.color.holo_orange_light);
        this.refreshLayout.setOnRefreshListener(new FlashSaleRefreshListener(this));
        this.refreshLayout.setEnabled(true);
        this.refreshLayout.addView(this.recyclerView);
        // -1 is MATCH_PARENT; weight 1 lets the refresh layout fill the container's remaining
        // height.
        LayoutParams params = new LayoutParams(-1, -1);
        params.weight = 1.0f;
        this.container.addView(this.refreshLayout, params);
        addView(this.rootView, -1, -1);
        this.adapter.setLoadingVisible(false);
    }

    public void startRefresh() {
        // Repeat calls are ignored while refreshing is true, which this class never clears; the
        // start runnable is posted to run later on the view's message queue.
        if (!this.refreshing) {
            this.refreshing = true;
            this.refreshLayout.post(new FlashSaleStartRunnable(this));
        }
    }

    protected void loadIfEmpty() {
        // goodsList must be non-null here. The loading footer is hidden when the list is empty,
        // and loadData runs in either case.
        if (this.adapter.goodsList.size() == 0) {
            this.adapter.setLoadingVisible(false);
        }
        loadData();
    }

    final void loadData() {
        this.refreshLayout.setRefreshing(false);
        List<JSONObject> list = ShareDbHelper.getInstance(getContext()).loadShareRecords();
        // The list is rebuilt from scratch on each call. A record without a "data" object throws
        // JSONException and is skipped, so five records with one bad give four items.
        this.adapter.goodsList = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            try {
                this.adapter.goodsList.add(list.get(i).getJSONObject("data"));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        this.adapter.notifyDataSetChanged();
        this.adapter.setLoadingVisible(true);
        this.adapter.setFooterLoading(false);
    }

    public void buildViews() {
        this.rootView = (AbsoluteLayout) LayoutInflater.from(getContext()).inflate(R.layout.leibie_bj, null);
        this.container = (LinearLayout) this.rootView.findViewById(R.id.root);
        // 1 is LinearLayout.VERTICAL.
        this.container.setOrientation(1);
        this.overlay = this.rootView.findViewById(R.id.fugai);
        this.overlay.setOnTouchListener(new FlashSaleTouchListener(this));
        this.topButton = (ImageButton) this.rootView.findViewById(R.id.zhiding);
        this.topButton.setOnClickListener(new FlashSaleTopClickListener(this));
        this.topButton.setColorFilter(Color.parseColor("#808080"));
        this.recyclerView = (RecyclerView) LayoutInflater.from(getContext()).inflate(R.layout.recyclerview, null);
        // If the item animator is null or of another type the cast throws; the catch lets setup
        // continue with change animations still on.
        try {
            ((android.support.v7.widget.SimpleItemAnimator) this.recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        } catch (Exception e) {
            e.printStackTrace();
        }
        this.recyclerView.setBackgroundColor(Color.parseColor("#FFFFFF"));
        // Six spans per row; FlashSaleSpanSizeLookup decides how wide each item is.
        this.layoutManager = new SpanGridLayoutManager(getContext(), 6);
        this.recyclerView.setLayoutManager(this.layoutManager);
        this.layoutManager.setSpanSizeLookup(new FlashSaleSpanSizeLookup(this));
        this.recyclerView.addItemDecoration(new FlashSaleItemDecoration(this));
        this.adapter = new ProductFeedAdapter(getContext());
        this.adapter.hasNoMoreRecords = true;
        this.adapter.pageNumber = 5;
        // One fixed entry goes into bannerList. It has a "hunhe" value and an HTML "biaoti" text
        // saying flash-sale items may carry no commission, followed by a blue tutorial label. The
        // adapter decides how it is drawn.
        try {
            JSONObject nggao = new JSONObject();
            nggao.put("hunhe", -90);
            nggao.put("biaoti", "抢购模式下商品可能没有佣金<br/>" + "<font color=\"#0066FF\">" + "<a >[点击查看抢购教程]</a>" + "</font>");
            this.adapter.bannerList.add(nggao);
        } catch (JSONException e2) {
            e2.printStackTrace();
        }
        this.recyclerView.setAdapter(this.adapter);
        this.recyclerView.setOnScrollListener(this.scrollListener);
    }

    public void reloadAll() {
        // Every selected id is removed from the share table, then loadData rereads it so the grid
        // reflects the deletions.
        for (String idStr : this.adapter.selectedIds.keySet()) {
            ShareDbHelper.getInstance(getContext()).deleteShareRecord(idStr);
        }
        loadData();
    }
}
