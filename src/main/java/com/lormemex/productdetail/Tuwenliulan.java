/*
 * Full-screen image browser that pages through image URLs passed in the starting intent, lets the
 * user flag each image as chosen, and returns that choice to the caller. The intent supplies the
 * URLs, the start index, a parallel list of "1"/"0" flags and a flag that disables posters. The
 * pager adapter builds one zoomable page per URL, and the page listener keeps currentIndex, the
 * "n/total" title and the poster button in step. The select, send, send-current and poster buttons
 * all read currentIndex. Each of them sets a result intent where needed, posts a message to the
 * static browseHandler and finishes with a fade.
 */
package com.lormemex.productdetail;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnKeyListener;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.common.util.DensityUtil;
import com.lormemex.zzb.R;
import com.evrilix.EvriLix.ImageUtils;
import com.evrilix.EvriLix.MaterialProgressBarx;
import com.evrilix.EvriLix.PhotoView;

import java.util.ArrayList;

public class Tuwenliulan extends Activity {

	ViewPager pager;

	/**
	 * Index of the page on screen; it starts as the "weizhi" extra and is overwritten on every
	 * page change.
	 */
	int position;

	RelativeLayout toolbar;
	/**
	 * URLs to show, one pager page per entry; selectedImages is indexed by the same position.
	 */
	ArrayList<String> imageUrls = null;
	ImagePagerAdapter adapter = null;

	TextView titleText;
	LinearLayout bottomBar;

	/**
	 * Page index read by all the button handlers and by updatePosterButton; it is kept equal to
	 * position.
	 */
	public int currentIndex = 0;

