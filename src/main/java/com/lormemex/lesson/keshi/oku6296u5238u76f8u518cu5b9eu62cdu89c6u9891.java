/*
 * Builds a two-column staggered list inside a pull-to-refresh container and fills it page by page
 * through a list request built from the name and type passed to the constructor. The constructor
 * stores those two values, then setup runs initViews to inflate the layout and create the
 * RecyclerView and adapter, wraps the RecyclerView in a SwipeRefreshLayout and creates the loader.
 * refresh() posts a runnable onto the refresh layout, loadData asks the loader for the first page,
 * and loadMoreAt asks for a later page worked out from the item count. Helper listeners, handlers
 * and callbacks each receive this view, so they can reach its package-private fields.
 */
package com.lormemex.lesson.keshi;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsoluteLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import com.common.util.DensityUtil;
import com.lormemex.zzb.R;

import org.json.JSONException;
import org.json.JSONObject;

//瀑布流列表
public class oku6296u5238u76f8u518cu5b9eu62cdu89c6u9891 extends LinearLayout {
    /**
     * When true, setup appends a placeholder item with hunhe -1 to the adapter's items; setup runs
     * from the constructor, so it reads this initial false.
     */
    boolean mixed = false;
    public String type = "";
    public String name;
    AbsoluteLayout rootView;
    LinearLayout rootLayout;
    View coverView;
    ImageButton topButton;
    SwipeRefreshLayout refreshLayout;
    public RecyclerView recyclerView;
    /**
     * Set by refresh() so repeat refresh calls are dropped; no method in this class clears it.
     */
    boolean loading = false;
    boolean canLoadMore = true;

    com.app.shipei.StaggeredLayoutManager layoutManager;
    public com.app.shipei.GoodsAdapter adapter;
    Handler handler = new DispatchFlagHandler(this);
    com.lormemex.zsq.net.account.CommissionListRequest loader;
    boolean paused = false;
    boolean loadingMore = false;

    public oku6296u5238u76f8u518cu5b9eu62cdu89c6u9891(Context context, String name, String type) {
        super(context);
        this.name = name;
        this.type = type;
        setup();
    }

    private void setup() {
        // initViews must run first because it creates rootView, rootLayout, recyclerView and
        // adapter, which every following step uses.
        initViews();
        refreshLayout = new SwipeRefreshLayout(getContext());
        refreshLayout.setColorSchemeResources(android.R.color.holo_red_light, android.R.color.holo_green_light,
                android.R.color.holo_blue_bright, android.R.color.holo_orange_light);
        //给SwipeRefreshLayout设置下拉监听
        refreshLayout.setOnRefreshListener(new StaggeredRefreshListener(this));
        refreshLayout.setEnabled(true);
        // The RecyclerView is the refresh layout's only child, and weight 1 lets the refresh
        // layout take the space left in rootLayout.
        refreshLayout.addView(recyclerView);
        LinearLayout.LayoutParams lp2 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        lp2.weight = 1;
        rootLayout.addView(refreshLayout, lp2);
        addView(rootView, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);

        // The loader keeps the name and type given to the constructor; loadData and loadMoreAt are
        // the only callers here.
        loader = new com.lormemex.zsq.net.account.CommissionListRequest(name, type, new StaggeredResultCallback2(this));
        // The footer starts hidden, and loadData hides it again whenever the list is still empty.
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

        adapter.refresh();
        if (null != listener) {
            listener.onReady();
        }

    }

    public void refresh() {
        // A call made while loading is true does nothing; posting defers the refresh work to the
        // refresh layout's message queue instead of running it inside this call.
        if (!loading) {
            loading = true;
            refreshLayout.post(new StaggeredRefreshRunnable(this));
        }
    }

    protected void loadData() {

        // With no items yet the footer stays hidden, so it does not appear under an empty list
        // while the first page loads.
        if (adapter.items.size() == 0) {
            adapter.setFooterVisible(false);
        }
        loader.loadFirstPage();
    }

    public void initViews() {
        rootView = (AbsoluteLayout) LayoutInflater.from(getContext()).inflate(R.layout.leibie_bj, null);
        rootLayout = (LinearLayout) rootView.findViewById(R.id.root);
        rootLayout.setOrientation(VERTICAL);
        coverView = rootView.findViewById(R.id.fugai);
        coverView.setOnTouchListener(new IgnoreTouchListener(this));

        topButton = rootView.findViewById(R.id.zhiding);
        topButton.setOnClickListener(new ScrollTopClickListener4(this));
        topButton.setColorFilter(Color.parseColor("#808080"));
        recyclerView = (RecyclerView) LayoutInflater.from(getContext()).inflate(R.layout.recyclerview, null);
        // The cast throws if the animator is missing or not a SimpleItemAnimator; the exception is
        // only printed and setup goes on. Turning change animations off stops rebound items from
        // cross-fading.
        try {
            ((android.support.v7.widget.SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        } catch (Exception e) {
            e.printStackTrace();
        }
        recyclerView.setBackgroundColor(Color.parseColor("#FFFFFF"));


        //设置布局管理器
        layoutManager = new com.app.shipei.StaggeredLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        //设置适配器

        adapter = new com.app.shipei.GoodsAdapter(getContext());
        recyclerView.setAdapter(adapter);
        recyclerView.setPadding(DensityUtil.dp2px(2), 0, DensityUtil.dp2px(2), 0);
        recyclerView.setOnScrollListener(scrollListener);
    }

    /**
     * Field initializers run before the constructor body calls setup, so initViews can register
     * this listener even though it is declared further down.
     */
    RecyclerView.OnScrollListener scrollListener = new StaggeredScrollListener(this);

    public void loadMoreAt(int x) {

        StaggeredGridLayoutManager lm = (StaggeredGridLayoutManager) recyclerView.getLayoutManager();
        // Moves position x to the top of the list with no offset before deciding whether to load
        // more.
        lm.scrollToPositionWithOffset(x, 0);
        //先滚动，靠近末尾时继续加载
        if (!loadingMore && x > adapter.items.size() - 3) {
            // Set before the request so a second call cannot ask for the same page; this class
            // never resets it.
            loadingMore = true;
            // Assumes 20 items per page: 40 items gives page 40/20+1 = 3, and 45 items also gives
            // 3 because integer division drops the remainder.
            int idx = adapter.items.size() / 20 + 1;//20一页
            loader.loadPage(idx);
        }

    }

    /**
     * Checked once, at the end of setup.
     */
    OnReadyListener listener;

    public void setListener(OnReadyListener listener) {
        this.listener = listener;
    }

    public interface OnReadyListener {
        void onReady();
    }
}
