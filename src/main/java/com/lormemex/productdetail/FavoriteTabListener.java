/*
 * Keeps the favorites screen in step with its tab strip. Each selection stores the index in
 * currentTab, which the edit and action listeners read, blanks the more-button text and hides the
 * delete bar. For indices 0–3, the newly selected tab's adapter is taken out of selection mode and
 * redrawn if it was in it, and the delete icon is restored, so that tab opens outside edit mode.
 * Reselecting a tab does nothing.
 */
package com.lormemex.productdetail;

import android.view.View;

import com.lormemex.zsq.net.account.UserSession;
import com.lormemex.zsq.tab.listener.TabSelectListener;
import com.lormemex.zzb.R;

/** 标签切换监听 —— 记录当前 tab 并还原其编辑态 */
class FavoriteTabListener implements TabSelectListener {
    final Wodeshouchang favoritesActivity;

    FavoriteTabListener(Wodeshouchang act) {
        this.favoritesActivity = act;
    }

    @Override
    public void onTabReselect(int index) {
    }

    @Override
    public void onTabSelect(int index) {
        // Stored first so that any later click on the edit or action buttons targets this tab.
        favoritesActivity.currentTab = index;
        favoritesActivity.moreButton.setText("");
        favoritesActivity.deleteBar.setVisibility(View.GONE);

        switch (index) {
            case 0:
                if (favoritesActivity.favoriteFragment.adapter.selectionMode) {
                    favoritesActivity.favoriteFragment.adapter.selectionMode = false;
                    favoritesActivity.favoriteFragment.adapter.refreshAll();
                }
                favoritesActivity.moreButton.setBackgroundResource(R.mipmap.taopai_video_delete);
                break;

            case 1:
                if (favoritesActivity.footprintFragment.adapter.selectionMode) {
                    favoritesActivity.footprintFragment.adapter.selectionMode = false;
                    favoritesActivity.footprintFragment.adapter.refreshAll();
                }
                favoritesActivity.moreButton.setBackgroundResource(R.mipmap.taopai_video_delete);
                break;

            case 2:
                // Only tab 2 calls UserSession.setJiangjialaEnabled(false), and it does so on
                // every selection of that tab.
                UserSession.setJiangjialaEnabled(false);

                if (favoritesActivity.priceDropFragment.adapter.selectionMode) {
                    favoritesActivity.priceDropFragment.adapter.selectionMode = false;
                    favoritesActivity.priceDropFragment.adapter.refreshAll();
                }
                favoritesActivity.moreButton.setBackgroundResource(R.mipmap.taopai_video_delete);
                break;

            case 3:
                if (favoritesActivity.robFragment.adapter.selectionMode) {
                    favoritesActivity.robFragment.adapter.selectionMode = false;
                    favoritesActivity.robFragment.adapter.refreshAll();
                }
                favoritesActivity.moreButton.setBackgroundResource(R.mipmap.taopai_video_delete);
                break;
        }
    }
}
