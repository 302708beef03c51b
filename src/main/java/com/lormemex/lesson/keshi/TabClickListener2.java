/*
 * Handles clicks on four sort tabs of the host. It resets every tab and the arrow, highlights the
 * clicked tab and stores its sort code in sortType. It then always calls listener.onFilterChanged.
 */
package com.lormemex.lesson.keshi;

import android.graphics.Color;
import android.view.View;

import com.lormemex.zzb.R;

class TabClickListener2 implements View.OnClickListener {
    final Gaojishaixuan2 host;

    TabClickListener2(Gaojishaixuan2 host) {
        this.host = host;
    }

    @Override
    public void onClick(View v) {
        // All tabs go back to black and the arrow to list_comp_bottom_gray first, so only the
        // clicked tab ends up highlighted.
        this.host.tab1.setTextColor(Color.parseColor("#000000"));
        this.host.tab2.setTextColor(Color.parseColor("#000000"));
        this.host.tab3.setTextColor(Color.parseColor("#000000"));
        this.host.tab4.setTextColor(Color.parseColor("#000000"));
        this.host.arrowIcon.setImageResource(R.drawable.list_comp_bottom_gray);
        switch (v.getId()) {
            case R.id.leibie_tab2_tab1:
                this.host.tab1.setTextColor(Color.parseColor("#F42F19"));
                this.host.sortType = "0";
                break;
            case R.id.leibie_tab2_tab2:
                // The second tab toggles its code: from "2" it goes to "1" with the list_comp_top
                // arrow, and from any other value to "2" with list_comp_bottom. Repeated clicks
                // starting from "0" give "2", then "1", then "2".
                if (this.host.sortType.equals("2")) {
                    this.host.tab2.setTextColor(Color.parseColor("#F42F19"));
                    this.host.arrowIcon.setImageResource(R.drawable.list_comp_top);
                    this.host.sortType = "1";
                    break;
                }
                this.host.tab2.setTextColor(Color.parseColor("#F42F19"));
                this.host.arrowIcon.setImageResource(R.drawable.list_comp_bottom);
                this.host.sortType = "2";
                break;
            case R.id.leibie_tab2_tab3:
                this.host.tab3.setTextColor(Color.parseColor("#F42F19"));
                this.host.sortType = "3";
                break;
            case R.id.leibie_tab2_tab4:
                this.host.tab4.setTextColor(Color.parseColor("#F42F19"));
                this.host.sortType = "4";
                break;
        }
        // An id that matches no case still resets the highlights, keeps the old sortType and
        // notifies the listener.
        this.host.listener.onFilterChanged();
    }
}
