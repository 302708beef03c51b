/*
 * Home-feed page inside an Okjingdongrongqi container. It shows a six-span grid of HomeAdapter
 * items inside a VpSwipeRefreshLayout, placed in the root LinearLayout of leibie_bj together with
 * a scroll-to-top button and a hidden group button. loadData posts one refresh. reload asks the
 * Zhuye activity and the GoodsActualAmountRequest loader for fresh data, and that loader is built
 * with a ListLoadCallback bound to this page.
 */
package com.lormemex.lesson.keshi;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.view.LayoutInflater;
import android.widget.AbsoluteLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.app.shipei.HomeAdapter;
import com.app.shipei.SpanGridLayoutManager;
import com.lormemex.jingdong.huadong.ChildRecyclerView;
import com.lormemex.jingdong.huadong.Okjingdongrongqi;
import com.lormemex.productdetail.Zhuye;
import com.lormemex.zsq.net.account.GoodsActualAmountRequest;
import com.lormemex.zzb.R;

import java.util.List;

public class oku4e3bu9875 extends Okjingdongrongqi {
  public interface Callback {
    public abstract void onItemsLoaded(List<String> list);

    public abstract void onStateChanged(boolean flag);
  }


  ChildRecyclerView childRecycler;
  public boolean showHeader;
  GoodsActualAmountRequest loader;
  HomeAdapter adapter;
  boolean loading = false;
  boolean autoLoad = true;
  Handler handler;
  boolean refreshing;
  boolean finished;
  ImageButton topButton;
  SpanGridLayoutManager layoutManager;
  AbsoluteLayout rootView;
  android.support.v7.widget.RecyclerView.OnScrollListener scrollListener;
  public VpSwipeRefreshLayout swipeRefresh;
  ImageView groupButton;

  public oku4e3bu9875(Context context, Callback callback) {
    super(context);
    handler = new ScrollFlagHandler(this);
    refreshing = false;
    finished = false;
    // scrollListener must exist before initRecycler runs, because initRecycler attaches it to the
    // list. The swipe layout is created afterwards because it wraps childRecycler.
    scrollListener = new ScrollLoadListener(this);
    showHeader = false;
    rootView = (AbsoluteLayout)LayoutInflater.from(getContext()).inflate(R.layout.leibie_bj, null);
    initRecycler();
    swipeRefresh = new VpSwipeRefreshLayout(getContext());
    swipeRefresh.setColorSchemeResources(android.R.color.holo_red_light, android.R.color.holo_green_light,
        android.R.color.holo_blue_bright, android.R.color.holo_orange_light);
    swipeRefresh.setOnRefreshListener(new RefreshListener(this));
    swipeRefresh.addView(childRecycler);
    ((LinearLayout)rootView.findViewById(R.id.root)).addView(swipeRefresh, -1, -1);
    addView(rootView, -1, -1);
    topButton = (ImageButton)rootView.findViewById(R.id.zhiding);
    topButton.setOnClickListener(new ScrollToTopClickListener(this));
    groupButton = (ImageView)rootView.findViewById(R.id.pintuan);
    groupButton.setVisibility(ImageView.GONE);
    groupButton.setOnClickListener(new ProfileClickListener(this));
    topButton.setColorFilter(Color.parseColor("#808080"));
    loader = new GoodsActualAmountRequest("", new ListLoadCallback(this));
  }

  @Override
  public void loadData() {
	  // loading is set before the post, so further calls post nothing while it stays true. The
	  // post defers the refresh to the swipe layout's message queue.
	  if (!loading) {
	      loading = true;
	      swipeRefresh.post(new RefreshRunnable(this));
	   }
  }

  @Override
  public void reload() {
    // The adapter's loading indicator is hidden only when extraList is empty. The context must be
    // a Zhuye, or the cast throws.
    if (adapter.extraList.size() == 0)
      adapter.setLoadingVisible(false);
    ((Zhuye) getContext()).reloadData();
    loader.loadFirstPage();
  }

  public void initRecycler() {
    childRecycler = new ChildRecyclerView(getContext());
    // If the item animator is not a SimpleItemAnimator, this step is skipped and a stack trace is
    // logged.
    try {
      ((android.support.v7.widget.SimpleItemAnimator) childRecycler.getItemAnimator()).setSupportsChangeAnimations(false);
    } catch (Exception exception) {
      exception.printStackTrace();
    }
      layoutManager = new SpanGridLayoutManager(getContext(), 6);
    childRecycler.setLayoutManager(layoutManager);
    // HeaderSpanSizeLookup decides how many of the six spans each position takes.
    layoutManager.setSpanSizeLookup(new HeaderSpanSizeLookup(this));
    adapter = new HomeAdapter(getContext());
    childRecycler.setAdapter(adapter);
    childRecycler.setOnScrollListener(scrollListener);
  }

  @Override
  public ChildRecyclerView getCurrentChildRecyclerView() {
    return childRecycler;
  }

  /**
   * Jumps to the first item, requests the first page again and hides the scroll-to-top button.
   */
  public void scrollToTop() {
    childRecycler.scrollToPosition(0);
    loader.loadFirstPage();
    topButton.setVisibility(ImageButton.GONE);
  }

}
