package com.lormemex.productdetail;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.bingoogolapple.flowlayout.BGAFlowLayout;
import com.lormemex.dftb.sousuo.SearchFilter;
import com.lormemex.dftb.sousuo.XianbaoSearchView;
import com.lormemex.history.db.HistoryDb;
import com.lormemex.zsq.net.HttpRequest;
import com.lormemex.zsq.net.TextResultListener;
import com.lormemex.zsq.net.UrlUtils;
import com.lormemex.zsq.net.account.AdRequest;
import com.lormemex.zzb.R;

import java.util.List;
import java.util.Map;
import java.util.Timer;

/**
 * 快报搜索: the 线报 (XianbaoSearchView) search screen, started from the 线报 home's search button.
 * Same layout and flow as Sousuo, with one result page instead of the tabbed pages: JSONP
 * suggestions while typing, search history (jilulishi.db via HistoryDb) and hot tags.
 */
public class KbSousuo extends okActivity implements SearchFilter {
    String activityTag = "";
    static HistoryDb searchHistory;
    EditText searchInput;
    TextView searchButton, coverView;
    // The suggestion panel (R.id.daixuan) that covers the results while typing.
    View clearButton;
    View searchBar;
    Animation hideAnimation;
    BGAFlowLayout suggestContainer, historyContainer, associateContainer;
    View historySection, associateSection;
    XianbaoSearchView resultView;

    // keyword: last text sent for suggestions; searchKeyword: last submitted search.
    String keyword = "";
    String searchKeyword = "";
    int requestId = 0;
    String searchUrl = "";
    String[] headerNames = new String[2];
    String[] headerValues = new String[2];
    Handler suggestHandler = new SearchSuggestHandler(this);
    TextResultListener callback = new SearchResultCallback(this);
    View.OnClickListener tagClickListener = new SearchTagClickListener(this);

    public void sendRequest(int messageWhat, String url, byte[] body, String[] key, String[] value, String charset, int timeout,
                            String method, boolean isBinary) {
        new HttpRequest(messageWhat, url, body, key, value, charset, timeout, callback, method, isBinary);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ActivityStack.getInstance().removeActivity(activityTag);
    }

    @Override
    public void finish() {
        super.finish();
        ActivityStack.getInstance().removeActivity(activityTag);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.activityTag = "KbSousuo" + ActivityStack.getInstance().lastAddTime;
        ActivityStack.getInstance().addActivity(activityTag, this);
        searchUrl = UrlUtils.decryptString("");

        setContentView(R.layout.tjsousuo_x);
        StatusBarHelper.applyTranslucentStatusBar(this, new View[]{findViewById(R.id.chenjin)});

        historySection = findViewById(R.id.lishi);
        suggestContainer = (BGAFlowLayout) findViewById(R.id.flowlayout3);
        ImageView clearHistory = (ImageView) findViewById(R.id.qklishi);
        clearHistory.setColorFilter(Color.parseColor("#999999"));
        clearHistory.setOnClickListener(new SearchClearHistoryClickListener(this));
        if (searchHistory == null) {
            searchHistory = new HistoryDb(this);
        }

        hideAnimation = AnimationUtils.loadAnimation(this, R.anim.ok_danchudanru_danchu);
        hideAnimation.setDuration(266);
        searchBar = findViewById(R.id.mengban);
        searchBar.setOnClickListener(new SearchCloseClickListener(this));

        resultView = new XianbaoSearchView(this, true, this);
        ((LinearLayout) findViewById(R.id.rizhi)).addView(resultView, -1, -1);

        associateSection = findViewById(R.id.remen);
        associateContainer = (BGAFlowLayout) findViewById(R.id.flowlayout2);
        new AdRequest(new SearchSuggestionCallback(this)).load();

        searchInput = (EditText) findViewById(R.id.text);
        clearButton = findViewById(R.id.daixuan);
        findViewById(R.id.kongbaibu).setOnClickListener(new SearchToggleClickListener(this));
        clearButton.setVisibility(View.INVISIBLE);
        searchInput.setSingleLine(true);
        coverView = (TextView) findViewById(R.id.fugai);
        searchButton = (TextView) findViewById(R.id.gengduo);
        searchButton.setTextColor(ContextCompat.getColor(this, R.color.fenggezhuse2));
        searchButton.setOnClickListener(new SearchSubmitClickListener(this));
        coverView.setOnClickListener(new SearchClickListener(this));
        historyContainer = (BGAFlowLayout) findViewById(R.id.flowlayout);

        searchInput.setOnEditorActionListener(new SearchEditorActionListener(this));
        searchInput.addTextChangedListener(new SearchTextWatcher(this));

        prepareSearch();

        ImageView back = (ImageView) findViewById(R.id.houtui);
        back.setColorFilter(ContextCompat.getColor(this, R.color.fenggezhuse2));
        back.setOnClickListener(new SearchFinishClickListener(this));

        startSearch();
    }

    public void onEditorSearch() {
        submitSearch();
    }

    public void submitSearch() {
        if (searchInput.getText().toString().length() > 0) {
            searchInput.setEnabled(false);
            searchButton.setEnabled(false);
            new Handler().postDelayed(new SearchEnableRunnable(this), 1500);
            searchKeyword = searchInput.getText().toString();
            resetSearchView();
            clearButton.setVisibility(View.INVISIBLE);
            searchInput.setSingleLine(true);
            searchHistory.saveRecord(searchKeyword, searchKeyword);
            resultView.setKeyword(searchKeyword);
        }
    }

    /**
     * Shows the suggestion panel with the stored history (刷新搜索历史).
     */
    public void prepareSearch() {
        clearButton.setVisibility(View.VISIBLE);
        searchInput.setSingleLine(false);
        historyContainer.removeAllViews();
        List<Map<String, Object>> history = searchHistory.queryRecent();
        if (history.size() > 0) {
            for (int i = 0; i < history.size(); i++) {
                TextView textView = createSuggestView(history.get(i).get("标题").toString());
                textView.setOnClickListener(tagClickListener);
                historyContainer.addView(textView, i,
                        new android.view.ViewGroup.MarginLayoutParams(-2, -2));
            }
            historySection.setVisibility(View.VISIBLE);
        } else {
            historySection.setVisibility(View.GONE);
        }
    }

    final TextView createSuggestView(String text) {
        TextView textView = new TextView(this);
        textView.setTextColor(Color.parseColor("#4F4F4F"));
        textView.setBackgroundResource(R.drawable.textview_bg);
        textView.setGravity(Gravity.CENTER);
        textView.setSingleLine(true);
        textView.setEllipsize(TextUtils.TruncateAt.END);
        int y = BGAFlowLayout.dp2px(this, 7.0f);
        int x = BGAFlowLayout.dp2px(this, 9.0f);
        textView.setPadding(x, y, x, y);
        textView.setText(text);
        return textView;
    }

    /**
     * 隐藏键盘
     */
    public void resetSearchView() {
        coverView.setVisibility(View.VISIBLE);
        ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(
                searchInput.getApplicationWindowToken(), 0);
    }

    /**
     * 显示键盘
     */
    public void startSearch() {
        coverView.setVisibility(View.GONE);
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(searchInput, 0);
        searchInput.setFocusable(true);
        searchInput.setFocusableInTouchMode(true);
        searchInput.setSelection(searchInput.getText().toString().length());
        searchInput.requestFocus();
        new Timer().schedule(new SearchShowKeyboardTask(this), 300);
    }

    void onSearchClosed() {
        resultView.refresh();
    }

    @Override
    public String getKeyword() {
        return searchKeyword;
    }

    @Override
    public void setFilterIndex(int index) {
    }
}
