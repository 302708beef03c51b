package com.lormemex.lesson.keshi;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Message;
import android.support.v4.view.PagerAdapter;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.lormemex.productdetail.DrawableUtil;
import com.lormemex.productdetail.application;
import com.lormemex.zzb.R;
import com.ok.xsfanyexiaoguo.JazzyViewPager;
import com.ok.xsfanyexiaoguo.OutlineContainer;
import com.valbevan.Yinying.RCRelativeLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Horizontal banner on a JazzyViewPager. items and viewCache are kept at the same length, one
 * cached page view per item, and every pager position is folded back with % items.size().
 */
public class oku65b0u7231u5947u827au8f6eu64ad extends LinearLayout {

    public JazzyViewPager viewPager;
    LinearLayout indicatorContainer;
    LinearLayout bottomNavPoint;
    public RelativeLayout outerContainer;
    public RelativeLayout viewPagerContent;
    GestureDetector gestureDetector;
    int itemLayout = R.layout.ok_yx_gundong_item_fancycoverflow_bai2;

    public boolean initialized = false;
    int scrollPixels = -1;
    boolean pageChanged = true;
    boolean touching = false;
    int lastIndex = 0;
    int currentIndex = 0;
    CyclePagerAdapter adapter;
    boolean isDragging = false;
    ScrollStateListener scrollListener;
    public boolean fitCenter = false;
    int pendingRefresh = -1;
    public ArrayList<View> viewCache = new ArrayList<>();
    PositionListener positionListener = new PageSelectListener(this);
    public int defaultImage;
    int currentItem = 0;
    boolean gradientBackground = false;
    public List<CycleItem> items = new ArrayList<>();
    private int selectedIndex = 0;
    /**
     * Order matters: getItemField takes an index into this array, so 0 is "img" and 5 is "canshu".
     */
    String[] fieldNames = {"img", "biaoti", "fubiaoti", "xioabiao", "leixing", "canshu"};
    /**
     * The context is cast to Activity here, so building this view from any other kind of Context
     * throws ClassCastException.
     */
    ActivityHandler handler = new BannerHandler(this, (Activity) getContext());
    public int autoPlayInterval = 3000;
    boolean paused = false;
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

    boolean infiniteLoop = false;

    boolean colorListenerEnabled = false;
    CycleActionListener actionListener;

    /**
     * The listener is called directly by the notify and clear methods, so it must not be null.
     */
    public oku65b0u7231u5947u827au8f6eu64ad(Context context, CycleActionListener listener) {
        super(context);
        this.actionListener = listener;
        itemLayout = R.layout.ok_yx_gundong_item_fancycoverflow_bai2;
        defaultImage = R.drawable.mmrr2;
        View view = createView();
        addView(view, -1, -1);
    }

    private FixedSpeedScroller scroller;

    /**
     * Negative durations are ignored. Each call builds and attaches a fresh scroller.
     */
    public void setScrollDurtion(int duration) {
        if (duration >= 0) {
            scroller = new FixedSpeedScroller(getContext());
            scroller.setDuration(duration);
            scroller.attachToPager(viewPager);
        }
    }

    public interface CycleActionListener {
        void onItemClick(int index);

        void onPageSelected(int index);

        void onClearItems();

        void onPausePlay();
    }