	/**
	 * Per-image flags, "1" for chosen and any other value for not chosen, read and written at
	 * currentIndex.
	 */
	ArrayList<String> selectedImages;
	TextView sendButton;// 底部发送按钮
	TextView selectButton;// 选择按钮
	TextView sendCurrentButton;// 发送当前按钮
	Drawable selectedIcon;// 选中图标
	Drawable unselectedIcon;// 未选中图标
	TextView posterButton;// 海报按钮

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activitu_tuwen);
		// 设置全透状态栏
		StatusBarUtils.applyTranslucentStatusBar(this, new View[]{findViewById(R.id.chenjin)});

		pager = new ViewPager(this);
		pager.setBackgroundColor(0xff000000);

		toolbar = (RelativeLayout) findViewById(R.id.toos);
		titleText = (TextView) findViewById(R.id.biaotis);
		sendButton = (TextView) findViewById(R.id.fasong);
		selectButton = (TextView) findViewById(R.id.xuanze);
		posterButton = (TextView) findViewById(R.id.haibao);
		sendCurrentButton = (TextView) findViewById(R.id.fasongdangqian);


		selectedIcon = getResources().getDrawable(R.drawable.post_right_selest);
		unselectedIcon = getResources().getDrawable(R.drawable.post_right_unselect);
		selectedIcon.setBounds(0, 0,
				selectedIcon.getMinimumWidth(),
				selectedIcon.getMinimumHeight());
		unselectedIcon.setBounds(0, 0,
				unselectedIcon.getMinimumWidth(),
				unselectedIcon.getMinimumHeight());

		// All extras are read in one try block, so a missing extras bundle throws here and leaves
		// the fields at their defaults.
		try {
			imageUrls = getIntent().getExtras().getStringArrayList("img");
			position = getIntent().getExtras().getInt("weizhi");

			selectedImages = getIntent().getExtras().getStringArrayList("xuanzhong");
			forbidden = getIntent().getExtras().getBoolean("jinzhi");
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Only a missing URL list triggers this fallback: it starts at page 0 with empty lists, so
		// getCount returns 0 and the title reads "1/0".
		if (imageUrls == null) {
			position=0;
			selectedImages = new ArrayList<String>();
			imageUrls = new ArrayList<String>();//防止空
		}

		bottomBar = (LinearLayout)findViewById(R.id.candan_toos);

		ImageView houtui = (ImageView) findViewById(R.id.houtui);
		houtui.setColorFilter(0xffffffff);
		houtui.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});

		// The title is one-based, so starting at index 2 of 5 images shows "3/5".
		titleText.setText((position + 1) + "/" + imageUrls.size());

		// Inserted at child index 0 so the pager, filling the layout (-1 is MATCH_PARENT), is
		// drawn beneath the layout's other children.
		toolbar.addView(pager, 0, new RelativeLayout.LayoutParams(-1, -1));
		adapter = new ImagePagerAdapter();
		pager.setAdapter(adapter); // 设置adapter
		pager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageSelected(int index) {
				currentIndex = index;
				position = index;
				titleText.setText((position + 1) + "/" + imageUrls.size());

				updatePosterButton();
			}

			@Override
			public void onPageScrolled(int arg0, float arg1, int arg2) {
			}

			@Override
			public void onPageScrollStateChanged(int state) {

			}
		});
		adapter.notifyDataSetChanged();
		// Set directly rather than left to onPageSelected, because a start at the pager's current
		// item (index 0) triggers no page-selected callback.
		currentIndex = position;
		pager.setCurrentItem(position);

		selectButton.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				if (selectedImages.isEmpty()) return; // no pictures were handed in
				// Toggles the flag of the current page: "1" becomes "0" and any other value
				// becomes "1". The send button is then refreshed from the new count.
				if (selectedImages.get(currentIndex).equals("1")) {
					selectedImages.set(currentIndex, "0");
					updateSendButton();
				} else {
					selectedImages.set(currentIndex, "1");
					updateSendButton();
				}

				// The icon is chosen from the flag just written, so it matches the list.
				if (selectedImages.get(currentIndex).equals("0")) {
					selectButton.setCompoundDrawables(unselectedIcon, null, null, null);
				} else {
					selectButton.setCompoundDrawables(selectedIcon, null, null, null);
				}
				// Notifies browseHandler with what=1 and two strings, the page index and its new
				// flag; choosing the fourth image sends {"3", "1"}.
				browseHandler.obtainMessage(1, new String[]{currentIndex + "", selectedImages.get(currentIndex)}).sendToTarget();

			}
		});

		updateSendButton();
		updatePosterButton();
		sendButton.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				// Sending needs at least one "1" flag. The whole URL list and flag list go back so
				// the caller can match them by position, then what=2 is posted.
				if (countSelected() == 0) {
					DensityUtil.showToast("请至少选择一张图片");
				} else {

					Intent intent = new Intent();
					intent.putExtra("xuanzhong", selectedImages);
					intent.putExtra("img", imageUrls);
					Tuwenliulan.this.setResult(RESULT_OK, intent);
					browseHandler.sendEmptyMessage(2);
					finish();
				}
			}
		});

		sendCurrentButton.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				// Only a non-empty flag list is needed here, not a chosen image. The result holds
				// just the current URL with a single "1" flag, and what=3 carries the page index.
				if (selectedImages==null || selectedImages.size()==0) {
					DensityUtil.showToast("请至少选择一张图片");
				} else {
					ArrayList<String> selectedImages0 = new ArrayList<String>();
					selectedImages0.add("1");

					ArrayList<String> imageUrls0 = new ArrayList<String>();
					imageUrls0.add(imageUrls.get(currentIndex));

					Intent intent = new Intent();
					intent.putExtra("xuanzhong", selectedImages0);
					intent.putExtra("img", imageUrls0);
					Tuwenliulan.this.setResult(RESULT_OK, intent);
					browseHandler.obtainMessage(3, currentIndex).sendToTarget();
					finish();
				}
			}
		});

		posterButton.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				if (forbidden) { DensityUtil.showToast("视频海报暂不支持");  return;}

				if (selectedImages==null || selectedImages.size()==0) {
					DensityUtil.showToast("请至少选择一张图片");
				} else {
					if(imageUrls.get(currentIndex).contains("file://"))
					{
						DensityUtil.showToast("不支持本地图片");
					}
					else
					{
						Intent intent = new Intent();
						intent.putExtra("img", imageUrls);
						intent.putExtra("index", currentIndex);
						try {
							Tuwenliulan.this.setResult(RESULT_OK, intent);
							browseHandler.obtainMessage(4, currentIndex).sendToTarget();
							finish();
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				}
			}
		});
	}

	@Override
	public void finish() {
		super.finish();
		overridePendingTransition(android.R.anim.fade_in,android.R.anim.fade_out);
	}

	/**
	 * Grey with a plain label when nothing is chosen, otherwise orange with chosen/total; flags
	 * ["1","0","1"] give "发送(2/3)".
	 */
	public void updateSendButton() {
		if (countSelected() == 0) {
			sendButton.setBackgroundColor(Color.parseColor("#666666"));
			sendButton.setText("发送");

		} else {
			sendButton.setBackgroundColor(Color.parseColor("#FF9900"));
			sendButton.setText("发送" + "(" + countSelected() + "/" + selectedImages.size() + ")");
		}
	}

	//选择了几个照片
	public int countSelected() {
		// Counts exact "1" entries in a linear scan; an empty list gives 0.
		int count = 0;
		for (int i=0; i<selectedImages.size(); i++) {
			if (selectedImages.get(i).equals("1")) {
				count += 1;
			}
		}

		return count;
	}

	public void updatePosterButton() {
		if (forbidden) {
			posterButton.setBackgroundColor(Color.parseColor("#666666"));
		}
		else if(imageUrls.isEmpty() || imageUrls.get(currentIndex).contains("file://"))
		{
			posterButton.setBackgroundColor(Color.parseColor("#666666"));
		}
		else
		{
			posterButton.setBackgroundColor(Color.parseColor("#FF9900"));
		}
	}

	/**
	 * Builds each page on demand from imageUrls. The returned object is the inflated layout
	 * itself, which is why isViewFromObject compares by identity.
	 */
	class ImagePagerAdapter extends PagerAdapter {

		@Override
		public int getCount() {
			return imageUrls.size();
		}

		@Override
		public boolean isViewFromObject(View arg0, Object arg1) {
			return arg0 == arg1;
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			final LayoutInflater inflater = LayoutInflater.from(Tuwenliulan.this);
			final View imageLayout = inflater.inflate(R.layout.ok_gm_layout_view_detail, null, false);
			final PhotoView imageView = (PhotoView) imageLayout.findViewById(R.id.image_detail);
			final PhotoView thumbnailView = (PhotoView) imageLayout.findViewById(R.id.image_thumbnail);
			final MaterialProgressBarx progress = (MaterialProgressBarx) imageLayout.findViewById(R.id.progress);
			
			String itemurl = imageUrls.get(position);
			// ImageUtils.buildDetailPage derives a second URL from the item URL; that URL feeds
			// the thumbnail view.
			String thumb = ImageUtils.buildDetailPage(Tuwenliulan.this,itemurl,0,0);
			
			// A cached full image is shown at once, with the progress bar and thumbnail hidden.
			// Otherwise the thumbnail loads first, made visible only if it is already cached, and
			// the full image loads with a PagerImageLoadListener holding the progress bar,
			// thumbnail and image view.
			if (ImageUtils.isCached(itemurl)) {
				progress.setVisibility(View.GONE);
				thumbnailView.setVisibility(View.GONE);		
				ImageUtils.displayImage(itemurl,imageView,null);
			} else {
				if (ImageUtils.isCached(thumb)) {
					thumbnailView.setVisibility(View.VISIBLE);
				}
				ImageUtils.displayImage(thumb,thumbnailView,null);
				ImageUtils.displayImage(itemurl,imageView, new PagerImageLoadListener(this, progress, thumbnailView, imageView));
			}
			
			// Each image view takes focus so keyListener receives the back key, and a tap toggles
			// the bottom bar through clickListener; the tag records the page index.
			imageView.setFocusableInTouchMode(true);
			imageView.requestFocus();
			imageView.setOnKeyListener(keyListener);
			imageView.setOnClickListener(clickListener);
			imageView.setTag(position);

			imageView.enable();
			
			container.addView(imageLayout);
			return imageLayout;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			// Removes the layout that instantiateItem returned, so pages off screen are dropped
			// and rebuilt when needed again.
			container.removeView((View) object);
		}
	}
	
	@Override
	protected void onPause() {
	super.onPause();
	// Paired with onResume to report this screen's start and end to the analytics agent.
	com.umeng.analytics.MobclickAgent.onPageEnd("Tuwenliulan");
	com.umeng.analytics.MobclickAgent.onPause(Tuwenliulan.this);
	}
	@Override
	protected void onResume() {
		super.onResume();
		com.umeng.analytics.MobclickAgent.onPageStart("Tuwenliulan");
		com.umeng.analytics.MobclickAgent.onResume(Tuwenliulan.this);
    }

	/**
	 * Static and assigned outside this class; the button handlers post what codes 1 to 4 to it.
	 */
	public static Handler browseHandler;
	/**
	 * Set from the "jinzhi" extra; when true the poster button is grey and refuses with a toast.
	 */
	public boolean forbidden=false;

	private OnClickListener clickListener = new OnClickListener()
	{
		@Override
		public void onClick(View v)
		{
			// A tap on an image shows or hides the bottom bar.
			if (bottomBar.getVisibility() == View.GONE)
			{
				bottomBar.setVisibility(View.VISIBLE);
			}
			else
			{
				bottomBar.setVisibility(View.GONE);
			}
		}
	};

	private OnKeyListener keyListener = new OnKeyListener()
	{
		@Override
		public boolean onKey(View v, int keyCode, KeyEvent event)
		{
			// Only the key-down of back is consumed, so finish runs once per press.
			if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN)
			{
				finish();
				return true;
			}
			return false;
		}
	};

}
