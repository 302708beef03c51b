/*
 * Splash launcher that finishes at once if MainActivity is already alive. Otherwise it shows the
 * splash layout and then either a privacy dialog or a 2000 ms countdown. The dialog shows while
 * the stored peizhi/yinsi_zhengce_ty flag is true, which is also its default. The countdown's
 * message opens MainActivity only if this screen is in the foreground. Once the screen has been
 * stopped and no dialog is showing, onResume sends the message again, so a user who left during
 * the splash reaches the main screen on return.
 */
package com.lormemex.zzb;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.lormemex.zsq.sharedialog.PrivacyDialog;
import com.lormemex.zsqdlb.util.PrefsUtil;

public class Qidong extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (MainActivity.isAppClosed) {
            setContentView(R.layout.activitu_qidong);
            if (PrefsUtil.getBoolean3("peizhi", "yinsi_zhengce_ty", true)) {
                dialogShowing = true;

                new PrivacyDialog(this);
            } else {
                // 闪屏并休眠几秒钟
                startSplashCountdown();
            }

        } else {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    boolean dialogShowing = false;

    public void startSplashCountdown() {

        // app.a() runs at most once per countdown start, and only on the path through
        // onPrivacyAccepted, which sets the flag.
        if (pendingAppInit) {
            pendingAppInit = false;
            app.a();
        }

        // 闪屏并休眠几秒钟
        splashHandler.sendEmptyMessageDelayed(0, 2000);
    }

    Handler splashHandler = new Handler() {
        public void handleMessage(Message message) {
            super.handleMessage(message);

            // Clears any queued copy so that one splash cycle cannot act twice.
            splashHandler.removeMessages(0);

           // If the message arrives while the screen is paused, nothing happens; onResume later
           // sends it again because wasStopped is then set.
           if (Liulanqi.isRunning || MainActivity.isAppClosed == false) {
                // 浏览器还在就不跳转了...
                finish();

            } else if (isResumed) {
                // 仅在界面处于前台时跳转
                openMainActivity();
            }
        }
    };

    public void openMainActivity() {
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }

    boolean isResumed = false;
    private boolean wasStopped;

    protected void onResume() {
        // Set before super.onResume, so the message sent again is handled later on the main looper
        // and sees the screen as resumed; that resend is skipped while the privacy dialog is
        // showing.
        isResumed = true;
        // 从后台返回时
        if (wasStopped && !dialogShowing) {
            // 移除所有闪屏处理器消息
            splashHandler.removeMessages(0);
            finishSplash(); // 立即返回首页
        }
        super.onResume();
    }

    protected void onPause() {
        super.onPause();
        isResumed = false;
    }

    protected void onStop() {
        super.onStop();
        wasStopped = true;
    }

    // 立即触发闪屏结束的处理
    private void finishSplash() {
        // 移除所有闪屏处理器消息
        splashHandler.removeMessages(0);

        splashHandler.sendEmptyMessage(0);
    }

    public void onPrivacyAccepted() {
        // 弹窗已关闭
        dialogShowing = false;

        pendingAppInit = true;
        // 启动闪屏计时器
        startSplashCountdown();
    }

    private boolean pendingAppInit = false;

}
