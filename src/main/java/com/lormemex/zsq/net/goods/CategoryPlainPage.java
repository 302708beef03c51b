/*
 * Shows one categoryId's goods as a pull-to-refresh grid in which items of view type 90000 take
 * half a row and all others the full row. The first loadData call builds the views and an
 * ActivityLoader whose inline callback fills adapter. onGoodsLoaded replaces the lists and scrolls
 * to the top, while onGoodsPageLoaded appends. Those callbacks maintain nextPageKey, hasMorezzbb
 * and isLoadingMore, which chufajiazai reads before asking tixing for the next page. reload,
 * chufajiazai and getCurrentChildRecyclerView rely on loadData having built tixing and zzBbb
 * first.
 */
package com.lormemex.zsq.net.goods;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsoluteLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import com.common.util.DensityUtil;
import com.lormemex.productdetail.Activityjkjby;
import com.lormemex.productdetail.Zhuye;
import com.lormemex.jingdong.huadong.ChildRecyclerView;
import com.lormemex.jingdong.huadong.Okjingdongrongqi;
import com.lormemex.lesson.keshi.ActivityHandler;
import com.app.shipei.ProductListAdapter2;
import com.app.shipei.SpanGridLayoutManager;
import com.lormemex.zzb.R;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;

public class CategoryPlainPage extends Okjingdongrongqi {

    public SwipeRefreshLayout refreshLayout;
    RecyclerView zzBbb;
    SpanGridLayoutManager layoutManager;
    ProductListAdapter2 adapter;
    AbsoluteLayout rootLayout;
    LinearLayout rootH;
    ImageButton zhiding;
    public String categoryId;
    /**
     * Passed to ActivityLoader, and picks adapter viewMode 2 when true, 1 otherwise.
     */
    boolean xutu;
    ActivityLoader tixing;
    ActivityHandler dialogHelper;
    /**
     * Set after initPage has run, so views and loader are built once.
     */
    boolean hasSucc =false;
    /**
     * Starts false, so only the first loadData call posts the initial refresh.
     */
    boolean  hasSuccKeyBoard ;
    boolean  scrollChangeDoing = true ;

    Handler  scroolChangeddl = new FlagHandlerB(this);


    /**
     * True when the last page delivered to the loader callback had items; chufajiazai asks for
     * more only while it is set.
     */
    boolean hasMorezzbb = false;
    /**
     * Set by chufajiazai before requesting and cleared at the end of either goods callback, so
     * chufajiazai does not request again until a page has arrived.
     */
    boolean isLoadingMore = false;
    RecyclerView.OnScrollListener scrollListener = new ScrollPagingListener(this);

    /**
     * With hasMorezzbb true and isLoadingMore false, this sets isLoadingMore and calls
     * requestNextPage with nextPageKey. A second call before the callback runs does nothing.
     */
    public void chufajiazai(RecyclerView recyclerView , int msg ,
                            int lastPositionll,   int itemll
    ) {
        if (hasMorezzbb && !isLoadingMore) {
            isLoadingMore = true;
            tixing.requestNextPage(nextPageKey );
        }
    }


    /**
     * Replaced by every goods callback with the key the loader returned; empty until the first
     * one.
     */
    String nextPageKey = "";


    public CategoryPlainPage(Context context, String categoryId, boolean xutu) {
        super(context);
        this.categoryId = categoryId;
        this.xutu = xutu;

    }

