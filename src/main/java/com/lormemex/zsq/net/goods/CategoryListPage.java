/*
 * Builds and runs a pull-to-refresh product grid for one categoryId inside the container that
 * Okjingdongrongqi provides. The constructor builds nothing. The first loadData call inflates the
 * layout, wraps the RecyclerView in a SwipeRefreshLayout and creates the HalfDayLoader, so reload
 * and getCurrentChildRecyclerView need loadData to have run first. Loaded pages arrive through
 * PageLoadCallback2, which writes into adapter, nextPageKey, hasMore and loadingMore.
 * PageScrollListener reads those same fields to request further pages and to show or hide
 * backToTopButton.
 */
package com.lormemex.zsq.net.goods;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsoluteLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import com.common.util.DensityUtil;
import com.lormemex.jingdong.huadong.ChildRecyclerView;
import com.lormemex.jingdong.huadong.Okjingdongrongqi;
import com.lormemex.lesson.keshi.ActivityHandler;
import com.app.shipei.ProductListAdapter2;
import com.app.shipei.SpanGridLayoutManager;
import com.lormemex.zzb.R;

public class CategoryListPage extends Okjingdongrongqi {

    public SwipeRefreshLayout refreshLayout;
    RecyclerView recyclerView;
    SpanGridLayoutManager layoutManager;
    ProductListAdapter2 adapter;
    AbsoluteLayout rootLayout;
    LinearLayout rootH;
    ImageButton backToTopButton;
    public String categoryId;
    /**
     * Picks the adapter view mode in initViews: 4 when true, 3 otherwise.
     */
    public boolean xutu;
    HalfDayLoader loader;
    ActivityHandler dialogHelper;
    /**
     * Set after initPage has run, so the views and loader are built only on the first loadData
     * call.
     */
    boolean hasSucc =false;
    /**
     * Starts false, so only the first loadData call posts the initial refresh.
     */
    boolean  hasSuccKeyBoard ;
    /**
     * PageScrollListener clears this on every scroll event, and scrollHandler sets it back about
     * 50 ms after the last one.
     */
    boolean  scrollIdle = true ;

    Handler  scrollHandler = new DeferredScrollHandler(this);


    /**
     * True when the last page delivered to PageLoadCallback2 had at least one item;
     * PageScrollListener asks for more only while it is set.
     */
    boolean hasMore = false;
    /**
     * Set before a next-page request and cleared at the end of either PageLoadCallback2 method, so
     * requests do not overlap.
     */
    boolean loadingMore = false;
    RecyclerView.OnScrollListener scrollListener = new PageScrollListener(this);


    /**
     * Key returned with the last page and passed back to requestNextPage; empty until the first
     * page arrives.
     */
    String nextPageKey = "";


    public CategoryListPage(Context context, String categoryId, boolean xutu) {
        super(context);
        this.categoryId = categoryId;
        this.xutu = xutu;

    }

    private void initPage() {
        // initViews must come first, since the steps below use recyclerView, rootH and rootLayout,
        // which it creates.
        initViews();
        // 包装成 SwipeRefreshLayout
        refreshLayout = new SwipeRefreshLayout(getContext());
        refreshLayout.setColorSchemeResources(
                android.R.color.holo_red_light,
                android.R.color.holo_green_light,
                android.R.color.holo_blue_bright,
                android.R.color.holo_orange_light
        );
        refreshLayout.setOnRefreshListener(new PageRefreshListener(this));
        refreshLayout.setEnabled(true);
        refreshLayout.addView(recyclerView);
        rootH.addView(refreshLayout, -1, -1);
        addView(rootLayout, -1, -1);

        loader = new HalfDayLoader(categoryId, new PageLoadCallback2(this));

        // The loading flag starts off; both PageLoadCallback2 methods turn it on once data
        // arrives.
        adapter.setLoadingVisible(false);
    }



