/*
 * Receives update-check events for Zhuye. A found update goes to statusHelper.showUpdate, and
 * progress text goes to AppConfig.handleMessage. onStart compares its type with two string
 * resources: one match starts a ThemeDownloader, and the other syncs the circle on the third
 * bottom-bar child and myPanel's badge with UpdateChecker.getHongdianCount, then refreshes
 * mainPanel and secondaryPanel.
 */
package com.lormemex.productdetail;

import com.common.util.AppContext;
import com.common.util.DensityUtil;
import com.lormemex.zsq.net.account.ThemeDownloader;
import com.lormemex.zsq.update.AppConfig;
import com.lormemex.zsq.update.UpdateChecker;
import com.lormemex.zsq.update.UpdateListener;
import com.lormemex.zsqdlb.keshi.Qieliekeshi;
import com.lormemex.zzb.R;

class HomeEventListener implements UpdateListener {
    final Zhuye owner;

    HomeEventListener(Zhuye owner) {
        this.owner = owner;
    }

    @Override
    public void onUpdateFound(boolean force, String version, String content, String url) {
        this.owner.statusHelper.showUpdate(version, content, force, url);
    }

    @Override
    public void onProgress(String tag, String msg) {
        AppConfig.handleMessage(msg);
    }

    @Override
    public void onStart(String type) {
        // Both checks always run, so a type equal to both resources takes both branches; type must
        // not be null.
        if (type.equals(AppContext.getContext().getString(R.string.app_biaoshizt))) {
	        new ThemeDownloader(this.owner);
        }

        if (type.equals(AppContext.getContext().getString(R.string.app_biaoshi))) {
	        if (UpdateChecker.getHongdianCount() == 1) {
	        	// 有新版本
		        ((Qieliekeshi) this.owner.bottomBar.getChildAt(2)).setCircleVisible(true);
		        this.owner.myPanel.setMessageBadge(1);
	        } else {
		        // The circle is cleared only when the previous count was 1. For example, a count
		        // of 1 shows it and stores lastPage 1, a later 0 hides it and stores 0, and
		        // further 0s change nothing.
		        if (this.owner.lastPage == 1) {
			        ((Qieliekeshi) this.owner.bottomBar.getChildAt(2)).setCircleVisible(false);
			        this.owner.myPanel.setMessageBadge(0);
		        }
	        }
            // This is stored after the check, so the next onStart compares against this call's
            // count.
            this.owner.lastPage = UpdateChecker.getHongdianCount();
            this.owner.mainPanel.refreshData();
            this.owner.secondaryPanel.onShow();
        }
    }

    @Override
    public void onNoUpdate() {
        DensityUtil.showMessage("当前已是最新版本");
    }
	
    @Override
    public void onNotice(String value) {
    }
}
