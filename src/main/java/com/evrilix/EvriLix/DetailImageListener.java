package com.evrilix.EvriLix;

import android.graphics.Bitmap;
import android.view.View;

import com.d.a.b.a.b_2;
import com.d.a.b.f.c_2;

class DetailImageListener
  extends c_2
{
  private final MaterialProgressBar progressBar;
  private final PhotoView thumbnailView;
  private final PhotoView detailView;
  
  DetailImageListener(PubuTuwenliulan.PhotoPagerAdapter paramPhotoPagerAdapter, MaterialProgressBar paramMaterialProgressBar, PhotoView paramPhotoView1, PhotoView paramPhotoView2)
  {
    this.pagerAdapter = paramPhotoPagerAdapter;
    this.progressBar = paramMaterialProgressBar;
    this.thumbnailView = paramPhotoView1;
    this.detailView = paramPhotoView2;
  }
  
  public void a(String paramString, View paramView, Bitmap paramBitmap)
  {
    this.progressBar.setVisibility(8);
    this.thumbnailView.setVisibility(8);
    this.detailView.animateFrom(this.thumbnailView.getInfo());
  }
  
  public void a(String paramString, View paramView, b_2 paramFailReason)
  {
    this.progressBar.setVisibility(8);
  }
  
  final PubuTuwenliulan.PhotoPagerAdapter pagerAdapter;
}
