/*
 * Acts on a tapped share target, given as a package name and a class name. The gengduo pair
 * expands the grid to every target. Any other pair dismisses the dialog and points ShareDialog3's
 * shareIntent at that component. For QQ or WeChat's image and timeline screens it then rebuilds
 * the intent. It starts the intent for result with request code 998 and copies the saved caption.
 */
package com.lormemex.zsq.sharedialog;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;

import com.common.util.DensityUtil;

import java.util.ArrayList;

/**
 * 分享目标选择监听器
 */
class TargetSelectListener implements PairCallback {
    final ShareDialog3 owner;

    TargetSelectListener(ShareDialog3 owner2) {
        this.owner = owner2;
    }

    @Override
    public void onResult(String pkg, String cls) {
        if (pkg.equals("gengduo") && cls.equals("gengduo")) {
            // 点击"更多"时分页显示全部分享目标
        		this.owner.paginateOtherTargets();
        } else {
            ComponentName component = new ComponentName(pkg, cls);
            // Dismissing first means ShareListener.onCancel runs before the share activity starts.
            this.owner.dialog.dismiss();
            this.owner.shareIntent.setComponent(component);
            if (pkg.equals("com.tencent.mobileqq")) {
                // With one saved image, QQ keeps the SEND_MULTIPLE intent built by
                // showShareDialog. With more than one, it gets a single SEND carrying only the
                // first Uri.
                if (this.owner.savedPaths.size() > 1) {
                    DensityUtil.showToast("其他图片已更新到相册，请在QQ中手动选取");
                    this.owner.shareIntent = new Intent("android.intent.action.SEND");
                    this.owner.shareIntent.putExtra("Kdescription", this.owner.getSavedText());
                    this.owner.shareIntent.setType("image/*");
                    this.owner.shareIntent.setComponent(component);
                    this.owner.shareIntent.putExtra("Ksnsupload_empty_img", true);
                    this.owner.shareIntent.putExtra("android.intent.extra.STREAM", this.owner.imageUris.get(0));
                }
            } else if ((cls.equals("com.tencent.mm.ui.tools.ShareImgUI") || cls.equals("com.tencent.mm.ui.tools.ShareToTimeLineUI")) && !this.owner.helper.isWeChatOutdated()) {
                // The WeChat branch runs only when helper.isWeChatOutdated() is false; otherwise
                // the generic intent is sent with only its component changed.
                if (this.owner.savedPaths.size() > 1) {
                    DensityUtil.showToast("其他图片已更新到相册，请在微信中手动选取");
                }
                this.owner.helper.getPackageVersionCode("com.tencent.mm");

                // Version codes below 667 get SEND_MULTIPLE with every Uri. Codes of 667 and above
                // get SEND with only the first Uri plus the Ksnsupload_empty_img flag.
                if (this.owner.helper.getPackageVersionCode("com.tencent.mm") < 667) {
                    this.owner.shareIntent = new Intent("android.intent.action.SEND_MULTIPLE");
                    this.owner.shareIntent.putExtra("Kdescription", this.owner.getSavedText());
                    this.owner.shareIntent.setType("image/*");
                    this.owner.shareIntent.setComponent(component);
                    this.owner.shareIntent.putStringArrayListExtra("android.intent.extra.TEXT", new ArrayList<>());
                    ArrayList<Uri> one = new ArrayList<>();
                    one.add(this.owner.imageUris.get(0));
                    this.owner.shareIntent.putParcelableArrayListExtra("android.intent.extra.STREAM", this.owner.imageUris);
                } else {
                    this.owner.shareIntent = new Intent("android.intent.action.SEND");
                    this.owner.shareIntent.putExtra("Kdescription", this.owner.getSavedText());
                    this.owner.shareIntent.setType("image/*");
                    this.owner.shareIntent.setComponent(component);
                    this.owner.shareIntent.putExtra("Ksnsupload_empty_img", true);
                    this.owner.shareIntent.putExtra("android.intent.extra.STREAM", this.owner.imageUris.get(0));
                }
                    
                    // Timeline shares store three values in the zsqfzgn preferences. zhangshu is
                    // the saved image count minus one, so four images store 3.
                    if (cls.equals("com.tencent.mm.ui.tools.ShareToTimeLineUI")) {
                        ShareDialog3.putBoolean(this.owner.context, "zhixingzhong", true);
                        ShareDialog3.putInt(this.owner.context, "zhangshu", this.owner.savedPaths.size() - 1);
                        ShareDialog3.putInt(this.owner.context, "zxgtjzpan", 1);
                    }
            }
            // The toast, clipboard copy and zhantie write come after startActivityForResult. If
            // the cast or the start throws, they are skipped and the exception is only printed.
            try {
                ((Activity) this.owner.context).startActivityForResult(this.owner.shareIntent, 998);
                DensityUtil.showToast("分享文案已复制");
                DensityUtil.copyText(this.owner.getSavedText());
                ShareDialog3.putString(this.owner.context, "zhantie", this.owner.getSavedText());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

}
