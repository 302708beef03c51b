/*
 * Next-button handler for the Yindaotu pager that reads the clicked view's Integer tag as the
 * current page index.
 */
package com.lormemex.productdetail;

import android.content.Intent;
import android.view.View;

import com.lormemex.zsqdlb.util.PrefsUtil;

class OnboardingNextListener implements View.OnClickListener {
    final Yindaotu owner;

    OnboardingNextListener(Yindaotu owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        try {
            // A missing or non-Integer tag throws here and is caught below, so the click does
            // nothing.
            int currentItem = (Integer) v.getTag();
            // With three pages, tag 2 stores shouciyindao=1 under peizhi, opens Zhuye and
            // finishes; tag 0 moves to page 1.
            if (currentItem == this.owner.pages.length - 1) {
                // 最后一页，点击进入App
				PrefsUtil.saveInt("peizhi", "shouciyindao", 1);
                Intent intent = new Intent(this.owner, Zhuye.class);
                this.owner.startActivity(intent);
                this.owner.finish();
            } else {
                // 如果不是最后一页，则切换到下一页
                this.owner.viewPager.setCurrentItem(currentItem + 1);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
