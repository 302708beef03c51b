package com.lormemex.lesson.keshi;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.ViewSwitcher;

import com.lormemex.zzb.R;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

/**
 * 滚动切换控件
 */
public class oku549au549au62a2u5217u8868u53efu89c6  extends LinearLayout {
	Context context;
	ViewSwitcher switcher;
	Animation inAnimation,outAnimation;
	BannerPage pageA;
	BannerPage pageB;
	boolean showingFirst = false;
	int intervalMs = 5000;
	int index = 0;
	List<JSONArray> items;
	int slotCount;
	ActivityHandler switchHandler;
	ActivityHandler refreshHandler;
	com.lormemex.zsq.net.goods.DongDongLoader loader;
	/**
	 * 24*60*60 is 86400, and expireAge shares the same value.
	 */
	long cacheMaxAge = 24*60*60;
	long expireAge = 24*60*60;
	String[] firstNames = new String[3];
	String[] secondNames = new String[3];
	public interface OnSwitchListener{
		void onSwitch(String id, String filter);
	}
	OnSwitchListener listener;
	/**
	 * Only this constructor sets listener; the XML constructor leaves it null.
	 */
	public oku549au549au62a2u5217u8868u53efu89c6(Context context, OnSwitchListener listener) {
		super(context);
		this.listener = listener;
		init(context);
	}

	public oku549au549au62a2u5217u8868u53efu89c6(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}
	/**
	 * The result lies in 0..86399 when the timestamp is not below the subtracted constant. Millis
	 * are taken modulo 86400000 before dividing by 1000, so a remainder of 3600000 ms gives 3600.
	 */
	public long get取当前时间()  {
		//东八区当天零点起经过的秒数
		return (com.lormemex.zsqdlb.util.DateUtil.getTimestampMillis() - 1262275200000L) % 86400000L / 1000L;
	}
	public void init(Context context){
		items = new ArrayList<JSONArray>();
		this.context = context;
		pageA = new BannerPage(this.context);
		pageB = new BannerPage(this.context);
		switcher = new ViewSwitcher(this.context);
		addView(switcher, -1, -1);
		
		//加载切入显示内容Animation
		inAnimation = AnimationUtils.loadAnimation(this.context, R.anim.ok_xinshangpin_slide_in_top_ddq);
		//加载切出显示内容Animation
		outAnimation= AnimationUtils.loadAnimation(this.context, R.anim.ok_xinshangpin_slide_out_bottom_ddq);
		
		this.switcher.setInAnimation(this.inAnimation);
		this.switcher.setOutAnimation(this.outAnimation);
		
		this.switcher.addView(pageA,new ViewGroup.MarginLayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.MATCH_PARENT));
		this.switcher.addView(pageB,new ViewGroup.MarginLayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.MATCH_PARENT));
		// The context must be an Activity, because both handlers cast it.
		switchHandler = new ShopCountdownHandler(this,(Activity)context);
		refreshHandler = new CountdownHandler(this,(Activity)context);
		loader = new com.lormemex.zsq.net.goods.DongDongLoader("",new RoundDataCallback(this));
		loader.requestCategories();
	}

	public void showNext(){
		if(items.size()<=0){
			return;
		}
		JSONArray items = null;
		BannerPage page;
		// The page filled here is the one switcher.showNext brings in. showingFirst starts false,
		// so the first call fills pageB (child 1) while pageA (child 0) is on screen.
		if(this.showingFirst){
			page = pageA;
		} else {
			page = pageB;
		}
		items = this.items.get(index % this.items.size());
		// The tag holds the wrapped position as a string, e.g. index 7 with 3 groups is tagged
		// "1".
		page.setTag(index % this.items.size()+"");
		page.set图片(items);
		this.showingFirst = !this.showingFirst;

		index++;
		this.switcher.showNext();

		// Dropping the queued message first keeps a single pending timer, so an early showNext or
		// restart does not double the switch rate.
		switchHandler.removeMessages(0);
		switchHandler.sendEmptyMessageDelayed(0, intervalMs);
	}

	public void restart(){
		// Resetting index makes the next page show group 0.
		index = 0;
		showNext();
	}
	
}
