/* Stand-in for the Alibaba Baichuan trade SDK 4.x (not served by any registry): only the members this app calls. */
package com.alibaba.baichuan.android.trade.page;

public class AlibcMyOrdersPage extends AlibcBasePage {
    public final int status;
    public final boolean allOrder;

    public AlibcMyOrdersPage(int status, boolean allOrder) {
        this.status = status;
        this.allOrder = allOrder;
    }
}
