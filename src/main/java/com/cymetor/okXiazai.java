/*
 * Activity for managing downloaded videos, with two pager tabs: in-progress downloads and finished
 * ones. Each tab is a prebuilt page holding a placeholder image and a list backed by its own
 * DownloadAdapter, in mode 2 or mode 1. Only one of the two is visible, depending on whether the
 * adapter has rows. The header shows total and free external storage as text and as two weighted
 * bars. The activity listens to both adapters, uses completeView's visibility as the edit-mode
 * switch for the back key, and handles two activity results: sharing a trimmed file, or saving a
 * new download directory.
 */
package com.cymetor;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Environment;
import android.os.StatFs;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.PagerAdapter;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.common.util.DensityUtil;
import com.lormemex.productdetail.application;
import com.lormemex.productdetail.LoadingDialog;
import com.lormemex.productdetail.StatusBarUtils;
import com.lormemex.lesson.keshi.MessageDialog;
import com.lormemex.history.db.BrowseDbHelper;
import com.lormemex.zsq.tab.SlidingTabLayout;
import com.lormemex.zsqdlb.util.PrefsUtil;
import com.lormemex.zzb.R;
import com.net.download.DownloadManager;
import com.ok.xsfanyexiaoguo.JazzyViewPager;
import com.ok.xsfanyexiaoguo.OutlineContainer;
import com.valbevan.Yinying.ScaleImageView;
import com.cymetor.download.DownloadAdapter;
import com.nostra13.universalimageloader.utils.StorageUtils;

import java.io.File;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * Both adapters are built with this activity as their ActionListener, so their callbacks arrive at
 * onCountChanged and onPlay below.
 */