    private void initPage() {
        // initViews must come first, since the steps below use zzBbb, rootH and rootLayout, which
        // it creates.
        initViews();
        // 包装成 SwipeRefreshLayout
        refreshLayout = new SwipeRefreshLayout(getContext());
        refreshLayout.setColorSchemeResources(
                android.R.color.holo_red_light,
                android.R.color.holo_green_light,
                android.R.color.holo_blue_bright,
                android.R.color.holo_orange_light
        );
        refreshLayout.setOnRefreshListener(new SwipeRefreshListener(this));
        refreshLayout.setEnabled(true);
        refreshLayout.addView(zzBbb);
        rootH.addView(refreshLayout, -1, -1);
        addView(rootLayout, -1, -1);

        // The loader is built after the views, since its callback writes to adapter, zzBbb and
        // refreshLayout.
        tixing = new ActivityLoader(xutu , categoryId, new ActivityLoader.ActivityCallback() {
            @Override
            public void onGoodsPageLoaded(JSONArray ezpb_list, String next_page_key) {
                // Appends a further page: items go after those already in secondaryItems, and
                // primaryItems is left alone.
                nextPageKey = next_page_key;
                for (int i = 0; i < ezpb_list.length(); i++) {
                    try {
                        adapter.secondaryItems.add(ezpb_list.getJSONObject(i));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                adapter.setLoadingVisible(true);


                // A non-empty page marks that more may follow; an empty one clears hasMorezzbb, so
                // later chufajiazai calls request nothing.
                if (ezpb_list.length() > 0) {
                    adapter.setFooterLoading(true);
                    hasMorezzbb = true;
                } else {
                    adapter.setFooterLoading(false);
                    hasMorezzbb = false;
                }
                // 这里加载完数据后, 才调用 adapter 去刷新
                adapter.notifyAllItemsChanged();
                // Cleared last, after the adapter refresh, so a new request can start only once
                // this page is in place.
                isLoadingMore = false;
            }

            @Override
            public void onGoodsLoaded(JSONArray ezpb_list, String next_page_key, int  current_page) {
                // Notifies the host as Activityjkjby; if that cast or call throws, it tries Zhuye
                // instead, and a failure of both is only logged.
                try {
                    ((Activityjkjby)getContext()).shuaxin();
                } catch (Exception e) {
                    e.printStackTrace();
                    try {
                        ((Zhuye)getContext()).refreshLog();
                    } catch (Exception e2) {
                        e2.printStackTrace();
                    }
                }
                refreshLayout.setRefreshing(false);
                nextPageKey = next_page_key;
                // A first-page load rebuilds both lists from scratch and drops earlier items,
                // unlike onGoodsPageLoaded, which appends.
                adapter.primaryItems = new ArrayList<>();

                adapter.secondaryItems = new ArrayList<>();
                for (int i = 0; i < ezpb_list.length(); i++) {
                    try {
                        adapter.secondaryItems.add(ezpb_list.getJSONObject(i));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                adapter.setLoadingVisible(true);

                if (ezpb_list.length() > 0) {
                    adapter.setFooterLoading(true);
                    hasMorezzbb = true;
                } else {
                    adapter.setFooterLoading(false);
                    hasMorezzbb = false;
                }
                // Returns to the top so the replaced list is shown from its first item.
                zzBbb.scrollToPosition(0);
                adapter.notifyAllItemsChanged();
                isLoadingMore = false;
            }

            @Override
            public void onCategoriesLoaded(JSONArray categories) {
            }

        });

        // The loading flag starts off; both goods callbacks turn it on.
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

            // Posted to the refresh layout, so the first load starts on a later UI-thread pass;
            // hasSuccKeyBoard limits this to the first loadData call.
            refreshLayout.post(new RefreshStarter(this));


        }
    }


    @Override
    public void reload() {
        // With nothing loaded yet, the loading flag is turned off before asking for the first
        // page.
        if (adapter.secondaryItems.size() == 0) {
            adapter.setLoadingVisible(false);
        }
        tixing.requestFirstPage();

    }


    @Override
    public ChildRecyclerView getCurrentChildRecyclerView() {
        return (ChildRecyclerView) zzBbb;
    }

    public void initViews() {

            // 1️⃣ 根布局
            rootLayout = (AbsoluteLayout) LayoutInflater.from(getContext())
                .inflate(R.layout.leibie_bj, null);

        rootH =  (LinearLayout) rootLayout.findViewById(R.id.root);

        zhiding = (ImageButton) rootLayout.findViewById(R.id.zhiding);
        zhiding.setOnClickListener(new BackToTopListenerB(this));
        zhiding.setColorFilter(Color.parseColor("#808080"));

        zzBbb = new RecyclerView(getContext());
        zzBbb.setBackgroundColor(Color.parseColor("#FFFFFF"));
        // If the item animator is not a SimpleItemAnimator, the cast throws, the exception is only
        // logged and change animations stay on.
        try {
            ((android.support.v7.widget.SimpleItemAnimator) zzBbb.getItemAnimator()).setSupportsChangeAnimations(false);
        } catch (Exception e){
            e.printStackTrace();
        }

        // Six spans per row, so span 3 is half a row and span 6 a full row.
        layoutManager = new SpanGridLayoutManager(getContext() , 6);
        zzBbb.setLayoutManager(layoutManager);
        layoutManager.setSpanSizeLookup(new FullSpanLookupB());

        zzBbb.addItemDecoration(new GridSpacingDecorationB());
        adapter = new ProductListAdapter2(getContext(), true);
        adapter.viewMode = 1;
        if (xutu) {
            adapter.viewMode = 2;
        }
         zzBbb.setAdapter(adapter);
         zzBbb.setOnScrollListener(scrollListener);
        // getContext() must be an Activity here, or the cast throws ClassCastException.
        dialogHelper = new RefreshMessageHandlerB (this, (Activity) getContext());
    }


    /**
     * 设置header和底部列表的尺寸
     */
    private class FullSpanLookupB extends GridLayoutManager.SpanSizeLookup {
        @Override
        public int getSpanSize(int position) {
            RecyclerView.Adapter adapter = zzBbb.getAdapter();
            int type = adapter.getItemViewType(position);
            switch (type) {
                // Two type-90000 items share one row, 3 + 3 = 6 spans.
                case 90000: {
                    return 3; // 瀑布流单品占一半宽
                }
                default:
                    return 6; // 默认全宽
            }
        }
    }

    private class GridSpacingDecorationB extends RecyclerView.ItemDecoration {
        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            GridLayoutManager.LayoutParams lp = (GridLayoutManager.LayoutParams) view.getLayoutParams();
            int spanSize = lp.getSpanSize();

            // Full-width items get no offsets at all.
            if (spanSize == layoutManager.getSpanCount())
                return;

            int pos = lp.getSpanIndex();

            int space = DensityUtil.dp2px(6);
            // A narrow item gets no side gaps unless its span size is 2; then column 0 gets 6 dp
            // on the right and other columns 6 dp on the left. With FullSpanLookupB's spans of 3
            // and 6, a half-width item ends with left and right both 0.
            if (pos == 0) {

                outRect.left = 0;
                outRect.right = 0;
                if (spanSize == 2) {
                    outRect.right = space;
                }
            } else {

                outRect.left = 0;
                outRect.right = 0;
                if (spanSize == 2) {
                    outRect.left = space;
                }

            }

            outRect.top = 0;
            // Every narrow item gets 6 dp below and none above, which spaces rows of half-width
            // items.
            outRect.bottom = space;

        }

    }


}
