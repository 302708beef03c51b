/*
 * Staggered product feed for one category and URL. It shows a FeedAdapter list inside a
 * SwipeRefreshLayout, placed in the root container of leibie_bj with a cover view and a
 * back-to-top button. A GoodsLoader built from category and url is bound to
 * StaggeredResultCallback. startRefresh posts one refresh, and loadMore requests the loader's
 * first page.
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

import com.app.shipei.FeedAdapter;
import com.app.shipei.StaggeredLayoutManager;
import com.common.util.DensityUtil;
import com.lormemex.zsq.net.account.GoodsLoader;
import com.lormemex.zzb.R;

import org.json.JSONException;
import org.json.JSONObject;

public class oku4e70u5bb6u76f8u518c extends LinearLayout {
    FeedAdapter adapter;
    View coverView;
    GoodsLoader loader;
    boolean refreshing;
    boolean firstLoad;
    Handler handler;
    public String category;
    StaggeredLayoutManager layoutManager;
    RecyclerView recycler;
    AbsoluteLayout rootView;
    public String url;
    ImageButton topButton;
    SwipeRefreshLayout swipeRefresh;
    LinearLayout contentLayout;
    boolean showMixed;
    boolean pending;
    RecyclerView.OnScrollListener scrollListener;
    boolean loadingMore;

    public oku4e70u5bb6u76f8u518c(Context context, String category, String url) {
        super(context);
        this.url = "";
        showMixed = false;
        refreshing = false;
        firstLoad = true;
        handler = new ScrollFlagHandler2(this);
        pending = false;
        loadingMore = false;
        // Created before init so that initViews can attach it to the list.
        scrollListener = new StaggeredScrollLoadListener(this);
        this.category = category;
        // category and url must be set before init, because init builds the GoodsLoader from them.
        this.url = url;
        init();
    }

    private void init() {
        // initViews must run first, because the swipe layout wraps recycler and adapter is used
        // below.
        initViews();
        swipeRefresh = new SwipeRefreshLayout(getContext());
        swipeRefresh.setColorSchemeResources(android.R.color.holo_red_light,
                android.R.color.holo_green_light, android.R.color.holo_blue_bright, android.R.color.holo_orange_light);
        swipeRefresh.setOnRefreshListener(new RefreshListener3(this));
        swipeRefresh.setEnabled(true);
        swipeRefresh.addView(recycler);
        LinearLayout.LayoutParams layoutparams = new LinearLayout.LayoutParams(
                -1, -1);
        // A weight of 1 lets the swipe layout fill the space left in the vertical container.
        layoutparams.weight = 1.0F;
        contentLayout.addView(swipeRefresh, layoutparams);
        addView(rootView, -1, -1);
        loader = new GoodsLoader(category, url,
                new StaggeredResultCallback(this));
        // The footer starts hidden.
        adapter.setFooterVisible(false);
        JSONObject jsonobject = new JSONObject();
        try {
            jsonobject.put("hunhe", -1);
            if (showMixed)
                adapter.items.add(jsonobject);
        } catch (JSONException jsonexception) {
            jsonexception.printStackTrace();
        }
        adapter.refreshAll();
    }

    public void startRefresh() {
        // refreshing blocks repeated posts until it is cleared, and the post runs RefreshRunnable2
        // from the swipe layout's queue.
        if (!refreshing) {
            refreshing = true;
            swipeRefresh.post(new RefreshRunnable2(this));
        }
    }

    protected void loadMore() {
        // When there are no items, the footer is hidden before the first page is requested.
        if (adapter.items.size() == 0)
            adapter.setFooterVisible(false);
        loader.loadFirstPage();
    }

    public void initViews() {
        rootView = (AbsoluteLayout) LayoutInflater.from(getContext()).inflate(
                R.layout.leibie_bj, null);
        contentLayout = (LinearLayout) rootView.findViewById(R.id.root);
        // 1 is LinearLayout.VERTICAL.
        contentLayout.setOrientation(1);
        coverView = rootView.findViewById(R.id.fugai);
        coverView.setOnTouchListener(new NoopTouchListener(this));
        topButton = (ImageButton) rootView.findViewById(R.id.zhiding);
        topButton.setOnClickListener(new BackToTopClickListener(this));
        topButton.setColorFilter(Color.parseColor("#808080"));
        recycler = (RecyclerView) LayoutInflater.from(getContext()).inflate(
                R.layout.recyclerview, null);
        // If the animator is not a SimpleItemAnimator, change animations stay on and a stack trace
        // is logged.
        try {
            ((android.support.v7.widget.SimpleItemAnimator) recycler.getItemAnimator()).setSupportsChangeAnimations(false);
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        recycler.setBackgroundColor(Color.parseColor("#FFFFFF"));
        layoutManager = new StaggeredLayoutManager(2, 1);
        recycler.setLayoutManager(layoutManager);
        adapter = new FeedAdapter(getContext());
        recycler.setAdapter(adapter);
        // Adds 2 dp of horizontal padding on each side of the list.
        recycler
                .setPadding(DensityUtil.dipToPx(2), 0, DensityUtil.dipToPx(2),
                        0);
        recycler.setOnScrollListener(scrollListener);
    }
}
