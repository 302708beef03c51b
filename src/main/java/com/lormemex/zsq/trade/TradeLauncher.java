/*
 * Static entry points that route links and server-sent jump objects to app activities, Alibc trade
 * SDK pages or external app deep links. init starts asynchronous SDK setup, and TradeInitCallback
 * later stores a success flag in prefs. openDetailPage and openDetailByUrl read that flag to pick
 * the SDK path or the tbopen H5 fallback, so they behave as if setup failed until a success has
 * been saved. handleJumpJson is the main dispatcher: it maps jump_type to openUrl, the open*
 * helpers or a login redirect. Most paths catch exceptions from startActivity and retry in
 * Liulanqi.
 */
package com.lormemex.zsq.trade;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.webkit.WebChromeClient;
import android.webkit.WebViewClient;

import com.alibaba.baichuan.android.trade.AlibcTrade;
import com.alibaba.baichuan.android.trade.AlibcTradeSDK;
import com.alibaba.baichuan.android.trade.model.AlibcShowParams;
import com.alibaba.baichuan.android.trade.model.OpenType;
import com.alibaba.baichuan.android.trade.page.AlibcDetailPage;
import com.alibaba.baichuan.android.trade.page.AlibcMyCartsPage;
import com.alibaba.baichuan.android.trade.page.AlibcMyOrdersPage;
import com.alibaba.baichuan.trade.biz.applink.adapter.AlibcFailModeType;
import com.alibaba.baichuan.trade.biz.core.taoke.AlibcTaokeParams;
import com.alibaba.baichuan.trade.biz.login.AlibcLogin;
import com.alibaba.baichuan.trade.biz.login.AlibcLoginCallback;
import com.common.util.AppContext;
import com.common.util.DensityUtil;
import com.lormemex.productdetail.Caotao;
import com.lormemex.productdetail.Denglu;
import com.lormemex.productdetail.Liulanqi;
import com.lormemex.productdetail.application;
import com.lormemex.zsq.sharedialog.InstallPromptDialog;
import com.lormemex.zsqdlb.util.PrefsUtil;
import com.lormemex.zsqdlb.util.StringUtil;
import com.lormemex.zsqdlb.util.UrlUtil;
import com.kepler.jd.Listener.OpenAppAction;
import com.kepler.jd.sdk.bean.KelperTask;

import java.util.HashMap;
import java.util.Map;

public class TradeLauncher {
	private static OpenAppAction openAppAction = new OpenAppStatusListener();
	/**
	 * new Handler() binds to the looper of whichever thread first initializes this class, so
	 * OpenAppStatusTask runs on that thread. If that thread has no looper, class initialization
	 * fails.
	 */
	static Handler mainHandler = new Handler();
	/**
	 * Holds a pending SDK task; OpenAppStatusTask resets it to null for every status code except
	 * 1.
	 */
	static KelperTask kepler;
	/**
	 * asyncInit returns before setup finishes, and its outcome arrives later in TradeInitCallback.
	 * An exception thrown here is only logged, so initExtra still runs.
	 */
	public static void init(android.app.Application myApp) {  // 设置淘宝联盟相关参数
		try {
			AlibcTradeSDK.asyncInit(myApp, new TradeInitCallback());
		} catch (Exception e) {
			e.printStackTrace();
		}
		initExtra(myApp);
	}



