/*
 * Shows up to four images from a JSON array in a fixed four-view layout. init inflates the layout,
 * hides the four views and collects them into an ordered slot list; set图片 then fills slots in that
 * order, showing filled slots and hiding the rest.
 */
package com.lormemex.lesson.keshi;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.lormemex.zsqdlb.keshi.ImageDDQView;
import com.lormemex.zzb.R;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

public  class BannerPage extends LinearLayout {
	Context context;
	public ImageDDQView firstView,secondView,thirdView,fourthView;
	ImageLoader imageLoader;
	List<ImageDDQView> slots;
	public BannerPage(Context context) {
		super(context);
		imageLoader = ImageLoader.getInstance();
		init(context);
	}
	public BannerPage(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}
	public void init(Context context){
		this.context = context;
		LayoutInflater.from(getContext()).inflate(R.layout.list_ddq_gd, this, true);
		this.firstView = (ImageDDQView) findViewById(R.id.view1);
		this.secondView = (ImageDDQView) findViewById(R.id.view2);
		this.thirdView = (ImageDDQView) findViewById(R.id.view3);
		this.fourthView = (ImageDDQView) findViewById(R.id.view4);
		// All four start hidden, so nothing shows until set图片 supplies data.
		this.firstView.setVisibility(View.INVISIBLE);
		this.secondView.setVisibility(View.INVISIBLE);
		this.thirdView.setVisibility(View.INVISIBLE);
		this.fourthView.setVisibility(View.INVISIBLE);
		slots = new ArrayList<ImageDDQView>();
		// Slot order is view1, view3, view2, view4, so array item 1 lands in the third view.
		slots.add(this.firstView);
		slots.add(this.thirdView);
		slots.add(this.secondView);
		slots.add(this.fourthView);
	}
	/**
	 * items may hold at most four entries, one per slot.
	 */
	public void set图片(JSONArray items){
		for(int j=0;j<items.length();j++){
			try {
				slots.get(j).setJsonData(items.getJSONObject(j),true);
				slots.get(j).setVisibility(View.VISIBLE);
			} catch (JSONException e) {
				e.printStackTrace();
				slots.get(j).setVisibility(View.INVISIBLE);
			}
		}
		// Hides unused slots counting back from the end: with two items, j runs 0 and 1, hiding
		// slots 3 and 2, which are view4 and view2.
		for(int j=0;j<4-items.length();j++){
			slots.get(4-1-j).setVisibility(View.INVISIBLE);
		}
	}
}
