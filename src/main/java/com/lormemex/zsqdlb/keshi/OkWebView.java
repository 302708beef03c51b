/*
 * WebView that configures itself in both constructors. Setup turns on a software layer,
 * JavaScript, DOM storage, database storage and app cache, geolocation, a wide viewport, zoom and
 * mixed content. It registers an empty bridge object under the name "zsq" and installs an
 * OkWebViewClient. handleMessage passes a string to TradeLauncher.openUrl unless enabled is false.
 */
package com.lormemex.zsqdlb.keshi;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.lormemex.productdetail.LoadingDialog;
import com.lormemex.productdetail.application;
import com.lormemex.zsq.trade.TradeLauncher;

public class OkWebView extends WebView {
	LoadingDialog webHelper;
	OkWebViewListener callback;
	/**
	 * While false, handleMessage returns without opening anything.
	 */
	public boolean enabled=true;
	public void handleMessage(String message) {
		if(enabled==false)
		{
			return;
		}
        TradeLauncher.openUrl(message, getContext());
	}
    public interface  OkWebViewListener{
        void onCallback();
	}
	public void setOnhuidiao(OkWebViewListener callback) {

		this.callback = callback;
	}
	private void initSettings( ) {
		// Each view builds its own LoadingDialog from its context.
		webHelper=new LoadingDialog(getContext());
		this.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
		getSettings().setJavaScriptEnabled(true);
		this.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);

		getSettings().setLoadsImagesAutomatically(true);
		getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
		getSettings().setAppCacheEnabled(true);
		getSettings().setDatabaseEnabled(true);
		String cacheDirPath = com.nostra13.universalimageloader.utils.StorageUtils.getOwnCacheDirectory(getContext(), application.cacheRootDir + "/web/appche")
				.getAbsolutePath();


		String databaseDirPath = com.nostra13.universalimageloader.utils.StorageUtils.getOwnCacheDirectory(getContext(), application.cacheRootDir + "/web/database")
				.getAbsolutePath();

		// The geolocation database goes in the app-private "database" directory, which getDir
		// creates if needed.
		String dir = this.getContext().getDir("database", Context.MODE_PRIVATE).getPath();
		getSettings().setGeolocationDatabasePath(dir);
		getSettings().setGeolocationEnabled(true);


		getSettings().setDomStorageEnabled(true);
		getSettings().setAllowFileAccess(true);
		getSettings().setUseWideViewPort(true);
		getSettings().setLoadWithOverviewMode(true);
		getSettings().setSupportZoom(true);
		getSettings().setPluginState(WebSettings.PluginState.ON);
		getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
		getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
		getSettings().setPluginState(WebSettings.PluginState.ON);
		// Mixed content needs API 21, so older devices keep the WebView default.
		if (Build.VERSION.SDK_INT >= 21) {
			getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
		}
		if (Build.VERSION.SDK_INT >= 17) {
			getSettings().setMediaPlaybackRequiresUserGesture(false);
		}
		// Runs on API 17 and up; there, scripts in file URLs may not read other file URLs or any
		// other origin.
		if (Build.VERSION.SDK_INT > 16) {
			getSettings().setAllowFileAccessFromFileURLs(false);
			getSettings().setAllowUniversalAccessFromFileURLs(false);
		}
		// Script sees this object as window.zsq. Its class declares no methods of its own.
		this.addJavascriptInterface(new OkWebViewJsBridge(), "zsq");
		this.setWebViewClient(new OkWebViewClient(this));
	}

	public class OkWebViewJsBridge {
	}
    public OkWebView(Context context, AttributeSet attrs) {
        super(context,attrs);
		initSettings();
    }
	public OkWebView(Context context) {
		super(context);
		initSettings();
	}
}