	/**
	 * An empty url returns with no effect, and a null url throws NullPointerException before the
	 * try. After legacy prefixes are rewritten, http and https go to Liulanqi, zzb goes to Caotao
	 * with the URI as intent data, and anything else goes to an ACTION_VIEW intent.
	 */
	public static void openUrl(java.lang.String url, android.content.Context theContext) {
		if (url.length() == 0) {
			return;
		}
		// 兼容以前的协议
		if (url.startsWith("zsq") || url.startsWith("xsl")) {//清理掉之前的东西
			// The zsq/xsl check runs before the dftb check and each rewrite prepends zzb, so
			// legacy links reach the zzb branch below. A link already starting with zzb passes
			// through unchanged.
			url = "zzb" + StringUtil.right(url, url.length() - 3);
		}
		if (url.startsWith("dftb")) {//清理掉之前的东西
			url = "zzb" + StringUtil.right(url, url.length() - 4);
		}
		try {
			if (url.startsWith("http")) {
				android.content.Intent it = new android.content.Intent(theContext, Liulanqi.class);
				it.putExtra("biaoti", "");
				it.putExtra("zulian", 1);
				it.putExtra("url", url);
				theContext.startActivity(it);
			} else {
				final android.net.Uri uri = android.net.Uri.parse(url);
				android.content.Intent it;
				if (url.startsWith("zzb")) {
					it = new android.content.Intent(theContext, Caotao.class);
					it.setData(uri);
					// FLAG_ACTIVITY_NEW_TASK is needed when theContext is not an Activity.
					it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				} else {
					// openSchemeApp only shows an install prompt and never stops the launch. The
					// ACTION_VIEW intent is still started, and if no app handles it, startActivity
					// throws and the catch below only logs the error.
					openSchemeApp(theContext, url); // 从路径中判断是不是打开支付宝、手机淘宝、手机QQ
					it = new android.content.Intent(android.content.Intent.ACTION_VIEW, uri);
					it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				}
				theContext.startActivity(it);
			}
		} catch (java.lang.Exception e) {
			e.printStackTrace();
		}
	}
	/** 从协议中判断对应的应用程序是否已安装，未安装时提示安装
	 * @param mContext
	 * @param str
	 */
	public static void  openSchemeApp(android.content.Context mContext, String str ){
		// Each prefix is tested on its own. The mqqwpa case prompts only when neither of the two
		// listed packages is installed; the other cases check a single package.
		if (str.startsWith("mqqwpa://")) {
			if (!Liulanqi.isAppInstalled("com.tencent.mobileqq")&& !Liulanqi.isAppInstalled("com.tencent.tim")){
				new InstallPromptDialog(mContext,"com.tencent.mobileqq","QQ");
			}
		}
		if (str.startsWith("alipays://")) {
			if (!Liulanqi.isAppInstalled("com.eg.android.AlipayGphone")){
				new InstallPromptDialog(mContext,"com.eg.android.AlipayGphone","支付宝");
			}
		}
		if (str.startsWith("taobao://") || str.startsWith("tbopen://")) {
			if (!Liulanqi.isAppInstalled("com.taobao.taobao")){
				new InstallPromptDialog(mContext,"com.taobao.taobao","手机淘宝");
			}
		}
	}
	/** 使用手机淘宝h5打开方式。
	 * @param activity
	 * @param url
	 */
	public static void openTaobaoH5(Activity activity,String url) {
		// The target URL is URL-encoded and embedded as the h5Url parameter of a tbopen deep link.
		// If encoding fails or no app handles the link, the catch opens the original url in
		// Liulanqi. That fallback needs no NEW_TASK because the caller passes an Activity.
		try {
			String tbUrl =
					"tbopen://m.taobao.com/tbopen/index.html?action=ali.open.nav&module=h5&bootImage=0&source=sb&appkey=YOUR_APP_KEY&h5Url=" +
							UrlUtil.urlEncode(url, "utf-8") +
							"&type=2&tkFlag=0";
			android.net.Uri uri = android.net.Uri.parse(tbUrl);
			android.content.Intent intent = new Intent(Intent.ACTION_VIEW, uri);
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			activity.startActivity(intent);
		} catch (Exception e) {// 没安装手机淘宝
			android.content.Intent it = new android.content.Intent(activity, Liulanqi.class);
			it.putExtra("url", url);
			activity.startActivity(it);
		}
	}



