/*
 * Decodes a base64 data URL carried in msg.obj, writes the bytes as a PNG in the app's own cache
 * directory, then asks the Liulanqi2 screen, on its UI thread, to scan the saved file.
 */
package com.lormemex.productdetail;

import android.os.Handler;
import android.os.Message;

import com.lormemex.zsqdlb.util.FileUtil;
import com.lormemex.zsqdlb.util.HashCodec;
import com.lormemex.zsqdlb.util.StringUtil;
import com.nostra13.universalimageloader.utils.StorageUtils;

class ShareImageHandler extends Handler {
   final Liulanqi2 owner;

   ShareImageHandler(Liulanqi2 owner) {
      this.owner = owner;
   }

   public void dispatchMessage(Message msg) {
      super.dispatchMessage(msg);
      // Keeps only the text after the last base64, marker, so a data URL loses its header;
      // decoding and writing are skipped when this returns null.
      String base64Data = StringUtil.substringAfterLast((String)msg.obj, "base64,");
      if(base64Data != null) {
         byte[] bytes = HashCodec.decodeBase64(base64Data);
         // A failed decode also stops here, so nothing is written and no scan is requested.
         if(bytes != null) {
            StringBuilder pathBuilder = new StringBuilder();
            pathBuilder.append(StorageUtils.getOwnCacheDirectory(this.owner, new StringBuilder(String.valueOf(application.cacheRootDir)).append("/Cache").toString()).toString());
            pathBuilder.append("/Fenxiang_");
            // The name comes from the payload's hashCode, so the same image maps to the same file
            // and is overwritten; e.g. hash -42 gives Fenxiang_-42.png under cacheRootDir/Cache.
            pathBuilder.append(base64Data.hashCode());
            pathBuilder.append(".png");
            String filePath = pathBuilder.toString();
            FileUtil.writeBytes(filePath, bytes);
            this.owner.runOnUiThread(new ShareImageRunnable(this, filePath));
         }
      }
   }
}
