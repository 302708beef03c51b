/*
 * Runs the search screen: a text box with history and hot-tag suggestions above a four-page pager,
 * with one search page per tab. Text from typing or from the launch intent goes through search().
 * search() needs a valid session; without one it opens login and retries on return. On success it
 * saves the text to the shared history database and hands the keyword to the page at currentPage.
 * Pages are built with this activity as their SearchFilter, so getKeyword() and setFilterIndex()
 * are their way back in. onCreate must build the tabs and views before handling the launch intent,
 * because that path uses viewPager, emptyMask and showAnim.
 */
package com.lormemex.productdetail;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.PagerAdapter;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.bingoogolapple.flowlayout.BGAFlowLayout;
import com.lormemex.dftb.sousuo.SearchBaseView;
import com.lormemex.dftb.sousuo.JingdongSearchView;
import com.lormemex.dftb.sousuo.PinduoduoSearchView;
import com.lormemex.dftb.sousuo.SelectSearchView;
import com.lormemex.zsq.tab.SlidingTabLayout;
import com.lormemex.zzb.R;
import com.ok.xsfanyexiaoguo.JazzyViewPager;
import com.ok.xsfanyexiaoguo.OutlineContainer;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Timer;

public class Sousuo extends okActivity implements com.lormemex.dftb.sousuo.SearchFilter{
    TextView emptyMask, moreButton, coverView;
    /**
     * Static, so it is shared by every instance of this activity; the first onCreate creates it
     * and later instances reuse it.
     */
    static com.lormemex.history.db.HistoryDb history;
    EditText searchInput;
    BGAFlowLayout historyLayout, historyFlow,hotLayout;
    public JazzyViewPager viewPager;
    SlidingTabLayout tabLayout;
    SearchPagerAdapter pagerAdapter;

    Animation showAnim;
    private Animation hideAnim;

    LinearLayout logContainer,suggestLayout,blankArea;
    RelativeLayout bottomBg;

    View hotTitle,historyTitle;

    ImageView clearHistoryButton;
    /**
     * Pages in tab order, so a list index equals a pager position and a tabTitles entry. initTabs
     * replaces this list.
     */
    List<SearchBaseView> pages = new ArrayList<>();
    String[] tabKeys = new String[2];
    String[] tabNames = new String[2];
    /**
     * Text of the last accepted search, returned by getKeyword(). It stays empty until search()
     * gets past the login and length checks.
     */
    String keyword = "";
    String pendingKeyword = "";
    int requestCount = 0;
    Handler handler;
    {handler=new SuggestHandler(this);}
    com.lormemex.zsq.net.TextResultListener callback;
    {callback=new SuggestResponseListener(this);}
    /**
     * Key under which this instance is registered in ActivityStack; it is set in onCreate.
     */
    String activityTag="";
    int retryCount=0;

    /**
     * One-shot flag read by setFilterIndex: while true, the first -1 index switches to page 1 and
     * loads it, then the flag clears.
     */
    boolean autoSwitchTab=false;
    String lastQuery="";

    //每个填充项点击的时候
    View.OnClickListener tagClickListener;
    {tagClickListener=new SuggestItemClickListener(this);}

    /**
     * Only constructs the request object and keeps no reference to it; the outcome is delivered to
     * callback, tagged with messageWhat.
     */
    public void startRequest(int messageWhat,String url,byte[] body,String[] key,String[] value,String charset,int parseMode,
                             String method,boolean isBinary)
    {
        new com.lormemex.zsq.net.HttpRequest(messageWhat, url,body,key,value,charset,parseMode,callback,method,isBinary);
    }

	public void openLogin()
    {
        Intent intent=new Intent(this,Denglu.class);
        // Request code 601 is matched in onActivityResult to retry the search after login.
        startActivityForResult(intent, 601);
    }

