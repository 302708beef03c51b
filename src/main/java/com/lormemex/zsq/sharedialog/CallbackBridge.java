/*
 * Adapts CountdownDialog's PageChangeListener2 calls to CountdownDialogHelper. onPageSelected,
 * sent by the ok button, becomes notifyConfirm, and onPageScrolled, sent by the cancel button,
 * becomes notifyCancel, passing the request code through.
 */
package com.lormemex.zsq.sharedialog;

class CallbackBridge implements PageChangeListener2 {
    final CountdownDialogHelper owner;

    CallbackBridge(CountdownDialogHelper owner) {
        this.owner = owner;
    }

    @Override
    public void onPageSelected(int requestCode) {
        this.owner.notifyConfirm(requestCode);
    }

    @Override
    public void onPageScrolled(int requestCode) {
        this.owner.notifyCancel(requestCode);
    }
}
