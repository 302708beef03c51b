/*
 * Shows one web page inside an activity, built on WebManager and WebController, with a title bar,
 * an error panel, a coupon bar and a fullscreen video layer around it. onCreate reads the URL, the
 * title and the integer zulian from the launching intent, turns zulian into a few boolean modes
 * and a final mode, and finds the views; initWebView then attaches the client, chrome, title and
 * JavaScript listeners before the page loads. In mode 3, a handler polls every 100 ms, and
 * together with the page callbacks it keeps the title and coupon views in step with the current
 * URL. File-chooser, camera and permission flows leave their results with onActivityResult or the
 * current PermissionRequester, through fields that each flow sets and later clears.
 */
package com.lormemex.zzb;

import android.annotation.TargetApi;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.provider.Settings;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.webkit.JavascriptInterface;
import android.webkit.JsPromptResult;
import android.webkit.ValueCallback;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;

import com.common.util.AppContext;
import com.common.util.DensityUtil;
import com.lormemex.productdetail.DrawableUtil;
import com.lormemex.productdetail.LoadingDialog;
import com.lormemex.productdetail.StatusBarUtils;
import android.webkit.WebChromeClient.CustomViewCallback;
import com.lormemex.dftb.web.PermissionRequest;
import com.lormemex.dftb.web.TitleListener;
import com.lormemex.dftb.web.WebChromeListener;
import com.lormemex.dftb.web.WebController;
import com.lormemex.dftb.web.WebManager;
import com.lormemex.dftb.web.WebResponseData;
import com.lormemex.dftb.web.WebViewClientListener;
import com.lormemex.zzb.config.ChannelUtils;
import com.lormemex.zzb.config.links.AppUrls;
import com.lormemex.zzb.config.theme.ThemeUtils;
import com.lormemex.zzb.ui.CameraDialog;
import com.lormemex.zzb.ui.DialogHelper;
import com.lormemex.zzb.ui.WebDataLoader;
import com.lormemex.zzb.util.AlphaUtils;
import com.lormemex.zzb.util.FileUtils;
import com.lormemex.zzb.util.ProxyRegistrar;
import com.lormemex.zsqdlb.util.DateUtil;
import com.lormemex.zsqdlb.util.PrefsUtil;
import com.lormemex.zsqdlb.util.StringUtil;
import com.lormemex.zsqdlb.util.UrlUtil;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.utils.StorageUtils;
import com.valbevan.Yinying.ScaleImageView;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Most state lives in instance fields that the listeners created in initWebView read and write.
 * isRunning is static, so it is shared by every instance.
 */
public class Liulanqi extends AppCompatActivity {

    /**
     * Set true in onCreate and false in both finish and onDestroy.
     */
    public static boolean isRunning;
    /**
     * The values -1, -1 are MATCH_PARENT for width and height. enterFullscreen uses them both for
     * the custom view inside its container and for the container inside the decor view.
     */
    protected static final FrameLayout.LayoutParams matchParentParams = new FrameLayout.LayoutParams(-1, -1);
    public static Map<String, Drawable> drawableCache = new HashMap<>();
    TextView titleText2;
    View titleBg2;
    ScaleImageView titleImage;
    ImageView searchIcon;
    WebManager webManager;
    String assetScript;
    WebController webController;
    WebDataLoader webDataLoader;
    LoadingDialog loadingDialog;
    /**
     * Holds the requester of the most recent permission flow. onRequestPermissionsResult and
     * request code 12345 are passed to whichever requester is stored here, so starting a new flow
     * replaces the earlier one.
     */
    PermissionRequester permissionRequester;
    View couponBar;
    View couponBackground;
    /**
     * The scroll range over which the title bar fades in. The division in the scroll listener runs
     * only when scrollY is between 0 and this value, both exclusive, so a value of zero just makes
     * any scroll fully opaque.
     */
    int fadeDistance;
    /**
     * Non-null only while a custom view such as fullscreen video is shown. enterFullscreen checks
     * it to refuse a second view, and exitFullscreen and onKeyDown check it to know there is
     * something to undo.
     */
    private View fullscreenView;
    private FrameLayout fullscreenContainer;
    /**
     * Stored by enterFullscreen and told onCustomViewHidden in exitFullscreen, so the web content
     * can end its fullscreen state.
     */
    private CustomViewCallback customViewCallback;
    /**
     * A pending single-Uri file callback. Like filePathCallback, it must get one onReceiveValue
     * call on success, cancel or failure, after which it is set to null.
     */
    private ValueCallback<Uri> uploadCallback;
    /**
     * A pending multi-Uri file callback from onShowFileChooser. It is answered with the chosen
     * URIs, or with null on cancel, and then cleared.
     */
    private ValueCallback<Uri[]> filePathCallback;
    /**
     * Set by captureImage before the camera starts, and read when request 129 comes back to build
     * the result URI.
     */
    private String cameraImagePath;
    View homeButtons;
    View shareBackground;
    View lotteryPanel;
    View couponTopView;
    TextView shareText;
    TextView lotteryText;
    TextView couponText;
    View errorView;
    TextView reloadButton;
    TextView settingsLink;
    TranslateAnimation slideUpAnim;
    TranslateAnimation slideDownAnim;
    TextView titleView;
    String currentUrl;
    String pageTitle;
    LoadingDialog loadingView;
    ImageView placeholderIcon;
    LinearLayout titleBar;
    ImageView backButton;
    ImageView closeButton;
    ImageView refreshButton;
    ImageView shareButton;
    /**
     * The starting URL, passed to webManager.init.
     */
    String loadedUrl = "";
    /**
     * Keeps the first page title that is not itself a URL; see onReceivedTitle.
     */
    String webTitle = "";
    List<String> urlList = new ArrayList<>();
    boolean trackUrls = false;
    /**
     * Set only when zulian arrives as 5. It makes distrust false in initWebView.
     */
    private boolean trustedMode = false;
    /**
     * modeA comes from zulian 7 and modeB from zulian 8. Both are passed to WebManager.setModes.
     */
    boolean modeA = false;
    boolean modeB = false;
    /**
     * The last URL requested through loadUrl or finished in onPageFinished. loadUrl skips a
     * request equal to it.
     */
    String lastLoadedUrl = "";
    boolean loading = false;
    /**
     * Set by result 601 so that the next onPageFinished clears history once.
     */
    boolean reloadPending = false;
    boolean firstShow = true;
    /**
     * The mode from the intent. onCreate remaps 7, 8 and 5, forces anything outside 3 to 6 to 1,
     * and lets URL markers override it. Mode 3 starts polling and coupon handling and defers the
     * first load to initWebView. Mode 6 turns on one interception branch.
     */
    int zulian = 0;
    String channelId = "";
    boolean permissionPending = false;
    String savedText = "";
    String savedUrl = "";
    long startTime = 0L;
    long endTime = 0L;
    String itemId = "";
    int couponType = 0;
    String couponUrl = "";
    String couponPrice = "";
    String couponAmount = "";
    String couponTitle = "";
    String couponShopName = "";
    String couponDesc = "";
    /**
     * lastPageUrl and lastTitle are the values the poll handler saw last. Comparing against them
     * avoids redundant view updates.
     */
    String lastPageUrl = "";
    String lastTitle = "";
    // 定时轮询当前页面的地址和标题
    Handler pollHandler = new Handler() {
        @Override
        public void dispatchMessage(Message msg) {
            super.dispatchMessage(msg);
            String url = "";
            // If getUrl or getTitle throws, for example when there is no page yet, url falls back
            // to empty text so the rest of the tick still runs.
            try {
                url = webManager.getUrl().toString();
                pageTitle = webManager.getTitle();
            } catch (Exception e) {
                e.printStackTrace();
                url = "";
            }
            if (url == null) url = "";
            if (pageTitle == null) pageTitle = "";
            // The title view is rewritten only when the title's hash code differs from the last
            // one seen.
            if (pageTitle.hashCode() != lastTitle.hashCode()) {
                titleView.setText(pageTitle);
                lastTitle = pageTitle;
            }
            // The coupon state is recomputed when the URL changed, or on every tick while the
            // coupon bar is GONE.
            if (url.hashCode() != lastPageUrl.hashCode() || couponBar.getVisibility() == View.GONE) {
                if (lastPageUrl == null) lastPageUrl = "";
                // The top coupon view shows only on the four cart and order-confirmation pages
                // listed. Any other URL hides it here, though the JD checks below can show it
                // again.
                if (!url.contains("tmall.com/wow/trade/act/cart") && !url.contains("tmall.com/order/confirmOrderWap.htm") && !url.contains("m.taobao.com/cart/index.html") && !url.contains("taobao.com/mlapp/cart.html")) {
                    couponTopView.setVisibility(View.GONE);
                } else {
                    couponTopView.setVisibility(View.VISIBLE);
                }
                String jdGoodsId = "";
                if (url.startsWith("https://item.m.jd.com")) {
                    jdGoodsId = StringUtil.substringBetween(url, "/product/", ".html");
                    if (jdGoodsId.length() > 0) {
                        couponTopView.setVisibility(View.VISIBLE);
                    }
                }
                // The other JD item page carries the id in its "sku" query parameter.
                if (url.startsWith("https://wqitem.jd.com/item/view")) {
                    jdGoodsId = UrlUtils.getQueryParameter(Uri.parse(url), "sku");
                    if (jdGoodsId == null) jdGoodsId = "";
                    if (jdGoodsId.length() > 0) {
                        couponTopView.setVisibility(View.VISIBLE);
                    }
                }
                // The coupon bar itself is managed only in mode 3 and only for http or https
                // pages.
                if (zulian == 3 && url.startsWith("http")) {
                    // Detail-style pages give the item id from "id", or from "itemId" for
                    // container.html. For example, ".../item.htm?id=678" gives "678" and
                    // showCoupon(0), while a missing or empty id hides the bar.
                    if (url.contains("item.htm?") || url.contains("detail.htm?") || url.contains("container.html?") || (url.contains("taobao.com") && url.contains("mtp.htm?"))) {
                        if (url.contains("item.htm?") || url.contains("detail.htm?") || url.contains("mtp.htm?")) {
                            Uri uri = Uri.parse(url);
                            itemId = UrlUtils.getQueryParameter(uri, "id");
                        } else if (url.contains("container.html?")) {
                            Uri uri = Uri.parse(url);
                            itemId = UrlUtils.getQueryParameter(uri, "itemId");
                        }
                        if (itemId == null) itemId = "";
                        if (itemId.length() == 0) {
                            hideCoupon();
                        } else {
                            showCoupon(0);
                        }
                    } else if (jdGoodsId.length() > 5) {
                        couponUrl = jdGoodsId;
                        showCoupon(1);
                    } else {
                        hideCoupon();
                    }
                }
            }
            // Recorded on every tick, whether or not anything changed, so the next tick compares
            // against it.
            lastPageUrl = url;
            Liulanqi.this.pollHandler.sendEmptyMessageDelayed(0, 100);
        }
    };
    String shareLink = "";
    boolean titleFade = false;
    String titleBarColor = "";
    String titleTextColor = "000000";
    boolean firstLoad = true;
    String searchLink = "";
    String titleLink = "";
    String titleImageLink = "";
    String extraLink = "";
    String resumeLink = "";
    PermissionRequest permissionRequest = null;

