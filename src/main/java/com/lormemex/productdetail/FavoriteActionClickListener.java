package com.lormemex.productdetail;

import android.view.View;

import com.lormemex.zzb.R;

/** 全选/反选/取消/删除 按钮的点击 */
class FavoriteActionClickListener implements View.OnClickListener {
    /**
     * Handles the four delete-bar buttons. Each one acts on the list of currentTab, 0 to 3; any
     * other value does nothing.
     */
    final Wodeshouchang favoritesActivity;

    FavoriteActionClickListener(Wodeshouchang act) {
        this.favoritesActivity = act;
    }

    @Override
    public void onClick(View v) {
        final Wodeshouchang activity = favoritesActivity;
        switch (v.getId()) {

            // Select all: every item's key is added. A key counts as selected while selectedKeys
            // maps it to non-null; the key is stored as its own value. Tab 3 counts rows with
            // getItemCount() rather than items.size().
            case R.id.xuanzecaozuo1:
                if (activity.currentTab == 0) {
                    for (int i = 0; i < activity.favoriteFragment.listAdapter.items.size(); i++) {
                        String key = activity.favoriteFragment.listAdapter.getItemKey(i);
                        if (activity.favoriteFragment.listAdapter.selectedKeys.get(key) == null) {
                            activity.favoriteFragment.listAdapter.selectedKeys.put(key, key);
                        }
                    }
                    activity.favoriteFragment.listAdapter.notifyChanged();
                } else if (activity.currentTab == 1) {
                    for (int i = 0; i < activity.footprintFragment.listAdapter.items.size(); i++) {
                        String key = activity.footprintFragment.listAdapter.getItemKey(i);
                        if (activity.footprintFragment.listAdapter.selectedKeys.get(key) == null) {
                            activity.footprintFragment.listAdapter.selectedKeys.put(key, key);
                        }
                    }
                    activity.footprintFragment.listAdapter.notifyChanged();
                } else if (activity.currentTab == 2) {
                    for (int i = 0; i < activity.priceDropFragment.listAdapter.items.size(); i++) {
                        String key = activity.priceDropFragment.listAdapter.getItemKey(i);
                        if (activity.priceDropFragment.listAdapter.selectedKeys.get(key) == null) {
                            activity.priceDropFragment.listAdapter.selectedKeys.put(key, key);
                        }
                    }
                    activity.priceDropFragment.listAdapter.notifyChanged();
                } else if (activity.currentTab == 3) {
                    for (int i = 0; i < activity.robFragment.listAdapter.getItemCount(); i++) {
                        String key = activity.robFragment.listAdapter.getItemKey(i);
                        if (activity.robFragment.listAdapter.selectedKeys.get(key) == null) {
                            activity.robFragment.listAdapter.selectedKeys.put(key, key);
                        }
                    }
                    activity.robFragment.listAdapter.notifyChanged();
                }
                break;

            // Invert: each key is flipped. If two items share a key, the second visit undoes the
            // first.
            case R.id.xuanzecaozuo2:
                if (activity.currentTab == 0) {
                    for (int i = 0; i < activity.favoriteFragment.listAdapter.items.size(); i++) {
                        String key = activity.favoriteFragment.listAdapter.getItemKey(i);
                        if (activity.favoriteFragment.listAdapter.selectedKeys.get(key) == null) {
                            activity.favoriteFragment.listAdapter.selectedKeys.put(key, key);
                        } else {
                            activity.favoriteFragment.listAdapter.selectedKeys.remove(key);
                        }
                    }
                    activity.favoriteFragment.listAdapter.notifyChanged();
                } else if (activity.currentTab == 1) {
                    for (int i = 0; i < activity.footprintFragment.listAdapter.items.size(); i++) {
                        String key = activity.footprintFragment.listAdapter.getItemKey(i);
                        if (activity.footprintFragment.listAdapter.selectedKeys.get(key) == null) {
                            activity.footprintFragment.listAdapter.selectedKeys.put(key, key);
                        } else {
                            activity.footprintFragment.listAdapter.selectedKeys.remove(key);
                        }
                    }
                    activity.footprintFragment.listAdapter.notifyChanged();
                } else if (activity.currentTab == 2) {
                    for (int i = 0; i < activity.priceDropFragment.listAdapter.items.size(); i++) {
                        String key = activity.priceDropFragment.listAdapter.getItemKey(i);
                        if (activity.priceDropFragment.listAdapter.selectedKeys.get(key) == null) {
                            activity.priceDropFragment.listAdapter.selectedKeys.put(key, key);
                        } else {
                            activity.priceDropFragment.listAdapter.selectedKeys.remove(key);
                        }
                    }
                    activity.priceDropFragment.listAdapter.notifyChanged();
                } else if (activity.currentTab == 3) {
                    for (int i = 0; i < activity.robFragment.listAdapter.getItemCount(); i++) {
                        String key = activity.robFragment.listAdapter.getItemKey(i);
                        if (activity.robFragment.listAdapter.selectedKeys.get(key) == null) {
                            activity.robFragment.listAdapter.selectedKeys.put(key, key);
                        } else {
                            activity.robFragment.listAdapter.selectedKeys.remove(key);
                        }
                    }
                    activity.robFragment.listAdapter.notifyChanged();
                }
                break;

            // Cancel: edit mode ends and the delete-bar button goes back to its icon. selectedKeys
            // is left as is; FavoriteEditToggleListener replaces it the next time edit mode
            // starts.
            case R.id.xuanzecaozuo3:
                activity.deleteBar.setVisibility(View.GONE);
                // The text is cleared so only the background icon shows.
                activity.moreButton.setText("");
                activity.moreButton.setBackgroundResource(R.mipmap.taopai_video_delete);
                if (activity.currentTab == 0) {
                    if (activity.favoriteFragment.listAdapter.editMode) {
                        activity.favoriteFragment.listAdapter.editMode = false;
                        activity.favoriteFragment.listAdapter.notifyChanged();
                    }
                } else if (activity.currentTab == 1) {
                    if (activity.footprintFragment.listAdapter.editMode) {
                        activity.footprintFragment.listAdapter.editMode = false;
                        activity.footprintFragment.listAdapter.notifyChanged();
                    }
                } else if (activity.currentTab == 2) {
                    if (activity.priceDropFragment.listAdapter.editMode) {
                        activity.priceDropFragment.listAdapter.editMode = false;
                        activity.priceDropFragment.listAdapter.notifyChanged();
                    }
                } else if (activity.currentTab == 3) {
                    if (activity.robFragment.listAdapter.editMode) {
                        activity.robFragment.listAdapter.editMode = false;
                        activity.robFragment.listAdapter.notifyChanged();
                    }
                }
                break;

            // Delete acts only in edit mode. The list is refreshed after deleteSelected() returns.
            case R.id.xuanzecaozuo4:
                if (activity.currentTab == 0) {
                    if (activity.favoriteFragment.listAdapter.editMode) {
                        activity.favoriteFragment.deleteSelected();
                        activity.favoriteFragment.listAdapter.notifyChanged();
                    }
                } else if (activity.currentTab == 1) {
                    if (activity.footprintFragment.listAdapter.editMode) {
                        activity.footprintFragment.deleteSelected();
                        activity.footprintFragment.listAdapter.notifyChanged();
                    }
                } else if (activity.currentTab == 2) {
                    if (activity.priceDropFragment.listAdapter.editMode) {
                        activity.priceDropFragment.deleteSelected();
                        activity.priceDropFragment.listAdapter.notifyChanged();
                    }
                } else if (activity.currentTab == 3) {
                    if (activity.robFragment.listAdapter.editMode) {
                        activity.robFragment.deleteSelected();
                        activity.robFragment.listAdapter.notifyChanged();
                    }
                }
                break;
        }
    }
}
