/*
 * Backs a list of selectable images. Each item is a string map holding an image URL under "img", a
 * selection flag under "xuanzhong" ("0" or other) and an optional reward amount under "yongjin".
 * getView binds each row and loads the image only when the URL differs from the one tagged on the
 * view. It also attaches per-position listeners: ItemCheckClickListener flips the selection flag
 * and notifies the SelectionListener, and ItemClickListener3 calls openImage. openPreview flattens
 * items, plus an optional local file placed first, into parallel URL and flag lists, then starts
 * the preview activity at the clicked image.
 */
package com.app.shipei;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.lormemex.productdetail.Tuwenliulan;
import com.lormemex.productdetail.application;
import com.lormemex.zzb.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ImagePickerAdapter extends BaseAdapter {

	Context context;
	SelectionListener listener;



	/**
	 * Passed to the preview activity as its "jinzhi" extra.
	 */
	public boolean disableSave = false;
	
	public DisplayImageOptions displayOptions;

	private LayoutInflater inflater;
	ImageLoader imageLoader;


	/**
	 * Rows in display order. getView, both click listeners and openPreview all index this list
	 * directly by position.
	 */
	public List<Map<String,String>> items;
	public boolean hasLocalImage = false;
	public String localPath = "";

	public ArrayList<String> imageUrls;

	public ImagePickerAdapter(Context contexts, SelectionListener listener) {
		context = contexts;
		this.listener = listener;
		this.items = new ArrayList<>();
		inflater = LayoutInflater.from(contexts);
		imageLoader = ImageLoader.getInstance();
		displayOptions = application.defaultDisplayOptions;
	}
	
	@Override
	public int getCount() {
		return this.items.size();
	}
	
	/**
	 * getItem always returns null and getItemId always returns 0, so rows are read from items
	 * directly.
	 */
	@Override
	public Object getItem(int p1)
	{
		return null;
	}
	
	@Override
	public long getItemId(int p1)
	{
		return 0;
	}	

	//集合布局适配器-----------------------------------------------------------------------------------------
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ItemHolder holder;
		// Only a fresh row inflates and caches its three views; a recycled row reuses the holder
		// stored in the view's tag.
		if (convertView == null)
		{
			holder = new ItemHolder();
			convertView = inflater.inflate(R.layout.lk_item_createshape2, null);
			holder.image = (ImageView) convertView.findViewById(R.id.imageView2);
			holder.checkBox = (ImageView) convertView.findViewById(R.id.checkBox);
			holder.rewardText = (TextView) convertView.findViewById(R.id.yongjin);
			convertView.setTag(holder);
		}
		else
			holder = (ItemHolder)convertView.getTag();
		
		try {
			String url = this.items.get(position).get("img");
			// A null tag becomes an empty string so the comparison below works. An untagged view
			// therefore loads its image unless the URL is itself empty.
			if (holder.image.getTag() == null) {
				holder.image.setTag("");
			}
			if (!url.equals(holder.image.getTag().toString())) {
				imageLoader.displayImage(url, holder.image, application.defaultDisplayOptions, new ImageLoadCallback2(this));
			}
			// The tag is set whether or not a load started, so a recycled view showing the same
			// URL skips the reload.
			holder.image.setTag(url);
			// Listeners are recreated on every bind so they capture this row's position, not the
			// one the recycled view showed last.
			holder.checkBox.setOnClickListener(new ItemCheckClickListener(this, position));
			// "0" means unselected; any other value shows the selected icon.
			if(this.items.get(position).get("xuanzhong").equals("0")){
				holder.checkBox.setImageResource(R.drawable.lk_unselect_shapeimg);
			}else{
				holder.checkBox.setImageResource(R.drawable.lk_select_shapeimg);
			}
			
			// Reward text shows only for a positive number: "2.5" shows, while "0" or an empty
			// string hides it. Visibility is set on every path because row views are reused.
			if(this.items.get(position).get("yongjin").toString().length()>0){
				if(Double.parseDouble(this.items.get(position).get("yongjin"))<=0){
					holder.rewardText.setVisibility(View.GONE);
				}else{
					holder.rewardText.setVisibility(View.VISIBLE);
					holder.rewardText.setText("预计奖励:" + this.items.get(position).get("yongjin").toString());
				}
			}else{
				holder.rewardText.setVisibility(View.GONE);
			}
			convertView.setOnClickListener(new ItemClickListener3(this, position));	
		} catch (Exception e) {
			e.printStackTrace();
		}	
		return convertView;
	}
	
	public class ItemHolder
	{
		public ImageView image;
		ImageView checkBox;
		TextView rewardText;
	}
	
	/**
	 * Items made here start selected with no reward, so their reward text stays hidden.
	 */
	public Map<String,String> createItem(String url) {
		Map<String,String> item = new HashMap<>();
		item.put("img", url);
		item.put("xuanzhong", "1");
		item.put("yongjin", "");
		return item;
	}

	/**
	 * Items made here carry a reward amount and start unselected.
	 */
	public Map<String,String> createRewardItem(String url, String rewardText) {
		Map<String,String> item = new HashMap<>();
		item.put("img", url);
		item.put("xuanzhong", "0");//默认不选中
		item.put("yongjin", rewardText);
		return item;
	}

	/**
	 * Previews the image of the row at position, which must be a valid index into items.
	 */
	public   void  openImage(int position) {
		openPreview(this.items.get(position).get("img"));
	}
	
	public  void  openPreview(String imgUrl) {
		// Both lists are rebuilt on every call so the preview sees the current selection flags.
		// imageUrls and itemz stay the same length and index-aligned.
		this.imageUrls = new ArrayList<String>();
		ArrayList<String> itemz= new ArrayList<String>();
		
		//判断是否有本地图片
		if(this.localPath.length()>0){
			this.imageUrls.add("file://" + this.localPath);

			itemz.add(this.hasLocalImage?"1":"0");
		}
		
		int selectIndex = 0;
		if(imgUrl.equals(this.localPath)){
		}
		for (int i = 0;i < items.size();i++) {
			imageUrls.add(this.items.get(i).get("img"));
			itemz.add(this.items.get(i).get("xuanzhong"));
			
			// When localPath is set, i + 1 leaves room for the local image at slot 0, and the last
			// matching URL wins. For example, with localPath set and a match at item 1, the index is
			// 2. With no match the index stays 0.
			if(imgUrl.equals(this.items.get(i).get("img"))){
				selectIndex= this.localPath.length()>0 ? i + 1 : i;
			}
		}
		
		// Clamps the index into range. With no local image and no items the list is empty, so 0
		// becomes -1 here and the next line raises it back to 0.
		if(selectIndex>=imageUrls.size()){
			selectIndex = imageUrls.size() - 1;
		}
		selectIndex = selectIndex >= 0 ? selectIndex : 0;
		Intent intent = new Intent(context, Tuwenliulan.class);
		intent.putExtra("weizhi",selectIndex);
		intent.putStringArrayListExtra("img", this.imageUrls);
		intent.putStringArrayListExtra("xuanzhong", itemz);
		intent.putExtra("jinzhi", this.disableSave);
		// After starting the preview, context is cast to set the fade transition, so it must be an
		// Activity.
		context.startActivity(intent);
		((Activity)context).overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
	}

	/**
	 * Notified after a checkbox tap has flipped an item's selection flag.
	 */
	public interface SelectionListener{
		void onSelectionChanged();
	}
	
}