    protected View createView() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.oklunbobujv_lun3,
                null);
        outerContainer = view.findViewById(R.id.kuisuo);
        indicatorContainer = view.findViewById(R.id.ll_focus_indicator_container);
        viewPagerContent = view.findViewById(R.id.fragment_cycle_viewpager_content);
        bottomNavPoint = view.findViewById(R.id.ll_bottomNavPoint);

        viewPager = new JazzyViewPager(getContext());
        items = new ArrayList<>();
        adapter = new CyclePagerAdapter(getContext());
        viewPager.setAdapter(adapter);

        viewPagerContent.addView(viewPager, -1, -1);
        adapter.notifyDataSetChanged();

        gestureDetector = new GestureDetector(viewPager.getContext(),
                new BannerTapListener(this));
        viewPager.setOnTouchListener(new BannerTouchListener(this));
        viewPager.addOnPageChangeListener(new BannerPageChangeListener(this));
        return view;
    }

    /**
     * Returns white while paused or with no items. Otherwise the index is folded, e.g.
     * currentIndex 7 with 3 items gives item 1.
     */
    public int get当前颜色() {
        if (paused || items.size() <= 0) {
            return Color.WHITE;
        }
        int idx = currentIndex % items.size();
        CycleItem bean = items.get(idx);
        return bean.color;
    }

    public void setCurrentItem(int idx) {
        currentItem = idx;
        viewPager.setCurrentItem(idx);
    }

    /**
     * Indicator dots carry ids equal to their item index (see buildIndicators), so
     * findViewById(position) finds the dot. With 3 items, position 5 selects dot 2.
     */
    public void updateIndicator(int position) {
        currentItem = position;
        if (items.size() > 0) {
            position = position % items.size();
            try {

                // If no dot has the old or new id, the exception is caught and printed, and
                // selectedIndex keeps its previous value.
                View oldIndicator = indicatorContainer.findViewById(selectedIndex);
                oldIndicator.setBackgroundDrawable(
                        DrawableUtil.createRoundDrawable(
                                indicatorCorner,
                                inactiveColor,
                                inactiveColor,
                                -2));
                View newIndicator = indicatorContainer.findViewById(position);
                newIndicator.setBackgroundDrawable(
                        DrawableUtil.createRoundDrawable(
                                indicatorCorner,
                                activeColor,
                                activeColor,
                                -2));
                // Updated only after both dots were repainted, so the next call repaints the dot
                // that is actually active.
                selectedIndex = position;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    class CyclePagerAdapter extends PagerAdapter {

        private Context context;
        private ImageLoader imageLoader;

        public CyclePagerAdapter(Context context) {
            viewCache = new ArrayList<>();
            this.context = context;
            imageLoader = ImageLoader.getInstance();
        }

        /**
         * With looping on, the count is Integer.MAX_VALUE and every position goes through %
         * items.size(). An empty list always gives 0 pages.
         */
        @Override
        public int getCount() {
            if (items.size() > 0) {
                if (infiniteLoop) {
                    return Integer.MAX_VALUE;
                } else {
                    return items.size();
                }
            }
            return 0;
        }

        /**
         * Always POSITION_NONE, so notifyDataSetChanged rebuilds every visible page. The -2 marker
         * set by addItemAt equals POSITION_NONE and is cleared here.
         */
        @Override
        public int getItemPosition(Object object) {
            if (pendingRefresh == POSITION_NONE) {
                pendingRefresh = -1;
            }
            return PagerAdapter.POSITION_NONE;

        }

        /**
         * The pager may wrap a page in an OutlineContainer, in which case the page is that
         * container's first child.
         */
        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {
            if (arg0 instanceof OutlineContainer) {
                return ((OutlineContainer) arg0).getChildAt(0) == arg1;
            } else {
                return arg0 == arg1;
            }

        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {

            // The view to remove is looked up from the pager by position rather than taken from
            // the object argument.
            container.removeView(viewPager.a(position));
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {

            // One view per item index is shared by every position with the same remainder. A null
            // slot is filled on first use, which is why add methods append null.
            View view = viewCache.get(position % items.size());
            if (view == null) {

                view = LayoutInflater.from(getContext()).inflate(itemLayout,
                        null);
                viewCache.set(position % items.size(), view);
            }

            // The shared view may still be attached under another position, and adding a view that
            // already has a parent throws IllegalStateException. That position keeps it and this
            // one gets its own view.
            ViewParent parent = view.getParent();
            if (parent != null) {
                view = LayoutInflater.from(getContext()).inflate(itemLayout,
                        null);
            }

            // Child lookups happen once per view and are then kept in the tag.
            CycleViewHolder holder = (CycleViewHolder) view.getTag();
            if (holder == null) {
                holder = new CycleViewHolder();

                holder.image = (ImageView) view.findViewById(R.id.img);
                // fitCenter is read only when a view's holder is first created. Changing it later
                // leaves existing views as they are.
                if (fitCenter) {
                    holder.image.setScaleType(ImageView.ScaleType.FIT_CENTER);
                }

                holder.title = (TextView) view.findViewById(R.id.text1);


                holder.subtitle = (TextView) view.findViewById(R.id.text2);

                holder.tagText = (TextView) view.findViewById(R.id.text3);
                holder.tagBackground = (TextView) view.findViewById(R.id.text3bj);

                holder.textBackground = view.findViewById(R.id.textbj);
                holder.videoIcon = (ImageView) view.findViewById(R.id.view_detail_head_item_videoIv);

                holder.roundLayout = (RCRelativeLayout) view.findViewById(R.id.yuanjiao);

                view.setTag(holder);
            }

            try {

                String url = items.get(position % items.size()).getField("img");
                if (holder.currentImageUrl == null) {
                    holder.currentImageUrl = "";
                }

                // The image is requested only when the URL differs from what this view last
                // showed. This avoids reloading when the shared view is rebound.
                if (!holder.currentImageUrl.equals(url)) {
                    ImageLoader.getInstance().displayImage(
                            url,
                            holder.image,
                            application.buildDisplayOptions(defaultImage),
                            new ImageLoadListener(this));
                }
                holder.currentImageUrl = url;

                holder.title.setText(items.get(position % items.size())
                        .getField("biaoti"));
                holder.title.setTextColor(titleColor);
                holder.title.setTextSize(titleSize);


                holder.subtitle.setText(items.get(position % items.size())
                        .getField("fubiaoti"));
                holder.subtitle.setTextColor(subtitleColor);
                holder.subtitle.setTextSize(subtitleSize);

                // A null field throws here. The catch below then skips the rest of the binding,
                // but the page is still added to the container.
                if (items.get(position % items.size()).getField("fubiaoti").length() > 0) {
                    holder.subtitle.setVisibility(VISIBLE);
                } else {
                    holder.subtitle.setVisibility(View.GONE);
                }

                // The text backdrop is hidden only when title and subtitle are both empty.
                if (items.get(position % items.size()).getField("biaoti").length() == 0 && items.get(position % items.size()).getField("fubiaoti").length() == 0) {

                    holder.textBackground.setVisibility(View.GONE);
                } else {
                    if (gradientBackground) {
                        holder.textBackground.setBackgroundResource(R.drawable.dibu_jianbianyingyong_qpy);//设置底部渐变背景//
                    } else {
                        holder.textBackground.setBackgroundColor(Color.parseColor("#00000000"));

                    }
                }
                // Only the exact value "bofang" shows the video icon.
                if (items.get(position % items.size()).getField("canshu").equals("bofang")) {
                    holder.videoIcon.setVisibility(VISIBLE);
                } else {
                    holder.videoIcon.setVisibility(View.GONE);
                }


                if (items.get(position % items.size()).getField("xioabiao").length() > 0) {
                    holder.tagBackground.setVisibility(VISIBLE);
                    holder.tagText.setVisibility(VISIBLE);
                    holder.tagText.setText(items.get(position % items.size())
                            .getField("xioabiao"));
                    // buildItemMap stores this value from an int, so parsing succeeds for items
                    // built there. Values 1–3 pick a tag background, and anything else gets the
                    // same one as 1.
                    int biaoqianleixing = Integer.parseInt(items.get(position % items.size()).getField("leixing"));
                    switch (biaoqianleixing) {
                        case 1:
                            holder.tagBackground.setBackgroundResource(R.drawable.chengbiao);
                            break;
                        case 2:
                            holder.tagBackground.setBackgroundResource(R.drawable.lanbiao);
                            break;
                        case 3:
                            holder.tagBackground.setBackgroundResource(R.drawable.hongbiao);
                            break;
                        default:
                            holder.tagBackground.setBackgroundResource(R.drawable.chengbiao);
                            break;


                    }

                } else {
                    holder.tagBackground.setVisibility(GONE);
                    holder.tagText.setVisibility(GONE);
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
            // Reached even after a binding error, so the pager always gets a view for the
            // position.
            container.addView(view, -1, -1);
            viewPager.a(view, position);
            if (holder.roundLayout != null) {
                holder.roundLayout.invalidate();
            }
            return view;
        }

    }

    /**
     * All six keys are always present. leixing is stored as a decimal string, e.g. 2 becomes "2",
     * and is read back with Integer.parseInt.
     */
    public Map<String, String> buildItemMap(String img, String biaoti, String fubiaoti,
                                            String xioabiao, int leixing, String canshu) {
        Map<String, String> data = new HashMap<String, String>();
        data.put("img", img);
        data.put("biaoti", biaoti);
        data.put("fubiaoti", fubiaoti);
        data.put("xioabiao", xioabiao);
        data.put("leixing", leixing + "");
        data.put("canshu", canshu);

        return data;
    }

    /**
     * fieldIndex outside 0–5 throws ArrayIndexOutOfBoundsException, and a null field throws on
     * toString.
     */
    public String getItemField(int i, int fieldIndex) {
        return items.get(i).getField(fieldNames[fieldIndex]).toString();
    }

    public class CycleItem {
        Map<String, String> fields;
        public int color = Color.WHITE;

        public CycleItem(Map<String, String> fields) {
            this.fields = fields;
        }

        public String getField(String key) {
            return fields.get(key);
        }
    }

    public class CycleViewHolder {
        ImageView image;
        TextView tagText;
        ImageView videoIcon;
        TextView title;
        TextView subtitle;
        View textBackground;
        TextView tagBackground;

        String currentImageUrl;
        RCRelativeLayout roundLayout;
    }

    /**
     * dispatchMessage runs the handler synchronously on the calling thread instead of queueing.
     * obj carries the offset plus -20 for an automatic scroll or -21 otherwise.
     */
    public void sendScrollMessage(float offest, boolean auto) {
        Message msg = new Message();
        msg.what = 99;
        msg.obj = new float[]{offest, auto ? -20 : -21};
        handler.dispatchMessage(msg);
    }

    /**
     * Dispatched synchronously as well. what 98 carries the position as an Integer.
     */
    public void sendPositionMessage(int pos) {
        Message msg = new Message();
        msg.what = 98;
        msg.obj = pos;
        handler.dispatchMessage(msg);
    }

    public interface PositionListener {
        void onPageChosen(int position);
    }

    public interface ScrollStateListener {
        void onScroll(float fraction, boolean auto);

        void onStateChanged(int state);
    }


    /**
     * Only what 0 messages are removed, which are the ones startAutoPlay schedules.
     */
    public void stopAutoPlay() {
        int count = items.size();
        handler.removeMessages(0);
    }

    /**
     * Order matters: dots are rebuilt and selectedIndex reset before updateIndicator(0), so both
     * id lookups find dots of the new set.
     */
    public void startAutoPlay(int duration) {
        autoPlayInterval = duration;
        selectedIndex = 0;
        buildIndicators();
        adapter.notifyDataSetChanged();
        updateIndicator(0);
        if (items.size() > 0) {
            setCurrentItem(0);
        }
        // Pending ticks are removed first, so repeated calls never stack timers. The first tick
        // comes after duration ms.
        if (!paused) {
            handler.removeMessages(0);
            handler.sendEmptyMessageDelayed(0, duration);
        }

    }

    /**
     * Ids 0..n-1 are the contract updateIndicator relies on. Width, height and gap are raw pixels.
     */
    private void buildIndicators() {
        indicatorContainer.removeAllViews();
        for (int i = 0; i < items.size(); i++) {
            View indicator = new View(getContext());
            indicator.setId(i);
            LayoutParams params = new LayoutParams(indicatorWidth, indicatorHeight);
            if (i > 0) {
                params.leftMargin = indicatorGap;
            }
            indicator.setLayoutParams(params);
            indicatorContainer.addView(indicator);
            indicator.setBackgroundDrawable(DrawableUtil.createRoundDrawable(
                    indicatorCorner,
                    inactiveColor,
                    inactiveColor,
                    -2));
        }
    }

    /**
     * The null is appended so viewCache keeps the same length as items. The -2 marker matches the
     * POSITION_NONE check in getItemPosition.
     */
    public void addItemAt(int index, String img, String title, String url, String desc,
                          int descStyle, String labelStyle) {
        items.add(index, new CycleItem(buildItemMap(img, title, url, desc, descStyle, labelStyle)));
        viewCache.add(null);
        pendingRefresh = -2;
        adapter.notifyDataSetChanged();
    }

    /**
     * Only the lists and the timer change here. The adapter and indicators catch up on the next
     * startAutoPlay.
     */
    public void reset() {
        currentItem = 0;
        items = new ArrayList<>();
        viewCache = new ArrayList<>();
        stopAutoPlay();
    }

    public void notifyIndicatorChange(int index) {
        actionListener.onPageSelected(index);
    }

    public void notifyItemClick(int index) {
        actionListener.onItemClick(index);
    }

    public void clearItems() {
        actionListener.onClearItems();
    }

    public void pausePlay() {
        actionListener.onPausePlay();
    }

    /**
     * The adapter is not notified. New items show after startAutoPlay calls notifyDataSetChanged.
     */
    public void addItem(String img, String title, String url, String desc,
                        int descStyle, String labelStyle) {
        items.add(new CycleItem(buildItemMap(img, title, url, desc, descStyle, labelStyle)));
        viewCache.add(null);
    }

    /**
     * Takes effect the next time dots are built or repainted.
     */
    public void setIndicatorColors(int activeColor, int inactiveColor) {
        this.activeColor = activeColor;
        this.inactiveColor = inactiveColor;
    }

    /**
     * Read by buildIndicators, so set these before startAutoPlay.
     */
    public void setIndicatorSize(int width, int height, int corner, int gap) {
        this.indicatorWidth = width;
        this.indicatorHeight = height;
        this.indicatorCorner = corner;
        this.indicatorGap = gap;
    }

    /**
     * Changes getCount, so set this before startAutoPlay rebuilds the pages.
     */
    public void setLoopEnabled(boolean enabled) {
        infiniteLoop = enabled;
    }


    /**
     * gravity 0/1/2 means top/center/bottom, and any other value adds no rule. align 0/1/2 means
     * left/center/right, and any other value keeps the current gravity.
     */
    public void setIndicatorLayout(int align, int gravity, int left, int top, int right, int bottom) {
        try {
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
            bottomNavPoint.setLayoutParams(params);
        } catch (Exception e) {
            e.printStackTrace();
        }

        switch (align) {
            case 0:
                indicatorContainer.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
                break;
            case 1:
                indicatorContainer.setGravity(Gravity.CENTER);
                break;
            case 2:
                indicatorContainer.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
                break;
        }
        indicatorContainer.setPadding(left, top, right, bottom);
    }

    public void set颜色监听(boolean enabled) {
        colorListenerEnabled = enabled;
    }

}
