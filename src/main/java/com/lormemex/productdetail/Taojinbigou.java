/*
 * Shows a goods list inside a pull-to-refresh layout under the screen header. One banner item is
 * built per configured bottom-banner URL, followed by one extra item and a row of time-slot tabs.
 * The selected tab starts at the slot that contains the current time of day, measured by
 * getCurrentSeconds and looked up by getCurrentSlot. A refresh goes to the selected page's
 * reload(), and stopRefreshing() ends the spinner.
 */
package com.lormemex.productdetail;

import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lormemex.jingdong.huadong.ParentRecyclerView;
import com.lormemex.lesson.keshi.VpSwipeRefreshLayout;
import com.lormemex.zzb.R;

import org.json.JSONException;
import org.json.JSONObject;

public class Taojinbigou extends okActivity {

    ParentRecyclerView recyclerView;
    VpSwipeRefreshLayout refreshLayout;
    LinearLayout header;
    com.app.shipei.GoodsListAdapter2 adapter;
    /**
     * Parallel to timeSeconds: the label at index i names the slot that starts at timeSeconds[i].
     */
    String[] timeLabels={"0:00","10:00","12:00","16:00","20:00"};

    /**
     * Slot start times, in seconds after the day boundary; they must stay in ascending order for
     * getCurrentSlot.
     */
    int[] timeSeconds={0,10*3600,12*3600,16*3600,20*3600};

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_jingdong_list);

        Typeface tf = Typeface.createFromAsset(getAssets(),"BigYoungBoldGB.TTF");
        TextView tv=(TextView)findViewById(R.id.text);
        tv.setTypeface(tf);
        tv.setText("99%金币抵扣");
        tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP,22);

        StatusBarUtils.applyTranslucentStatusBar(this,new View[]{
                findViewById(R.id.chenjin)});
        findViewById(R.id.houtui).setOnClickListener(new TaojinBackListener(this));
        header=(LinearLayout)findViewById(R.id.rizhi);

        recyclerView=new ParentRecyclerView(this);
       // The cast fails unless the animator is a SimpleItemAnimator; the failure is only logged.
       try
       {
           ((android.support.v7.widget.SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
       }catch (Exception e){e.printStackTrace();}
        recyclerView.initLayoutManager();
        recyclerView.setBackgroundColor(Color.parseColor("#FAE2C5"));
        adapter=new com.app.shipei.GoodsListAdapter2(this);
        // The category holder must exist before setupTabs uses it at the end of onCreate.
        adapter.createCategoryHolder();
        adapter.setShowFooter(false);
        adapter.setLoadingState(false);
        adapter.setFooterVisible(false);

        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(scrollListener);

        refreshLayout=new VpSwipeRefreshLayout(this);
        refreshLayout.setColorSchemeResources(android.R.color.holo_red_light, android.R.color.holo_green_light,
                android.R.color.holo_blue_bright,android.R.color.holo_orange_light);
        refreshLayout.setProgressViewOffset(true, com.common.util.DensityUtil.dpToPx(30), com.common.util.DensityUtil.dpToPx(80));
        refreshLayout.setOnRefreshListener(new RefreshListener(this));
        refreshLayout.setEnabled(true);

        refreshLayout.addView(recyclerView);
        header.addView(refreshLayout);


        // One banner item is created per piece of the '|'-separated URL string, with the piece's
        // index stored as "xvhao".
        String[] split= com.lormemex.zsqdlb.util.StringUtil.splitKeep(
                com.lormemex.zsq.net.account.ThemeConfig.getBottomBannerUrls(),
                "|");

        for (int i=0;i<split.length;i++)
        {
            JSONObject jsonObject6 = new JSONObject();
            try {
                jsonObject6.put("hunhe", -14);
                jsonObject6.put("xvhao", i);
                jsonObject6.put("img",split[i]);
                adapter.topItems.add(jsonObject6);
            }catch (JSONException e){e.printStackTrace();}

        }

        try {
            JSONObject jsonObject7 = new JSONObject();
            // One more item, tagged -78, is added after all banners.
            jsonObject7.put("hunhe", -78);
            adapter.topItems.add(jsonObject7);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        header.getViewTreeObserver().addOnGlobalLayoutListener(new GlobalLayoutListener(this));

        // Sets the tabs up with the slot found for the current time preselected.
        adapter.categoryHolder.setupTabs(timeLabels,getCurrentSlot());
        adapter.notifyDataSetChanged();
    }

    public long getCurrentSeconds()
    {
        // A fixed millisecond offset is subtracted first, so the day boundary is counted from that
        // offset.
        long h1=1262275200L*1000;
        long ht= com.lormemex.zsqdlb.util.DateUtil.getTimestampMillis()-h1;
        // The remainder modulo 86,400,000 ms gives milliseconds into the day; dividing by 1000
        // gives seconds. For example, a remainder of 45,000,000 gives 45000, which is 12:30.
        long yu=ht% (24*3600*1000) ;
        long moshang=yu/1000;
        return moshang;
    }

    public int getCurrentSlot()
    {
        long m=getCurrentSeconds();

        // Scans from the last slot down and takes the first start strictly below m. For example,
        // 39600 s (11:00) passes 72000, 57600 and 43200, then matches 36000 and gives slot 1.
        // Exactly 36000 is not above 36000, so it falls to slot 0.
        int i=timeSeconds.length-1;
        int d=0;
        while (i>=0)
        {
            if(m>timeSeconds[i])
            {
                d=i;
                break;
            }
            i=i-1;
        }

        return d;
    }

    RecyclerView.OnScrollListener scrollListener=new ScrollListener(this);

    protected void reloadData()
    {
        // Reloads only the page that the category tabs currently have selected.
        this.adapter.categoryHolder.getSelectedPage().reload();
    }

    public void stopRefreshing()
    {
        this.refreshLayout.setRefreshing(false);
    }

}
