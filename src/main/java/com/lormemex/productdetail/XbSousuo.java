/*
 * Hosts a search screen with four result pages in a swipeable pager under a tab strip, plus a
 * keyword box with recent-history and hot-word tag panels. Typed keywords, history taps and intent
 * extras all lead into search(), which requires a valid login, saves the keyword to a history
 * store shared by every instance, and hands it to the page at selectedIndex. Without a session,
 * search() opens the login screen with request code 601, and onActivityResult repeats the search
 * once a session exists. The pages call back through the SearchFilter methods to read the current
 * keyword and to trigger the automatic load of page 1 that autoSearch arms.
 */
package com.lormemex.productdetail;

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
import com.lormemex.dftb.sousuo.JingdongSearchView;
import com.lormemex.dftb.sousuo.PinduoduoSearchView;
import com.lormemex.dftb.sousuo.SearchBaseView;
import com.lormemex.dftb.sousuo.SearchFilter;
import com.lormemex.dftb.sousuo.SelectSearchView;
import com.lormemex.zsq.tab.SlidingTabLayout;
import com.lormemex.zzb.R;
import com.lormemex.history.db.HistoryDb;
import com.lormemex.zsq.net.HttpRequest;
import com.lormemex.zsq.net.TextResultListener;
import com.lormemex.zsq.net.UrlUtils;
import com.lormemex.zsq.net.account.AdRequest;
import com.lormemex.zsq.net.account.UserSession;
import com.common.util.DensityUtil;
import com.ok.xsfanyexiaoguo.JazzyViewPager;
import com.ok.xsfanyexiaoguo.OutlineContainer;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Timer;

public class XbSousuo extends okActivity implements SearchFilter {
    /**
     * The four result views in tab order; initViewPager replaces this list, and the adapter,
     * search() and setFilterIndex index into it, so it must stay aligned with tabTitles.
     */
    List<SearchBaseView> pages = new ArrayList<SearchBaseView>();
    String[] searchTypes = new String[2];
    String[] searchTypeUrls = new String[2];
    String currentKeyword = "";
    String lastKeyword = "";
    int pageIndex = 0;
    public JazzyViewPager viewPager;
    TextView coverView;
    TextView moreView;
    LinearLayout suggestLayout;
    LinearLayout emptyLayout;
    BGAFlowLayout historyFlow;

    View historyView;
    BGAFlowLayout historyFlowAlt;
    ImageView clearHistoryIcon;

    View hotView;
    BGAFlowLayout hotFlow;

    SearchPagerAdapter pagerAdapter;

    Handler handler = new SearchResultHandler(this);
    TextResultListener netCallback = new SearchSuggestionCallback2(this);
    public void startRequest(int method, String url, byte[] body,
                             String[] headerNames, String[] headerValues,
                             String charset, int timeout, String cacheKey, boolean async) {
        // Passes every argument straight to HttpRequest and adds netCallback as the listener, so
        // callers choose method, headers, charset, timeout, cache key and sync mode while results
        // always go to SearchSuggestionCallback2.
        new HttpRequest(method, url, body, headerNames, headerValues, charset, timeout, netCallback, cacheKey, async);
    }

    String tag = "";
    int pendingTabSwitch = 0;
    String pendingKeyword = "";

