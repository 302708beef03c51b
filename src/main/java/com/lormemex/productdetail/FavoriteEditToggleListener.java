package com.lormemex.productdetail;

import android.view.View;

import com.lormemex.zzb.R;

import java.util.HashMap;

/** “编辑/完成”按钮点击 —— 切换当前 tab 的管理模式 */
class FavoriteEditToggleListener implements View.OnClickListener {
    /**
     * Toggles edit mode for the list of currentTab. Entering edit mode always starts with an empty
     * selection map. Leaving it keeps the map, and the delete bar is hidden.
     */
    final Wodeshouchang favoritesActivity;

    FavoriteEditToggleListener(Wodeshouchang act) {
        this.favoritesActivity = act;
    }

    @Override
    public void onClick(View v) {
        final Wodeshouchang activity = favoritesActivity;

        if (activity.currentTab == 0) {
            // Leaving: the button goes back to its icon with no text.
            if (activity.favoriteFragment.listAdapter.editMode) {
                activity.favoriteFragment.listAdapter.editMode = false;
                activity.deleteBar.setVisibility(View.GONE);
                activity.moreButton.setText("");
                activity.moreButton.setBackgroundResource(R.mipmap.taopai_video_delete);
                activity.favoriteFragment.listAdapter.notifyChanged();
            } else {
                // Entering: the text "完成" on a transparent background replaces the icon. Any
                // earlier selection is dropped.
                activity.favoriteFragment.listAdapter.editMode = true;
                activity.moreButton.setText("完成");
                activity.moreButton.setBackgroundColor(0);
                activity.favoriteFragment.listAdapter.selectedKeys = new HashMap<String, String>();
                activity.favoriteFragment.listAdapter.notifyChanged();
                activity.deleteBar.setVisibility(View.VISIBLE);
            }
        } else if (activity.currentTab == 1) {
            if (activity.footprintFragment.listAdapter.editMode) {
                activity.footprintFragment.listAdapter.editMode = false;
                activity.deleteBar.setVisibility(View.GONE);
                activity.moreButton.setText("");
                activity.moreButton.setBackgroundResource(R.mipmap.taopai_video_delete);
                activity.footprintFragment.listAdapter.notifyChanged();
            } else {
                activity.footprintFragment.listAdapter.editMode = true;
                activity.deleteBar.setVisibility(View.VISIBLE);
                activity.moreButton.setText("完成");
                activity.moreButton.setBackgroundColor(0);
                activity.footprintFragment.listAdapter.selectedKeys = new HashMap<String, String>();
                activity.footprintFragment.listAdapter.notifyChanged();
            }
        } else if (activity.currentTab == 2) {
            if (activity.priceDropFragment.listAdapter.editMode) {
                activity.priceDropFragment.listAdapter.editMode = false;
                activity.deleteBar.setVisibility(View.GONE);
                activity.moreButton.setText("");
                activity.moreButton.setBackgroundResource(R.mipmap.taopai_video_delete);
                activity.priceDropFragment.listAdapter.notifyChanged();
            } else {
                activity.priceDropFragment.listAdapter.editMode = true;
                activity.deleteBar.setVisibility(View.VISIBLE);
                activity.moreButton.setText("完成");
                activity.moreButton.setBackgroundColor(0);
                activity.priceDropFragment.listAdapter.selectedKeys = new HashMap<String, String>();
                activity.priceDropFragment.listAdapter.notifyChanged();
            }
        } else if (activity.currentTab == 3) {
            if (activity.robFragment.listAdapter.editMode) {
                activity.robFragment.listAdapter.editMode = false;
                activity.deleteBar.setVisibility(View.GONE);
                activity.moreButton.setText("");
                activity.moreButton.setBackgroundResource(R.mipmap.taopai_video_delete);
                activity.robFragment.listAdapter.notifyChanged();
            } else {
                activity.robFragment.listAdapter.editMode = true;
                activity.moreButton.setText("完成");
                activity.moreButton.setBackgroundColor(0);
                activity.robFragment.listAdapter.selectedKeys = new HashMap<String, String>();
                activity.robFragment.listAdapter.notifyChanged();
                activity.deleteBar.setVisibility(View.VISIBLE);
            }
        }
    }
}
