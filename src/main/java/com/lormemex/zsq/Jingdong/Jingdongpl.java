package com.lormemex.zsq.Jingdong;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.bingoogolapple.flowlayout.BGAFlowLayout;
import com.common.util.DensityUtil;
import com.lormemex.productdetail.DrawableUtil;

/**
 * JD comments of one product: a title bar (back, title, search), filter tabs built from the first
 * reply (all / good / neutral / poor / with pictures / hot tags) and a paged comment list with
 * pull to refresh. Extras: good_id (sku), the title (its key is emptied in the caller), img and
 * laiyuan, which the media rows hand on to the video/image pages.
 */
public class Jingdongpl extends Activity {

    SwipeRefreshLayout refreshLayout;
    RecyclerView commentList;
    CommentAdapter commentAdapter;
    CommentLoader commentLoader;
    BGAFlowLayout tabContainer;
    /** false while the list scrolls; MessageFlagHandler sets it back 50 ms after the last scroll. */
    boolean idle = true;
    boolean hasMore = false;
    boolean loadingMore = false;
    Handler scrollHandler = new MessageFlagHandler(this);

    String goodId = "";
    String title = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle extras = getIntent().getExtras();
        if (extras == null || extras.getString("good_id", "").length() == 0) {
            finish();
            return;
        }
        goodId = extras.getString("good_id", "");
        title = extras.getString("", "");
        String img = extras.getString("img", "");
        String source = extras.getString("laiyuan", "");

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);

        LinearLayout titleBar = new LinearLayout(this);
        titleBar.setOrientation(LinearLayout.HORIZONTAL);
        titleBar.setGravity(Gravity.CENTER_VERTICAL);
        int pad = DensityUtil.dpToPx(12);
        TextView backText = new TextView(this);
        backText.setText("<");
        backText.setTextSize(18);
        backText.setTextColor(Color.BLACK);
        backText.setPadding(pad, pad, pad, pad);
        backText.setOnClickListener(new BackClickListener(this));
        titleBar.addView(backText, -2, -2);
        TextView titleText = new TextView(this);
        titleText.setText("商品评价");
        titleText.setTextSize(17);
        titleText.setTextColor(Color.BLACK);
        titleText.setSingleLine(true);
        titleBar.addView(titleText, new LinearLayout.LayoutParams(0, -2, 1));
        TextView searchText = new TextView(this);
        searchText.setText("搜索");
        searchText.setTextColor(Color.parseColor("#666666"));
        searchText.setPadding(pad, pad, pad, pad);
        searchText.setOnClickListener(new SearchClickListener(this));
        titleBar.addView(searchText, -2, -2);
        root.addView(titleBar, -1, -2);

        tabContainer = new BGAFlowLayout(this);
        tabContainer.setPadding(pad, 0, pad, pad / 2);
        root.addView(tabContainer, -1, -2);

        refreshLayout = new SwipeRefreshLayout(this);
        refreshLayout.setColorSchemeResources(android.R.color.holo_red_light);
        refreshLayout.setOnRefreshListener(new RefreshListener2(this));
        commentList = new RecyclerView(this);
        commentList.setLayoutManager(new LinearLayoutManager(this));
        commentAdapter = new CommentAdapter(this, title);
        // The media rows build a ProductAdapter(title, source, image) from these two.
        commentAdapter.setParams(source, img);
        commentList.setAdapter(commentAdapter);
        commentList.addOnScrollListener(new LoadMoreScrollListener(this));
        refreshLayout.addView(commentList, -1, -1);
        root.addView(refreshLayout, new LinearLayout.LayoutParams(-1, 0, 1));
        setContentView(root);

        commentLoader = new CommentLoader(new CommentLoadCallback(this), goodId);
        refreshLayout.post(new RefreshRunnable2(this));
    }

    /** Reloads the first page with the current filter. */
    public void refreshData() {
        commentLoader.loadFirstComments();
    }

    public TextView createFilterTab(String text) {
        TextView tab = new TextView(this);
        tab.setText(text);
        tab.setTextSize(12);
        tab.setSingleLine(true);
        tab.setGravity(Gravity.CENTER);
        int h = DensityUtil.dpToPx(10);
        int v = DensityUtil.dpToPx(5);
        tab.setPadding(h, v, h, v);
        tab.setOnClickListener(new FilterClickListener(this));
        return tab;
    }

    /** Checking a tab unchecks every other tab in tabContainer. */
    public void setTabChecked(TextView tab, boolean checked) {
        if (checked) {
            for (int i = 0; i < tabContainer.getChildCount(); i++) {
                if (tabContainer.getChildAt(i) instanceof TextView && tabContainer.getChildAt(i) != tab) {
                    setTabChecked((TextView) tabContainer.getChildAt(i), false);
                }
            }
            tab.setTextColor(Color.WHITE);
            tab.setBackgroundDrawable(DrawableUtil.createRoundDrawable(DensityUtil.dpToPx(15),
                    Color.parseColor("#fe4949"), Color.parseColor("#fe4949"), -2));
        } else {
            tab.setTextColor(Color.parseColor("#5F646E"));
            tab.setBackgroundDrawable(DrawableUtil.createRoundDrawable(DensityUtil.dpToPx(15),
                    Color.parseColor("#FDECEA"), Color.parseColor("#FDECEA"), -2));
        }
    }
}