	/**
	 * Analytics logging comes first and cannot block dispatch, because its failures are caught
	 * separately. A missing jump_type becomes -1 and falls to the default branch, which shows the
	 * update-required message.
	 */
	public static void handleJumpJson(org.json.JSONObject theJson, android.content.Context c) {
		try {//统计事件
			Map<String, String> map = new HashMap<>();
			// A missing name key throws here and skips the event. If name is itself a JSON string
			// with a biaoti field, that field replaces it; otherwise the raw name is logged.
			java.lang.String name = theJson.getString("name");
			try {
				org.json.JSONObject json = new org.json.JSONObject(name);
				name =  json.getString("biaoti");
			} catch (Exception e) {
				e.printStackTrace();
			}
			map.put("biaoti", name);
			com.umeng.analytics.MobclickAgent.onEventValue(c, "zhouye", map , 1);
		} catch (Exception e) {
			e.printStackTrace();
		}

		int ktype = theJson.optInt("jump_type", -1);
		switch (ktype) {
			case 0:
				// Values containing :// are treated as links for openUrl. Any other value is
				// passed as a tag to Caotao.openShopByTag, and a false return shows the update
				// message.
				if (theJson.optString("jump_url").contains("://")) {
					openUrl(theJson.optString("jump_url"), c);
				} else if (!Caotao.openShopByTag(c, theJson.optString("jump_url"))) {
					DensityUtil.show("无法识别标识，请更新至最新版");
				}
				break;
			case 1:
				if (theJson.optString("jump_url").length() > 7) {
					android.content.Intent it = new android.content.Intent(c, Liulanqi.class);
					it.putExtra("biaoti", "");
					it.putExtra("zulian", 1);
					it.putExtra("url", theJson.optString("jump_url"));
					c.startActivity(it);
				}
				break;
			case 2:
				// Types 2 and 3 differ only in the zulian extra (5 and 3), and neither checks the
				// URL length.
				android.content.Intent it = new android.content.Intent(c, Liulanqi.class);
				it.putExtra("biaoti", "");
				it.putExtra("zulian", 5);
				it.putExtra("url", theJson.optString("jump_url"));
				c.startActivity(it);
				break;
			case 3:
				android.content.Intent it2 = new android.content.Intent(c, Liulanqi.class);
				it2.putExtra("biaoti", "");
				it2.putExtra("zulian", 3);
				it2.putExtra("url", theJson.optString("jump_url"));
				c.startActivity(it2);
				break;
			case 4:
				if (theJson.optString("good_id").length() > 4) {
					openUrl("zzbsp://" + "xslsp" + "?spid="
							+ theJson.optString("good_id") +
							"&qhjid=" + theJson.optString("quan_id"), c);
				}
				break;
			case 5:
			case 6:
				try {//传入的 context 不一定是 activity
					openDetailByUrl((Activity) c, theJson.optString("jump_url"));
				} catch (Exception e) {
					e.printStackTrace();
				}

				break;
			case 7:
				if (theJson.optString("good_id").length() > 4) {
					openUrl("zzbspjd://" + "dftbspjd" + "?spid="
							+ theJson.optString("good_id") +
							"&qhjid=" + UrlUtil.urlEncode(theJson.optString("quan_id"), "utf-8"), c);
				}
				break;
			case 8:
			case 9:
				// c must be an Activity here, since this cast is not inside a try, unlike the one
				// for types 5 and 6.
				openJdApp((Activity) c, theJson.optString("jump_url"));
				break;
			case 10:
				if (theJson.optString("good_id").length() > 4) {
					openUrl("zzbsppdd://" + "xslsppdd" + "?spid="
							+ theJson.optString("good_id"), c);
				}
				break;
			case 11:
			case 12:
				// jump_url is passed both as the fallback page and as the link to rewrite into the
				// app scheme.
				openPinduoduo((Activity) c, theJson.optString("jump_url"), theJson.optString("jump_url"));
				break;
			case 106://需要登录
			case 109:
			case 112:
				// With a session, RedirectJumper receives the jump_type itself (106, 109 or 112)
				// with the URL. Without one, Denglu starts for result 601; if c is not an
				// Activity, the cast throws and the catch starts it plainly instead.
				if (com.lormemex.zsq.net.account.UserSession.hasValidSession()){
					new com.lormemex.zsq.net.account.RedirectJumper(c, ktype, theJson.optString("jump_url"));
					return;
				}else {
					final android.content.Intent it99 = new android.content.Intent(c, Denglu.class);
					try {
						((Activity)c).startActivityForResult(it99, 601);
					} catch (java.lang.Exception e){
						e.printStackTrace();
						c.startActivity(it99);
					}
				}
				break;
			default:
				DensityUtil.show("无法识别标识，请更新至最新版");
		}

	}

