/*
 * Shows a bottom share dialog for a list of image files. show5 clears old cached copies, builds
 * the pager UI, and hands the first image to a ZXing-based helper whose callback may reveal a
 * copy-text button. It then queries every activity that accepts an ACTION_SEND_MULTIPLE image
 * intent and splits them into targets named in a newline-separated setting and all the rest. The
 * named targets fill page 0, followed by a "more" entry; clicking that entry makes
 * ShareTargetClickListener call buildPages, which appends the rest and repages eight per page. The
 * save helpers copy images into the cache or camera directory and register them with the media
 * store, and the static helpers write flags to a private preferences file.
 */
package com.lormemex.zsq.sharedialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager.LayoutParams;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.lormemex.productdetail.DrawableUtil;
import com.lormemex.productdetail.application;
import com.lormemex.zsq.net.account.FileUriHelper;
import com.lormemex.zsqdlb.util.DateUtil;
import com.lormemex.zsqdlb.util.FileUtil;
import com.lormemex.zsqdlb.util.PrefsUtil;
import com.lormemex.zsqdlb.util.StringUtil;
import com.lormemex.zzb.R;
import com.nostra13.universalimageloader.utils.StorageUtils;
import com.syridex.Wxpzt.FileUtils;
import com.common.util.DensityUtil;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.List;

public class ShareDialog4 {

	Context context = null;
	/**
	 * imagePathList and imageUris are filled in the same loop in show5, so index i of each refers
	 * to the same image.
	 */
	List<String> imagePaths;
	List<ItemData> shareTargets, moreTargets;
	List<LinearLayout> pageLayouts;
	List<ShareTargetAdapter> gridAdapters;
	Dialog dialog;
	RelativeLayout rootView;
	LinearLayout contentLayout;
	LinearLayout copyLayout;
	TextView cancelView;
	Intent shareIntent;
	ArrayList<String> imagePathList;
	ArrayList<Uri> imageUris;
	PairCallback targetListener;
	ViewPager viewPager;
	SharePagerAdapter pagerAdapter;
	LinearLayout indicatorLayout;
	/**
	 * Filled by ZxingResultCallback and read by CopyClickListener3 when the copy-text button is
	 * clicked.
	 */
	String scanResult = "";
	TextView saveView;
	TextView copyTextView;
	/**
	 * Index of the highlighted indicator bar, kept so selectPage can reset it.
	 */
	int selectedIndex;
	public boolean autoCopy = true;// 自动复制文字
	File cacheDir, tempDir;
	String cacheDirPath = "";
	String cameraDirPath = "";
	int selectedColor, unselectedColor;
	/**
	 * Shared by both save methods and never reset, so file names stay distinct within one instance
	 * even when the timestamps match.
	 */
	int imageCounter = 0;
	int extraImageCount = 0;
	int tempCount = 0;
	boolean hasExtraImages = false;
	/**
	 * Read only in show5, so it must be set before show5 is called to make the save button appear.
	 */
	public boolean saveable = false;

	public ShareDialog4(Context context) {
		this.context = context;
		targetListener = new ShareTargetClickListener(this);
		pageLayouts = new ArrayList<>();
		gridAdapters = new ArrayList<>();
		selectedColor = Color.parseColor("#0BB306");
		unselectedColor = Color.parseColor("#999999");
		// The directories are resolved once through StorageUtils. A trailing slash is added to the
		// paths so file names can be appended directly.
		cacheDir = StorageUtils.getOwnCacheDirectory(context, application.cacheRootDir + "/azsqfz");
		tempDir = StorageUtils.getOwnCacheDirectory(context, "/wsxc/tempFile");
		cacheDirPath = cacheDir.toString() + "/";
		cameraDirPath = StorageUtils.getOwnCacheDirectory(context, "/DCIM/Camera").toString() + "/";
	}