    public void openLogin() {
        Intent i = new Intent(this , Denglu.class);
        // Request code 601 is matched in onActivityResult to retry the search after login.
        startActivityForResult(i, 601);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Retries only when the login screen actually produced a session; otherwise search() would
        // call openLogin again straight away.
        if (requestCode == 601 && UserSession.hasValidSession()) {
            search();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // finish and onDestroy both remove this tag from ActivityStack, so the entry is dropped
        // whether the activity ends through finish or is only destroyed.
        ActivityStack.getInstance().removeActivity(tag);
    }

    public void finish() {
        super.finish();
        ActivityStack.getInstance().removeActivity(tag);
    }

    View.OnClickListener historyClickListener = new SuggestionClickListener(this);

    /**
     * Static, so the first instance creates one HistoryDb, with itself as the context, and every
     * later instance reuses it.
     */
    static HistoryDb historyStore;

    EditText editText;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The tag joins a fixed prefix with ActivityStack's lastAddTime, giving this instance its
        // own key for registration and removal.
        this.tag = "Sousuo" + ActivityStack.getInstance().lastAddTime;
        ActivityStack.getInstance().addActivity(this.tag, this);

        initUrls();

        setContentView(R.layout.tjsousuo_x);

        StatusBarHelper.applyTranslucentStatusBar(this, new View[]{findViewById(R.id.chenjin)});

        // logLayout must be bound before initViewPager, which adds the tab strip and pager into
        // it; initViewPager also binds maskView and loads showAnimation, which the intent handling
        // below uses.
        logLayout = (LinearLayout) findViewById(R.id.rizhi);
        historyView = findViewById(R.id.lishi);
        historyFlowAlt = (BGAFlowLayout) findViewById(R.id.flowlayout3);
        clearHistoryIcon = (ImageView) findViewById(R.id.qklishi);
        initViewPager();
        initHotWords();
        clearHistoryIcon.setColorFilter(Color.parseColor("#999999"));
        clearHistoryIcon.setOnClickListener(new ClearHistoryClickListener2(this));

        // Must exist before refreshHistory reads it below and before any search saves a record.
        if (XbSousuo.historyStore == null) XbSousuo.historyStore = new HistoryDb(this);

        editText = (EditText) findViewById(R.id.text);
        suggestLayout = (LinearLayout) findViewById(R.id.daixuan);

        emptyLayout = (LinearLayout) findViewById(R.id.kongbaibu);
        bottomBg = (RelativeLayout) findViewById(R.id.dibubj);
        emptyLayout.setOnClickListener(new SearchToggleClickListener3(this));

        // Hidden here, but refreshHistory below makes it visible again, so the panel shows on
        // start.
        this.suggestLayout.setVisibility(View.INVISIBLE);
        editText.setSingleLine(true);

        coverView = (TextView) findViewById(R.id.fugai);
        moreView = (TextView) findViewById(R.id.gengduo);
        moreView.setTextColor(ContextCompat.getColor(this, R.color.fenggezhuse2));
        moreView.setOnClickListener(new SearchClickListener4(this));
        coverView.setOnClickListener(new SearchAndHideClickListener(this));
        historyFlow = (BGAFlowLayout) findViewById(R.id.flowlayout);

        editText.setOnEditorActionListener(new SearchEditorActionListener3(this));
        editText.addTextChangedListener(new SearchTextWatcher3(this));

        // Needs historyStore, suggestLayout, editText and historyFlow, all set above.
        refreshHistory();

        ImageView backButton = (ImageView) findViewById(R.id.houtui);
        backButton.setColorFilter(ContextCompat.getColor(this, R.color.fenggezhuse2));
        backButton.setOnClickListener(new SearchCloseClickListener2(this));

        // Armed before the extras are read, so the first setFilterIndex(-1) from a page can switch
        // to page 1 and load it.
        autoSearch = true;
        try {
            // getExtras() is null when the intent has no extras; the resulting exception lands in
            // the catch, which selects page 1 and raises the keyboard. A missing leixing key reads
            // as 0, which matches neither branch and leaves the pager on its first page with no
            // search.
            int page = getIntent().getExtras().getInt("leixing");
            if(page == 1){
                // The incoming keyword is filtered before it goes into the box, so only characters
                // filterKeyword accepts reach search().
                String text = XbSousuo.filterKeyword(getIntent().getExtras().getString("sousuo"));
                editText.setText(text);
                autoSearch = true;
                // leixing 1 selects the second tab; the branch below uses the value itself as the
                // page, so 3 selects the fourth tab.
                viewPager.setCurrentItem(1);
                search();
                // The mask fades out with showAnimation and is then removed, so the results are
                // not covered.
                maskView.startAnimation(showAnimation);
                maskView.setVisibility(View.GONE);
                editText.setSingleLine(true);
            } else if (page > 1) {
                String tab = XbSousuo.filterKeyword(getIntent().getExtras().getString("sousuo"));
                editText.setText(tab);
                autoSearch = true;
                viewPager.setCurrentItem(page);
                search();
                maskView.startAnimation(showAnimation);
                maskView.setVisibility(View.GONE);
                editText.setSingleLine(true);
            }
        } catch (Exception e) {
            e.printStackTrace();
            viewPager.setCurrentItem(1);
            showKeyboard();
        }
    }

