/*
 * Shows a six-column product grid inside a nested-scroll container. createLayout inflates a header
 * that holds a root layout and a back-to-top button. It also creates a ChildRecyclerView with a
 * span-based grid, which initViews wraps in a SwipeRefreshLayout. Pages are fetched from url by a
 * TypedListLoader whose results go to GoodsListLoadCallback. getCurrentChildRecyclerView exposes
 * the list to the parent container.
 */
package com.lormemex.lesson.keshi;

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
import com.lormemex.zsq.net.account.TypedListLoader;
import com.app.shipei.GoodsListAdapter2;
import com.app.shipei.SpanGridLayoutManager;
import com.lormemex.zzb.R;

public class ProductListView2 extends Okjingdongrongqi {

    public String url;
    AbsoluteLayout headerLayout;
    SpanGridLayoutManager gridLayoutManager;
    boolean loading = false;
    boolean firstPage = true;
    SwipeRefreshLayout refreshLayout;
    GoodsListAdapter2 listAdapter;
    Handler uiHandler = new ResumeHandler(this);
    boolean noMore = false;
    boolean hasError = false;
    TypedListLoader dataLoader;
    ImageButton topButton;
    ChildRecyclerView recyclerView;
    LinearLayout rootLayout;
    RecyclerView.OnScrollListener scrollListener = new GoodsListScrollListener(this);

    public ProductListView2(Context context, final String url) {
        super(context);
        this.url = url;


        initViews();
    }

    /**
     * createLayout must run first because it creates recyclerView, rootLayout, headerLayout and
     * listAdapter, all of which are used below.
     */
    private void initViews() {

        createLayout();
        refreshLayout = new SwipeRefreshLayout(getContext());
        refreshLayout.setColorSchemeResources(
                android.R.color.holo_red_light,
                android.R.color.holo_green_light,
                android.R.color.holo_blue_bright,
                android.R.color.holo_orange_light);
        refreshLayout.setOnRefreshListener(
                new GoodsListRefreshListener(this));
        refreshLayout.setEnabled(true);
        refreshLayout.addView(recyclerView);
        rootLayout.addView(refreshLayout, -1, -1);
        addView(headerLayout, -1, -1);

        dataLoader = new TypedListLoader(
                url, new GoodsListLoadCallback(this));
        listAdapter.setFooterVisible(false);
    }

    @Override
    public void loadData() {
        // While loading is true, further calls post nothing. The flag is cleared only by code
        // outside this method.
        if (!loading) {
            loading = true;
            // View.post queues the task on the UI thread, so it runs after the current layout pass
            // rather than inside this call.
            refreshLayout.post(
                    new GoodsListRefreshTask(this));
        }
    }

    @Override
    public void reload() {
        // The footer is hidden when the list is empty before the first page is requested again.
        if (listAdapter.items.size() == 0) {
            listAdapter.setFooterVisible(false);
        }
        dataLoader.loadFirstPage();
    }

    public void createLayout() {
        headerLayout = (AbsoluteLayout) LayoutInflater.from(getContext()).inflate(R.layout.leibie_bj, null);

        rootLayout = (LinearLayout) headerLayout.findViewById(R.id.root);


        topButton = (ImageButton) headerLayout.findViewById(R.id.zhiding);
        topButton.setOnClickListener(new GoodsListTopClickListener(this));
        topButton.setColorFilter(Color.parseColor("#808080"));


        recyclerView = new ChildRecyclerView(getContext());
        recyclerView.setBackgroundColor(Color.parseColor("#FAE2C5"));

        // The cast throws if the animator is not a SimpleItemAnimator; the exception is printed
        // and the default animations remain.
        try {
            ((android.support.v7.widget.SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // A row holds 6 spans, and GoodsListSpanLookup gives each item's width in spans. A span
        // size of 3 puts two items in a row, and 2 puts three.
        gridLayoutManager = new SpanGridLayoutManager(getContext(), 6);
        recyclerView.setLayoutManager(gridLayoutManager);
        gridLayoutManager.setSpanSizeLookup(new GoodsListSpanLookup(this));

        recyclerView.addItemDecoration(new GoodsListItemDecoration(this));


        listAdapter = new GoodsListAdapter2(getContext());
        recyclerView.setAdapter(listAdapter);

        // setOnScrollListener replaces any listener set earlier instead of adding another one.
        recyclerView.setOnScrollListener(scrollListener);

    }

    @Override
    public ChildRecyclerView getCurrentChildRecyclerView() {
        return recyclerView;
    }
}
