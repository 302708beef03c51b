package com.lormemex.lesson.keshi;

import android.content.Context;
import android.os.Handler;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.common.util.DensityUtil;
import com.app.shipei.CustomLinearLayoutManager;
import com.app.shipei.FlashSaleAdapter;
import com.lormemex.zsqdlb.util.StringUtil;
import com.lormemex.zzb.R;

import me.grantland.widget.AutofitTextView;

/**
 * 限时抢购头部容器视图，包含横向滚动的列表和倒计时显示
 */
public class oku9650u65f6u62a2u8d2d extends LinearLayout {
    RecyclerView recyclerView;
    public FlashSaleAdapter adapter;
    LinearLayout rootLayout;
    AutofitTextView hoursText;
    AutofitTextView minutesText;
    AutofitTextView secondsText;

    public oku9650u65f6u62a2u8d2d(Context context) {
        super(context);
        init();
    }

    public oku9650u65f6u62a2u8d2d(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    /**
     * 初始化视图 - 加载布局并设置横向 RecyclerView
     */
    private void init() {
        // The layout is inflated into this view, so the findViewById calls below search its
        // children.
        LayoutInflater.from(getContext()).inflate(R.layout.ok_xianshiqianggou, this);
        this.rootLayout = (LinearLayout) findViewById(R.id.root);
        this.recyclerView = new RecyclerView(getContext());

        this.hoursText = (AutofitTextView) findViewById(R.id.jhs_s);
        this.minutesText = (AutofitTextView) findViewById(R.id.jhs_f);
        this.secondsText = (AutofitTextView) findViewById(R.id.jhs_m);

        recyclerView.setVerticalScrollBarEnabled(false);
        CustomLinearLayoutManager layout = new CustomLinearLayoutManager(getContext());
        layout.setOrientation(CustomLinearLayoutManager.HORIZONTAL);
        this.recyclerView.setLayoutManager(layout);
        this.adapter = new FlashSaleAdapter(getContext());
        this.recyclerView.setAdapter(adapter);
        // The horizontal list gets a fixed height of 195dp.
        rootLayout.addView(recyclerView, LayoutParams.MATCH_PARENT, DensityUtil.dpToPx(195));
    }

    int remainingSeconds = 0;
    public Handler tickHandler = new CountdownHandler2(this);

    /**
     * 设置倒计时显示
     */
    public void setCountdown(long seconds) {
        // Example: 3725 seconds gives h 1, f 2, m 5. Input should be non-negative, because a
        // negative value gives negative parts.
        int h = (int) (seconds / 3600); // 小时
        int f = (int) (seconds % 3600 / 60); // 分钟
        int m = (int) (seconds % 60); // 秒

        hoursText.setText(StringUtil.right("00" + h, 2));
        minutesText.setText(StringUtil.right("00" + f, 2));
        secondsText.setText(StringUtil.right("00" + m, 2));
    }
}