	public static void initExtra(android.app.Application myApp) {
	}
	
	

	public static void destroy() {
		// 资源重置
		AlibcTradeSDK.destory();
	}
	
	/**
	 * The SDK reports the login outcome through call; context is not used.
	 */
	public static void login(Activity context, AlibcLoginCallback call) {//tb - 登录
		com.alibaba.baichuan.trade.biz.login.AlibcLogin alibcLogin =
				com.alibaba.baichuan.trade.biz.login.AlibcLogin.getInstance();
		alibcLogin.showLogin(call);
	}

	public static void logout2(Activity context, AlibcLoginCallback call) {
		com.alibaba.baichuan.trade.biz.login.AlibcLogin alibcLogin =
				com.alibaba.baichuan.trade.biz.login.AlibcLogin.getInstance();
		alibcLogin.logout(call);
	}

	public static void openMyCarts(Activity b) { //tb - 我的购物车
		AlibcMyCartsPage myCartsPage = new AlibcMyCartsPage();
		// 展示参数设置
		AlibcShowParams showParams = new AlibcShowParams();
		// 设置页面打开方式
		showParams.setOpenType(OpenType.Native);
		showParams.setClientType("taobao");
		showParams.setBackUrl("zzbalisdk://");
		// 淘客参数设置
		AlibcTaokeParams taokeParams = new AlibcTaokeParams("", "", "");
		Map<String, String> trackParams = new HashMap<String, String>();
		trackParams.put("isv_code", "appisvcode");
		trackParams.put("alibaba", "阿里巴巴");// 自定义参数部分
		AlibcTrade.openByBizCode(b, myCartsPage, null, new WebViewClient(),
				new WebChromeClient(), "detail", showParams, taokeParams,
				trackParams, new TradeCallback());
	}
	public static void openMyOrders(Activity a) {//tb - 我的订单
		AlibcMyOrdersPage alibcMyOrdersPage = new AlibcMyOrdersPage(0, true);
		// 展示参数设置
		AlibcShowParams showParams = new AlibcShowParams();
		// 设置页面打开方式
		showParams.setOpenType(OpenType.Native);
		showParams.setClientType("taobao");
		showParams.setBackUrl("zzbalisdk://");
		// 淘客参数设置
		AlibcTaokeParams taokeParams = new AlibcTaokeParams("", "", "");
		Map<String, String> trackParams = new HashMap<String, String>();
		trackParams.put("isv_code", "appisvcode");
		trackParams.put("alibaba", "阿里巴巴");// 自定义参数部分
		AlibcTrade.openByBizCode(a, alibcMyOrdersPage, null, new WebViewClient(),
				new WebChromeClient(), "detail", showParams, taokeParams,
				trackParams, new TradeCallback());
	}
	/**
	 * Returns an empty string when nobody is logged in, the session is null or the nick is null,
	 * so callers never receive null.
	 */
	public static String getNick() {// tb - 获取用户昵称
		final String nick;
		if (AlibcLogin.getInstance().isLogin()){
			if (AlibcLogin.getInstance().getSession() == null){
				nick ="";
			}else {
				if (AlibcLogin.getInstance().getSession().nick == null){
					nick ="";
				}else {
					AlibcLogin.getInstance().getSession().toString();
					nick = AlibcLogin.getInstance().getSession().nick;
				}
			}
		}else{
			nick ="";
		}

		return nick;
	}

