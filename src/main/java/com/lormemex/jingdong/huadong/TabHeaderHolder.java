/*
 * View holder for a header row that pairs a ViewPager of Okjingdongrongqi pages with a
 * SlidingTabLayout. setupTabs inflates and styles the tab strip, installs the pages and binds the
 * strip to the pager. setPages installs pages without a strip and hides the tab background.
 * TabSelectHandler and TabPageChangeListener track the selection in selectedPage and
 * selectedIndex, and the menu button forwards clicks through TabMenuClickListener.
 */
package com.lormemex.jingdong.huadong;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.LinearLayout;

import com.common.util.DensityUtil;
import com.app.shipei.BaseViewHolder;
import com.lormemex.zsq.tab.SlidingTabLayout;
import com.lormemex.zzb.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class TabHeaderHolder extends BaseViewHolder {
    private LinearLayout tabBackgroundLayout;
    private LinearLayout tabLayoutContainer;
    public  View menuButton;
    public View menuForeground;
    public View menuBackground;
    public     ViewPager viewPager;

    public SlidingTabLayout tabLayout;
    public View rootView;

    /**
     * Pages shown in the pager; setupTabs or setPages replaces the whole list.
     */
    List<Okjingdongrongqi> pageList = new ArrayList<>();
    List<String> titles = new ArrayList<>();
    /**
     * Default titles; setupTabs uses the titles passed to it instead.
     */
    private String[] tabTitles = new String[] { "关注","推荐","视频","直播", "图片","段子","精华","热门"};

    @Override
    public void bind(Map<String, String> item, int position) {
        // The row position is stored as the root view's tag; the item data is not used.
        rootView.setTag(position);
    }

    @Override
    public void bind(JSONObject item, int position) {
        rootView.setTag(position);
    }

    public TabHeaderHolder(View rootView) {
        super(rootView);
        this.rootView = rootView ;
        this.tabBackgroundLayout = rootView.findViewById(R.id.shouye_bj1_tab_bj);
        this.tabLayoutContainer = rootView.findViewById(R.id.shouye_bj1_tab);
        this.viewPager =  rootView.findViewById(R.id.viewPager);

        this.menuButton = rootView.findViewById(R.id.shouye_bj1_caidan);
        this.menuForeground = rootView.findViewById(R.id.shouye_bj1_caidan_fg);
        this.menuBackground = rootView.findViewById(R.id.shouye_bj1_caidan_fg_bj);

        this.menuButton.setOnClickListener(new TabMenuClickListener(this));

        this.bindPageListener();
    }

    void bindPageListener(){
        this.viewPager.addOnPageChangeListener(new TabPageChangeListener(this));
    }

    /**
     * 设置Pager高度
     */
    public void  setPagerHeight(int height){
        try {
            // Works only inside a LinearLayout; any other parent's params make the cast fail, and
            // the exception is printed.
            LinearLayout.LayoutParams params =(LinearLayout.LayoutParams)viewPager.getLayoutParams();
            if (params.height == height) return; // called on every global layout: asking layout again for the same height never ends
            params.height = height;
            ViewParent viewParent = viewPager.getParent();
            if(viewParent!=null){
                ( (ViewGroup) viewParent).updateViewLayout(viewPager, params);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * 设置setTabs
     */
    public void setupTabs(List<Okjingdongrongqi> pages, String[] tabTitles) {
        // A new strip is inflated on each call and appended to the container, so calling this
        // twice adds a second strip.
        tabLayout = (SlidingTabLayout) LinearLayout.inflate(rootView.getContext(), R.layout.layout_tab_bj, null);
        tabLayout.setOnTabSelectListener(new TabSelectHandler(this));
        tabLayout.setIndicatorColor(Color.parseColor("#E2211C"));
        tabLayout.setTextSelectColor(Color.parseColor("#E2211C"));
        tabLayout.setTextUnselectColor(Color.parseColor("#000000"));
        // Needs at least one page, because the first page's context loads the font asset and the
        // first page becomes selected.
        Context context = pages.get(0).getContext() ;
        Typeface typeface= Typeface.createFromAsset(context.getAssets(), "BigYoungBoldGB.TTF");
        tabLayout.setTypeface(typeface);
        tabLayout.setTextsize(14);
        tabLayout.setTextSelectsize(18);
        tabLayout.setTabPadding(12);
        tabLayout.setIndicatorWidth(-2);

        pageList = pages ;
        selectedPage =  pages.get(0) ;
        viewPager.setAdapter(new ContainerPagerAdapter(pageList));
        viewPager.setCurrentItem(0);

        tabLayout.setIndicatorGravity(Gravity.BOTTOM);
        tabLayout.a(viewPager, tabTitles);
        // -1 for width and height is MATCH_PARENT, so the strip fills its container.
        tabLayoutContainer.addView(tabLayout, -1, -1);
        tabLayoutContainer.setPadding(DensityUtil.dp2px(10), DensityUtil.dp2px(5), 0, DensityUtil.dp2px(5));
    }

    /**
     * Only TabSelectHandler updates this, when a tab is chosen.
     */
    int selectedIndex = 0;
    /**
     * Null until setupTabs or setPages runs.
     */
    Okjingdongrongqi selectedPage ;
    public Okjingdongrongqi getSelectedPage() {
        return selectedPage ;
    }

    public void  setPages(  List<Okjingdongrongqi> pages ){
        pageList =pages ;
        selectedPage =  pages.get(0) ;
        viewPager.setAdapter(new ContainerPagerAdapter(pageList));
        viewPager.setCurrentItem(0);
        this.tabBackgroundLayout.setVisibility(View.GONE);
    }
}
