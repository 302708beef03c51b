/*
 * Runs an in-app browser screen around a single WebView. onCreate reads a target URL and a numeric
 * mode from the launching intent, or from a custom-scheme data Uri, and normalises the mode.
 * setupWebView then configures the WebView, installs its clients and the "zsq" JavaScript bridge,
 * and loads the page. The page calls back through JavaScriptObject, whose methods mostly post
 * Runnable helpers to the UI thread to share content, open other apps or screens, recolour the top
 * bar, or fetch product details for the coupon bar. onActivityResult completes the flows this
 * screen starts: login (601), account screens (602), permission settings (12345) and the camera or
 * gallery pickers (129, 128) that answer WebView file-upload callbacks.
 */
package com.lormemex.productdetail;

import android.annotation.TargetApi;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.support.v4.content.ContextCompat;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.TranslateAnimation;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.baichuan.android.trade.AlibcTrade;
import com.alibaba.baichuan.android.trade.model.AlibcShowParams;
import com.alibaba.baichuan.android.trade.model.OpenType;
import com.alibaba.baichuan.trade.biz.core.taoke.AlibcTaokeParams;

import com.common.util.AppContext;
import com.common.util.DensityUtil;
import com.lormemex.dftb.link.LinkResolver;
import com.lormemex.zsq.sharedialog.LinkDialog;
import com.lormemex.zsq.sharedialog.ShareDialog;
import com.lormemex.zsq.sharedialog.ShareDialog2;
import com.lormemex.zsq.sharedialog.ShareDialog4;
import com.lormemex.zsq.sharedialog.SharePanel;
import com.lormemex.zsq.net.UrlUtils;
import com.lormemex.zsq.net.account.AppUrlBuilder;
import com.lormemex.zsq.net.account.GoodDetailRequest2;
import com.lormemex.zsq.net.account.ItemDetailFetcher;
import com.lormemex.zsq.net.account.QqShareHelper;
import com.lormemex.zsq.net.account.RedirectJumper;
import com.lormemex.zsq.net.account.ShortUrlFetcher;
import com.lormemex.zsq.net.account.ThemeConfig;
import com.lormemex.zsq.net.account.TklRequest;
import com.lormemex.zsq.net.account.UserSession;
import com.lormemex.zsq.net.account.WeChatShare;
import com.lormemex.zsq.trade.TradeCallback;
import com.lormemex.zsq.trade.TradeLauncher;
import com.lormemex.zsq.update.FormatUtil;
import com.lormemex.zsq.update.UpdateChecker;
import com.lormemex.zsq.update.UpdateDialog;
import com.lormemex.zsq.update.UpdateListener;
import com.lormemex.zsqdlb.util.DateUtil;
import com.lormemex.zsqdlb.util.HashCodec;
import com.lormemex.zsqdlb.util.StringUtil;
import com.lormemex.zsqdlb.util.UrlUtil;
import com.lormemex.zzb.R;

