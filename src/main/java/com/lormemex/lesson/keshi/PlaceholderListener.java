/*
 * Implements LoopBannerView.LoopItemListener with no methods of its own and only keeps a reference
 * to its owner.
 */
package com.lormemex.lesson.keshi;

class PlaceholderListener implements LoopBannerView.LoopItemListener {
    final HomePage owner;

    PlaceholderListener(HomePage owner) {
        this.owner = owner;
    }
}
