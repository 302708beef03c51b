/*
 * Closes the favorites screen: a click on the attached view calls finish() on the activity passed
 * in.
 */
package com.lormemex.productdetail;

import android.view.View;

/** 关闭按钮点击 */
class FavoriteCloseListener implements View.OnClickListener {
    final Wodeshouchang favoritesActivity;

    FavoriteCloseListener(Wodeshouchang act) {
        this.favoritesActivity = act;
    }

    @Override
    public void onClick(View v) {
        favoritesActivity.finish();
    }
}
