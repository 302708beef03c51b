/*
 * Reacts to the ad image finishing its load by recording that this ad was shown today and then
 * showing the dialog. The write uses the key AdDialog.onTextLoaded checks for frequency-1 ads,
 * which caps those ads at one display per date. Started, failed and cancelled loads do nothing.
 */
package com.lormemex.zsq.sharedialog;

import android.graphics.Bitmap;
import android.view.View;

import com.lormemex.productdetail.Zhuye;
import com.lormemex.zsqdlb.util.DateUtil;
import com.lormemex.zsqdlb.util.PrefsUtil;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

class AdImageLoadListener implements ImageLoadingListener {
  final AdDialog adDialog;

  AdImageLoadListener(AdDialog adDialog) {
    this.adDialog = adDialog;
  }

  @Override
  public void onLoadingCancelled(String str, View view) {
  }

  @Override
  public void onLoadingComplete(String str, View view, Bitmap bitmap) {
    // The view is recorded before showing, so the ad counts as seen today whichever show path
    // runs.
    PrefsUtil.saveInt("rtggjl", "yt" + DateUtil.getDateString("") + AdImageLoadListener.this.adDialog.currentAd.id.toString(), 1);
    // The dialog is shown through Zhuye.showDialog when the context is a Zhuye. Any exception,
    // including the ClassCastException for another context type, falls back to showing the dialog
    // directly.
    try {
      ((Zhuye) AdImageLoadListener.this.adDialog.context).showDialog(AdImageLoadListener.this.adDialog.dialog);
    } catch (Exception e) {
      e.printStackTrace();
      AdImageLoadListener.this.adDialog.dialog.show();
    }
  }

  @Override
  public void onLoadingFailed(String str, View view, FailReason failReason) {
  }

  @Override
  public void onLoadingStarted(String str, View view) {
  }
}
