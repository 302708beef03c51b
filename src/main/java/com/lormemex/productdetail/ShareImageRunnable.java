package com.lormemex.productdetail;

/**
 * Runnable that asks the Liulanqi2 activity behind the given ShareImageHandler to scan the saved
 * image file at path.
 */
class ShareImageRunnable implements Runnable {
   final ShareImageHandler handler;
   private final String path;

   ShareImageRunnable(ShareImageHandler handler, String path) {
      this.handler = handler;
      this.path = path;
   }

   public void run() {
      this.handler.owner.scanMediaFile(this.path);
   }
}
