/*
 * Runnable, posted to the UI thread by MessageHandler, that creates a RedirectJumper for the owner
 * with the message text and an empty string.
 */
package com.lormemex.productdetail;

import com.lormemex.zsq.net.account.RedirectJumper;

class ShowMessageRunnable implements Runnable {
   final MessageHandler handler;
   private final String text;

   ShowMessageRunnable(MessageHandler handler, String text) {
      this.handler = handler;
      this.text = text;
   }

   public void run() {
      new RedirectJumper(this.handler.owner, this.text, "");
   }
}
