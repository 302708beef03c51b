/*
 * Share request handler for the Liulanqi activity. With what 1, it takes an image as an http URL,
 * loaded and shared through ShareUrlRunnable. With what 1 it can also take a data string whose
 * base64 part is decoded into a cache PNG and shared through SharePathRunnable. With what 2, any
 * open popup is replaced by a ShareDialog with a fixed list of target activities.
 */
package com.lormemex.productdetail;

import android.os.Handler;
import android.os.Message;

import com.lormemex.zsq.sharedialog.ShareDialog;
import com.lormemex.zsqdlb.util.FileUtil;
import com.lormemex.zsqdlb.util.HashCodec;
import com.lormemex.zsqdlb.util.StringUtil;

class ShareMessageHandler extends Handler {
    final Liulanqi owner;

    ShareMessageHandler(Liulanqi activity) {
        this.owner = activity;
    }

    @Override
    public void dispatchMessage(Message message) {
        // The share cases are in dispatchMessage, so they run on whatever thread dispatches the
        // message. That is why the UI work is posted through runOnUiThread.
        super.dispatchMessage(message);
        // what == 1: share an image given as a URL or as base64 data; what == 2: show the share targets
        if (message.what == 1) {
            String str = (String) message.obj;
            if (str.startsWith("http")) {
                this.owner.runOnUiThread(new ShareUrlRunnable(this, str));
                return;
            }

            String base64Data = StringUtil.substringAfterLast(str, "base64,");
            // A string with no base64 part, or data that fails to decode, ends the request without
            // sharing.
            if (base64Data == null) return;

            byte[] imageData = HashCodec.decodeBase64(base64Data);
            if (imageData == null) return;

            String cacheDir = com.nostra13.universalimageloader.utils.StorageUtils.getOwnCacheDirectory(this.owner, application.cacheRootDir + "/Cache").toString();
            // The name uses the base64 text's hashCode, so the same image maps to the same file
            // and overwrites it; a hash of -12 gives "Fenxiang_-12.png".
            String filePath = cacheDir + "/Fenxiang_" + base64Data.hashCode() + ".png";
            FileUtil.writeBytes(filePath, imageData);
            this.owner.runOnUiThread(new SharePathRunnable(this, filePath));
        } else if (message.what == 2) {
            // The previous popup is dismissed first, so only one dialog stays open.
            if (this.owner.popupDialog != null) {
                this.owner.popupDialog.dismiss();
            }
            this.owner.popupDialog = new ShareDialog(this.owner);
            try {
                // The share targets are passed as one string of activity class names separated by
                // newlines. Any failure in show2 is only logged.
                this.owner.popupDialog.show2(message.obj.toString(),
                        "com.tencent.mm.ui.tools.ShareImgUI\ncom.tencent.mm.ui.tools.ShareToTimeLineUI\ncom.tencent.mobileqq.activity.JumpActivity\ncom.qzonex.module.operation.ui.QZonePublishMoodActivity");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
