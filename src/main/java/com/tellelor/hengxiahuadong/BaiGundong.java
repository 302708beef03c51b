/*
 * Composite view with a cover flow of JSON product items, plus a main image and a title view taken
 * from the inflated layout. Items go into the shared ProductAdapter list, and each add reapplies
 * the cover flow's display settings. AutoScrollHandler runs auto-scroll by posting message 0 to
 * scrollHandler. setAutoScrollDelay is the only shown call that starts it, and the handler stops
 * rescheduling once the list is empty.
 */
package com.tellelor.hengxiahuadong;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.common.util.DensityUtil;
import com.lormemex.zzb.R;
import com.valbevan.Yinying.ScaleImageView;

import java.util.ArrayList;

import org.json.JSONObject;

public class BaiGundong extends RelativeLayout {
    public ProductAdapter adapter;
    FancyCoverFlow coverFlow;
    public TextView titleView;
    public ScaleImageView mainImage;
    ClickListener clickListener;
    int selectedIndex = -1;
    /**
     * Milliseconds between auto-scroll steps; AutoScrollHandler reads it each time it reschedules.
     */
    public int autoScrollDelay = 6000;
    /**
     * Created during construction, so its messages run on the Looper of the thread that builds the
     * view.
     */
    Handler scrollHandler = new AutoScrollHandler(this);

    public BaiGundong(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.ok_yx_gundong_content_main, this, true);
        adapter = new ProductAdapter(context);

        coverFlow = (FancyCoverFlow) findViewById(R.id.ok_yx_gundong_fancyCoverFlow);
        mainImage = (ScaleImageView) findViewById(R.id.zhu1);
        titleView = (TextView) findViewById(R.id.biaoti);
        coverFlow.setAdapter(adapter);
        coverFlow.setOnItemSelectedListener(new ItemSelectedListener(this));
        coverFlow.setOnItemClickListener(new ItemClickListener(this));

    }

    public void set单击事件(ClickListener listener) {
        clickListener = listener;
    }

    public void addItem(JSONObject object) {
        adapter.items.add(object);
        refreshCoverFlow();
    }

    /**
     * Runs after every addItem, so these settings are reapplied on each add, not once.
     */
    public void refreshCoverFlow() {
        adapter.notifyDataSetChanged();
        coverFlow.setSoundEffectsEnabled(false);//不要声音
        coverFlow.setUnselectedAlpha(1.0f);
        coverFlow.setUnselectedSaturation(1.0f);
        coverFlow.setUnselectedScale(0.8f);
        coverFlow.setSpacing(DensityUtil.dpToPx(2));
        coverFlow.setMaxRotation(0);
        coverFlow.setScaleDownGravity(0.5f);
        coverFlow.setActionDistance(Integer.MAX_VALUE);
    }

    public void clearItems() {
        // Assigns a new empty list rather than clearing the old one; getCount then returns 0, and
        // the next auto-scroll message finds no items and does not reschedule.
        adapter.items = new ArrayList<JSONObject>();
        adapter.notifyDataSetChanged();
    }

    public void selectItem(int index) {
        coverFlow.setSelection(index);
    }

    /**
     * 设置自动切换的时间间隔（毫秒）
     */
    public void setAutoScrollDelay(int delay) {
        autoScrollDelay = delay;
        // Dropping the pending message first means repeated calls leave one timer running, not
        // several.
        scrollHandler.removeMessages(0);
        scrollHandler.sendEmptyMessageDelayed(0, autoScrollDelay);
    }
}
