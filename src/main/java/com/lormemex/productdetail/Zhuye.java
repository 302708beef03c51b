/*
 * Home activity that stacks several full-screen panels in one RelativeLayout and shows one at a
 * time through switchPage, with a bottom bar of three Qieliekeshi tabs that each receive this
 * activity as their PageSwitcher. onCreate builds the panels and starts the download service,
 * privacy and ad dialogs, version checks and a notice-status request; finish and onDestroy remove
 * the application listener it registers and close every activity in ActivityStack. onResume syncs
 * the red-dot badge, may show a notification dialog, and re-checks login for the mine page.
 * Dialogs are shown one at a time from two queues.
 */
package com.lormemex.productdetail;

import android.annotation.TargetApi;
import android.app.ActivityManager;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.common.util.DensityUtil;
import com.lormemex.dftb.sousuo.ResumeListener;
import com.lormemex.zsq.sharedialog.AdDialog;
import com.lormemex.zsq.sharedialog.DialogLauncher;
import com.lormemex.zsq.sharedialog.GuideDialog;
import com.lormemex.zsq.sharedialog.NotificationDialog;
import com.lormemex.zsq.sharedialog.PrivacyDialog;
import com.lormemex.lesson.keshi.OkLinearLayoutztt;
import com.lormemex.lesson.keshi.oku4e3bu9875u6536u85cf;
import com.lormemex.lesson.keshi.oku53d1u73b0;
import com.lormemex.lesson.keshi.MineView;
import com.lormemex.lesson.keshi.oku627eu5238u4e3bu9875;
import com.lormemex.lesson.keshi.oku7ebfu62a5u4e3bu9875;
import com.lormemex.lesson.keshi.u5305u90ae9u57579u4e3bu9875;
import com.lormemex.zsq.net.account.AdRequest3;
import com.lormemex.zsq.net.account.NoticeStatusRequest;
import com.lormemex.zsq.net.account.PromptRecord;
import com.lormemex.zsq.net.account.ThemeConfig;
import com.lormemex.zsq.net.account.UserSession;
import com.lormemex.zsq.shipei.CategoryAdapter;
import com.lormemex.zsq.update.UpdateChecker;
import com.lormemex.zsq.update.UpdateDialog;
import com.lormemex.zsq.update.UpdateListener;
import com.lormemex.zsqdlb.keshi.PageSwitcher;
import com.lormemex.zsqdlb.keshi.Qieliekeshi;
import com.lormemex.zsqdlb.util.DateUtil;
import com.lormemex.zsqdlb.util.PrefsUtil;
import com.lormemex.zsqdlb.util.PrivacyGate;
import com.lormemex.zzb.R;
import com.cymetor.DownloadService;

import java.util.ArrayList;
import java.util.List;

public class Zhuye extends okActivity implements PageSwitcher {
	/**
	 * Public static flag that is false while this activity is alive: onCreate clears it, and
	 * finish and onDestroy set it back to true.
	 */
	public static boolean running = true;
	oku7ebfu62a5u4e3bu9875 mainPanel;
	oku627eu5238u4e3bu9875 secondaryPanel;
	MineView myPanel;
	oku53d1u73b0 discoverPanel;
	oku4e3bu9875u6536u85cf favoritesPanel;
	u5305u90ae9u57579u4e3bu9875 logPanel;
	RelativeLayout rootLayout;
	
	List<Qieliekeshi> tabItems;
	
	AdRequest3 adRequest;
	UserSession sessionManager;
	LinearLayout bottomBar;
	View listPage;
	/**
	 * Category labels, read by index alongside categoryIcons in initCategoryPanel; both start
	 * empty, so the grid starts with no items.
	 */
	String pageCategory[]=new String[0];
	CategoryAdapter categoryAdapter;

	/**
	 * currentPage is the last index passed to switchPage; lastPage holds the red-dot count seen at
	 * the previous onResume, not a page index.
	 */
	int currentPage = 0, lastPage = 0;
	/**
	 * Receives forwarded permission results and request-code 12345 activity results; while it is
	 * null those are only handled by the superclass.
	 */
	PermissionHelper permissionCallback;
	/**
	 * When true, NoScrollListView measures with an effectively unbounded AT_MOST height so the
	 * grid lays out every row instead of scrolling.
	 */
	private boolean useMaxHeight = true;
	LinearLayout categoryPanel;
	UpdateDialog statusHelper;

