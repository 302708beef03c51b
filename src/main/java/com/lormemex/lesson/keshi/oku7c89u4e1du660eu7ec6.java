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
import com.lormemex.zsq.net.account.DirectAgentListLoader;
import com.app.shipei.SpanGridLayoutManager;
import com.app.shipei.UserListAdapter;
import com.lormemex.zzb.R;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 使用 RecyclerView 网格布局展示列表的自定义视图，支持下拉刷新
 */
public class oku7c89u4e1du660eu7ec6 extends LinearLayout {
    SwipeRefreshLayout refreshLayout;
    LinearLayout contentLayout;
    RecyclerView recyclerView;
    SpanGridLayoutManager gridLayoutManager;
    AbsoluteLayout rootLayout;
    ImageButton topButton;
    public String query;
    DirectAgentListLoader loader;
    UserListAdapter adapter;
    boolean hasMixSort = false;
    boolean loadingMore = false;
    boolean firstPage = true;
    Handler handler = new ScrollIdleHandler3(this);
    boolean scrolledToTop = false;
    View coverView;
    boolean loaded = false;

    RecyclerView.OnScrollListener scrollListener = new GridScrollListener4(this);
    public oku7c89u4e1du660eu7ec6(Context context, String query) {
        super(context);
        // Stored before setup because setup passes query to DirectAgentListLoader.
        this.query = query;
        setup();
    }

    private void setup() {
        // createViews must run first, because the steps below use the views and the adapter it
        // builds.
        createViews();
        refreshLayout = new SwipeRefreshLayout(getContext());
        refreshLayout.setColorSchemeResources(android.R.color.holo_red_light, android.R.color.holo_green_light,
                android.R.color.holo_blue_bright, android.R.color.holo_orange_light);
        refreshLayout.setOnRefreshListener(new RefreshListener9(this));
        refreshLayout.setEnabled(true);

        refreshLayout.addView(recyclerView);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        // Weight 1 with MATCH_PARENT gives the refresh layout the space left in contentLayout.
        lp.weight = 1;
        contentLayout.addView(refreshLayout, lp);

        this.addView(rootLayout, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);

        loader = new DirectAgentListLoader(this.query, new DataCallback(this));

        // The footer stays hidden until there are items.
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

    /**
     * 触发数据刷新操作，只在第一次调用时生效
     */
    public void refreshData() {
        if (loadingMore) {
            return;
        }

        // The flag is set before posting, so any later call returns before the task runs.
        loadingMore = true;
        refreshLayout.post(new InitialRefreshTask2(this));
    }

    /**
     * 加载数据，列表为空时先调用 setFooterVisible(false)
     */
    protected void loadMore() {
        if (adapter.items.size() == 0) {
            // With an empty list, the footer is hidden before the request starts.
            adapter.setFooterVisible(false);
        }
        loader.loadFirstPage();
    }

    /**
     * 创建根布局、遮罩、置顶按钮和列表，
     * 配置 RecyclerView 的布局管理器和适配器
     */
    public void createViews() {
        rootLayout = (AbsoluteLayout) LayoutInflater.from(getContext()).inflate(R.layout.leibie_bj, null);
        contentLayout = (LinearLayout) rootLayout.findViewById(R.id.root);
        contentLayout.setOrientation(LinearLayout.VERTICAL);

        coverView = rootLayout.findViewById(R.id.fugai);
        coverView.setOnTouchListener(new NoopTouchListener2(this));

        topButton = (ImageButton) rootLayout.findViewById(R.id.zhiding);
        topButton.setOnClickListener(new BackToTopClickListener3(this));
        topButton.setColorFilter(Color.parseColor("#808080"));

        recyclerView = (RecyclerView) LayoutInflater.from(getContext()).inflate(R.layout.recyclerview, null);
        try {
            // getItemAnimator may return null, and the catch keeps setup going. Turning off change
            // animations stops in-place updates from flashing.
            ((android.support.v7.widget.SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        } catch (Exception e) {
            e.printStackTrace();
        }
        recyclerView.setBackgroundColor(Color.parseColor("#EFF0F6"));

        // Six spans allow rows of 6, 3, 2 or 1 spans as the span lookup returns.
        gridLayoutManager = new SpanGridLayoutManager(getContext(), 6);
        recyclerView.setLayoutManager(gridLayoutManager);
        gridLayoutManager.setSpanSizeLookup(new GridSpanSizeProvider(this));
        recyclerView.addItemDecoration(new GridSpacingDecoration6(this));

        adapter = new UserListAdapter(getContext());
        recyclerView.setAdapter(adapter);
        // 2dp side padding, converted to pixels; at density 3 that is about 6px on each side.
        recyclerView.setPadding(DensityUtil.dpToPx(2), 0, DensityUtil.dpToPx(2), 0);
        // setOnScrollListener replaces any listener set earlier.
        recyclerView.setOnScrollListener(scrollListener);
    }
}
