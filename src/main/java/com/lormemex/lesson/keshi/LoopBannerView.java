/*
 * Builds a horizontal, looping, auto-playing banner carousel by inflating a layout and placing an
 * LMBanners widget inside its content area. Callers add slides with addItem, and each slide is
 * stored as a string map. Calling setDuration then creates an adapter tied to the position
 * listener and hands it the current items list. clearItems swaps in a fresh list, so setDuration
 * must run again before new slides are shown. setIndicatorLayout arranges the indicator views
 * found in the inflated layout.
 */
package com.lormemex.lesson.keshi;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.allure.lbanners.LMBanners;
import com.lormemex.zzb.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LoopBannerView extends LinearLayout {

    public RelativeLayout outerContainer;
    public LMBanners banners;
    com.allure.lbanners.a_2 adapter;
    public RelativeLayout bannerContent;
    /**
     * This list is replaced rather than cleared, both in createView and in clearItems, so any
     * reference taken earlier keeps pointing at the old list.
     */
    public List<LoopBannerItem> items = new ArrayList<>();
    LinearLayout indicatorContainer;
    LinearLayout bottomNavPoint;
    int itemLayout = R.layout.ok_yx_gundong_item_fancycoverflow_bai2;
    public boolean dirty = false;

    private int selectedIndex = -1;
    private boolean canScroll = true;
    int lastIndex = 0;
    int currentIndex = 0;
    boolean isDragging = false;
    LoopActionListener actionListener = new FilterPanelCallback(this);
    int currentItem = 0;
    boolean locked = false;
    public boolean fitCenter = false;
    int pendingRefresh = -1;
    private int pageOffset = 0;
    public int defaultImage;
    /**
     * The order here matches the keys written by buildItemMap, and getItemField picks a key by its
     * index in this array, so index 0 is "img" and index 5 is "canshu".
     */
    String[] fieldNames = {"img", "biaoti", "fubiaoti", "xioabiao","leixing","canshu"};
    boolean vertical = false;
    public int duration = 3000;
    int titleSize = 14;
    int subtitleSize = 12;
    int titleColor = Color.WHITE;
    int subtitleColor = Color.WHITE;
    int activeColor = Color.parseColor("#0BB306");
    int inactiveColor = Color.parseColor("#90FFFFFF");

    int indicatorWidth = 8;
    int indicatorHeight = 3;
    int indicatorCorner = 1;
    int indicatorGap = 4;

    boolean autoScroll = false;


    boolean colorListenerEnabled = false;
    LoopPositionListener positionListener;
    LoopItemListener itemListener;

    /**
     * The constructor overrides the field defaults for itemLayout and defaultImage. It then adds
     * the inflated view with -1, -1, which is MATCH_PARENT for both width and height.
     */
    public LoopBannerView(Context context, LoopPositionListener positionListener, LoopItemListener itemListener) {
        super(context);
        this.positionListener = positionListener;
        this.itemListener = itemListener;

        itemLayout = R.layout.ok_yx_gundong_item_fancycoverflow_bai3;

        defaultImage = R.drawable.mmrr2;

        View view = createView();
        addView(view, -1, -1);
    }

    public interface LoopActionListener {


    }

    public interface LoopPositionListener {
        public void onPositionSelected(int position);
    }

    public interface LoopItemListener {

    }

    /**
     * The layout is inflated with a null root, so its own root layout params are ignored and the
     * caller's addView sizes it instead. The 6000 duration set here holds only until setDuration
     * is called.
     */
    protected View createView() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.oklunbobujv_lun3,
                null);
        outerContainer = view.findViewById(R.id.kuisuo);
        indicatorContainer = view.findViewById(R.id.ll_focus_indicator_container);
        bannerContent = (RelativeLayout) view.findViewById(R.id.fragment_cycle_viewpager_content);
        bottomNavPoint = (LinearLayout) view.findViewById(R.id.ll_bottomNavPoint);

        banners = new LMBanners(getContext());

        banners.a(false);
        banners.setAutoPlay(true);
        banners.setVertical(false);
        banners.setScrollDurtion(800);
        banners.setCanLoop(true);

        banners.setIndicatorBottomPadding(16);
        banners.setIndicatorWidth(10);
        banners.setIndicatorheight(3);
        banners.setDurtion(6000);
        banners.setIndicatorPosition(LMBanners.a_2.BOTTOM_MID);
        items = new ArrayList<>();
        // The banner widget fills the content container because -1 is MATCH_PARENT in both
        // dimensions.
        bannerContent.addView(banners, -1, -1);


        return view;
    }

    /**
     * The index is stored before the widget call, so currentItem holds the requested value even if
     * the banner throws. Any exception is printed and then swallowed.
     */
    public void setCurrentItem(int index) {
        currentItem = index;
        try {
            banners.setCurrentItem(index);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public class LoopBannerItem {
        Map<String, String> fields;
        public int color = Color.WHITE;

        public LoopBannerItem(Map<String, String> fields) {
            this.fields = fields;
        }

        public String getField(String key) {
            return fields.get(key);
        }
    }

    /**
     * leixing is turned into its decimal text, so 3 becomes "3". Null string arguments are kept as
     * null values.
     */
    public Map<String, String> buildItemMap(String img, String biaoti, String fubiaoti,
                                            String xioabiao,int leixing,String canshu) {
        Map<String, String> data = new HashMap<String, String>();
        data.put("img", img);
        data.put("biaoti", biaoti);
        data.put("fubiaoti", fubiaoti);
        data.put("xioabiao", xioabiao);
        data.put("leixing", leixing+"");
        data.put("canshu", canshu);
        return data;
    }

    /**
     * fieldIndex must be between 0 and 5, or the array lookup throws. A key whose value is null
     * makes toString throw a NullPointerException.
     */
    public String getItemField(int i, int fieldIndex) {
        return items.get(i).getField(fieldNames[fieldIndex]).toString();
    }


    /**
     * Both this method and stopPlay return false whatever the banner does.
     */
    public boolean startPlay() {


        banners.c();
        return false;
    }

    public boolean stopPlay() {


        banners.b();
        return false;
    }

    public void pauseBanners() {
        banners.b();
    }


    /**
     * Each call creates a new adapter with positionListener and binds the current items list along
     * with the duration. Items must therefore be added before this call.
     */
    public void setDuration(int duration) {
        adapter = new com.allure.lbanners.a_2(getContext(),positionListener);
        banners.setDurtion(duration);
        banners.a(adapter, items);
    }

    /**
     * The banner still holds the previous list, so items added after this call are shown only
     * after setDuration binds the new list.
     */
    public void clearItems() {
        currentItem = 0;
        items = new ArrayList<>();
        pauseBanners();
    }


    public void addItem(String img, String title, String url, String desc,
                        int descStyle, String labelStyle) {
        items.add(new LoopBannerItem(buildItemMap(img, title, url, desc, descStyle, labelStyle)));
    }


    /**
     * These values are only stored in fields; no view is updated here.
     */
    public void setIndicatorColors(int activeColor, int inactiveColor) {
        this.activeColor = activeColor;
        this.inactiveColor = inactiveColor;
    }

    public void setIndicatorSize(int width, int height, int corner, int gap) {
        this.indicatorWidth = width;
        this.indicatorHeight = height;
        this.indicatorCorner = corner;
        this.indicatorGap = gap;
    }

    public void setAutoScroll(boolean enabled) {
        autoScroll = enabled;
    }


    /**
     * gravity 0, 1 or 2 places the indicator bar at the top, centre or bottom, and any other value
     * adds no rule. align 0, 1 or 2 sets left, centre or right alignment, and other values keep
     * the current gravity. Padding is applied in pixels in every case. For example, (1, 2, 0, 0,
     * 0, 16) gives a centred bar at the bottom with 16 px of bottom padding.
     */
    public void setIndicatorLayout(int align, int gravity, int left, int top, int right, int bottom) {
        try {
            // -1 and -2 mean MATCH_PARENT width and WRAP_CONTENT height.
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(-1, -2);
            switch (gravity) {
                case 0:
                    params.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                    break;
                case 1:
                    params.addRule(RelativeLayout.CENTER_IN_PARENT);
                    break;
                case 2:
                    params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                    break;
            }
            // A failure here is printed and swallowed, so the alignment and padding below still
            // run.
            bottomNavPoint.setLayoutParams(params);
        } catch (Exception e) {
            e.printStackTrace();
        }

        switch (align) {
            case 0:
                indicatorContainer.setGravity(Gravity.LEFT| Gravity.CENTER_VERTICAL);
                break;
            case 1:
                indicatorContainer.setGravity(Gravity.CENTER);
                break;
            case 2:
                indicatorContainer.setGravity(Gravity.RIGHT| Gravity.CENTER_VERTICAL);
                break;
        }
        indicatorContainer.setPadding(left, top, right, bottom);
    }

    public void set颜色监听(boolean enabled) {
        colorListenerEnabled = enabled;
    }
}
