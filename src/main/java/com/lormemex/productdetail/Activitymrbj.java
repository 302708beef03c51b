/*
 * Shows the daily half-price goods screen. onCreate styles the title bar, shows a loading dialog
 * and asks a HalfDayLoader for categories, handing it a MrbjDataCallback that holds this activity.
 * initTabs builds one CategoryListPage per entry of roundTitles, wraps each page in a LinearLayout
 * kept in pages, and binds those pages to a JazzyViewPager through ClearanceTabAdapter and to a
 * SlidingTabLayout. The three category arrays share one index, so tab i takes its title, id and
 * status entry from position i.
 */
package com.lormemex.productdetail;

import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.PagerAdapter;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.common.util.DensityUtil;
import com.lormemex.zsq.net.account.ThemeConfig;
import com.lormemex.zsq.net.goods.CategoryListPage;
import com.lormemex.zsq.net.goods.HalfDayLoader;
import com.lormemex.zsq.tab.SlidingTabLayout;
import com.lormemex.zzb.R;
import com.ok.xsfanyexiaoguo.JazzyViewPager;
import com.ok.xsfanyexiaoguo.OutlineContainer;

import java.util.ArrayList;
import java.util.List;

// 每日半价商品页面
// 每日半价分类列表
public class Activitymrbj extends okActivity{
	ClearanceTabAdapter adapter;
	LinearLayout tabContainer;
	SlidingTabLayout tabLayout;          // 分类选择条
	List<CategoryListPage> tabItems;
	LinearLayout rootLayout;
	Typeface typeface;
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Removal runs in both onDestroy and finish, so the ActivityStack entry under cacheKey is
		// dropped however the screen closes.
		ActivityStack.getInstance().removeActivity(cacheKey);
	}
	
	@Override
	public void finish() {
		super.finish();
		ActivityStack.getInstance().removeActivity(cacheKey);
	}

	boolean refreshEnabled=true;
	String cacheKey="";
	LoadingDialog loadingDialog;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.jingdong_th);
		StatusBarHelper.applyTranslucentStatusBar(this, new View[] {findViewById(R.id.chenjin)});

		//设置标题、返回按钮等
		typeface = Typeface.createFromAsset(getAssets(),"BigYoungBoldGB.TTF");
		TextView biaotiss = (TextView)findViewById(R.id.biaotiss);
		// The title shows as an image: the text is cleared and the view is sized to 100 by 26 dp,
		// converted to pixels by DensityUtil.
		biaotiss.setText("");
		biaotiss.setLayoutParams(new LinearLayout.LayoutParams(DensityUtil.dpToPx(100), DensityUtil.dpToPx(26)));
		biaotiss.setBackgroundResource(R.mipmap.img_title_halfe_fare);
		ImageView houtui=(ImageView) findViewById(R.id.houtui);

		houtui.setColorFilter(ContextCompat.getColor(this, R.color.fenggezhuse2));
		houtui.setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) {
				Activitymrbj.this.finish();
			}
		});
		View gengduo=findViewById(R.id.gengduo);
		// INVISIBLE rather than GONE keeps the view's layout space, so the title bar does not
		// shift.
		gengduo.setVisibility(View.INVISIBLE);

		HalfDayLoader halfDayLoader =new HalfDayLoader("", new MrbjDataCallback(this));
		loadingDialog = new LoadingDialog(this);
		loadingDialog.setPrompt("");
		// The dialog is shown before requestCategories, so it is already up while the request
		// runs.
		loadingDialog.show();
		halfDayLoader.requestCategories();
	}

	/**
	 * Only delegates to initViews. onCreate does not call it, and each call adds another pager and
	 * tab strip to the same containers.
	 */
	public void initTabs(){
		initViews();
	}

	// 分类名称列表
	String[] roundTitles = {
			"全部",
			"女装",
			"男装",
			"内衣配饰",
			"母婴玩具",
			"美妆个护",
			"食品保健",
			"居家生活",
			"鞋品箱包",
			"运动户外",
			"文体车品",
			"数码家电"
	};
	
	// 分类ID列表
	String[] roundParams = {
			"",
			"1",
			"2",
			"3",
			"4",
			"5",
			"6",
			"7",
			"8",
			"9",
			"10",
			"11"
	};

	// 分类状态列表
	String[] roundEndTimes={
			"",
			"1",
			"2",
			"3",
			"4",
			"5",
			"6",
			"7",
			"8",
			"9",
			"10",
			"11"
	};
	/**
	 * Index of the tab that is selected and loaded when initViews finishes. It must be below
	 * roundTitles.length, or tabItems.get throws.
	 */
	int defaultTab = 0;//默认选择用于显示的tab
	ArrayList<View> pages = new ArrayList<>();
	public JazzyViewPager viewPager;
	int currentTab;
	
   private void initViews() {
       tabContainer = (LinearLayout) findViewById(R.id.tab);
       rootLayout = (LinearLayout) findViewById(R.id.root);
       viewPager = new JazzyViewPager(this);

       pages = new ArrayList<>();
       tabItems = new ArrayList<>();
       // Each index must also exist in roundParams and roundEndTimes. A shorter companion array
       // throws ArrayIndexOutOfBoundsException.
       for (int i = 0; i < roundTitles.length; i++) {
           LinearLayout linearLayout = new LinearLayout(this);
           // The flag is true only when the status entry equals the text 即将开始. None of the entries
           // listed above does, so each page here gets false.
           CategoryListPage content = new CategoryListPage(this, roundParams[i],roundEndTimes[i].equals("即将开始"));//分类列表页
           linearLayout.addView(content,-1, -1);
           tabItems.add(content);
           pages.add(linearLayout);
       }

       adapter = new ClearanceTabAdapter();

       viewPager.setAdapter(adapter);

       // The layout is inflated with a null parent, so its size comes from the addView call below.
       tabLayout = (SlidingTabLayout) LinearLayout.inflate(this, R.layout.layout_tab_bj, null);
       tabLayout.setOnTabSelectListener(new MrbjTabListener(this));
		// A color value of 0 has zero alpha, so the indicator is drawn fully transparent.
		tabLayout.setIndicatorColor(0);
	   tabLayout.setTextSelectColor(ThemeConfig.getTextColor());
	   tabLayout.setTextUnselectColor(ThemeConfig.getSecondaryColor());
	   tabLayout.setTypeface(typeface);
	   tabLayout.setTextsize(13);
	   tabLayout.setTextSelectsize(15);
	   tabLayout.setIndicatorWidth(-2);
	   tabLayout.setTabPadding(10);
	   tabLayout.setIndicatorGravity(Gravity.BOTTOM);
		tabLayout.setTexthtml(true);

       // This runs after setAdapter, so the pager already has its pages when the titles are bound.
       tabLayout.a(viewPager,roundTitles);
       tabContainer.addView(tabLayout,-1,-1);

		tabContainer.setPadding(0, 0, 0, 0);

       rootLayout.addView(viewPager, -1, -1);

       // Only the default page loads data here; the other pages are created but not loaded by this
       // method.
       tabLayout.setCurrentTab(defaultTab);
       tabItems.get(defaultTab).loadData();
   }

	/**
	 * Serves the prebuilt views in pages instead of creating new ones, so each page keeps its
	 * state as the user swipes away and back.
	 */
	private class ClearanceTabAdapter extends PagerAdapter {

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			View view = pages.get(position);
			// The same view object is reused. Adding it while it still has a parent throws
			// IllegalStateException, so destroyItem must have detached it first.
			container.addView(view, -1, -1);
			viewPager.a(view,position);
			return view;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			// Removes the view that the pager returns for this position, not the object argument.
			container.removeView(viewPager.a(position));

		}

		@Override
		public int getCount() {
			return pages.size();
		}

		@Override
		public boolean isViewFromObject(View arg0, Object arg1) {
			// instantiateItem returns the bare page. When the pager supplies an OutlineContainer,
			// its first child is compared with the object; otherwise identity decides.
			return arg0 instanceof OutlineContainer ? ((OutlineContainer) arg0).getChildAt(0) == arg1 : arg0 == arg1;
		}
	}
}
