/*
 * Builds a bottom-sheet share picker for a set of image files. showShareDialog clears two cache
 * directories and copies the images into one of them when there are several. It turns the files
 * that exist into Uris, builds an image intent and queries the activities that accept it.
 * Activities named in the newline-separated target list fill the first grid page, followed by a
 * more entry. With no preferred matches, every target is spread over ViewPager pages of eight,
 * with a bar indicator. Grid taps go to callback (TargetSelectListener), which reads and replaces
 * shareIntent and reads savedPaths and imageUris. createViewPager must run before anything touches
 * gridAdapters.get(0).
 */
package com.lormemex.zsq.sharedialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Color;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.lormemex.productdetail.application;
import com.lormemex.productdetail.DrawableUtil;
import com.common.util.DensityUtil;
import com.nostra13.universalimageloader.utils.StorageUtils;
import com.syridex.autopaste.AutoPasteGuide;
import com.syridex.Wxpzt.FileUtils;
import com.lormemex.zsqdlb.util.DateUtil;
import com.lormemex.zsqdlb.util.FileUtil;
import com.lormemex.zsqdlb.util.PrefsUtil;
import com.lormemex.zsqdlb.util.StringUtil;
import com.lormemex.zsq.net.account.FileUriHelper;
import com.lormemex.zzb.R;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.List;

/**
 * 分享对话框
 *
 * 功能：
 * - 显示已安装的分享目标应用列表
 * - 分页展示分享目标（每页8个）
 * - 支持微信朋友圈、QQ等特殊处理
 * - 处理图片分享和文案复制
 */
public class ShareDialog3 {
    Dialog                     dialog;
    RelativeLayout             rootLayout;
    LinearLayout               copyLayout;
    LinearLayout               pagerContainer;
    LinearLayout               indicatorLayout;
    ViewPager                  viewPager;
    SharePageAdapter           pagerAdapter;
    TextView                   cancelButton;
    TextView                   secondCancelButton;

    List<ItemData>             shareTargets;  // 可分享的应用列表
    List<ItemData>             otherTargets;  // 其他应用列表

    List<LinearLayout>         pages;         // 分页页面列表
    List<ShareTargetAdapter>   gridAdapters;  // 网格适配器列表
    ShareListener              listener;      // 分享监听器
    public PairCallback        callback;      // 点击回调
    Intent                     shareIntent;   // 分享Intent
    /**
     * Indicator bar colours. updatePageIndicator overwrites both with the app's theme colour and
     * grey before any bar is drawn.
     */
    int                        selectedColor;
    int                        normalColor;
    /**
     * Index of the indicator bar that is currently highlighted; selectPage greys this one before
     * highlighting the new one.
     */
    int                        currentPage;
    /**
     * Incremented by each saveImage call and never reset, so copy file names keep counting up
     * across repeated showShareDialog calls on one instance.
     */
    int                        imageCounter;
    /**
     * Holds only the paths that exist and got a Uri, in the same order and count as imageUris.
     * TargetSelectListener uses its size to decide whether the extra images must be picked by
     * hand.
     */
    ArrayList<String>          savedPaths;    // 已保存的图片路径
    ArrayList<Uri>             imageUris;     // 图片Uri列表
    List<String>               imagePaths;
    /**
     * 为1时显示第二个取消按钮
     */
    int                        mode = 0;

    /**
     * appDir's path plus a trailing slash, so that saveImage can append a bare file name.
     */
    String                     saveDir;
    /**
     * 0 for a single image; otherwise the number of images copied by saveImage.
     */
    int                        imageTotal;
    int                        savedCount;

    Context context = null;
    /**
     * Used by TargetSelectListener for the WeChat version checks.
     */
    AutoPasteGuide             helper;
    boolean                    multiple;
    File                       appDir;
    File                       tempDir;

    /**
     * onCancel fires on every dismissal through ShareDismissListener3. onConfirm comes only from
     * the second cancel button, which dismisses right after, so that path reports both.
     */
    public interface ShareListener {
        void onCancel();
        void onConfirm();
    }

