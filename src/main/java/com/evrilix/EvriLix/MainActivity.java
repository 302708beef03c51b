/*
 * Shows a full-screen, swipeable viewer for a list of image paths taken from the launching Intent,
 * with an "n/total" counter at the bottom. onCreate works out the save directory, builds the pager
 * and counter, and attaches PhotoPagerAdapter, which creates one page per path. When the full
 * image is not cached yet, a page shows a thumbnail first. Each page's image view gets key, click
 * and long-click listeners, and its save button gets a click listener. saveImage copies a file
 * into the save directory and registers it with the media store, while shareImage turns a path or
 * disk-cache file into a local file and opens a share dialog.
 */
package com.evrilix.EvriLix;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.lormemex.productdetail.StatusBarUtils;
import com.lormemex.zsq.sharedialog.ShareDialog4;
import com.lormemex.lesson.keshi.ActivityHandler;
import com.lormemex.zsqdlb.util.DateUtil;
import com.lormemex.zsqdlb.util.FileUtil;
import com.lormemex.zsqdlb.util.StringUtil;
import com.lormemex.zzb.R;

import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.List;

public class MainActivity extends Activity {
	private View.OnKeyListener keyListener;
	private View.OnClickListener clickListener;

	PhotoPagerAdapter adapter;
	ArrayList<String> imagePaths;
	int position;
	ViewPager pager;
	TextView counter;
	RelativeLayout root;

	ActivityHandler helper = new ActivityMessageHandler(MainActivity.this, MainActivity.this);

	String saveDir = "";

	public MainActivity() {
		// Both listeners are created once here and shared by the image view of every page built in
		// instantiateItem.
		this.keyListener = new MainBackKeyListener(this);
		this.clickListener = new MainFinishClickListener(this);
	}

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		StatusBarUtils.applyTranslucentStatusBar(this, new View[0]);
		// This is computed before any view exists because saveImage appends file names to it,
		// which is why the trailing slash is added. Until onCreate runs it is an empty string.
		saveDir = (com.nostra13.universalimageloader.utils.StorageUtils.getOwnCacheDirectory(this, "/DCIM/Camera")).toString() + "/";
		this.pager = new ViewPager(this);
		this.pager.setBackgroundColor(-16777216);
		this.root = new RelativeLayout(this);
		this.counter = new TextView(this);
		try {

			// getExtras() can be null when the activity starts without extras. The exception is
			// only printed and imagePaths stays null, which the check below handles.
			imagePaths = getIntent().getExtras().getStringArrayList("img");
			position = getIntent().getExtras().getInt("weizhi");
		} catch (Exception e) {
			e.printStackTrace();
		}
		// A missing list falls back to an empty one at position 0, so the adapter reports zero
		// pages and the counter reads "1/0".
		if (imagePaths == null) {
			this.position = 0;
			this.imagePaths = new ArrayList<>();
		}
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(-2, -2);
		params.addRule(14);
		params.addRule(12);
		this.counter.setTextSize(1, 18f);
		this.counter.setTextColor(-1);
		// The position from the extras is zero-based, so position 2 of 5 images shows "3/5".
		this.counter.setText((this.position + 1) + "/" + this.imagePaths.size());
		addContentView(this.root, new ViewGroup.LayoutParams(-1, -1));
		this.root.addView(this.pager, -1, -1);
		this.root.addView(this.counter, params);

		this.adapter = new PhotoPagerAdapter();
		this.pager.setAdapter(this.adapter);
		this.pager.setOnPageChangeListener(new PageIndicatorListener(this));