    @Override
    public void loadData() {
        if (!hasSucc) {
            initPage();
            hasSucc = true;
        }
        if (!hasSuccKeyBoard) {
            hasSuccKeyBoard = true;

            // Posted to the refresh layout, so the spinner and the first reload start on a later
            // UI-thread pass rather than inside loadData.
            refreshLayout.post(new InitialRefreshRunnable(this));


        }
    }


    @Override
    public void reload() {
        if (adapter.secondaryItems.size() == 0) {
            adapter.setLoadingVisible(false);
        }
        loader.requestFirstPage();

    }


    @Override
    public ChildRecyclerView getCurrentChildRecyclerView() {
        return (ChildRecyclerView) recyclerView;
    }

    public void initViews() {

            // 1️⃣ 根布局
            rootLayout = (AbsoluteLayout) LayoutInflater.from(getContext())
                .inflate(R.layout.leibie_bj, null);

        rootH =  (LinearLayout) rootLayout.findViewById(R.id.root);

        backToTopButton = (ImageButton) rootLayout.findViewById(R.id.zhiding);
        // After this click the button stays hidden until PageScrollListener sees a first visible
        // child whose tag is above 8.
        backToTopButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                recyclerView.scrollToPosition(0);
                loader.requestFirstPage();
                backToTopButton.setVisibility(View.GONE);

            }
        });
        backToTopButton.setColorFilter(Color.parseColor("#808080"));

        recyclerView = new RecyclerView(getContext());
        recyclerView.setBackgroundColor(Color.parseColor("#FFFFFF"));
        // If the item animator is not a SimpleItemAnimator, the cast throws, the exception is only
        // logged and change animations stay on.
        try {
            ((android.support.v7.widget.SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        } catch (Exception e){
            e.printStackTrace();
        }
        // Six spans per row; FullSpanLookupA gives every item all six, so each row holds one item.
        layoutManager = new SpanGridLayoutManager(getContext() , 6);
        recyclerView.setLayoutManager(layoutManager);
        layoutManager.setSpanSizeLookup(new FullSpanLookupA());
        recyclerView.addItemDecoration(new GridSpacingDecoration());
        adapter = new ProductListAdapter2(getContext(), true);
        adapter.viewMode = 3;
        if ( xutu) {
            adapter.viewMode =  4;
        }
         recyclerView.setAdapter(adapter);
         recyclerView.setOnScrollListener(scrollListener);
        dialogHelper = new RefreshMessageHandler(this, (Activity) getContext());
    }


    /**
     * Every view type falls to the default case and gets span 6, the full row.
     */
    private class FullSpanLookupA extends GridLayoutManager.SpanSizeLookup {
        @Override
        public int getSpanSize(int position) {
            RecyclerView.Adapter adapter = recyclerView.getAdapter();
            int type = adapter.getItemViewType(position);
            switch (type) {
                default:
                    return 6;
            }
        }
    }


    private class GridSpacingDecoration extends RecyclerView.ItemDecoration {
        public GridSpacingDecoration() {
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            GridLayoutManager.LayoutParams lp = (GridLayoutManager.LayoutParams) view.getLayoutParams();
            int spanSize = lp.getSpanSize();
            int spanIndex = lp.getSpanIndex();

            // 只给不占满整行的 item 加间距
            if (spanSize != layoutManager.getSpanCount()) {
                // Column 0 gets 6 dp outside and 3 dp inside, and other columns the mirror, so two
                // half-width items sit 3 + 3 = 6 dp apart and 6 dp from each edge.
                if (spanIndex == 0) {
                    outRect.right = DensityUtil.dp2px(3);
                    outRect.left = DensityUtil.dp2px(6);
                } else  {
                    outRect.left = DensityUtil.dp2px(3);
                    outRect.right = DensityUtil.dp2px(6);
                }

                outRect.top =    DensityUtil.dp2px(3) ;
                outRect.bottom =  DensityUtil.dp2px(3) ;
            }
        }
    }



}