	@SuppressWarnings("deprecation")
	public void show5(List<String> imagePaths, String shareid,
			String shareshezhi) {
		this.imagePaths = imagePaths;

		// Each file already in the cache directory gets a media-scan broadcast, then the cache and
		// temp directories are emptied, removing copies left by earlier shares.
		scanDirectory(cacheDir);
		FileUtils.deleteFilesIn(cacheDir);
		FileUtils.deleteFilesIn(tempDir);
		extraImageCount = 0;
		hasExtraImages = false;
		tempCount = 0;
		imagePathList = new ArrayList<String>();

		dialog = new Dialog(context, R.style.ok_ios_custom_dialog);
		rootView = (RelativeLayout) LayoutInflater.from(context).inflate(
				R.layout.okfengxiangfakai, null);
		dialog.setContentView(rootView, new LinearLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		android.view.WindowManager.LayoutParams mParams = dialog.getWindow()
				.getAttributes();
		if (mParams != null) {
			mParams.gravity = Gravity.BOTTOM;
			mParams.width = android.view.WindowManager.LayoutParams.MATCH_PARENT;
		}

		cancelView = (TextView) rootView.findViewById(R.id.fenxiangquxiao);
		copyLayout = (LinearLayout) rootView.findViewById(R.id.fx_fuzhi);
		contentLayout = (LinearLayout) rootView.findViewById(R.id.hengxiang);
		indicatorLayout = (LinearLayout) rootView.findViewById(R.id.zhishiqi);
		// createPager must come first, since the code below reads gridAdapters.get(0).
		contentLayout.addView(createPager(), LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);

		saveView = (TextView) rootView.findViewById(R.id.fenxiangquxiao2);
		copyTextView = (TextView) rootView.findViewById(R.id.fenxiangquxiao3);
		if (saveable) {
			saveView.setText("保存到相册");
			saveView.setVisibility(View.VISIBLE);
		}

		// 二维码扫描
		new com.yzq.zxinglibrary.c.e(imagePaths.get(0), new ZxingResultCallback(this)).run();

		copyTextView.setOnClickListener(new CopyClickListener3(this));

		saveView.setOnClickListener(new SaveClickListener(this));

		imageUris = new ArrayList<Uri>();

		// 添加图片
		for (int i = 0; i < imagePaths.size(); i++) {

			imagePathList.add(imagePaths.get(i));
			imageUris.add(FileUriHelper.getFileUri(context,
					new File(imagePaths.get(i))));

		}

		// Broadcasting ACTION_SEND_MULTIPLE with all URIs in EXTRA_STREAM means the query below
		// lists only activities that accept multiple images. shareid travels in the "Kdescription"
		// extra.
		if (imageUris.size() > 1) {
		}

		// 准备分享
		shareIntent = new Intent(Intent.ACTION_SEND_MULTIPLE);
		shareIntent.setType("image/*");
		shareIntent.putParcelableArrayListExtra(Intent.EXTRA_STREAM,
				imageUris);
		shareIntent.putExtra("Kdescription", shareid);

		PackageManager pm = context.getPackageManager();
		List<ResolveInfo> resInfo = pm.queryIntentActivities(shareIntent, 0);

		shareTargets = new ArrayList<ItemData>();
		moreTargets = new ArrayList<ItemData>();
		for (int i = 0; i < resInfo.size(); i++) {
			final ItemData shareItem = new ItemData();
			shareItem.label = resInfo.get(i).activityInfo.packageName;
			shareItem.value = resInfo.get(i).activityInfo.name;
			shareItem.detail = resInfo.get(i).loadLabel(pm).toString();

			Drawable iconDrawable = resInfo.get(i).loadIcon(pm);
			shareItem.icon = iconDrawable;
			// Matching uses the activity class name (value), not the package name.
			if (isListed(shareItem.value, shareshezhi)) {
				shareTargets.add(shareItem);

			} else {
				moreTargets.add(shareItem);
			}
		}

		// Only the named targets go on page 0 here. moreTargets stays hidden until the "more"
		// entry triggers buildPages.
		if (shareTargets.size() > 0) {
			// 放到第一页
			for (int i = 0; i < shareTargets.size(); i++) {
				gridAdapters.get(0).items.add(shareTargets.get(i));
			}
			boolean have = false;
			boolean have2 = false;
			// Scans page 0 for two separate facts: whether the specific timeline activity is
			// present, and whether any entry comes from the package com.tencent.mm.
			for (int i = 0; i < gridAdapters.get(0).items.size(); i++) {
				if (gridAdapters.get(0).items.get(i).value
						.equals("com.tencent.mm.ui.tools.ShareToTimeLineUI")) {
					have = true;
				}
				if (gridAdapters.get(0).items.get(i).label
						.equals("com.tencent.mm")) {
					have2 = true;
				}
			}

			// 判断是否已经安装了微信
			if (have2) {
				if (have) {

				} else {
					final ItemData shareItem2 = new ItemData();
					shareItem2.label = "com.tencent.mm";
					shareItem2.value = "com.tencent.mm.ui.tools.ShareToTimeLineUI";
					shareItem2.detail = "发送到朋友圈";
					Drawable iconDrawable2 = ContextCompat.getDrawable(context,
							R.drawable.lk_circle_friend);
					shareItem2.icon = iconDrawable2;
					gridAdapters.get(0).items.add(shareItem2);
				}
			}

			// 添加更多
			final ItemData shareItem3 = new ItemData();
			shareItem3.label = "gengduo";
			shareItem3.value = "gengduo";
			shareItem3.detail = "更多";
			Drawable iconDrawable3 = context.getResources().getDrawable(
					R.drawable.fenxiangcd_genguo);
			shareItem3.icon = iconDrawable3;
			gridAdapters.get(0).items.add(shareItem3);

			gridAdapters.get(0).notifyDataSetChanged();

		} else {
			// With no named targets, every resolved activity is paged at once. With none at all,
			// the dialog still shows, holding only a toast.
			if (moreTargets.size() == 0) {

				// 如果没有，直接弹窗提示
				Toast.makeText(context, "未发现有效打开方式", Toast.LENGTH_SHORT).show();

			} else {
				// 扩展分享页
				// 构建分享页
				buildPages();
			}

		}

		gridAdapters.get(0).notifyDataSetChanged();

		cancelView.setOnClickListener(new CancelClickListener5(this));

		copyLayout.setOnClickListener(new CopiedClickListener(this));

		dialog.show(); // 显示对话框
		dialog.getWindow().setWindowAnimations(R.style.AnimBottoms);

	}

	/**
	 * Returns true when value exactly equals one of the pieces StringUtil.splitKeep produces for a
	 * newline separator. With shareshezhi "a.ShareUI\nb.SendUI", value "b.SendUI" gives true and
	 * "SendUI" gives false.
	 */
	public boolean isListed(String value, String shareshezhi) {
		boolean isListed = false;

		String[] newlist = StringUtil.splitKeep(shareshezhi, "\n");

		for (int i = 0; i < newlist.length; i++) {
			if (value.equals(newlist[i])) {
				isListed = true;
			}
		}

		return isListed;
	}

	/**
	 * Resets both parallel lists and creates page 0 with its adapter. Every later page is appended
	 * by buildPages.
	 */
	protected View createPager() {
		viewPager = new ViewPager(context);
		pageLayouts = new ArrayList<>();
		gridAdapters = new ArrayList<ShareTargetAdapter>();

		LinearLayout pageLayout = createPageLayout();
		pageLayouts.add(pageLayout);

		pagerAdapter = new SharePagerAdapter();
		viewPager.setAdapter(pagerAdapter);
		pagerAdapter.notifyDataSetChanged();

		viewPager.addOnPageChangeListener(new PageChangeListener3(this));

		return viewPager;
	}

	public LinearLayout createPageLayout() {
		LinearLayout pageLayout = new LinearLayout(context);
		GridView gridView = new GridView(context);
		gridView.setPadding(DensityUtil.toPx(10), 0, DensityUtil.toPx(10), 0);
		pageLayout.addView(gridView, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		gridView.setNumColumns(4);
		gridView.setVerticalSpacing(DensityUtil.toPx(10));
		gridView.setHorizontalSpacing(0);
		gridView.setOverScrollMode(View.OVER_SCROLL_NEVER);
		gridView.setFadingEdgeLength(0);
		final ShareTargetAdapter adapter = new ShareTargetAdapter(context,
				targetListener);
		gridAdapters.add(adapter);

		gridView.setAdapter(adapter);
		return pageLayout;
	}

	/**
	 * moreTargets is appended after the named targets, and the total is split eight per page. For
	 * 11 targets, x is 11/8 = 1 plus one for the remainder 3, giving 2 pages: indices 0 to 7 and 8
	 * to 10. Replacing page 0's list drops the "more" entry and any synthetic timeline entry added
	 * in show5.
	 */
	public void buildPages() {
		for (int i = 0; i < moreTargets.size(); i++) {
			shareTargets.add(moreTargets.get(i));
		}

		int x = shareTargets.size() / 8;
		if (shareTargets.size() % 8 > 0) {
			x++;
		}
		for (int i = 1; i < x; i++) {
			LinearLayout newPage = createPageLayout();
			pageLayouts.add(newPage);
		}

		gridAdapters.get(0).items = new ArrayList<ItemData>();
		for (int i = 0; i < pagerAdapter.getCount(); i++) {
			for (int j = 0; j < 8; j++) {
				if (((i) * 8 + j) < shareTargets.size()) {
					gridAdapters.get(i).items
							.add(shareTargets.get((i) * 8 + j));
				}

			}
			gridAdapters.get(i).notifyDataSetChanged();
		}

		pagerAdapter.notifyDataSetChanged();

		setupIndicators();
		selectPage(0);
	}

	class SharePagerAdapter extends PagerAdapter {
		// 返回页卡的数量
		@Override
		public int getCount() {
			return pageLayouts.size();
		}

		@Override
		public boolean isViewFromObject(View arg0, Object arg1) {
			return arg0 == arg1;
		}

		// 得到每个页卡
		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			container.addView(pageLayouts.get(position));
			return pageLayouts.get(position);
		}

		// 销毁页卡
		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			container.removeView((View) object); // 删除页卡
		}
	}

