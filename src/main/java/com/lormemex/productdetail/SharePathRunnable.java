/*
 * Posted to the UI thread by ShareMessageHandler; it shares the decoded image file at path through
 * the Liulanqi owner.
 */
package com.lormemex.productdetail;

class SharePathRunnable implements Runnable {
    final ShareMessageHandler owner;
    private final String path;

    SharePathRunnable(ShareMessageHandler handler, String path) {
        this.owner = handler;
        this.path = path;
    }

    @Override
    public void run() {
        this.owner.owner.shareUrl(this.path);
    }
}
