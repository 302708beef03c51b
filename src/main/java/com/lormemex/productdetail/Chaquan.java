/*
 * Chat-style coupon lookup: a RecyclerView of history records from HistoryDatabase sits above an
 * input panel. Each submitted text of at least 11 characters is saved as a record and sent through
 * GoodClipRequest. loadNewerCoupons puts records with ids before the first shown row at the top,
 * and loadMoreCoupons appends records after the last shown id. Loaders, menu actions and deletions
 * all edit adapter.items, and reachedEnd tells the adapter whether a further page of 12 may exist.
 * The activity registers itself in ActivityStack under pageKey and removes itself on finish and
 * destroy.
 */
package com.lormemex.productdetail;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.common.util.AppContext;
import com.common.util.UiUtils;
import com.lormemex.history.db.HistoryDatabase;
import com.lormemex.zsq.net.account.GoodClipRequest;
import com.lormemex.zsq.net.account.UserSession;
import com.lormemex.zsq.shipei.ChatAdapter;
import com.app.shipei.SpanGridLayoutManager;
import com.lormemex.zsqdlb.util.KeyboardObserver;
import com.lormemex.zsqdlb.util.PrefsUtil;
import com.lormemex.zzb.R;
import com.widget.popup.menu.PopupMenu;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class Chaquan extends okActivity implements PopupMenu.OnMenuItemClickListener, ChatAdapter.OnItemLongClickListener {
    RecyclerView listView;//表单列表
    LinearLayout rootLayout;
    TextView searchButton;
    TextView titleView;
    EditText searchInput;
    View inputPanel;
    ChatAdapter adapter;//表单列表的数据提供者
    SpanGridLayoutManager layoutManager;

    /**
     * Built from "Chaquan" plus ActivityStack.lastAddTime; the same key is used to register and to
     * remove the activity.
     */
    String pageKey = "";
    HistoryDatabase couponDb;
    LoadingDialog loadingDialog;
    /**
     * Read by onItemLongClick to decide whether the keyboard must be hidden before the popup
     * settles.
     */
    public boolean keyboardShown = false;//⌨️
    @Override
    protected void onDestroy() {
        super.onDestroy();
        ActivityStack.getInstance().removeActivity(pageKey);
    }
    @Override
    public void finish() {
        super.finish();
        // Runs in both finish and onDestroy, so removeActivity is normally called twice with the
        // same key.
        ActivityStack.getInstance().removeActivity(pageKey);
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The key must exist before addActivity registers the instance under it.
        this.pageKey = "Chaquan" + ActivityStack.getInstance().lastAddTime;
        ActivityStack.getInstance().addActivity(this.pageKey, this);
        this.setContentView(R.layout.shoucang_chaquan);
        StatusBarUtils.applyTranslucentStatusBar(this, new View[]{this.findViewById(R.id.chenjin)});
        couponDb = HistoryDatabase.getInstance(AppContext.getContext());
        //标题
        titleView = (TextView) this.findViewById(R.id.biaoti);
        titleView.setTextColor(ContextCompat.getColor(this, R.color.fenggezhuse2));
        titleView.setText("查券");
        //加载中
        loadingDialog = new LoadingDialog(this);
        //后退
        ImageView backButton = (ImageView) this.findViewById(R.id.houtui);
        backButton.setColorFilter(ContextCompat.getColor(this, R.color.fenggezhuse2));
        backButton.setOnClickListener(new ChaquanFinishClickListener(this));//完成
        //父容器
        rootLayout = (LinearLayout) this.findViewById(R.id.root);
        rootLayout.setBackgroundColor(Color.parseColor("#F0F2F8"));
        // Inflated without a parent, so its size comes only from the layout params given when it
        // is added below.
        listView = (RecyclerView) LayoutInflater.from(this).inflate(R.layout.recyclerview, null);
        // The cast fails when the animator is not a SimpleItemAnimator; the catch then keeps the
        // default change animations.
        try {
            ((android.support.v7.widget.SimpleItemAnimator) listView.getItemAnimator()).setSupportsChangeAnimations(false);//屏蔽条目变化的动画
        } catch (Exception e) {
            e.printStackTrace();
        }
        //创建布局管理器
        SpanGridLayoutManager layout = new SpanGridLayoutManager(this, 1);
        this.layoutManager = layout;
        listView.setLayoutManager(layoutManager);
        layoutManager.setSpanSizeLookup(new ChaquanSpanSizeLookup(this));
        //创建适配器提供器
        adapter = new ChatAdapter(this, this);
        listView.setAdapter(adapter);
        //监听上下滑动的的状态
        listView.setOnScrollListener(scrollListener);
        //放入所在布局1
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(-1, -1);
        layoutParams.weight = 1f;
        rootLayout.addView(listView, layoutParams);
        //放入所在布局2
        inputPanel = LayoutInflater.from(this).inflate(R.layout.ok_list_view, null, false);
        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT, so the panel keeps its natural height at
        // the bottom.
        rootLayout.addView(inputPanel, -1, -2);
        searchInput = (EditText) inputPanel.findViewById(R.id.bianji);
        searchButton = (TextView) inputPanel.findViewById(R.id.chaquan);//查券
        // Both backgrounds use a 4 dp corner radius, white for the input and light grey for the
        // button.
        this.searchInput.setBackgroundDrawable(DrawableUtil.createRoundedBackground(UiUtils.dpToPx(4), Color.WHITE, Color.WHITE, -2));
        this.searchButton.setBackgroundDrawable(DrawableUtil.createRoundedBackground(UiUtils.dpToPx(4), Color.parseColor("#DDDEE2"), Color.parseColor("#DDDEE2"), -2));
        //输入框监听输入模式
        this.searchInput.addTextChangedListener(new ChaquanPhoneWatcher(this));
        //执行查券
        searchButton.setOnClickListener(new ChaquanSearchClickListener(this));
        //读取历史记录
        adapter.items.addAll(couponDb.loadRecordsBeforeReversed(Integer.MAX_VALUE));

        scrollToBottom();
        // Exactly 12 rows means a full page, so older ones may remain; any other count marks the
        // history as exhausted.
        if (adapter.items.size() == 12)
            adapter.reachedEnd = false;
        else adapter.reachedEnd = true ;
        KeyboardObserver.observeKeyboard(this, new ChaquanCheckListener(this));
    }
    /**
     * Uses the id of the last row, or 0 when the list is empty or that id is missing or
     * non-numeric (parseInt throws and the catch keeps 0). It then appends every record
     * loadRecordsAfter returns, in order, and scrolls to the end.
     */
    public void loadMoreCoupons() {
        //后续
        int loadId = 0;
        try {
            if (adapter.items.size() > 0) loadId = Integer.parseInt(adapter.items.get(adapter.items.size() - 1).get("id"));
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }//得到最新的数据，最后一条
        List<Map<String, String>> datas = this.couponDb.loadRecordsAfter(loadId);
        for (int i = 0; i < datas.size(); i++) {
            adapter.items.add(datas.get(i));
        }
        scrollToBottom();
    }
    /**
     * Texts shorter than 11 characters are dropped without feedback. Longer ones are stored with
     * the current user's nickname and avatar before the request is sent, and then the input is
     * cleared.
     */
    protected void submitSearch() {
        String kouling = searchInput.getText().toString();
        int length = kouling.length();
        if (length < 11) {
            return;//口令太短无法识别
        }
        couponDb.addSimpleHistoryRecord(UserSession.getNickname(), UserSession.getAvatarUrl(), kouling);
        searchCoupons(kouling);

        scrollToBottom();
        this.searchInput.setText("");
    }
    //滚动到底部
    public void scrollToBottom() {
        // Does nothing while the adapter has one item or none; otherwise it refreshes the footer
        // first so the last position is current.
        if (adapter.getItemCount() > 1) {
            adapter.refreshFooter();//先更新底部
            GridLayoutManager layoutManager = (GridLayoutManager) listView.getLayoutManager();//拿到对应的管理器
            layoutManager.scrollToPositionWithOffset(adapter.getItemCount() - 1, 0);//滑动到最后一条
        }
    }
    /**
     * Repeats the 11-character guard for callers that do not go through submitSearch, then saves
     * the keyword under preference file and key "lishijieantie" before showing the dialog.
     */
    public void searchCoupons(String keyword) {
        if (keyword.length() < 11) {
            return;
        }
        PrefsUtil.saveString("lishijieantie", "lishijieantie", keyword);
        loadingDialog.show();//显示信息等待
        new GoodClipRequest(keyword, new ChaquanCouponCallback(this));
    }
    /**
     * Set back to false at the end of loadNewerCoupons.
     */
    boolean refreshing =false;
    /**
     * 加载更早的记录并插入到列表顶部。
     */
    public void loadNewerCoupons() {
        // Starts from the height of the first attached child, or stays 0 when there is none, so
        // the view keeps its place after rows are inserted above.
        int extraOffset = 0;
        try {
            extraOffset = this.listView.getLayoutManager().getChildAt(0).getMeasuredHeight();
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Uses the id of the current first row; 0 when the list is empty or the id cannot be
        // parsed.
        int lastId = 0;
        try {
            if (this.adapter.items.size() > 0) lastId = Integer.parseInt(this.adapter.items.get(0).get("id"));
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        List<Map<String, String>> datas = this.couponDb.loadRecordsBefore(lastId);
        for (int i = 0; i < datas.size(); i++) {
            // Each record goes to index 0, so the fetched batch ends up in reverse order above the
            // existing rows.
            this.adapter.items.add(0, datas.get(i));
        }
        if (datas.size() == 12) {
            adapter.reachedEnd = false;//可以继续滑动
        }else{
            adapter.reachedEnd = true ;
        }
        if (datas.size() > 0) {
            // After n rows are prepended, the previously first row sits at index n; for example 12
            // new rows give target position 13.
            int targetPosition = datas.size() + 1;
            // 获取最旧一条数据
            long oldestTime = Long.parseLong(datas.get(datas.size() - 1).get("时间"));
            // 比较与下面一条数据的区别
            if (Long.parseLong(this.adapter.items.get(datas.size()).get("时间")) < (oldestTime + 300000)) {//比下一条差异5分钟以内
                extraOffset += UiUtils.dpToPx(30);
            }
            if (this.adapter.getItemCount() > 0) {
                GridLayoutManager layoutManager = (GridLayoutManager) this.listView.getLayoutManager();//拿到对应的管理器
                layoutManager.scrollToPositionWithOffset(targetPosition, extraOffset);
            }
        } else {
            // With nothing older found, only a full refresh runs so the adapter shows the new
            // reachedEnd state.
            this.adapter.refreshAll();
        }
        this.refreshing = false;
    }

    //判断带有滚动效果的容器是否在顶部。true=在顶部
    public boolean isAtTop() {
        boolean result = true;
        if (this.listView.getChildCount() == 0) {
            result = true;
        } else if (this.listView.getChildAt(0).getTop() >= 0) {
            if (this.listView.getLayoutManager() instanceof LinearLayoutManager) {
                LinearLayoutManager layoutManager = (LinearLayoutManager) this.listView.getLayoutManager();
                if (layoutManager.findFirstVisibleItemPosition() == 0) {
                    result = true;
                } else {
                    result = false;
                }
            } else if (this.listView.getLayoutManager() instanceof GridLayoutManager) {
                GridLayoutManager layoutManager = (GridLayoutManager) this.listView.getLayoutManager();
                if (layoutManager.findFirstVisibleItemPosition() == 0) {
                    result = true;
                } else {
                    result = false;
                }
            } else {
                result = false;
            }
        } else {
            result = false;
        }
        return result;
    }
    /**
     * Adds five entries whose indexes 0 to 4 come back as p in onMenuItemClick. With the keyboard
     * closed it scrolls to position + 1 and posts a message after 300 ms. With the keyboard open
     * it hides the keyboard first and posts to a different handler after the same delay.
     */
    @Override
    public void onItemLongClick(View view, int position, int type) {
        popupMenu = new PopupMenu(this, position, this);
        popupMenu.addItem("", "复制", "");
        popupMenu.addItem("", "搜券", "");
        popupMenu.addItem("", "搜索", "");
        popupMenu.addItem("", "删除", "");
        popupMenu.addItem("", "删除全部", "");

        popupMenu.show(view, type == 0 ? 2 : 3, 0.2f, -1, Color.BLACK, type == 0 ? 0 : 1, UiUtils.dpToPx(120), UiUtils.dpToPx(240), UiUtils.dpToPx(40));

        if (!keyboardShown) {//⌨️查看键盘是否打开
            this.listView.scrollToPosition(position + 1);
            new ChaquanFinishHandler(this).sendEmptyMessageDelayed(0, 300);
        } else {
            this.hideKeyboard();
            new ChaquanDismissHandler(this).sendEmptyMessageDelayed(0, 300);
        }
    }
    public void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(searchInput.getApplicationWindowToken(), 0);//强制隐藏键盘
    }
    /**
     * Replaced with a new menu on every long press.
     */
    PopupMenu popupMenu;
    @Override
    public void onMenuItemClick(int popitemindex, int p) {
        if (p == 0) {
            String content = adapter.items.get(popitemindex).get("内容");

            // filterKeyword is applied before copying, so the clipboard gets the filtered text,
            // not the raw record.
            content = Sousuo.filterKeyword(content);
            UiUtils.copyToClipboard(content);
            UiUtils.showToast("已复制");
        } else if (p == 1) {
            String content = adapter.items.get(popitemindex).get("内容");
            content = Sousuo.filterKeyword(content);
            searchInput.setText(content);
            // Goes through submitSearch, so the 11-character guard, the history save and the input
            // clearing all apply.
            this.submitSearch();
        } else if (p == 2) {
            //进入搜索
            Intent intent = new Intent(this, Sousuo.class);
            intent.putExtra("leixing", 1);
            intent.putExtra("sousuo", adapter.items.get(popitemindex).get("内容"));
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // The clipboard is set to "" before Sousuo starts, and the record's raw content
            // travels in the "sousuo" extra.
            UiUtils.copyToClipboard("");
            this.startActivity(intent);
            return;
        } else if (p == 3) {
            String id = adapter.items.get(popitemindex).get("id");
            // The record is deleted from the database by id and then from the list at the same
            // position, so both stay aligned.
            couponDb.deleteHistoryRecord(id);
            adapter.items.remove(popitemindex);
            adapter.refreshAll();
        } else if (p == 4) {
            this.couponDb.clearHistory();//清空数据库
            // A new empty list replaces the old one, and reachedEnd is set to true because nothing
            // remains to load.
            adapter.items = new ArrayList<>();
            adapter.reachedEnd = true;
            adapter.refreshAll();
        }
    }
    /**
     * A field initialiser runs when the object is constructed, so the listener already exists when
     * onCreate attaches it.
     */
    RecyclerView.OnScrollListener scrollListener = new RecyclerScrollListener(this);

    public boolean isLoading = false;
}
