/*
 * Builds a six-span grid inside a pull-to-refresh container and fills it through a paged request
 * built from the keyword passed to the constructor. The constructor stores the keyword, then setup
 * runs initViews to inflate the layout and attach the grid manager, span lookup, decoration,
 * adapter and scroll listener, wraps the RecyclerView in a SwipeRefreshLayout and creates the
 * loader. refresh() posts a runnable guarded by the refreshing flag, and loadData requests the
 * first page. Helper listeners, handlers and callbacks each receive this view and can reach its
 * package-private fields.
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

import com.common.util.DensityUtil;
import com.lormemex.zzb.R;

import org.json.JSONException;
import org.json.JSONObject;

//提现记录
public class oku63d0u73b0u660eu7ec6 extends LinearLayout {
    /**
     * When true, setup appends a placeholder item with hunhe -1; setup runs from the constructor,
     * so it reads this initial false.
     */
    boolean mixed = false;
    /**
     * Handed to the loader once, in setup; assigning a new keyword later does not change the
     * reference the loader already holds.
     */
    public String keyword;

    AbsoluteLayout rootView;
    LinearLayout rootLayout;
    View coverView;
    ImageButton topButton;
    SwipeRefreshLayout refreshLayout;
    RecyclerView recyclerView;
    /**
     * Set by refresh() so overlapping refresh calls are dropped; no method in this class clears
     * it.
     */
    boolean refreshing = false;
    boolean canLoadMore = true;

    com.app.shipei.SpanGridLayoutManager layoutManager;
    com.app.shipei.WithdrawAdapter adapter;
    /**
     * Field initializers like this one and scrollListener run before the constructor body, so
     * initViews can register scrollListener although it is declared later.
     */
    Handler handler = new PageSettleHandler(this);
    com.lormemex.zsq.net.account.AskListRequest loader;

    boolean paused = false;
    boolean loadingMore = false;

    public oku63d0u73b0u660eu7ec6(Context context, String keyword) {
        super(context);
        this.keyword = keyword;
        setup();
    }

    private void setup() {
        // Must run first, since it creates rootView, rootLayout, recyclerView and adapter used by
        // every later step.
        initViews();
        refreshLayout = new SwipeRefreshLayout(getContext());
        refreshLayout.setColorSchemeResources(android.R.color.holo_red_light, android.R.color.holo_green_light,
                android.R.color.holo_blue_bright, android.R.color.holo_orange_light);
        //给SwipeRefreshLayout设置下拉监听
        refreshLayout.setOnRefreshListener(new GridRefreshListener(this));
        refreshLayout.setEnabled(true);
        refreshLayout.addView(recyclerView);
        LinearLayout.LayoutParams lp2 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        lp2.weight = 1;
        // Weight 1 lets the refresh layout fill the space left in rootLayout under whatever the
        // layout already holds.
        rootLayout.addView(refreshLayout, lp2);
        addView(rootView, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);

        loader = new com.lormemex.zsq.net.account.AskListRequest(keyword, new GridLoadCallback(this));

        // The footer starts hidden; loadData hides it again while the list is empty.
        adapter.showFooter(false);

        JSONObject hun = new JSONObject();
        try {
            hun.put("hunhe", -1);
            if (mixed) {
                adapter.items.add(hun);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Redraws the adapter with its starting items before any page has loaded.
        adapter.refresh();
    }

    public void refresh() {
        if (!refreshing) {
            // Posting defers the refresh work to the refresh layout's message queue; a call made
            // while refreshing is true does nothing.
            refreshing = true;
            refreshLayout.post(new GridRefreshRunnable(this));
        }
    }

    protected void loadData() {

        // With no items yet the footer stays hidden, so nothing shows under an empty list while
        // the first page loads.
        if (adapter.items.size() == 0) {
            adapter.showFooter(false);
        }
        loader.loadFirstPage();
    }

    public void initViews() {
        rootView = (AbsoluteLayout) LayoutInflater.from(getContext()).inflate(R.layout.leibie_bj, null);
        rootLayout = (LinearLayout) rootView.findViewById(R.id.root);
        rootLayout.setOrientation(VERTICAL);
        coverView = rootView.findViewById(R.id.fugai);
        // The overlay view from the layout gets its own touch listener, which receives this view.
        coverView.setOnTouchListener(new GridIgnoreTouchListener(this));

        topButton = rootView.findViewById(R.id.zhiding);
        topButton.setOnClickListener(new GridScrollTopClickListener(this));
        topButton.setColorFilter(Color.parseColor("#808080"));
        recyclerView = (RecyclerView) LayoutInflater.from(getContext()).inflate(R.layout.recyclerview, null);
        // The cast throws if the animator is missing or not a SimpleItemAnimator; the exception is
        // printed and setup continues. Disabling change animations keeps rebound items from
        // cross-fading.
        try {
            ((android.support.v7.widget.SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        } catch (Exception e) {
            e.printStackTrace();
        }
        recyclerView.setBackgroundColor(Color.parseColor("#EFF0F6"));

        // The span lookup set below decides per position how many of these six spans an item
        // takes: 6 fills a row, 3 takes half.
        int spanCount = 6; //需要将1个span 分成几个小span。
        layoutManager = new com.app.shipei.SpanGridLayoutManager(getContext(), spanCount);
        recyclerView.setLayoutManager(layoutManager);
        //表格项目 占 1 还是spanCount个 span
        layoutManager.setSpanSizeLookup(new GridSpanSizeLookup2(this));

        recyclerView.addItemDecoration(new GridOffsetDecoration(this));

        adapter = new com.app.shipei.WithdrawAdapter(getContext());
        recyclerView.setAdapter(adapter);
        // Adds 2 dp of horizontal padding so edge cells do not touch the screen sides.
        recyclerView.setPadding(DensityUtil.dp2px(2), 0, DensityUtil.dp2px(2), 0);
        // setOnScrollListener replaces any listener set earlier through the same method, so
        // scrollListener is the one it keeps.
        recyclerView.setOnScrollListener(scrollListener);
    }

    RecyclerView.OnScrollListener scrollListener = new GridScrollListener3(this);
}