    /**
     * Starts this activity with the "url" extra, and copies the URL's "biaoti" query parameter as
     * the title extra when it is non-empty. An empty url or a null context starts nothing, and url
     * itself must be non-null.
     */
    public static void launch(Context context, String url) {
        if (url.length() == 0) return;
        if (context == null) return;
        Intent intent = new Intent(context, Liulanqi.class);
        intent.putExtra("url", url);
        Uri uri = Uri.parse(url);
        if (UrlUtils.getQueryParameter(uri, "biaoti").length() > 0) {
            intent.putExtra("biaoti", UrlUtils.getQueryParameter(uri, "biaoti"));
        }
        context.startActivity(intent);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        try {
            String atjdl_host = PrefsUtil.getStringOrDefault("peizhi", "atjdl_host", "");
            int atjdl_duankou = PrefsUtil.getInt3("peizhi", "atjdl_duankou", 0);
            if (atjdl_host.length() > 0 && atjdl_duankou > 0) {
                ProxyRegistrar.clearProxy(webManager.getWebView(this), app.class);
            }
            if (webManager != null) {
                webManager.destroy();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        isRunning = false;
        pollHandler.removeMessages(0);
    }

    @Override
    public void finish() {
        super.finish();
        isRunning = false;
        pollHandler.removeMessages(0);
    }

    /**
     * Empty text restores the drawable background. Anything else goes to Color.parseColor, such as
     * "#FF5000", and a string it rejects is logged and leaves the bar unchanged. Page scripts call
     * this through setbiaotibeijing.
     */
    public void setTitleBarBackground(String color) {
        if (color.length() == 0) {
            titleBar.setBackgroundResource(R.drawable.x_daohangshang);
        } else {
            try {
                titleBar.setBackgroundColor(Color.parseColor(color));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * The same color is applied to the title text and as a tint to the close and back icons. Empty
     * text returns all three to the theme color resource.
     */
    public void setTitleTextColor(String color) {
        if (color.length() == 0) {
            titleView.setTextColor(ContextCompat.getColor(this, R.color.fenggezhuse2));
            closeButton.setColorFilter(ContextCompat.getColor(this, R.color.fenggezhuse2));
            backButton.setColorFilter(ContextCompat.getColor(this, R.color.fenggezhuse2));
        } else {
            try {
                titleView.setTextColor(Color.parseColor(color));
                closeButton.setColorFilter(Color.parseColor(color));
                backButton.setColorFilter(Color.parseColor(color));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.liulanqix5);
        StatusBarUtils.applyTranslucentStatusBar(this, new View[]{findViewById(R.id.chenjin)});
        initChannel();
        isRunning = true;
        placeholderIcon = new ImageView(this);
        loadingView = new LoadingDialog(this);
        titleBar = (LinearLayout) findViewById(R.id.toubu);
        titleView = (TextView) findViewById(R.id.biaoti);
        titleText2 = (TextView) findViewById(R.id.biaoti2);
        titleBg2 = findViewById(R.id.biaoti2_bj);
        titleImage = (ScaleImageView) findViewById(R.id.biaoti3);
        searchIcon = (ImageView) findViewById(R.id.sousuo);
        webDataLoader = new WebDataLoader(this);
        // The title, title image and search taps do nothing until initWebView has created
        // webController.
        titleBg2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (webController != null) {
                    onTitleClicked();
                }
            }
        });
        titleImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (webController != null) {
                    onTitleImageClicked();
                }
            }
        });
        searchIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (webController != null) {
                    onSearchClicked();
                }
            }
        });
        titleView.setTextColor(ThemeUtils.getTitleColor());
        titleView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        backButton = (ImageView) findViewById(R.id.houtui);
        backButton.setColorFilter(ThemeUtils.getTitleColor());
        // Back first walks the web history and finishes the screen only when there is nothing to
        // go back to.
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (webManager.canGoBack()) {
                    webManager.goBack();
                } else {
                    finish();
                }
            }
        });
        initAnimations();
        shareButton = (ImageView) findViewById(R.id.fenxiang);
        shareButton.setColorFilter(ThemeUtils.getTitleColor());
        shareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        ImageView closeView = (ImageView) findViewById(R.id.guanbi);
        closeView.setColorFilter(ThemeUtils.getTitleColor());
        closeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        initCouponViews();
        // This finds the same R.id.guanbi view as closeView above, so this listener replaces the
        // earlier one; both finish the screen.
        closeButton = (ImageView) findViewById(R.id.guanbi);
        closeButton.setVisibility(View.VISIBLE);
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        refreshButton = (ImageView) findViewById(R.id.shauxin);
        refreshButton.setVisibility(View.VISIBLE);
        closeButton.setColorFilter(ThemeUtils.getTitleColor());
        backButton.setColorFilter(ThemeUtils.getTitleColor());
        refreshButton.setColorFilter(ThemeUtils.getTitleColor());
        refreshButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                webManager.reload();
            }
        });
        // Missing extras make getExtras() null, so the call throws and the catch treats the result
        // as mode 0.
        try {
            zulian = getIntent().getExtras().getInt("zulian");
        } catch (Exception e) {
            e.printStackTrace();
            zulian = 0;
        }
        // Without intent data, the URL comes from the "url" extra and falls back to "biaoji". A
        // null fallback, an empty "url" or missing extras end the activity. An empty "biaoji" is
        // caught further down by the length check.
        if (getIntent().getData() == null) {
            try {
                pageTitle = getIntent().getExtras().getString("biaoti");
                if (pageTitle == null) {
                    pageTitle = "";
                }
            } catch (Exception e) {
                e.printStackTrace();
                pageTitle = "";
            }
            titleView.setText(pageTitle);
            try {
                currentUrl = getIntent().getExtras().getString("url");
                if (currentUrl == null) {
                    currentUrl = getIntent().getExtras().getString("biaoji");
                    if (currentUrl == null) {
                        finish();
                        return;
                    }
                } else if (currentUrl.length() == 0) {
                    finish();
                    return;
                }
            } catch (Exception e) {
                e.printStackTrace();
                finish();
                return;
            }
        } else {
            pageTitle = "";
            titleView.setText(pageTitle);
            try {
                currentUrl = getIntent().getData().toString();
                currentUrl = StringUtil.replaceAllSafe(currentUrl, "", "http://");
                currentUrl = StringUtil.replaceAllSafe(currentUrl, "", "https://");
            } catch (Exception e) {
                e.printStackTrace();
                finish();
                return;
            }
        }
        if (currentUrl.startsWith("http")) {
            UrlUtils.getQueryParameter(Uri.parse(currentUrl), "").equals("1");
        }
        if (currentUrl.contains("")) {
            trackUrls = true;
            urlList = new ArrayList<>();
        }
        loadedUrl = currentUrl;
        // Modes 7, 8 and 5 act as flags on top of a base mode. Mode 7 reads the asset script, sets
        // modeA and becomes 1. Modes 8 and 5 set modeB or trustedMode and become 3.
        if (zulian == 7) {
            assetScript = readAssetText("qianggou.txt", "utf-8");
            modeA = true;
            zulian = 1;
        }
        if (zulian == 8) {
            modeB = true;
            zulian = 3;
        }
        if (zulian == 5) {
            trustedMode = true;
            zulian = 3;
        }
        if (currentUrl.length() == 0) {
            finish();
            return;
        }
        if (!currentUrl.startsWith("http") && !currentUrl.startsWith("file://")) {
            openExternalUrl(currentUrl);
            finish();
            return;
        }
        onPageUrlChanged(currentUrl);
        // Any mode outside 3 to 6 becomes 1, including 0 from missing extras.
        int mode = zulian;
        if (mode < 3 || mode > 6) {
            zulian = 1;
        }
        currentUrl = resolveUrl(currentUrl);
        if (currentUrl.contains("")) {
            zulian = 1;
        }
        // Marker text in the URL overrides the mode, and later checks win. A URL containing
        // "notokkaiqichaquan" also contains "okkaiqichaquan", so it passes through 3 and ends as 1
        // unless "okloudong" is also present, which makes it 6.
        if (currentUrl.contains("okkaiqichaquan")) {
            zulian = 3;
        }
        if (currentUrl.contains("")) {
            zulian = 4;
        }
        if (currentUrl.contains("")) {
            zulian = 41;
        }
        if (currentUrl.contains("notokkaiqichaquan")) {
            zulian = 1;
        }
        if (currentUrl.contains("okloudong")) {
            zulian = 6;
        }
        initErrorView();
        loadingDialog = new LoadingDialog(this);
        initWebView();
        loadingDialog.setPrompt("获取资料中...");
        if (zulian != 3) {
            loadUrl(currentUrl);
            loadingView.show();
        }
    }

    /**
     * A URL equal to the last one requested or finished is skipped, so repeated taps or a resume
     * link equal to the current page do not reload; reload() bypasses this check. On SDK 18 and
     * below, evaluateJs also comes through here, so the same script twice in a row runs once.
     */
    public void loadUrl(String url) {
        if (lastLoadedUrl.equals(url)) return;
        lastLoadedUrl = url;
        webManager.loadUrl(url);
    }

    /**
     * Sizes a single buffer from available() and reads the asset into it in one call, decoding
     * with the given charset. Any exception gives empty text.
     */
    public String readAssetText(String fileName, String charsetName) {
        try {
            InputStream is = getAssets().open(fileName);
            if (is == null) {
                return "";
            }
            int size = is.available();
            byte[] bytes = new byte[size];
            is.read(bytes);
            String content = new String(bytes, 0, size, charsetName);
            is.close();
            return content;
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    private String getUserAgent() {
        String userAgent = "";
        // getDefaultUserAgent exists from API 17. Older systems, or a failure of that call, use
        // the http.agent system property instead.
        if (Build.VERSION.SDK_INT >= 17) {
            try {
                userAgent = WebSettings.getDefaultUserAgent(this);
            } catch (Exception e) {
                userAgent = System.getProperty("http.agent");
            }
        } else {
            userAgent = System.getProperty("http.agent");
        }
        StringBuffer sb = new StringBuffer();
        int length = userAgent.length();
        for (int i = 0; i < length; i++) {
            char c = userAgent.charAt(i);
            if (c <= '\u001f' || c >= '\u007f') {
                sb.append(String.format("\\u%04x", (int) c));
            } else {
                sb.append(c);
            }
        }
        return sb.toString();
    }

    /**
     * Builds WebController and WebManager, then attaches every listener. distrust, the user agent,
     * the proxy and the mode must be settled before this runs because they are fixed at
     * construction. In mode 3 the first page is loaded here, only after the listeners are in
     * place.
     */
    public void initWebView() {
        webController = new WebController(this, loadingDialog, new WebController.WebControllerCallback() {
        });
        // The controller can swap the plain title for tappable text or an image, and can add a
        // search icon. It can also supply a link to run on resume. Each link is stored and later
        // run through openLink.
        webController.setListener(new WebController.WebControllerListener() {
            @Override
            public void onSearchIcon(String url, String link) {
                searchIcon.setVisibility(View.VISIBLE);
                searchLink = link;
                if (url.length() > 0) {
                    ImageLoader.getInstance().displayImage(url, searchIcon, app.getImageOptions());
                }
            }

            @Override
            public void onTitleText(String s, String t) {
                titleView.setVisibility(View.GONE);
                titleBg2.setVisibility(View.VISIBLE);
                titleImage.setVisibility(View.GONE);
                titleText2.setText(s);
                titleLink = t;
            }

            @Override
            public void onTitleImage(String s, String t) {
                titleView.setVisibility(View.GONE);
                titleBg2.setVisibility(View.GONE);
                titleImage.setVisibility(View.VISIBLE);
                titleImageLink = t;
                if (s.length() > 0) {
                    // 加载图片（ScaleImageView）
                    ImageLoader.getInstance().displayImage(s, titleImage, app.getImageOptions());
                }
            }

            // onResume passes this to openLink each time the screen comes back, so it runs again
            // on every resume.
            @Override
            public void onResumeLink(String s) {
                resumeLink = s;
            }
        });
        // distrust is false only in mode 3 when the URL is the listed authorize page, contains
        // "zoubaichuan", or trustedMode is set. In every other case WebManager gets true.
        boolean distrust = zulian != 3 || (!currentUrl.startsWith("https://oauth.taobao.com/authorize") && !currentUrl.contains("zoubaichuan") && !trustedMode);

        getUserAgent();
        String ua = getUserAgent();
        // The app version name is appended as " BanBen_<name>" after the escaped default agent.
        ua = ua + " BanBen_" + AppInfoUtils.getVersionName(this, getPackageName()) + "";

        webManager = new WebManager(((RelativeLayout) findViewById(R.id.web)), distrust);
        webManager.init(loadingDialog, webDataLoader, loadedUrl, webTitle, zulian);
        webManager.setModes(modeA, modeB);
        // The proxy is applied only when the "peizhi" host is non-empty and the port is above
        // zero. onDestroy checks the same pair before clearing it.
        String atjdl_host = PrefsUtil.getStringOrDefault("peizhi", "atjdl_host", "");
        int atjdl_duankou = PrefsUtil.getInt3("peizhi", "atjdl_duankou", 0);
        // 设置代理
        if (atjdl_host.length() > 0 && atjdl_duankou > 0) {
            ProxyRegistrar.enableProxy(webManager.getWebView(this), atjdl_host, atjdl_duankou, app.class);
        }
        try {
            webManager.setUserAgent(ua);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // View.OnScrollChangeListener exists only from API 23, so on older systems the title bar
        // never fades.
        if (Build.VERSION.SDK_INT >= 23) {
            webManager.setOnScrollChangeListener(new View.OnScrollChangeListener() {
                @Override
                public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                    if (titleFade) {
                        int alpha = 0;
                        if (scrollY <= 0) {
                            alpha = 255;
                        } else if (scrollY >= fadeDistance) {
                            alpha = 0;
                        } else {
                            // For example, with fadeDistance 300 and scrollY 100, alpha = 255 -
                            // 25500/300 = 170, and the opacity used below is 255 - 170 = 85. At
                            // the top the bar is fully transparent, and past fadeDistance it is
                            // fully opaque.
                            alpha = 255 - scrollY * 255 / fadeDistance;
                        }
                        AlphaUtils.toHex(alpha);
                        int alpha2 = 255 - alpha;
                        String alphaStr = AlphaUtils.toHex(alpha2);
                        // Color.parseColor reads an eight-digit value as #AARRGGBB, so the hex
                        // opacity goes in front of the six-digit titleTextColor.
                        titleView.setTextColor(Color.parseColor("#" + alphaStr + titleTextColor));
                        // Only a six-character titleBarColor can take the alpha prefix. Otherwise
                        // the opacity is set on the bar's current background drawable instead.
                        if (titleBarColor.length() == 6) {
                            titleBar.setBackgroundColor(Color.parseColor("#" + alphaStr + titleBarColor));
                        } else {
                            titleBar.getBackground().setAlpha(alpha2);
                        }
                    }
                }
            });
        }
        WebViewClientListener listener = new WebViewClientListener() {
            @Override
            public void onPageFinished(String url) {
                // After the reload from result 601, history is cleared once, so back cannot return
                // to the pages loaded before it.
                if (reloadPending) {
                    reloadPending = false;
                    webManager.clearHistory();
                }
                if (titleFade) {
                    onPageUrlChanged(url);
                }
                // Recording the finished URL makes loadUrl skip a later request for the same page,
                // including one reached by redirects.
                lastLoadedUrl = url;
                // The bundled page is filled from the "oksxyh5" preferences. JSONObject.quote
                // turns each value into a JS string literal, so quotes or line breaks in the
                // stored text cannot end the statement early.
                if (url.startsWith("file:///android_asset/oksxyh5.html")) {
                    evaluateJs("javascript:document.getElementById('title').innerHTML=" + JSONObject.quote(PrefsUtil.getStringOrDefault("oksxyh5", "title", "")));
                    evaluateJs("javascript:document.getElementById('time').innerHTML=" + JSONObject.quote(PrefsUtil.getStringOrDefault("oksxyh5", "time", "")));
                    evaluateJs("javascript:document.getElementById('content').innerHTML=" + JSONObject.quote(PrefsUtil.getStringOrDefault("oksxyh5", "content", "")));
                }
                // In mode 3, a finished Tmall item page shows the coupon bar with its "id", and
                // any other http page hides it. The loading view shown here is dismissed at the
                // end of this same callback.
                if (zulian == 3 && url.startsWith("http")) {
                    if (url.contains("tmall.com/item.htm")) {
                        loadingView.show();
                        Uri uri = Uri.parse(url);
                        itemId = UrlUtils.getQueryParameter(uri, "id");
                        lastPageUrl = url;
                        if (itemId == null) itemId = "";
                        if (itemId.length() == 0) {
                            hideCoupon();
                        } else {
                            showCoupon(0);
                        }
                    } else {
                        hideCoupon();
                    }
                }
                loadingView.dismiss();
            }

            @Override
            public WebResponseData shouldInterceptRequest(String requestUrl) {
                // A request to this JD URL prefix gets a fixed JSONP body built here rather than a
                // network response.
                if (requestUrl.startsWith("https://wq.jd.com/cutprice/GetUserInfo?ddwSkuId")) {
                    // 构造假数据返回
                    String data = "jsonpCBKC({\"data\":{\"result\":0},\"iRet\":0,\"sErrMsg\":\"success\"})";
                    return new WebResponseData("text/html", "utf-8", new ByteArrayInputStream(data.getBytes()), webManager.responseHeaders);
                }
                // In mode 6, a high-commission-link request that carries an itemId is answered
                // with an empty JSON object, so it never reaches the network. Without an itemId it
                // passes through.
                if (zulian == 6 && requestUrl.contains("h5/welfare/getHighCommissionLink")) {
                    Uri uri = Uri.parse(requestUrl);
                    String itemId = UrlUtils.getQueryParameter(uri, "itemId");
                    if (itemId == null) itemId = "";
                    if (itemId.length() > 0) {
                        Message msg = new Message();
                        msg.what = 0;
                        msg.obj = requestUrl;
                        String data = "{}";
                        return new WebResponseData("application/json", "utf-8", new ByteArrayInputStream(data.getBytes()), webManager.responseHeaders);
                    }
                }
                return null;
            }

            @Override
            public void onPageStarted() {
                hideErrorView();
            }

            @Override
            public void onReceivedError(String description, String failingUrl) {
                if (Build.VERSION.SDK_INT >= 23) return;
                // The privacy and agreement pages fall back to bundled asset copies, with history
                // cleared first so back does not return to the failed page.
                if (currentUrl.startsWith(AppUrls.getPrivacyUrl())) {
                    webManager.clearHistory();
                    // 加载本地 yszc.html 页面
                    webManager.loadUrl("file:///android_asset/yszc.html");
                } else if (currentUrl.startsWith(AppUrls.getAgreementUrl())) {
                    webManager.clearHistory();
                    // 加载本地 yhyx.html 页面
                    webManager.loadUrl("file:///android_asset/yhyx.html");
                } else {
                    // The error panel is not shown for errors whose description contains
                    // ERR_FAILED, or for non-http URLs.
                    if (!description.contains("ERR_FAILED") && failingUrl.startsWith("http")) {
                        showErrorView();
                    }
                }
            }

            @Override
            public void onReceivedRequestError(WebResourceRequest request, WebResourceError error) {
                // Failures of subresources such as images or scripts are ignored; only the main
                // document decides the fallback or the error panel.
                if (request.isForMainFrame()) {
                    if (currentUrl.startsWith(AppUrls.getPrivacyUrl())) {
                        webManager.clearHistory();
                        webManager.loadUrl("file:///android_asset/yszc.html");
                    } else if (currentUrl.startsWith(AppUrls.getAgreementUrl())) {
                        webManager.clearHistory();
                        webManager.loadUrl("file:///android_asset/yhyx.html");
                    } else {
                        if (Build.VERSION.SDK_INT >= 23) {
                            String descStr = error.getDescription().toString();
                            if (!descStr.contains("ERR_FAILED") && request.getUrl().toString().startsWith("http")) {
                                showErrorView();
                            }
                        }
                    }
                }
            }

            @Override
            public void onExternalUrl(String url) {
                openExternalUrl(url);
            }
        };

        // 创建 WebChromeListener 实现
        WebChromeListener chromeListener = new WebChromeListener() {
            @Override
            public boolean onJsPrompt(String consoleMessage, JsPromptResult response) {
                // 处理 JS 调用请求
                if (consoleMessage.contains("intentDetail")) {
                    String gid = StringUtil.substringAfterLast(consoleMessage, "intentDetail?");
                    JSONObject obj = null;
                    try {
                        obj = new JSONObject(gid);
                        String itemId = obj.getString("id");
                        if (itemId.length() > 0) {
                            openIntentDetail(itemId);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                if (consoleMessage.startsWith("JSDfgapp://") || consoleMessage.startsWith("")) {
                    // The prompt text travels in PayloadRunnable's url field and is posted on the
                    // UI thread to webController.messageHandler, whose handling is not part of
                    // this class.
                    runOnUiThread(new PayloadRunnable(null, consoleMessage) {
                        @Override
                        public void run() {
                            Message msg = new Message();
                            msg.obj = url;
                            webController.messageHandler.sendMessage(msg);
                        }
                    });
                    response.confirm("ok");
                } else {
                    response.cancel();
                }
                // Returning true tells the WebView the prompt was handled, so it shows no dialog
                // of its own.
                return true;
            }

            @Override
            public void onPermissionPrompt() {
                // Permission dialogs must start from the UI thread, so the request is posted
                // there.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        requestPermissionsThenFinish();
                    }
                });
            }

            @Override
            public View getVideoLoadingView() {
                FrameLayout frameLayout = new FrameLayout(Liulanqi.this);
                frameLayout.setLayoutParams(new LinearLayout.LayoutParams(-1, -1));
                return frameLayout;
            }

            @Override
            public void onShowCustomView(View view, CustomViewCallback callback) {
                enterFullscreen(view, callback);
            }

            @Override
            public void onHideCustomView() {
                exitFullscreen();
            }

            @Override
            public void onReceivedTitle(String title) {
                if (pageTitle.length() == 0) {
                    titleView.setText(title);
                }
                if (webTitle.length() == 0 || webTitle.startsWith("http")) {
                    webTitle = title;
                }
                if (title.startsWith("http")) {
                    titleView.setText("");
                }
            }

            @Override
            public boolean onShowFileChooser(ValueCallback<Uri[]> callback) {
                filePathCallback = callback;
                showFileChooser();
                return true;
            }

            @Override
            public void onPermissionRequest(PermissionRequest request) {
                if (Build.VERSION.SDK_INT >= 21) {
                    String[] resources = request.getResources();
                    boolean video = false;
                    boolean audio = false;
                    for (int i = 0; i < resources.length; i++) {
                        if ("android.webkit.resource.VIDEO_CAPTURE".equals(resources[i])) {
                            video = true;
                        }
                        if ("android.webkit.resource.AUDIO_CAPTURE".equals(resources[i])) {
                            audio = true;
                        }
                    }
                    if (video && audio) {
                        permissionRequest = request;
                        requestMediaPermission();
                    } else if (audio) {
                        permissionRequest = request;
                        requestMicPermission();
                    } else if (video) {
                        permissionRequest = request;
                        requestCameraPermission();
                    } else {
                        request.grant(request.getResources());
                        request.complete();
                    }
                }
            }
        };

        webManager.setChromeListener(chromeListener);
        webManager.setClientListener(listener);
        webManager.setTitleListener(new TitleListener() {
            @Override
            public void onReceived(String url) {
                showDialog(url);
            }
        });
        // Page scripts reach JavaScriptObject as the global object "zsq".
        webManager.addJavascriptInterface(new JavaScriptObject(), "zsq");

        // Mode-3 pages load only here, after every listener is set, and without the loading view
        // that onCreate shows for other modes.
        if (zulian == 3) {
            loadUrl(currentUrl);
        }
    }

    /**
     * Reverses enterFullscreen. It returns to sensor portrait, drops FLAG_FULLSCREEN, removes the
     * container from the decor view, then clears the fields and tells the WebView the view is
     * hidden. Doing nothing when fullscreenView is null lets back-key handling call it safely.
     */
    private void exitFullscreen() {
        if (this.fullscreenView == null) {
            return;
        }
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
        setFullscreenFlag(true);
        ((FrameLayout) getWindow().getDecorView()).removeView(this.fullscreenContainer);
        this.fullscreenContainer = null;
        this.fullscreenView = null;
        this.customViewCallback.onCustomViewHidden();
        this.webManager.setVisibility(View.VISIBLE);
    }

    private void enterFullscreen(View view, CustomViewCallback callback) {
        // A second custom view while one is showing is refused by hiding the new one at once.
        if (this.fullscreenView != null) {
            callback.onCustomViewHidden();
            return;
        }
        // Sensor orientation lets video rotate to landscape. exitFullscreen puts the screen back
        // to portrait.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
        this.getWindow().getDecorView();
        FrameLayout decorView = (FrameLayout) this.getWindow().getDecorView();
        // The black FullscreenFrame sits on the decor view, above all activity content, so the
        // video covers the whole window.
        this.fullscreenContainer = new Liulanqi.FullscreenFrame(this);
        this.fullscreenContainer.addView(view, matchParentParams);
        decorView.addView(this.fullscreenContainer, matchParentParams);
        this.fullscreenView = view;
        this.setFullscreenFlag(false);
        this.customViewCallback = callback;
    }

    /**
     * true clears FLAG_FULLSCREEN and false sets it. Passing the flag as the mask limits the
     * change to that one flag.
     */
    private void setFullscreenFlag(boolean isFull) {
        int flags = isFull ? 0 : WindowManager.LayoutParams.FLAG_FULLSCREEN;
        getWindow().setFlags(flags, WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    /**
     * Offers three choices. A photo goes through the camera permission and then request 129, a
     * gallery pick uses request 1282, and cancel answers both pending callbacks with null so the
     * page can open a chooser again.
     */
    private void showFileChooser() {
        new CameraDialog(this, new CameraDialog.CameraDialogListener() {
            @Override
            public void onTakePhoto() {
                requestPhotoPermission();
            }

            @Override
            public void onPickImage() {
                Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                intent.setType("image/*");
                startActivityForResult(intent, 1282);
            }

            @Override
            public void onCancel() {
                if (filePathCallback != null) {
                    filePathCallback.onReceiveValue(null);
                    filePathCallback = null;
                }
                if (uploadCallback != null) {
                    uploadCallback.onReceiveValue(null);
                    uploadCallback = null;
                }
            }
        });
    }

    /**
     * The camera is told to write the full image to a file in the app's own cache directory under
     * /DCIM/Camera, named from the date and time. The result returns with request code 129.
     */
    private void captureImage() {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        cameraImagePath = StorageUtils.getOwnCacheDirectory(this,
                "/DCIM/Camera") + "/IMG_" + DateUtil.getDateString("") + "_" + DateUtil.getTimeString("") + ".jpg";
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(cameraImagePath)));
        startActivityForResult(intent, 129);
    }

    public void scanMediaFile(String path) {
        Intent scanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        Uri contentUri = Uri.parse("file://" + path);
        scanIntent.setData(contentUri);
        sendBroadcast(scanIntent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // 处理权限请求返回
        if (requestCode == 12345) {
            if (permissionRequester != null) {
                permissionRequester.onActivityResult(requestCode, resultCode, data);
            }
        }

        if (requestCode == 602) {
            webManager.reload();
        }
        // The "token" query value's text is passed to replaceAllSafe with an empty string, then
        // the URL is resolved and loaded with reloadPending set. If the URL equals lastLoadedUrl,
        // loadUrl skips it and reloadPending stays set until some later page finishes.
        if (requestCode == 601) {
            loadingView.show();
            try {
                String token = UrlUtils.getQueryParameter(Uri.parse(currentUrl), "token");
                if (token == null) {
                    token = "";
                }
                if (token.length() > 0) {
                    if (currentUrl.contains("&token")) {
                        currentUrl = StringUtil.replaceAllSafe(currentUrl, "&token=" + token, "");
                    } else {
                        currentUrl = StringUtil.replaceAllSafe(currentUrl, "token=" + token, "");
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            currentUrl = resolveUrl(currentUrl);
            reloadPending = true;
            loadUrl(currentUrl);
            webManager.clearHistory();
        }
        // With a multi-Uri callback waiting, the intent is decoded by handleFileChooserResult;
        // otherwise the single URI goes to the older callback.
        if (requestCode == 1282 && resultCode == RESULT_OK && data != null) {
            Uri result = null;
            if (data != null) {
                result = data.getData();
            }
            if (filePathCallback != null) {
                handleFileChooserResult(data);
            } else if (uploadCallback != null) {
                uploadCallback.onReceiveValue(result);
                uploadCallback = null;
            }
        }
        // 取消选择图片时也要回调，否则网页无法再次选择文件
        if (requestCode == 1282 && (resultCode != RESULT_OK || data == null)) {
            if (filePathCallback != null) {
                filePathCallback.onReceiveValue(null);
                filePathCallback = null;
            }
            if (uploadCallback != null) {
                uploadCallback.onReceiveValue(null);
                uploadCallback = null;
            }
        }
        if (requestCode == 129 || requestCode == 128) {
            // A result arriving with no callback waiting is ignored.
            if (uploadCallback == null && filePathCallback == null) return;
            if (resultCode != RESULT_OK) {
                if (filePathCallback != null) {
                    filePathCallback.onReceiveValue(null);
                    filePathCallback = null;
                }
                if (uploadCallback != null) {
                    uploadCallback.onReceiveValue(null);
                    uploadCallback = null;
                }
                return;
            }
            if (requestCode == 129) {
                Uri result = null;
                if (data != null && data.getData() != null) {
                    result = data.getData();
                }
                // A photo that FileUtils.isValidFile rejects is deleted and the page receives
                // null.
                if (!FileUtils.isValidFile(cameraImagePath)) {
                    FileUtils.deleteFile(cameraImagePath);
                    if (filePathCallback != null) {
                        filePathCallback.onReceiveValue(null);
                        filePathCallback = null;
                    }
                    if (uploadCallback != null) {
                        uploadCallback.onReceiveValue(null);
                        uploadCallback = null;
                    }
                    return;
                }
                // Camera apps given EXTRA_OUTPUT usually return no data, so the URI is built from
                // cameraImagePath and the file is passed to the media scanner.
                if (result == null && fileExists(cameraImagePath)) {
                    result = Uri.fromFile(new File(cameraImagePath));
                    scanMediaFile(cameraImagePath);
                }
                // The multi-Uri callback gets a one-element array; only one of the two callbacks
                // is answered.
                if (filePathCallback != null) {
                    filePathCallback.onReceiveValue(new Uri[]{result});
                    filePathCallback = null;
                } else if (uploadCallback != null) {
                    uploadCallback.onReceiveValue(result);
                    uploadCallback = null;
                }
            } else if (requestCode == 128) {
                Uri result = null;
                if (data != null) {
                    result = data.getData();
                }
                if (filePathCallback != null) {
                    handleFileChooserResult(data);
                } else if (uploadCallback != null) {
                    uploadCallback.onReceiveValue(result);
                    uploadCallback = null;
                }
            }
        }
    }

    /**
     * Any exception, such as a null path, counts as not existing.
     */
    public static boolean fileExists(String path) {
        try {
            File file = new File(path);
            boolean res = file.exists();
            if (!res) return false;
            return true;
        } catch (Exception e) {
        }
        return false;
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private void handleFileChooserResult(Intent intent) {
        Uri[] results = null;
        if (intent != null) {
            String dataString = intent.getDataString();
            ClipData clipData = intent.getClipData();
            if (clipData != null) {
                results = new Uri[clipData.getItemCount()];
                for (int i = 0; i < clipData.getItemCount(); i++) {
                    ClipData.Item item = clipData.getItemAt(i);
                    results[i] = item.getUri();
                }
            }
            if (dataString != null) {
                results = new Uri[]{Uri.parse(dataString)};
            }
        }
        filePathCallback.onReceiveValue(results);
        filePathCallback = null;
    }

    /**
     * TitleListener passes its string here, and it is shown through DialogHelper.
     */
    public void showDialog(String url) {
        DialogHelper dialogHelper = new DialogHelper(this);
        dialogHelper.show(url);
    }

    /**
     * Empty text opens nothing and returns false; otherwise ExternalOpener's result is returned.
     */
    public boolean openExternalUrl(String url) {
        if (url.length() > 0) {
            return ExternalOpener.open(this, url);
        }
        return false;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == 4) {
            if (this.fullscreenView != null) {
                this.exitFullscreen();
            } else if (this.webManager.canGoBack()) {
                this.webManager.goBack();
            } else {
                finish();
            }
            return true;
        }
        return false;
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        try {
            zulian = getIntent().getExtras().getInt("zulian");
        } catch (Exception e) {
            e.printStackTrace();
            zulian = 0;
        }
        try {
            String biaoji = getIntent().getExtras().get("biaoji").toString();
            String biaoti = getIntent().getExtras().get("biaoti").toString();
            if (biaoji.length() == 0) {
                finish();
            } else {
                pageTitle = biaoti;
                currentUrl = biaoji;
                titleView.setText(biaoti);
                loadUrl(biaoji);
            }
        } catch (Exception e) {
            e.printStackTrace();
            finish();
        }
    }

    public void initChannel() {
        channelId = ChannelUtils.getChannel("");
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    /**
     * Looks the package up through the application context. NameNotFoundException means it is not
     * installed.
     */
    public static boolean isAppInstalled(String packageName) {
        try {
            Context context = AppContext.get();
            PackageManager packageManager = context.getPackageManager();
            packageManager.getPackageInfo(packageName, PackageManager.GET_SIGNATURES);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * Both outcomes lead to onPermissionGranted, and below M it is called directly. At M or later
     * with the permission already held, neither branch calls it.
     */
    private void requestPermissionsThenFinish() {
        permissionPending = true;
        permissionRequester = new GenericPermissionRequester(this);
        permissionRequester.setCallback(new PermissionRequester.PermissionCallback() {
            @Override
            public void onGranted() {
                onPermissionGranted();
            }

            @Override
            public void onDenied() {
                onPermissionGranted();
            }
        });
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            onPermissionGranted();
        } else {
            if (!permissionRequester.hasPermission()) {
                permissionPending = true;
                permissionRequester.requestPermission();
            }
        }
    }

    @Override
    @TargetApi(Build.VERSION_CODES.M)
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (permissionRequester != null) {
            permissionRequester.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    /**
     * Below M, or with the permission already held, the camera starts at once. Otherwise it starts
     * only from the requester's onGranted callback.
     */
    private void requestPhotoPermission() {
        permissionPending = false;
        permissionRequester = new PhotoPermissionRequester(this);
        permissionRequester.setCallback(new PermissionRequester.PermissionCallback() {
            @Override
            public void onGranted() {
                startCameraCapture();
            }

            @Override
            public void onDenied() {
                DensityUtil.showMessage("请授予相机权限");
            }
        });
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            startCameraCapture();
        } else {
            if (permissionRequester.hasPermission()) {
                startCameraCapture();
            } else {
                permissionRequester.requestPermission();
            }
        }
    }

    public void startCameraCapture() {
        captureImage();
    }

    /**
     * Type 0 makes a tap open the item detail for itemId, and type 1 opens the coupon for
     * couponUrl. The home buttons are hidden while the bar shows.
     */
    public void showCoupon(int coupontType) {
        this.couponType = coupontType;
        this.couponBar.setVisibility(View.VISIBLE);
        this.couponBackground.setVisibility(View.VISIBLE);
        this.couponText.setVisibility(View.VISIBLE);
        this.homeButtons.setVisibility(View.GONE);

        this.couponText.setText("搜券查收益");
    }

    /**
     * Only the bar and its background are hidden. The coupon text and home buttons keep whatever
     * visibility showCoupon gave them.
     */
    public void hideCoupon() {
        this.couponBar.setVisibility(View.GONE);
        this.couponBackground.setVisibility(View.GONE);
    }

    public void initCouponViews() {
        this.couponTopView = (View) this.findViewById(R.id.souquan_ding_t);
        this.couponBar = (View) this.findViewById(R.id.souquan_ding);
        this.couponText = (TextView) this.findViewById(R.id.souquan_di);
        this.couponBackground = (View) this.findViewById(R.id.souquan_beijing);
        this.homeButtons = (View) this.findViewById(R.id.fragment_home_btnLl);
        this.shareBackground = (View) this.findViewById(R.id.fragment_detail_shareTv_bj);
        this.lotteryPanel = (View) this.findViewById(R.id.fragment_detail_lotteryLayout);
        this.shareText = (TextView) this.findViewById(R.id.fragment_detail_shareTv);
        this.lotteryText = (TextView) this.findViewById(R.id.fragment_detail_lotteryTv);

        this.couponBar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onCouponClicked();
            }
        });

        this.couponText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onCouponClicked();
            }
        });

        // 绑定分享按钮点击事件
        this.shareBackground.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onShareClicked();
            }
        });

        // 绑定抽奖按钮点击事件
        this.lotteryPanel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onLotteryClicked();
            }
        });
    }

    /**
     * 搜券/查看详情 按钮点击回调
     */
    public void onCouponClicked() {
        // couponType comes from the last showCoupon call, and anything other than 1 is treated as
        // an item detail.
        if (couponType == 1) {
            openCoupon(couponUrl);
        } else {
            openItemDetail(itemId);
        }
    }

    public void openCoupon(String coupon_url) {
    }

    public void openItemDetail(final String itemId) {
    }

    @Override
    protected void onPause() {
        super.onPause();
        pollHandler.removeMessages(0);
    }

    @Override
    protected void onResume() {
        // Pending ticks are removed before a new one is posted, so a resume never starts a second
        // 100 ms chain alongside an existing one.
        super.onResume();
        if (zulian == 3) {
            pollHandler.removeMessages(0);
            pollHandler.sendEmptyMessageDelayed(0, 100);
        }
        openLink(this.resumeLink);
    }

    public void initErrorView() {
        this.errorView = (View) this.findViewById(R.id.cuowu_bj);
        this.settingsLink = (TextView) this.errorView.findViewById(R.id.wangluo);
        this.reloadButton = (TextView) this.errorView.findViewById(R.id.chongzai);
        // The reload button gets a 5 dp rounded blue background, and the settings text is
        // underlined to look like a link.
        this.reloadButton.setBackgroundDrawable(DrawableUtil.createRoundRect(DensityUtil.dpToPx(5), Color.parseColor("#56A6F8"), Color.parseColor("#56A6F8"), -2));
        this.settingsLink.getPaint().setFlags(this.settingsLink.getPaint().getFlags() | Paint.UNDERLINE_TEXT_FLAG);
        this.reloadButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                retryLoad();
            }
        });
        // Opens the system settings screen so the user can fix the network before tapping reload.
        this.settingsLink.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(Settings.ACTION_SETTINGS));
            }
        });
    }

    public void retryLoad() {
        webManager.reload();
    }

    public void hideErrorView() {
        this.errorView.setVisibility(View.GONE);
        this.webManager.setVisibility(View.VISIBLE);
    }

    public void showErrorView() {
        // INVISIBLE rather than GONE keeps the web view's layout space while the error panel
        // covers it.
        this.errorView.setVisibility(View.VISIBLE);
        this.webManager.setVisibility(View.INVISIBLE);
    }

    /**
     * evaluateJavascript exists from API 19. On 18 and below, the javascript: URL is loaded
     * instead, which also goes through the duplicate check in loadUrl.
     */
    public void evaluateJs(String script) {
        if (Build.VERSION.SDK_INT <= 18) {
            loadUrl(script);
        } else {
            webManager.evaluateJavascript(script);
        }
    }

    /**
     * Page scripts call these methods on a WebView background thread, so most methods that touch
     * views or start screens post to the UI thread with runOnUiThread.
     */
    public class JavaScriptObject {

        @JavascriptInterface
        public void setJDReminder(String url, String gorder_id, String time1, String couponBatchId, String message) {
            DensityUtil.copyText(message);
            DensityUtil.toast(message);
        }

        @JavascriptInterface
        public void checkReminder(String url, String gorder_id, String time1, String couponBatchId, String message) {
            DensityUtil.copyText(message);
            DensityUtil.toast(message);
        }

        @JavascriptInterface
        public void cancelJDReminder(String url, String gorder_id, String time1, String couponBatchId, String message) {
            DensityUtil.copyText(message);
            DensityUtil.toast(message);
        }

        @JavascriptInterface
        public boolean notifyMessageToNative(String message) {
            DensityUtil.copyText(message);
            DensityUtil.toast(message);
            return true;
        }

        @JavascriptInterface
        public String getbanben() {
            return AppInfoUtils.getVersionInfo(Liulanqi.this, getPackageName())[0];
        }

        @JavascriptInterface
        public void close() {
            Liulanqi.this.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    finish();
                }
            });
        }

        @JavascriptInterface
        public void fuzhiwenben(final String title) {
            Liulanqi.this.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    DensityUtil.copyText(title);
                }
            });
        }

        @JavascriptInterface
        public void openImage(final String url) {
            saveImage(url);
        }

        @JavascriptInterface
        public void toast(final String title) {
            Liulanqi.this.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    DensityUtil.toast(title);
                }
            });
        }

        @JavascriptInterface
        public boolean istbinstall() {
            return isAppInstalled("com.taobao.taobao");
        }

        @JavascriptInterface
        public boolean iswxinstall() {
            return isAppInstalled("com.tencent.mm");
        }

        @JavascriptInterface
        public boolean isqqinstall() {
            return isAppInstalled("com.tencent.mobileqq");
        }

        @JavascriptInterface
        public boolean iskjinstall() {
            return isAppInstalled("com.qzone");
        }

        @JavascriptInterface
        public void setbiaotibeijing(final String bijingse) {
            Liulanqi.this.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    setTitleBarBackground(bijingse);
                }
            });
        }

        @JavascriptInterface
        public void setbiaotiyanse(final String bijingse) {
            Liulanqi.this.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    setTitleTextColor(bijingse);
                }
            });
        }

        @JavascriptInterface
        public void jdopen(final String url) {
            Liulanqi.this.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    JSONObject jsonData = new JSONObject();
                    JSONObject dataObj = new JSONObject();
                    try {
                        dataObj.put("jump_type", 8);
                        dataObj.put("jump_url", url); // 使用传入的 URL 作为 jump_url
                        jsonData.put("data", dataObj); // 将 jump_type 和 jump_url 放入 data 对象中
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    String cs = "JSDfgapp://JSDfgapp:129118232/?" + jsonData.toString();
                    Message msg = new Message();
                    msg.obj = cs;
                    webController.messageHandler.sendMessage(msg);
                }
            });
        }

        @JavascriptInterface
        public void appopen(final String packga1) {
            Liulanqi.this.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    launchApp(packga1);
                }
            });
        }

        @JavascriptInterface
        public void tbopen2(String url) {
            Intent intent = new Intent();
            intent.setAction("android.intent.action.VIEW");
            intent.setData(Uri.parse(url));
            intent.setClassName("com.taobao.taobao", "com.taobao.browser.router.FromH5RouterActivity");
            try {
                Liulanqi.this.startActivity(intent);
            } catch (Exception e) {
                try {
                    intent.setClassName("com.taobao.taobao", "com.taobao.android.shop.activity.ShopUrlRouterActivity");
                    Liulanqi.this.startActivity(intent);
                } catch (Exception e2) {
                    try {
                        intent.setClassName("com.taobao.taobao", "com.taobao.browser.MultiBrowserActivity");
                        Liulanqi.this.startActivity(intent);
                    } catch (Exception e3) {
                        Liulanqi.this.openExternalUrl("tbopen://m.taobao.com/tbopen/index.html?action=ali.open.nav&module=h5&bootImage=0&source=sb&appkey=YOUR_APP_KEY&h5Url=" + UrlUtil.urlEncode(url, "utf-8") + "&type=2&tkFlag=0");
                    }
                }
            }
        }

        @JavascriptInterface
        public void tbopen(String url, String flock) {
            Intent intent = new Intent();
            intent.setAction("android.intent.action.VIEW");
            intent.setData(Uri.parse(url));
            intent.setClassName("com.taobao.taobao", "com.taobao.browser.BrowserActivity");
            try {
                Liulanqi.this.startActivity(intent);
            } catch (Exception e) {
                Liulanqi.this.openExternalUrl("tbopen://m.taobao.com/tbopen/index.html?action=ali.open.nav&module=h5&bootImage=0&source=sb&appkey=YOUR_APP_KEY&h5Url=" + UrlUtil.urlEncode(url, "utf-8") + "&type=2&tkFlag=0");
            }
        }

        @JavascriptInterface
        public void openGroupPurchase(String itemDescribe1) {
            try {
                JSONObject jsonObject = new JSONObject(itemDescribe1);
                final String item_id = jsonObject.getString("item_id");
                String clickUrl = jsonObject.getString("click_url");
                if (clickUrl.startsWith("http") == false) {
                    clickUrl = "https:" + clickUrl;
                }
                final String click_url = clickUrl;
                String pictUrl = jsonObject.getString("pict_url");
                if (pictUrl.startsWith("http") == false) {
                    pictUrl = "http:" + pictUrl;
                }
                final String pict_url = pictUrl;
                final String title = jsonObject.getString("title");
                final double orig_price = jsonObject.getDouble("orig_price");
                final double jdd_price = jsonObject.getDouble("jdd_price");
                final String item_description = jsonObject.getString("item_description");

                // 主线程
                Liulanqi.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        showGroupPurchase(item_id, click_url, pict_url, title, orig_price, jdd_price, item_description);
                    }
                });
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        @JavascriptInterface
        public void itemijd(final String itemId) {
        }

        @JavascriptInterface
        public void itemijd(String url1, String itemId) {
        }

        @JavascriptInterface
        public void openSeckill(String seckill_url) {
        }

    }

    /**
     * A Runnable that carries a byte array and a URL into the run() that each subclass supplies.
     */
    public abstract class PayloadRunnable implements Runnable {

        byte[] payload;
        String url;

        public PayloadRunnable(byte[] base64, String url) {
            payload = base64;
            this.url = url;
        }
    }

    /**
     * 分享按钮点击回调
     */
    public void onShareClicked() {
    }

    /**
     * 抽奖按钮点击回调
     */
    public void onLotteryClicked() {
    }

    /**
     * The launch intent goes through the application context, so it needs FLAG_ACTIVITY_NEW_TASK.
     * A package with no launcher activity gives a null intent, and the resulting exception is
     * logged.
     */
    public void launchApp(String packageName) {
        if (packageName.length() == 0) return;
        boolean installed = isAppInstalled(packageName);
        if (installed) {
            try {
                Context context = AppContext.get();
                PackageManager packageManager = context.getPackageManager();
                Intent intent = packageManager.getLaunchIntentForPackage(packageName);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void initAnimations() {
        // slideUpAnim moves a view from its place up by one parent height, and slideDownAnim
        // brings it back down. Both take 450 ms.
        this.slideUpAnim = new TranslateAnimation(Animation.RELATIVE_TO_PARENT, 0.0f, Animation.RELATIVE_TO_PARENT, 0.0f, Animation.RELATIVE_TO_PARENT, 0.0f, Animation.RELATIVE_TO_PARENT, -1.0f);
        this.slideUpAnim.setDuration(450);
        this.slideDownAnim = new TranslateAnimation(Animation.RELATIVE_TO_PARENT, 0.0f, Animation.RELATIVE_TO_PARENT, 0.0f, Animation.RELATIVE_TO_PARENT, -1.0f, Animation.RELATIVE_TO_PARENT, 0.0f);
        this.slideDownAnim.setDuration(450);
    }

    public void onSearchClicked() {
        openLink(searchLink);
    }

    public void onTitleClicked() {
        openLink(titleLink);
    }

    public void onTitleImageClicked() {
        openLink(titleImageLink);
    }

    /**
     * An http or https link loads in this web view. Anything else runs as script, so
     * "location.reload()" becomes "javascript:location.reload()". Empty text does nothing.
     */
    public void openLink(String openLink) {
        if (openLink.length() == 0) return;
        if (openLink.startsWith("http://") || openLink.startsWith("https://")) {
            loadUrl(openLink);
        } else {
            evaluateJs("javascript:" + openLink);
        }
    }

    /**
     * Grants every resource the page asked for and completes the request held by
     * onPermissionRequest; below API 21 it does nothing.
     */
    public void grantPendingPermission() {
        if (permissionRequest != null && Build.VERSION.SDK_INT >= 21) {
            permissionRequest.grant(permissionRequest.getResources());
            permissionRequest.complete();
        }
    }

    /**
     * Camera, media and mic requests share one pattern. Below M, or with the permission held, the
     * pending web request is granted at once; otherwise it is granted from onGranted, and denial
     * shows a message. The mic flow also uses MediaPermissionRequester.
     */
    private void requestCameraPermission() {
        permissionPending = false;
        permissionRequester = new CameraPermissionRequester(this);
        permissionRequester.setCallback(new PermissionRequester.PermissionCallback() {
            @Override
            public void onGranted() {
                grantPendingPermission();
            }

            @Override
            public void onDenied() {
                DensityUtil.showMessage("请授予相机权限");
            }
        });
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            grantPendingPermission();
        } else {
            if (permissionRequester.hasPermission()) {
                grantPendingPermission();
            } else {
                permissionRequester.requestPermission();
            }
        }
    }

    private void requestMediaPermission() {
        permissionPending = false;
        permissionRequester = new MediaPermissionRequester(this);
        permissionRequester.setCallback(new PermissionRequester.PermissionCallback() {
            @Override
            public void onGranted() {
                grantPendingPermission();
            }

            @Override
            public void onDenied() {
                DensityUtil.showMessage("");
            }
        });
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            grantPendingPermission();
        } else {
            if (permissionRequester.hasPermission()) {
                grantPendingPermission();
            } else {
                permissionRequester.requestPermission();
            }
        }
    }

    private void requestMicPermission() {
        permissionPending = false;
        permissionRequester = new MediaPermissionRequester(this);
        permissionRequester.setCallback(new PermissionRequester.PermissionCallback() {
            @Override
            public void onGranted() {
                grantPendingPermission();
            }

            @Override
            public void onDenied() {
                DensityUtil.showMessage("请授予录音权限");
            }
        });
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            grantPendingPermission();
        } else {
            if (permissionRequester.hasPermission()) {
                grantPendingPermission();
            } else {
                permissionRequester.requestPermission();
            }
        }
    }

    private void onPermissionGranted() {
    }

    public String resolveUrl(String qq) {
        // Returns the URL unchanged, so onCreate and result 601 load exactly what they hold.
        return qq;
    }

    /**
     * 页面URL变化时的回调。
     *
     * @param url
     */
    private void onPageUrlChanged(String url) {
    }

    public void showGroupPurchase(final String item_id, final String click_url,
                                  final String pict_url, final String title,
                                  final double orig_price, final double jdd_price,
                                  final String item_description) {
    }

    public void saveImage(String url) {
    }

    public void openIntentDetail(String gid) {
        return;
    }

    // 全屏视频的容器，拦截所有触摸事件
    static class FullscreenFrame extends FrameLayout {
        public FullscreenFrame(Context context) {
            super(context);
            setBackgroundColor(context.getResources().getColor(android.R.color.black));
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            return true;
        }
    }

}
