/*
 * Handler that treats each message's obj as a string and posts a ShowMessageRunnable with it to
 * the Liulanqi UI thread.
 */
package com.lormemex.productdetail;

import android.os.Handler;
import android.os.Message;

class MessageHandler extends Handler {
   final Liulanqi owner;

   MessageHandler(Liulanqi owner) {
      this.owner = owner;
   }

   public void dispatchMessage(Message msg) {
      super.dispatchMessage(msg);

      try {
         // A non-string obj throws ClassCastException here, which the catch below prints and then
         // drops.
         String text = (String)msg.obj;
         this.owner.runOnUiThread(new ShowMessageRunnable(this, text));
      } catch (Exception e) {
         e.printStackTrace();
      }

   }
}