	/**
	 * Repaints the previous bar as unselected and bar num as selected. An index without a bar
	 * makes getChildAt return null; the exception is caught and printed, and selectedIndex stays
	 * unchanged.
	 */
	public void selectPage(int num) {
		if (indicatorLayout.getChildCount() > 0) {
			try {

				indicatorLayout
						.getChildAt(selectedIndex)
						.setBackgroundDrawable(
								DrawableUtil.createShape(
										DensityUtil.dpToPx(1), unselectedColor,
										unselectedColor, -2));
				indicatorLayout.getChildAt(num).setBackgroundDrawable(
						DrawableUtil.createShape(DensityUtil.dpToPx(1),
								selectedColor, selectedColor, -2));
				selectedIndex = num;
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

	}

	public void setColors(int selectedColor, int unselectedColor) {
		this.selectedColor = selectedColor;
		this.unselectedColor = unselectedColor;
	}

	/**
	 * One 8x2 dp unselected bar per page with a 4 dp right margin. Colors from an earlier
	 * setColors call are overwritten.
	 */
	private void setupIndicators() {
		setColors(context.getResources().getColor(R.color.appzhuse), Color
				.parseColor("#999999"));

		indicatorLayout.removeAllViews();

		for (int i = 0; i < pagerAdapter.getCount(); i++) {
			View imgView = new View(context);
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
					DensityUtil.dpToPx(8), DensityUtil.dpToPx(2));// 长和宽

			params.rightMargin = DensityUtil.dpToPx(4);
			imgView.setLayoutParams(params);
			indicatorLayout.addView(imgView);
			imgView.setBackgroundDrawable(DrawableUtil.createShape(
					DensityUtil.dpToPx(1), unselectedColor,
					unselectedColor, -2));
		}

	}

	/**
	 * Copies the preference value "lswenanfuzhi2" from the "wzpeizhi" store to the clipboard, with
	 * empty text when unset, shows a toast, and returns the same string.
	 */
	public String copyText() {

		String str = PrefsUtil.getStringOrDefault("wzpeizhi", "lswenanfuzhi2",
				"");
		DensityUtil.copyText(PrefsUtil.getStringOrDefault("wzpeizhi",
				"lswenanfuzhi2", ""));

		Toast.makeText(context, "文案已复制", Toast.LENGTH_LONG).show();
		return str;

	}

	/**
	 * commit writes synchronously, so the value is stored before the share activity starts.
	 */
	public static void saveBoolean(Context context, String name, boolean values) {
		SharedPreferences sp = context.getSharedPreferences("zsqfzgn",
				Context.MODE_PRIVATE);
		SharedPreferences.Editor edit = sp.edit();
		edit.putBoolean(name, values);
		edit.commit();
	}

	/**
	 * 通知媒体库扫描目录下所有文件
	 * 
	 * @param file
	 *            文件夹
	 */
	public void scanDirectory(File file) {
		// Only direct children are scanned, and only when the argument is an existing directory.
		if (file != null && file.exists() && file.isDirectory()) {
			File files[] = file.listFiles();
			for (File f : files) {
				scanFile(f);
			}
		}
	}

	/**
	 * Copies saveFrom into the cache directory under "img" + counter + timestamp + ".png", for
	 * example "img3" followed by the timestamp when the counter reaches 3. It then registers the
	 * copy through MediaStore.Images.Media.insertImage, printing a FileNotFoundException if one
	 * occurs, and broadcasts a media scan. The returned destination path is the same whether or
	 * not these steps succeed.
	 */
	public String saveImageToCache(String saveFrom) {
		imageCounter++;

		// 保存分享图至缓存

		String timestamp = DateUtil.getTimestamp(1);
		String filename = "img" + imageCounter + timestamp + ".png";

		String saveto = cacheDirPath + filename;

		FileUtil.copyFile(saveFrom, saveto);

		try {
			MediaStore.Images.Media.insertImage(context.getContentResolver(),
					filename, cacheDirPath, saveto);
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		}
		context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
				Uri.parse("file://" + saveto)));