	LinearLayout categoryContainer;
	View categorySpacerLeft, categorySpacerRight;
	OkLinearLayoutztt headerBar;
	UpdateChecker stateManager;
	/**
	 * Key under which onCreate registers this activity in ActivityStack.
	 */
	String activityTag = "\u4e3b\u7a97\u53e3";
	
	/**
	 * Must be at least as long as pageCategory, because initCategoryPanel indexes both arrays with
	 * the same loop counter.
	 */
	int[] categoryIcons = new int[0]; // 种类图片icon
	ResumeListener activityListener;
	/**
	 * Created at field initialization, before onCreate, and shared by both category spacer views.
	 */
	View.OnTouchListener touchListener = new PopupTouchListener(this);
   
	@Override
	protected void onDestroy() {
		super.onDestroy();
		running = true;
		application.removeListener(activityListener);
		ActivityStack.getInstance().finishAll();
		
	}

	@Override
	public void finish(){

		// Finishing the home activity also finishes every activity held by ActivityStack. The
		// listener removal runs in both finish and onDestroy.
		super.finish();
		running = true;
		application.removeListener(activityListener);
		ActivityStack.getInstance().finishAll();
	}
	/**
	 * Field initializers run before onCreate, so this listener already exists when onCreate passes
	 * it to UpdateChecker.
	 */
	UpdateListener statusCallback = new HomeEventListener(this);
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		skipClipboardCheck = true;
		running=false;
		
		checkPrivacyGate();
		ThemeConfig.reloadTheme();
		// Registered under the fixed activityTag, so the finishAll call in finish and onDestroy
		// also reaches this entry along with every other registered activity.
		ActivityStack.getInstance().addActivity(activityTag, this);
		StatusBarUtils. applyTranslucentStatusBar(this, new View[0]); // 沉浸式状态栏适配

		// bottomBar must be looked up before initTabs, since addTab appends each tab to it and
		// uses its child count as the tab index.
		setContentView(R.layout.shouye_bj);
		
		bottomBar = findViewById(R.id.shouye_bj_dibu);
		initTabs();
		new PrivacyDialog(this);
		startDownloadService();
		new AdDialog(this);
		rootLayout = findViewById(R.id.shouye_bj_root);
		mainPanel = new oku7ebfu62a5u4e3bu9875(this);
		secondaryPanel = new oku627eu5238u4e3bu9875(this);
		
