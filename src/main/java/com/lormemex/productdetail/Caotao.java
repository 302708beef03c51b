/*
 * Routes each launch either to a small product or search card or straight on to another screen.
 * Without a data URI, the extras "leixing" and "neirong" choose type 1 (content parsed as goods
 * JSON) or type 2 (content shown as the title). With a data URI, the scheme prefix either forwards
 * somewhere and finishes, or sets type 3 to 6 plus the matching id fields. The end of onCreate
 * then starts queryTaobaoItem, queryJdItem or queryPinduoduoById. Each request shows loadingDialog
 * and passes its reply to a callback built around this activity. The static isActive flag is
 * cleared in onCreate and set again in finish and onDestroy.
 */
package com.lormemex.productdetail;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.common.util.UiUtils;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.lormemex.dftb.link.RedPacketDialog;
import com.lormemex.zsq.Jingdong.Jingdongyh;
import com.lormemex.zsq.update.AppConfig;
import com.lormemex.zsq.net.UrlUtils;
import com.lormemex.zsq.net.account.GoodConvertRequest;
import com.lormemex.zsq.net.account.GoodDetailRequest2;
import com.lormemex.zsq.net.account.ItemDetailFetcher;
import com.lormemex.zsq.net.account.UserSession;
import com.selveren.goods.GoodDetailLoader;
import com.selveren.goods.Pinduoduoyh;
import com.lormemex.zsqdlb.util.DateUtil;
import com.lormemex.zsqdlb.util.PrefsUtil;
import com.lormemex.zsqdlb.util.StringUtil;
import com.lormemex.zzb.R;
import com.fm.openinstall.OpenInstall;
import com.fm.openinstall.listener.AppWakeUpAdapter;
import com.valbevan.Yinying.ScaleImageView;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class Caotao extends Activity {

    /**
     * Static, so all instances and other classes share one value: onCreate sets it false, and
     * finish or onDestroy set it back to true.
     */
    public static boolean isActive = true;
    public int source = 0;
    View loadingView;
    String couponKeyJd = "";
    /**
     * Cleared as soon as onCreate finds a data URI on the launching intent.
     */
    boolean isFirstLaunch = true;
    PermissionHelper permissionHelper;
    int type;//类型：1=商品资料，2=搜券，3~6=来自链接
    String content;
    JSONObject goodsJson;
    int sortMode = 0;
    TextView titleText;//标题
    RelativeLayout productLayout;//商品
    LoadingDialog loadingDialog;//提示
    TextView actionText;//动作按钮
    View pinduoduoButton;//拼
    ScaleImageView logoView;
    View searchButton;//搜
    ScaleImageView productImage;//图片
    View confirmButton;//按钮
    View taobaoButton;//淘
    View jingdongButton;//京
    /**
     * Read from "yhjd", falling back to "qhjid"; on the type-3 path it is set to "" before
     * queryTaobaoItem runs, so that request never gets null.
     */
    String couponId;
    String jdItemId;
    String pinduoduoId;//拼多多商品id
    String itemId;//商品id
    /**
     * One listener serves both the launch-screen path and onNewIntent; onDestroy drops the
     * reference.
     */
    AppWakeUpAdapter wakeUpListener = new WakeUpHandler(this);
    String loginCode = "";
    /**
     * Replaces the inflated layout with a full-screen, center-cropped image. It runs the wake-up
     * lookup at once below API 23, where there are no runtime permissions, or when the helper
     * already holds them all; otherwise it asks the helper to request them. ReloadCallback
     * receives the helper's outcome.
     */
    private void showLaunchScreen() {
        ImageView webRootLayout = new ImageView(this);
        webRootLayout.setScaleType(android.widget.ImageView.ScaleType.CENTER_CROP);
        webRootLayout.setImageResource(R.mipmap.app_qidong);
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        setContentView(webRootLayout, params);
        permissionHelper = new PermissionHelper(this);
        permissionHelper.setCallback(new ReloadCallback(this));
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            wakeUpFromIntent();
        } else if (permissionHelper.hasAllPermissions()) {
            wakeUpFromIntent();
        } else {
            permissionHelper.requestPermissions();
        }
    }
    /**
     * Passes the launching intent to OpenInstall; the result arrives asynchronously in
     * wakeUpListener.
     */
    protected void wakeUpFromIntent() {
        OpenInstall.getWakeUp(getIntent(), wakeUpListener);
    }

    @TargetApi(Build.VERSION_CODES.M)
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // permissionHelper is created only in showLaunchScreen, so every other launch path reaches
        // here with it still null.
        if (permissionHelper != null) {
            permissionHelper.handlePermissionResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature must come before setContentView, or the framework throws.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);//无标题
        isActive = false;
        this.setContentView(R.layout.activitu_caotao);

        loadingDialog = new LoadingDialog(this);
        loadingDialog.setPrompt("获取资料中...");
        loadingView = findViewById(R.id.zbj);

        actionText = (TextView) findViewById(R.id.dakai);
        titleText = (TextView) findViewById(R.id.biaoti);

        logoView = (ScaleImageView) findViewById(R.id.caosou_logo);
        productImage = (ScaleImageView) findViewById(R.id.shangpin_logo);
        productLayout = (RelativeLayout) findViewById(R.id.shangpin);
        searchButton = findViewById(R.id.sousuo);
        taobaoButton = findViewById(R.id.taobao);
        pinduoduoButton = findViewById(R.id.pinduoduo);
        jingdongButton = findViewById(R.id.jingdong);
        confirmButton = findViewById(R.id.anniu);

        // A data URI means a deep-link launch; otherwise the extras must carry both the type and
        // the content.
        Uri uri = this.getIntent().getData();
        if (uri == null) {
            try {
                // getExtras() returns null when no extras were sent; the resulting exception lands
                // in the catch below and closes the screen.
                this.type = this.getIntent().getExtras().getInt("leixing");
                this.content = this.getIntent().getExtras().getString("neirong");

                // The content is parsed before the type check, so malformed JSON for type 1 throws
                // JSONException and also finishes.
                if (this.type == 1) {
                    this.goodsJson = new JSONObject(this.content);
                }
                // 0 is what getInt returns for a missing key, so an intent without "leixing" is
                // rejected here.
                if (this.type == 0 || this.content == null) {
                    this.finish();//参数错误
                    return;
                }
            } catch (Exception exception) {
                exception.printStackTrace();
                this.finish();//可能不是打开的商品文件
                return;
            }
        } else {
            //打开商品链接
            try {
                // Link launches do not use this view, so it is hidden before any prefix is tested.
                loadingView.setVisibility(View.INVISIBLE);
                uri = this.getIntent().getData();
                this.isFirstLaunch = false;
                // These two prefixes are forwarded unchanged, as the intent data, to Liulanqi in a
                // new task, and this screen closes.
                if (uri.toString().startsWith("zzbllq://") ||
                        uri.toString().startsWith("zzbllqs://")) {
                    //交给浏览器打开
                    Intent newIntent = new Intent(this, Liulanqi.class);
                    newIntent.setData(uri);
                    newIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    this.startActivity(newIntent);
                    this.finish();
                    return;
                } else if (uri.toString().startsWith("zzb://")) {
                    // 获取单个查询参数
                    String id = uri.getQueryParameter("id");
                    String wz = uri.getQueryParameter("wz");
                    if (wz == null) {
                        wz = "";
                    }

                    // GoodConvertRequest gets the id and the possibly empty wz, and
                    // PurchaseCallback handles the reply. The return skips the button wiring at
                    // the end of onCreate, and a missing id simply closes the screen.
                    if (id != null) {
                        loadingDialog.show();
                        new GoodConvertRequest(this, wz, id, new PurchaseCallback(this));
                        return;
                    } else {
                        this.finish();
                        return;
                    }
                } else if (uri.toString().startsWith("zzbssxb://")) {
                    // Each missing parameter becomes "", so Activityckbss always receives all four
                    // extras as non-null strings.
                    String bt = uri.getQueryParameter("bt");
                    String leibie = uri.getQueryParameter("leibie");
                    String sousuo = uri.getQueryParameter("sousuo");
                    String fenlei = uri.getQueryParameter("fenlei");
                    if (bt == null) bt = "";
                    if (leibie == null) leibie = "";
                    if (sousuo == null) sousuo = "";
                    if (fenlei == null) fenlei = "";
                    Intent intent = new Intent(this, Activityckbss.class);
                    intent.putExtra("biaoti", bt);
                    intent.putExtra("leibie", leibie);
                    intent.putExtra("sousuo", sousuo);
                    intent.putExtra("fenlei", fenlei);
                    this.startActivity(intent);
                    this.finish();
                    return;
                } else if (uri.toString().startsWith("zzbllqtps://")) {
                    //转为https图片地址并预览
                    String url = StringUtil.replaceAllSafe(uri.toString(), "zzbllqtps://", "https://");
                    // The rewritten address goes to the image viewer, and this activity finishes
                    // right after starting it.
                    this.openImagePreview(url);
                    this.finish();
                    return;
                } else if (uri.toString().startsWith("zzbllqtp://")) {
                    //转为http图片地址并预览
                    String url = StringUtil.replaceAllSafe(uri.toString(), "zzbllqtp://", "http://");

                    this.openImagePreview(url);
                    this.finish();
                    return;
                } else if (uri.toString().startsWith("zzbalisdk://")) {//阿里的专用地址
                    // Links with this prefix are accepted but do nothing beyond closing the
                    // screen.
                    this.finish();
                    return;
                } else if (uri.toString().startsWith("zzbim://")) {
                    this.type = 6;
                    // Type 6 needs a valid session; without one the user sees a toast and the
                    // screen closes.
                    if (!UserSession.hasValidSession()) {
                        UiUtils.showToast("请先登录");
                        this.finish();
                        return;
                    }
                    this.itemId = uri.getQueryParameter("id");

                    String ly = uri.getQueryParameter("ly");
                    // parseInt(null) throws NumberFormatException, so a missing ly and a
                    // non-numeric ly both end in the catch with source 0; for example ly=3 gives 3
                    // and ly=x gives 0.
                    if (ly == null) {
                        this.source = 0;
                    }
                    try {
                        this.source = Integer.parseInt(ly);
                    } catch (Exception e) {
                        e.printStackTrace();
                        this.source = 0;
                    }
                    // A null id and an empty id both close the screen; a valid id falls through to
                    // the type-6 branch below, which loads nothing.
                    if (this.itemId == null) {
                        this.finish();
                        return;
                    }
                    if (this.itemId.length() == 0) {
                        this.finish();
                        return;
                    }
                } else if (uri.toString().startsWith("zzbgn://")) {
                    //跳转指定功能页面
                    String gn = uri.getQueryParameter("gn");
                    // A missing gn makes tag.equals throw inside openShopByTag, and the outer
                    // catch then finishes the screen.
                    boolean state = openShopByTag(this, gn);
                    if (!state) {
                        UiUtils.showToast("无法识别标识，请更新至最新版");
                    }
                    this.finish();
                    return;
                } else if (uri.toString().startsWith("zzbsp://")) {
                    this.type = 3;
                    // spid is required; a missing coupon id tries qhjid next and finally defaults
                    // to "".
                    this.itemId = uri.getQueryParameter("spid");
                    this.couponId = uri.getQueryParameter("yhjd");
                    if (this.couponId == null) {
                        this.couponId = uri.getQueryParameter("qhjid");
                    }
                    String ms = uri.getQueryParameter("ms");
                    // A digit string too large for int still makes parseInt throw, and the outer
                    // catch closes the screen.
                    if (null != ms && application.isAllDigits(ms)) {
                        sortMode = Integer.parseInt(ms);
                    }

                    if (this.itemId == null) {
                        this.finish();
                        return;
                    }

                    if (this.couponId == null) {
                        this.couponId = "";
                    }
                } else if (uri.toString().startsWith("zzbspjd://")) {
                    // spid is required and qhjid is optional, defaulting to "" so queryJdItem
                    // always gets a non-null coupon key.
                    this.type = 4;
                    this.jdItemId = uri.getQueryParameter("spid");
                    this.couponKeyJd = uri.getQueryParameter("qhjid");
                    if (this.couponKeyJd == null) {
                        this.couponKeyJd = "";
                    }
                    String ms = uri.getQueryParameter("ms");
                    if (null != ms && application.isAllDigits(ms)) {
                        sortMode = Integer.parseInt(ms);
                    }

                    if (this.jdItemId == null) {
                        this.finish();
                        return;
                    }
                } else if (uri.toString().startsWith("zzbsppdd://")) {
                    //拼多多
                    this.type = 5;
                    // spid is the only required parameter for type 5; without it the screen
                    // closes.
                    this.pinduoduoId = uri.getQueryParameter("spid");
                    String ms = uri.getQueryParameter("ms");
                    if (null != ms && application.isAllDigits(ms)) {
                        sortMode = Integer.parseInt(ms);
                    }

                    if (this.pinduoduoId == null) {
                        this.finish();
                        return;
                    }
                } else if (uri.toString().startsWith("hofc5n://")) {
                    // Returns before the card buttons are wired, because this path only shows the
                    // splash image and performs the wake-up lookup.
                    showLaunchScreen();//启动画面
                    return;
                } else if (uri.toString().startsWith("zzbzc://")) {
                    try {
                        String code = uri.getQueryParameter("code");
                        if (code == null) {
                            code = "";
                        }
                        // Only a code of exactly six characters goes on to login; any other
                        // length, including a missing code turned into "", closes the screen.
                        if (code.length() == 6) {
                            startLoginWithCode(code);
                            return;
                        } else {
                            this.finish();
                            return;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        this.finish();
                        return;
                    }
                } else {
                    this.finish();
                    return;
                }

            } catch (Exception exception) {
                // Any exception raised while parsing a link closes the screen instead of leaving a
                // half-filled card.
                exception.printStackTrace();
                this.finish();//可能不是打开的商品文件
                return;
            }
        }

        // Reached only by launches that did not return above, that is types 1 to 6.
        View guanbiButton = findViewById(R.id.guanbi);
        guanbiButton.setOnClickListener(new CloseClickListener(this));

        this.taobaoButton.setOnClickListener(new SearchType1ClickListener(this));
        pinduoduoButton.setOnClickListener(new SearchType3ClickListener(this));
        jingdongButton.setOnClickListener(new SearchType2ClickListener(this));

        // Type 2 shows the logo and search button with the content as its title. Type 1 shows the
        // product card. Types 3 to 5 start the matching network request.
        if (this.type == 2) {

            this.productLayout.setVisibility(View.GONE);
            this.logoView.setVisibility(View.VISIBLE);
            this.confirmButton.setVisibility(View.GONE);
            this.searchButton.setVisibility(View.VISIBLE);

            this.actionText.setText("搜券");
            this.titleText.setText(this.content);
        } else if (this.type == 1) {
            this.productLayout.setVisibility(View.VISIBLE);
            this.logoView.setVisibility(View.GONE);

            this.actionText.setText("打开");
            // optString returns "" for a missing key, so a goods JSON without a title shows an
            // empty title instead of throwing.
            this.titleText.setText(this.goodsJson.optString("good_title"));
            //加载图片
            ImageLoader.getInstance().displayImage(this.goodsJson.optString("good_main_image"), this.productImage, application.defaultDisplayOptions);
        } else if (this.type == 3) {
            this.queryTaobaoItem();
        } else if (this.type == 4) {
            this.queryJdItem();
        } else if (this.type == 5) {
            this.queryPinduoduoById();
        } else if (this.type == 6) {
            //只使用链接中的id，无需加载
        } else {
            this.finish();
            return;
        }

        // The action button is wired last, for every type that got this far.
        this.actionText.setOnClickListener(new GoodTypeClickListener(this));
    }

    /**
     * Needs good_item_id in the type-1 goods JSON. getString throws when that key is missing, so
     * the screen finishes without showing loadingDialog. PddOpenCallback handles a successful
     * load.
     */
    public void queryPinduoduoItem() {
        GoodDetailLoader goodDetailLoader = new GoodDetailLoader(new PddOpenCallback(this));

        try {
            goodDetailLoader.loadGood(this.goodsJson.getString("good_item_id"));
            loadingDialog.show();
        } catch (JSONException e) {
            e.printStackTrace();
            this.finish();//没有资料无法
        }
    }

    /**
     * coupon_url is optional (optString gives "") but good_item_id is required; JdOpenCallback
     * receives the fetched detail.
     */
    public void queryCouponUrl() {
        ItemDetailFetcher itemDetailFetcher = new ItemDetailFetcher(new JdOpenCallback(this));
        try {
            String couponUrl = this.goodsJson.optString("coupon_url");

            itemDetailFetcher.loadGoodDetail(this.goodsJson.getString("good_item_id"), couponUrl);
            loadingDialog.show();
        } catch (JSONException e) {
            e.printStackTrace();
            this.finish();//没有资料无法
        }
    }

    /**
     * Same pattern with coupon_activity_id as the optional second value; OrderResultCallback
     * handles the reply.
     */
    public void queryCouponActivity() {
        GoodDetailRequest2 goodDetailRequest2 = new GoodDetailRequest2(new OrderResultCallback(this));
        try {
            goodDetailRequest2.fetchDetail(this.goodsJson.getString("good_item_id"),
                    this.goodsJson.optString("coupon_activity_id"));
            loadingDialog.show();
        } catch (JSONException e) {
            e.printStackTrace();
            this.finish();//没有资料无法
        }
    }

    /**
     * On the type-3 path onCreate has already checked itemId and normalised couponId, so both are
     * non-null here; OrderDetailCallback handles the reply.
     */
    public void queryTaobaoItem() {
        GoodDetailRequest2 detailRequest2 = new GoodDetailRequest2(new OrderDetailCallback(this));
        detailRequest2.fetchDetail(this.itemId, this.couponId);
        loadingDialog.show();
    }

    @Override
    public void startActivity(Intent intent) {
        super.startActivity(intent);
    }

    public void queryJdItem() {
        ItemDetailFetcher itemDetailFetcher = new ItemDetailFetcher(new JdDetailCallback(this));
        itemDetailFetcher.loadItemDesc(this.jdItemId, this.couponKeyJd);
        loadingDialog.show();
    }

    public void queryPinduoduoById() {
        GoodDetailLoader goodDetailLoader = new GoodDetailLoader(new PddDetailCallback(this));
        goodDetailLoader.loadGood(this.pinduoduoId);//发送请求 获取拼多多数据
        loadingDialog.show();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Repeats the reset done in finish, so destruction without a finish call also restores the
        // flag.
        isActive = true;
        wakeUpListener = null;
    }

    @Override
    public void finish() {
        // Resets isActive as soon as closing starts, before onDestroy runs.
        super.finish();
        isActive = true;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // 检查是否按下了返回键
        boolean result;
        // Back goes through finish so the isActive reset applies; returning true stops the default
        // handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            this.finish();
            result = true;//自行处理
        } else {
            result = super.onKeyDown(keyCode, event);
        }
        return result;
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A new intent delivered to this existing instance is looked up with OpenInstall using the
        // same listener.
        OpenInstall.getWakeUp(intent, wakeUpListener);
    }

    /**
     * When Zhuye.running is true, the guide page or Zhuye is started first and Denglu is placed on
     * top with the code. Otherwise only Denglu starts. Either way this activity finishes.
     */
    public void startLoginWithCode(String code) {
        loginCode = code;
        if (Zhuye.running) {
            // Shadows the field of the same name; preference "shouciyindao" in "peizhi" still at
            // its default 0 selects Yindaotu.
            boolean isFirstLaunch = PrefsUtil.getInt3("peizhi", "shouciyindao", 0) == 0;//为0时先显示引导页
            if (isFirstLaunch) {
                Intent intent = new Intent(this, Yindaotu.class);
                this.startActivity(intent);
            } else {
                Intent intent = new Intent(this, Zhuye.class);
                this.startActivity(intent);
            }
            Intent intent = new Intent(this, Denglu.class);
            intent.putExtra("code", code);
            this.startActivityForResult(intent, 603);
            this.finish();
        } else {
            Intent intent = new Intent(this, Denglu.class);
            intent.putExtra("code", code);
            this.startActivityForResult(intent, 603);
            this.finish();
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 12345) {
            // Both branches hand the result to permissionHelper, which exists only after
            // showLaunchScreen.
            permissionHelper.handleActivityResult(requestCode, resultCode, data);
        } else {
            permissionHelper.handleActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Wraps the single address, after addHttpPrefix, in the list the viewer reads under "img",
     * with the start index 0 under "weizhi".
     */
    public void openImagePreview(String imagesString) {
        ArrayList<String> picarray = new ArrayList<>();
        picarray.add(UrlUtils.addHttpPrefix(imagesString));
        Intent intent = new Intent(this, com.evrilix.EvriLix.MainActivity.class);
        intent.putExtra("weizhi", 0);
        intent.putStringArrayListExtra("img", picarray);
        startActivity(intent);
        // Must follow startActivity so the fade replaces the default transition for this switch.
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    /**
     * Static so other screens can open a feature by tag. Each recognised tag starts an activity,
     * except ZFB, which resets a stored counter and shows a RedPacketDialog. Matching is
     * case-sensitive, only an unrecognised tag returns false, and a null tag throws.
     */
    public static boolean openShopByTag(Context context,String tag) {
        boolean state;
        if (tag.equals("JD")) {
            Intent jdIntent = new Intent(context, Jingdongyh.class);
            context.startActivity(jdIntent);
            state = true;
        } else if (tag.equals("DQ")) {
            Intent maixcIntent = new Intent(context, Maixc.class);
            context.startActivity(maixcIntent);
            state = true;
        } else if (tag.equals("PDD")) {
            Intent pddIntent = new Intent(context, Pinduoduoyh.class);
            context.startActivity(pddIntent);
            state = true;
        } else if (tag.equals("ZFB")) {
            String date = DateUtil.getDateString("");
            // The key is "hb" plus the string DateUtil returns, so only the counter stored under
            // that key is reset to 0.
            PrefsUtil.saveInt("zfhb", "hb" + date, 0);
            new RedPacketDialog(context, AppConfig.getRedPacketInfo());

            state = true;
        } else if (tag.equals("TJDH")) {
            Intent intent = new Intent(context, Taojinbigou.class);
            context.startActivity(intent);
            state = true;
        } else if (tag.equals("JKJBY")) {
            Intent pddIntent = new Intent(context, Activityjkjby.class);
            context.startActivity(pddIntent);

            state = true;
        } else if (tag.equals("SSFQB")) {
            Intent pddIntent = new Intent(context, Activityssfqb.class);
            context.startActivity(pddIntent);
            state = true;
        } else if (tag.equals("JRZSZ")) {
            Intent pddIntent = new Intent(context, Activityjrzsz.class);
            context.startActivity(pddIntent);
            state = true;
        } else if (tag.equals("MRBJ")) {


            Intent pddIntent = new Intent(context, Activitymrbj.class);
            context.startActivity(pddIntent);
            state = true;
        } else if (tag.equals("DDQ")) {
            Intent intent = new Intent(context, Activityddq.class);
            context.startActivity(intent);
            state = true;
        } else if (tag.equals("LDFLS")) {
            Intent intent = new Intent(context, Activityldfls.class);
            context.startActivity(intent);
            state = true;
        } else if (tag.equals("CJBK")) {
            Intent intent = new Intent(context, Activitycjbk.class);
            context.startActivity(intent);
            state = true;
        } else if (tag.equals("PP")) {
            Intent intent = new Intent(context, Activitypinpai.class);
            context.startActivity(intent);
            state = true;
        } else {
            state = false;
        }
        return state;
    }
}
