package com.lormemex.zzb.util;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Proxy;
import android.util.ArrayMap;
import android.webkit.WebView;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * Points a WebView at an HTTP proxy (peizhi/atjdl_host + atjdl_duankou) and back: sets the proxy
 * system properties and sends PROXY_CHANGE to the receivers registered in the application's
 * LoadedApk, which is how the system WebView picks up a proxy without a system setting.
 */
public class ProxyRegistrar {

    public static boolean enableProxy(WebView webView, String host, int port, Class<?> applicationClass) {
        System.setProperty("http.proxyHost", host);
        System.setProperty("http.proxyPort", String.valueOf(port));
        System.setProperty("https.proxyHost", host);
        System.setProperty("https.proxyPort", String.valueOf(port));
        return notifyProxyChange(webView, applicationClass);
    }

    public static boolean clearProxy(WebView webView, Class<?> applicationClass) {
        System.clearProperty("http.proxyHost");
        System.clearProperty("http.proxyPort");
        System.clearProperty("https.proxyHost");
        System.clearProperty("https.proxyPort");
        return notifyProxyChange(webView, applicationClass);
    }

    @SuppressWarnings("unchecked")
    static boolean notifyProxyChange(WebView webView, Class<?> applicationClass) {
        try {
            Context appContext = webView.getContext().getApplicationContext();
            // The field lives in Application; a class that is not an Application falls back to it.
            Class<?> cls = applicationClass != null && Application.class.isAssignableFrom(applicationClass)
                    ? applicationClass : Application.class;
            Field loadedApkField = null;
            for (Class<?> c = cls; c != null && loadedApkField == null; c = c.getSuperclass()) {
                try {
                    loadedApkField = c.getDeclaredField("mLoadedApk");
                } catch (NoSuchFieldException ignored) {
                }
            }
            if (loadedApkField == null) return false;
            loadedApkField.setAccessible(true);
            Object loadedApk = loadedApkField.get(appContext);
            Field receiversField = loadedApk.getClass().getDeclaredField("mReceivers");
            receiversField.setAccessible(true);
            ArrayMap<Context, ArrayMap<BroadcastReceiver, Object>> receivers =
                    (ArrayMap<Context, ArrayMap<BroadcastReceiver, Object>>) receiversField.get(loadedApk);
            for (ArrayMap<BroadcastReceiver, Object> map : receivers.values()) {
                for (BroadcastReceiver receiver : map.keySet()) {
                    if (receiver.getClass().getName().contains("ProxyChangeListener")) {
                        Method onReceive = receiver.getClass().getDeclaredMethod("onReceive", Context.class, Intent.class);
                        onReceive.invoke(receiver, appContext, new Intent(Proxy.PROXY_CHANGE_ACTION));
                    }
                }
            }
            return true;
        } catch (Throwable e) {
            e.printStackTrace();
            return false;
        }
    }
}