	/**
	 * itemID selects the SDK detail page, and shopurl serves only as the H5 fallback. An empty
	 * shopurl stops everything, even when itemID is set.
	 */
	public static void openDetailPage(Activity b, String itemID, final String shopurl) {//tb - 打开商品详情
		if (shopurl.length() == 0) {
			return;
		}
		try {
			// Sets up AppContext from this activity when it is missing, so later AppContext.get()
			// users such as OpenAppStatusTask have a context.
			if (AppContext.get() == null) {
				AppContext.init(b.getApplication());
			}
			DensityUtil.setText("　");
			DensityUtil.setText("");
		} catch (java.lang.Exception e) {
			e.printStackTrace();
		}
		application.requestUserCount(1);

		if (isAppInstalled(b, shopurl)) {
			return;
		}

		// SDK 未初始化成功时使用手机淘宝h5打开方式。
		if (PrefsUtil.getInt3("baichuan", "chushihua", 0) == 0) {
			// Reached when the stored flag is 0 or was never saved: TradeInitCallback writes 0 on
			// failure, and 0 is also the default.
			openTaobaoH5(b,shopurl);
		}else{
			try {
				AlibcDetailPage alibcDetailPage = new AlibcDetailPage(itemID);
				// 展示参数设置
				AlibcShowParams showParams = new AlibcShowParams();
				// 设置页面打开方式
				showParams.setOpenType(OpenType.Auto);
				showParams.setClientType("taobao");
				showParams.setBackUrl("zzbalisdk://");

				// With Auto open type and the JumpH5 fail mode, a failed native open is passed to
				// the SDK's own H5 handling. The catch only covers exceptions thrown during this
				// call, and in that case it uses the tbopen path.
				showParams.setNativeOpenFailedMode(AlibcFailModeType.AlibcNativeFailModeJumpH5);
				// 淘客参数设置
				AlibcTaokeParams taokeParams = new AlibcTaokeParams("", "", "");
				Map<String, String> exParams = new HashMap<>();
				AlibcTrade.openByBizCode(b, alibcDetailPage, null, new WebViewClient(),
						new WebChromeClient(), "detail", showParams, taokeParams,
						exParams, new TradeCallback());
			}catch (Exception e){
				e.printStackTrace();
				openTaobaoH5(b,shopurl);
			}
		}
	}

	/**
	 * Same guard, AppContext setup and flag check as openDetailPage, but the SDK opens the page
	 * from the link through openByUrl, with an empty extra-params map.
	 */
	public static void openDetailByUrl(Activity b, final String shopurl) { // 按链接打开淘宝商品
		if (shopurl.length() == 0) {
			return;
		}
		try {
			if (AppContext.get() == null) {
				AppContext.init(b.getApplication());
			}
			DensityUtil.setText("　");
			DensityUtil.setText("");
		} catch (java.lang.Exception e) {
			e.printStackTrace();
		}
		application.requestUserCount(1);
		if (isAppInstalled(b, shopurl)) {
			return;
		}
		if (PrefsUtil.getInt3("baichuan", "chushihua", 0) == 0) {
			openTaobaoH5(b,shopurl);
		}else{
			try {
				// 展示参数设置
				AlibcShowParams showParams = new AlibcShowParams();
				// 设置页面打开方式
				showParams.setOpenType(OpenType.Auto);

				showParams.setClientType("taobao");
				showParams.setBackUrl("zzbalisdk://");

				showParams.setNativeOpenFailedMode(AlibcFailModeType.AlibcNativeFailModeJumpH5);
				// 淘客参数设置
				AlibcTaokeParams taokeParams = new AlibcTaokeParams("", "", "");
				Map<String, String> exParams = new HashMap<>();
				AlibcTrade.openByUrl(b, "", shopurl, null, new WebViewClient(), new WebChromeClient(),  showParams,
						taokeParams, exParams, new TradeCallback());
			}catch (Exception e){
				e.printStackTrace();
				openTaobaoH5(b,shopurl);
			}
		}

	}
	private static boolean isAppInstalled(Activity b, String shopurl) {
		return false;
	}

	/**
	 * Unlike the two detail methods, this ignores the init flag and skips AppContext setup. On an
	 * exception it opens the link in Liulanqi rather than through the tbopen H5 path.
	 */
	public static void openTaobaoUrl(Activity b,final String shopurl) { // 通过百川按链接打开，失败时用内置浏览器打开
		if (isAppInstalled(b, shopurl)) {
			return;
		}
		try {
			// 展示参数设置
			AlibcShowParams showParams = new AlibcShowParams();
			// 设置页面打开方式
			showParams.setOpenType(OpenType.Auto);
			showParams.setClientType("taobao");
			showParams.setBackUrl("zzbalisdk://");

			showParams.setNativeOpenFailedMode(AlibcFailModeType.AlibcNativeFailModeJumpH5);
			// 淘客参数设置
			AlibcTaokeParams taokeParams = new AlibcTaokeParams("", "", "");
			Map<String, String> trackParams = new HashMap<String, String>();
			trackParams.put("isv_code", "appisvcode");
			trackParams.put("alibaba", "阿里巴巴");// 自定义参数部分
			AlibcTrade.openByUrl(b, "", shopurl, null, new WebViewClient(), new WebChromeClient(), showParams,
					taokeParams, trackParams, new TradeCallback());
		} catch (Exception e) {
			e.printStackTrace();
			android.content.Intent it = new android.content.Intent(b, Liulanqi.class);
			it.putExtra("url", shopurl);
			b.startActivity(it);
		}
	}

