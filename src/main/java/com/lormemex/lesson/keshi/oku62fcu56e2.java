/*
 * Builds a six-span grid inside a pull-to-refresh container and fills it through a paged list
 * request. The constructor calls setup, which runs initViews to inflate the layout and attach the
 * grid layout manager, span-size lookup, item decoration, adapter and scroll listener, then wraps
 * the RecyclerView in a SwipeRefreshLayout, adds the inflated root to this view and creates the
 * loader. refresh() posts a runnable guarded by the refreshing flag, and loadData asks the loader
 * for the first page. Helper listeners, handlers and callbacks each receive this view and can
 * reach its package-private fields.
 */
package com.lormemex.lesson.keshi;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.lormemex.zzb.R;

import org.json.JSONException;
import org.json.JSONObject;

//网格列表
public class oku62fcu56e2 extends LinearLayout {
    /**
     * When true, setup appends a placeholder item with hunhe -1; setup runs from the constructor,
     * so it reads this initial false.
     */
    boolean mixed = false;
    public String type = "";

    LinearLayout rootLayout;
    ImageButton topButton;
    SwipeRefreshLayout refreshLayout;
    RecyclerView recyclerView;
    /**
     * Set by refresh() so a second call while it is true does nothing; no method in this class
     * clears it.
     */
    boolean refreshing = false;
    boolean canLoadMore = true;

    com.app.shipei.SpanGridLayoutManager layoutManager;
    com.app.shipei.GoodsAdapter2 adapter;
    /**
     * Field initializers such as this one and scrollListener run before the constructor body, so
     * both exist when setup and initViews run.
     */
    Handler handler = new ScrollSettleHandler(this);
    com.lormemex.zsq.net.account.GroupPurchaseListRequest loader;
    boolean paused = false;
    boolean loadingMore = false;

    public oku62fcu56e2(Context context) {
        super(context);

        setup();
    }

    private void setup() {
        // initViews must come first: it creates rootView, rootLayout, recyclerView and adapter,
        // all used below.
        initViews();
        refreshLayout = new SwipeRefreshLayout(getContext());
        refreshLayout.setColorSchemeResources(android.R.color.holo_red_light, android.R.color.holo_green_light,
                android.R.color.holo_blue_bright, android.R.color.holo_orange_light);
        //给SwipeRefreshLayout设置下拉监听
        refreshLayout.setOnRefreshListener(new RefreshListener8(this));
        refreshLayout.setEnabled(true);
        refreshLayout.addView(recyclerView);
        LinearLayout.LayoutParams lp2 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        lp2.weight = 1;
        // Weight 1 lets the refresh layout take the space left in rootLayout.
        rootLayout.addView(refreshLayout, lp2);
        View view = LayoutInflater.from(getContext()).inflate(R.layout.shenjiages, null);
        ImageView imageView = view.findViewById(R.id.diandeng);
        imageView.setColorFilter(Color.WHITE);
        // This view stacks its children vertically, and the weighted params let rootView take its
        // full height.
        setOrientation(VERTICAL);
        addView(rootView, lp2);
        // The loader is created after the adapter exists and is used only by loadData.
        loader = new com.lormemex.zsq.net.account.GroupPurchaseListRequest(new LoadCallback(this));
        adapter.setFooterVisible(false);
        JSONObject hun = new JSONObject();
        try {
            hun.put("hunhe", -1);
            if (mixed) {
                adapter.items.add(hun);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Redraws the adapter with its starting items, which hold the placeholder only in mixed
        // mode.
        adapter.refreshAll();
    }

    public void refresh() {
        if (!refreshing) {
            refreshing = true;
            refreshLayout.post(new RefreshRunnable4(this));
        }
    }

    protected void loadData() {

        // An empty list keeps the footer hidden while the first page is requested.
        if (adapter.items.size() == 0) {
            adapter.setFooterVisible(false);
        }
        loader.loadFirstPage();
    }

    /**
     * Kept as a plain View because only findViewById and addView are used on it.
     */
    View rootView;

    public void initViews() {
        rootView = LayoutInflater.from(getContext()).inflate(R.layout.leibie_bj, null);
        rootLayout = (LinearLayout) rootView.findViewById(R.id.root);
        rootLayout.setOrientation(VERTICAL);
        topButton = rootView.findViewById(R.id.zhiding);
        topButton.setOnClickListener(new ScrollTopHideClickListener(this));
        topButton.setColorFilter(Color.parseColor("#808080"));

        recyclerView = (RecyclerView) LayoutInflater.from(getContext()).inflate(R.layout.recyclerview, null);
        // A missing or different item animator makes the cast throw; the exception is printed and
        // setup continues. Without change animations, rebound items do not cross-fade.
        try {
            ((android.support.v7.widget.SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Light gray background shows through the gaps the item decoration leaves between cells.
        recyclerView.setBackgroundColor(Color.parseColor("#F3F3F3"));
        int spanCount = 6; //需要将1个span 分成几个小span。
        // GroupBuySpanSizeLookup returns span sizes measured against this count of 6.
        layoutManager = new com.app.shipei.SpanGridLayoutManager(getContext(), spanCount);
        // With six spans per row, an item sized 6 fills a row, 3 takes half and 2 a third.
        recyclerView.setLayoutManager(layoutManager);
        //表格项目 占 1 还是spanCount个 span
        layoutManager.setSpanSizeLookup(new GroupBuySpanSizeLookup(this));

        // The decoration gets this view so it can look at its adapter while spacing items.
        recyclerView.addItemDecoration(new GridItemDecoration3(this));

        adapter = new com.app.shipei.GoodsAdapter2(getContext());
        recyclerView.setAdapter(adapter);

        // Added next to any other scroll listeners rather than replacing them.
        recyclerView.addOnScrollListener(scrollListener);
    }

    RecyclerView.OnScrollListener scrollListener = new LinearScrollListener(this);
}
