/*
 * Routes a tapped share target to a sharing path. The pair "gengduo"/"gengduo" fills in the
 * panel's pages. The four known WeChat and QQ activity class names go through the WeChatShare or
 * QqShareHelper helpers with the app name, share text and URL. Any other pair is launched as an
 * explicit component on the panel's share intent. Every branch except the "gengduo" one casts the
 * panel's context to Activity and dismisses the panel dialog, so that context must be an Activity.
 */
package com.lormemex.zsq.sharedialog;

import android.app.Activity;
import android.content.ComponentName;

import com.lormemex.zsq.net.account.QqShareHelper;
import com.lormemex.zsq.net.account.WeChatShare;
import com.lormemex.zzb.R;

class ShareDispatcher implements PairCallback {
  final SharePanel panel;

  ShareDispatcher(SharePanel panel) {
    this.panel = panel;
  }

  @Override
  public void onResult(String packageName, String className) {
    // equals is called on both arguments, so packageName and className must not be null.
    if (packageName.equals("gengduo") && className.equals("gengduo")) {
      this.panel.fillPages();
    } else if (className.equals(this.panel.qqJumpActivity)) {
      QqShareHelper qqShareHelper = new QqShareHelper();
      qqShareHelper.init((Activity) this.panel.context);
      qqShareHelper.shareToQQ(this.panel.context.getString(R.string.app_name), this.panel.shareText, this.panel.shareUrl);
      this.panel.dialog.dismiss();
    } else if (className.equals(this.panel.qzonePublishActivity)) {
      QqShareHelper qqShareHelper2 = new QqShareHelper();
      qqShareHelper2.init((Activity) this.panel.context);
      qqShareHelper2.shareToQzone(this.panel.context.getString(R.string.app_name), this.panel.shareText, this.panel.shareUrl);
      this.panel.dialog.dismiss();
    } else if (className.equals(this.panel.shareImgActivity)) {
      WeChatShare weChatShare = new WeChatShare();
      weChatShare.init((Activity) this.panel.context);
      // The last argument is 0 here and 1 in the timeline branch, which is the only difference
      // between the two WeChat paths.
      weChatShare.shareWebpage(this.panel.shareUrl, this.panel.context.getString(R.string.app_name), this.panel.shareText, 0);
      this.panel.dialog.dismiss();
    } else if (className.equals(this.panel.shareTimelineActivity)) {
      WeChatShare weChatShare2 = new WeChatShare();
      weChatShare2.init((Activity) this.panel.context);
      weChatShare2.shareWebpage(this.panel.shareUrl, this.panel.context.getString(R.string.app_name), this.panel.shareText, 1);
      this.panel.dialog.dismiss();
    } else {
      // The activity's result returns to the host activity's onActivityResult with request code
      // 998.
      ComponentName componentName = new ComponentName(packageName, className);
      this.panel.dialog.dismiss();
      this.panel.shareIntent.setComponent(componentName);
      ((Activity) this.panel.context).startActivityForResult(this.panel.shareIntent, 998);
    }
  }

}