	/**
	 * shopurl must not be null because contains is called on it directly; shengcheng is the page
	 * Liulanqi shows on every fallback.
	 */
	public static void openPinduoduo(Activity b, final String shengcheng, final String shopurl) { // 打开拼多多
		try {
			DensityUtil.setText("　");
		} catch (java.lang.Exception e) {
			e.printStackTrace();
		}
		application.requestUserCount(1);
		if (shopurl.contains("https://mobile.yangkeduo.com/")) {
			try {
				String na = StringUtil.replaceAllSafe(shopurl, "https://mobile.yangkeduo.com/", "pinduoduo://com.xunmeng.pinduoduo/");
				android.net.Uri uri = android.net.Uri.parse(na);
				b.startActivity(new android.content.Intent(android.content.Intent.ACTION_VIEW, uri));
			} catch (Exception e) {
				e.printStackTrace();
				android.content.Intent it = new android.content.Intent(b, Liulanqi.class);
				it.putExtra("url", shengcheng);
				b.startActivity(it);
			}
		} else {
			android.content.Intent it = new android.content.Intent(b, Liulanqi.class);
			it.putExtra("url", shengcheng);
			b.startActivity(it);
		}
	}

	/**
	 * An empty link returns at once. The deep link carries a JSON params object with category
	 * jump, des m and the URL-encoded link. If building that object fails, an empty object is sent
	 * instead.
	 */
	public static void openJdApp(Activity b,final String shengcheng) { // 打开京东
		if (shengcheng.length() == 0) {
			return;
		}
		try {
			DensityUtil.setText("　");
		} catch (java.lang.Exception e) {
			e.printStackTrace();
		}
		application.requestUserCount(1);

		org.json.JSONObject param;
		try {
			param = new org.json.JSONObject();
			param.put("category", "jump");
			param.put("des", "m");
			param.put("url", UrlUtil.urlEncode(shengcheng, "utf-8"));
		} catch (Exception e) {
			e.printStackTrace();
			param = new org.json.JSONObject();
		}
		try {
			// The JSON text is appended to the scheme as it is, and the return skips the fallback
			// when the launch succeeds. Only an exception, such as no app handling the scheme,
			// reaches the Liulanqi start below.
			java.lang.String scheme = "openapp.jdmobile://virtual?params=" + param.toString();
			android.net.Uri uri = android.net.Uri.parse(scheme);
			android.content.Intent intent = new Intent(android.content.Intent.ACTION_VIEW, uri);
			b.startActivity(intent);
			return;
		} catch (Exception e) {
			e.printStackTrace();

		}

		android.content.Intent it = new android.content.Intent(b, Liulanqi.class);
		it.putExtra("url", shengcheng);
		b.startActivity(it);
	}

	public static void reportEvent(android.content.Context c, java.lang.String id, java.lang.String label, java.lang.String type, java.lang.String content) {
	}

	/**
	 * Returns true once startActivity returns without throwing, and false if it throws. The
	 * NEW_TASK flag lets a non-Activity context start the page.
	 */
	public static boolean openInBrowser(android.content.Context c, String url) { // 用内置浏览器打开网页
		boolean flag =  false;
		try {
			android.content.Intent intent = new android.content.Intent(c, Liulanqi.class);
			intent.setFlags(android.content.Intent.FLAG_ACTIVITY_NEW_TASK);
			intent.putExtra("url", url);
			c.startActivity(intent);
			flag =  true;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return flag;
	}
}
