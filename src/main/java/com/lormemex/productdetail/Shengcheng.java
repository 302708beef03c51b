/*
 * Builds shareable product posters and share text from a JSON item passed in the intent extra
 * "json", shows the candidate images in a selectable grid, and shares, saves or copies the result.
 * onCreate parses the item into price and text fields, fills the editable text with applyTemplate,
 * then takes one of two paths: single-item mode (types other than 2) composes one big poster
 * through loadItemImage or loadItemFallback, while batch mode (types 2) walks the goods list with
 * loadPosterAt. Composition fills the hidden poster layout views and hands the product image to
 * the image loader with a listener object, while cached PNGs under saveDir skip that work. The
 * adapter's item maps ("img", "xuanzhong") plus its hasLocalImage and localPath fields are the
 * selection state that fenxiang later reads. With the extra "faxian" set to 1 the page stays
 * invisible and autoShare fires once loading ends.
 */
package com.lormemex.productdetail;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.support.v4.content.ContextCompat;
import android.text.Html;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AbsoluteLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.lormemex.jingdong.huadong.ScreenUtil;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.common.util.DensityUtil;
import com.nostra13.universalimageloader.utils.StorageUtils;
import com.lormemex.zsq.sharedialog.ShareDialog3;
import com.lormemex.zsq.sharedialog.TemplatePickerDialog;
import com.lormemex.lesson.keshi.ZDGridView;
import com.lormemex.zsq.net.UrlUtils;
import com.lormemex.zsq.net.account.UrlLoader;
import com.app.shipei.HomeAdapter;
import com.app.shipei.ImagePickerAdapter;
import com.lormemex.zsq.update.FormatUtil;
import com.lormemex.zsqdlb.keshi.Biaoqingbianji;
import com.lormemex.zsqdlb.util.DateUtil;
import com.lormemex.zsqdlb.util.FileUtil;
import com.lormemex.zsqdlb.util.PrefsUtil;
import com.lormemex.zsqdlb.util.StringUtil;
import com.lormemex.zzb.R;
import com.hitomi.aslibrary.ActivitySwitcher;
import com.umeng.analytics.MobclickAgent;