import java.io.File;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class Liulanqi extends okActivity {

    /**
     * Static, so every instance shares it. onCreate sets it true, and whichever instance finishes
     * or is destroyed first clears it.
     */
    public static boolean foreground = false;

    // ============= 实例隔离 =============
    protected static final android.widget.FrameLayout.LayoutParams fullscreenParams = new android.widget.FrameLayout.LayoutParams(
            -1, -1);
    /**
     * Key under which this instance is registered in ActivityStack. onCreate builds it from
     * lastAddTime, and finish and onDestroy use it again to remove the entry.
     */
    String instanceId = "";

    // ============= 核心控件 =============
    WebView webView;
    /**
     * Created after setupWebView in onCreate and shown while product lookups and share-link
     * requests run. It is separate from loadingHelper, which covers page loading.
     */
    LoadingDialog progressDialog;
    SharePanel shareDialogHelper;  // 分享弹窗
    ShareDialog popupDialog;
    /**
     * A fresh PermissionHelper replaces this one each time a location or camera permission flow
     * starts. onActivityResult (12345) and onRequestPermissionsResult forward to whichever helper
     * was created last, so those results need one of the two flows to have run first.
     */
    PermissionHelper permissionHelper;
    // ============= 导航栏 =============
    LinearLayout topBar;
    TextView titleText;
    ImageView backButton;
    ImageView closeButton;
    ImageView placeholderIcon;
    ImageView refreshButton;
    ImageView shareButton;



    // ============= 状态 =============
    boolean active = true;


    // ============= URL相关 =============
    String url;
    /**
     * Shown in titleText; it is an empty string when the launch intent carries no title.
     */
    String title;
    /**
     * Last URL passed to loadUrl. A request for the same string again is ignored, so this field
     * starts empty to let the first load through.
     */
    String loadedUrl = "";
    /**
     * Text of the qianggou.txt asset, read only when the launch mode is 7.
     */
    String contentText;


    /**
     * Set when the launch mode is 5. It makes setupWebView hand the URL to AlibcTrade.openByUrl
     * instead of loading it directly.
     */
    private boolean forceExternal = false;

    // ============= 分享相关 =============
    Handler shareHandler = new ShareMessageHandler(this);

    // ============= 布局 =============
    View souquanBackground;
    View souquanDing;
    View souquanDingText;
    TextView souquanBottomText;
    View shareBackground;
    View lotteryLayout;
    TextView shareText;
    TextView lotteryText;
    View homeButtonBar;
    View errorView;
    TextView networkErrorText;
    TextView reloadText;


    // ============= 页面模式 =============
    int mode = 0;

    /**
     * Marks a flash-sale launch (mode 7), which continues as mode 1.
     */
    boolean flashSale = false;
    /**
     * Filled by loadChannelId at the start of onCreate.
     */
    String channelId = "";
    /**
     * Marks a mode 8 launch, which continues as mode 3.
     */
    boolean fromOverlay = false;

    // ============= 更新检查 =============
    UpdateChecker pageLoader;
    UpdateDialog pageHelper;
    /**
     * Listener handed to the UpdateChecker built in onCreate.
     */
    UpdateListener webCallback = new UpdateCheckListener(this);
    /**
     * Set by the login-return path in onActivityResult just before the page is loaded again.
     */
    boolean reloadAfterLogin = false;
    /**
     * True only while a location permission request started by requestPagePermissions is
     * outstanding; reloadIfPermissionRequested reads it.
     */
    boolean reloadOnPermission = false;
    boolean pendingFlag = false;
    // ============= 商品 =============
    String taobaoItemUrl = "";
    int itemType = 0; // 0=淘宝, 1=京东
    /**
     * Item id that onSouquanClick loads when itemType is 1.
     */
    String pendingItemId = "";
    String extraTitle = "";
    String jdLink = "";
    String taobaoTitle = "";
    String taobaoLink = "";
    String taobaoImage = "";
    /**
     * Converted to a product JSON together with jdLink in shareCurrentItem.
     */
    JSONObject itemJson;
    String extraInfo = "";
    String extraImage = "";

    // ============= 文件/相机上传 =============
    ValueCallback<Uri> filePathCallback;
    /**
     * filePathCallback takes a single Uri and filePathCallbacks takes an array. onActivityResult
     * answers whichever one is set and then nulls it, so a callback is not answered twice.
     */
    ValueCallback<Uri[]> filePathCallbacks;
    /**
     * Path the camera app is asked to write to in takePhoto. onActivityResult falls back to it
     * when the camera returns no data Uri.
     */
    private String cameraImagePath;
    /**
     * Together with fullscreenContainer and customView, this is non-null only while a fullscreen
     * video view is on screen; hideCustomView uses it to tell the page the view is gone.
     */
    private WebChromeClient.CustomViewCallback customViewCallback;
    private FrameLayout fullscreenContainer;
    private View customView;

    /**
     * Destroys the WebView (any error is only logged), clears the foreground flag, unregisters
     * from ActivityStack and drops any pending delayed message 0, so that message cannot run
     * against a destroyed screen.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        try {
            if (webView != null) webView.destroy();
        } catch (Exception e) { e.printStackTrace(); }
        this.foreground = false;
        ActivityStack.getInstance().removeActivity(instanceId);
        delayHandler.removeMessages(0);
    }

    /**
     * Does the same bookkeeping as onDestroy, except destroying the WebView. The flag and the
     * stack entry are therefore cleared as soon as finishing starts, before onDestroy runs.
     */
    @Override public void finish() { super.finish(); this.foreground = false; ActivityStack.getInstance().removeActivity(instanceId); delayHandler.removeMessages(0); }

    /**
     * An empty string restores the themed background drawable. Any other value goes to
     * Color.parseColor, for example "#3366FF". A string it rejects is caught and logged, and the
     * current background stays. A null argument is not guarded.
     */
    public void setTopBarColor(String hex) {
        if (hex.length() == 0) {
            topBar.setBackgroundResource(R.drawable.x_daohangshang);
        } else {
            try { topBar.setBackgroundColor(Color.parseColor(hex)); }
            catch (Exception e) { e.printStackTrace(); }
        }
    }

    /**
     * Same rule as setTopBarColor, applied to the title text and to the back and close icons. The
     * refresh icon keeps its own filter.
     */
    public void setTitleColor(String hex) {
        if (hex.length() == 0) {
            titleText.setTextColor(ContextCompat.getColor(this, R.color.fenggezhuse2));
            closeButton.setColorFilter(ContextCompat.getColor(this, R.color.fenggezhuse2));
            backButton.setColorFilter(ContextCompat.getColor(this, R.color.fenggezhuse2));
        } else {
            try {
                titleText.setTextColor(Color.parseColor(hex));
                closeButton.setColorFilter(Color.parseColor(hex));
                backButton.setColorFilter(Color.parseColor(hex));
            } catch (Exception e) { e.printStackTrace(); }
        }
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);

        // The key is read from ActivityStack and then used to register this instance. finish and
        // onDestroy unregister with the same key.
        instanceId = "" + ActivityStack.getInstance().lastAddTime;
        ActivityStack.getInstance().addActivity(instanceId, this);
        // Status bar colouring exists only on API 21 and later, so older devices keep the default
        // colour.
        if (Build.VERSION.SDK_INT >= 21) getWindow().setStatusBarColor(ThemeConfig.getAccentColor());
        setContentView(R.layout.liulanqi);
        StatusBarUtils.applyTranslucentStatusBar(this, new View[]{findViewById(R.id.chenjin)});

        loadChannelId();
        foreground = true;
        placeholderIcon = new ImageView(this);
        // loadingHelper has to exist before the first loadUrl call and before the login-return
        // path, because both call show on it.
        loadingHelper = new LoadingDialog(this);

        this.topBar = (LinearLayout)findViewById(R.id.toubu);
				
        titleText = (TextView)findViewById(R.id.biaoti);
        titleText.setTextColor(ThemeConfig.getDefaultColor());
        titleText.setOnClickListener(new UrlReportClickListener(this));
        
				
        backButton = (ImageView)findViewById(R.id.houtui);
        backButton.setColorFilter(Color.BLACK);
        backButton.setOnClickListener(new BackClickListener(this));

        // Builds the two slide animations before any code that might run them.
        this.initAnimations();

        this.shareButton = (ImageView)findViewById(R.id.fenxiang);
        // As an ARGB int, -1 is opaque white.
        shareButton.setColorFilter(-1);
        shareButton.setOnClickListener(new MenuClickListener(this));
				
				
        this.shareDialogHelper = new SharePanel(this);
				
				
        // This is the same R.id.guanbi view as closeButton below. A view holds one click listener,
        // so FinishClickListener4, set further down, replaces CloseClickListener4. The theme
        // colour filter set later likewise replaces the white filter.
        ImageView closeView = (ImageView)findViewById(R.id.guanbi);
        closeView.setColorFilter(-1);
        closeView.setOnClickListener(new CloseClickListener4(this));
				
				

        // Fills the coupon-bar view fields. It has to run before anything shows that bar or reads
        // those fields.
        this.initSouquanViews();

        closeButton = (ImageView)findViewById(R.id.guanbi);
        closeButton.setVisibility(View.VISIBLE);
        closeButton.setOnClickListener(new FinishClickListener4(this));
				
        refreshButton = (ImageView)findViewById(R.id.shauxin);
        refreshButton.setVisibility(View.VISIBLE);


        closeButton.setColorFilter(ThemeConfig.getDefaultColor());
        backButton.setColorFilter(ThemeConfig.getDefaultColor());
        refreshButton.setColorFilter(ThemeConfig.getDefaultColor());
        refreshButton.setOnClickListener(new ReloadClickListener(this));
        // A missing extras bundle throws inside the try and is treated as mode 0; the range check
        // further down turns that into mode 1.
        try {
            this.mode = this.getIntent().getExtras().getInt("zulian");
        } catch (Exception e) { e.printStackTrace(); this.mode = 0; }

        // There are two launch sources. Without a data Uri, the screen reads the "biaoti" and
        // "url" extras. With one, it treats it as a deep link whose custom scheme is mapped to
        // http or https.
        if (getIntent().getData() == null) {
            try {
                this.title = this.getIntent().getExtras().getString("biaoti");
                if (this.title == null) this.title = "";
            } catch (Exception e) { e.printStackTrace(); this.title = ""; }
            this.titleText.setText(this.title);

            try {
                // An empty "url" closes the screen at once. A missing one falls back to a second
                // extras key, and the screen closes if that is missing too. Each return stops the
                // rest of onCreate from running on a finishing activity.
                this.url = this.getIntent().getExtras().getString("url");
                if (this.url == null) {
                    this.url = this.getIntent().getExtras().getString("");
                    if (this.url == null) { this.finish(); return; }
                } else if (this.url.length() == 0) { this.finish(); return; }
            } catch (Exception e) { e.printStackTrace(); this.finish(); return; }
        } else {
            this.title = "";
            this.titleText.setText(this.title);
            try {
                this.url = getIntent().getData().toString();
                this.url = StringUtil.replaceAllSafe(url, "zzbllq://", "http://");
                this.url = StringUtil.replaceAllSafe(url, "zzbllqs://", "https://");

            } catch (Exception e) { e.printStackTrace(); this.finish(); return; }
        }

        // mode=7: 抢购页面
        if (this.mode == 7) {
            // Mode 7 loads the asset text, marks a flash sale and continues as an ordinary mode 1
            // page.
            this.contentText = this.readAsset("qianggou.txt", "utf-8");
            this.flashSale = true;
            this.mode = 1;
        }

        // Modes 8 and 5 both continue as mode 3, each leaving its own flag (fromOverlay or
        // forceExternal) for later steps.
        if (this.mode == 8) {
            this.fromOverlay = true;
            this.mode = 3;
        }

        if (this.mode == 5) {
            this.forceExternal = true;
            this.mode = 3;
        }

        // URL为空则关闭
        if (this.url.length() == 0) {
            this.finish();
        } else if (!this.url.startsWith("http")) {
            // 非HTTP协议 → 外部跳转
            this.openExternalUrl(url);
        } else {
            // mode不合法 → 重置为1
            if (this.mode < 3 || this.mode > 6) this.mode = 1;

            // At this point mode is 1 or 3 to 6. For example, mode 2 becomes 1 and mode 6 stays 6.
            // The URL is then rewritten before the keyword checks below.
            this.url = this.rewriteUrl(this.url);

            // 按URL关键字分流
            if (this.url.contains("")) this.mode = 1;
            // The keyword checks run in order and each match overwrites mode, so the last match
            // wins. A URL containing "notokkaiqichaquan" also matches "okkaiqichaquan" but ends as
            // mode 1, unless "okloudong" also appears, which gives 6.
            if (this.url.contains("okkaiqichaquan")) this.mode = 3;
            if (this.url.contains("")) this.mode = 4;
            if (this.url.contains("")) this.mode = 41;
            if (this.url.contains("notokkaiqichaquan")) this.mode = 1;
            if (this.url.contains("okloudong")) this.mode = 6;

            // 未登录 → 跳登录页
            if (this.url.contains("") && !UserSession.hasValidSession()) {
                this.startActivity(new Intent(this, Denglu.class));
                this.finish();
            } else {
                // The update checker and its dialog are created only on the path that actually
                // shows the page.
                this.pageLoader = new UpdateChecker(this, this.webCallback);
                this.pageHelper = new UpdateDialog(this);

                // The error view fields are filled before the WebView and its clients are set up.
                this.initErrorView();
                this.setupWebView();
                this.progressDialog = new LoadingDialog(this);
                this.progressDialog.setPrompt("");
                // In mode 3 the page is loaded inside setupWebView, so only the other modes load
                // here. By this point setupWebView has turned mode 4 into 3.
                if (this.mode != 3) {
                    this.loadUrl(this.url);
                    this.loadingHelper.show();
                }

                // 跳转版本页
                String myDataUrl = UrlUtils.decryptString("") + "/myData?";
                if (this.url.startsWith(myDataUrl)) {
                    this.startActivity(new Intent(this, Banben.class));
                    this.finish();
                }
            }
        }

    }

    public void loadUrl(String url) {
        if (loadedUrl.equals(url)) return;
        loadedUrl = url;

        // For the host and /products path checked here, with a logged-in user, the page is
        // requested by POST with nickname, avatar and openid form fields. Every other URL uses a
        // plain GET.
        if ("support.qq.com".equals(Uri.parse(url).getHost()) && String.valueOf(Uri.parse(url).getPath()).startsWith("/products") && UserSession.hasValidSession()) {
            String uid = "" + UserSession.getUserId();
            String name = UserSession.getDisplayName();
            String pic = UserSession.getAvatarUrl();
            // An 11-character display name that equals the stored phone number is masked. For
            // example, "12345678901" is sent as "123****8901".
            if (name.equals(UserSession.getPhone()) && name.length() == 11) {
                String prefix = StringUtil.left(name, 3);
                String suffix = StringUtil.right(name, 4);
                name = prefix + "****" + suffix;
            }
            String postData = "nickname=" + encodeFormValue(name) + "&avatar=" + encodeFormValue(pic) + "&openid=" + encodeFormValue(uid);
            // getBytes() uses the platform default charset. The values are already URL-encoded, so
            // the body is plain ASCII.
            webView.postUrl(url, postData.getBytes());
        } else {
            this.webView.loadUrl(url);
        }
    }

    // 对表单参数做 URL 编码
    private static String encodeFormValue(String value) {
        // String.valueOf turns null into the text "null", so a missing field is sent as that word.
        // UTF-8 is always available on Android, so the catch branch, which returns the raw text,
        // is only a formality.
        try {
            return URLEncoder.encode(String.valueOf(value), "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return String.valueOf(value);
        }
    }

    /**
     * Uses available() as the full asset size and reads it in one call. Any failure, including a
     * missing asset, is logged and yields an empty string.
     */
    public String readAsset(String filename, String encoding) {
        String text = "";
        try {
            InputStream is = this.getAssets().open(filename);
            if (is == null) return text;
            int len = is.available();
            byte[] buf = new byte[len];
            is.read(buf);
            text = new String(buf, 0, len, encoding);
            is.close();
        } catch (Exception e) { e.printStackTrace(); }
        return text;
    }

    /**
     * Prefers WebSettings.getDefaultUserAgent on API 17 and later, falling back to the http.agent
     * system property. Characters from 32 to 126 (printable ASCII) are copied as they are; every
     * other character goes through String.format instead of being appended directly.
     */
    private String getSanitizedUserAgent() {
        String ua;
        if (Build.VERSION.SDK_INT >= 17) {
            try { ua = WebSettings.getDefaultUserAgent(this); }
            catch (Exception e) { ua = System.getProperty("http.agent"); }
        } else { ua = System.getProperty("http.agent"); }
        StringBuffer buf = new StringBuffer();
        for (int i = 0, len = ua.length(); i < len; i++) {
            char c = ua.charAt(i);
            if (c > 31 && c < 127) {
                buf.append(c);
            } else {
                buf.append(String.format("", (int) c));
            }
        }
        return buf.toString();
    }

    public void setupWebView() {
        String defaultUA = this.getSanitizedUserAgent();
        // 从布局获取WebView
        this.webView = (WebView)this.findViewById(R.id.web);
        // 设置WebView
        this.webView.getSettings().setJavaScriptEnabled(true);
        // 0 is View.SCROLLBARS_INSIDE_OVERLAY, so scrollbars are drawn over the content without
        // taking layout space.
        this.webView.setScrollBarStyle(0);
        this.webView.getSettings().setLoadsImagesAutomatically(true);
        this.webView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
        this.webView.getSettings().setAppCacheEnabled(true);
        this.webView.getSettings().setDatabaseEnabled(true);
        String cachePath = com.nostra13.universalimageloader.utils.StorageUtils.getOwnCacheDirectory(this, application.cacheRootDir + "/web/appche").getAbsolutePath();
        String dbPath = com.nostra13.universalimageloader.utils.StorageUtils.getOwnCacheDirectory(this, application.cacheRootDir + "/web/database").getAbsolutePath();
        String filesPath = this.getApplicationContext().getDir("database", 0).getPath();
        // Geolocation data goes in the app's private "database" directory.
        this.webView.getSettings().setGeolocationDatabasePath(filesPath);
        this.webView.getSettings().setGeolocationEnabled(true);
        this.webView.getSettings().setDomStorageEnabled(true);
        this.webView.getSettings().setAllowFileAccess(true);
        this.webView.getSettings().setUseWideViewPort(true);
        this.webView.getSettings().setLoadWithOverviewMode(true);
        this.webView.getSettings().setSupportZoom(true);
        this.webView.getSettings().setPluginState(WebSettings.PluginState.ON);
        this.webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        this.webView.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
        this.webView.getSettings().setPluginState(WebSettings.PluginState.ON);
        if (Build.VERSION.SDK_INT >= 21) {
            this.webView.getSettings().setMixedContentMode(0);
        }

        // 允许媒体自动播放
        if (Build.VERSION.SDK_INT >= 17) {
            webView.getSettings().setMediaPlaybackRequiresUserGesture(false);
        }

        // 禁用 file:// 跨文件读取
        if (Build.VERSION.SDK_INT > 16) {
            this.webView.getSettings().setAllowFileAccessFromFileURLs(false);
            this.webView.getSettings().setAllowUniversalAccessFromFileURLs(false);
        }
        WebSettings ws = webView.getSettings();
        String userAgent;
        if (Build.VERSION.SDK_INT >= 17) {
            userAgent = WebSettings.getDefaultUserAgent(this);
        } else {
            userAgent = ws.getUserAgentString();
        }
        if (userAgent.length() == 0) {
            userAgent = UrlUtils.decryptString("");
        }
        userAgent += "";

        defaultUA += "";
        // 在 Mobile 前插入 MQQBrowser 标识
        if (defaultUA.contains("Mobile")) {
            // Inserts a browser token before "Mobile". For example, "... Mobile Safari/537.36"
            // becomes "... MQQBrowser/8.9 Mobile Safari/537.36".
            defaultUA = StringUtil.replaceAllSafe(defaultUA, "Mobile", "MQQBrowser/8.9 Mobile");
        }
        // Mode 4 only changes the user agent prefix. It is turned back into 3 here, so the loading
        // branch below and onResume treat it as mode 3.
        if (this.mode == 3 && this.url.contains("")) this.mode = 4;
        if (this.mode == 4) {
            this.mode = 3;
            defaultUA = "" + defaultUA;
        }
        // 追加应用标识UA
        ws.setUserAgentString(defaultUA + "" + FormatUtil.getVersionName(this, this.getPackageName()) + "");
        // WebViewClient + ChromeClient
        BrowserWebViewClient webViewClient = new BrowserWebViewClient(this);
        BrowserChromeClient webChromeClient = new BrowserChromeClient(this);
        webView.setWebChromeClient(webChromeClient);
        webView.setWebViewClient(webViewClient);
        // Downloads started by a page are handed to BrowserDownloadListener instead of being
        // ignored.
        webView.setDownloadListener(new BrowserDownloadListener(this));


        // JS桥接
        this.webView.addJavascriptInterface(new JavaScriptObject(), "zsq");
        // 按模式加载内容
        if (this.mode == 3) {
            try {
                // In mode 3, an OAuth authorize URL, a URL containing "zoubaichuan", or a mode 5
                // launch goes through AlibcTrade.openByUrl with a native open type. That call gets
                // this WebView, fresh plain clients and a TradeCallback. Other mode 3 URLs are
                // loaded normally, and any exception is only logged.
                if (this.url.startsWith("https://oauth.taobao.com/authorize") || this.url.contains("zoubaichuan") || this.forceExternal) {
                    String identity = "";
                    AlibcShowParams alibcShowParams = new AlibcShowParams();
                    alibcShowParams.setOpenType(OpenType.Native);
                    alibcShowParams.setClientType("");
                    alibcShowParams.setBackUrl("");
                    AlibcTaokeParams alibcTaokeParams = new AlibcTaokeParams("", "", "");
                    HashMap<String, String> hashMap = new HashMap<>();
                    AlibcTrade.openByUrl(this, identity, this.url, webView, new WebViewClient(), new WebChromeClient(), alibcShowParams, alibcTaokeParams, hashMap, new TradeCallback());
                } else if (this.url.contains("")) {
                    this.loadUrl(this.url);
                } else {
                    this.loadUrl(this.url);
                }
            } catch (Exception e) { e.printStackTrace(); } 
        }
    }

    // 弹窗
    protected void showPopup(String url) {
        // Constructing RedirectJumper with this activity and the URL is all this method does; the
        // object is not kept.
        RedirectJumper dialog = new RedirectJumper(this,url);

    }
    /**
     * Reverses showCustomView: portrait sensor orientation, fullscreen flag cleared, container
     * removed from the decor view, page told the view is hidden, and WebView shown again. It does
     * nothing when no custom view is showing.
     */
    final void hideCustomView() {
        if (customView != null) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
            setFullscreenFlag(true);
            FrameLayout decor = (FrameLayout) getWindow().getDecorView();
            decor.removeView(fullscreenContainer);
            fullscreenContainer = null;
            customView = null;
            customViewCallback.onCustomViewHidden();
            webView.setVisibility(View.VISIBLE);
        }
    }

    void showCustomView(View view, WebChromeClient.CustomViewCallback callback) {
        // A second request while one video view is already showing is refused by calling its
        // callback's onCustomViewHidden at once.
        if ((customView != null)) {
            callback.onCustomViewHidden();
        } else {
            // Lets the sensor pick the orientation so fullscreen video can rotate to landscape.
            // The video view is wrapped in a black FullscreenContainer added over the whole decor
            // view, and the status bar is hidden.
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
            getWindow().getDecorView();
            FrameLayout decor = ((FrameLayout) getWindow().getDecorView());
            fullscreenContainer = new FullscreenContainer(this);
            fullscreenContainer.addView(view, fullscreenParams);
            decor.addView(fullscreenContainer, fullscreenParams);
            customView = view;
            setFullscreenFlag(false);
            customViewCallback = callback;
        }
    }
    // true 时退出全屏
    private void setFullscreenFlag(boolean exitFullscreen) {
        // setFlags changes only the bits in its mask. A value of 0 clears FLAG_FULLSCREEN, and
        // FLAG_FULLSCREEN as the value sets it.
        int flag = exitFullscreen ? 0 : WindowManager.LayoutParams.FLAG_FULLSCREEN;
        getWindow().setFlags(flag, WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }


    /**
     * Black backdrop for fullscreen video. onTouchEvent returns true, so touches the video view
     * leaves unhandled stop here and do not reach the page underneath.
     */
    static class FullscreenContainer extends FrameLayout {
        public FullscreenContainer(Context context) {
            super(context);
            setBackgroundColor(context.getResources().getColor(android.R.color.black));
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            return true;
        }
    }


    final void showPhotoDialog() {
        // The choice made in the dialog is handled by FileChooserCallbackListener.
        new ShareDialog2(this, new FileChooserCallbackListener(this));
    }
    final void pickImage() {
        // Request code 128 routes the picked image to the gallery branch of onActivityResult.
        this.startActivityForResult(new Intent("android.intent.action.PICK", MediaStore.Images.Media.EXTERNAL_CONTENT_URI),128);
    }

    private void takePhoto() {
        // "output" is the MediaStore extra naming where the camera writes the photo:
        // IMG_<date>_<time>.jpg under the app's own cache "/DCIM/Camera" directory. The path is
        // kept for the camera branch of onActivityResult (code 129).
        Intent cameraIntent = new Intent("android.media.action.IMAGE_CAPTURE");
        this.cameraImagePath = com.nostra13.universalimageloader.utils.StorageUtils.getOwnCacheDirectory(this, "/DCIM/Camera") + "/IMG_"
                + DateUtil.getDateString("") + "_"
                + DateUtil.getTimeString("") + ".jpg";
        cameraIntent.putExtra("output", Uri.fromFile(new File(cameraImagePath)));
        this.startActivityForResult(cameraIntent, 129);
    }

    public void scanMediaFile(String filePath) {
        // Asks the media scanner to index the new photo so gallery apps can list it.
        this.sendBroadcast(new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE", Uri.parse("file://" + filePath)));
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // 12345 is passed on to the current PermissionHelper.
        if (requestCode == 12345) {
            this.permissionHelper.handleActivityResult(requestCode, resultCode, intent);
        }
        // 返回后刷新页面
        
        if (requestCode == 602) {
						
            // Returning from the account screens (602) reloads the page so changes made there show
            // up.
            this.webView.reload();
        }
        // 登录返回 → 重新加载当前页
        if (requestCode == 601) {
            this.loadingHelper.show();
            try {
                Uri uri = Uri.parse(this.url);
                String token = uri.getQueryParameter("token");
                if (token == null) token = "";
                if (token.length() > 0) {
                    if (this.url.contains("&token")) this.url = StringUtil.replaceAllSafe(this.url, "&token=" + token, "");
                    else this.url = StringUtil.replaceAllSafe(this.url, "token=" + token, "");
                }
            } catch (Exception e) { e.printStackTrace(); }
            this.url = this.rewriteUrl(this.url);
            this.reloadAfterLogin = true;
            this.loadUrl(this.url);
            this.webView.clearHistory();
        }
        // 文件选择/拍照回调
        if (requestCode == 129 || requestCode == 128) {
            // When no upload callback is pending there is nothing to answer.
            if (this.filePathCallback == null && this.filePathCallbacks == null) return;
            // -1 is RESULT_OK. Any other result answers the pending callbacks with null, which the
            // WebView takes as no file chosen.
            if (resultCode != -1) {
                if (this.filePathCallbacks != null) { this.filePathCallbacks.onReceiveValue(null); this.filePathCallbacks = null; }
                if (this.filePathCallback != null) { this.filePathCallback.onReceiveValue(null); this.filePathCallback = null; }
                return;
            }
            switch (requestCode) {
                case 129: // 拍照完成
                    Uri imageUri = null;
                    // Camera apps given an output path may return no data Uri. In that case the
                    // file at cameraImagePath is used if it exists and is sent to the media
                    // scanner.
                    if (intent != null && intent.getData() != null) imageUri = intent.getData();
                    if (imageUri == null) {
                        boolean exists = fileExists(this.cameraImagePath);
                        if (exists) {
                            imageUri = Uri.fromFile(new File(this.cameraImagePath));
                            this.scanMediaFile(this.cameraImagePath);
                        }
                    }
                    // The array callback is answered first; the single-Uri one is answered only
                    // when no array callback is set.
                    if (this.filePathCallbacks != null) { this.filePathCallbacks.onReceiveValue(new Uri[]{imageUri}); this.filePathCallbacks = null; }
                    else if (this.filePathCallback != null) { this.filePathCallback.onReceiveValue(imageUri); this.filePathCallback = null; }
                    break;
                case 128: // 相册选择完成
                    Uri pickerUri = (intent != null) ? intent.getData() : null;
                    // A gallery result for an array callback may hold several items, so
                    // handleMultiFileResult builds the array.
                    if (this.filePathCallbacks != null) this.handleMultiFileResult(intent);
                    else if (this.filePathCallback != null) { this.filePathCallback.onReceiveValue(pickerUri); this.filePathCallback = null; }
                    break;
            }
        }
    }

    /**
     * A null path makes the File constructor throw; the exception is caught and the method returns
     * false.
     */
    public static boolean fileExists(String path) {
        boolean exists = false;
        try {
            File f = new File(path);
            if (f.exists()) exists = true;
        } catch (Exception ignored) {}
        return exists;
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private void handleMultiFileResult(Intent intent) {
        Uri[] results = null;
        if (intent != null) {
            String dataStr = intent.getDataString();
            ClipData clipData = intent.getClipData();
            if (clipData != null) {
                results = new Uri[clipData.getItemCount()];
                for (int i = 0; i < clipData.getItemCount(); i++) {
                    results[i] = clipData.getItemAt(i).getUri();
                }
            }
            if (dataStr != null) {
                results = new Uri[]{Uri.parse(dataStr)};
            }
        }
        filePathCallbacks.onReceiveValue(results);
        filePathCallbacks = null;
    }

    public void showShareDialog(String url) {
        new LinkDialog(this).open(url);
    }

    // ============= 外部跳转 =============
    public boolean openExternalUrl(String url) {
        if (url.contains("")) {
            // A link containing "banner_item?" is rebuilt from its itemId and activityId query
            // values, and is left as it is when itemId is missing. A missing activityId counts as
            // empty.
            if (url.contains("banner_item?")) {
                Uri uri = Uri.parse(url);
                String itemId = uri.getQueryParameter("itemId");
                String activityId = uri.getQueryParameter("activityId");
                if (itemId == null) itemId = "";
                if (activityId == null) activityId = "";
                if (itemId.length() > 0) url = ""+ itemId + ""+ activityId;
            } else {
                url = "";
            }
        }
        // A URL left empty by the step above returns false without starting anything.
        if (url.length() > 0) {
            if (url.startsWith("") || url.startsWith("")) {
                url = ""+ StringUtil.right(url, url.length() - 3);
            }
            Uri uri = Uri.parse(url);
            new Intent("android.intent.action.VIEW", uri).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            Intent intent2 = null;
            boolean ok = false;
            // One prefix opens the in-app Caotao screen with the Uri as its data. Any other URL
            // goes to whichever app handles ACTION_VIEW. The method returns true only when
            // startActivity did not throw, for example with no matching app.
            if (url.startsWith("")) {
                intent2 = new Intent(this, Caotao.class);
            } else {
                intent2 = new Intent("android.intent.action.VIEW", uri);
            }
            intent2.setData(uri);
            intent2.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            try { startActivity(intent2); ok = true; } catch (Exception e) { e.printStackTrace(); }
            return ok;
        }
        return false;
    }

    // ============= 返回键 =============
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back closes fullscreen video first, then steps back in page history, and only then
        // closes the screen.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (customView != null) {
                hideCustomView();  // 关闭全屏视频
            } else if (webView.canGoBack()) {
                webView.goBack();  // 页面返回
            } else {
                finish();  // 关闭Activity
            }
            return true;
        }
        // Other keys return false without calling super.onKeyDown, so the Activity's default
        // handling does not run for them.
        return false;
    }

    // ============= 分享 =============
    public void shareUrl(String url) {
        application.requestUserCount(3);
        // Wraps the single URL in a list for the share sheet.
        List<String> urls = new ArrayList();
        urls.add(url);
        this.showShareSheet(urls);
    }

    private void showShareSheet(List<String> urls) {
        ShareDialog4 shareDialog4 = new ShareDialog4(this);
        shareDialog4.autoCopy = false;
        shareDialog4.saveable = true;
        // The newline-separated activity class names are passed to show5 as one string, together
        // with the URL list.
        String className = "com.tencent.mm.ui.tools.ShareImgUI\ncom.tencent.mm.ui.tools.ShareToTimeLineUI\ncom.tencent.mobileqq.activity.JumpActivity\ncom.qzonex.module.operation.ui.QZonePublishMoodActivity";
        shareDialog4.show5(urls, "", className);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        try {
            this.mode = intent.getExtras().getInt("zulian");
        } catch (Exception e) {
            e.printStackTrace();
            this.mode = 0;
        }

        try {
            String newUrl = intent.getExtras().get("").toString();
            String newTitle = intent.getExtras().get("biaoti").toString();
            if (newUrl.length() == 0) {
                this.finish();
            } else {
                this.title = newTitle;
                this.url = newUrl;
                this.titleText.setText(this.title);
                this.loadUrl(this.url);
            }
        } catch (Exception e) {
            e.printStackTrace();
            this.finish();
        }

    }

    public void loadChannelId() {
        this.channelId = UrlUtils.decryptString("");
    }

    public String rewriteUrl(String url) {
        // URLs that contain any of the four markers, ".selveren.com" among them, are returned
        // unchanged. All others go through AppUrlBuilder.buildUrl with this context.
        return !url.contains("") && !url.contains("") && !url.contains(".selveren.com") && !url.contains("") ? AppUrlBuilder.buildUrl(this, url) : url;
    }

    @Override
    public void onConfigurationChanged(Configuration configuration) {
        super.onConfigurationChanged(configuration);
    }

    public static boolean isAppInstalled(String packageName) {
        boolean installed = false;

        try {
            // Uses the application context. NameNotFoundException means not installed;
            // GET_SIGNATURES only affects what the returned info holds.
            AppContext.getContext().getPackageManager().getPackageInfo(packageName, PackageManager.GET_SIGNATURES);
            installed = true;
        } catch (PackageManager.NameNotFoundException e) {
        }

        return installed;
    }

    public void shareWeixin(String link, String title, String desc, int scene) {
        // A new WeChatShare is created and initialised with this activity for each share. The
        // scene value is passed through unchanged.
        WeChatShare share = new WeChatShare();
        share.init(this);
        share.shareWebpage(link, title, desc, scene);
    }
    public void shareWeixinImage(String link, String title, String desc, String image, int scene) {
        WeChatShare share = new WeChatShare();
        share.init(this);
        // The image arrives from the page as Base64 text and is decoded to bytes before sharing.
        share.shareImage(link, title, desc, HashCodec.decodeBase64(image), scene);
    }
    public void shareQq(String title, String desc, String link) {
        // Each QQ share below also builds and initialises a fresh QqShareHelper for the single
        // call.
        QqShareHelper helper = new QqShareHelper();
        helper.init(this);
        helper.shareToQQ(title, desc, link);
    }

    public void shareQqImage(String title, String desc, String link, String image) {
        QqShareHelper helper = new QqShareHelper();
        helper.init(this);
        helper.shareToQQWithImage(title, desc, link, image);
    }
    public void shareQzone(String title, String desc, String link) {
        QqShareHelper helper = new QqShareHelper();
        helper.init(this);
        helper.shareToQzone(title, desc, link);
    }
    public void shareQzoneImage(String title, String desc, String link, String image) {
        QqShareHelper helper = new QqShareHelper();
        helper.init(this);
        helper.shareToQzoneWithImage(title, desc, link, image);
    }

    // ============= 权限 =============
    final void requestPagePermissions() {
        // Below API 23, or when every permission is already granted, reloadIfPermissionRequested
        // runs with the flag still false and so does not reload. Only when a request is actually
        // made is the flag set, so a later call after the user answers reloads the page.
        reloadOnPermission = false;
        permissionHelper = new PermissionHelper(this);
        permissionHelper.initLocationPermissions();
        permissionHelper.setCallback(new ReloadPermissionCallback(this));
        if (Build.VERSION.SDK_INT < 23) {
            reloadIfPermissionRequested();
        } else if (permissionHelper.hasAllPermissions()) {
            reloadIfPermissionRequested();
        } else {
            // 申请权限后需要刷新页面
            reloadOnPermission = true;
            permissionHelper.requestPermissions();
        }
    }

    final void reloadIfPermissionRequested() {
        if (reloadOnPermission) {
            webView.reload();
        }
    }

    @Override
    @TargetApi(23)
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwards to the helper created by the last permission flow.
        permissionHelper.handlePermissionResult(requestCode, permissions, grantResults);
    }

    final void requestCameraPermission() {
        // Same pattern as the location flow, except that success starts the camera. Clearing
        // reloadOnPermission also cancels a reload still pending from a location request.
        reloadOnPermission = false;
        permissionHelper = new PermissionHelper(this);
        permissionHelper.setCallback(new CameraPermissionCallback(this));
        if (Build.VERSION.SDK_INT < 23) {
            startCamera();
        } else if (permissionHelper.hasAllPermissions()) {
            startCamera();
        } else {
            permissionHelper.requestPermissions();
        }
    }


    // ============= JS桥接对象 =============
    public class JavaScriptObject {
        /**
         * Outer activity reference kept for the Runnable helpers, which receive this bridge
         * object.
         */
        final Liulanqi activity = Liulanqi.this;
        @JavascriptInterface
        public void fxqqxx( final String title, final String desc, final String link) {
            // Bridge methods run on a WebView background thread, so work that touches views is
            // posted with runOnUiThread. The helper Runnable receives the arguments.
            Liulanqi.this.runOnUiThread(new JsInvokeThreeArgsRunnable(this, title, desc, link));
        }
        @JavascriptInterface
        public void setJDReminder(String action, String id, String title, String time, String message) {
            // The three reminder methods only log the message argument; their other parameters are
            // not read.
            DensityUtil.debug(message);
            DensityUtil.info(message);
        }
        @JavascriptInterface
        public void checkReminder(String action, String id, String title, String time, String message) {
            DensityUtil.debug(message);
            DensityUtil.info(message);
        }
        @JavascriptInterface
        public void cancelJDReminder(String action, String id, String title, String time, String message) {
            DensityUtil.debug(message);
            DensityUtil.info(message);
        }
        @JavascriptInterface
        public boolean notifyMessageToNative(String jsonStr) {
            DensityUtil.debug(jsonStr);
            DensityUtil.info(jsonStr);
            // Logs the JSON and reports true to the page.
            return true;
        }
        @JavascriptInterface
        public String getbanben() {
            // Returns the first element of getVersionInfo to the page as the version string.
            String[] versionInfo = FormatUtil.getVersionInfo(Liulanqi.this, Liulanqi.this.getPackageName());
            String version = versionInfo[0];
            return version;
        }
        @JavascriptInterface
        public void fxqqtpxx( final String title, final String desc, final String link, final String image) {
            Liulanqi.this.runOnUiThread(new JsInvokeFourStringRunnable(this, title, desc, link, image));
        }
        @JavascriptInterface
        public void fxkjxx( final String title, final String desc, final String link) {
            Liulanqi.this.runOnUiThread(new JsInvokeThreeStringRunnable(this, title, desc, link));
        }
        @JavascriptInterface
        public void fxkjtpxx( final String title, final String desc, final String link, final String image) {
            Liulanqi.this.runOnUiThread(new JsInvokeFourStringRunnable2(this, title, desc, link, image));
        }
        @JavascriptInterface
        public void share(String content) {
            // Content goes to shareHandler as what 1, and sharetext uses what 2. dispatchMessage
            // handles the message at once on the calling bridge thread instead of queueing it.
            Message message = new Message();
            message.what = 1;
            message.obj = content;
            Liulanqi.this.shareHandler.dispatchMessage(message);
        }
        @JavascriptInterface
        public void sharetext(final String content) {
            Message message = new Message();
            message.what = 2;
            message.obj = content;
            Liulanqi.this.shareHandler.dispatchMessage(message);
        }
        @JavascriptInterface
        public void close() {
            Liulanqi.this.runOnUiThread(new FinishRunnable(this));
        }
        @JavascriptInterface
        public void login() {
            Liulanqi.this.runOnUiThread(new ClearRunnable(this));
        }
        @JavascriptInterface
        public void denglu() {
            Intent intent = new Intent(Liulanqi.this, Denglu.class);
            // Request code 601 leads to the login-return path, which strips the token and reloads.
            Liulanqi.this.startActivityForResult(intent, 601);
        }

        @JavascriptInterface
        public void fuzhiwenben(String text) {
            Liulanqi.this.runOnUiThread(new ReportUrlRunnable(this, text));
        }
        @JavascriptInterface
        public void openImage(final String url) {
            // Called directly on the bridge thread; it only builds and starts the viewer activity.
            Liulanqi.this.openImageViewer(url);
        }
        @JavascriptInterface
        public void toast(String text) {
            Liulanqi.this.runOnUiThread(new ReportUrlRunnable2(this, text));
        }
        @JavascriptInterface
        public void sousuo(String keyword) {
            // Started from the application context, which is why FLAG_ACTIVITY_NEW_TASK is set.
            Intent intent = new Intent(AppContext.getContext(), Sousuo.class);
            intent.putExtra("leixing", 1);
            intent.putExtra("sousuo", keyword);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            DensityUtil.debug("");
            AppContext.getContext().startActivity(intent);
        }
        @JavascriptInterface
        public void wodetixian() {
            Intent intent = new Intent(AppContext.getContext(), Wodetixian.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            AppContext.getContext().startActivity(intent);
        }

        @JavascriptInterface
        public boolean istbinstall() {
            return Liulanqi.isAppInstalled("");
        }
        @JavascriptInterface
        public boolean iswxinstall() {
            // The install checks below report to the page whether the named package is present on
            // the device.
            return Liulanqi.isAppInstalled("com.tencent.mm");
        }
        @JavascriptInterface
        public boolean isqqinstall() {
            return Liulanqi.isAppInstalled("com.tencent.mobileqq");
        }
        @JavascriptInterface
        public void taobaoshouquan() {
            Liulanqi.this.runOnUiThread(new OpenLoginRunnable(this));
        }
        @JavascriptInterface
        public boolean iskjinstall() {
            return Liulanqi.isAppInstalled("com.qzone");
        }
        @JavascriptInterface
        public void jiancegengxin() {
            Liulanqi.this.runOnUiThread(new ShowAppNameRunnable(this));
        }
        @JavascriptInterface
        public void setbiaotibeijing(String color) {
            Liulanqi.this.runOnUiThread(new JsInvokeOneArgRunnable(this, color));
        }
        @JavascriptInterface
        public void setbiaotiyanse(String color) {
            Liulanqi.this.runOnUiThread(new JsInvokeOneArgRunnable2(this, color));
        }
        @JavascriptInterface
        public void fxwx( final String link, final String title, final String desc, final int scene) {
            // The page chooses between the two fxwx methods by how many arguments it passes. Four
            // arguments share a web page; five add an image.
            Liulanqi.this.runOnUiThread(new JsInvokeFourArgsRunnable(this, link, title, desc, scene));
        }
        @JavascriptInterface
        public void fxwx( final String link, final String title, final String desc, final String image, int scene) {
            Liulanqi.this.runOnUiThread(new JsInvokeFiveArgsRunnable(this, link, title, desc, image, scene));
        }
        @JavascriptInterface
        public void tbopen(String url) {
            Liulanqi.this.runOnUiThread(new ShareRunnable(this, url));
        }
        @JavascriptInterface
        public void jdopen(String url) {
            Liulanqi.this.runOnUiThread(new ShareRunnable2(this, url));
        }
        @JavascriptInterface
        public void pddopen(String url) {
            Liulanqi.this.runOnUiThread(new ShareRunnable3(this, url));
        }
        @JavascriptInterface
        public void appopen(String url) {
            Liulanqi.this.runOnUiThread(new JsPromptRunnable(this, url));
        }
        @JavascriptInterface
        public void tbopen2(String url) {
            // Tries three activities of the shop app in order, each failure falling through to the
            // next. If all three fail, the page URL is URL-encoded into the h5Url parameter of a
            // tbopen link and handed to openExternalUrl.
            Intent intent = new Intent();
            intent.setAction("Android.intent.action.VIEW");
            Uri uri = Uri.parse(url);
            intent.setData(uri);



            intent.setClassName("", "com.taobao.browser.router.FromH5RouterActivity");

            try {
                Liulanqi.this.startActivity(intent);
            } catch (Exception e) {
                try {
                    intent.setClassName("", "com.taobao.android.shop.activity.ShopUrlRouterActivity");
                    Liulanqi.this.startActivity(intent);
                } catch (Exception e1) {
                    try {
                        intent.setClassName("", "com.taobao.browser.MultiBrowserActivity");
                        Liulanqi.this.startActivity(intent);
                    } catch (Exception e2) {
                        String tbopenUrl = "tbopen://m.taobao.com/tbopen/index.html?action=ali.open.nav&module=h5&bootImage=0&source=sb&appkey=YOUR_APP_KEY&h5Url=" + UrlUtil.urlEncode(url, "utf-8") + "&type=2&tkFlag=0";
                        Liulanqi.this.openExternalUrl(tbopenUrl);
                    }
                }
            }

        }
        @JavascriptInterface
        public void tbopen(String url, String extra) {
            // Tries a single shop app activity with the same tbopen fallback. The extra argument
            // is not read.
            Intent intent = new Intent();
            intent.setAction("Android.intent.action.VIEW");
            Uri uri = Uri.parse(url);
            intent.setData(uri);


            intent.setClassName("", "com.taobao.browser.BrowserActivity");

            try {
                Liulanqi.this.startActivity(intent);
            } catch (Exception e) {
                String tbopenUrl = "tbopen://m.taobao.com/tbopen/index.html?action=ali.open.nav&module=h5&bootImage=0&source=sb&appkey=YOUR_APP_KEY&h5Url=" + UrlUtil.urlEncode(url, "utf-8") + "&type=2&tkFlag=0";
                Liulanqi.this.openExternalUrl(tbopenUrl);
            }

        }

        @JavascriptInterface
        public void openSeckill(String jsonStr) {
            // 秒杀专场
        }

        @JavascriptInterface
        public void openGroupPurchase(String jsonStr) {
            try {
                JSONObject json = new JSONObject(jsonStr);
                String itemId = json.getString("item_id");
                String clickUrl = json.getString("click_url");
                String itemUrl = !clickUrl.startsWith("http") ? "https:" + clickUrl : clickUrl;
                String pictUrl = json.getString("pict_url");
                String itemImage = !pictUrl.startsWith("http") ? "http:" + pictUrl : pictUrl;
                String itemTitle = json.getString("title");
                double itemPrice = json.getDouble("orig_price");
                double itemPrice2 = json.getDouble("jdd_price");
                String itemDesc = json.getString("item_description");
                Liulanqi.this.runOnUiThread(new JsInvokeSevenArgsRunnable(this, itemId, itemUrl, itemImage, itemTitle, itemPrice, itemPrice2, itemDesc) );
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }

        @JavascriptInterface
        public void itemijd(final String itemId) {
            // The one-argument itemijd loads a detail through LoadDetailJdRunnable; the
            // two-argument form also passes a description to LoadDetailRunnable.
            Liulanqi.this.runOnUiThread(new LoadDetailJdRunnable(this, itemId));
        }

        @JavascriptInterface
        public void itemijd(final String itemId, final String description) {
            Liulanqi.this.runOnUiThread(new LoadDetailRunnable(this, itemId, description));
        }
        @JavascriptInterface
        public void wode() {
            Intent intent = new Intent(Liulanqi.this, Wode.class);
            // Request code 602 makes onActivityResult reload the page on return.
            Liulanqi.this.startActivityForResult(intent, 602);
        }
        @JavascriptInterface
        public void bangding() {
            Intent intent = new Intent(Liulanqi.this, MainActivity.class);
            // Opens MainActivity with "zhuxiao" set to true, also under 602 so the page reloads
            // afterwards.
            intent.putExtra("zhuxiao", true);
            Liulanqi.this.startActivityForResult(intent, 602);
        }
        @JavascriptInterface
        public void iteminfo(final String itemId, final String extra) {
            Liulanqi.this.runOnUiThread(new LoadProductRunnable(this, itemId, extra));
        }

    }
    /**
     * Message 0 is posted 100 ms after each resume in mode 3 and removed on pause, finish and
     * destroy.
     */
    Handler delayHandler = new UrlCheckHandler(this);
    String pendingTitle = "";

    Handler pollHandler = new MessageHandler(this);
    /**
     * Shown when a page load starts. It is created early in onCreate so every load path can use
     * it.
     */
    LoadingDialog loadingHelper;
    TranslateAnimation slideInAnimation;
    TranslateAnimation slideOutAnimation;

    public void startCamera() {
        this.takePhoto();
    }

    public void showGroupPurchase(String itemId, String clickUrl, String picUrl, String itemTitle, double origPrice, double price, String description) {
        // Shows the progress dialog, then builds a TklRequest from the click URL, title and
        // picture. ProductLookupListener receives the item id, the URL, both prices and the
        // description.
        progressDialog.show();
        new TklRequest(clickUrl, itemTitle, picUrl, new ProductLookupListener(this, itemId, clickUrl, origPrice, price, description));
    }

    // ============= 搜券栏 =============
    public void showSouquanBar(int type) {
        // Records the item type that onSouquanClick, openCurrentItem and shareCurrentItem branch
        // on. It shows the top and bottom parts of the coupon bar and hides the home button row.
        itemType = type;
        souquanDing.setVisibility(View.VISIBLE);
        souquanBackground.setVisibility(View.VISIBLE);
        souquanBottomText.setVisibility(View.VISIBLE);
        homeButtonBar.setVisibility(View.GONE);
        souquanBottomText.setText("");
    }

    /**
     * Hides only the top part and the backdrop. The bottom text and the home button row stay as
     * they are.
     */
    public void hideSouquanBar() {
        souquanDing.setVisibility(View.GONE);
        souquanBackground.setVisibility(View.GONE);
    }

    public void initSouquanViews() {
        // Needs the layout set by setContentView; it fills the coupon-bar and detail view fields
        // and attaches their click listeners.
        souquanDingText = findViewById(R.id.souquan_ding_t);
        souquanDing = findViewById(R.id.souquan_ding);
        souquanBottomText = (TextView) findViewById(R.id.souquan_di);
        souquanBackground = findViewById(R.id.souquan_beijing);
        homeButtonBar = findViewById(R.id.fragment_home_btnLl);
        shareBackground = findViewById(R.id.fragment_detail_shareTv_bj);
        lotteryLayout = findViewById(R.id.fragment_detail_lotteryLayout);
        shareText = (TextView) findViewById(R.id.fragment_detail_shareTv);
        lotteryText = (TextView) findViewById(R.id.fragment_detail_lotteryTv);
        souquanDing.setOnClickListener(new OpenClickListener(this));
        souquanBottomText.setOnClickListener(new OpenClickListenerAlt(this));
        shareBackground.setOnClickListener(new ShareButtonClickListener(this));
        lotteryLayout.setOnClickListener(new LotteryClickListener(this));
    }

    public void onSouquanClick() {
        // Type 1 looks up pendingItemId through loadJdItem; any other type loads taobaoItemUrl.
        if (itemType == 1) {
            loadJdItem(pendingItemId);
        } else {
            loadTaobaoItem(taobaoItemUrl);
        }
    }

    public void openCurrentItem() {
        // Type 1 opens another instance of this screen in mode 1 on jdLink; any other type hands
        // taobaoLink to TradeLauncher.
        if (itemType == 1) {
            Intent intent = new Intent(this, Liulanqi.class);
            intent.putExtra("url", jdLink);
            intent.putExtra("zulian", 1);
            intent.putExtra("biaoti", "");
            startActivity(intent);
        } else {
            TradeLauncher.openTaobaoUrl(this, taobaoLink);
        }
    }

    public void shareCurrentItem() {
        // Type 1 turns itemJson and jdLink into a product JSON for the Shengcheng screen. Any
        // other type shows progress and requests a share link, handled by TklCallback.
        if (itemType == 1) {
            Intent intent = new Intent(this, Shengcheng.class);
            intent.putExtra("json", ItemDetailFetcher.toProductJson(itemJson, jdLink).toString());
            startActivity(intent);
        } else {
            progressDialog.show();
            new TklRequest(taobaoLink, taobaoTitle, taobaoImage, new TklCallback(this));
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    
        // Drops the pending delayed check so it cannot fire while the screen is paused.
        delayHandler.removeMessages(0);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Only mode 3 schedules the delayed check. Any earlier copy is removed first, so repeated
        // resumes leave one message queued.
        if (this.mode != 3) return;
        delayHandler.removeMessages(0);
        delayHandler.sendEmptyMessageDelayed(0, 100);

    }

    public void initErrorView() {
        errorView = findViewById(R.id.cuowu_bj);
        networkErrorText = (TextView) errorView.findViewById(R.id.wangluo);
        reloadText = (TextView) errorView.findViewById(R.id.chongzai);
        // Rounded background with a 5 dp radius, using one colour for both arguments.
        reloadText.setBackgroundDrawable(DrawableUtil.createRoundedDrawable(DensityUtil.dp2px(5),
                Color.parseColor("#56A6F8"), Color.parseColor("#56A6F8"), -2));
        // OR-ing in UNDERLINE_TEXT_FLAG keeps the paint flags that are already set.
        networkErrorText.getPaint().setFlags(networkErrorText.getPaint().getFlags() | Paint.UNDERLINE_TEXT_FLAG);
        reloadText.setOnClickListener(new ReloadClickListener2(this));
        networkErrorText.setOnClickListener(new SettingsClickListener(this));
    }

    /**
     * The WebView is made INVISIBLE rather than GONE, so it keeps its layout while the error view
     * is on top.
     */
    public void showWebView() { errorView.setVisibility(View.GONE); webView.setVisibility(View.VISIBLE); }
    public void showErrorView() { errorView.setVisibility(View.VISIBLE); webView.setVisibility(View.INVISIBLE); }

    public void loadTaobaoItem(final String detailUrl) {
        progressDialog.show();
        // Product details arrive through ProductDetailCallback; the progress dialog is shown
        // around the request.
        new GoodDetailRequest2(new ProductDetailCallback(this)).fetchDetail(detailUrl, "");
   
        progressDialog.show();
    }

    public void loadJdItem(String itemUrl) {
        // The detail request runs through ItemDetailFetcher, and JdDetailCallback2 receives the
        // result.
        new ItemDetailFetcher(new JdDetailCallback2(this)).loadGoodDetail(itemUrl, "");
        progressDialog.show();
    }

    public void openItemPage(final String link) {
        // Resolves the link through LinkResolver; LoginTokenCallback handles the result while the
        // progress dialog shows.
        new LinkResolver(new LoginTokenCallback(this)).fetchPage(link);
        progressDialog.show();
    }

    public void openImageViewer(String url) {
        // Passes a one-image list, with http added by addHttpPrefix, and start index 0 under
        // "weizhi", then fades between the screens.
        ArrayList<String> imageList = new ArrayList<>();
        String imgUrl = UrlUtils.addHttpPrefix(url);
        imageList.add(imgUrl);
        Intent intent = new Intent(this, com.evrilix.EvriLix.MainActivity.class);
        intent.putExtra("weizhi", 0);
        intent.putStringArrayListExtra("img", imageList);
        this.startActivity(intent);
        this.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    public void launchApp(String packageName) {
        // An empty name or a package that is not installed does nothing. If
        // getLaunchIntentForPackage returns null, the NullPointerException at setFlags is caught
        // and logged.
        if (packageName.length() == 0) return;
        boolean installed = isAppInstalled(packageName);
        if (!installed) return;
        try {
            PackageManager pm = AppContext.getContext().getPackageManager();
            //直接返回一个打开另外一个应用程序的intent,如果没有，就返回null
            Intent intent = pm.getLaunchIntentForPackage(packageName);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
            AppContext.getContext().startActivity(intent);
        } catch (Exception e) { e.printStackTrace(); }
    }
    public void loadPddItem(String itemUrl) {
            progressDialog.show();
            // Item info is fetched through GoodDetailRequest2; OrderDetailCallback2 receives the
            // result.
            new GoodDetailRequest2(new OrderDetailCallback2(this)).fetchItemInfo(itemUrl);
            progressDialog.show();
    }

    public void initAnimations() {
        // Type 2 is Animation.RELATIVE_TO_PARENT. The first animation moves a view from its
        // resting place up by one full parent height; the second moves it from one parent height
        // above down to rest. Each takes 450 ms.
        slideInAnimation = new TranslateAnimation(2, 0.0F, 2, 0.0F, 2, 0.0F, 2, -1.0F);
        slideInAnimation.setDuration(450L);
        slideOutAnimation = new TranslateAnimation(2, 0.0F, 2, 0.0F, 2, -1.0F, 2, 0.0F);
        slideOutAnimation.setDuration(450L);
    }

    /**
     * Empty override: this screen adds nothing here.
     */
    protected void onUiReady() {

    }

}
