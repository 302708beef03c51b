/*
 * Builds a category goods page: an inflated root holds a filter tab, an overlay and a back-to-top
 * button, with a six-span grid list inside a pull-to-refresh layout. Helper classes that are given
 * this page handle its scroll, touch, click, refresh and load events, and both tabs share one
 * panel listener. loadData starts the first refresh once, while reload asks TbcGoodsRequest for
 * its first page.
 */
package com.lormemex.lesson.keshi;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsoluteLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import com.lormemex.jingdong.huadong.ChildRecyclerView;
import com.lormemex.jingdong.huadong.Okjingdongrongqi;
import com.lormemex.zsq.net.account.TbcGoodsRequest;
import com.app.shipei.HomeAdapter;
import com.app.shipei.SpanGridLayoutManager;
import com.lormemex.zzb.R;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 展示商品列表，支持下拉刷新和加载更多
 */
public class CategoryPageView2 extends Okjingdongrongqi {
    SwipeRefreshLayout refreshLayout;
    ChildRecyclerView recyclerView;
    SpanGridLayoutManager gridLayoutManager;
    AbsoluteLayout rootLayout;
    ImageButton topButton;
    public String categoryId;
    TbcGoodsRequest goodsRequest;
    LinearLayout contentLayout;
    HomeAdapter adapter;
    Leitab headerTab;
    Leitab filterView;
    View overlay;
    /**
     * Guards loadData: once it is true, later loadData calls return without posting another
     * refresh.
     */
    boolean refreshRequested = false;
    Leitab.PanelListener panelListener = new GoodsFilterCallback(this);
    boolean scrollIdle = true;
    Handler uiHandler = new GoodsFilterHandler(this);
    boolean hasMore = false;
    boolean loadingMore = false;
    RecyclerView.OnScrollListener scrollListener = new GoodsFilterScrollListener(this);

    public CategoryPageView2(Context context, String categoryId) {
        super(context);
        this.categoryId = categoryId;
        setup();
    }

    private void setup() {
        // Must run first, because it creates rootLayout, contentLayout, recyclerView and adapter,
        // and every later step uses them.
        createViews();
        refreshLayout = new SwipeRefreshLayout(getContext());
        refreshLayout.setColorSchemeResources(android.R.color.holo_red_light, android.R.color.holo_green_light,
                android.R.color.holo_blue_bright, android.R.color.holo_orange_light);
        refreshLayout.setOnRefreshListener(new GoodsFilterRefreshListener(this));
        refreshLayout.setEnabled(true);

        refreshLayout.addView(recyclerView);
        contentLayout.addView(refreshLayout, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        this.addView(rootLayout, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        goodsRequest = new TbcGoodsRequest(this.categoryId, new GoodsFilterLoadCallback(this));

        headerTab = new Leitab(getContext());
        headerTab.setOnleibie(panelListener);
        adapter.headHolder.lunImage.setVisibility(View.GONE);
        // Width -1 and height -2 are MATCH_PARENT and WRAP_CONTENT, so the tab spans the header
        // and takes only its own height.
        adapter.headHolder.lunLayout.addView(headerTab, -1, -2);
        adapter.setLoadingVisible(false);

        // A single row holding hunhe = -1 is appended to dataList before refreshAll, so it is in
        // the list before any goods load.
        JSONObject mixRow = new JSONObject();
        try {
            mixRow.put("hunhe", -1);
            adapter.dataList.add(mixRow);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        adapter.refreshAll();
    }

    @Override
    public void loadData() {
        if (refreshRequested) {
            return; // 已触发过刷新，防止重复触发
        }

        refreshRequested = true;
        // post defers GoodsFilterRefreshTask to the refresh layout's message queue, so it runs on
        // the UI thread after this call returns.
        refreshLayout.post(new GoodsFilterRefreshTask(this));
    }

    /**
     * 加载更多数据
     */
    @Override
    public void reload() {
        // With no extra items, the loading footer is hidden, so an empty list shows no indicator
        // while the first page is requested.
        if (adapter.extraList.size() == 0) {
            adapter.setLoadingVisible(false);
        }
        goodsRequest.loadFirstPage();
    }

    /**
     * 创建根布局、分类 Tab、遮罩、置顶按钮和商品列表
     */
    public void createViews() {
        rootLayout = (AbsoluteLayout) LayoutInflater.from(getContext()).inflate(R.layout.leibie_bj, null);
        contentLayout = (LinearLayout) rootLayout.findViewById(R.id.root);

        filterView = (Leitab) rootLayout.findViewById(R.id.tab);

        overlay = rootLayout.findViewById(R.id.fugai);

        topButton = (ImageButton) rootLayout.findViewById(R.id.zhiding);
        topButton.setOnClickListener(new GoodsFilterTopClickListener(this));
        topButton.setColorFilter(Color.parseColor("#808080"));

        overlay.setOnTouchListener(new GoodsFilterTouchListener(this));

        filterView.setOnleibie(panelListener);

        recyclerView = new ChildRecyclerView(getContext());
        recyclerView.setBackgroundColor(0xFFFFFFFF);

        // If the animator is absent or is not a SimpleItemAnimator, the exception is only printed
        // and change animations stay as they were.
        try {
            ((android.support.v7.widget.SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Six spans let the span lookup mix widths: for example, span size 6 fills a row, 3 gives
        // two items per row and 2 gives three.
        gridLayoutManager = new SpanGridLayoutManager(getContext(), 6);

        recyclerView.setLayoutManager(gridLayoutManager);

        gridLayoutManager.setSpanSizeLookup(new GoodsFilterSpanLookup(this));

        recyclerView.addItemDecoration(new GoodsFilterItemDecoration(this));

        adapter = new HomeAdapter(getContext());
        recyclerView.setAdapter(adapter);

        recyclerView.setOnScrollListener(scrollListener);
    }

    @Override
    public ChildRecyclerView getCurrentChildRecyclerView() {
        return recyclerView;
    }

    public void disableRefresh() {
        refreshLayout.setEnabled(false);
    }
}
