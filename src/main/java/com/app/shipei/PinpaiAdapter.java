/*
 * Feeds a RecyclerView from two JSON lists: topItems first, then bottomItems, then one footer row.
 * Each top item chooses its row type through its hunhe value, so it can become a three-brand row,
 * the shared header or a product row, while every bottom item is a product row. The header and
 * footer holders are created once in the constructor and handed out for their types, and the
 * footer constructor also wires loadingBar and loadingText for setLoadingState. getCurrentPage
 * forwards to the TabHeaderHolder set in provider.
 */
package com.app.shipei;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.lormemex.productdetail.LoadingDialog;
import com.lormemex.jingdong.huadong.Okjingdongrongqi;
import com.lormemex.jingdong.huadong.ParentAdapter;
import com.lormemex.jingdong.huadong.TabHeaderHolder;
import com.lormemex.lesson.keshi.XOkpinpai;
import com.lormemex.lesson.keshi.XOkpinpaida;
import com.lormemex.zzb.R;
import com.evrilix.EvriLix.MaterialProgressBarx;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class PinpaiAdapter extends ParentAdapter{
	public List<JSONObject> topItems;
	public List<JSONObject> bottomItems;
	ViewGroup parent;
	public TabHeaderHolder provider;
	public MaterialProgressBarx loadingBar;
	TextView loadingText;
	boolean showFooter = true;
	public boolean showLoading = false;
	LoadingDialog loadingDialog;
	private LayoutInflater inflater;
	ImageLoader imageLoader;
	Context context;
	Typeface boldFont;
	
	/**
	 * Changes the footer's row count and rebinds everything, unlike setFooterVisible, which only
	 * hides the view.
	 */
	public void setShowFooter(boolean visible) {
		showFooter = visible;
		refreshAll();
	}
	
	public void setFooterVisible(boolean visible) {
		if (visible) {
			footerHolder.root.setVisibility(View.VISIBLE);
		} else {
			footerHolder.root.setVisibility(View.GONE);
		}
	}
	public PinpaiAdapter(Context context) {
		// Loads bold.otf from the app assets; Typeface.createFromAsset throws if the asset is
		// absent, so construction fails without it.
		boldFont = Typeface.createFromAsset(context.getAssets(), "bold.otf");
		this.context = context;
		topItems = new ArrayList<JSONObject>();
		bottomItems = new ArrayList<JSONObject>();
		loadingDialog = new LoadingDialog(this.context);
		loadingDialog.setPrompt("获取资料中...");
		inflater = LayoutInflater.from(context);
		imageLoader = ImageLoader.getInstance();
		imageOptions = buildOptions(R.drawable.mmrr);
		// The header is an empty LinearLayout exposed through container.
		headerHolder = new HeaderHolder(new LinearLayout(this.context));
		footerHolder = new FooterHolder(inflater.inflate(R.layout.jijvjiazai, parent, false));
	}
	
	public DisplayImageOptions imageOptions;
	public DisplayImageOptions buildOptions(int src) {
		DisplayImageOptions options = new DisplayImageOptions.Builder().showImageForEmptyUri(src)
				.showImageOnLoading(src).showImageOnFail(src)
				.cacheInMemory(true).cacheOnDisk(true).considerExifParams(false)
				.bitmapConfig(Bitmap.Config.ALPHA_8).build();
		return options;
	}
	
	@Override
	public int getItemCount() {
		if (showFooter) {
			// With 3 top items, 5 bottom items and the footer shown this returns 9, plus 1 more
			// while showLoading is true.
			return topItems.size() + bottomItems.size() + 1 + (showLoading ? 1 : 0);
		} else {
			return topItems.size() + bottomItems.size() + (showLoading ? 1 : 0);
		}
	}

	@Override
	public int getItemViewType(int position) {
		// The position right after both lists is the footer (-13).
		if (position == topItems.size() + bottomItems.size()) {
			return -13;
		}
		if (position < topItems.size())
			return topItems.get(position).optInt("hunhe");
		else
			return -98;
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		if (position == topItems.size() + bottomItems.size()) {
			BaseViewHolder holder2 = (BaseViewHolder) holder;
			holder2.bind(new JSONObject(), position);
		} else if (position < topItems.size()) {
			BaseViewHolder holder2 = (BaseViewHolder) holder;
			holder2.bind(topItems.get(position), position);
		} else {
			BaseViewHolder holder2 = (BaseViewHolder) holder;
			// Bottom positions are offset by the top count: with 3 top items, position 4 binds
			// bottomItems.get(1).
			holder2.bind(bottomItems.get(position - topItems.size()), position);
		}
	}

	public HeaderHolder headerHolder;
	FooterHolder footerHolder;
	
	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		BaseViewHolder holder = null;
		switch (viewType) {
		// -90 builds a brand row, -11 and -13 reuse the single header and footer instances, and
		// every other type builds a product row.
		case -90:
			holder = new BrandRowHolder(inflater.inflate(R.layout.xblist22_pinpai4, parent, false));
			break;
		case -11:
			holder = headerHolder;
			break;
		case -13:
			holder = footerHolder;
			break;
		default:
			holder = new ProductHolder(inflater.inflate(R.layout.xblist22_pinpai6, parent, false));
			break;
		}
		return holder;
	}
	/**
	 * Shows the footer spinner with a loading prompt, or hides it with an end-of-list message;
	 * this needs the fields set by FooterHolder's constructor.
	 */
	public void setLoadingState(boolean visible) {
		if (visible) {
			loadingBar.setVisibility(View.VISIBLE);
			loadingText.setText("　加载中...　　　");
		} else {
			loadingBar.setVisibility(View.GONE);
			loadingText.setText("没有更多宝贝了");
		}
	}

	class FooterHolder extends BaseViewHolder {
		public View root;
		
		public FooterHolder(View itemView) {
			super(itemView);
			root = itemView;
			loadingBar = (MaterialProgressBarx) itemView.findViewById(R.id.jrt_loading_icon);
			loadingText = (TextView) itemView.findViewById(R.id.jrt_jiazaitishi);
		}
		
		@Override
		public void bind(Map<String, String> map, int position) {
			root.setTag(position);
		}
		@Override
		public void bind(JSONObject jo, int position) {
			root.setTag(position);
		}
	}
	
	class ProductHolder extends BaseViewHolder {
		View root;
		XOkpinpaida productView;
		
		public ProductHolder(View itemView) {
			super(itemView);
			root = itemView;
			productView = (XOkpinpaida) root.findViewById(R.id.view1);
		}
		
		@Override
		public void bind(Map<String, String> map, int position) {
			root.setTag(position);
		}
		@Override
		public void bind(JSONObject jo, int position) {
			root.setTag(position);
			// The product view renders the whole JSON object itself.
			productView.setjson(jo);
		}
	}
	
	public class HeaderHolder extends BaseViewHolder {
		public LinearLayout container;
		
		public HeaderHolder(View itemView) {
			super(itemView);
			container = (LinearLayout) itemView;
		}
		
		@Override
		public void bind(Map<String, String> map, int position) {
			container.setTag(position);
		}
		@Override
		public void bind(JSONObject jo, int position) {
			container.setTag(position);
		}
	}
	
	class BrandRowHolder extends BaseViewHolder {
		View root;
		private XOkpinpai brandOne;
        private XOkpinpai brandTwo;
        private XOkpinpai brandThree;
        public BrandRowHolder(View itemView) {
            super(itemView);
            root = itemView;
            brandOne = (XOkpinpai) itemView.findViewById(R.id.pinpai1);
            brandTwo = (XOkpinpai) itemView.findViewById(R.id.pinpai2);
            brandThree = (XOkpinpai) itemView.findViewById(R.id.pinpai3);
        }

		@Override
		public void bind(Map<String, String> map, int position) {
			root.setTag(position);
		}
		@Override
		public void bind(JSONObject jo, int position) {
			root.setTag(position);
			// A missing hotPush array becomes empty, and optJSONObject returns null past the end,
			// so a row with fewer than three brands passes null to the remaining views.
			JSONArray ja = jo.optJSONArray("hotPush");
			if (ja == null) {
				ja = new JSONArray();
			}
			brandOne.setjson(ja.optJSONObject(0));
			brandTwo.setjson(ja.optJSONObject(1));
			brandThree.setjson(ja.optJSONObject(2));
		}
	}
	
	public void refreshAll() {
		notifyDataSetChanged();
	}
	
	@Override
	public final Okjingdongrongqi getCurrentPage() {
		// Returns the page selected in the tab header, or null when no provider has been assigned.
		if (provider != null) {
			Okjingdongrongqi res = provider.getSelectedPage();
			return res;
		}
		else
			return null;
	}
}
