/* Stand-in for the Alibaba Baichuan trade SDK 4.x (not served by any registry): only the members this app calls. */
package com.alibaba.baichuan.android.trade.page;

public class AlibcDetailPage extends AlibcBasePage {
    public final String itemId;

    public AlibcDetailPage(String itemId) {
        this.itemId = itemId;
    }
}
