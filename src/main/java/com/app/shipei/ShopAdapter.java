/*
 * Feeds a RecyclerView with brandList entries first, then shopList entries, then one loading
 * footer row while hasMore is true. Each entry's view type comes from its "hunhe" field,
 * defaulting to 10 for brandList and 11 for shopList. onCreateViewHolder maps these types to the
 * nested holders, which bind JSON objects through BaseViewHolder. The footer and banner holders
 * are built once in the constructor, and those same instances are returned whenever their types
 * are requested. Building the footer also sets loadingBar and loadingText, which setLoadingState
 * needs.
 */
package com.app.shipei;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.lormemex.productdetail.LoadingDialog;
import com.lormemex.productdetail.application;
import com.lormemex.lesson.keshi.okpinpaimx;
import com.lormemex.zsq.net.UrlUtils;
import com.lormemex.zzb.R;
import com.valbevan.Yinying.ScaleImageView;
import com.evrilix.EvriLix.MaterialProgressBarx;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ShopAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{
	
	/**
	 * Rows after brandList; a shop row's list index is its position minus brandList.size().
	 */
	public List<JSONObject> shopList;
	/**
	 * Rows shown first, at positions 0 to brandList.size() - 1.
	 */
	public List<JSONObject> brandList;
	public boolean loading = false;
	ShopFooterHolder footerHolder;
	LoadingDialog loadingDialog;
	Context context;
	ViewGroup parent;
	TextView loadingText;
	MaterialProgressBarx loadingBar;
	public BannerHolder bannerHolder;
	public String sortOrder = "0";
	public boolean isRefreshing=false;

	public int pageNumber = 1;

	boolean hasBanner = false;
	String keyword = "";

	public DisplayImageOptions imageOptions;

	private LayoutInflater inflater;
	ImageLoader imageLoader;

	/**
	 * Decides whether getItemCount reserves the last slot for the footer.
	 */
	boolean hasMore=true;

	public ShopAdapter(Context context, String keyword) {
		this.keyword = keyword;
		this.context = context;
		shopList = new ArrayList<>();
		brandList = new ArrayList<>();
		// Used by CardHolder and BrandHolder for their logo thumbnails.
		imageOptions = application.buildDisplayOptions(R.drawable.mmrr);
		inflater = LayoutInflater.from(context);
		imageLoader = ImageLoader.getInstance();
		loadingDialog = new LoadingDialog(context);
		// The banner and footer holders are created once here and reused for every request of
		// their view types.
		bannerHolder=new BannerHolder(inflater.inflate(R.layout.shouye_lun, null));
		View bbb=inflater.inflate(R.layout.jijvjiazai, this.parent, false);
		footerHolder = new ShopFooterHolder(bbb);
	}
	
	/**
	 * Relies on loadingBar and loadingText, which ShopFooterHolder's constructor sets inside this
	 * adapter's constructor.
	 */
	public void setLoadingState(boolean state) {
		if(state){
			this.loadingBar.setVisibility(View.VISIBLE);
			this.loadingText.setText("　加载中...　　　");
		}else{	
			this.loadingBar.setVisibility(View.GONE);
			this.loadingText.setText("没有更多店铺了");
		}
	}



	/**
	 * Hides only the footer view itself; the footer slot still counts in getItemCount while
	 * hasMore is true.
	 */
	public void setFooterVisible(boolean i){

		if(i){
			footerHolder.root.setVisibility(View.VISIBLE);
		}else{
			footerHolder.root.setVisibility(View.GONE);
		}

	}
	
	/**
	 * Rebinds every currently counted position without reporting inserts or removals to the
	 * RecyclerView.
	 */
	public void refresh(){
		this.notifyItemRangeChanged(0, this.getItemCount());
		
	}



	/**
	 * Changes whether the footer slot is counted, then rebinds the current range.
	 */
	public void setHasMore(boolean q) {
		this.hasMore = q;
		this.refresh();
	}
	
	/**
	 * Example: 2 brands and 3 shops give 6 rows while hasMore is true, with the footer at position
	 * 5, or 5 rows without it.
	 */
	@Override
	public int getItemCount() {	
		return this.hasMore ? brandList.size()+shopList.size() + 1 : brandList.size()+shopList.size();

	}
	
	@Override
	public int getItemViewType(int position) {
		// The slot just after both lists is type 0, the footer. Otherwise the position is split
		// between the lists, e.g. with 2 brands, position 3 reads shopList index 1.
		if(position==shopList.size()+brandList.size()){
			return 0;
		}else if(position<brandList.size()){
			return brandList.get(position).optInt("hunhe",10);
		}else{
			return shopList.get(position-brandList.size()).optInt("hunhe",11);
		}
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		// Uses the same position split as getItemViewType. The footer slot is bound with an empty
		// JSON object.
		if(position==shopList.size()+brandList.size()){
			((BaseViewHolder) holder).bind(new JSONObject(), position);
		}else if(position<brandList.size()){
			((BaseViewHolder) holder).bind(brandList.get(position), position);
		}else {
			((BaseViewHolder) holder).bind(shopList.get(position-brandList.size()), position);
		}
		
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		BaseViewHolder holder = null;
		// Types 10 and 11, the defaults for brandList and shopList rows, create CardHolder and
		// BrandHolder respectively. Type 1 and any unlisted type fall back to TextHolder.
		switch (viewType) {
			case -1:
					holder = bannerHolder;
				break;
			case 0:
				holder = footerHolder;
				break;
			case 10:
				holder = new CardHolder(inflater.inflate(R.layout.ok_list_pinpai, parent, false));
				break;
			case 11:
				holder = new BrandHolder(inflater.inflate(R.layout.ok_list_pinpai3, parent, false));
				break;
				case 1:
					holder = new TextHolder(inflater.inflate(R.layout.ok_list_pinpai2, parent, false));
					break;
			default:
				holder = new TextHolder(inflater.inflate(R.layout.ok_list_pinpai2, parent, false));
		}
		return holder;
	}
	
	/**
	 * Shows the entry's "biaoti" string in a single text view.
	 */
	class TextHolder extends BaseViewHolder {
		View root;
		TextView textView;

		public TextHolder(View itemView) {
			super(itemView);
			this.root = itemView;
			textView = (TextView) this.root.findViewById(R.id.text);
		}

		@Override
		public void bind(Map<String,String> item, int position) {
			this.root.setTag(position + "");
		}

		@Override
		public void bind(JSONObject item, int position) {
			this.root.setTag(position + "");
			textView.setText(item.optString("biaoti"));
		}
	}
	
	/**
	 * Besides recording its position, this holder's constructor hands its progress bar and text
	 * view to the adapter for setLoadingState.
	 */
	class ShopFooterHolder extends BaseViewHolder {
		public View root;

		public ShopFooterHolder(View itemView) {
			super(itemView);
			this.root = itemView;
			loadingBar = (MaterialProgressBarx) this.root.findViewById(R.id.jrt_loading_icon);
			loadingText = (TextView) this.root.findViewById(R.id.jrt_jiazaitishi);
		}

		@Override
		public void bind(Map<String,String> item, int position) {

		}

		@Override
		public void bind(JSONObject item, int position) {
			this.root.setTag(position);
		}


	}


	/**
	 * Holds the banner layout inflated once in the adapter constructor and returned for type -1.
	 */
	public class BannerHolder extends BaseViewHolder {
		public View root;
		public LinearLayout container;
		public ScaleImageView bannerImage;

		public BannerHolder(View itemView) {
			super(itemView);
			root = itemView;
			container = (LinearLayout) root.findViewById(R.id.lun);
			bannerImage = (ScaleImageView) root.findViewById(R.id.img);
		}

		@Override
		public void bind(Map<String,String> item, int position) {
		}

		@Override
		public void bind(JSONObject item,int p) {
			this.root.setTag(p);
		}
	}
	
	class CardHolder extends BaseViewHolder {
		View root;

		private ImageView iconView;
		private TextView titleText;
		private TextView contentText;


		public CardHolder(View itemView) {
			super(itemView);
			this.root = itemView;
			this.iconView = ((ImageView) this.root.findViewById(R.id.view_home_sudoku_titleIv));
			this.titleText = ((TextView) this.root.findViewById(R.id.view_home_sudoku_titleTv));
			this.contentText = ((TextView) this.root.findViewById(R.id.neirong));
		}

		@Override
		public void bind(Map<String,String> item, int position) {

		}

		@Override
		public void bind(JSONObject item, int position) {
			this.root.setTag(position + "");
			// The logo view is tagged with the raw logo string, while the loader gets the
			// small-thumbnail URL, so a rebind with the same logo skips the load. optString turns
			// a missing logo into an empty string.
			String logo=item.optString("logo");
			if (this.iconView.getTag() == null) {
				this.iconView.setTag("");
			}
			if (!this.iconView.getTag().toString().equals(logo)) {

				imageLoader.displayImage(UrlUtils.toSmallThumbnailUrl(logo), this.iconView, imageOptions);
			}
			this.iconView.setTag(logo);

			this.titleText.setText(item.optString("name"));
			this.contentText.setText(item.optString("detail"));
			// A new listener on each bind carries this row's JSON to the click target.
			this.root.setOnClickListener(new CardClickListener(this, item, context));

		}
	}
	
	
	/**
	 * Shows a logo, a name and up to three goods from the entry's "goods" array, and its header
	 * opens the brand page.
	 */
	class BrandHolder extends BaseViewHolder {
		View root;
		
		private ImageView logoView;
		private TextView nameText;
		okpinpaimx goodsView1;
		okpinpaimx goodsView2;
		okpinpaimx goodsView3;
		View headerView;
		
		public BrandHolder(View itemView) {
			super(itemView);
			this.root = itemView;
			this.logoView = ((ImageView) this.root.findViewById(R.id.logo));
			this.nameText = ((TextView) this.root.findViewById(R.id.name));
			this.goodsView1 = ((okpinpaimx) this.root.findViewById(R.id.sq1));
			this.goodsView2 = ((okpinpaimx) this.root.findViewById(R.id.sq2));
			this.goodsView3 = ((okpinpaimx) this.root.findViewById(R.id.sq3));
			this.headerView = ((View) this.root.findViewById(R.id.toubu));
			
		}

		@Override
		public void bind(Map<String, String> item, int position) {

		}

		@Override
		public void bind(JSONObject item, int position) {

			this.root.setTag(position + "");

			String logo = item.optString("logo");
			if (this.logoView.getTag() == null) {
				this.logoView.setTag("");
			}
			if (!this.logoView.getTag().toString().equals(logo)) {

				imageLoader.displayImage(UrlUtils.toSmallThumbnailUrl(logo), this.logoView, imageOptions);
			}
			this.logoView.setTag(logo);

			this.nameText.setText(item.optString("name"));
			try {
				// getJSONArray throws when "goods" is missing or not an array, and the catch then
				// hides all three goods views. optJSONObject yields null for indexes past the
				// array's end.
				JSONArray goodsList = item.getJSONArray("goods");
				
				
				this.goodsView1.setneirong(goodsList.optJSONObject(0));
				this.goodsView2.setneirong(goodsList.optJSONObject(1));
				this.goodsView3.setneirong(goodsList.optJSONObject(2));
			
			} catch (JSONException e) {
				e.printStackTrace();
				this.goodsView1.setVisibility(View.INVISIBLE);
				this.goodsView2.setVisibility(View.INVISIBLE);
				this.goodsView3.setVisibility(View.INVISIBLE);
			}
			
			
			// Only the header area starts BrandClickListener, not the whole row.
			this.headerView.setOnClickListener(new BrandClickListener(this, item, context));
			
			
			
		}
		
		
		
		
	}
}
