/*
 * Shows a product grid page like the category page beside it, but builds it eagerly: the
 * constructor calls buildLayout, so the views, adapter and PromoteListRequest exist before
 * loadData is called. loadData only posts the single automatic refresh through RefreshRunnable,
 * and reload fetches with loader.load(). Paging and idle state live in package-private fields that
 * helper classes such as LoadMoreScrollListener, ScrollFlagHandler and PromoteResultCallback can
 * reach, since each is given this host.
 */
package com.lormemex.zsq.net.category.grid;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.widget.AbsoluteLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import com.lormemex.jingdong.huadong.ChildRecyclerView;
import com.lormemex.jingdong.huadong.Okjingdongrongqi;
import com.app.shipei.ProductListAdapter2;
import com.app.shipei.SpanGridLayoutManager;
import com.lormemex.zzb.R;

public class oku8d85u7ea7u7206u6b3eu53efu89c6 extends Okjingdongrongqi {

    AbsoluteLayout rootView;
    LinearLayout contentLayout;
    public SwipeRefreshLayout refreshLayout;
    RecyclerView recyclerView;
    ProductListAdapter2 adapter;
    SpanGridLayoutManager layoutManager;
    PromoteListRequest loader;
    boolean loaded = false;
    /**
     * Starts true because the constructor has already built the layout; loadData here has no
     * lazy-build step.
     */
    boolean initialized = true;
    ImageButton backToTop;
    Handler idleHandler = new ScrollFlagHandler(this);
    boolean hasMore = false;
    boolean loadingMore = false;
    RecyclerView.OnScrollListener scrollListener = new LoadMoreScrollListener(this);
    String pageKey = "";

    public oku8d85u7ea7u7206u6b3eu53efu89c6(Context context) {
        super(context);
        // buildLayout runs after the field initializers, so scrollListener already exists when
        // initViews attaches it to the RecyclerView.
        buildLayout();
    }

    private void buildLayout() {
        initViews();
        this.refreshLayout = new SwipeRefreshLayout(getContext());
        this.refreshLayout.setColorSchemeResources(new int[]{
                android.R.color.holo_red_light,
                android.R.color.holo_green_light,
                android.R.color.holo_blue_bright,
                android.R.color.holo_orange_light});
        this.refreshLayout.setOnRefreshListener(new RefreshListener(this));
        this.refreshLayout.setEnabled(true);
        this.refreshLayout.addView(this.recyclerView);
        this.contentLayout.addView(this.refreshLayout, -1, -1);
        addView(this.rootView, -1, -1);
        // Unlike the category page, this request takes no category; its results return through
        // PromoteResultCallback.
        this.loader = new PromoteListRequest(new PromoteResultCallback(this));
        this.adapter.setLoadingVisible(false);
    }

    @Override
    public void loadData() {
        // loaded limits the automatic refresh to the first call; later fetches come from the swipe
        // gesture or from reload.
        if (!this.loaded) {
            this.loaded = true;
            this.refreshLayout.post(new RefreshRunnable(this));
        }
    }

    @Override
    public void reload() {
        // While there are no items, the adapter's loading indicator is hidden during the fetch.
        if (this.adapter.secondaryItems.size() == 0) {
            this.adapter.setLoadingVisible(false);
        }
        this.loader.load();
    }

    public void initViews() {
        this.rootView = (AbsoluteLayout) LayoutInflater.from(getContext()).inflate(R.layout.leibie_bj, null);
        this.contentLayout = (LinearLayout) this.rootView.findViewById(R.id.root);
        this.backToTop = (ImageButton) this.rootView.findViewById(R.id.zhiding);
        // The zhiding button gets ReloadClickListener here, where the category page uses
        // ScrollTopListener.
        this.backToTop.setOnClickListener(new ReloadClickListener(this));
        this.backToTop.setColorFilter(Color.parseColor("#808080"));
        this.recyclerView = new RecyclerView(getContext());
        this.recyclerView.setBackgroundColor(Color.parseColor("#FFFFFF"));
        // Turns off the change cross-fade; the cast is wrapped because the animator might not be a
        // SimpleItemAnimator.
        try {
            ((android.support.v7.widget.SimpleItemAnimator) this.recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Six spans per row, with GridSpanLookup giving each item its span count.
        this.layoutManager = new SpanGridLayoutManager(getContext(), 6);
        this.recyclerView.setLayoutManager(this.layoutManager);
        this.layoutManager.setSpanSizeLookup(new GridSpanLookup(this));
        this.recyclerView.addItemDecoration(new GridItemDecoration(this));
        this.adapter = new ProductListAdapter2(getContext(), true);
        // This page sets 8 where the category page sets 7.
        this.adapter.viewMode = 8;
        this.recyclerView.setAdapter(this.adapter);
        this.recyclerView.setOnScrollListener(this.scrollListener);
    }

    @Override
    public ChildRecyclerView getCurrentChildRecyclerView() {
        return (ChildRecyclerView) this.recyclerView;
    }
}
