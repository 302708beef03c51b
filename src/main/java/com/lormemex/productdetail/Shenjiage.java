/*
 * Shows the "神价格" goods list page. onCreate registers the page in ActivityStack under a tag, which
 * finish and onDestroy remove. It then styles the title and back button with the fenggezhuse2
 * color, adds a GoodsListView2 at full size into the root layout and calls refreshData once to
 * fill it.
 */
package com.lormemex.productdetail;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lormemex.lesson.keshi.GoodsListView2;
import com.lormemex.zzb.R;

public class Shenjiage extends okActivity {

    // ========== 神价格列表 ==========
    GoodsListView2 goodsListView2;

    // ========== 标题 ==========
    TextView titleText;

    // ========== 系统 ==========
    String pageTag = "";
    LinearLayout rootLayout;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ActivityStack.getInstance().removeActivity(pageTag);
    }

    @Override
    public void finish() {
        super.finish();
        ActivityStack.getInstance().removeActivity(pageTag);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The tag is built from the page name and ActivityStack.lastAddTime, and the same string
        // is later passed to removeActivity.
        pageTag = "Shenjiage" + ActivityStack.getInstance().lastAddTime;
        ActivityStack.getInstance().addActivity(pageTag, this);

        setContentView(R.layout.shoucang);
        StatusBarUtils.applyTranslucentStatusBar(this, new View[]{findViewById(R.id.chenjin)});

        titleText = (TextView) findViewById(R.id.biaoti);
        titleText.setTextColor(ContextCompat.getColor(this, R.color.fenggezhuse2));
        titleText.setText("神价格");

        ImageView backButton = (ImageView) findViewById(R.id.houtui);
        backButton.setColorFilter(ContextCompat.getColor(this, R.color.fenggezhuse2));
        backButton.setOnClickListener(new ShenjiageCloseClickListener(this));

        rootLayout = (LinearLayout) findViewById(R.id.root);

        // The list is created in code and added to rootLayout before refreshData is called, so
        // that it fills the root layout.
        goodsListView2 = new GoodsListView2(this);
        rootLayout.addView(goodsListView2, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        goodsListView2.refreshData();
    }
}