    // Keeps only the listed punctuation, CJK ideographs, digits and ASCII letters
    public static String filterKeyword(String s) {
        // Null yields an empty string instead of an exception.
        if (s == null) return "";
        StringBuilder filtered = new StringBuilder();
        int length = s.length();
        for (int i = 0; i < length; i++) {
            char c = s.charAt(i);
            // The quoted string holds 11 characters and each index from 0 to 10 is compared.
            // Example: "iPhone-12!" becomes "iPhone12", while "a=1&b=2" is kept whole; any other
            // character, including letters from other scripts, is dropped.
            if (c == ":/?&\u00A5=.%\uFFE5 +".charAt(0) || c == ":/?&\u00A5=.%\uFFE5 +".charAt(1)
                    || c == ":/?&\u00A5=.%\uFFE5 +".charAt(2) || c == ":/?&\u00A5=.%\uFFE5 +".charAt(3)
                    || c == ":/?&\u00A5=.%\uFFE5 +".charAt(4) || c == ":/?&\u00A5=.%\uFFE5 +".charAt(5)
                    || c == ":/?&\u00A5=.%\uFFE5 +".charAt(6) || c == ":/?&\u00A5=.%\uFFE5 +".charAt(7)
                    || c == ":/?&\u00A5=.%\uFFE5 +".charAt(8) || c == ":/?&\u00A5=.%\uFFE5 +".charAt(9)
                    || c == ":/?&\u00A5=.%\uFFE5 +".charAt(10)) {
                filtered.append(c);
            } else if (c >= '\u4e00' && c <= '\u9fa5') {
                filtered.append(c);
            } else if (c >= '0' && c <= '9') {
                filtered.append(c);
            } else if (c >= 'A' && c <= 'Z') {
                filtered.append(c);
            } else if (c >= 'a' && c <= 'z') {
                filtered.append(c);
            }
        }
        return filtered.toString();
    }

    private void initHotWords() {
        hotView = findViewById(R.id.remen);
        hotFlow = (BGAFlowLayout) findViewById(R.id.flowlayout2);

        // hotView and hotFlow are bound before the request is created, so both are set by the time
        // HotWordCallback is handed this activity.
        new AdRequest(new HotWordCallback(this)).load();
    }

