/*
 * Application subclass that prepares the process and holds app-wide static helpers and state.
 * attachBaseContext installs MultiDex, plus a crash handler below API 20. onCreate reads the
 * version name in every process, and in the main process only it sets AppContext and initializes
 * push, analytics, Kepler, OpenInstall, trade and image-loading SDKs. Static helpers filter
 * strings by character set, send signed GET requests carrying the token, and keep a
 * resume-listener list. A changed identifier is routed into a GoodClipRequest or a Caotao screen,
 * and startActivitySafely either starts that screen directly or queues it on a Zhuye activity.
 */
package com.lormemex.productdetail;

import android.Manifest;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.StrictMode;
import android.support.multidex.MultiDex;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.common.util.AppContext;
import com.common.util.DensityUtil;
import com.lormemex.crash.CrashHandler;
import com.lormemex.dftb.sousuo.ResumeListener;
import com.lormemex.zsq.net.HttpRequest;
import com.lormemex.zsq.net.UrlUtils;
import com.lormemex.zsq.net.account.GoodClipRequest;
import com.lormemex.zsq.net.account.ThemeConfig;
import com.lormemex.zsq.net.account.UserSession;
import com.lormemex.zsq.trade.TradeLauncher;
import com.lormemex.zsq.update.AppConfig;
import com.lormemex.zsq.update.FormatUtil;
import com.lormemex.zsqdlb.util.DateUtil;
import com.lormemex.zsqdlb.util.MemoryUtil;
import com.lormemex.zsqdlb.util.PrefsUtil;
import com.lormemex.zsqdlb.util.StringUtil;
import com.lormemex.zzb.R;
import com.facebook.cache.disk.DiskCacheConfig;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.core.ImagePipelineConfig;
import com.fm.openinstall.OpenInstall;
import com.hitomi.aslibrary.ActivitySwitcher;
import com.im.HtmlTextSetter;
import com.kepler.jd.login.KeplerApiManager;
import com.sdk.core.SdkManager;
import com.xiaomi.mipush.sdk.MiPushClient;
import com.nostra13.universalimageloader.cache.disc.impl.UnlimitedDiskCache;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.cache.memory.impl.LruMemoryCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.nostra13.universalimageloader.core.display.CircleBitmapDisplayer;
import com.nostra13.universalimageloader.utils.StorageUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class application extends Application {
    public static double 透明度 = 0.15;
    public static double 透明度2 = 0.5;
    public static boolean 第一次进入 = true;

    public static String pinid = "1";



    public static boolean WIFI可用 = true;

    public static String 浏览器Useragent = "";



    public static boolean 调试模式 = false;

    public static String 淘口令类型头 = "";
    /**
     * initImageLoader appends /Cache to this for the image cache directory, e.g. /DFG/ZZB/Cache.
     */
    public static String cacheRootDir = "/DFG/ZZB";
    public static String relativeRootDir = "DFG/ZZB";
    public static String 应用切换下问题事件 = "";
    /**
     * Replaced in onCreate by the first entry of FormatUtil.getVersionInfo; 1.0 holds only until
     * then.
     */
    public static String versionName = "1.0";

    public int configVersion;


    /**
     * The crash handler is installed only below API 20, before the base context is attached.
     * MultiDex reads the app's info through that context, so it is installed after it.
     */
    @Override
    protected void attachBaseContext(Context base) {
        if (Build.VERSION.SDK_INT < 20) {
            initLegacySupport();
        }
        super.attachBaseContext(base);
        MultiDex.install(this);
    }


    /**
     * Wraps this application in an UncaughtExceptionHandlerImpl and installs it through
     * CrashHandler; attachBaseContext calls it only below API 20.
     */
    public void initLegacySupport() {
       CrashHandler.install(new UncaughtExceptionHandlerImpl(this));
    }


    public void initOtherSdks() {
    }


    /**
     * Initialization is asynchronous; KeplerInitListener, bound to this application, receives the
     * outcome.
     */
    public void initKepler() {
        KeplerApiManager.asyncInitSdk(this, "YOUR_KEPLER_APP_KEY", "YOUR_KEPLER_APP_SECRET",
                new KeplerInitListener(this));
    }


    /**
     * Keeps, in order, each piece from StringUtil.mid that occurs in 0123456789., e.g. a1.2b gives
     * 1.2; with no such characters the result is empty.
     */
    public static String extractDigits(String 文) {
        String 结果 = "";
        for (int i = 0; i < 文.length(); i++) {
            String 临时 = StringUtil.mid(文, i, 1);
            if ("0123456789.".contains(临时)) {
                结果 += 临时;
            }
        }
        return 结果;
    }
    /**
     * Returns false if any piece falls outside 0-9, and the loop never stops early. An empty
     * string gives true. Unlike extractDigits a dot fails, so 12.5 is false.
     */
    public static boolean isAllDigits(String 文) {
        boolean 结果= true;
        for (int i = 0; i < 文.length(); i++) {
            String 临时 = StringUtil.mid(文, i, 1);
            if (!"0123456789".contains(临时)) {
                结果=false;
            }
        }
        return 结果;
    }

    /**
     * Accepts digits and hex letters in both cases, e.g. 1aF is true and 1g is false; an empty
     * string gives true.
     */
    public static boolean isHexString(String 文) {
        boolean 结果= true;
        for (int i = 0; i < 文.length(); i++) {
            String 临时 = StringUtil.mid(文, i, 1);
            if (!"0123456789abcdefABCDEF".contains(临时)) {
                结果=false;
            }
        }
        return 结果;
    }





    public static void sendHeartBeat() {
        // Heart beats must be enabled in AppConfig and the session must be valid; otherwise no
        // request is made.
        if (!(AppConfig.isHeartBeatEnabled()&& UserSession.hasValidSession())) {
            return;
        }
        String[] 键组 = {"token"};
        String[] 值组 = {UserSession.getToken()};

       // signQuery signs the full URL, timestamp included, and the result is appended after it, so
       // the query must be complete before signing.
       String 目= UrlUtils.decryptString("O2V002YTPeCa3JrxlfhvAu2K9qqf+xEai2d5clvl0yQ=") + "/v1/activity/ActivityUser/heartBeat?&timestamp=" + DateUtil.getTimestamp(2);
            new HttpRequest(0, 目+UrlUtils.signQuery(目), null, 键组, 值组, "utf-8",
                500, new EmptyNetCallback(), "GET", false);
    }



    /**
     * Sends the same kind of signed GET as sendHeartBeat to /v1/user/count with type in the query,
     * but without the enabled and session checks.
     */
    public static void requestUserCount(int type){
        String[] 键组 = {"token"};
        String[] 值组 = {UserSession.getToken()};
        String  目= UrlUtils.decryptString("O2V002YTPeCa3JrxlfhvAu2K9qqf+xEai2d5clvl0yQ=") + "/v1/user/count?type="+type+"&timestamp=" + DateUtil.getTimestamp(2);
        new HttpRequest(0, 目+UrlUtils.signQuery(目), null, 键组, 值组, "utf-8",
                500, new EmptyNetResponseCallback(), "GET", false);
    }


    /**
     * Null until the first add, remove or notify call; each of these creates it on demand.
     */
    public static java.util.List<ResumeListener> callbacks;

    /**
     * Null listeners are ignored; adding the same listener twice makes it run twice per notify.
     */
    public static void addListener(ResumeListener listener) {
        if (listener != null) {
            if(callbacks==null){callbacks=new ArrayList<>();} callbacks.add(listener);}
    }

    /**
     * ArrayList.remove drops only the first match, so a listener added twice remains once.
     */
    public static void removeListener(ResumeListener listener) {
        if (listener != null) {
            if(callbacks==null){callbacks=new ArrayList<>();}    callbacks.remove(listener);}
    }


    /**
     * Runs onResume on each listener in list order; an exception from one is printed and the rest
     * still run.
     */
    public static void notifyListeners() {
        if(callbacks==null){callbacks=new ArrayList<>();} // 防止为空
        // size is read on each pass, so a listener added during the loop is also called. A removal
        // during the loop shifts later entries down, and one of them is skipped.
        for (int i=0;i<callbacks.size();i++) {
            try {
                callbacks.get(i).onResume();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public static void checkCachedPhone(okActivity activity) {
        // Returns at once without an AppContext or while Caotao.isActive is false, so nothing is
        // checked or sent.
        if (AppContext.get() == null || !Caotao.isActive) {
            return;
        }
        String yuancunshouji = PrefsUtil.getStringOrDefault("lishijieantie", "lishijieantie", "");
        // Compares hash codes rather than the strings, so a changed identifier whose hash equals
        // the stored one is treated as unchanged.
        if (yuancunshouji.hashCode() != DensityUtil.getIdentifier().hashCode()) {
            handlePhoneNumber(DensityUtil.getIdentifier(), activity);
        }
        // The heart beat goes out whether or not the identifier changed.
        sendHeartBeat();

    }

    public static void handlePhoneNumber(String phoneNumber, okActivity activity) {
        // Needs at least 11 characters and at least one non-digit, e.g. 12345678901 is skipped as
        // all digits while ab345678901 passes.
        if (phoneNumber.length() >= 11 && !isAllDigits(phoneNumber)) {
            // Saving first means the next checkCachedPhone with the same identifier finds matching
            // hashes and does not route it again.
            PrefsUtil.saveString("lishijieantie", "lishijieantie", phoneNumber);
            if (UserSession.isLoggedIn()) {
            new GoodClipRequest(activity, phoneNumber, new ProductDetailRouter());
            } else {
                Intent intent = new Intent(AppContext.get(), Caotao.class);
                intent.putExtra("leixing", 2);
                intent.putExtra("neirong", phoneNumber);
                // NEW_TASK is set because startActivitySafely may start this through
                // AppContext.get() rather than through an activity.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivitySafely(activity, intent);
            }
        }
    }




    public static String getDeviceUserId() {
        return UserSession.getUserId();
    }



    /**
     * Assigned at the end of onCreate from buildDisplayOptions with R.drawable.mmrr; null before
     * that.
     */
    public static DisplayImageOptions defaultDisplayOptions;


    public static DisplayImageOptions buildPlainDisplayOptions() {
        return new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisk(true).considerExifParams(false).bitmapConfig(Bitmap.Config.ALPHA_8).build();
    }

    /**
     * As buildPlainDisplayOptions, plus resId shown while loading, for an empty URI and on
     * failure.
     */
    public static DisplayImageOptions buildDisplayOptions(int resId) {
        return new DisplayImageOptions.Builder().showImageOnLoading(resId).showImageForEmptyUri(resId).showImageOnFail(resId).cacheInMemory(true).cacheOnDisk(true).considerExifParams(false).bitmapConfig(Bitmap.Config.ALPHA_8).build();
    }

    /**
     * As buildDisplayOptions, but images are drawn through a CircleBitmapDisplayer, which crops
     * them to a circle.
     */
    public static DisplayImageOptions buildDisplayOptionsWithLoading(int resId) {
        return new DisplayImageOptions.Builder().showImageOnLoading(resId).showImageForEmptyUri(resId).showImageOnFail(resId).cacheInMemory(true).cacheOnDisk(true).considerExifParams(false).bitmapConfig(Bitmap.Config.ALPHA_8).displayer(new CircleBitmapDisplayer(Integer.valueOf(0))).build();
    }



    public static void initImageLoader(Context context) {
        // Fresco uses this directory only when the permission below is granted; the Universal
        // Image Loader disk cache always does.
        File dir = StorageUtils.getOwnCacheDirectory(context, application.cacheRootDir + "/Cache");
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            Fresco.initialize(context);
        } else {
            Fresco.initialize(context,
                    ImagePipelineConfig.newBuilder(context)
                            .setMainDiskCacheConfig(
                                    DiskCacheConfig.newBuilder(context)
                                            .setBaseDirectoryPath(dir)
                                            .build()
                            )
                            .build());
        }

        // 计算结果未被使用，内存缓存大小固定为 50MB
        if (!Build.FINGERPRINT.contains("Meizu")) {
            if (MemoryUtil.getTotalMemory() / 30L < 52428800L) {
            }
        } else {
            long ramDiskCap = MemoryUtil.getMaxMemory() / 8L;
        }


        // LIFO ordering loads the most recently requested images first. Disk files are named by
        // the MD5 of the URI, and the disk cache has no size limit.
        ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(context)
                .threadPoolSize(4)
                .threadPriority(3)
                .memoryCache(new LruMemoryCache(2 * 1024 * 1024))
                .memoryCacheSize(50 * 1024 * 1024)
                .denyCacheImageMultipleSizesInMemory()
                .diskCacheFileNameGenerator(new Md5FileNameGenerator())
                .tasksProcessingOrder(QueueProcessingType.LIFO)
                .diskCache(new UnlimitedDiskCache(dir))
                .build();
        ImageLoader.getInstance().init(config);
    }









    @Override
    public void onCreate() {
        super.onCreate();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
            StrictMode.setVmPolicy(builder.build());
        }
        String[] s = FormatUtil.getVersionInfo(this, getPackageName());
        versionName = s[0];
        // isMainProcess returns false if the pid lookup fails, and then all SDK setup in this
        // block is skipped.
        if (isMainProcess()) {
            // Runs first so later calls to AppContext.get() in this process return this
            // application.
            AppContext.init(this);
            //小米推送注册
            MiPushClient.registerPush(this, "YOUR_MIPUSH_APP_ID", "YOUR_MIPUSH_APP_KEY");
            initOtherSdks();

            ThemeConfig.reloadTheme();
            // A WebView is built only to read the default user agent into 浏览器Useragent.
            WebView webView = new WebView(this);
            WebSettings settings = webView.getSettings();
            浏览器Useragent = settings.getUserAgentString();
            initKepler();
            com.umeng.commonsdk.UMConfigure.init(this, "YOUR_UMENG_APP_KEY", "Umeng", 1, null);
            com.umeng.commonsdk.UMConfigure.setLogEnabled(true);
            SdkManager.getInstance().init(this);
            HtmlTextSetter.init();


            ActivityStack.resetActivities();

           if(!Build.BRAND.toLowerCase().contains("smarti") && !(Build.FINGERPRINT.toLowerCase()).contains("meizu") ) {
               Log.e("cuowu", "12");
            ActivitySwitcher.getInstance().init(this);
         }

            OpenInstall.init(this);
            TradeLauncher.init(this);
            initImageLoader(this);
        }

      // configVersion and defaultDisplayOptions are set outside the main-process block, so every
      // process has them.
      configVersion = Integer.parseInt("8");
        defaultDisplayOptions = buildDisplayOptions(R.drawable.mmrr);
    }






    /**
     * 检测当前进程是否为主进程。
     * @return 如果是主进程返回true，否则返回false
     */
    public boolean isMainProcess() {
        try {
            int pid = android.os.Process.myPid();
            ActivityManager activityManager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
            // getRunningAppProcesses may return null, which throws here and ends in the catch,
            // giving false.
            for (ActivityManager.RunningAppProcessInfo appProcess : activityManager.getRunningAppProcesses()) {
                if (appProcess.pid == pid) {
                    // The main process is named after the package, while extra processes add a
                    // colon suffix, so only the main one matches.
                    return getApplicationInfo().packageName.equals(appProcess.processName);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }


    /**
     * 启动 Activity 的统一入口，可能时交给 Zhuye 处理。
     * @param activity 当前 Activity
     * @param intent 要启动的 Intent
     */
    public static void startActivitySafely(okActivity activity, Intent intent) {
        try {
            // A direct start through AppContext happens when trade is disabled, when there is no
            // activity, or when skipClipboardCheck is false. The intent is queued on Zhuye only
            // when all three checks pass.
            if (!AppConfig.isTradeEnabled()) {
                AppContext.get().startActivity(intent);
                return;
            }
            if (activity == null) {
                AppContext.get().startActivity(intent);
                return;
            }
            if (!activity.skipClipboardCheck) {
                AppContext.get().startActivity(intent);
                return;
            }
            // If activity is not a Zhuye, the cast throws ClassCastException and the intent is
            // started directly instead.
            try {
                ((Zhuye) activity).queueIntentDialog(intent);
            } catch (Exception e) {
                e.printStackTrace();
                AppContext.get().startActivity(intent);
                return;
            }
        } catch (Exception e) {
            // A failed direct start, including the fallback above, is only printed, and the intent
            // is dropped.
            e.printStackTrace();
        }
    }

}
