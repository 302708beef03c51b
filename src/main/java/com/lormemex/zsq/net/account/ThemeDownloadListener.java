/*
 * Runs after the downloaded theme image is saved. It reloads the theme from the cached file and
 * then notifies the application's listeners, in that order so the listeners see the new bitmap and
 * colors.
 */
package com.lormemex.zsq.net.account;

import com.lormemex.productdetail.application;
import com.lormemex.zsqdlb.util.ImageSaveTask;

class ThemeDownloadListener implements ImageSaveTask.SaveCallback {
    final ThemeDownloader downloader;

    ThemeDownloadListener(ThemeDownloader themeDownloader) {
        this.downloader = themeDownloader;
    }

    @Override // com.lormemex.zsqdlb.util.ImageSaveTask.SaveCallback
    public void onSaved(String str, int i) {
        ThemeConfig.reloadTheme();
        application.notifyListeners();
    }
}
