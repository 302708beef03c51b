package com.peldador.oklunbo;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Gallery;

/**
 * Gallery that can move to the next item by itself every delay ms (through GalleryHandler),
 * turning back at the last item.
 */
public class MyGallery extends Gallery {
   int delay = 3000;
   GalleryHandler handler = new GalleryHandler(this);
   AutoPlayListener autoPlayListener;

   public MyGallery(Context context) {
      super(context);
   }

   public MyGallery(Context context, AttributeSet attrs) {
      super(context, attrs);
   }

   public MyGallery(Context context, AttributeSet attrs, int defStyle) {
      super(context, attrs, defStyle);
   }

   public void setAutoPlayListener(AutoPlayListener listener) {
      this.autoPlayListener = listener;
   }

   public void startAutoPlay(int delay) {
      this.delay = delay;
      handler.removeMessages(1);
      handler.sendEmptyMessageDelayed(1, delay);
      if (autoPlayListener != null) {
         autoPlayListener.onPlay();
      }
   }

   public void stopAutoPlay() {
      handler.removeMessages(1);
      if (autoPlayListener != null) {
         autoPlayListener.onStop();
      }
   }
}
