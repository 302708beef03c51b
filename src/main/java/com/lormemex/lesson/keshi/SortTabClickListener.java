/*
 * Handles clicks on the four sort tabs of a Gaojishaixuan4 page. It turns every tab black, marks
 * the clicked tab red, stores that tab's sort query fragment in page.sortParam and reapplies
 * filtering through page.filterHelper. The fourth tab alternates between two sort values, with an
 * arrow icon showing which one is active.
 */
package com.lormemex.lesson.keshi;

import android.graphics.Color;
import android.view.View;

import com.lormemex.zzb.R;

/** 排序 tab 切换 */
class SortTabClickListener implements View.OnClickListener {
    final Gaojishaixuan4 page;

    SortTabClickListener(Gaojishaixuan4 activity) {
        page = activity;
    }

    @Override
    public void onClick(View v) {
        // 重置所有 tab 颜色
        page.tab1.setTextColor(Color.parseColor("#000000"));
        page.tab2.setTextColor(Color.parseColor("#000000"));
        page.tab3.setTextColor(Color.parseColor("#000000"));
        page.tab4.setTextColor(Color.parseColor("#000000"));
        // The arrow is reset to grey on every click, so it shows a direction only while tab4 is
        // the active tab.
        page.arrowIcon.setImageResource(R.drawable.list_comp_bottom_gray);

        // 选中当前 tab
        switch (v.getId()) {
            case R.id.leibie_tab2_tab1:
                page.tab1.setTextColor(Color.parseColor("#F42F19"));
                page.sortParam = "&sort=0";
                break;
            case R.id.leibie_tab2_tab2:
                page.tab2.setTextColor(Color.parseColor("#F42F19"));
                page.sortParam = "&sort=1";
                break;
            case R.id.leibie_tab2_tab3:
                page.tab3.setTextColor(Color.parseColor("#F42F19"));
                page.sortParam = "&sort=4";
                break;
            case R.id.leibie_tab2_tab4:
                page.tab4.setTextColor(Color.parseColor("#F42F19"));
                // 再次点击时在 sort=3 与 sort=2 之间切换，并切换箭头方向
                if (page.sortParam.equals("&sort=3")) {
                    page.arrowIcon.setImageResource(R.drawable.list_comp_top);
                    page.sortParam = "&sort=2";
                } else {
                    page.arrowIcon.setImageResource(R.drawable.list_comp_bottom);
                    page.sortParam = "&sort=3";
                }
                break;
        }
        // Runs for any clicked view. An id not matched above leaves sortParam unchanged but still
        // reapplies the filter with every tab reset to black.
        page.filterHelper.apply();
    }
}
