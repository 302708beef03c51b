/*
 * View holder for a row whose tab strip is a line of OkHStext buttons over a ViewPager of
 * ProductListView2 pages. setupTabs builds one button and one page per title, loads the selected
 * page and installs the pager. Taps go through the shared TabClickListener and swipes through
 * StripPageChangeListener, and both call selectTab to move the highlight. setPagerHeight and
 * setTabBarHeight resize the two areas.
 */
package com.lormemex.jingdong.huadong;

import android.graphics.Color;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.LinearLayout;

import com.lormemex.lesson.keshi.OkHStext;
import com.lormemex.lesson.keshi.ProductListView2;
import com.app.shipei.BaseViewHolder;
import com.lormemex.zzb.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class TabStripHolder extends BaseViewHolder  {
    private LinearLayout tabBackgroundLayout;
    private LinearLayout tabLayoutContainer;
    View menuButton;
    ViewPager viewPager;
    /**
     * One instance serves every tab; each button's tag carries its tab index.
     */
    View.OnClickListener tabClickListener = new TabClickListener(this); //标签点击监听器

    public View rootView;
    /**
     * setupTabs rebuilds this list; index i matches the i-th tab button.
     */
    List<Okjingdongrongqi> pageList = new ArrayList<>();
    List<String> titles = new ArrayList<>();
    private String[] tabTitles = new String[] { "关注","推荐","视频","直播", "图片","段子","精华","热门"};

    public TabStripHolder(View rootView) {
        super(rootView);
        this.rootView = rootView ;
        rootView.setBackgroundColor(Color.TRANSPARENT);

        this.tabBackgroundLayout = rootView.findViewById(R.id.shouye_bj1_tab_bj);
        this.tabLayoutContainer = rootView.findViewById(R.id.shouye_bj1_tab);
        this.viewPager =  rootView.findViewById(R.id.viewPager);
        this.menuButton = rootView.findViewById(R.id.shouye_bj1_caidan);

        this.menuButton.setOnClickListener(new StripMenuClickListener(this));

        this.bindPageListener();
    }

    void bindPageListener(){
        this.viewPager.addOnPageChangeListener(new StripPageChangeListener(this));
    }

    public Okjingdongrongqi getSelectedPage() {
        return selectedPage==null ? null : selectedPage ;
    }

    @Override
    public void bind(Map<String, String> item, int position) {
        rootView.setTag(position);
    }

    @Override
    public void bind(JSONObject item, int position) {
        rootView.setTag(position);
    }

    /**
     * 设置Pager高度
     */
    public void  setPagerHeight(int height){
        try {
            // Works only inside a LinearLayout; otherwise the cast fails and the exception is
            // printed.
            LinearLayout.LayoutParams params =(LinearLayout.LayoutParams)viewPager.getLayoutParams();
            // The global layout listeners call this after every layout pass; setting the same height
            // again would request another layout and so loop for ever.
            if (params.height == height) return;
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
     * 设置Tab高度
     */
    public void  setTabBarHeight(int height){
        try {
            LinearLayout.LayoutParams params =(LinearLayout.LayoutParams)this.tabBackgroundLayout.getLayoutParams();
            params.height = height;
            ViewParent viewParent = this.tabBackgroundLayout.getParent();
            if(viewParent!=null){
                ( (ViewGroup) viewParent).updateViewLayout(this.tabBackgroundLayout, params);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    public  void  setupTabs(String[] stringArray, int selectedIndex){
        // Clears the previous buttons, so repeated calls replace the strip rather than add to it.
        this.tabBackgroundLayout.removeAllViews();
        this.tabBackgroundLayout.setOrientation(LinearLayout.HORIZONTAL);
        this.pageList = new ArrayList<>();
        for (int i = 0; i < stringArray.length; i++) {
            // Page ids count from 1: three titles give the pages "1", "2" and "3".
            this.pageList.add(new ProductListView2( tabBackgroundLayout.getContext() ,i+1+""));
            OkHStext okHStext = null ;
            // Tabs before selectedIndex, at it and after it get three different status labels;
            // only the selected tab is switched on with set状态(true).
            if(i<selectedIndex){
                okHStext = new OkHStext( tabBackgroundLayout.getContext() , stringArray[i],"已开兑");
            }else if(i==selectedIndex){
                okHStext = new OkHStext( tabBackgroundLayout.getContext() , stringArray[i],"正在兑") ;
                okHStext.set状态(true);
            }else {
                okHStext = new OkHStext( tabBackgroundLayout.getContext() , stringArray[i],"即将开兑");
            }
            okHStext.setTag(i);
            okHStext.setOnClickListener(this.tabClickListener);
            // Width and height are MATCH_PARENT with weight 1, so the buttons share the row
            // equally.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-1, -1, 1.0f);
            this.tabBackgroundLayout.addView(okHStext, params);
        }

        // selectedIndex must be a valid index into stringArray or get throws; the selected page
        // loads before the adapter is set.
        this.selectedPage = this.pageList.get(selectedIndex) ;
        this.selectedPage.loadData();

        viewPager.setAdapter(new ContainerPagerAdapter(this.pageList));
        viewPager.setCurrentItem(selectedIndex);
    }

    public void selectTab(int tabIndex) {
        // Switches on the button whose index equals tabIndex and switches every other one off. A
        // child that is not an OkHStext fails the cast and is skipped after the exception is
        // printed.
        int childCount =this.tabBackgroundLayout.getChildCount() ;
        for (int i = 0; i < childCount; i++) {
            try {
                OkHStext button = (OkHStext)this.tabBackgroundLayout.getChildAt(i) ;
                button.set状态(tabIndex==i);  //设定一标签的选择状态
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    int selectedIndex = 0;
    /**
     * Set by setupTabs and on each page selection; null before setupTabs runs.
     */
    Okjingdongrongqi selectedPage ;
}
