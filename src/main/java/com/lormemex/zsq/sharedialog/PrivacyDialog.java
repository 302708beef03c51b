/*
 * Shows the consent dialog for the user agreement and privacy policy, but only while the
 * yinsi_zhengce_ty flag in the peizhi preferences reads true. True is its default, so the dialog
 * appears until AgreeClickListener writes false. showDialog inflates the layout, wires the
 * disagree button to ExitClickListener and the agree button to AgreeClickListener, and fills the
 * text view with two HTML links built around the app name. Inside Zhuye the dialog is handed to
 * showDialogWithFlag; in any other context it is shown directly.
 */
package com.lormemex.zsq.sharedialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lormemex.productdetail.Zhuye;
import com.lormemex.zsqdlb.util.PrefsUtil;
import com.common.util.DensityUtil;
import com.im.HtmlTextSetter;
import com.lormemex.zzb.R;

/**
 * 隐私协议弹窗
 *
 * 首次启动时显示用户协议确认弹窗
 * 包含"同意"和"退出"两个按钮
 */
public class PrivacyDialog {
    public Context context;
    Dialog dialog;
    RelativeLayout layout;
    TextView disagreeButton;
    TextView agreeButton;
    TextView privacyText;

    public PrivacyDialog(Context context2) {
        // 未同意隐私政策时才显示
        if (PrefsUtil.getBoolean3("peizhi", "yinsi_zhengce_ty", true)) {
            // context is set only on this branch, so when consent was already given the fields
            // stay null and nothing is shown.
            this.context = context2;
            showDialog();
        }
    }

    public void showDialog() {
        dialog = new Dialog(context, R.style.ok_ios_custom_dialog_bk70);
        layout = (RelativeLayout) LayoutInflater.from(context).inflate(R.layout.zhuye_yinsi, null);
        dialog.setContentView(layout, new ViewGroup.LayoutParams(DensityUtil.dp2px(300), DensityUtil.dp2px(456)));

        // 获取按钮控件
        disagreeButton = (TextView) layout.findViewById(R.id.butongyi);
        agreeButton = (TextView) layout.findViewById(R.id.tongyi);
        privacyText = (TextView) layout.findViewById(R.id.yinsi);

        // 绑定按钮事件
        disagreeButton.setOnClickListener(new ExitClickListener(this));
        agreeButton.setOnClickListener(new AgreeClickListener(this));

        // 设置隐私政策文本（可点击的链接）
        String appName = context.getString(R.string.app_name);
        String htmlText = "点击同意即表示已阅读" +
                "<font color=\"#ef3d3d\"><a href=\"yhxy\">《" + appName + "用户协议》</a></font>和" +
                "<font color=\"#ef3d3d\"><a href=\"yszc\">《" + appName + "法律声明及隐私权政策》</a></font>";
        HtmlTextSetter.setHtml(privacyText, htmlText, context);

        // 显示对话框
        // The zzb launcher (zzb.Qidong, older API) shows it itself; Zhuye queues it.
        if (context instanceof Zhuye) ((Zhuye) context).showDialogWithFlag(dialog, false); else dialog.show();
    }
}