    @Override protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);

        // Only login results are handled. The search re-runs only if a session is now valid, so
        // backing out of login leaves the screen unchanged.
        if (requestCode == 601)
        {
            if (com.lormemex.zsq.net.account.UserSession.hasValidSession())
            {
                search();
            }
        }
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        // finish() also removes the tag, so the entry leaves the stack as soon as finishing
        // starts, not only at destruction.
        ActivityStack.getInstance().removeActivity(activityTag);
    }
    @Override
    public void finish()
    {
        super.finish();
        ActivityStack.getInstance().removeActivity(activityTag);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // lastAddTime is appended so that two open search screens get different keys.
        this.activityTag="Sousuo"+ActivityStack.getInstance().lastAddTime;
        ActivityStack.getInstance().addActivity(activityTag, this);
        // The URLs are built before any view exists.
        initUrls();
        
        setContentView(R.layout.tjsousuo_x);
        StatusBarUtils.applyTranslucentStatusBar(this, new View[]{findViewById(R.id.chenjin)});
        logContainer = (LinearLayout) findViewById(R.id.rizhi);
        historyTitle=findViewById(R.id.lishi);
        historyFlow=(BGAFlowLayout) findViewById(R.id.flowlayout3);
        clearHistoryButton=(ImageView) findViewById(R.id.qklishi);

        // initTabs adds its views to logContainer, so logContainer must be found first. It also
        // sets viewPager, emptyMask and the animations that the intent handling below relies on.
        initTabs();
        initHotList();

        //历史记录,清空,的的颜色
        clearHistoryButton.setColorFilter(Color.parseColor("#999999"));
        clearHistoryButton.setOnClickListener(new ClearHistoryClickListener(this));
        if (history==null)
        {
            history=new com.lormemex.history.db.HistoryDb(this);
        }

        //控件
         searchInput = (EditText) findViewById(R.id.text);
        suggestLayout= (LinearLayout) findViewById(R.id.daixuan);
        blankArea= (LinearLayout) findViewById(R.id.kongbaibu);
        bottomBg=(RelativeLayout) findViewById(R.id.dibubj);
        // Tapping the blank area under the suggestions hides the panel.
        blankArea.setOnClickListener(new SousuoHideSuggestClickListener(this));
        suggestLayout.setVisibility(LinearLayout.INVISIBLE);
        searchInput.setSingleLine(true);
         coverView = (TextView)findViewById(R.id.fugai);
         moreButton = (TextView)findViewById(R.id.gengduo);
        moreButton.setTextColor(ContextCompat.getColor(this, R.color.fenggezhuse2));
        moreButton.setOnClickListener(new SousuoSearchClickListener(this));
        coverView.setOnClickListener(new ResetSearchClickListener(this));
        historyLayout = (BGAFlowLayout) findViewById(R.id.flowlayout);

        //按下键盘上的搜索按钮		setOnEditorActionListener
        searchInput.setOnEditorActionListener(new SousuoEditorActionListener(this));
        //文本变化的时候调用
        searchInput.addTextChangedListener(new SousuoTextWatcher(this));

        // Fills the history tags and leaves the suggestion panel visible with a multi-line input,
        // as on a fresh screen.
        refreshHistory();

         final ImageView edit = (ImageView)findViewById(R.id.houtui);
        edit.setColorFilter(ContextCompat.getColor(this, R.color.fenggezhuse2));
        edit.setOnClickListener(new SousuoBackClickListener(this));

        this.autoSwitchTab=true;

        try
        {
            // A launch without extras makes getExtras() null, and the catch then opens page 1 with
            // the keyboard. A missing key reads as 0, which matches neither branch: the pager
            // stays on its default page and the keyboard is not raised.
            int leixing = getIntent().getExtras().getInt("leixing");
            if (leixing == 1)
            {
                // The incoming text is reduced by filterKeyword before it reaches the input box.
                String s = filterKeyword(getIntent().getExtras().getString("sousuo"));

                searchInput.setText(s);
                this.autoSwitchTab=true;
                viewPager.setCurrentItem(1);
                this.search();
                emptyMask.startAnimation(showAnim);
                emptyMask.setVisibility(View.GONE);
                searchInput.setSingleLine(true);
            }
            else if (leixing>1)
            {
                String s = filterKeyword(getIntent().getExtras().getString("sousuo"));
                searchInput.setText(s);
                this.autoSwitchTab=true;
                // Types above 1 are used directly as a pager index; for example, leixing 3 selects
                // the fourth page.
                viewPager.setCurrentItem(leixing);
                this.search();
                emptyMask.startAnimation(showAnim);
                emptyMask.setVisibility(View.GONE);
                searchInput.setSingleLine(true);
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
            viewPager.setCurrentItem(1);
            showKeyboard();
        }
    }

    /**
     * Keeps only characters from the literal set, CJK ideographs in the range 0x4E00–0x9FA5,
     * digits and ASCII letters, in their original order. Null gives an empty string. For example,
     * "iPhone 15!" becomes "iPhone 15", because '!' is not in the set while the space is.
     */
    public static String filterKeyword(String keyword) {
        if (keyword != null) {
            StringBuilder staff = new StringBuilder();
            int length = keyword.length();
            for (int i = 0; i < length; i++) {
                char ch = keyword.charAt(i);
                if ((ch == ":/?&¥=.%￥ +".charAt(0))
                        || (ch == ":/?&¥=.%￥ +".charAt(1))
                        || (ch == ":/?&¥=.%￥ +".charAt(2))
                        || (ch == ":/?&¥=.%￥ +".charAt(3))
                        || (ch == ":/?&¥=.%￥ +".charAt(4))
                        || (ch == ":/?&¥=.%￥ +".charAt(5))
                        || (ch == ":/?&¥=.%￥ +".charAt(6))
                        || (ch == ":/?&¥=.%￥ +".charAt(7))
                        || (ch == ":/?&¥=.%￥ +".charAt(8))
                        || (ch == ":/?&¥=.%￥ +".charAt(9))
                        || (ch == ":/?&¥=.%￥ +".charAt(10))
                        || (ch >= 0x4E00 && ch <= 0x9FA5) || (ch >= '0' && ch <= '9')
                        || (ch >= 'A' && ch <= 'Z') || (ch >= 'a' && ch <= 'z')) {
                    staff.append(ch);
                }
            }
            return staff.toString();
        }
        return "";
    }

    private void initHotList() {
        hotTitle = findViewById(R.id.remen);
        hotLayout = (BGAFlowLayout) findViewById(R.id.flowlayout2);
        // Hot tags load asynchronously; TagListCallback receives the result.
        new com.lormemex.zsq.net.account.AdRequest(new TagListCallback(this)).load();
    }



    @Override
    protected void onNewIntent(Intent intent)
    {
        super.onNewIntent(intent);
        try
        {

            // Same handling as in onCreate, except that type 1 keeps the current page and skips
            // filterKeyword, and a missing bundle only logs.
            int leixing = intent.getExtras().getInt("leixing");
            if (leixing == 1)
            {
                searchInput.setText(intent.getExtras().getString("sousuo"));
                this.autoSwitchTab=true;
                this.search();
                emptyMask.startAnimation(showAnim);
                emptyMask.setVisibility(View.GONE);
                searchInput.setSingleLine(true);
            }
            else if (leixing>1)
            {
                String s = filterKeyword(intent.getExtras().getString("sousuo"));
                searchInput.setText(s);
                this.autoSwitchTab=true;
                viewPager.setCurrentItem(leixing);
                this.search();
                emptyMask.startAnimation(showAnim);
                emptyMask.setVisibility(View.GONE);
                searchInput.setSingleLine(true);
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Order of checks: session first, then shop-tag handling, then non-empty text. Empty text does
     * nothing.
     */
    public void search()
    {

        if( com.lormemex.zsq.net.account.UserSession.hasValidSession()==false)
        {
            openLogin();
        }

        else
        {
            // When openShopByTag returns true, the search stops here: nothing is saved to history
            // and no page is updated.
            if(Caotao.openShopByTag(this,searchInput.getText().toString()))
            {

            }

            else
            {

                if (searchInput.getText().toString().length() > 0)
                {

                        // Both controls are blocked for 1500 ms, until EnableButtonsRunnable runs,
                        // so a quick second tap cannot start another search.
                        searchInput.setEnabled(false);
                        moreButton.setEnabled(false);
                        new Handler().postDelayed(new EnableButtonsRunnable(this), 1500);
                        keyword = searchInput.getText().toString();
                        hideKeyboard();
                        suggestLayout.setVisibility(LinearLayout.INVISIBLE);
                        searchInput.setSingleLine(true);
                        if (searchInput.getText().toString().length() > 0) {
                            // The text is passed as both arguments of saveRecord.
                            history.saveRecord(searchInput.getText().toString(), searchInput.getText().toString());
                        }

                        // Only the page at currentPage receives the keyword; the other pages keep
                        // what they had.
                        pages.get(currentPage).setKeyword(keyword);
                }
            }
        }
    }//func



    /**
     * 刷新搜索历史
     */
    public void refreshHistory()
    {
        // Shows the suggestion panel and makes the input multi-line; search() reverses both.
        suggestLayout.setVisibility(LinearLayout.VISIBLE);
        searchInput.setSingleLine(false);
        //先清空
        historyLayout.removeAllViews();
        // Each record's "标题" entry becomes the tag text. A record without that entry would throw
        // on toString().
        List<Map<String, Object>> history2 = this.history.queryRecent();
        //有值
        if (history2.size() > 0) {
            //逐个添加
            for (int i = 0; i < history2.size(); i++)
            {
                Map<String, Object> map = history2.get(i);
                //创建
                TextView textView = createTagView(map.get("标题").toString());
                //设置点击监听
                textView.setOnClickListener(tagClickListener);
                //添加
                historyLayout.addView(textView, i, new ViewGroup.MarginLayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            }

            // The history heading is shown only when at least one record exists.
            historyTitle.setVisibility(View.VISIBLE);
        }
        else
        {
            historyTitle.setVisibility(View.GONE);
        }

    }


    /**
     * Builds one history tag: single line, ending in an ellipsis when too long, on the textview_bg
     * background.
     */
    final TextView createTagView(String string)
    {
        TextView textView = new TextView(this);
        textView.setTextColor(Color.parseColor("#4F4F4F"));

        textView.setBackgroundResource(R.drawable.textview_bg);
        // 17 is Gravity.CENTER (CENTER_VERTICAL 16 combined with CENTER_HORIZONTAL 1).
        textView.setGravity(17);
        //单行
        textView.setSingleLine(true);
        textView.setEllipsize(TextUtils.TruncateAt.END);
        // The padding is 7 dp vertically and 9 dp horizontally, converted to pixels for this
        // screen.
        int y = BGAFlowLayout.dp2px(this, 7.0f);
        int x = BGAFlowLayout.dp2px(this, 9.0f);
        textView.setPadding(x, y, x, y);
        textView.setText(string);
        return textView;
    }




    /**
     * 隐藏键盘
     */
    public void hideKeyboard()
    {
        // The cover view stays visible while the keyboard is hidden; ResetSearchClickListener
        // handles taps on it.
        coverView.setVisibility(View.VISIBLE);
        ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(
                searchInput.getApplicationWindowToken(), 0);
    }

    /**
     * 显示键盘
     */
    public void showKeyboard()
    {
        coverView.setVisibility(View.GONE);
        InputMethodManager imm=(InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(searchInput, 0);
        searchInput.setFocusable(true);
        searchInput.setFocusableInTouchMode(true);
        // Puts the caret after the last character before focusing.
        searchInput.setSelection(searchInput.getText().toString().length());
        searchInput.requestFocus();
        // A second step follows after 300 ms on a java.util.Timer thread, off the UI thread.
        new Timer().schedule(new ShowKeyboardTask(this),300);
    }


    String classifyUrl="";

    String baseUrl="";
    String superSearchUrl="";
    boolean searchEnabled=true;

    /**
     * Each URL is the same decrypted base followed by a fixed path.
     */
    public void initUrls()
    {
        classifyUrl= com.lormemex.zsq.net.UrlUtils.decryptString("")+"/"+"v1/"+"/app/classify/getTbcGoods";
        superSearchUrl= com.lormemex.zsq.net.UrlUtils.decryptString("")+"/v1"+"/app/good/superSearchGood";
        baseUrl= com.lormemex.zsq.net.UrlUtils.decryptString("");
    }

    String[] tabTitles={"精品搜","超级搜","搜京东","拼多多"};
    int currentPage=0;

    //初始化 选项卡
    public void initTabs()
    {
          // A new pager and page list are created each time this runs.
          viewPager = new JazzyViewPager(this);
        pages=new ArrayList<>();

        // The page order must match tabTitles. Pages 0 and 1 are the same view class and differ
        // only in the boolean flag.
        pages.add(new SelectSearchView(this,true,this));
        pages.add(new SelectSearchView(this,false,this));

        pages.add(new JingdongSearchView(this,true,this));

        pages.add(new PinduoduoSearchView(this,true,this));

        pagerAdapter = new SearchPagerAdapter();
        viewPager.setAdapter(pagerAdapter);
        LinearLayout.LayoutParams vlp = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        showAnim=AnimationUtils.loadAnimation(this, R.anim.ok_danchudanru_danchu);
        hideAnim=AnimationUtils.loadAnimation(this, R.anim.ok_danchudanru_danru);
        // Both fades run for 266 ms.
        showAnim.setDuration(266);
        hideAnim.setDuration(266);

        emptyMask = (TextView)findViewById(R.id.mengban);

        // The tab strip is inflated without a parent and added to logContainer below at a height
        // of 38 dp.
        tabLayout = (SlidingTabLayout) LinearLayout.inflate(this, R.layout.layout_tab_bj, null);
        tabLayout.setOnTabSelectListener(new SousuoTabSelectListener(this));
        tabLayout.setTabSpaceEqual(false);
        tabLayout.setIndicatorColor(Color.parseColor("#CC0000"));
        //选中文字的颜色
        tabLayout.setTextSelectColor(0xFF000000);
        //未选中文字的颜色
        tabLayout.setTextUnselectColor(0xFF000000);
        tabLayout.setTextsize(14);
        tabLayout.setTextSelectsize(18);
       //下划线的位置
        tabLayout.setIndicatorGravity(Gravity.BOTTOM);
        // Runs before setViewPager, while the strip is not yet attached.
        adjustTabWidth(true);
        tabLayout.setViewPager(viewPager, tabTitles);
        logContainer.addView(tabLayout, ViewGroup.LayoutParams.MATCH_PARENT,
                com.common.util.DensityUtil.dpToPx(38));
        LinearLayout.LayoutParams lplp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        lplp.weight=1;
        // With weight 1, the pager fills whatever height is left below the tab strip.
        logContainer.addView(viewPager, lplp);

        //遮罩
        emptyMask.setOnClickListener(new CollapseClickListener(this));
    }//func


    /**
     * Expects the strip's first child to be a LinearLayout with FrameLayout params. If it is not,
     * the exception is logged and the layout is left unchanged. overStretch true makes the tab row
     * as wide as the strip; false wraps it to its content.
     */
    public void adjustTabWidth(boolean overStretch)
    {
        try
        {
            LinearLayout l1 = (LinearLayout)tabLayout.getChildAt(0);
            l1.setGravity(Gravity.CENTER);
            FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams)l1.getLayoutParams();
            if(overStretch)
            {
                lp.width=ViewGroup.LayoutParams.MATCH_PARENT;
            }
            else
            {
                lp.width=ViewGroup.LayoutParams.WRAP_CONTENT;
            }

            lp.height=ViewGroup.LayoutParams.MATCH_PARENT;
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }


    }



    @Override
    public void setFilterIndex(int index)
    {
        // Only index -1 is handled, and only while autoSwitchTab is set, so page 1 is switched to
        // and loaded at most once per set.
        if(index==-1)
        {
            if(this.autoSwitchTab==true)
            {
                this.autoSwitchTab=false;

                viewPager.setCurrentItem(1);
                pages.get(1).load();
            }
        }
    }

    /**
     * Hands out the prebuilt views in pages, so no page is ever recreated.
     */
    private class SearchPagerAdapter extends PagerAdapter
    {

        @Override
        public Object instantiateItem(ViewGroup container, int position)
        {
            View page = pages.get(position);
            container.addView(page, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            // Registers the page by position so that destroyItem can find the view again,
            // including any wrapper the pager adds.
            viewPager.setObjectForPosition(page, position);
            return page;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object)
        {
            // The view to remove is looked up by position, not taken from the object argument.
            container.removeView(viewPager.findViewFromObject(position));
        }

        @Override
        public int getCount()
        {
            return pages.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object)
        {
            boolean ret = false;
            // The pager may wrap a page in an OutlineContainer; in that case its first child is
            // the page that instantiateItem returned.
            if (view instanceof OutlineContainer)
            {
                ret = ((OutlineContainer)view).getChildAt(0) == object;
            }
            else
            {
                ret = view == object;
            }
            return ret;
        }
    }//cls

    /**
     * Calls refresh() on the page at currentPage; the back key uses this when it closes the mask.
     */
    protected void clearCurrentPage()
    {
        pages.get(currentPage).refresh();
    }


	@Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
		boolean chuli=true;
        // Key code 4 is the back key. While the mask is visible, back closes the mask and
        // refreshes the current page instead of leaving, and the event counts as handled.
        if(keyCode==4)//点了回退键
        {
            if(emptyMask.getVisibility()==View.VISIBLE)
            {
                emptyMask.startAnimation(showAnim);
                emptyMask.setVisibility(View.GONE);
                clearCurrentPage();
                searchInput.setSingleLine(true);
            }
            else 
            {
                chuli= super.onKeyDown(keyCode, event);					
            }
        }
        else 
        {
        	chuli= super.onKeyDown(keyCode, event);
		}
		return chuli;
        
    }

    /**
     * Keyword of the last accepted search; empty before any.
     */
    @Override
    public String getKeyword()
    {
        return keyword;
    }
}//cls
