package com.lormemex.productdetail;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.lormemex.history.db.RecordDatabase;
import com.lormemex.zzb.R;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Map;
import java.util.TreeMap;

/** 降价通知 on a Taobao detail keeps the price seen (RecordDatabase); 我的降价 marks the goods whose price the server has since lowered. */
@RunWith(RobolectricTestRunner.class)
public class PriceDropTest {
    @Rule public ServerRule rule = new ServerRule();

    @Before
    public void setUp() throws Exception {
        ProfileWithdrawTest.signIn();
    }

    @Test
    public void goodsWhosePriceDroppedIsMarkedUnder降价AndOneWhosePriceRoseIsNot() throws Exception {
        String[] ids = {"600000001013", "600000002026"}; // 拾光连衣裙 52.8, 拾光针织开衫 84.8
        RecordDatabase.getInstance(RuntimeEnvironment.getApplication()).execSql("delete from liulanjilu"); // rows of earlier tests
        for (String id : ids) DetailTest.open("zzbsp://?spid=" + id, okxiangqing.class).priceTagBg.performClick(); // 降价通知
        rule.server.setPrice(ids[0], 40.8);
        rule.server.setPrice(ids[1], 99.8);
        for (String id : ids) DetailTest.open("zzbsp://?spid=" + id, okxiangqing.class); // viewed again: the detail fetches today's price

        // 我的降价 with the drawer's extras (jiaodian 2)
        Wodeshouchang w = Robolectric.buildActivity(Wodeshouchang.class,
                new Intent(RuntimeEnvironment.getApplication(), Wodeshouchang.class).putExtra("jiaodian", 2)).setup().get();
        assertEquals(2, w.pager.getCurrentItem());
        RecyclerView list = FavouritesTest.list(w.priceDropFragment);
        StartTest.await("我的降价 lists nothing", () -> list.isShown() && list.getChildCount() > 0);
        Map<String, Boolean> marked = new TreeMap<>(); // title and "added at" text -> 降价 badge shown
        for (int p = 0; p < list.getAdapter().getItemCount(); p++) { // rows are screen-high: scroll to each
            int at = p;
            list.scrollToPosition(at);
            StartTest.await("row " + at + " not laid out", () -> list.findViewHolderForAdapterPosition(at) != null);
            View row = list.findViewHolderForAdapterPosition(at).itemView;
            String title = row.findViewById(R.id.biaoti) == null ? "" : ((TextView) row.findViewById(R.id.biaoti)).getText().toString();
            if (title.contains("拾光")) marked.put(title.substring(title.indexOf("拾光")) + " "
                    + ((TextView) row.findViewById(R.id.daoqi)).getText().toString().replaceAll(".* ", ""), row.findViewById(R.id.jiaobiao).getVisibility() == View.VISIBLE);
        }
        assertEquals("{拾光连衣裙 添加:52.8=true, 拾光针织开衫 添加:84.8=false}", marked.toString());
    }
}