import java.io.FileNotFoundException;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Shengcheng extends Activity implements ShareDialog3.ShareListener, ImagePickerAdapter.SelectionListener {
    ShareDialog3 shareDialog;
    ZDGridView gridView;
    ImagePickerAdapter adapter;
    ArrayList<String> imageUrls;
    ArrayList<JSONObject> goodsList;
    LoadingDialog loadingDialog;
    Biaoqingbianji editText;
    /**
     * Set to the current time in milliseconds each time fenxiang runs; static, so the value
     * outlives this activity instance.
     */
    public static long shareTime = 0L;
    TemplatePickerDialog chatDialog;
    String sellerId;
    /**
     * Destination folder, ending in "/", that saveImageToGallery writes into; saveAllImages sets
     * it before each save loop.
     */
    String saveFolder = "";
    TextView moneyText;
    Bitmap launcherBitmap;
    JSONObject itemJson;
    String jsonString;
    /**
     * Concatenation of every image URL (single mode) or every goods "main_url" (batch mode), built
     * in onCreate.
     */
    String imageUrlsConcat = "";
    String goodTitle = "";
    String goodPrice = "";
    String endPrice = "";
    String wenan = "";
    String taokouling = "";
    String orderUrl = "";
    String couponPrice = "";
    String commission = "";
    /**
     * Copied from the item's "tm" field; "1" selects the alternate title icon in loadItemFallback.
     */
    String goodTag = "0";
    String shareTitle = "";
    String shareTip = "";
    /**
     * True only in single-item mode; hitTestItem refuses every touch while it is false.
     */
    boolean fromMain = false;
    boolean loading = false;

    String pageTag = "";
    Typeface boldTypeface;
    Typeface shuTypeface;

    /**
     * Leaves auto-share mode by resetting shareMode to 0, so a later onCancel no longer closes the
     * page. When no composed poster exists, the big-poster area and drag hint are hidden and the
     * grid switches to three columns; rootView, hidden in auto-share mode, is then shown.
     */
    @Override
    public void onConfirm() {
        shareMode = 0;
        if (adapter.localPath.length() == 0) {
            bigPosterBg.setVisibility(View.GONE);
            dragHintText.setVisibility(View.GONE);
            adapter.hasLocalImage = false;
            gridView.setNumColumns(3);
        }
        rootView.setVisibility(View.VISIBLE);
        adapter.notifyDataSetChanged();
    }

    /**
     * Only in auto-share mode does dismissing the share dialog close the activity, because in that
     * mode the page was never made visible.
     */
    @Override
    public void onCancel() {
        if (shareMode == 1) {
            finish();
            overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
        }
    }

    /**
     * Selection callback from ImagePickerAdapter.SelectionListener; this class also calls it after
     * changing items, and it does nothing.
     */
    @Override
    public void onSelectionChanged() {
    }

    public void initDirs() {
        shareTitle = UrlUtils.decryptString("");
        shareTip = UrlUtils.decryptString("");
    }

    /**
     * Touches on rootView's parent go to TouchFinishListener; rootView must already be found,
     * which onCreate does just before calling this.
     */
    public void setParentTouchListener() {
        ((ViewGroup) rootView.getParent()).setOnTouchListener(new TouchFinishListener(this));
    }

    TextView titleText;
    TextView qrDescText;
    TextView couponHeadText;
    TextView originalPriceText;
    TextView couponText;
    TextView salesText;
    android.widget.ImageView qrImage, bigPosterImage, selectAllBox;
    android.view.View wenanSecondBg;
    android.view.View bottomBg;
    android.view.View titleBg;
    android.view.View couponBgView;
    TextView couponAfterText;
    String extraText = "";

    /**
     * Width of the default display in pixels; initBigPoster sizes the poster area from it.
     */
    public int getScreenWidth() {
        android.util.DisplayMetrics dm = new android.util.DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        return dm.widthPixels;
    }

    // 复制文案
    public void copyWenan() {
        // Stores the current edited text in preferences; both share paths call this just before
        // opening the share dialog.
        PrefsUtil.saveString("wzpeizhi", "lswenanfuzhi", editText.getTexts());
    }

    // 处理单张图片分享
    void openShareDialog(final int position) {
        List<String> images = new ArrayList<String>();
        if (adapter.imageUrls.get(position).contains("file://")) {
            images.add(StringUtil.replaceAllSafe(adapter.imageUrls.get(position), "file://", ""));
        } else {
            String cachePath = ImageLoader.getInstance().getDiskCache().get(adapter.imageUrls.get(position)).toString();
            if (FileUtil.fileExists(cachePath) && !cachePath.contains(".png")) {
                if (FileUtil.fileExists(cachePath + ".png")) {
                    images.add(cachePath + ".png");
                } else if (FileUtil.copyFile(cachePath, cachePath + ".png")) {
                    images.add(cachePath + ".png");
                }
            }
        }
        if (images.size() == 0) {
            Toast.makeText(getApplicationContext(), "请选择分享图片", Toast.LENGTH_LONG).show();
        } else {
            copyWenan();
            shareImages(images);
        }
    }

    /**
     * Called when poster loading finishes; in auto-share mode it runs fenxiang as if the share
     * button had been tapped.
     */
    public void autoShare() {
        if (shareMode == 1) {
            fenxiang(findViewById(R.id.lk_share_fenxiang));
        }
    }

    // 分享/转发
    public void fenxiang(View v) {
        // Collects the composed poster first (when hasLocalImage is set), then every grid item
        // whose "xuanzhong" is "1", resolved to local files the same way openShareDialog does.
        // Example: poster present plus two selected items gives a list of three paths with the
        // poster at index 0.
        shareTime = DateUtil.currentMillis();
        List<String> images = new ArrayList<String>();
        if (adapter.hasLocalImage) {
            images.add(adapter.localPath);
        }
        for (int i = 0; i < adapter.items.size(); i++) {
            if (adapter.items.get(i).get("xuanzhong").equals("1")) {
                if (adapter.items.get(i).get("img").contains("file://")) {
                    images.add(StringUtil.replaceAllSafe(adapter.items.get(i).get("img"), "file://", ""));
                } else {
                    String cachePath = ImageLoader.getInstance().getDiskCache().get(adapter.items.get(i).get("img")).toString();
                    if (FileUtil.fileExists(cachePath) && !cachePath.contains(".png")) {
                        if (FileUtil.fileExists(cachePath + ".png")) {
                            images.add(cachePath + ".png");
                        } else if (FileUtil.copyFile(cachePath, cachePath + ".png")) {
                            images.add(cachePath + ".png");
                        }
                    }
                }
            }
        }
        // The share-code button only copies taokouling to the clipboard, so it works even when no
        // image is selected.
        if (v.getId() == R.id.lk_share_taokouling) {
            DensityUtil.copyToClipboard(taokouling);
            Toast.makeText(this, "淘口令已复制", Toast.LENGTH_LONG).show();
        } else if (images.size() == 0) {
            Toast.makeText(getApplicationContext(), "请选择分享图片", Toast.LENGTH_LONG).show();
        } else {
            // The share buttons copy the text and open the share dialog; the save button writes
            // every collected image to the gallery folder.
            switch (v.getId()) {
                case R.id.lk_share_fenxiang:
                case R.id.gengduo:
                    copyWenan();
                    shareImages(images);
                    break;
                case R.id.lk_share_baocun:
                    saveAllImages(images);
                    break;
            }
        }
    }

    // 保存单张图片到相册
    public String saveImageToGallery(String srcPath) {
        // Copies srcPath into saveFolder under a name stamped with DateUtil.getTimestamp(1),
        // registers it through MediaStore, and broadcasts a media-scan intent for the new file so
        // media providers index it. The result of copyFile is not checked and the destination path
        // is returned either way.
        String args1 = "Img_掌中宝_" + DateUtil.getTimestamp(1) + ".png";
        String args2 = saveFolder + args1;
        FileUtil.copyFile(srcPath, args2);
        try {
            MediaStore.Images.Media.insertImage(getContentResolver(), args1, saveFolder, args2);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://" + args2)));
        return args2;
    }

    // 保存所有图片
    private void saveAllImages(List<String> images) {
        // saveFolder has to be set before the loop because saveImageToGallery builds each
        // destination from it.
        saveFolder = StorageUtils.getOwnCacheDirectory(Shengcheng.this, "/掌中宝").toString() + "/";
        for (int i = 0; i < images.size(); i++) {
            saveImageToGallery(images.get(i));
        }
        DensityUtil.showToast("\u56fe\u7247\u4ee5\u4fdd\u5b58\u5230<\u638c\u4e2d\u5b9d>\u6587\u4ef6\u5939");
    }

    // 分享图片到微信/QQ
    public void shareImages(List<String> images) {
        // A new ShareDialog3 is made on every call so it picks up the current shareMode.
        shareDialog = new ShareDialog3(Shengcheng.this, Shengcheng.this, shareMode);
        // Newline-separated list of share-target activity class names, passed to showShareDialog
        // with the images and the edited text.
        String regex = "com.tencent.mm.ui.tools.ShareImgUI\n" +
                "com.tencent.mm.ui.tools.ShareToTimeLineUI\n" +
                "com.tencent.mobileqq.activity.JumpActivity\n" +
                "com.qzonex.module.operation.ui.QZonePublishMoodActivity";
        shareDialog.showShareDialog(images, editText.getTexts(), regex);
    }

    // 合成大图
    protected void loadItemImage(String imageUrl) {
        // The loading dialog stays up until either the cache-hit branch below or the UrlLoader
        // callback finishes.
        loadingDialog.setPrompt("获取中...");
        loadingDialog.show();
        // Cache file name built from the device user id, item_id, then activity_id when it is
        // longer than 5 characters (else DateUtil.getTimestamp(1)), then the URL's hashCode.
        // Example: item_id "123", activity_id "abcdef", hash 42 gives
        // ".../Img_tw_<user>_123abcdef42.png". loadItemFallback accepts any non-empty activity_id
        // instead.
        String savePath2 = saveDir + "/" + "Img_tw_" + application.getDeviceUserId() + "_"
                + itemJson.optString("item_id") + (itemJson.optString("activity_id").length() > 5
                ? itemJson.optString("activity_id")
                : DateUtil.getTimestamp(1)) + imageUrl.hashCode() + ".png";
        // Cache hit: the stored PNG becomes the big poster and the adapter's local image, the grid
        // and checkbox are refreshed, and autoShare runs at once.
        if (FileUtil.fileExists(savePath2)) {
            currentUrl = imageUrl;
            currentPath = savePath2;
            adapter.localPath = savePath2;
            com.nostra13.universalimageloader.core.ImageLoader.getInstance().displayImage("file://" + currentPath, bigPosterImage, application.defaultDisplayOptions);
            adapter.hasLocalImage = true;
            updateCheckBox();
            fillSelectedList();
            Shengcheng.this.onSelectionChanged();
            loadingDialog.dismiss();
            autoShare();
        } else {
            // Cache miss: the work goes to UrlLoader with a ShareImageLoadCallback bound to this
            // activity and the URL.
            new UrlLoader(new ShareImageLoadCallback(this, imageUrl));
        }
    }

    String currentUrl = "";
    String currentPath = "";
    String saveDir;

    // 本地生成海报
    protected void loadItemFallback(String imageUrl) {
        loadingDialog.setPrompt("获取中...");
        loadingDialog.show();
        // Same naming as loadItemImage, except any non-empty activity_id is used rather than only
        // one longer than 5 characters.
        String savePath2 = saveDir + "/" + "Img_tw_" + application.getDeviceUserId() + "_"
                + itemJson.optString("item_id") + (itemJson.optString("activity_id").length() > 0
                ? itemJson.optString("activity_id")
                : DateUtil.getTimestamp(1)) + imageUrl.hashCode() + ".png";
        if (FileUtil.fileExists(savePath2)) {
            currentUrl = imageUrl;
            currentPath = savePath2;
            adapter.localPath = savePath2;
            com.nostra13.universalimageloader.core.ImageLoader.getInstance().displayImage("file://" + currentPath, bigPosterImage, application.defaultDisplayOptions);
            adapter.hasLocalImage = true;
            updateCheckBox();
            fillSelectedList();
            Shengcheng.this.onSelectionChanged();
            loadingDialog.dismiss();
            autoShare();
        } else {
            // Title prefix icon: goodTag "1" picks one icon, anything else the other; the
            // "jingdong" and "pinduoduo" flags below override it, and "pinduoduo" wins when both
            // are set. The img src values are passed through TitleImageGetter.
            String htmlTitle = goodTag.equals("1")
                    ? "<img src='2130838013'>" + goodTitle
                    : "<img src='2130838000'>" + goodTitle;
            if (itemJson.optBoolean("jingdong", false)) {
                htmlTitle = "<img src='2130837675'>&nbsp;" + goodTitle;
            }
            if (itemJson.optBoolean("pinduoduo", false)) {
                htmlTitle = "<img src='2130837711'>&nbsp;" + goodTitle;
            }
            titleText.setText(Html.fromHtml(htmlTitle, new TitleImageGetter(this), null));
            qrDescText.setText(Html.fromHtml(wenan, new TitleImageGetter(this), null));
            if (itemJson.optString("xiaoliang").length() > 0) {
                salesText.setText("已售：" + itemJson.optString("xiaoliang"));
            } else {
                salesText.setText("");
            }
            originalPriceText.setText(goodPrice);
            // ORs the strike-through flag into the existing paint flags so the original price
            // shows crossed out without losing other flags.
            originalPriceText.getPaint().setFlags(originalPriceText.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            // Short coupon values use the bold typeface and longer ones the other; example "20"
            // (length 2) gets boldTypeface, "10.5" (length 4) gets shuTypeface.
            if (couponPrice.length() <= 3) {
                couponText.setTypeface(boldTypeface);
            } else {
                couponText.setTypeface(shuTypeface);
            }
            couponText.setText(Html.fromHtml("<a>\u00a5</a><big><big><big><a>"
                    + couponPrice + "</a></big></big></big><a>"));
            // A zero or empty coupon ("0", "", "0.0", "0.00") hides the coupon background.
            if (couponPrice.equals("0") || couponPrice.length() == 0
                    || couponPrice.equals("0.0") || couponPrice.equals("0.00")) {
                couponBgView.setVisibility(View.GONE);
            } else {
                couponBgView.setVisibility(View.VISIBLE);
            }
            couponAfterText.setText(HomeAdapter.formatPriceWithSuffix(
                    endPrice, okxiangqing.buildSoldCountHtml(itemJson.optString("buy_num"))));
            loading = false;
            // The poster views are filled before the product image is loaded, so
            // PosterImageLoadListener receives the image only after the text fields are in place.
            com.nostra13.universalimageloader.core.ImageLoader.getInstance().displayImage(imageUrl, mainImage, application.defaultDisplayOptions,
                    new PosterImageLoadListener(this));
        }
    }

    /**
     * Product-image view inside the poster layout that composition loads the main image into.
     */
    ImageView mainImage;

    // 合成海报批量图片
    protected void loadPosterAt(int index) {
        // Recursive walk over goodsList from index; past the end it closes the loading dialog and
        // runs autoShare.
        if (index >= goodsList.size()) {
            loadingDialog.dismiss();
            autoShare();
        } else if (goodsList.get(index).optString("item_id").equals("88888")) {
            com.nostra13.universalimageloader.core.ImageLoader.getInstance().displayImage(
                    UrlUtils.toThumbnailUrl(goodsList.get(index).optString("main_url")),
                    posterImage, application.defaultDisplayOptions);
            adapter.items.add(adapter.createItem(
                    UrlUtils.toThumbnailUrl(goodsList.get(index).optString("main_url"))));
            adapter.items.get(adapter.items.size() - 1).put("xuanzhong", "1");
            adapter.notifyDataSetChanged();
            onSelectionChanged();
            loadPosterAt(index + 1);
        } else if (!goodsList.get(index).optString("status", "0").equals("0")) {
            loadPosterAt(index + 1);
        } else {
            loadingDialog.setPrompt("获取海报中...");
            loadingDialog.show();
            // Progress prompt is one-based; index 1 of five goods shows "(2/5)".
            loadingDialog.setPrompt("获取海报中(" + (index + 1) + "/" + goodsList.size() + ")...");
            // Unlike single mode the name has no URL hash, so one PNG per item_id and activity_id;
            // a hit adds it as a pre-selected reward item carrying "fxje" and continues.
            String savePath2 = saveDir + "/" + "Img_tw_" + application.getDeviceUserId() + "_"
                    + goodsList.get(index).optString("item_id") + (goodsList.get(index).optString("activity_id").length() > 0
                    ? goodsList.get(index).optString("activity_id")
                    : DateUtil.getTimestamp(1)) + ".png";
            if (FileUtil.fileExists(savePath2)) {
                adapter.items.add(adapter.createRewardItem("file://" + savePath2,
                        goodsList.get(index).optString("fxje")));
                adapter.items.get(adapter.items.size() - 1).put("xuanzhong", "1");
                adapter.notifyDataSetChanged();
                onSelectionChanged();
                loadPosterAt(index + 1);
            } else {
                // Cache miss: the poster views are filled from this goods entry and its image
                // loaded with ImageLoadListener(index). No recursive call follows on this branch,
                // so moving past index depends on that listener. Example: statuses "1", "0"
                // cached, "0" uncached → index 0 skipped, 1 added, 2 rendered and the walk pauses.
                String htmlTitle = goodsList.get(index).optString("tm", "0").equals("1")
                        ? "<img src='2130838013'>" + goodsList.get(index).optString("good_title")
                        : "<img src='2130838000'>" + goodsList.get(index).optString("good_title");
                titleText.setText(Html.fromHtml(htmlTitle, new TitleImageGetter(this), null));
                qrDescText.setText(Html.fromHtml(
                        goodsList.get(index).optString("wenan"),
                        new TitleImageGetter(this), null));
                if (goodsList.get(index).optString("xiaoliang").length() > 0) {
                    salesText.setText("销量：" + goodsList.get(index).optString("xiaoliang"));
                } else {
                    salesText.setText("");
                }
                originalPriceText.setText(goodsList.get(index).optString("good_price"));
                String priceStr = goodsList.get(index).optString("coupon_price");
                couponText.setText(Html.fromHtml("<a>\u00a5</a><big><big><big><a>"
                        + goodsList.get(index).optString("coupon_price") + "</a></big></big></big><a>"));
                if (priceStr.equals("0") || priceStr.length() == 0
                        || priceStr.equals("0.0") || priceStr.equals("0.00")) {
                    couponBgView.setVisibility(View.GONE);
                } else {
                    couponBgView.setVisibility(View.VISIBLE);
                }
                couponAfterText.setText(HomeAdapter.formatPriceWithSuffix(
                        goodsList.get(index).optString("end_Price"),
                        okxiangqing.buildSoldCountHtml(goodsList.get(index).optString("buy_num"))));
                com.nostra13.universalimageloader.core.ImageLoader.getInstance().displayImage(goodsList.get(index).optString("main_url"), mainImage,
                        application.defaultDisplayOptions, new ImageLoadListener(this, index));
            }
        }
    }

    /**
     * Holds a target path and bitmap and clears currentPath when built; run starts
     * PosterBitmapTask with this task.
     */
    public class SaveImageTask implements Runnable {
        final Shengcheng host = Shengcheng.this;
        String path;
        Bitmap bitmap;

        public SaveImageTask(String path, Bitmap bitmap) {
            this.path = path;
            currentPath = "";
            this.bitmap = bitmap;
        }

        @Override
        public void run() {
            new PosterBitmapTask(this).execute(new Void[0]);
        }
    }

    // 合成海报图片，按模板尺寸换算二维码位置
    public class ComposePosterTask implements Runnable {
        final Shengcheng outer = Shengcheng.this;
        Bitmap bitmap;
        String path;
        String text;

        public ComposePosterTask(String path, Bitmap bitmap, String text) {
            this.path = path;
            currentPath = "";
            this.bitmap = bitmap;
            this.text = text;
            try {
                imageWidth = bitmap.getWidth();
                imageHeight = bitmap.getHeight();
                JSONObject mx = itemJson.getJSONObject("hechengmx");
                left = mx.getInt("left");
                top = mx.getInt("top");
                codeWidth = mx.getInt("codeW");
                codeHeight = mx.getInt("codeH");
                imgWidth = mx.getInt("imgWidth");
                // A template value of 0 stays 0 after scaling: dividing by 0.0 gives Infinity and
                // the bitmap size divided by Infinity is 0. A JSONException leaves any fields not
                // yet assigned at 0.
                imgHeight = (int) (imageHeight / (imageWidth / (double) imgWidth));
                left = (int) (imageWidth / (imgWidth / (double) left));
                codeWidth = (int) (imageWidth / (imgWidth / (double) codeWidth));
                top = (int) (imageHeight / (imgHeight / (double) top));
                codeHeight = (int) (imageHeight / (imgHeight / (double) codeHeight));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        int left;
        int top;
        int codeWidth;
        int codeHeight;
        int imgWidth;
        int imgHeight;
        int imageWidth = 0;
        int imageHeight = 0;

        @Override
        public void run() {
            new BitmapLoadTask(this).execute(new Void[0]);
        }
    }

    // 底部拖拽
    int dp5 = DensityUtil.dp2px(5);
    int dp40 = DensityUtil.dp2px(40);
    /**
     * Child index chosen by hitTestItem's corner test, or -1.
     */
    public int selectedIndex = -1;
    int[] imageLocation;
    int maxCount = 50;
    int dragStartX;
    boolean dragging = false;

    /**
     * Attached to dragLayout in initDragLayer.
     */
    View.OnTouchListener dragTouchListener = new PosterTouchListener(this);

    /**
     * True only outside auto-share mode when the screen point lies strictly inside bigPosterBg,
     * excluding a dp5 strip along its bottom edge.
     */
    public boolean isInShareArea(int x, int y) {
        boolean bool = false;
        if (shareMode != 1) {
            int[] posterLocation = new int[2];
            bigPosterBg.getLocationOnScreen(posterLocation);
            int measuredHeight = bigPosterBg.getMeasuredHeight();
            int measuredWidth = bigPosterBg.getMeasuredWidth();
            if (x > posterLocation[0] && x < measuredWidth + posterLocation[0]
                    && y > posterLocation[1] && y < (posterLocation[1] + measuredHeight) - dp5) {
                bool = true;
            }
        }
        return bool;
    }

    /**
     * Resets selectedIndex, then rejects touches outside single-item mode, in auto-share mode,
     * within dp5 of the grid's edges, or at or below the top of bottomBg. Remaining points are
     * tested against each visible child's image, using its measured width for both axes. A hit
     * records draggedView, and selectedIndex becomes the child index when x exceeds the image
     * width minus dp40 and y lies within dp40 of the image top.
     */
    public boolean hitTestItem(int x, int y) {
        selectedIndex = -1;
        if (!fromMain) {
            return false;
        }
        if (shareMode == 1) {
            return false;
        }
        int[] gridLocation = new int[2];
        int[] bottomLocation = new int[2];
        gridView.getLocationOnScreen(gridLocation);
        bottomBg.getLocationOnScreen(bottomLocation);
        int measuredHeight = gridView.getMeasuredHeight();
        int measuredWidth = gridView.getMeasuredWidth();
        if (x <= gridLocation[0] + dp5 || x >= (measuredWidth + gridLocation[0]) - dp5
                || y <= gridLocation[1] + dp5 || y >= (gridLocation[1] + measuredHeight) - dp5
                || y >= bottomLocation[1]) {
            return false;
        }
        int childCount = gridView.getChildCount();
        for (int i = 0; i < childCount; i++) {
            ImagePickerAdapter.ItemHolder viewHolder = (ImagePickerAdapter.ItemHolder) gridView.getChildAt(i).getTag();
            if (viewHolder != null) {
                int[] itemLocation = new int[2];
                viewHolder.image.getLocationOnScreen(itemLocation);
                if (x > itemLocation[0] && x < itemLocation[0] + viewHolder.image.getMeasuredWidth()
                        && y > itemLocation[1] && y < itemLocation[1] + viewHolder.image.getMeasuredWidth()) {
                    if (x > viewHolder.image.getMeasuredWidth() - dp40
                            && y < itemLocation[1] + dp40) {
                        selectedIndex = i;
                        draggedView = viewHolder.image;
                        return true;
                    } else {
                        selectedIndex = -1;
                        draggedView = viewHolder.image;
                        return true;
                    }
                }
            }
        }
        return false;
    }

    View draggedView;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 26 returning result 2 re-applies the selected template text and reloads the
        // picker dialog's templates.
        if (requestCode == 26 && resultCode == 2) {
            applyTemplateText();
            chatDialog.reloadTemplates();
        }
    }

    /**
     * Places dragImage over v at v's screen position and size, records that position in
     * dragX/dragY and the screen size, then loads the URL held in v's tag into it with
     * PosterVisibilityListener.
     */
    public void 显示图片(View v) {
        imageLocation = new int[2];
        v.getLocationOnScreen(imageLocation);
        screenHeight = ScreenUtil.getScreenSize(Shengcheng.this)[1];
        screenWidth = ScreenUtil.getScreenSize(Shengcheng.this)[0];
        AbsoluteLayout.LayoutParams layoutParams = (AbsoluteLayout.LayoutParams) dragImage.getLayoutParams();
        layoutParams.x = imageLocation[0];
        layoutParams.y = imageLocation[1];
        dragX = imageLocation[0];
        dragY = imageLocation[1];
        layoutParams.width = v.getWidth();
        layoutParams.height = v.getHeight();
        dragImage.setLayoutParams(layoutParams);
        dragImage.invalidate();
        com.nostra13.universalimageloader.core.ImageLoader.getInstance().displayImage((String) v.getTag(), dragImage, application.defaultDisplayOptions,
                new PosterVisibilityListener(this));
    }

    /**
     * Picks an entry of Xiugaimuban.emojiCodePoints; Character.toChars turns code points above the
     * BMP into a surrogate pair.
     */
    public static String randomEmoji() {
        return new String(Character.toChars(
                Xiugaimuban.emojiCodePoints[FormatUtil.randomBetween(0, Xiugaimuban.emojiCodePoints.length - 1)]));
    }

    int screenHeight;
    int screenWidth;

    // 文案模板
    private void applyTemplate() {
        // types 0 and types 2 disable saving in the adapter; types 0 uses the item's "good_hfwa"
        // template, and types 2 hides both reply toggles and uses the raw "wenan".
        if (itemJson.optInt("types", 0) == 0) {
            adapter.disableSave = true;
            if (itemJson.optString("good_hfwa").length() > 0) {
                if (itemJson.optBoolean("pintuan", false)) {
                    couponHeadText.setText("拼团价");
                    templateButton.setText("来自拼团文案");
                    couponBgView.setVisibility(View.INVISIBLE);
                } else {
                    templateButton.setText("来自发现文案");
                }
                // Fills the "#…#" placeholders innermost call first. Example: "#宝贝标题# 仅#宝贝券后价#元"
                // with goodTitle "X" and endPrice "9.9" becomes "X 仅9.9元".
                String str2 = StringUtil.replaceAllSafe(
                        StringUtil.replaceAllSafe(
                                StringUtil.replaceAllSafe(
                                        StringUtil.replaceAllSafe(
                                                StringUtil.replaceAllSafe(
                                                        StringUtil.replaceAllSafe(
                                                                StringUtil.replaceAllSafe(
                                                                        StringUtil.replaceAllSafe(
                                                                                StringUtil.replaceAllSafe(itemJson.optString("good_hfwa"),
                                                                                        "#淘口令#", taokouling),
                                                                        "#推荐语#", wenan),
                                                                "#下单链接#", orderUrl),
                                                        "#推荐内容#", wenan),
                                                "#宝贝标题#", goodTitle),
                                        "#宝贝原价#", goodPrice),
                                "#宝贝券后价#", endPrice),
                        "#优惠券面额#", couponPrice),
                        "#宝贝销量#", itemJson.optString("xiaoliang"));
                // 每个随机表情占位符替换为一个随机表情
                while (str2.contains("#随机表情#")) {
                    // The placeholder is 6 characters, so the tail starts at a2 + 6; the last
                    // argument is the count of characters after it. Example: "A#随机表情#B" (length 8)
                    // gives a2 = 1, tail start 7, count 1.
                    int a2 = StringUtil.indexOfFrom(str2, "#随机表情#", 0);
                    String str3 = StringUtil.mid(str2, 0, a2);
                    String str4 = StringUtil.mid(str2, a2 + 6, str2.length() - a2 - 6);
                    str2 = str3 + randomEmoji() + str4;
                }
                editText.setTexts2(str2);
            } else {
                editText.setTexts2("");
            }
        } else if (itemJson.optInt("types", 0) == 2) {
            adapter.disableSave = true;
            replyButton.setVisibility(View.GONE);
            replyButton2.setVisibility(View.GONE);
            editText.setTexts2(itemJson.optString("wenan"));
            templateButton.setText("来自发现文案");
        } else if (itemJson.optString("good_hfwa").length() > 0) {
            String str2 = StringUtil.replaceAllSafe(
                    StringUtil.replaceAllSafe(
                            StringUtil.replaceAllSafe(
                                    StringUtil.replaceAllSafe(
                                            StringUtil.replaceAllSafe(
                                                    StringUtil.replaceAllSafe(
                                                            StringUtil.replaceAllSafe(
                                                                    StringUtil.replaceAllSafe(
                                                                            StringUtil.replaceAllSafe(itemJson.optString("good_hfwa"),
                                                                                    "#淘口令#", taokouling),
                                                                    "#推荐语#", wenan),
                                                            "#下单链接#", orderUrl),
                                                    "#推荐内容#", wenan),
                                            "#宝贝标题#", goodTitle),
                                    "#宝贝原价#", goodPrice),
                            "#宝贝券后价#", endPrice),
                    "#优惠券面额#", couponPrice),
                    "#宝贝销量#", itemJson.optString("xiaoliang"));
            while (str2.contains("#随机表情#")) {
                int a2 = StringUtil.indexOfFrom(str2, "#随机表情#", 0);
                String str3 = StringUtil.mid(str2, 0, a2);
                String str4 = StringUtil.mid(str2, a2 + 6, str2.length() - a2 - 6);
                str2 = str3 + randomEmoji() + str4;
            }
            editText.setTexts2(str2);
            if (itemJson.optBoolean("pintuan", false)) {
                couponHeadText.setText("拼团价");
                templateButton.setText("来自拼团文案");
                couponBgView.setVisibility(View.INVISIBLE);
            } else if (itemJson.optBoolean("jingdong", false)) {
                couponHeadText.setText("券后价");
                templateButton.setText("来自京东文案");
                findViewById(R.id.lk_share_taokouling).setVisibility(View.GONE);
            } else if (itemJson.optBoolean("pinduoduo", false)) {
                couponHeadText.setText("券后价");
                templateButton.setText("来自拼多多文案");
                findViewById(R.id.lk_share_taokouling).setVisibility(View.GONE);
            } else {
                templateButton.setText("来自发现文案");
            }
        } else {
            // No item template: falls back to the locally selected template via applyTemplateText.
            applyTemplateText();
        }
    }

    int dragStartY;

    TextView dragHintText;
    TextView replyButton;
    TextView replyButton2;
    Drawable selectedDrawable;
    Drawable unselectedDrawable;

    public void setupReplyViews() {
        // setCompoundDrawables draws with each drawable's bounds, so the bounds are set to its
        // minimum size first.
        selectedDrawable = getResources().getDrawable(R.drawable.post_right_selest);
        unselectedDrawable = getResources().getDrawable(R.drawable.post_right_unselect);
        selectedDrawable.setBounds(0, 0, selectedDrawable.getMinimumWidth(), selectedDrawable.getMinimumHeight());
        unselectedDrawable.setBounds(0, 0, unselectedDrawable.getMinimumWidth(), unselectedDrawable.getMinimumHeight());
        replyButton = (TextView) findViewById(R.id.huifuwenan_xz);
        replyButton2 = (TextView) findViewById(R.id.huifuwenan_xz_2);
        // Runs after templateButton and editText are found in onCreate, because
        // refreshReplyDrawables ends with applyTemplateText, which writes to both.
        refreshReplyDrawables();
        replyButton.setOnClickListener(new ToggleFlagClickListener(this));
        replyButton2.setOnClickListener(new ToggleHiddenClickListener(this));
    }

    public boolean isPrimaryChecked() {
        // Returns true for every call, so refreshReplyDrawables shows selectedDrawable on
        // replyButton.
        return true;
    }

    /**
     * Persists the flag in preferences under "shezhikouling".
     */
    public void saveKoulingSetting(boolean z) {
        PrefsUtil.saveBoolean("", "shezhikouling", z);
    }

    public boolean isSecondaryChecked() {
        // Returns true for every call, so replyButton2 also shows selectedDrawable.
        return true;
    }

    /**
     * Persists the flag in preferences under "shezhixiadan".
     */
    public void saveXiadanSetting(boolean z) {
        PrefsUtil.saveBoolean("", "shezhixiadan", z);
    }

    private void initBigPoster() {
        bigPosterBg = findViewById(R.id.datuerwei_bj);
        try {
            LinearLayout.LayoutParams p = (LinearLayout.LayoutParams) bigPosterBg.getLayoutParams();
            int width = getScreenWidth() - DensityUtil.dp2px(10);
            // Height in pixels from integer arithmetic. Example at 3 px per dp on a 1080 px
            // screen: width 1050, half 525, minus 45 is 480, half 240, times 3 is 720, plus 30
            // gives 750. Any failure, such as different layout params, is printed and the height
            // left unchanged.
            p.height = ((width / 2 - DensityUtil.dp2px(15)) / 2) * 3 + DensityUtil.dp2px(10);
            bigPosterBg.setLayoutParams(p);
        } catch (Exception e) {
            e.printStackTrace();
        }
        bigPosterImage = (ImageView) findViewById(R.id.datuerwei);
        selectAllBox = (ImageView) findViewById(R.id.checkBox);
        bigPosterImage.setOnClickListener(new SaveImageClickListener(this));
        selectAllBox.setOnClickListener(new ToggleSelectClickListener(this));
        // Reads adapter.hasLocalImage, so the adapter must exist before this runs.
        updateCheckBox();
    }

    final void updateCheckBox() {
        if (!adapter.hasLocalImage) {
            selectAllBox.setImageResource(R.drawable.lk_unselect_shapeimg);
        } else {
            selectAllBox.setImageResource(R.drawable.lk_select_shapeimg);
        }
    }

    public void refreshReplyDrawables() {
        replyButton.setCompoundDrawables(isPrimaryChecked() ? selectedDrawable : unselectedDrawable, null, null, null);
        replyButton2.setCompoundDrawables(isSecondaryChecked() ? selectedDrawable : unselectedDrawable, null, null, null);
        // Re-applies the template text each time the toggle drawables refresh.
        applyTemplateText();
    }

    final void applyTemplateText() {
        // Acts only for types other than 0 and 2 with no "good_hfwa" template; then the picker's
        // selected template supplies both the button label and the filled text.
        if (itemJson.optInt("types", 0) != 0 && itemJson.optInt("types", 0) != 2
                && itemJson.optString("good_hfwa").length() <= 0) {
            templateButton.setText(TemplatePickerDialog.getTitle(
                    TemplatePickerDialog.getSelectedTemplateId()));
            editText.setTexts2(TemplatePickerDialog.fillTemplate(
                    TemplatePickerDialog.getContent(
                            TemplatePickerDialog.getSelectedTemplateId()),
                    goodTitle, goodPrice, endPrice, wenan, orderUrl, taokouling));
        }
    }

    int scrollOffset = 0;
    TextView templateButton;

    /**
     * Also published as Tuwenliulan.browseHandler in onCreate.
     */
    Handler messageHandler = new ShareMessageHandler2(this);

    /**
     * Carries an index and a bitmap to ImageLoadTask, started from run.
     */
    public class ShareImageTask implements Runnable {
        final Shengcheng outer = Shengcheng.this;
        int index;
        Bitmap bitmap;

        public ShareImageTask(int index, Bitmap bitmap) {
            this.index = index;
            this.bitmap = bitmap;
        }

        @Override
        public void run() {
            new ImageLoadTask(this).execute(new Void[0]);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Tag made unique with the stack's lastAddTime so finish and onDestroy can remove exactly
        // this instance.
        pageTag = "Shengcheng" + ActivityStack.getInstance().lastAddTime;
        ActivityStack.getInstance().addActivity(pageTag, this);
        // Must come before setContentView, since window features can't be requested once content
        // is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        initDirs();
        launcherBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.ic_launcher);
        setContentView(R.layout.fenxaingling2);
        boldTypeface = Typeface.createFromAsset(getAssets(), "bold.otf");
        shuTypeface = Typeface.createFromAsset(getAssets(), "shuti.ttf");
        StatusBarUtils.applyTranslucentStatusBar(this, new View[]{this.findViewById(R.id.chenjin)});
        rootView = findViewById(R.id.zongbj);
        setParentTouchListener();
        Tuwenliulan.browseHandler = messageHandler;
        ((ImageView) findViewById(R.id.lk_money_img)).setColorFilter(ContextCompat.getColor(this, R.color.appzhuse));
        ImageView orderButton = (ImageView) findViewById(R.id.lk_go);
        try {
            shareMode = 0;
            try {
                // Missing extras leave shareMode and xintiaoFlag at 0; the exception is only
                // printed.
                shareMode = getIntent().getExtras().getInt("faxian");
            } catch (Exception e) {
                e.printStackTrace();
            }
            int xintiaoFlag = 0;
            try {
                xintiaoFlag = getIntent().getExtras().getInt("xintiao");
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (xintiaoFlag == 0) {
                application.requestUserCount(2);
            } else {
                application.requestUserCount(4);
            }
            // In auto-share mode the page stays invisible until onConfirm shows it.
            if (shareMode == 1) {
                rootView.setVisibility(View.INVISIBLE);
            } else {
                rootView.setVisibility(View.VISIBLE);
            }
            jsonString = getIntent().getExtras().getString("json");
            itemJson = new JSONObject(jsonString);
            DecimalFormat df = new DecimalFormat("#0.0");
            imageUrls = new ArrayList<String>();
            goodsList = new ArrayList<JSONObject>();
            // Single mode reads "images" and stamps create_time on the item; batch mode reads
            // "goods" and stamps create_time on the first goods entry.
            if (itemJson.optInt("types", 0) != 2) {
                JSONArray images = itemJson.getJSONArray("images");
                for (int i = 0; i < images.length(); i++) {
                    imageUrls.add(images.optString(i));
                    imageUrlsConcat = imageUrlsConcat + images.optString(i);
                }
                itemJson.put("create_time", DateUtil.getTimestampSeconds());
            } else {
                JSONArray goods = itemJson.getJSONArray("goods");
                itemJson.getJSONArray("goods").getJSONObject(0).put("create_time", DateUtil.getTimestampSeconds());
                for (int i = 0; i < goods.length(); i++) {
                    goodsList.add(goods.getJSONObject(i));
                    imageUrlsConcat = imageUrlsConcat
                            + goods.getJSONObject(i).optString("main_url");
                }
            }
            goodTitle = itemJson.optString("good_title");
            goodPrice = itemJson.optString("good_price");
            endPrice = itemJson.optString("end_Price");
            try {
                // A non-zero "good_qhj" replaces endPrice with two decimals, e.g. 12.5 gives
                // "12.50". If the key is absent, get throws, the exception is caught, and
                // end_Price is kept.
                if (itemJson.get("good_qhj") != null && itemJson.optDouble("good_qhj") != 0) {
                    DecimalFormat dfq = new DecimalFormat("#0.00");
                    endPrice = dfq.format(itemJson.optDouble("good_qhj")) + "";
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            wenan = itemJson.optString("wenan");
            taokouling = itemJson.optString("tkl");
            orderUrl = itemJson.optString("url");
            couponPrice = itemJson.optDouble("coupon_price", 0) + "";
            sellerId = itemJson.optString("seller_id");
            // couponPrice is formatted with one decimal (5 gives "5.0") before replaceAllSafe is
            // applied with ".0".
            couponPrice = df.format(Double.parseDouble(couponPrice)) + "";
            couponPrice = StringUtil.replaceAllSafe(couponPrice, ".0", "");
            commission = itemJson.optString("fxje");
            goodTag = itemJson.optString("tm");
            // Pages with nothing to show (no images in single mode, no goods in batch mode) or any
            // parse failure finish before any views are set up.
            if (imageUrls == null) {
                finish();
                return;
            }
            if (imageUrls.size() == 0
                    && itemJson.optInt("types", 0) != 2) {
                finish();
                return;
            }
            if (goodsList.size() == 0
                    && itemJson.optInt("types", 0) == 2) {
                finish();
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
            finish();
            return;
        }
        loadingDialog = new LoadingDialog(this);
        templateButton = (TextView) findViewById(R.id.tv_edit_template);
        editText = (Biaoqingbianji) findViewById(R.id.lk_dialog_content);
        setupReplyViews();
        ImageView backButton = (ImageView) findViewById(R.id.houtui);
        backButton.setColorFilter(ContextCompat.getColor(this, R.color.fenggezhuse2));
        backButton.setOnClickListener(new ExitClickListener2(this));
        findViewById(R.id.lk_rewardrules).setOnClickListener(new EmptyClickListener(this));
        findViewById(R.id.gengduo).setOnClickListener(shareClickListener);
        findViewById(R.id.lk_share_taokouling).setOnClickListener(shareClickListener);
        findViewById(R.id.lk_share_baocun).setOnClickListener(shareClickListener);
        findViewById(R.id.lk_share_fenxiang).setOnClickListener(shareClickListener);
        findViewById(R.id.lk_cope).setOnClickListener(new CopyTextClickListener(this));
        moneyText = (TextView) findViewById(R.id.lk_count_money);
        chatDialog = new TemplatePickerDialog(this, new ShareTemplateCallback(this));
        templateButton.setOnClickListener(new OrderClickListener(this));
        initDragLayer();
        // saveDir must be set before the loaders below, which build cache paths from it.
        saveDir = StorageUtils.getOwnCacheDirectory(Shengcheng.this, application.cacheRootDir + "/DFGLMTW").toString();
        gridView = (ZDGridView) findViewById(R.id.lk_recyclerview);
        gridView.fullHeight = true;
        // The adapter is created before initBigPoster, whose updateCheckBox reads it.
        adapter = new ImagePickerAdapter(Shengcheng.this, Shengcheng.this);
        gridView.setAdapter(adapter);
        initBigPoster();
        // Must run before applyTemplate, which writes to couponHeadText and couponBgView found
        // here.
        initWenanViews();
        if (imageUrls.size() > 0) {
            findViewById(R.id.lk_share_taokouling).setVisibility(View.VISIBLE);
        } else {
            findViewById(R.id.lk_share_taokouling).setVisibility(View.GONE);
        }
        applyTemplate();
        if (itemJson.optInt("types", 0) != 2) {
            // A missing "types" reads as -1 here (but 0 above), so such items take the else
            // branch: the first image is deselected and loadItemFallback composes the poster
            // locally instead of loadItemImage.
            if (itemJson.optInt("types", -1) == 0) {
                fromMain = true;
                dragHintText.setVisibility(View.VISIBLE);
                if (commission.equals("-1")) {
                    findViewById(R.id.lk_rewardrules).setVisibility(View.GONE);
                } else {
                    moneyText.setText("¥ " + commission);
                }
                gridView.setNumColumns(2);
                gridView.setVerticalSpacing(DensityUtil.dp2px(5));
                gridView.setHorizontalSpacing(DensityUtil.dp2px(5));
                gridView.setOverScrollMode(View.OVER_SCROLL_NEVER);
                gridView.setFadingEdgeLength(0);
                for (int i = 0; i < imageUrls.size(); i++) {
                    adapter.items.add(adapter.createItem(imageUrls.get(i)));
                }
                if (imageUrls.size() > 0) {
                    loadItemImage(imageUrls.get(0));
                }
            } else {
                fromMain = true;
                dragHintText.setVisibility(View.VISIBLE);
                if (commission.equals("-1")) {
                    findViewById(R.id.lk_rewardrules).setVisibility(View.GONE);
                } else {
                    moneyText.setText("¥ " + commission);
                }
                gridView.setNumColumns(2);
                gridView.setVerticalSpacing(DensityUtil.dp2px(5));
                gridView.setHorizontalSpacing(DensityUtil.dp2px(5));
                gridView.setOverScrollMode(View.OVER_SCROLL_NEVER);
                gridView.setFadingEdgeLength(0);
                for (int i = 0; i < imageUrls.size(); i++) {
                    adapter.items.add(adapter.createItem(imageUrls.get(i)));
                }
                if (imageUrls.size() > 0) {
                    adapter.items.get(0).put("xuanzhong", "0");
                    loadItemFallback(imageUrls.get(0));
                }
            }
        } else {
            // Batch mode: no big poster, a three-column grid, and loadPosterAt(0) fills it.
            fromMain = false;
            findViewById(R.id.lk_rewardrules).setVisibility(View.GONE);
            bigPosterBg.setVisibility(View.GONE);
            dragHintText.setVisibility(View.GONE);
            adapter.hasLocalImage = false;
            gridView.setNumColumns(3);
            gridView.setVerticalSpacing(DensityUtil.dp2px(5));
            gridView.setHorizontalSpacing(DensityUtil.dp2px(5));
            gridView.setOverScrollMode(View.OVER_SCROLL_NEVER);
            gridView.setFadingEdgeLength(0);
            loadPosterAt(0);
        }
    }

    private void initWenanViews() {
        mainImage = (ImageView) findViewById(R.id.img);
        couponHeadText = (TextView) findViewById(R.id.wenan_quanhou_tou);
        titleText = (TextView) findViewById(R.id.wenan_biaoti);
        couponBgView = (View) findViewById(R.id.wenan_youhuiquan_bj);
        wenanSecondBg = findViewById(R.id.wenan_erwei_bj);
        // ErweiLayoutChangeListener is registered on wenanSecondBg to receive its layout changes.
        wenanSecondBg.addOnLayoutChangeListener(new ErweiLayoutChangeListener(this));
        titleBg = (View) findViewById(R.id.wenan_biaoti_bj);
        couponAfterText = (TextView) findViewById(R.id.wenan_quanhou);
        couponHeadText.setTypeface(boldTypeface);
        couponAfterText.setTypeface(boldTypeface);
        couponText = (TextView) findViewById(R.id.wenan_youhuiquan);
        couponText.setTypeface(boldTypeface);
        originalPriceText = (TextView) findViewById(R.id.wenan_yuanjia);
        qrImage = (ImageView) findViewById(R.id.wenan_erweima);
        qrDescText = (TextView) findViewById(R.id.wenan_erweima_jianjie);
        salesText = (TextView) findViewById(R.id.wenan_xiaoliang);
    }

    public void fillSelectedList() {
        // Rebuilds items only when empty, skipping URLs that contain currentUrl; in both
        // single-mode paths onCreate has already filled items, so it just notifies the adapter.
        if (adapter.items.size() == 0) {
            adapter.items = new ArrayList<>();
            for (int i = 0; i < imageUrls.size(); i++) {
                if (!imageUrls.get(i).contains(currentUrl)) {
                    adapter.items.add(adapter.createItem(imageUrls.get(i)));
                }
            }
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Analytics page timing; onPause ends the page that onResume started.
        MobclickAgent.onPageEnd("Shengcheng");
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("Shengcheng");
        MobclickAgent.onResume(this);
    }

    public Bitmap measureBitmap(View v) {
        // Measures with UNSPECIFIED specs and returns the drawing cache, which may be null;
        // callers must handle null.
        v.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        v.buildDrawingCache();
        Bitmap bitmap = v.getDrawingCache();
        if (bitmap != null) {
            System.out.println("这不是nullde1");
        } else {
            System.out.println("");
        }
        return bitmap;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Touches go to ActivitySwitcher unless the brand contains "smarti" or the fingerprint
        // contains "meizu".
        if (!android.os.Build.BRAND.toLowerCase().contains("smarti")
                && !android.os.Build.FINGERPRINT.toLowerCase().contains("meizu")) {
            ActivitySwitcher.getInstance().processTouchEvent(ev);
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed is not called, so back only acts through finishSwitch when this
        // condition holds.
        if (!android.os.Build.BRAND.toLowerCase().contains("smarti")
                || android.os.Build.FINGERPRINT.toLowerCase().contains("meizu")) {
            ActivitySwitcher.getInstance().finishSwitch(this);
        }
    }

    @Override
    public void finish() {
        super.finish();
        // finish and onDestroy both remove the tag from ActivityStack.
        ActivityStack.getInstance().removeActivity(pageTag);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ActivityStack.getInstance().removeActivity(pageTag);
    }

    View rootView;
    AbsoluteLayout dragLayout;
    ImageView dragImage;
    android.view.View bigPosterBg;
    ImageView posterImage;
    int dragX;
    int dragY;

    public void initDragLayer() {
        // Also finds bottomBg and dragHintText, so it must run before onCreate touches
        // dragHintText and before any hitTestItem call.
        dragLayout = (AbsoluteLayout) findViewById(R.id.yidong);
        dragLayout.setVisibility(View.VISIBLE);
        bottomBg = findViewById(R.id.dibu_bj);
        dragHintText = (TextView) findViewById(R.id.tuodongtishi);
        dragImage = (ImageView) findViewById(R.id.yidong_img);
        dragLayout.setOnTouchListener(dragTouchListener);
    }

    /**
     * 0 for normal use, 1 for auto-share mode, read from the "faxian" extra.
     */
    int shareMode = 0;

    /**
     * One listener serves the more, share-code, save and share buttons; fenxiang tells them apart
     * by view id.
     */
    public View.OnClickListener shareClickListener = new ShareClickListener2(this);
}
