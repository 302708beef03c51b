/*
 * Shows a search goods list: a 30dp header bar sits above an inflated root holding a back-to-top
 * button and a six-span grid list inside a pull-to-refresh layout. Field initializers create the
 * handler and scroll listener before the constructor calls setup. setup builds the views first,
 * then the refresh layout and the ConfigListLoader. refreshData posts a refresh task unless one is
 * already flagged, and loadMore calls the loader's load.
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
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.common.util.DensityUtil;
import com.lormemex.zsq.net.account.ConfigListLoader;
import com.app.shipei.SiteGoodsAdapter;
import com.app.shipei.SpanGridLayoutManager;
import com.lormemex.zzb.R;

import org.json.JSONException;
import org.json.JSONObject;

public class GoodsListView2 extends LinearLayout {
    SwipeRefreshLayout refreshLayout;
    LinearLayout contentLayout;
    RecyclerView recyclerView;
    SpanGridLayoutManager gridLayoutManager;
    AbsoluteLayout rootLayout;
    ImageButton topButton;
    public String query = "";
    ConfigListLoader loader;
    SiteGoodsAdapter adapter;
    /**
     * Checked once in setup, which the constructor runs while this is still false, so the hunhe
     * row is left out.
     */
    boolean hasMixSort = false;
    /**
     * Serves as refreshData's re-entry guard: once it is true, later calls post nothing.
     */
    boolean loadingMore = false;
    boolean firstPage = true;
    Handler handler = new GoodsListHandler(this);
    boolean scrolledToTop = false;
    boolean loaded = false;

    RecyclerView.OnScrollListener scrollListener = new GoodsSearchScrollListener(this);
    public GoodsListView2(Context context) {
        super(context);
        setup();
    }

    private void setup() {
        // Must come first, because it creates rootLayout, contentLayout, recyclerView and adapter,
        // which the steps below use.
        createViews();
        refreshLayout = new SwipeRefreshLayout(getContext());
        refreshLayout.setColorSchemeResources(android.R.color.holo_red_light, android.R.color.holo_green_light,
                android.R.color.holo_blue_bright, android.R.color.holo_orange_light);
        refreshLayout.setOnRefreshListener(new GoodsSearchRefreshListener(this));
        refreshLayout.setEnabled(true);

        refreshLayout.addView(recyclerView);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        // Weight 1 makes the holder take the leftover height, and the same params object is reused
        // for rootLayout below the 30dp header.
        lp.weight = 1;
        contentLayout.addView(refreshLayout, lp);

        View header = LayoutInflater.from(getContext()).inflate(R.layout.shenjiages, null);
        ((ImageView) header.findViewById(R.id.diandeng)).setColorFilter(0xFFFFFFFF);

        this.setOrientation(LinearLayout.VERTICAL);
        this.addView(header, LayoutParams.MATCH_PARENT, DensityUtil.dpToPx(30));
        this.addView(rootLayout, lp);

        loader = new ConfigListLoader(new GoodsSearchLoadCallback(this));

        // The footer starts hidden, so the empty list shows no loading row before the first
        // results arrive.
        adapter.setFooterVisible(false);
        JSONObject mixRow = new JSONObject();
        try {
            mixRow.put("hunhe", -1);
            if (hasMixSort) {
                adapter.items.add(mixRow);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        adapter.refreshAll();
    }

    public void refreshData() {
        if (loadingMore) {
            return;
        }

        loadingMore = true;
        // post queues GoodsSearchRefreshTask on the UI thread's message queue instead of running
        // it inside this call.
        refreshLayout.post(new GoodsSearchRefreshTask(this));
    }

    protected void loadMore() {
        // An empty item list hides the footer, so no loading row stands alone while loader.load
        // fetches results.
        if (adapter.items.size() == 0) {
            adapter.setFooterVisible(false);
        }
        loader.load();
    }

    /**
     * 创建根布局、置顶按钮和商品列表
     */
    public void createViews() {
        rootLayout = (AbsoluteLayout) LayoutInflater.from(getContext()).inflate(R.layout.leibie_bj, null);
        contentLayout = (LinearLayout) rootLayout.findViewById(R.id.root);
        contentLayout.setOrientation(LinearLayout.VERTICAL);

        topButton = (ImageButton) rootLayout.findViewById(R.id.zhiding);
        topButton.setOnClickListener(new GoodsSearchTopClickListener(this));
        topButton.setColorFilter(Color.parseColor("#808080"));

        recyclerView = (RecyclerView) LayoutInflater.from(getContext()).inflate(R.layout.recyclerview, null);
        // If the animator is absent or is not a SimpleItemAnimator, the exception is only printed
        // and change animations stay on.
        try {
            ((android.support.v7.widget.SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        } catch (Exception e) {
            e.printStackTrace();
        }
        recyclerView.setBackgroundColor(Color.parseColor("#F3F3F3"));

        // Six spans let the span lookup mix widths: for example, size 6 fills a row and size 3
        // puts two items side by side.
        gridLayoutManager = new SpanGridLayoutManager(getContext(), 6);
        recyclerView.setLayoutManager(gridLayoutManager);
        gridLayoutManager.setSpanSizeLookup(new GoodsSearchSpanLookup(this));
        recyclerView.addItemDecoration(new GoodsSearchItemDecoration(this));

        adapter = new SiteGoodsAdapter(getContext());
        recyclerView.setAdapter(adapter);

        recyclerView.setOnScrollListener(scrollListener);
    }
}
