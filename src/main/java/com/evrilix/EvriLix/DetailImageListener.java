/*
 * Swaps a gallery page from its preview to the full image once the image loader reports the full
 * image ready, and clears the spinner whether the load succeeds or fails.
 */
package com.evrilix.EvriLix;

import android.graphics.Bitmap;
import android.view.View;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

class DetailImageListener
  extends SimpleImageLoadingListener
{
  private final MaterialProgressBarx progressBar;
  private final PhotoView thumbnailView;
  private final PhotoView detailView;
  
  DetailImageListener(PubuTuwenliulan.PhotoPagerAdapter paramPhotoPagerAdapter, MaterialProgressBarx paramMaterialProgressBar, PhotoView paramPhotoView1, PhotoView paramPhotoView2)
  {
    this.pagerAdapter = paramPhotoPagerAdapter;
    this.progressBar = paramMaterialProgressBar;
    this.thumbnailView = paramPhotoView1;
    this.detailView = paramPhotoView2;
  }
  
  /**
   * Hides the spinner and the preview, then starts the full view's transition from the geometry
   * stored in the preview view.
   */
  public void onLoadingComplete(String paramString, View paramView, Bitmap paramBitmap)
  {
    this.progressBar.setVisibility(8);
    this.thumbnailView.setVisibility(8);
    this.detailView.animateFrom(this.thumbnailView.getInfo());
  }
  
  public void onLoadingFailed(String paramString, View paramView, FailReason paramFailReason)
  {
    // On failure only the spinner is hidden; the preview stays visible as the page's image.
    this.progressBar.setVisibility(8);
  }
  
  final PubuTuwenliulan.PhotoPagerAdapter pagerAdapter;
}