		this.adapter.notifyDataSetChanged();
		// This runs after the adapter is set because ViewPager ignores setCurrentItem while it has
		// no adapter or no pages.
		this.pager.setCurrentItem(this.position);
	}

	public void shareImage(String shareImgPath) {
		com.lormemex.productdetail.application.requestUserCount(3);
		List<String> paths = new ArrayList<>();
		if (shareImgPath.contains("file://")) {
			String temPath = StringUtil.replaceAllSafe(shareImgPath, "file://", "");
			paths.add(temPath);
		} else {
			// A remote URL is resolved to the image loader's disk cache file. A cached file with
			// no ".png" in its path gets a ".png" copy beside it, or reuses an existing copy; for
			// example, cache file /c/8a1 is shared as /c/8a1.png. If the file is missing, already
			// contains ".png", or the copy fails, paths stays empty and no dialog opens.
			String cachedPath = ImageLoader.getInstance().getDiskCache().get(shareImgPath).toString();
			if (FileUtil.fileExists(cachedPath) && !cachedPath.contains(".png")) {
				if (FileUtil.fileExists(cachedPath + ".png")) {
					paths.add(cachedPath + ".png");
				} else {
					boolean changeResult = FileUtil.copyFile(cachedPath, cachedPath + ".png");
					if (changeResult) {
						paths.add(cachedPath + ".png");
					}
				}
			}
		}
		if (paths.size() > 0) {
			showShareDialog(paths);
		}
	}
	// 弹分享框分享图片
	private void showShareDialog(List<String> paths) {

		// autoCopy is turned off and saveable is turned on before show5 runs. show5 receives the
		// paths, an empty text and a newline-separated list of four activity class names.
		ShareDialog4 dia = new ShareDialog4(this);
		dia.autoCopy = false;
		dia.saveable = true;
		dia.show5(paths, "", "com.tencent.mm.ui.tools.ShareImgUI\n" + "com.tencent.mm.ui.tools.ShareToTimeLineUI\n"
				+ "com.tencent.mobileqq.activity.JumpActivity\n" + "com.qzonex.module.operation.ui.QZonePublishMoodActivity");
	}

	public void finish() {
		super.finish();
		// This runs after super.finish so that the fade animations replace the default closing
		// transition.
		overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
	}

	protected void onPause() {
		super.onPause();
		// The same "Tuwenliulan" tag is passed here and in onResume, with the two calls in swapped
		// order.
		com.umeng.a.d.b("Tuwenliulan");
		com.umeng.a.d.a(this);
	}

	protected void onResume() {
		super.onResume();
		com.umeng.a.d.a("Tuwenliulan");
		com.umeng.a.d.b(this);
	}
	// 保存图片 	
	public String saveImage(String sourcePath) {
		// The timestamp keeps file names apart between saves. The file goes straight into saveDir,
		// so this must only be called after onCreate has set it.
		String fileName = "Img_掌中宝_" + DateUtil.getTimestamp(1) + ".png";
		String targetPath = saveDir + fileName;
		// The copy result is not checked, and targetPath is returned either way.
		FileUtil.copyFile(sourcePath, targetPath);
		// A FileNotFoundException from insertImage is only logged, and the method still sends the
		// scan broadcast.
		try {
			MediaStore.Images.Media.insertImage(getContentResolver(), fileName, saveDir, targetPath);
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		}
		sendBroadcast(new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE", Uri.parse("file://" + targetPath)));
		return targetPath;
	}

	/**
	 * Pages are built straight from imagePaths, which getCount reads on every call. Each page's
	 * inflated root view is also the key object handed back to ViewPager.
	 */
	class PhotoPagerAdapter extends PagerAdapter {
		final MainActivity mainActivity = MainActivity.this;
		public Object instantiateItem(ViewGroup container, int position) {
			View img = LayoutInflater.from(MainActivity.this).inflate(R.layout.ok_gm_layout_view_detail, null, false);
			final PhotoView iv = (PhotoView) img.findViewById(R.id.image_detail);
			PhotoView iv_thumbnail = (PhotoView) img.findViewById(R.id.image_thumbnail);
			MaterialProgressBarx progress = (MaterialProgressBarx) img.findViewById(R.id.progress);
			ImageView baocun = (ImageView) img.findViewById(R.id.liulantu_baocun);
			String detailUrl = MainActivity.this.imagePaths.get(position);
			String thumbUrl = ImageUtils.buildDetailPage(MainActivity.this, detailUrl, 0, 0);
			baocun.setOnClickListener(new SaveImageClickListener(this,position));
			// If the full image is cached, the save button is shown and both the progress bar and
			// the thumbnail are hidden. Otherwise the thumbnail is made visible only when its own
			// file is cached. ImageLoadListener is given the progress bar, thumbnail, save button
			// and image view for the full-image load.
			if (ImageUtils.isCached(detailUrl)) {
				baocun.setVisibility(View.VISIBLE);
				progress.setVisibility(View.GONE);
				iv_thumbnail.setVisibility(View.GONE);
				ImageUtils.displayImage(detailUrl, iv, null);
			} else {
				if (ImageUtils.isCached(thumbUrl)) {
					iv_thumbnail.setVisibility(View.VISIBLE);
				}
				ImageUtils.displayImage(thumbUrl, iv_thumbnail, null);
				ImageUtils.displayImage(detailUrl, iv, new ImageLoadListener(this,progress,iv_thumbnail,baocun,iv));
			}
			// The image view takes focus here so the shared key listener receives key events for
			// this page.
			iv.setFocusableInTouchMode(true);
			iv.requestFocus();
			iv.setOnKeyListener(MainActivity.this.keyListener);
			iv.setOnClickListener(MainActivity.this.clickListener);
			iv.setOnLongClickListener(new ImageLongClickListener(this,position));
			// The tag stores the page index on the view.
			iv.setTag(position);
			iv.enable();
			container.addView(img);
			return img;
		}

		public boolean isViewFromObject(View view, Object object) {
			// An identity check is enough because instantiateItem returns the inflated view itself
			// as the page key.
			return view == object;
		}

		public void destroyItem(ViewGroup container, int position, Object object) {
			container.removeView((View) object);
		}

		public int getCount() {
			return MainActivity.this.imagePaths.size();
		}
	}
}
