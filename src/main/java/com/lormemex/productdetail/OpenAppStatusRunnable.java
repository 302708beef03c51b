/*
 * Applies one open-app status on the handler thread. It reaches the activity through owner.owner.
 */
package com.lormemex.productdetail;

class OpenAppStatusRunnable implements Runnable {
    final OpenAppStatusListener owner;
    private final int statusCode;

    OpenAppStatusRunnable(OpenAppStatusListener listener, int i) {
        owner = listener;
        statusCode = i;
    }

    @Override
    public void run() {
        // Status 1 shows the loading dialog. Any other status clears kelperTask and dismisses the
        // dialog.
        if (statusCode == 1) {
            owner.owner.loadingDialog.show();
        } else {
            owner.owner.kelperTask = null;
            owner.owner.loadingDialog.dismiss();
        }
        if (statusCode != 3 && statusCode != 4 && statusCode != 2 && statusCode != 0) {
        }
    }
}
