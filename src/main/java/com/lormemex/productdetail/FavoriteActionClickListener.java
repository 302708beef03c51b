/*
 * Serves the four buttons of the favorites screen's edit bar: select all, invert, cancel and
 * delete. Each acts on the adapter of the fragment that currentTab names: 0 favoriteFragment, 1
 * footprintFragment, 2 priceDropFragment, 3 robFragment. All branches share two pieces of adapter
 * state: selectedIds, where a key counts as selected while it maps to non-null, and selectionMode,
 * which gates cancel's per-tab reset and the delete action. Each branch that changes adapter state
 * ends with refreshAll(). For a currentTab outside 0–3, only cancel has an effect.
 */
package com.lormemex.productdetail;

import android.view.View;

import com.lormemex.zzb.R;

/** 全选/反选/取消/删除 按钮的点击 */
class FavoriteActionClickListener implements View.OnClickListener {
    /**
     * Activity whose currentTab, deleteBar, moreButton and four fragment fields are read afresh on
     * each click, so a click follows the tab selected at that moment.
     */
    final Wodeshouchang favoritesActivity;

    FavoriteActionClickListener(Wodeshouchang act) {
        this.favoritesActivity = act;
    }

    @Override
    public void onClick(View v) {
        final Wodeshouchang activity = favoritesActivity;
        // One instance serves all four buttons; a view with any other id falls through without
        // effect.
        switch (v.getId()) {

            // Select all: every item's key is added. A key counts as selected while selectedIds
            // maps it to non-null; the key is stored as its own value. Tab 3 counts rows with
            // getItemCount() rather than goodsList.size().
            case R.id.xuanzecaozuo1:
                if (activity.currentTab == 0) {
                    for (int i = 0; i < activity.favoriteFragment.adapter.goodsList.size(); i++) {
                        String key = activity.favoriteFragment.adapter.getGoodsId(i);
                        // The null check skips keys already selected, so pressing select all twice
                        // leaves the map as it was. For example, rows A, B and C with B picked end
                        // with A, B and C.
                        if (activity.favoriteFragment.adapter.selectedIds.get(key) == null) {
                            activity.favoriteFragment.adapter.selectedIds.put(key, key);
                        }
                    }
                    // refreshAll() runs once after the loop rather than once per row.
                    activity.favoriteFragment.adapter.refreshAll();
                } else if (activity.currentTab == 1) {
                    for (int i = 0; i < activity.footprintFragment.adapter.goodsList.size(); i++) {
                        String key = activity.footprintFragment.adapter.getGoodsId(i);
                        if (activity.footprintFragment.adapter.selectedIds.get(key) == null) {
                            activity.footprintFragment.adapter.selectedIds.put(key, key);
                        }
                    }
                    activity.footprintFragment.adapter.refreshAll();
                } else if (activity.currentTab == 2) {
                    for (int i = 0; i < activity.priceDropFragment.adapter.goodsList.size(); i++) {
                        String key = activity.priceDropFragment.adapter.getGoodsId(i);
                        if (activity.priceDropFragment.adapter.selectedIds.get(key) == null) {
                            activity.priceDropFragment.adapter.selectedIds.put(key, key);
                        }
                    }
                    activity.priceDropFragment.adapter.refreshAll();
                } else if (activity.currentTab == 3) {
                    for (int i = 0; i < activity.robFragment.adapter.getItemCount(); i++) {
                        String key = activity.robFragment.adapter.getGoodsId(i);
                        if (activity.robFragment.adapter.selectedIds.get(key) == null) {
                            activity.robFragment.adapter.selectedIds.put(key, key);
                        }
                    }
                    activity.robFragment.adapter.refreshAll();
                }
                break;

            // Invert puts each row's key when it is absent and removes it when present, so rows A,
            // B and C with only B picked end with A and C. If two rows share a key, the second
            // visit undoes the first and that key ends unselected.
            case R.id.xuanzecaozuo2:
                if (activity.currentTab == 0) {
                    for (int i = 0; i < activity.favoriteFragment.adapter.goodsList.size(); i++) {
                        String key = activity.favoriteFragment.adapter.getGoodsId(i);
                        if (activity.favoriteFragment.adapter.selectedIds.get(key) == null) {
                            activity.favoriteFragment.adapter.selectedIds.put(key, key);
                        } else {
                            // remove() drops the key, so get() returns null again and the row
                            // reads as unselected.
                            activity.favoriteFragment.adapter.selectedIds.remove(key);
                        }
                    }
                    activity.favoriteFragment.adapter.refreshAll();
                } else if (activity.currentTab == 1) {
                    for (int i = 0; i < activity.footprintFragment.adapter.goodsList.size(); i++) {
                        String key = activity.footprintFragment.adapter.getGoodsId(i);
                        if (activity.footprintFragment.adapter.selectedIds.get(key) == null) {
                            activity.footprintFragment.adapter.selectedIds.put(key, key);
                        } else {
                            activity.footprintFragment.adapter.selectedIds.remove(key);
                        }
                    }
                    activity.footprintFragment.adapter.refreshAll();
                } else if (activity.currentTab == 2) {
                    for (int i = 0; i < activity.priceDropFragment.adapter.goodsList.size(); i++) {
                        String key = activity.priceDropFragment.adapter.getGoodsId(i);
                        if (activity.priceDropFragment.adapter.selectedIds.get(key) == null) {
                            activity.priceDropFragment.adapter.selectedIds.put(key, key);
                        } else {
                            activity.priceDropFragment.adapter.selectedIds.remove(key);
                        }
                    }
                    activity.priceDropFragment.adapter.refreshAll();
                } else if (activity.currentTab == 3) {
                    for (int i = 0; i < activity.robFragment.adapter.getItemCount(); i++) {
                        String key = activity.robFragment.adapter.getGoodsId(i);
                        if (activity.robFragment.adapter.selectedIds.get(key) == null) {
                            activity.robFragment.adapter.selectedIds.put(key, key);
                        } else {
                            activity.robFragment.adapter.selectedIds.remove(key);
                        }
                    }
                    activity.robFragment.adapter.refreshAll();
                }
                break;

            // Cancel: edit mode ends and the delete-bar button goes back to its icon. selectedIds
            // is left as is; FavoriteEditToggleListener replaces it the next time edit mode
            // starts.
            case R.id.xuanzecaozuo3:
                // The bar and button reset happen regardless of the tab check and match the exit
                // path of FavoriteEditToggleListener.
                activity.deleteBar.setVisibility(View.GONE);
                activity.moreButton.setText("");
                activity.moreButton.setBackgroundResource(R.mipmap.taopai_video_delete);
                // Each tab only resets and redraws when its adapter was in selection mode, so a
                // cancel outside edit mode just hides the bar.
                if (activity.currentTab == 0) {
                    if (activity.favoriteFragment.adapter.selectionMode) {
                        activity.favoriteFragment.adapter.selectionMode = false;
                        activity.favoriteFragment.adapter.refreshAll();
                    }
                } else if (activity.currentTab == 1) {
                    if (activity.footprintFragment.adapter.selectionMode) {
                        activity.footprintFragment.adapter.selectionMode = false;
                        activity.footprintFragment.adapter.refreshAll();
                    }
                } else if (activity.currentTab == 2) {
                    if (activity.priceDropFragment.adapter.selectionMode) {
                        activity.priceDropFragment.adapter.selectionMode = false;
                        activity.priceDropFragment.adapter.refreshAll();
                    }
                } else if (activity.currentTab == 3) {
                    if (activity.robFragment.adapter.selectionMode) {
                        activity.robFragment.adapter.selectionMode = false;
                        activity.robFragment.adapter.refreshAll();
                    }
                }
                break;

            // Delete acts only while the current tab's adapter is in selection mode. Tabs 0 and 1
            // call deleteSelected(), tab 2 calls updateList() and tab 3 calls reloadAll(), each
            // followed by refreshAll(). selectionMode, selectedIds and the delete bar are left as
            // they are, so the screen stays in edit mode afterwards.
            case R.id.xuanzecaozuo4:
                if (activity.currentTab == 0) {
                    if (activity.favoriteFragment.adapter.selectionMode) {
                        activity.favoriteFragment.deleteSelected();
                        activity.favoriteFragment.adapter.refreshAll();
                    }
                } else if (activity.currentTab == 1) {
                    if (activity.footprintFragment.adapter.selectionMode) {
                        activity.footprintFragment.deleteSelected();
                        activity.footprintFragment.adapter.refreshAll();
                    }
                } else if (activity.currentTab == 2) {
                    if (activity.priceDropFragment.adapter.selectionMode) {
                        activity.priceDropFragment.updateList();
                        activity.priceDropFragment.adapter.refreshAll();
                    }
                } else if (activity.currentTab == 3) {
                    if (activity.robFragment.adapter.selectionMode) {
                        // Tab 3 reloads its whole list through reloadAll() rather than through a
                        // selection-based call.
                        activity.robFragment.reloadAll();
                        activity.robFragment.adapter.refreshAll();
                    }
                }
                break;
        }
    }
}
