/*
 * Page listener that reaches back through its FavoriteRequestCallback to MainActivity2 and
 * dismisses shareHelper as soon as any page is selected; scroll events are ignored.
 */
package com.brineto.okvitamiomg;

import com.lormemex.zsq.sharedialog.PageChangeListener2;

class DialogCallback implements PageChangeListener2 {
    final FavoriteRequestCallback favoriteCallback;

    DialogCallback(FavoriteRequestCallback favoriteRequestCallback) {
        favoriteCallback = favoriteRequestCallback;
    }

    @Override
    public void onPageSelected(int position) {
        FavoriteRequestCallback favoriteCallback = this.favoriteCallback;
        favoriteCallback.clickListener.activity.shareHelper.dismiss();
    }

    @Override
    public void onPageScrolled(int position) {
    }
}
