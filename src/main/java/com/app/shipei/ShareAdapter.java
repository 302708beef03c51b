/*
 * Shows a grid of share cards from a list of string maps, with one view type and one layout for
 * every row. Each card loads a small thumbnail of "main_url", shows "jiage1" as a price, and shows
 * a badge unless "good_status" is "0". Tapping an image calls requestDetail, which starts a
 * GoodDetailRequest2 for that row's good_item_id and activity_id and shows the loading dialog.
 * ShareResultCallback dismisses the dialog when the result arrives.
 */
package com.app.shipei;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.lormemex.productdetail.LoadingDialog;
import com.lormemex.productdetail.application;
import com.valbevan.Yinying.ScaleImageView;
import com.lormemex.zsq.net.UrlUtils;
import com.lormemex.zsq.net.account.GoodDetailRequest2;
import com.lormemex.zzb.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class  ShareAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

	/**
	 * Rows built with makeItemMap hold all five keys that the holder and requestDetail read.
	 */
	public List<Map<String, String>> items;
	Context context;
	com.nostra13.universalimageloader.core.ImageLoader imageLoader;
	private LayoutInflater inflater;
	public DisplayImageOptions imageOptions;
	GoodDetailRequest2 loader;
	LoadingDialog loadingDialog;

	public ShareAdapter(Context context){
		this.context=context;
		this.items=new ArrayList<>();
		inflater = LayoutInflater.from(context);
		imageLoader = com.nostra13.universalimageloader.core.ImageLoader.getInstance();
		imageOptions = application.defaultDisplayOptions;
		loadingDialog=new LoadingDialog(context);
		loadingDialog.setPrompt("");

	}
	
	/**
	 * Each call replaces loader with a new request; the position must be a valid index into items.
	 */
	public void requestDetail(int positiond){

		loader=new GoodDetailRequest2(new ShareResultCallback(this));
		loader.fetchDetail(items.get(positiond).get("good_item_id"),items.get(positiond).get("activity_id"));
		loadingDialog.show();
	}

	@Override
	public int getItemCount() {
		return items.size() ;
	}

	@Override
	public int getItemViewType(int position) {
		return 1;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType ){
		return new ShareViewHolder(inflater.inflate(R.layout.list_pengyouquan3_img, parent, false));
	}

	class ShareViewHolder extends BaseViewHolder {

		ScaleImageView image;
		TextView priceText;
		ImageView badgeView;
		View itemView;
		public ShareViewHolder(View v){
			super(v);
			itemView=v;
			image=(ScaleImageView) v.findViewById(R.id.img1);
			priceText=(TextView) v.findViewById(R.id.jiage1);
			badgeView=(ImageView)v.findViewById(R.id.img11);
			priceText.setVisibility(View.VISIBLE);

		}

		// the adapter this holder belongs to
		ShareAdapter getAdapter() {
			return ShareAdapter.this;
		}

		@Override
		public void bind(JSONObject item, int position) {
			// Stores the position as a string, while HomeAdapter2's holders store it as an
			// Integer.
			itemView.setTag(position+"");
		}
		@Override
		public void bind(Map<String, String> data, final int position) {

			itemView.setTag(position+"");
			try{
				if (image.getTag() == null)
					image.setTag("");
				// The tag holds the full main_url while the request uses its thumbnail form, so
				// the comparison is made against main_url.
				if (!image.getTag().toString().equals(items.get(position).get("main_url"))) {
					imageLoader.displayImage(UrlUtils.toSmallThumbnailUrl(items.get(position).get("main_url")), image, imageOptions);
				}
				image.setTag(items.get(position).get("main_url"));

				// The listener keeps the position from this bind, so a click requests the row that
				// was at that position when bound.
				image.setOnClickListener(new ShareClickListener2(this,position));
				priceText.setText("¥"+items.get(position).get("jiage1"));

				// A missing good_status throws NullPointerException here. The catch then leaves
				// the badge with the visibility from the row last bound to this holder.
				if(items.get(position).get("good_status").equals("0")){
					badgeView.setVisibility(View.GONE);
				}else{
					badgeView.setVisibility(View.VISIBLE);
				}


			} catch(Exception e){
				e.printStackTrace();
			}}
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		((BaseViewHolder) holder).bind(items.get(position),position);
	}
	/**
	 * Builds a row with the five keys the adapter reads; null arguments are stored as null values.
	 */
	public Map<String,String> makeItemMap(String main_url,String good_status,String jiage1,String good_item_id,String activity_id){
		Map<String, String> map3=new HashMap<String, String>();
		map3.put("main_url", main_url);
		map3.put("good_status", good_status);
		map3.put("jiage1", jiage1);
		map3.put("good_item_id", good_item_id);
		map3.put("activity_id", activity_id);
		return map3;
	}


}
