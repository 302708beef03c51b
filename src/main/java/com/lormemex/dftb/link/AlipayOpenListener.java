package com.lormemex.dftb.link;

import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.common.util.DensityUtil;

/**
 * 确认按钮点击 - 尝试用 alipays scheme 打开支付宝
 */
class AlipayOpenListener implements View.OnClickListener {
    final RedPacketDialog owner;

    AlipayOpenListener(RedPacketDialog r1) {
        this.owner = r1;
    }

    @Override
    public void onClick( View v) {
        // Dismissed first so the dialog is gone whichever launch path runs.
        this.owner.dialog.dismiss();
        Uri uri = Uri.parse("alipays://platformapi/startapp?appId=20001003");
        try {
            Intent alipayIntent = new Intent("android.intent.action.VIEW", uri);
            // The keyword is copied before launching so it can be pasted into the search box.
            DensityUtil.copyToClipboard(this.owner.keyword);
            this.owner.context.startActivity(alipayIntent);
        } catch (Exception e) {
            e.printStackTrace();
            // startActivity throws when nothing handles the scheme. Fall back to starting the
            // package's launcher component directly.
            Intent launchIntent = new Intent();
            launchIntent.setComponent(new ComponentName("com.eg.android.AlipayGphone", "com.alipay.mobile.quinox.LauncherActivity.alias"));
            // A failure of this second launch is only logged.
            launchIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            try {
                DensityUtil.copyToClipboard(this.owner.keyword);
                DensityUtil.showToast("红包搜索码已经复制到剪切板\n在搜索框粘帖后搜索即可领取红包");
                this.owner.context.startActivity(launchIntent);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }
}