    /**
     * Handles a search intent delivered to a running instance; unlike onCreate, leixing 1 keeps
     * the currently selected page, and a failure is only logged.
     */
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        try {
            int page = intent.getExtras().getInt("leixing");
            if(page == 1){
                String text = intent.getExtras().getString("sousuo");
                editText.setText(text);
                autoSearch = true;
                search();
                maskView.startAnimation(showAnimation);
                maskView.setVisibility(View.GONE);
                editText.setSingleLine(true);
            } else if (page > 1) {
                String text = XbSousuo.filterKeyword(intent.getExtras().getString("sousuo"));
                editText.setText(text);
                autoSearch = true;
                viewPager.setCurrentItem(page);
                search();
                maskView.startAnimation(showAnimation);
                maskView.setVisibility(View.GONE);
                editText.setSingleLine(true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Order matters: without a session the login screen opens and nothing else runs; otherwise
     * Caotao.openShopByTag sees the text first, and a normal search follows only when it returns
     * false. An empty box then does nothing.
     */
    public void search() {
        if (!UserSession.hasValidSession()) {
            openLogin();
        } else if (!Caotao.openShopByTag(this, editText.getText().toString())) {
            if (editText.getText().toString().length() > 0) {
                // The box and the more button are disabled, and EnableViewsRunnable is posted to a
                // Handler on the calling thread to run 1500 ms later.
                editText.setEnabled(false);
                moreView.setEnabled(false);
                new Handler().postDelayed(new EnableViewsRunnable(this), 1500L);
                // currentKeyword is what getKeyword returns to the pages, so it is set before the
                // selected page receives the keyword.
                currentKeyword = editText.getText().toString();
                hideKeyboard();
                suggestLayout.setVisibility(View.INVISIBLE);
                editText.setSingleLine(true);
                if (editText.getText().toString().length() > 0) {
                    XbSousuo.historyStore.saveRecord(editText.getText().toString(), editText.getText().toString());
                }
                // Only the page at selectedIndex receives the keyword here.
                pages.get(selectedIndex).setKeyword(currentKeyword);
            }
        }
    }

    boolean autoSearch = false;

    /**
     * Rebuilds the history tags from scratch on each call, so repeated calls do not duplicate
     * them; it also shows the suggestion panel and lets the box wrap onto several lines.
     */
    public void refreshHistory() {
        suggestLayout.setVisibility(View.VISIBLE);
        editText.setSingleLine(false);
        historyFlow.removeAllViews();

        List list = XbSousuo.historyStore.queryRecent();
        if (list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                // Each row is a Map whose 标题 entry is the text on the tag; every tag shares
                // historyClickListener.
                String text = ((Map) list.get(i)).get("标题").toString();
                TextView tag = createHistoryTag(text);
                tag.setOnClickListener(historyClickListener);
                historyFlow.addView(tag,
                        i,
                        new ViewGroup.MarginLayoutParams(
                                ViewGroup.MarginLayoutParams.WRAP_CONTENT,
                                ViewGroup.MarginLayoutParams.WRAP_CONTENT));
            }
            // The whole history section is hidden when the store returns no rows.
            historyView.setVisibility(View.VISIBLE);
        } else {
            historyView.setVisibility(View.GONE);
        }
    }

    final TextView createHistoryTag(String text) {
        TextView tag = new TextView(this);
        tag.setTextColor(Color.parseColor("#4F4F4F"));
        tag.setBackgroundResource(R.drawable.textview_bg);
        tag.setGravity(Gravity.CENTER);
        tag.setSingleLine(true);
        tag.setEllipsize(TextUtils.TruncateAt.END);
        // Padding is 9 dp horizontally and 7 dp vertically, converted to pixels for this screen.
        int paddingV = BGAFlowLayout.dp2px(this, 7);
        int paddingH = BGAFlowLayout.dp2px(this, 9);
        tag.setPadding(paddingH, paddingV, paddingH, paddingV);
        tag.setText(text);
        return tag;
    }

    public void hideKeyboard() {
        // coverView is shown here and hidden by showKeyboard, so the two methods toggle it in
        // opposite directions.
        coverView.setVisibility(View.VISIBLE);
        ((InputMethodManager) this.getSystemService(INPUT_METHOD_SERVICE))
                .hideSoftInputFromWindow(editText.getApplicationWindowToken(), 0);
    }

    public void showKeyboard() {
        coverView.setVisibility(View.GONE);
        ((InputMethodManager) this.getSystemService(INPUT_METHOD_SERVICE))
                .showSoftInput(editText, 0);
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        // Puts the cursor after the last character, e.g. at index 5 for the text hello.
        editText.setSelection(editText.getText().toString().length());
        editText.requestFocus();
        // ShowKeyboardTask2 runs 300 ms later on the Timer's own background thread, after focus
        // has been requested.
        new Timer().schedule(new ShowKeyboardTask2(this), 300);
    }

    String classifyUrl = "";
    String baseUrl = "";
    String superSearchUrl = "";

    public void initUrls() {
        // Each URL is the result of UrlUtils.decryptString with a fixed path appended; baseUrl
        // keeps the bare result.
        classifyUrl = UrlUtils.decryptString("") + "/v1//app/classify/getTbcGoods";
        superSearchUrl = UrlUtils.decryptString("") + "/v1/app/good/superSearchGood";
        baseUrl = UrlUtils.decryptString("");
    }

    boolean firstShow = true;

    Animation showAnimation;
    private Animation hideAnimation;
    LinearLayout logLayout;
    RelativeLayout bottomBg;
    TextView maskView;

    private class SearchPagerAdapter extends PagerAdapter {

        /**
         * Adds the page at full width and height (-1 is MATCH_PARENT for both) and returns the
         * page itself as the key object.
         */
        public Object instantiateItem(ViewGroup container, int position) {
            View v = pages.get(position);
            container.addView(v, -1, -1);
            viewPager.a(v, position);
            return v;
        }

        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView(viewPager.a(position));

        }

        public int getCount() {
            return pages.size();
        }

        /**
         * A view that is an OutlineContainer matches when its first child is the page; any other
         * view must be the page itself.
         */
        public boolean isViewFromObject(View view, Object object) {
            if (view instanceof OutlineContainer) {
                return ((OutlineContainer) view).getChildAt(0) == object;
            } else {
                return view == object;
            }
        }
    }

    public void initViewPager() {

        // Page order fixes tab order: indices 0 to 3 line up with tabTitles, and index 1 is the
        // page setFilterIndex loads.
        viewPager = new JazzyViewPager(this);
        pages = new ArrayList<>();
        pages.add(new SelectSearchView(this, true, this));
        pages.add(new SelectSearchView(this, false, this));
        pages.add(new JingdongSearchView(this, true, this));
        pages.add(new PinduoduoSearchView(this, true, this));

        pagerAdapter = new SearchPagerAdapter();
        viewPager.setAdapter(pagerAdapter);

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        showAnimation = AnimationUtils.loadAnimation(this, R.anim.ok_danchudanru_danchu);
        hideAnimation = AnimationUtils.loadAnimation(this, R.anim.ok_danchudanru_danru);
        // Both fades last 266 ms, overriding any duration set in the animation resources.
        showAnimation.setDuration(266);
        hideAnimation.setDuration(266);

        maskView = (TextView) findViewById(R.id.mengban);

        tabLayout = (SlidingTabLayout) LinearLayout.inflate(this, R.layout.layout_tab_bj, null);
        tabLayout.setOnTabSelectListener(new SearchTabChangeListener(this));
        tabLayout.setTabSpaceEqual(false);
        tabLayout.setIndicatorColor(Color.parseColor("#CC0000"));
        tabLayout.setTextSelectColor(Color.BLACK);
        tabLayout.setTextUnselectColor(Color.BLACK);
        tabLayout.setTextsize(14);
        tabLayout.setTextSelectsize(18);
        tabLayout.setIndicatorGravity(Gravity.BOTTOM);
        // Must run after the tab layout is inflated, since it reads the layout's first child.
        setTabFullWidth(true);
        tabLayout.a(viewPager, tabTitles);
        // The tab strip spans the full width at 38 dp tall; the pager added next has weight 1, so
        // it takes all remaining height.
        logLayout.addView(tabLayout, -1, DensityUtil.dpToPx(38));
        LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        params2.weight = 1;
        logLayout.addView(viewPager, params2);


        maskView.setOnClickListener(new HideSearchClickListener(this));
    }

    SlidingTabLayout tabLayout;
    /**
     * Titles in page order; their count must match pages.
     */
    String[] tabTitles = {"精品搜", "超级搜", "搜京东", "拼多多"};

    public void setTabFullWidth(boolean fullWidth) {
        try {
            // Assumes the tab layout's first child is a LinearLayout with FrameLayout parameters;
            // any cast or null failure is caught and only printed.
            LinearLayout mTabsContainer = (LinearLayout) tabLayout.getChildAt(0);
            mTabsContainer.setGravity(Gravity.CENTER);
            FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) mTabsContainer.getLayoutParams();
            if (fullWidth) {
                // Only the width depends on the flag; the height is always MATCH_PARENT.
                lp.width = FrameLayout.LayoutParams.MATCH_PARENT;
            } else {
                lp.width = FrameLayout.LayoutParams.WRAP_CONTENT;
            }
            lp.height = FrameLayout.LayoutParams.MATCH_PARENT;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    int selectedIndex = 0;

    protected void resetCurrentPage() {
        // Called when the back key dismisses the mask, so the visible page refreshes.
        pages.get(selectedIndex).refresh();
    }

    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // Key code 4 is KEYCODE_BACK: while the mask is visible, back closes it and refreshes the
        // current page instead of leaving the screen.
        if (keyCode == 4 && maskView.getVisibility() == View.VISIBLE) {
            maskView.startAnimation(showAnimation);
            maskView.setVisibility(View.GONE);
            resetCurrentPage();
            editText.setSingleLine(true);
            return true;
        } else
            return super.onKeyDown(keyCode, event);
    }

    @Override
    public String getKeyword() {
        return currentKeyword;
    }

    @Override
    public void setFilterIndex(int i) {
        // Only -1 acts, and only once per arming of autoSearch: the flag is cleared first, then
        // page 1 is selected and told to load. Any other value is ignored.
        if (i == -1 && autoSearch) {
            autoSearch = false;
            viewPager.setCurrentItem(1);
            pages.get(1).load();

        }
    }
}
