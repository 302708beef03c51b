/*
 * Page that lists saved share records. The data object of each record from BrowseShareDatabase
 * becomes a row in a six-span grid inside a SwipeRefreshLayout, with swipe row actions. initView
 * builds the views and fills the list once, and RefreshListener2 is bound to this page. reload
 * rebuilds the list from the database and stops the spinner. The context must be an Activity,
 * because both the status bar helper and the swipe listener cast it.
 */
package com.lormemex.lesson.keshi;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.app.shipei.ProductFeedAdapter;
import com.lormemex.productdetail.StatusBarUtils;
import com.lormemex.zsq.swipe.SwipeItemTouchListener;
import com.lormemex.history.db.BrowseShareDatabase;
import com.lormemex.zzb.R;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class oku4e3bu9875u6536u85cf extends LinearLayout {
	LinearLayout fenleiLayout;
	GridLayoutManager gridManager;
	ProductFeedAdapter adapter;
	RecyclerView recycler;
	LinearLayout rootLayout;
	private SwipeItemTouchListener touchHelper;
	SwipeRefreshLayout swipeRefresh;
	LinearLayout tabLayout;
	LinearLayout zhuyeLayout;

	public oku4e3bu9875u6536u85cf(Context context) {
		super(context);
		initView();

	}

	public void showFenleiPage() {
		zhuyeLayout.setVisibility(LinearLayout.GONE);
		fenleiLayout.setVisibility(LinearLayout.VISIBLE);
	}

	private void initView() {
		View contentView = LayoutInflater.from(getContext()).inflate(R.layout.shouye_bj1, null, false);
		new StatusBarUtils((Activity) getContext()).padViewForStatusBarTransparent(Color.parseColor("#00000000"),contentView.findViewById(R.id.chenjin));
		addView(contentView, -1, -1);
		tabLayout = (LinearLayout) contentView.findViewById(R.id.shouye_bj1_tab);
		rootLayout = (LinearLayout) contentView.findViewById(R.id.shouye_bj1_root);
		zhuyeLayout = (LinearLayout) contentView.findViewById(R.id.wo_zhuye);
		fenleiLayout = (LinearLayout) contentView.findViewById(R.id.wo_fenlei);
		// Only the fenlei container is shown, and the list is added to it below.
		showFenleiPage();

		swipeRefresh = new SwipeRefreshLayout(getContext());
		swipeRefresh.setColorSchemeResources(android.R.color.holo_red_light,android.R.color.holo_green_light, android.R.color.holo_blue_bright, android.R.color.holo_orange_light);
		swipeRefresh.setOnRefreshListener(new RefreshListener2(this));
		recycler = (RecyclerView) LayoutInflater.from(getContext()).inflate( R.layout.recyclerview, null);
		// An exception here only means change animations stay on, because the item animator is not
		// a SimpleItemAnimator.
		try {
			((android.support.v7.widget.SimpleItemAnimator) recycler.getItemAnimator()).setSupportsChangeAnimations(false);
		} catch (Exception exception1) {
			exception1.printStackTrace();
		}
		swipeRefresh.addView(recycler);

		gridManager = new GridLayoutManager(getContext(), 6);
		recycler.setLayoutManager(gridManager);
		gridManager.setSpanSizeLookup(new FooterSpanSizeLookup(this));

		recycler.addItemDecoration(new GridSpacingDecoration(this));
		adapter = new ProductFeedAdapter(getContext());
		recycler.setAdapter(adapter);

		touchHelper = new SwipeItemTouchListener((Activity) getContext(), recycler);
		// Configures swipe handling with rowFG as the front view, add as the back view and
		// rowFG/rowBG as the action views, with each callback bound to this page. The listener
		// takes effect only once it is added to the recycler below.
		touchHelper.setFrontViewIds(new Integer[] { R.id.rowFG }).setOnItemPositionListener(new ItemPositionCallback(this))
				.setSwipeEnabled(true, new ItemStateCallback(this)).setBackViewId(R.id.add)
				.setActionViews(R.id.rowFG, R.id.rowBG, new CartItemActionCallback(this)).setOnLoadingListener(new LoadingStateCallback(this));
		recycler.addOnItemTouchListener(touchHelper);

		fenleiLayout.addView(swipeRefresh, -1, -1);
		List<JSONObject> shareRecords = BrowseShareDatabase.getInstance(getContext()).loadShareRecords();
		// Records keep database order. A record without a data object is skipped and a stack trace
		// is logged.
		for (int i = 0; i < shareRecords.size(); i++) {
			try {
				adapter.goodsList.add(shareRecords.get(i).getJSONObject("data"));
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		adapter.notifyDataSetChanged();
		adapter.setFooterLoading(false);
	}

	protected void reload() {
		// This check reads the old list before it is replaced.
		if (adapter.goodsList.size() == 0)
			adapter.setLoadingVisible(false);
		adapter.goodsList = new ArrayList<JSONObject>();
		List<JSONObject> bsrList = BrowseShareDatabase.getInstance(getContext()).loadShareRecords();
		// The new list starts empty, so i runs from 0 and each step inserts, at the front, the
		// record counted from the end. For records A, B, C it adds C, then B, then A, giving A, B,
		// C, which is the same order initView uses.
		for (int i = adapter.goodsList.size(); i < bsrList.size(); i++) {
			try {
				adapter.goodsList.add(0, bsrList.get(bsrList.size() - i - 1).getJSONObject("data"));
			} catch (JSONException e1) {
				e1.printStackTrace();
			}
		}
		adapter.refreshAll();
		adapter.setFooterLoading(false);
		// Stops the refresh spinner once the list has been rebuilt.
		swipeRefresh.setRefreshing(false);
	}
}