    /**
     * A mode2 of 1 makes showShareDialog reveal the second cancel button. Both cache directories
     * are resolved once here and emptied at the start of each showShareDialog.
     */
    public ShareDialog3(Context context2, ShareListener shareListener, int mode2) {
        this.mode = 0;
        this.pages = new ArrayList<>();
        this.gridAdapters = new ArrayList<>();
        this.callback = new TargetSelectListener(this);
        this.selectedColor = Color.parseColor("#0BB306");
        this.normalColor = Color.parseColor("#999999");
        this.imageCounter = 0;
        this.saveDir = "";
        this.imageTotal = 0;
        this.savedCount = 0;
        this.context = context2;
        this.listener = shareListener;
        this.mode = mode2;

        this.helper = new AutoPasteGuide(context2);
        this.appDir = StorageUtils.getOwnCacheDirectory(context2, application.cacheRootDir + "/azsqfz");
        this.tempDir = StorageUtils.getOwnCacheDirectory(context2, "/wsxc/tempFile");
        this.saveDir = this.appDir.toString() + "/";
    }

    /**
     * paths holds image file paths, and targetsStr lists preferred activity class names separated
     * by newlines. With more than one path, the caller's list is modified in place: each entry is
     * replaced by the path of its copy in appDir.
     */
    public void showShareDialog(List<String> paths, String title, String targetsStr) {
        this.imagePaths = paths;

        // Empties earlier copies from the app's own cache directories before new ones are written.
        FileUtils.deleteFilesIn(this.appDir);
        FileUtils.deleteFilesIn(this.tempDir);

        // Per-call state is reset so that counts and saved paths from an earlier show do not carry
        // into this one.
        this.imageTotal = 0;
        this.savedCount = 0;
        this.savedPaths = new ArrayList<>();
        this.dialog = new Dialog(this.context, R.style.ok_ios_custom_dialog);
        // Registered before anything can dismiss the dialog, so every close path reaches
        // ShareListener.onCancel.
        this.dialog.setOnDismissListener(new ShareDismissListener3(this));
        this.rootLayout = (RelativeLayout) LayoutInflater.from(this.context).inflate(R.layout.okfengxiangfakai, null);
        this.dialog.setContentView(this.rootLayout, new LinearLayout.LayoutParams(-1, -2));

        Window window = this.dialog.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        if (params != null) {
            // 80 is Gravity.BOTTOM and -1 is MATCH_PARENT, which makes the dialog a full-width
            // sheet at the bottom of the screen.
            params.gravity = 80;
            params.width = -1;
        }

        this.cancelButton = (TextView) this.rootLayout.findViewById(R.id.fenxiangquxiao);
        this.secondCancelButton = (TextView) this.rootLayout.findViewById(R.id.fenxiangquxiao2);

        if (this.mode == 1) {
        	this.secondCancelButton.setVisibility(View.VISIBLE);
		}
        
        this.secondCancelButton.setOnClickListener(new CancelClickListener4(this));
        
        this.copyLayout = (LinearLayout) this.rootLayout.findViewById(R.id.fx_fuzhi);
        this.pagerContainer = (LinearLayout) this.rootLayout.findViewById(R.id.hengxiang);
        this.indicatorLayout = (LinearLayout) this.rootLayout.findViewById(R.id.zhishiqi);

        // Must run before the target lists are filled. It rebuilds pages and gridAdapters with one
        // empty page, and the code below relies on gridAdapters.get(0).
        this.pagerContainer.addView(createViewPager(), -1, -1);

        this.imageUris = new ArrayList<>();
        // 多张图片时先复制到保存目录
        if (this.imagePaths.size() > 1) {
            String[] paths2 = new String[this.imagePaths.size()];
            String[] mimeTypes = new String[this.imagePaths.size()];
            for (int i = 0; i < this.imagePaths.size(); i++) {
                // saveImage copies the file under a new name and returns the copy's path, which
                // replaces the original entry.
                this.imagePaths.set(i, saveImage(this.imagePaths.get(i)));
                mimeTypes[i] = "image/png";
            }
            this.imageTotal = paths2.length;
        }

        // Missing files, null Uris and Uri errors are skipped, which keeps savedPaths and
        // imageUris the same length. For example, three paths with the second missing leave both
        // lists with two entries.
        for (int i = 0; i < this.imagePaths.size(); i++) {
            if (FileUtil.fileExists(this.imagePaths.get(i))) {
                try {
                    Uri uri = FileUriHelper.getFileUri(this.context, new File(this.imagePaths.get(i)));
                    if (uri != null) {
                        this.savedPaths.add(this.imagePaths.get(i));
                        this.imageUris.add(uri);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        // The second assignment overrides the size test, so multiple is always true and the intent
        // is always SEND_MULTIPLE carrying the whole Uri list.
        this.multiple = this.imageUris.size() > 1;
        this.multiple = true;

        this.shareIntent = new Intent(this.multiple ? "android.intent.action.SEND_MULTIPLE" : "android.intent.action.SEND");
        this.shareIntent.setType("image/*");

        if (this.multiple) {
            this.shareIntent.putParcelableArrayListExtra("android.intent.extra.STREAM", this.imageUris);
        } else {
            this.shareIntent.putExtra("android.intent.extra.STREAM", this.imageUris.get(0));
        }


        PackageManager packageManager = this.context.getPackageManager();
        // Lists every activity that accepts this image intent; TargetSelectListener later points
        // the intent at the one that was picked.
        List<ResolveInfo> resolveInfoList = packageManager.queryIntentActivities(this.shareIntent, 0);
        this.shareTargets = new ArrayList<>();
        this.otherTargets = new ArrayList<>();

        for (int i2 = 0; i2 < resolveInfoList.size(); i2++) {
            ItemData item = new ItemData();
            // label gets the package name, value the activity class name, detail the visible label
            // and icon the app icon. The gengduo and WeChat checks below compare against label and
            // value.
            item.label = resolveInfoList.get(i2).activityInfo.packageName;
            item.value = resolveInfoList.get(i2).activityInfo.name;
            item.detail = resolveInfoList.get(i2).loadLabel(packageManager).toString();
            item.icon = resolveInfoList.get(i2).loadIcon(packageManager);

            // Activities whose class name appears in targetsStr go first; the rest are held back
            // for paging.
            if (containsTarget(item.value, targetsStr)) {
                this.shareTargets.add(item);
            } else {
                this.otherTargets.add(item);
            }
        }
        // All preferred targets go onto the first page with no paging, followed by an optional
        // WeChat timeline entry and a final more entry.
        if (this.shareTargets.size() > 0) {
            for (int i3 = 0; i3 < this.shareTargets.size(); i3++) {
                ShareDialog3 shareDialog3 = this;
                shareDialog3.gridAdapters.get(0).items.add(this.shareTargets.get(i3));
            }

            // 如果有微信，但没有朋友圈选项，就添加朋友圈选项
            boolean hasTimeline = false;
            boolean hashWechat = false;
            for (int i4 = 0; i4 < this.gridAdapters.get(0).items.size(); i4++) {
                if (this.gridAdapters.get(0).items.get(i4).value.equals("com.tencent.mm.ui.tools.ShareToTimeLineUI")) {
                    hasTimeline = true;
                }
                if (this.gridAdapters.get(0).items.get(i4).label.equals("com.tencent.mm")) {
                    hashWechat = true;
                }
            }
            // The added entry uses WeChat's package and the timeline class name, so
            // TargetSelectListener handles it the same way as a timeline target found by the
            // query.
            if (hashWechat && !hasTimeline) {
                ItemData timelineItem = new ItemData();
                timelineItem.label = "com.tencent.mm";
                timelineItem.value = "com.tencent.mm.ui.tools.ShareToTimeLineUI";
                timelineItem.detail = "发送到朋友圈";
                timelineItem.icon = ContextCompat.getDrawable(this.context, R.drawable.lk_circle_friend);
                this.gridAdapters.get(0).items.add(timelineItem);
            }

            // Both label and value are gengduo. TargetSelectListener checks for this pair and
            // calls paginateOtherTargets instead of sharing.
            ItemData moreItem = new ItemData();
            moreItem.label = "gengduo";
            moreItem.value = "gengduo";
            moreItem.detail = "更多";
            moreItem.icon = this.context.getResources().getDrawable(R.drawable.fenxiangcd_genguo);
            this.gridAdapters.get(0).items.add(moreItem);

            this.gridAdapters.get(0).notifyDataSetChanged();
        } else if (this.otherTargets.size() == 0) {
            Toast.makeText(this.context, "未发现有效打开方式", Toast.LENGTH_SHORT).show();
        } else {
            // With no preferred targets but some others, every target is paged right away and
            // there is no more entry.
            paginateOtherTargets();
        }

        this.gridAdapters.get(0).notifyDataSetChanged();

        this.cancelButton.setOnClickListener(new CloseClickListener2(this));
        this.copyLayout.setOnClickListener(new CopyClickListener2(this));
        this.dialog.show();
        this.dialog.getWindow().setWindowAnimations(R.style.AnimBottoms);
    }

    /**
     * Returns true when str equals one of the pieces StringUtil.splitKeep gives for targetsStr
     * split on newlines. The match is exact and case-sensitive, and the loop scans every piece
     * even after a hit.
     */
    public boolean containsTarget(String str, String str2) {
        String[] splitString = StringUtil.splitKeep(str2, "\n");
        boolean contains = false;
        for (int i = 0; i < splitString.length; i++) {
            if (str.equals(splitString[i])) {
                contains = true;
            }
        }
        return contains;
    }

    /**
     * Resets pages and gridAdapters and builds the first page, so index 0 of both exists after
     * this call; paginateOtherTargets appends any later pages.
     */
    protected View createViewPager() {
        this.viewPager = new ViewPager(this.context);
        this.pages = new ArrayList<>();
        this.gridAdapters = new ArrayList<>();
        LinearLayout page = createGridPage();
        this.pages.add(page);
        this.pagerAdapter = new SharePageAdapter();
        this.viewPager.setAdapter(this.pagerAdapter);
        this.pagerAdapter.notifyDataSetChanged();
        this.viewPager.addOnPageChangeListener(new PageSelectListener(this));
        return this.viewPager;
    }

    /**
     * Each call appends its adapter to gridAdapters, so the adapter at index i serves the page at
     * index i of pages as long as pages are added in the same order. Four columns put the eight
     * slots of a page into two rows; overscroll mode 2 is OVER_SCROLL_NEVER.
     */
    public LinearLayout createGridPage() {
        LinearLayout container = new LinearLayout(this.context);
        GridView gridView = new GridView(this.context);
        gridView.setPadding(DensityUtil.dp2px(10),0,DensityUtil.dp2px(10),0);

        container.addView(gridView, -1, -1);
        gridView.setNumColumns(4);
        gridView.setVerticalSpacing(DensityUtil.dp2px(10));
        gridView.setHorizontalSpacing(0);
        gridView.setOverScrollMode(2);
        gridView.setFadingEdgeLength(0);

        ShareTargetAdapter adapter = new ShareTargetAdapter(this.context, this.callback);
        this.gridAdapters.add(adapter);
        gridView.setAdapter(adapter);
        return container;
    }


    /**
     * Merges otherTargets into shareTargets and spreads them over pages of eight. When reached
     * from the more entry, shareTargets already holds the preferred targets, so every queried
     * target ends up shown. When called directly from showShareDialog, shareTargets starts empty.
     */
    public void paginateOtherTargets() {
        for (int i = 0; i < this.otherTargets.size(); i++) {
            this.shareTargets.add(this.otherTargets.get(i));
        }

        // Rounds the count up to whole pages of 8: 19 targets give 19/8 = 2 with a remainder of 3,
        // so 3 pages.
        int totalPages = this.shareTargets.size() / 8;
        if (this.shareTargets.size() % 8 > 0) {
            totalPages++;
        }

        // Starts at 1 because createViewPager already built the first page.
        for (int i = 1; i < totalPages; i++) {
            LinearLayout page = createGridPage();
            this.pages.add(page);
        }

        // Clearing the first page drops the added timeline and more entries, since they were never
        // in shareTargets.
        this.gridAdapters.get(0).items = new ArrayList<>();

        for (int pageIndex = 0; pageIndex < this.pagerAdapter.getCount(); pageIndex++) {
            for (int slotIndex = 0; slotIndex < 8; slotIndex++) {
                // Page p, slot s holds shareTargets[p*8+s]. With 19 targets, the third page gets
                // indices 16 to 18 and leaves five slots empty.
                if ((pageIndex * 8) + slotIndex < this.shareTargets.size()) {
                    this.gridAdapters.get(pageIndex).items.add(this.shareTargets.get((pageIndex * 8) + slotIndex));
                }
            }
            this.gridAdapters.get(pageIndex).notifyDataSetChanged();
        }

        this.pagerAdapter.notifyDataSetChanged();
        // The indicator bars are created only here, after the page count is final, and page 0 is
        // then highlighted.
        updatePageIndicator();
        selectPage(0);
    }

    /**
     * Greys the bar at currentPage, then colours the bar at i and records i. getChildAt returns
     * null for an index out of range, so a bad index throws inside the try, the exception is
     * printed, and currentPage stays unchanged.
     */
    public void selectPage(int i) {
        if (this.indicatorLayout.getChildCount() > 0) {
            try {
                this.indicatorLayout.getChildAt(this.currentPage).setBackgroundDrawable(DrawableUtil.createRoundRect(DensityUtil.dip2px(1), this.normalColor,this.normalColor, -2));
                this.indicatorLayout.getChildAt(i).setBackgroundDrawable(DrawableUtil.createRoundRect(DensityUtil.dip2px(1), this.selectedColor, this.selectedColor, -2));
                this.currentPage = i;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void setColors(int i, int i2) {
        this.selectedColor = i;
        this.normalColor = i2;
    }

    /**
     * Serves the views stored in pages. instantiateItem returns the page view itself, so
     * isViewFromObject can compare by identity and destroyItem can remove the object directly.
     */
    class SharePageAdapter extends PagerAdapter {
        SharePageAdapter() {
        }

        @Override
        public int getCount() {
            return ShareDialog3.this.pages.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object obj) {
            return view == obj;
        }

        @Override
        public Object instantiateItem(ViewGroup viewGroup, int i) {
            viewGroup.addView(ShareDialog3.this.pages.get(i));
            return ShareDialog3.this.pages.get(i);
        }

        @Override
        public void destroyItem(ViewGroup viewGroup, int i, Object obj) {
            viewGroup.removeView((View) obj);
        }
    }

    /**
     * Replaces the colours with the app's theme colour and grey, then adds one grey 8dp by 2dp bar
     * per page with a 4dp right margin; selectPage then highlights one bar.
     */
    private void updatePageIndicator() {
        setColors(context.getResources().getColor(R.color.appzhuse), Color.parseColor("#999999"));
        this.indicatorLayout.removeAllViews();
        for (int i = 0; i < this.pagerAdapter.getCount(); i++) {
            View view = new View(this.context);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(DensityUtil.dip2px(8),DensityUtil.dip2px(2));
            params.rightMargin = DensityUtil.dip2px(4);
            view.setLayoutParams(params);
            this.indicatorLayout.addView(view);
            view.setBackgroundDrawable(DrawableUtil.createRoundRect(DensityUtil.dip2px(1), this.normalColor, this.normalColor, -2));
        }
    }

	/**
	 * Caption text from the wzpeizhi preferences, empty when unset. TargetSelectListener sends it
	 * as the share description and copies it to the clipboard.
	 */
	public String getSavedText() {
		return PrefsUtil.getStringOrDefault("wzpeizhi", "lswenanfuzhi", "");
	}

	/**
	 * These static helpers use the zsqfzgn preferences file in mode 0 (MODE_PRIVATE) and commit
	 * synchronously. The matching getters default to an empty string, 0 and false.
	 */
	public static void putString(Context context, String str, String str2) {
		SharedPreferences.Editor edit = context.getSharedPreferences("zsqfzgn", 0).edit();
		edit.putString(str, str2);
		edit.commit();
	}

	public static void putInt(Context context, String str, int i) {
		SharedPreferences.Editor edit = context.getSharedPreferences("zsqfzgn", 0).edit();
		edit.putInt(str, i);
		edit.commit();
	}

	public static void putBoolean(Context context, String str, boolean z) {
		SharedPreferences.Editor edit = context.getSharedPreferences("zsqfzgn", 0).edit();
		edit.putBoolean(str, z);
		edit.commit();
	}

	public static String getString2(Context context, String str) {
		return context.getSharedPreferences("zsqfzgn", 0).getString(str, "");
	}

	public static int getInt2(Context context, String str) {
		return context.getSharedPreferences("zsqfzgn", 0).getInt(str, 0);
	}

	public static boolean getBoolean2(Context context, String str) {
		return context.getSharedPreferences("zsqfzgn", 0).getBoolean(str, false);
	}

	/**
	 * Names the copy img, then the counter, then DateUtil.getTimestamp(1), then .png, so the third
	 * call gives img3 followed by the timestamp. The copy result is not checked; if the copy
	 * fails, the fileExists check in showShareDialog later drops the path. MediaStore errors are
	 * printed and ignored, and a media-scan broadcast for the file is sent either way.
	 */
	public String saveImage(String str) {
        String str3;
        this.imageCounter++;
        String str2 = "img" + this.imageCounter + DateUtil.getTimestamp(1) + ".png";
        str3 = this.saveDir + str2;
        FileUtil.copyFile(str, str3);
        new File(str3);
        try {
            MediaStore.Images.Media.insertImage(context.getContentResolver(), str2, this.saveDir, str3);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        this.context.sendBroadcast(new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE", Uri.parse("file://" + str3)));
        return str3;
    }


}