		// Add order sets drawing order: secondaryPanel goes in first, so mainPanel, listPage,
		// myPanel, discoverPanel and favoritesPanel are all drawn above it.
		rootLayout.addView(secondaryPanel,LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		
		// INVISIBLE keeps secondaryPanel measured and laid out while hidden, unlike the GONE used
		// for the other panels.
		secondaryPanel.setVisibility(View.INVISIBLE);
		rootLayout.addView(mainPanel, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		sessionManager = new UserSession();
		// initCategoryPanel looks up its views with findViewById, so it needs the layout set
		// above.
		initCategoryPanel();
		
		myPanel = new MineView(this);
		// Starts GONE; switchPage(2) and onResume show it only while UserSession reports a valid
		// session.
		myPanel.setVisibility(View.GONE);
		myPanel.set我的(new LoginRedirectCallback(this));
		
		// 列表页：标题栏 + 日志面板
		listPage = LayoutInflater.from(this).inflate(R.layout.activity_jingdong_list, null);
		headerBar = listPage.findViewById(R.id.toubu);
		StatusBarUtils. applyTranslucentStatusBar(this, new View[]{listPage.findViewById(R.id.chenjin)});
		TextView titleView = listPage.findViewById(R.id.text);
		titleView.setText("");
		titleView.setLayoutParams(new LinearLayout.LayoutParams(DensityUtil.scalePx(87), DensityUtil.scalePx(35)));
		titleView.setBackgroundResource(R.mipmap.icon_title_nine);
		logPanel = new u5305u90ae9u57579u4e3bu9875(this);
		((LinearLayout) listPage.findViewById(R.id.rizhi)).addView(logPanel, -1, -1);
		listPage.findViewById(R.id.houtui).setVisibility(View.INVISIBLE);
		rootLayout.addView(listPage, -1, -1);
		// Shown only by switchPage(6).
		listPage.setVisibility(View.GONE);

		rootLayout.addView(myPanel, -1, -1);
		
		// 创建 发现---------------------------------------
		discoverPanel = new oku53d1u73b0(this);
		
		discoverPanel.setBackgroundColor(Color.WHITE);
		discoverPanel.setVisibility(View.GONE);
		rootLayout.addView(discoverPanel, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		
		favoritesPanel = new oku4e3bu9875u6536u85cf(this) ;
		favoritesPanel.setVisibility(View.GONE);
		rootLayout.addView(favoritesPanel, -1, -1);

		stateManager = new UpdateChecker(this,statusCallback);
		statusHelper = new UpdateDialog(this);

		stateManager.joinGroup("21");

		// Two version checks are made, one per string resource; onResume repeats only the first,
		// and only when isHistoryCheckDue returns true.
		stateManager.checkVersion(getResources().getString(R.string.app_biaoshi));
		stateManager.checkVersion( getResources().getString(R.string.app_biaoshizt));
		// The result is ignored here; the call only stores the current timestamp, starting the
		// interval that onResume later measures.
		isHistoryCheckDue();
		// 获取后台对应页面开关参数 
		new NoticeStatusRequest(new EmptyCallback(this)).loadNoticeStatus();
		// Kept in a field so finish and onDestroy can remove the same instance that was added.
		activityListener = new RefreshCallback(this);
		application.addListener(activityListener);
    }
	/**
	 * Adds three tabs in order, so their indices 0, 1 and 2 match the home, secondary and mine
	 * pages in switchPage. It then sets each tab's selected and unselected colors and icons,
	 * starts the AdRequest3 load with a TabIconsCallback, and marks tab 0 active.
	 */
	private void initTabs() {
		tabItems = new ArrayList<>();
		
		addTab("\u9996\u9875", 
				false, 
				R.mipmap.di_shou0,
				DensityUtil. dp2px(29), DensityUtil. dp2px(29),
				Color.parseColor("#DBDBDB"),
				12,
				0,0);
		
		addTab("\u627e\u5238", 
				false, 
				R.mipmap.kuaibao0,
				DensityUtil. dp2px(29), DensityUtil. dp2px(29), 
				Color.parseColor("#DBDBDB"),
				12,
				0,0);
		addTab("\u6211\u7684", 
				false, 
				R.mipmap.di_wo0,
				DensityUtil. dp2px(29), DensityUtil. dp2px(29), 
				Color.parseColor("#DBDBDB"),
				12,
				0,0);
		
		// 设置各 Tab 的选中/未选中颜色和图标
		tabItems.get(0).setTextColors(Color.parseColor("#F31527"), Color.parseColor("#DBDBDB"));
		tabItems.get(0).setLocalImages(R.mipmap.di_shou1, R.mipmap.di_shou0);
		tabItems.get(1).setTextColors(Color.parseColor("#F31527"), Color.parseColor("#DBDBDB"));
		tabItems.get(1).setLocalImages(R.mipmap.kuaibao1, R.mipmap.kuaibao0);
		tabItems.get(2).setTextColors(Color.parseColor("#F31527"), Color.parseColor("#DBDBDB"));
		tabItems.get(2).setLocalImages(R.mipmap.di_wo1, R.mipmap.di_wo0);
		
		adRequest = new  AdRequest3(new TabIconsCallback(this));
		adRequest.load();

		updateTabSelection(0);
	}

	/**
	 * Creates one Qieliekeshi, records it in tabItems and appends it to bottomBar with weight 1,
	 * so all tabs share the bar's width equally. Its index is bottomBar's child count before the
	 * add (first tab 0, second 1), which matches tabItems only while bottomBar starts with no
	 * children.
	 */
	public void addTab(String text, boolean isCircle, int normalIcon, int iconWidth, int iconHeight,
		int normalTextColor, int textSize, int topPadding, int textPadding) {
		Qieliekeshi tabItem = new Qieliekeshi(this);
		tabItems.add(tabItem);
		LinearLayout.LayoutParams tabParams = new LinearLayout.LayoutParams(-1, -1);
		tabParams.weight = 1;
		tabItem.setListener(this, bottomBar.getChildCount());
		tabItem.setPadding(0, topPadding, 0, 0);
		tabItem.setTitle(text);
		tabItem.setCircleVisible(isCircle);
		tabItem.setDefaultSize(iconWidth, iconHeight);
		
		tabItem.setTopImageResource(normalIcon);
		tabItem.setTitleColor(normalTextColor);

		tabItem.setTitleSize(textSize);
		tabItem.setTitlePadding(textPadding);
		
		bottomBar.addView(tabItem, tabParams);
	}

		/**
		 * Reads the stored value under peizhi/lishijiance and overwrites it with
		 * DateUtil.getTimestamp(2) on every call, so consecutive calls measure only the gap
		 * between them. Returns false when nothing was stored (0), and true only when the gap
		 * exceeds 7200 in getTimestamp(2)'s units; for example, stored 1000 and now 9000 gives
		 * 8000, so it returns true. Integer.parseInt throws NumberFormatException if the timestamp
		 * text is not a decimal int.
		 */
		public boolean isHistoryCheckDue() {
			// 获取上次记录的时间
			int i = PrefsUtil.getInt3("peizhi","lishijiance",0);
			// 获取当前时间
			String nowDate = DateUtil.getTimestamp(2);
			int nowDateInt = Integer.parseInt(nowDate);
			// Saved before the comparison, so the interval restarts even when the method returns
			// false.
			PrefsUtil.saveInt("peizhi","lishijiance",nowDateInt);
			// 有上次记录且间隔大于 7200 时返回true,否则返回false
				if(i==0){
					return false;
				}
			if(nowDateInt-i>7200){	return true;
			}else{
				return false;
			}


		}

	@Override
		protected void onPause() {
			super.onPause();
		}

	/**
	 * Red dot: a count of exactly 1 shows the dot on tab 2 and the badge on myPanel. Otherwise
	 * both are cleared only if the previous resume saw 1, so a change from 1 to 0 clears them
	 * once. A count of 2 or more neither sets nor clears them.
	 */
	@Override
		protected void onResume() {
			super.onResume();
			// 检测红点

		if(UpdateChecker.getHongdianCount() == 1){
		Qieliekeshi qieliekeshi = (Qieliekeshi) bottomBar.getChildAt(2);
			qieliekeshi.setCircleVisible(true);
			myPanel.setMessageBadge(1);
		}else{
				if(lastPage == 1){
					Qieliekeshi qieliekeshi = (Qieliekeshi) bottomBar.getChildAt(2);
					qieliekeshi.setCircleVisible(false);

					myPanel.setMessageBadge(0);
				}
			}
		lastPage= UpdateChecker.getHongdianCount();//更新曾经数字

		// 只在用户有效会话下检查
		if(UserSession.hasValidSession() && checker == null){
			// checker is created only once per activity instance, so the notification check runs
			// at most once, on the first resume that has a valid session.
			checker = new PromptRecord(this);
			if (!checker.hasShown()){
				// 避免多次实例化
				if(promoDialog != null){
					promoDialog.dismissDialog();
				}
				promoDialog = new NotificationDialog(this, new ListRefreshCallback(this),0);
				promoDialog.showIfDue(true);
			}
		}
		// After a login round trip started by switchPage(2), currentPage is still 2: a valid
		// session shows myPanel, otherwise the user falls back to page 0.
		if (currentPage == 2) {
			if (UserSession.hasValidSession()) {
				mainPanel.setVisibility(View.GONE);
				myPanel.setVisibility(View.VISIBLE);
				
				myPanel.refreshUserInfo();
				myPanel.refreshAll();
				
				updateTabSelection(currentPage);
			} else {
				switchPage(0);
			}
		}
		// Also restamps the stored time on every resume, so the gap measured is the time since the
		// previous resume or onCreate.
		if (isHistoryCheckDue()) {
			stateManager.checkVersion(getResources().getString(R.string.app_biaoshi));
		}
	 }
	PromptRecord checker;
	NotificationDialog promoDialog;
	
		@Override
	public void switchPage(int index) {
		currentPage = index;
		if (index == 0) {
			secondaryPanel.setVisibility(View.INVISIBLE);
			
			mainPanel.setVisibility(View.VISIBLE);
			myPanel.setVisibility(View.GONE);
			discoverPanel.setVisibility(View.GONE);
			favoritesPanel.setVisibility(View.GONE);
			listPage.setVisibility(View.GONE);
			updateTabSelection(index);
		} else if (index == 6) {
			secondaryPanel.setVisibility(View.INVISIBLE);
			
			mainPanel.setVisibility(View.GONE);
			myPanel.setVisibility(View.GONE);
			discoverPanel.setVisibility(View.GONE);
			favoritesPanel.setVisibility(View.GONE);
			listPage.setVisibility(View.VISIBLE);
			// No child exists at index 6, so updateTabSelection clears every tab and the caught
			// exception leaves none highlighted.
			updateTabSelection(index);
		} else if (index != 7) {
			if (index == 5) {
				startActivityForResult(new Intent(this, Pinpai.class),601);
			}else if (index == 1) {
				secondaryPanel.setVisibility(View.VISIBLE);
				mainPanel.setVisibility(View.GONE);
				myPanel.setVisibility(View.GONE);
				discoverPanel.setVisibility(View.GONE);
				favoritesPanel.setVisibility(View.GONE);
				listPage.setVisibility(View.GONE);
				updateTabSelection(index);
			}else if (index == 2) {
				if(UserSession.hasValidSession()){
					secondaryPanel.setVisibility(View.INVISIBLE);
					
					mainPanel.setVisibility(View.GONE);
					myPanel.setVisibility(View.VISIBLE);
					discoverPanel.setVisibility(View.GONE);
					favoritesPanel.setVisibility(View.GONE);
					listPage.setVisibility(View.GONE);
					
					myPanel.refreshUserInfo();
					myPanel.refreshAll();
					
					updateTabSelection(index);
				}else{
					// 未登录时跳转到登录页面
					startActivityForResult(new Intent(this, Denglu.class),601);
				}
			}else{	
				updateTabSelection(index);
			}
		}
	}

	/**
	 * Clears all tabs, then activates the one at index. A child that is not a Qieliekeshi, or an
	 * index with no child, throws inside the try blocks and is printed and skipped.
	 */
	public void updateTabSelection(int index) {
		for (int i = 0; i < bottomBar.getChildCount(); i++) {
			try {
				Qieliekeshi tabItem = ((Qieliekeshi) bottomBar.getChildAt(i));
				tabItem.setActive(false);
			} catch (Exception e) {
				e.printStackTrace();
			}

		}
		try {
			((Qieliekeshi) bottomBar.getChildAt(index)).setActive(true);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Finds the category views and adds a four-column NoScrollListView to categoryContainer. It
	 * fills the CategoryAdapter with one item per pageCategory entry and its icon, then gives both
	 * spacer views touchListener. Needs setContentView first.
	 */
	public void initCategoryPanel() {
		categoryPanel = findViewById(R.id.leibing_bj);
		categorySpacerLeft = findViewById(R.id.leibing_zhanwei);
		categorySpacerRight = findViewById(R.id.leibing_zhanwei2);
		categoryContainer = findViewById(R.id.leibing_rq);
		NoScrollListView noScrollListView = new NoScrollListView(this);
		// 设置列数和间隔
		noScrollListView.setNumColumns(4);
		noScrollListView.setVerticalSpacing(DensityUtil. dp2px(10));
		categoryAdapter = new CategoryAdapter(this);
		noScrollListView.setAdapter(categoryAdapter);
		// -1 and -2 are MATCH_PARENT and WRAP_CONTENT; wrap height plus NoScrollListView's
		// measuring makes the grid as tall as all its rows.
		categoryContainer.addView(noScrollListView,  -1, -2);
		
		for (int i = 0; i < pageCategory.length; i++) {
			categoryAdapter.items.add(categoryAdapter.buildItem(categoryIcons[i], pageCategory[i]));
		}
		categoryAdapter.notifyDataSetChanged();
		noScrollListView
				.setOnItemClickListener(new ItemClickHidePopupListener(this));
		
		categorySpacerLeft.setOnTouchListener(touchListener);
		categorySpacerRight.setOnTouchListener(touchListener);
	}

	public class NoScrollListView extends GridView {
		public NoScrollListView(Context context) {
			super(context);
		}

		/**
		 * Integer.MAX_VALUE >> 2 is the largest size a MeasureSpec can carry, since its top two
		 * bits hold the mode.
		 */
		@Override
		protected void onMeasure(int widthMeasureSpec,
				int heightMeasureSpec) {
			// 需要时按内容撑开全部高度，不在内部滚动
			super.onMeasure(widthMeasureSpec, useMaxHeight ? MeasureSpec.makeMeasureSpec(
					Integer.MAX_VALUE >> 2,
					MeasureSpec.AT_MOST) : heightMeasureSpec);
		}
	}

	/**
	 * Bypasses switchPage, so currentPage, listPage's visibility and the tab highlight stay as
	 * they were.
	 */
	public void showSecondaryPanel() {
		mainPanel.setVisibility(View.GONE);
		myPanel.setVisibility(View.GONE);
		discoverPanel.setVisibility(View.GONE);
		favoritesPanel.setVisibility(View.GONE);
		
				secondaryPanel.setVisibility(View.VISIBLE);
	}
	
	 public void onCheckPassed() {
		 
	 }
	 
	public void checkPrivacyGate() {
		if (PrivacyGate.isPassed()) {
	 onCheckPassed();
	}}
	/**
	 * Back is handled in order: hide the category panel if it isn't GONE, else return to page 0
	 * from any other page, else require a second press within 2000 ms to exit. With
	 * lastBackPressTime at 0 the first press always shows the toast; a press at t=1500 ms after it
	 * exits, at t=2500 ms it toasts again. Back is always consumed; other keys go to the
	 * superclass.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean flag = false;
		if (keyCode == KeyEvent.KEYCODE_BACK
				&& event.getAction() == KeyEvent.ACTION_DOWN) {
			if (categoryPanel.getVisibility() != View.GONE) {
				
				categoryPanel.setVisibility(View.GONE);
				flag = true;
			} else if (currentPage != 0) {
				switchPage(0);
				flag = true;
			} else {
				
				if (System.currentTimeMillis() - lastBackPressTime > 2000) {
					DensityUtil.toast("\u518d\u6309\u4e00\u6b21\u9000\u51fa\u7a0b\u5e8f");
					lastBackPressTime = System.currentTimeMillis();
				} else {
					// Exiting finishes this activity and every ActivityStack entry, then asks
					// ActivityManager to restart the package, printing any exception it throws.
					finish();
					ActivityStack.getInstance().finishAll();
					try {
				    ActivityManager am = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
				    am.restartPackage(getPackageName());
				} catch (Exception e) {
				    e.printStackTrace();
				}
				}
				flag = true;
			}
		} else {
			flag = super.onKeyDown(keyCode, event);
		}
		return flag;
	}
	private long lastBackPressTime = 0;

	public void startDownloadService() {
		startService(new Intent(this, DownloadService.class));
	}

		/**
		 * dialogMode picks which queue condition launches a new dialog and which dismiss callback
		 * it gets; dialogActive is set true here when a queued launcher starts, and no code in
		 * this class sets it back to false.
		 */
		boolean dialogMode = false;
		public boolean dialogActive = false;
	    /**
	     * Normal queue: its head is the dialog showing or waiting to show, and onActivityResult
	     * with request code 996 removes it and launches the next.
	     */
	    List<DialogLauncher> dialogQueue;
		public void showDialog(Dialog dialog) {
	        showDialogWithFlag(dialog, true);
	    }
		/**
		 * Appends an intent launcher and launches it at once only when it is the only queued
		 * entry; otherwise it waits its turn. Unlike enqueueDialog, it leaves dialogActive
		 * unchanged.
		 */
		public void queueIntentDialog(final Intent intent) {
			if (dialogQueue == null) {
				dialogQueue = new ArrayList<>();
			}

			DialogLauncher intentLauncher = new DialogLauncher(intent, this);
			dialogQueue.add(intentLauncher);

			if (dialogQueue.size() == 1) {
				intentLauncher.launch();
			}
		}
		/**
		 * Turning the mode on jumps to page 0. Turning it off resets the GuideDialog shown flag
		 * and, when nothing is active and no priority launchers are pending, launches the head of
		 * the normal queue.
		 */
		public void setDialogMode(boolean enabled) {
			dialogMode = enabled;
			if(!dialogMode) {
				GuideDialog.setGuideShown(false);
				if(!dialogActive && pendingDialogQueue.size() == 0 && !dialogActive && dialogQueue.size() > 0) {
					dialogActive = true;
					dialogQueue.get(0).launch();
				}
			}else {
				switchPage(0);
			}
		}
	    
	/**
	 * Priority launchers go to pendingDialogQueue and others to dialogQueue. The dismiss callback
	 * is fixed by dialogMode at enqueue time, so later mode changes don't affect launchers already
	 * queued. Outside dialog mode a launcher starts when dialogQueue holds exactly one entry; in
	 * dialog mode only when nothing is active and pendingDialogQueue holds exactly one.
	 */
	public void enqueueDialog(Dialog dialog, boolean cancelable, boolean isPriority) {
		if (dialogQueue == null) {
			dialogQueue = new ArrayList<>();
		}
		if (pendingDialogQueue == null) {
			pendingDialogQueue = new ArrayList<>();
		}
	    DialogLauncher launcher =  new DialogLauncher(dialog, cancelable);
	    if(isPriority) {
	    	pendingDialogQueue.add(launcher);
	    }else {
	        dialogQueue.add(launcher);
	    }
	    if(!dialogMode) {
	    	launcher.setDismissCallback(new DialogDismissCallback(this));
	    }else {
	    	launcher.setDismissCallback(new DialogQueueDismissListener(this));
	    }
	    if(!dialogMode) {
	    	if (dialogQueue.size() == 1) {
	    		dialogActive = true;
	    		launcher.launch();
	    	}
	    }else {
	    	if(dialogActive == false && pendingDialogQueue.size() == 1) {
	    		launcher.launch();
	    	}
	    }
	}
	
	/**
	 * authMode becomes the launcher's cancelable flag; showDialog passes true, and this path
	 * always uses the normal queue.
	 */
	public void showDialogWithFlag(Dialog dialog, boolean authMode) {	
		enqueueDialog(dialog, authMode, false);
	}
	
	/**
	 * Priority queue, created lazily by enqueueDialog.
	 */
	List<DialogLauncher> pendingDialogQueue;

	public void refreshLog() {
		logPanel.stopRefreshing(); 
	}

	    public void setMainPanelPage(int page){
	    	mainPanel.viewPager.setCurrentItem(page);
	    }
		@TargetApi(23)
		@Override
		public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
			super.onRequestPermissionsResult(requestCode, permissions, grantResults);
			if(permissionCallback != null) {
				permissionCallback.handlePermissionResult(requestCode, permissions, grantResults);
			}
		}
		@Override
		protected void onActivityResult(int requestCode, int resultCode, Intent data) {
			super.onActivityResult(requestCode, resultCode, data);
			if(requestCode == 996) {
				if(dialogQueue.size() > 0) {
					DialogLauncher popAt0 = dialogQueue.get(0);
					dialogQueue.remove(popAt0);
					if(dialogQueue.size() > 0) {
						dialogQueue.get(0).launch();
					}
				}
				
			}
			if(requestCode == 12345 && permissionCallback != null) {
				permissionCallback.handleActivityResult(requestCode, resultCode, data);
			}
		}
	/**
	 * Repeats the AdRequest3 load started in initTabs; adRequest is null until onCreate has run
	 * initTabs.
	 */
	public void reloadData() {
		adRequest.load();
	}

}
