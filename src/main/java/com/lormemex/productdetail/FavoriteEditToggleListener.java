/*
 * Switches the current tab's adapter in or out of edit mode when the edit/done button is pressed.
 * Entering edit mode sets selectionMode, gives the button the text 完成 on a transparent background,
 * shows the delete bar and replaces selectedIds with a fresh empty map. Leaving it clears
 * selectionMode, hides the bar, blanks the text and restores the delete icon. Each branch redraws
 * through refreshAll(). currentTab picks among four fragments, and any other value leaves
 * everything unchanged.
 */
package com.lormemex.productdetail;

import android.view.View;

import com.lormemex.zzb.R;

import java.util.HashMap;

/** “编辑/完成”按钮点击 —— 切换当前 tab 的管理模式 */
class FavoriteEditToggleListener implements View.OnClickListener {
    /**
     * Screen whose currentTab and fragment fields decide which adapter a click toggles.
     */
    final Wodeshouchang favoritesActivity;

    FavoriteEditToggleListener(Wodeshouchang act) {
        this.favoritesActivity = act;
    }

    @Override
    public void onClick(View v) {
        final Wodeshouchang activity = favoritesActivity;

        // The four branches differ only in the fragment they use and in whether the delete bar is
        // shown before or after refreshAll(). A change to the flow has to be repeated in each
        // branch to keep the tabs alike.
        if (activity.currentTab == 0) {
            if (activity.favoriteFragment.adapter.selectionMode) {
                activity.favoriteFragment.adapter.selectionMode = false;
                activity.deleteBar.setVisibility(View.GONE);
                // The text is cleared so that only the icon background shows.
                activity.moreButton.setText("");
                activity.moreButton.setBackgroundResource(R.mipmap.taopai_video_delete);
                activity.favoriteFragment.adapter.refreshAll();
            } else {
                activity.favoriteFragment.adapter.selectionMode = true;
                activity.moreButton.setText("完成");
                // Colour 0 is fully transparent and replaces the icon drawable while the label is
                // shown.
                activity.moreButton.setBackgroundColor(0);
                // This uses a new map rather than clearing the old one. Because cancel in
                // FavoriteActionClickListener keeps selectedIds, this is the point where picks
                // from an earlier edit session are dropped.
                activity.favoriteFragment.adapter.selectedIds = new HashMap<String, String>();
                activity.favoriteFragment.adapter.refreshAll();
                activity.deleteBar.setVisibility(View.VISIBLE);
            }
        } else if (activity.currentTab == 1) {
            if (activity.footprintFragment.adapter.selectionMode) {
                activity.footprintFragment.adapter.selectionMode = false;
                activity.deleteBar.setVisibility(View.GONE);
                activity.moreButton.setText("");
                activity.moreButton.setBackgroundResource(R.mipmap.taopai_video_delete);
                activity.footprintFragment.adapter.refreshAll();
            } else {
                activity.footprintFragment.adapter.selectionMode = true;
                activity.deleteBar.setVisibility(View.VISIBLE);
                activity.moreButton.setText("完成");
                activity.moreButton.setBackgroundColor(0);
                activity.footprintFragment.adapter.selectedIds = new HashMap<String, String>();
                activity.footprintFragment.adapter.refreshAll();
            }
        } else if (activity.currentTab == 2) {
            if (activity.priceDropFragment.adapter.selectionMode) {
                activity.priceDropFragment.adapter.selectionMode = false;
                activity.deleteBar.setVisibility(View.GONE);
                activity.moreButton.setText("");
                activity.moreButton.setBackgroundResource(R.mipmap.taopai_video_delete);
                activity.priceDropFragment.adapter.refreshAll();
            } else {
                activity.priceDropFragment.adapter.selectionMode = true;
                activity.deleteBar.setVisibility(View.VISIBLE);
                activity.moreButton.setText("完成");
                activity.moreButton.setBackgroundColor(0);
                activity.priceDropFragment.adapter.selectedIds = new HashMap<String, String>();
                activity.priceDropFragment.adapter.refreshAll();
            }
        } else if (activity.currentTab == 3) {
            if (activity.robFragment.adapter.selectionMode) {
                activity.robFragment.adapter.selectionMode = false;
                activity.deleteBar.setVisibility(View.GONE);
                activity.moreButton.setText("");
                activity.moreButton.setBackgroundResource(R.mipmap.taopai_video_delete);
                activity.robFragment.adapter.refreshAll();
            } else {
                activity.robFragment.adapter.selectionMode = true;
                activity.moreButton.setText("完成");
                activity.moreButton.setBackgroundColor(0);
                activity.robFragment.adapter.selectedIds = new HashMap<String, String>();
                activity.robFragment.adapter.refreshAll();
                activity.deleteBar.setVisibility(View.VISIBLE);
            }
        }
    }
}
