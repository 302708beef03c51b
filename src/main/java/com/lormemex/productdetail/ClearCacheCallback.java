package com.lormemex.productdetail;

import com.d.a.b.d_2;
import com.lormemex.zsq.sharedialog.CountdownDialogHelper;
import com.syridex.Wxpzt.FileUtils;

class ClearCacheCallback implements CountdownDialogHelper.PanelCallback {
  final MainActivity activity;
  
  ClearCacheCallback(MainActivity activity) {this.activity = activity;}
  
  @Override
  public void onConfirm(int id) {
    
    // The two calls on d_2 run before the directory deletes.
    d_2.a()
        .c();
    d_2.a()
        .f();
    MainActivity.deleteRecursively(com.d.a.c.g.b(activity, application.cacheRootDir));
    MainActivity.deleteRecursively(com.d.a.c.g.b(activity, "/Android/data/" + activity.getPackageName()));
    FileUtils.clearAppData(activity);
    // Restarting comes last, after every delete has finished.
    activity.restartApp();
  }
  
  @Override
  public void onCancel(int id) {
  }
}