		return saveto;

	}

	/**
	 * Same steps as saveImageToCache, but the target is the camera directory. The shared counter
	 * keeps names distinct across both methods.
	 */
	public String saveImageToCamera(String saveFrom) {
		imageCounter++;

		// 保存图片至相册目录

		String timestamp = DateUtil.getTimestamp(1);
		String filename = "img" + imageCounter + timestamp + ".png";
		String saveto = cameraDirPath + filename;
		FileUtil.copyFile(saveFrom, saveto);

		try {
			MediaStore.Images.Media.insertImage(context.getContentResolver(),
					filename, cameraDirPath, saveto);
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		}
		context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
				Uri.parse("file://" + saveto)));

		return saveto;
	}

	/**
	 * 通知媒体库扫描文件
	 * 
	 * @param file
	 *            文件
	 */
	public void scanFile(File file) {
		// Asks the media scanner to index one file through its file URI.
		Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
		Uri uri = Uri.fromFile(file);
		intent.setData(uri);
		context.sendBroadcast(intent);
	}

	
	public static void saveInt(Context context, String name, int values) {
		SharedPreferences sp = context.getSharedPreferences("zsqfzgn",
				Context.MODE_PRIVATE);
		SharedPreferences.Editor edit = sp.edit();
		edit.putInt(name, values);
		edit.commit();
	}

}