public class okXiazai extends Activity implements DownloadAdapter.ActionListener {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_putongye);
		StatusBarUtils.applyTranslucentStatusBar(this, new View[]{findViewById(R.id.chenjin)});
		titleText = (TextView) findViewById(R.id.biaoti);
		titleText.setText("视频管理");
		// The typeface is loaded once and reused for the title and for the tab strip.
		Typeface tf = Typeface.createFromAsset(getAssets(), "BigYoungBoldGB.TTF");
		titleText.setTypeface(tf);
		titleText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);

		// 数据库
		manager = BrowseDbHelper.getInstance(this);
		// 返回
		ImageView tuichu = (ImageView) findViewById(R.id.houtui);
		// 更多
		ImageView mgengduo = (ImageView) findViewById(R.id.gengduo_img);
		//设置管理
		ImageView mshezhi = (ImageView) findViewById(R.id.shezhi_img);

		tuichu.setOnClickListener(new CloseClickListener(this));
		rootLayout = (LinearLayout) findViewById(R.id.root);
		completeView = findViewById(R.id.wancheng);
		moreButton = findViewById(R.id.gengduo);
		settingsButton = findViewById(R.id.shezhi);

		loadingDialog = new LoadingDialog(this);
		settingsButton.setOnClickListener(new DirectoryClickListener(this));
		moreButton.setOnClickListener(new ShowListClickListener(this));
		// completeView's visibility is what onKeyDown later checks to decide between leaving edit
		// mode and closing the screen.
		completeView.setOnClickListener(new HideListClickListener(this));

		storageFreeBar = (TextView) findViewById(R.id.cunchu_jindu);

		storageUsedBar = (TextView) findViewById(R.id.cunchu_jindu2);

		// 存储
		storageText = (TextView) findViewById(R.id.cunchu_text);
		storageText.setTextColor(ContextCompat.getColor(this, R.color.fenggezhuse2));
		// This must run after storageText and both bar views are found, since refreshStorageInfo
		// writes to all three.
		refreshStorageInfo();
		// The pager is built in code rather than taken from the layout; it is added to rootLayout
		// only after the tab strip and divider, so it sits below them.
		viewPager = new JazzyViewPager(this);
		// 页面
		pages = new ArrayList<View>();
		placeholderImages = new ArrayList<ScaleImageView>();
		// One page per tab title, so pages.size(), which the pager adapter reports as its count,
		// equals tabTitles.length. The code below indexes pages 0 and 1, so it needs at least two
		// titles.
		for (int i = 0; i < tabTitles.length; i++) {
			LinearLayout ll = new LinearLayout(this);
			ScaleImageView scaleImageView = new ScaleImageView(this);
			// -1 and -2 are MATCH_PARENT and WRAP_CONTENT.
			LinearLayout.LayoutParams lp2 = new LinearLayout.LayoutParams(-1, -2);
			lp2.gravity = Gravity.CENTER;
			ll.addView(scaleImageView,lp2);

			// 占位图
			scaleImageView.setImageResource(R.drawable.ic_no_download);
			placeholderImages.add(scaleImageView);
			pages.add(ll);
		}

		// 下载中
		downloadingList = new ListView(this);
		downloadingList.setDivider(new ColorDrawable(Color.parseColor("#e3e3e3")));
		downloadingList.setDividerHeight(1);
		downloadingAdapter = new DownloadAdapter(this, this);
		// The list is added beside the placeholder in the same page. The visibility toggle below
		// keeps exactly one of them shown.
		downloadingList.setAdapter(downloadingAdapter);
		((LinearLayout) pages.get(0)).addView(downloadingList, -1, -1);

		// 下载中 mode=2 ，正在下载
		downloadingAdapter.setMode(2);
		// The same placeholder-or-list toggle for page 0 is repeated in onCountChanged.
		if (downloadingAdapter.getCount() > 0) {
			placeholderImages.get(0).setVisibility(View.GONE);
			downloadingList.setVisibility(View.VISIBLE);
		} else {
			placeholderImages.get(0).setVisibility(View.VISIBLE);
			downloadingList.setVisibility(View.GONE);
		}

		// 已下载
		downloadedList = new ListView(this);
		downloadedList.setDivider(new ColorDrawable(Color.parseColor("#e3e3e3")));
		downloadedList.setDividerHeight(1);
		downloadedAdapter = new DownloadAdapter(this, this);
		downloadedList.setAdapter(downloadedAdapter);
		((LinearLayout) pages.get(1)).addView(downloadedList, -1, -1);
		// 已下载 mode=1
		downloadedAdapter.setMode(1);
		// The same toggle for page 1 is repeated in finish.
		if (downloadedAdapter.getCount() > 0) {
			placeholderImages.get(1).setVisibility(View.GONE);
			downloadedList.setVisibility(View.VISIBLE);
		} else {
			placeholderImages.get(1).setVisibility(View.VISIBLE);
			downloadedList.setVisibility(View.GONE);
		}
		pagerAdapter = new VideoPagerAdapter();
		viewPager.setAdapter(pagerAdapter);
		// The tab strip is inflated without a parent and then added to rootLayout at a fixed 37dp
		// height.
		tabLayout = (SlidingTabLayout) LinearLayout.inflate(this, R.layout.layout_tab_bj, null);
		tabLayout.setOnTabSelectListener(new TabSwitchListener(this));
		tabLayout.setIndicatorColor(ContextCompat.getColor(this, R.color.appzhuse));
		tabLayout.setTextSelectColor(ContextCompat.getColor(this, R.color.appzhuse));
		tabLayout.setTextUnselectColor(ContextCompat.getColor(this, R.color.chenjinse2));
		tabLayout.setTypeface(tf);
		tabLayout.setTextsize(14);
		tabLayout.setTextSelectsize(18);
		tabLayout.setTabPadding(10);
		tabLayout.setIndicatorGravity(Gravity.BOTTOM);
		tabLayout.setIndicatorWidth(100);
		tabLayout.setTabSpaceEqual(true);
		tabLayout.a(viewPager, tabTitles);
		tabLayout.setPadding(0, 0, 0, DensityUtil.dpToPx(2));
		rootLayout.addView(tabLayout, -1, DensityUtil.dpToPx(37));

		// A 1px grey line separates the tab strip from the pager.
		View view = new View(this);
		view.setBackgroundColor(Color.parseColor("#e3e3e3"));
		rootLayout.addView(view, -1, 1);
		// With weight 1 the pager takes the height left in rootLayout after the tabs and the
		// divider.
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(-1, -1);
		lp.weight = 1;
		rootLayout.addView(viewPager, lp);
		// When nothing is downloading, the screen opens on the finished tab. This comes after
		// setAdapter so the pager already has its two pages.
		if (downloadingAdapter.getCount() == 0) {
			viewPager.setCurrentItem(1);
		}

		// 绑定商品栏
		bindProductViews();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	/**
	 * The two bars share their row by weight in proportion to the used and free MB. For example,
	 * 60000 total with 15000 free splits it 3:1. Each bar is given the other one's layout params
	 * after the weights are set.
	 */
	public void refreshStorageInfo() {
		// 存储
		long gsmall = getTotalStorageMb();
		long issgsm = getAvailableStorageMb();
		storageText.setText("主储存:" + formatSize(gsmall) + " / 可用:" + formatSize(issgsm));
		LinearLayout.LayoutParams gsmall11 = (LinearLayout.LayoutParams) storageFreeBar.getLayoutParams();
		gsmall11.weight = gsmall - issgsm;
		LinearLayout.LayoutParams issgsm111 = (LinearLayout.LayoutParams) storageUsedBar.getLayoutParams();
		issgsm111.weight = issgsm;
		storageUsedBar.setLayoutParams(gsmall11);
		storageFreeBar.setLayoutParams(issgsm111);
	}

	/**
	 * Total size in MB, computed as block count times block size in long arithmetic, then divided
	 * twice by 1024 with truncation. For example, 2,000,000 blocks of 4096 bytes give
	 * 8,192,000,000 bytes, which is 7812 MB.
	 */
	public static long getTotalStorageMb() {
		// 总的存储空间容量（MB）
		File path = Environment.getExternalStorageDirectory();
		StatFs stat = new StatFs(path.getPath());
		long blockSize = stat.getBlockSize();
		long totalBlocks = stat.getBlockCount();
		long size = totalBlocks * blockSize / 1024 / 1024;
		return size;

	}

	/**
	 * The same calculation using only the blocks available to the app, so the result is at most
	 * the total.
	 */
	public static long getAvailableStorageMb() {
		// 剩余的存储空间容量（MB）
		File path = Environment.getExternalStorageDirectory();
		StatFs stat = new StatFs(path.getPath());
		long blockSize = stat.getBlockSize();
		long availableBlocks = stat.getAvailableBlocks();
		long size = availableBlocks * blockSize / 1024 / 1024;
		return size;
	}

	/**
	 * The input is in MB. Values above 1024 are shown in GB: 7812 becomes 7.63GB. Exactly 1024
	 * stays "1024.00MB".
	 */
	public String formatSize(double size) {
		String gsmall;
		if (size > 1024) {
			gsmall = String.valueOf(formatNumber(size / 1024, 2));
			gsmall += "GB";
		} else {
			gsmall = String.valueOf(formatNumber(size, 2));
			gsmall += "MB";
		}
		return gsmall;
	}

	/**
	 * The pattern always yields two decimals and at least one integer digit, with DecimalFormat's
	 * default half-even rounding. For example, 7.62890625 gives "7.63" and 0.5 gives "0.50".
	 */
	public String formatNumber(double value, int scale) {
		String tt = "#0.00";
		DecimalFormat df = new DecimalFormat(tt);
		return df.format(value);
	}

	@Override
	public void onCountChanged(int count) {
		// A reported count of 2 makes the finished adapter reapply mode 1. After that, only page
		// 0's placeholder is re-evaluated; page 1 is refreshed in finish.
		if (count == 2) {
			downloadedAdapter.setMode(1);
		}
		if (downloadingAdapter.getCount() > 0) {
			placeholderImages.get(0).setVisibility(View.GONE);
			downloadingList.setVisibility(View.VISIBLE);
		} else {
			placeholderImages.get(0).setVisibility(View.VISIBLE);
			downloadingList.setVisibility(View.GONE);
		}
	}

	/**
	 * The null checks cover an onCreate that failed before the adapters were created.
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (downloadingAdapter != null) {
			downloadingAdapter.cancelModeTasks();
		}
		if (downloadedAdapter != null) {
			downloadedAdapter.cancelModeTasks();
		}
	}

	/**
	 * Tasks are cancelled here as well, so they stop as soon as the activity starts finishing;
	 * onDestroy repeats the same call.
	 */
	@Override
	public void finish() {
		super.finish();
		if (downloadingAdapter != null) {
			downloadingAdapter.cancelModeTasks();
		}
		if (downloadedAdapter != null) {
			downloadedAdapter.cancelModeTasks();
		}
		// 刷新占位图
		if (downloadedAdapter.getCount() > 0) {
			placeholderImages.get(1).setVisibility(View.GONE);
			downloadedList.setVisibility(View.VISIBLE);
		} else {
			placeholderImages.get(1).setVisibility(View.VISIBLE);
			downloadedList.setVisibility(View.GONE);
		}
	}

	/**
	 * The back key is consumed in both branches. If completeView is shown, pressing back only
	 * leaves edit mode: it restores the settings and more buttons, clears editMode on both
	 * adapters and redraws their rows.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
			if (completeView.getVisibility() == View.GONE) {
				finish();
			} else {
				completeView.setVisibility(View.GONE);
				settingsButton.setVisibility(View.VISIBLE);
				moreButton.setVisibility(View.VISIBLE);
				downloadingAdapter.editMode = false;
				downloadingAdapter.notifyDataSetChanged();
				downloadedAdapter.editMode = false;
				downloadedAdapter.notifyDataSetChanged();
			}
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	private long lastBackPressTime = 0;

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Request 102 with result code 2 carries a JSON string whose "lujing" field is the path of
		// a trimmed file. A missing extras bundle or bad JSON throws inside the try and ends in
		// the failure toast.
		if (requestCode == 102) {
			if (resultCode == 2) {
				try {
					String jsonString = data.getExtras().getString("json");
					if (null == jsonString) {
						DensityUtil.showToast("裁剪失败");
						return;
					}
					JSONObject jsonObject = new JSONObject(jsonString);
					String lujing = jsonObject.getString("lujing");
					File file = new File(lujing);
					// Sharing is offered only when the path is an existing regular file.
					if (file.exists() && !file.isDirectory()) {
						DensityUtil.showToast("裁剪成功/DFG/Video");

						com.lormemex.zsq.sharedialog.ShareDialog4 zdyGx = new com.lormemex.zsq.sharedialog.ShareDialog4(okXiazai.this);
						zdyGx.autoCopy = false;
						List<String> listPath = new ArrayList();
						listPath.add(lujing);
						// The share dialog gets a one-element path list; its last argument is a
						// newline-separated list of activity class names.
						zdyGx.show5(listPath, "",
								"com.tencent.mm.ui.tools.ShareImgUI\ncom.tencent.mm.ui.tools.ShareToTimeLineUI\ncom.tencent.mobileqq.activity.JumpActivity\ncom.qzonex.module.operation.ui.QZonePublishMoodActivity");

					} else {
						DensityUtil.showToast("裁剪失败");
					}
				} catch (Exception e) {
					e.printStackTrace();
					DensityUtil.showToast("裁剪失败");
				}
			}
		} else if (resultCode == Activity.RESULT_OK) {
			File cache = StorageUtils.getOwnCacheDirectory(this, (application.cacheRootDir+"/Download/"));
			// If the result has no "lujing" extra, the app's own cache directory under
			// cacheRootDir/Download/ is used.
			String lujing = data.getExtras().getString("lujing",cache.toString());
			// The path is both saved in preferences and pushed to the DownloadManager singleton,
			// so the stored setting and the running manager agree.
			PrefsUtil.saveString("peizhi", "xiazaimulu", lujing);
			Toast.makeText(this, "修改成功", Toast.LENGTH_SHORT).show();
			DownloadManager.getInstance().setDownloadPath(lujing);
		}
	}

	TextView titleText;
	ImageView avatarView;
	View backgroundImage;
	LinearLayout productLayout;
	// 现价
	TextView currentPriceView;
	// 原价
	TextView originalPriceView;
	TextView priceTagView;
	// 标题
	TextView productTitleView;

	TextView shootCountView;
	/**
	 * The order is fixed: index 0 is the in-progress page and index 1 the finished page. pages and
	 * placeholderImages follow the same indices.
	 */
	String[] tabTitles = new String[]{"下载中", "已完成"};
	//主储存提示文本
	TextView storageText ;
	TextView storageFreeBar ;

	TextView storageUsedBar ;
	LinearLayout rootLayout;
	SlidingTabLayout tabLayout;
	// 完成按钮
	View completeView;
	MessageDialog helper;

	// 更多
	View moreButton;
	//设置管理
	View settingsButton;

	LoadingDialog loadingDialog ;

	//占位图 在page显示
	List<com.valbevan.Yinying.ScaleImageView> placeholderImages ;

	ListView downloadingList ;
	ListView downloadedList ;

	/**
	 * Both adapters are of the same class and differ only by the mode set in onCreate: 2 for
	 * in-progress, 1 for finished.
	 */
	com.cymetor.download.DownloadAdapter downloadingAdapter;
	com.cymetor.download.DownloadAdapter downloadedAdapter;



	//数据库
	BrowseDbHelper manager ;

	public JazzyViewPager viewPager;

	int requestCode = 998;
	ArrayList<View> pages = new ArrayList();
	VideoPagerAdapter pagerAdapter;

	/**
	 * Serves the prebuilt pages from the pages list instead of creating views. isViewFromObject
	 * also matches when the pager has wrapped a page in an OutlineContainer, by comparing that
	 * container's first child with the key.
	 */
	private class VideoPagerAdapter extends PagerAdapter {

		@Override
		public boolean isViewFromObject(View view, Object object) {
			if (view instanceof OutlineContainer) {
				return ((OutlineContainer) view).getChildAt(0) == object;
			} else {
				return view == object;
			}
		}

		@Override
		public int getCount() {
			return pages.size();
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			// The same view instance is returned each time, so it must be removed from its
			// container before it is added again.
			View view = pages.get(position);
			container.addView(view, -1, -1);
			viewPager.a(view, position);
			return view;
		}

		@Override
		public void destroyItem(ViewGroup container, int position,Object object) {
			container.removeView(viewPager.a(position));
		}
	}

	/**
	 * Play requests from either adapter are ignored.
	 */
	@Override
	public void onPlay(String url, String name, String mediaType) {
	}

	//绑定商品栏
	public void bindProductViews() {
		// Lookups here need setContentView to have run, which is why this is called at the end of
		// onCreate.
		productLayout = (LinearLayout) this.findViewById(R.id.shangpin);
		currentPriceView = (TextView) this.findViewById(R.id.xianjia);
		originalPriceView = (TextView) this.findViewById(R.id.yuanjia);
		priceTagView = (TextView) this.findViewById(R.id.xianjia3);
		productTitleView = (TextView) this.findViewById(R.id.xbiaoti);
		shootCountView = (TextView) this.findViewById(R.id.pai_ji);
		avatarView = (ImageView) this.findViewById(R.id.avater);
		backgroundImage = this.findViewById(R.id.imgbj);
		// 头像半透明
		avatarView.setAlpha(180);
	}

}
