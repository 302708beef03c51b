/*
 * Each click toggles the favorite state of the current item. If a share record for goodItemId
 * already exists, it is deleted and the state is cleared at once. Otherwise the item detail is
 * requested, and FavoriteCallback stores it when the reply arrives.
 */
package com.evrilix.EvriLix;

import android.view.View;

import com.lormemex.history.db.BrowseShareDatabase;
import com.lormemex.zsq.net.account.GoodDetailRequest2;

class FavoriteClickListener implements View.OnClickListener {

    /**
     * 引用外部主类
     */
    final PubuTuwenliulan pubuActivity;

    /**
     * 构造
     *
     * @param pubuActivity 传入外部activity
     */
    FavoriteClickListener(PubuTuwenliulan pubuActivity) {
        this.pubuActivity = pubuActivity;
    }

    /**
     * 点击时回调
     */
    @Override
    public void onClick(View v) {
        if (BrowseShareDatabase.getInstance(pubuActivity).containsTitle(
                pubuActivity.goodItemId)) {
            BrowseShareDatabase.getInstance(pubuActivity)
                    .deleteShareRecord(pubuActivity.goodItemId);
            pubuActivity.setFavoriteState(false);
        } else {
            // The loading dialog shown next is dismissed by FavoriteCallback.onObject. The
            // favorite state is set to true only there, after the reply, not at click time.
            new GoodDetailRequest2(new FavoriteCallback(this)).fetchDetail(
                    pubuActivity.goodItemId, pubuActivity.couponActivityId);
            pubuActivity.loadingDialog.show();
        }
    }
}
