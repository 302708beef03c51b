/*
 * Forwards the dialog's confirm press to the guide's openAccessibilitySettings; cancel and other
 * presses do nothing.
 */
package com.syridex.autopaste;

class GuideCallback implements ConfirmDialog.ButtonCallback {
    final AutoPasteGuide guide;

    GuideCallback(AutoPasteGuide autopasteguide) {
        super();
        guide = autopasteguide;
    }

    @Override
    public void onConfirm(int i) {
        guide.openAccessibilitySettings();
    }

    @Override
    public void onCancel(int i) {
    }

    @Override
    public void onOther(int i) {
    }
}
