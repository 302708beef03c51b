/*
 * Makes sure the theme image is available as soon as an instance is constructed. If the theme is
 * enabled and the cached file is missing, it downloads the img750 image through HttpRequest2. In
 * onBytesLoaded it writes the image to the cache path and hands it to ImageSaveTask, whose
 * callback reloads the theme. If the file already exists, it reloads and notifies right away.
 */
package com.lormemex.zsq.net.account;

import android.content.Context;

import com.lormemex.productdetail.application;
import com.lormemex.zsq.net.HttpRequest2;
import com.lormemex.zsq.net.TextResultListener;
import com.lormemex.zsqdlb.util.FileUtil;
import com.lormemex.zsqdlb.util.ImageSaveTask;

public class ThemeDownloader implements TextResultListener {
    public ThemeDownloader(Context context) {
        fetchThemeImage();
    }

    private void fetchThemeImage() {
        // Nothing happens when the theme is off or the config has no image URL, since the cache
        // path is then empty.
        if (!ThemeConfig.isThemeEnabled() || ThemeConfig.getCachedImagePath().length() <= 0) {
            return;
        }
        if (!FileUtil.fileExists(ThemeConfig.getCachedImagePath())) {
            // The request carries no headers or body. The reply is expected as bytes, so
            // onTextLoaded does nothing.
            sendRequest(0, ThemeConfig.getImg750Url(), null, new String[0], new String[0], "utf-8", 10000, "GET", true, "");
        } else {
            ThemeConfig.reloadTheme();
            application.notifyListeners();
        }
    }

    @Override
    public void onBytesLoaded(byte[] content, String requestUrl, int statusCode) {
        // Null content or an empty cache path drops the download without reloading or notifying
        // anyone.
        if (content != null && ThemeConfig.getCachedImagePath().length() > 0) {
            FileUtil.writeBytes(ThemeConfig.getCachedImagePath(), content);
            new ImageSaveTask(ThemeConfig.getCachedImagePath(), content, 0, new ThemeDownloadListener(this));
        }
    }

    public void sendRequest(int statusCode, String requestUrl, byte[] body, String[] headerNames, String[] headerValues, String defaultEncoding, int soTimeout, String openConnectionType, boolean useBackup, String userAgent) {
        new HttpRequest2(statusCode, requestUrl, body, headerNames, headerValues, defaultEncoding, soTimeout, this, openConnectionType, useBackup, userAgent, new int[0]);
    }

    @Override
    public void onTextLoaded(String response, String requestUrl, int statusCode) {
    }
}
