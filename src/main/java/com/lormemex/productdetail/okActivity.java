package com.lormemex.productdetail;

import android.content.ClipboardManager;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.lormemex.lesson.keshi.ActionCallback;
import com.lormemex.lesson.keshi.ViewUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Activity基类 - 封装了公共生命周期处理
 */
public class okActivity extends AppCompatActivity {

    com.lormemex.lesson.keshi.ActivityHandler mHandler;  // 定时轮询处理器
    public String pageName;    // 页面名称,用于统计
    public boolean finished;   // Activity 是否即将结束
    public boolean skipClipboardCheck;
    boolean handlerActive; // handler 是否应该继续循环
    public boolean resumed; // 当前页面是否已处于 onResume 生命周期
    List<ActionCallback> resumeListeners; // onResume 时的回调列表

    public okActivity() {
        this.pageName = "";
        // finished is true until onCreate runs and again after finish or onDestroy.
        this.finished = true;
        this.skipClipboardCheck = false;
        this.handlerActive = false;
        this.resumed = false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ViewUtils.applyFullScreen(this);
        this.finished = false;
        // The polling handler exists only between onCreate and finish/onDestroy, which null it so
        // onResume cannot restart polling.
        this.mHandler = new ActivityHandler(this, this);
    }

    /** 检查是否有剪贴板内容 */
    public boolean hasClipboardContent() {
        // Below API 29 this reports content without checking. From API 29 it requires a primary
        // clip.
        if (Build.VERSION.SDK_INT < 29) {
            return true;
        }
        ClipboardManager clipboardManager = (ClipboardManager) getSystemService("clipboard");
        if (clipboardManager != null && clipboardManager.hasPrimaryClip()) {
            return true;
        }
        return false;
    }

    @Override
    public void finish() {
        super.finish();
        this.finished = true;
        // Removing message 0 stops the polling loop. The handler is dropped so a later onResume
        // does nothing.
        if (this.mHandler != null) {
            this.mHandler.removeMessages(0);
            this.mHandler = null;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        this.finished = true;
        if (this.mHandler != null) {
            this.mHandler.removeMessages(0);
            this.mHandler = null;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        this.resumed = true;
        if (this.resumeListeners != null) {
            // Listeners run in insertion order. Null entries are skipped, and an exception in one
            // is logged without stopping the rest.
            for (int i = 0; i < this.resumeListeners.size(); i++) {
                try {
                    if (this.resumeListeners.get(i) != null) {
                        this.resumeListeners.get(i).onAction();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        // Page statistics are reported only when pageName is set. onPause makes the matching
        // calls.
        if (this.pageName.length() > 0) {
            com.umeng.analytics.MobclickAgent.onPageStart(this.pageName);
            com.umeng.analytics.MobclickAgent.onResume(this);
        }
        if (this.mHandler != null) {
            // The flag is set before the first message so dispatchMessage treats the loop as
            // active.
            this.handlerActive = true;
            this.mHandler.sendEmptyMessage(0);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        this.resumed = false;
        if (this.pageName.length() > 0) {
            com.umeng.analytics.MobclickAgent.onPageEnd(this.pageName);
            com.umeng.analytics.MobclickAgent.onPause(this);
        }
        if (this.mHandler != null) {
            // The flag also stops a dispatch already under way from rescheduling.
            this.handlerActive = false;
            this.mHandler.removeMessages(0);
        }
    }

    /** 添加页面返回回调 */
    public void addResumeListener(ActionCallback callback) {
        // The list is created lazily. Duplicates are kept and entries are never removed.
        if (this.resumeListeners == null) {
            this.resumeListeners = new ArrayList();
        }
        this.resumeListeners.add(callback);
    }
}
