/*
 * Shows a product grid page inside an Okjingdongrongqi container for the category string it is
 * given, and builds its views lazily. The first loadData call inflates the layout and wraps a
 * six-span RecyclerView in a SwipeRefreshLayout. It also creates a WelfareListRequest whose
 * CategoryDataCallback fills the adapter, then posts one initial refresh. hasMore, loadingMore,
 * pageKey and scrollIdle are package-private state shared with ScrollListener, ScrollResetHandler
 * and that callback.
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

public class oku6f0fu6d1eu798fu5229u793eu53efu89c6 extends Okjingdongrongqi {

    AbsoluteLayout rootView;
    LinearLayout contentLayout;
    public SwipeRefreshLayout refreshLayout;
    RecyclerView recyclerView;
    ProductListAdapter2 adapter;
    SpanGridLayoutManager layoutManager;
    WelfareListRequest loader;
    /**
     * These are separate guards: initialized makes layout building run once, and loaded makes the
     * automatic first refresh run once.
     */
    boolean loaded = false;
    boolean initialized = false;
    public String category;
    ImageButton backToTop;
    boolean scrollIdle = true;
    /**
     * It is created during field initialization, so the Handler binds to the Looper of the thread
     * that constructs this view.
     */
    Handler idleHandler = new ScrollResetHandler(this);
    boolean hasMore = false;
    boolean loadingMore = false;
    RecyclerView.OnScrollListener scrollListener = new ScrollListener(this);
    /**
     * Holds the paging key from the latest list response and stays empty until the first one
     * arrives.
     */
    String pageKey = "";

    public oku6f0fu6d1eu798fu5229u793eu53efu89c6(Context context, String category2) {
        super(context);
        this.category = category2;
    }

    private void buildLayout() {
        // initViews must run first, because the refresh layout wraps recyclerView and is added to
        // contentLayout, and both are created there.
        initViews();
        this.refreshLayout = new SwipeRefreshLayout(getContext());
        this.refreshLayout.setColorSchemeResources(new int[]{
                android.R.color.holo_red_light,
                android.R.color.holo_green_light,
                android.R.color.holo_blue_bright,
                android.R.color.holo_orange_light});
        this.refreshLayout.setOnRefreshListener(new RefreshListener2(this));
        this.refreshLayout.setEnabled(true);
        this.refreshLayout.addView(this.recyclerView);
        this.contentLayout.addView(this.refreshLayout, -1, -1);
        addView(this.rootView, -1, -1);
        // The loader needs the category set in the constructor, and its responses come back
        // through CategoryDataCallback on this host.
        this.loader = new WelfareListRequest(this.category, new CategoryDataCallback(this));
        this.adapter.setLoadingVisible(false);
    }

    @Override
    public void loadData() {
        if (!this.initialized) {
            buildLayout();
            this.initialized = true;
        }
        if (!this.loaded) {
            this.loaded = true;
            // The post runs RefreshRunnable2 later on the UI thread, which shows the spinner and
            // then reloads.
            this.refreshLayout.post(new RefreshRunnable2(this));
        }
    }

    @Override
    public void reload() {
        // While there are no items, the adapter's loading indicator is hidden during the fetch; a
        // non-empty list keeps its current state.
        if (this.adapter.secondaryItems.size() == 0) {
            this.adapter.setLoadingVisible(false);
        }
        // Requests the first page; replaceList then resets both item lists.
        this.loader.loadList();
    }

    public void initViews() {
        this.rootView = (AbsoluteLayout) LayoutInflater.from(getContext()).inflate(R.layout.leibie_bj, null);
        this.contentLayout = (LinearLayout) this.rootView.findViewById(R.id.root);
        this.backToTop = (ImageButton) this.rootView.findViewById(R.id.zhiding);
        this.backToTop.setOnClickListener(new ScrollTopListener(this));
        this.backToTop.setColorFilter(Color.parseColor("#808080"));
        this.recyclerView = new RecyclerView(getContext());
        this.recyclerView.setBackgroundColor(Color.parseColor("#FFFFFF"));
        // Turns off the cross-fade RecyclerView plays when an item changes. The cast is wrapped
        // because the item animator might not be a SimpleItemAnimator.
        try {
            ((android.support.v7.widget.SimpleItemAnimator) this.recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Six spans per row; FullSpanLookup gives each item its span count.
        this.layoutManager = new SpanGridLayoutManager(getContext(), 6);
        this.recyclerView.setLayoutManager(this.layoutManager);
        this.layoutManager.setSpanSizeLookup(new FullSpanLookup(this));
        this.recyclerView.addItemDecoration(new GridSpacingDecoration(this));
        this.adapter = new ProductListAdapter2(getContext(), true);
        // This page sets 7 where the sibling grid page sets 8.
        this.adapter.viewMode = 7;
        this.recyclerView.setAdapter(this.adapter);
        this.recyclerView.setOnScrollListener(this.scrollListener);
    }

    @Override
    public ChildRecyclerView getCurrentChildRecyclerView() {
        return (ChildRecyclerView) this.recyclerView;
    }
}
