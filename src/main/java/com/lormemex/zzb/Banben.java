/*
 * Settings screen that shows the app version, lets the user run a manual update check, opens a
 * guide page in the in-app browser, and picks one of three floating styles stored through OkXFSJ.
 * The update callback acts only on the latest-version and update-info events. It shows a toast for
 * the first and hands the second to UpdateNotifier; the other events are ignored.
 */
package com.lormemex.zzb;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import com.common.util.UiUtils;
import com.lormemex.zsq.keshi.OkXFSJ;
import com.lormemex.zzb.service.update.AppUrls;
import com.lormemex.zzb.service.update.UpdateChecker;
import com.lormemex.zzb.service.update.UpdateListener;
import com.lormemex.zzb.service.update.UpdateNotifier;

public class Banben extends Activitylan implements View.OnClickListener {

    UpdateChecker updateChecker;
    UpdateNotifier dialogManager;
    /**
     * Built when the activity is created but reads dialogManager, which onCreate sets; a check
     * starts only from the view1 click, after onCreate has assigned it.
     */
    UpdateListener updateCallback = new UpdateListener() {
		@Override
		public void onLatestVersion() {
			UiUtils.showToast(Banben.this, "当前已是最新版本");
		}

		@Override
		public void onIdentifier(String latestVersion) {
		}

		@Override
		public void onLink(String text, String url) {
		}

		@Override
		public void onUpdateInfo(boolean hasNewVersion, String newVersion, String downloadUrl, String changelog) {
			dialogManager.show(
				newVersion, downloadUrl, hasNewVersion, changelog);
		}

		@Override
		public void onError(String errorMessage) {
		}
	};

    public static void start(Context context) {
        Intent intent = new Intent(context, Banben.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activitu_shouchang_sz);
        setupBackButton();
        setHeaderText("设置");

        findViewById(R.id.view1).setOnClickListener(this);
        findViewById(R.id.view2).setOnClickListener(this);

        // 初始化更新工具
        String appName = getPackageName();
        updateChecker = new UpdateChecker(this, updateCallback);
        dialogManager = new UpdateNotifier(this);

        // 获取应用程序版本信息并显示在界面上
        String[] versionInfo = AppInfoUtils.getVersionInfo(this, appName);
        // Index 0 of the returned array is used as the version name and shown with a v prefix, so
        // 1.2 becomes v1.2.
        String appVersionName = versionInfo[0];

		TextView text11 = findViewById(R.id.textyuan);
		// 设置应用程序版本名称到 TextView 中
		text11.setText("v" + appVersionName);

        //===悬浮样式选择器===
        styleRadioOne = (RadioButton) findViewById(R.id.radioButton1);
        styleRadioTwo = (RadioButton) findViewById(R.id.radioButton2);
        styleRadioThree = (RadioButton) findViewById(R.id.radioButton3);

        // 设置RadioButton的初始选中状态
        if (OkXFSJ.get悬浮样式() == 0) {
            styleRadioOne.setChecked(true);
        } else if (OkXFSJ.get悬浮样式() == 1) {
            styleRadioTwo.setChecked(true);
        } else {
            styleRadioThree.setChecked(true);
        }

        styleRadioOne.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Each button stores its own style index, 0, 1 or 2, and then calls app.g().
                OkXFSJ.set悬浮样式(0);
                app.g();
            }
        });

        styleRadioTwo.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                OkXFSJ.set悬浮样式(1);
                app.g();
            }
        });

        styleRadioThree.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                OkXFSJ.set悬浮样式(2);
                app.g();
            }
        });
    }

    //  选项的点击事件处理方法
    @Override
    public void onClick(View v) {
        int id = v.getId();

        switch (id) {
            // 当点击版本更新选项时执行此处的代码
            case R.id.view1:
               // Passes the app_biaoshi string resource to the checker; the result comes back
               // through updateCallback.
               updateChecker.checkManually(
                 getResources().getString(R.string.app_biaoshi));
	         break;

            // 打开网页
            case R.id.view2:
                Intent browserIntent = new Intent(Banben.this, Liulanqi.class);
                // Liulanqi gets an empty title under biaoti and the guide address from AppUrls
                // under url.
                browserIntent.putExtra("biaoti", "");
                browserIntent.putExtra("url", AppUrls.guideUrl());
                startActivity(browserIntent);
                break;
        }
    }

    /**
     * Assigned in onCreate before their click listeners are attached.
     */
    RadioButton styleRadioOne, styleRadioTwo,styleRadioThree;
}
