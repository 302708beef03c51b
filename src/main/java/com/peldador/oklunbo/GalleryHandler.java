/*
 * Moves a MyGallery forward on a timer. Handling message 1 sends the gallery a synthetic key press
 * and posts the next message 1, so a single message keeps the cycle running.
 */
package com.peldador.oklunbo;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

class GalleryHandler extends Handler {
   final MyGallery gallery;

   GalleryHandler(MyGallery gallery) {
      this.gallery = gallery;
   }

   @Override
   public void handleMessage(Message msg) {
      switch(msg.what) {
      case 1:
         int position = this.gallery.getSelectedItemPosition();
         Log.i("msg", "position:" + position);
         // At the last position the gallery gets key code 21, and at any other position key code
         // 22. For example, with 5 items, position 4 sends 21.
         if(position >= this.gallery.getCount() - 1) {
            this.gallery.onKeyDown(21, null);
         } else {
            this.gallery.onKeyDown(22, null);
         }

         gallery.handler.sendEmptyMessageDelayed(1, gallery.delay);
      default:
      }
   }
}
