package com.lormemex.lesson.keshi;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.PagerAdapter;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.lormemex.productdetail.StatusBarUtils;
import com.lormemex.zsq.net.account.UserSession;
import com.lormemex.zsq.tab.SlidingTabLayout;
import com.lormemex.zzb.R;
import com.ok.xsfanyexiaoguo.JazzyViewPager;
import com.ok.xsfanyexiaoguo.OutlineContainer;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页主视图，包含三个Tab页面（精选单品、爆款集合、营销素材），
 * 支持Tab切换、ViewPager多页滑动，以及状态栏适配。
 */
public class oku53d1u73b0 extends LinearLayout {

    /**
     * 通过SlidingTabLayout提供滑动指示器效果
     */
    public JazzyViewPager viewPager;
     // 滑动标签 tab
    SlidingTabLayout slidingTab;
    //分类
    LinearLayout homeButton,categoryButton;

    HomePagerAdapter pagerAdapter;
    //<= 三个选项卡的标题
    String []tabTitles={"精选单品","爆款集合","营销素材"};

    //<= 选项卡类型
    String []tabTypes={"2","3","9"};
    // 三个TabGoodsView实例，分别对应精选单品/爆款集合/营销素材
    List<oku53d1u73b0u7c7bu522b> tabPages ;
    ArrayList<View> pageViews = new ArrayList<View>();
    //搜索消息
    LinearLayout tabContainer,rootContainer;

    public View menuView,badgeView;
    /**
     * 实际滑动的索引
     */
    int selectedIndex;

    public oku53d1u73b0(Context context) {
        super(context);
        initViews();
    }

    private void initViews() {

        tabPages=new ArrayList<>();
        View view= LayoutInflater.from(getContext()).inflate(R.layout.shouye_bj1,null,false);
        //状态栏适配，保证背景色延伸到状态栏
        StatusBarUtils shezhi=new StatusBarUtils((Activity) getContext());
        shezhi.padViewForStatusBarTransparent(ContextCompat.getColor(getContext(), R.color.appzhuse),view.findViewById(R.id.chenjin));
        this.addView(view,LayoutParams.MATCH_PARENT,LayoutParams.MATCH_PARENT);
        tabContainer=(LinearLayout)view.findViewById(R.id.shouye_bj1_tab);
        rootContainer = (LinearLayout)view.findViewById(R.id.shouye_bj1_root);
        homeButton=(LinearLayout)view.findViewById(R.id.wo_zhuye);
        categoryButton=(LinearLayout)view.findViewById(R.id.wo_fenlei);
        badgeView=view.findViewById(R.id.xioaxishu);
        menuView =view.findViewById(R.id.shouye_bj1_caidan);

        // 背景点击区域设置不可见
        view.findViewById(R.id.shouye_bj1_caidan_fg).setVisibility(GONE);
        // 菜单不可见
        menuView.setVisibility(GONE);


        //设置搜索框的点击事件
        view.findViewById(R.id.fragment_home_searchLayout).setOnClickListener(new SearchClickListener(this));
        //设置按钮的颜色
        ((ImageView) findViewById(R.id.fragment_home_msgIv)).setColorFilter(Color.WHITE);
        //设置消息按钮的点击事件
        view.findViewById(R.id.fragment_home_msgIv).setOnClickListener(new NewsClickListener(this));

        //创建viewpager
        viewPager=new JazzyViewPager(getContext());
        pageViews=new ArrayList<>();
       for(int i=0;i<tabTitles.length;i++){
           //1.线性布局的对象
           LinearLayout tab=new LinearLayout(getContext());
           oku53d1u73b0u7c7bu522b pager = new oku53d1u73b0u7c7bu522b(getContext(),tabTypes[i]);
           tab.addView(pager,LayoutParams.MATCH_PARENT,LayoutParams.MATCH_PARENT);
           tabPages.add(pager);
           pageViews.add(tab);
       }

       // 首次显示第一个Tab页
       tabPages.get(0).startRefresh();

       pagerAdapter = new HomePagerAdapter();
       viewPager.setAdapter(pagerAdapter);

       //inflate加载布局获取SlidingTabLayout
       slidingTab = (SlidingTabLayout)LinearLayout.inflate(getContext(), R.layout.layout_tab_bj, null) ;
       slidingTab.setOnTabSelectListener(new HomeTabListener(this));
       slidingTab.setTabSpaceEqual(true);
//        颜色设置为白色
       slidingTab.setIndicatorColor(Color.WHITE);
       slidingTab.setTextSelectColor(Color.WHITE);
       slidingTab.setTextUnselectColor(Color.WHITE);
       slidingTab.setTabPadding(10);
       slidingTab.setIndicatorGravity((Gravity.BOTTOM));
        //将tab和viewpager绑定
        slidingTab.setViewPager(viewPager,tabTitles);

       tabContainer.addView(slidingTab,LayoutParams.MATCH_PARENT,LayoutParams.MATCH_PARENT);

       rootContainer.addView(viewPager,LayoutParams.MATCH_PARENT,LayoutParams.MATCH_PARENT);
    }

    public void set未读(long i) {
        if(UserSession.hasValidSession() == false){
            badgeView.setVisibility(GONE);
        }else{
            badgeView.setVisibility( i>0?VISIBLE:GONE ) ;
        }
    }

    /**
     * 首页ViewPager适配器，管理TabGoodsView翻页效果
     */
    private class HomePagerAdapter extends PagerAdapter {
        @Override
        public int getCount() {

            return pageViews.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object value) {
            // 翻页效果的容器会包裹真实的View，所以这里做一个兼容
            if (view instanceof OutlineContainer) {
                return ((OutlineContainer) view).getChildAt(0) == value;
            } else {
                return view == value;
            }
        }
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView(viewPager.findViewFromObject(position));
        }
        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // 赋值页面数据
            View view = pageViews.get(position);
            container.addView(view, LayoutParams.MATCH_PARENT,LayoutParams.MATCH_PARENT);

            viewPager.setObjectForPosition(view, position);

            return view;
        }
    }



}
