/*
 * Splash screen. When Zhuye.running is false it closes at once. Otherwise it clears app data once
 * for each app version, deletes an oversized cache database and loads the splash image and the
 * gradient background colors through ConfigLoader. It then checks permissions. On API levels below
 * 23, or once all permissions are held, startMainAfterDelay sends message 0 to SplashHandler after
 * two seconds; otherwise PermissionHelper requests them, and the system's results are passed back
 * to it through onRequestPermissionsResult and onActivityResult.
 */
package com.lormemex.productdetail;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.utils.StorageUtils;
import com.lormemex.zsq.net.account.AppConfigLoader;
import com.lormemex.zsq.net.account.ConfigLoader;
import com.lormemex.zsq.net.account.ServiceStarter;
import com.lormemex.zsq.trade.TradeLauncher;
import com.lormemex.zsq.update.FormatUtil;
import com.lormemex.zsqdlb.util.PrefsUtil;
import com.syridex.Wxpzt.FileUtils;
import com.lormemex.zzb.R;

import java.io.File;

public class Qidong extends Activity {

    /**
     * 权限助手
     */
    PermissionHelper permissionHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Returning before setContentView means no layout is built when the screen closes.
        if (!Zhuye.running) {
            finish();
            return;
        }

        setContentView(R.layout.activitu_qidong);

        StatusBarUtils.applyTranslucentStatusBar(this, new View[0]);
        // 当前版本首次启动时执行一次
        if (PrefsUtil.getBoolean3("peizhi", "shouciqidong" + "_" + FormatUtil.getAppVersion(this, this.getPackageName()), true)) {
            FileUtils.clearAppData(this);
            PrefsUtil.saveBoolean("peizhi", "shouciqidong" + "_" + FormatUtil.getAppVersion(this, this.getPackageName()), false);
        }

        // 检查缓存是否超过30MB，超过则删除 Httpcs.db
        File cacheDir = StorageUtils.getOwnCacheDirectory(this, application.cacheRootDir + "/Cache");
        File dbFile = new File(cacheDir.toString() + "/Httpcs.db");
        // 1024 × 1024 × 30 = 31,457,280 bytes; only a file strictly larger than that is deleted.
        if (MainActivity.getFolderSize(dbFile) > 1024 * 1024 * 30) {
            dbFile.delete();
        }

        // 当前版本首次启动时执行一次
        if (PrefsUtil.getInt3("pezhi", "shouci" + FormatUtil.getAppVersion(this, this.getPackageName()), 0) == 0) {
            FileUtils.clearAppData(this);
            PrefsUtil.saveInt("pezhi", "shouci" + FormatUtil.getAppVersion(this, this.getPackageName()), 1);
        }

        new AppConfigLoader();

        ImageView splashImage = (ImageView) this.findViewById(R.id.img);
        ConfigLoader.getImageUrl();
        // An empty URL falls back to the bundled app_qidong image.
        if (ConfigLoader.getImageUrl().length() > 0) {
            ImageLoader.getInstance().displayImage(ConfigLoader.getImageUrl(), splashImage, application.buildPlainDisplayOptions());
        } else {
            splashImage.setImageResource(R.mipmap.app_qidong);
        }

        // Color.parseColor throws IllegalArgumentException for a string it cannot parse, and
        // nothing in onCreate catches it.
        int startColor = Color.parseColor(ConfigLoader.getBackgroundColor1());
        int endColor = Color.parseColor(ConfigLoader.getBackgroundColor2());
        // Direction 0 gives a TOP_BOTTOM gradient in createGradient, running from startColor at
        // the top to endColor at the bottom.
        int orientation = 0;
        LinearLayout rootLayout = (LinearLayout) this.findViewById(R.id.zbj);
        rootLayout.setBackgroundDrawable(createGradient(startColor, endColor, orientation));

        // This runs last, so the splash image and background are set before any permission prompt
        // or delayed start.
        checkPermissionsAndStart();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * 初始化后延迟两秒发送消息
     */
    public void startMainAfterDelay() {
        new ServiceStarter();

        TradeLauncher.init(this.getApplication());

        // Message 0 is delivered to SplashHandler 2000 ms after the services are started.
        delayHandler.sendEmptyMessageDelayed(0, 2000L);
    }

    /**
     * This field is set when the activity is constructed, so it exists before onCreate can reach
     * startMainAfterDelay.
     */
    Handler delayHandler = new SplashHandler(this);

    @Override
    @TargetApi(Build.VERSION_CODES.M)
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Results with null arrays are ignored, and any exception from the helper is printed
        // rather than passed on.
        if (permissions != null && grantResults != null) {
            try {
                permissionHelper.handlePermissionResult(requestCode, permissions, grantResults);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results that carry data go to permissionHelper for any request code; a null Intent is
        // ignored.
        if (data != null) {
            try {
                if (requestCode == 12345) {
                    permissionHelper.handleActivityResult(requestCode, resultCode, data);
                } else {
                    permissionHelper.handleActivityResult(requestCode, resultCode, data);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * The callback is set before any branch, so a later permission request can report back through
     * PermissionCallback. Runtime permissions exist only from API 23, so older devices start
     * straight away.
     */
    private void checkPermissionsAndStart() {
        permissionHelper = new PermissionHelper(this);
        permissionHelper.setCallback(new PermissionCallback(this));
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            startMainAfterDelay();
        } else if (permissionHelper.hasAllPermissions()) {
            startMainAfterDelay();
        } else {
            permissionHelper.requestPermissions();
        }
    }

    /**
     * 创建渐变色背景
     */
    public Drawable createGradient(int startColor, int endColor, int direction) {
        int[] colors = {startColor, endColor};
        GradientDrawable.Orientation orientation;
        switch (direction) {
            case 0:
                orientation = GradientDrawable.Orientation.TOP_BOTTOM;
                break;
            case 1:
                orientation = GradientDrawable.Orientation.LEFT_RIGHT;
                break;
            case 2:
                orientation = GradientDrawable.Orientation.BR_TL;
                break;
            case 3:
                orientation = GradientDrawable.Orientation.BL_TR;
                break;
            default:
                orientation = GradientDrawable.Orientation.TOP_BOTTOM;
                break;
        }
        return new GradientDrawable(orientation, colors);
    }
}
