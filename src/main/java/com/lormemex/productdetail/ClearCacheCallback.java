/*
 * When the countdown dialog is confirmed, wipes the image loader's memory and disk caches, deletes
 * two cache directories and the app data, then restarts the app. Cancel does nothing.
 */
package com.lormemex.productdetail;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.lormemex.zsq.sharedialog.CountdownDialogHelper;
import com.syridex.Wxpzt.FileUtils;

class ClearCacheCallback implements CountdownDialogHelper.PanelCallback {
  final MainActivity activity;
  
  ClearCacheCallback(MainActivity activity) {this.activity = activity;}
  
  @Override
  public void onConfirm(int id) {
    
    // The two calls on ImageLoader run before the directory deletes.
    ImageLoader.getInstance()
        .clearMemoryCache();
    ImageLoader.getInstance()
        .clearDiskCache();
    // StorageUtils resolves both directories for this activity: first the one under
    // application.cacheRootDir, then the one under /Android/data plus the package name.
    MainActivity.deleteRecursively(com.nostra13.universalimageloader.utils.StorageUtils.getOwnCacheDirectory(activity, application.cacheRootDir));
    MainActivity.deleteRecursively(com.nostra13.universalimageloader.utils.StorageUtils.getOwnCacheDirectory(activity, "/Android/data/" + activity.getPackageName()));
    FileUtils.clearAppData(activity);
    // The restart comes last, after every delete has run.
    activity.restartApp();
  }
  
  @Override
  public void onCancel(int id) {
  }
}
