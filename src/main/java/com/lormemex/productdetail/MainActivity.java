/*
 * Runs a settings screen: each row is a string map held by MapListAdapter and tagged with a
 * numeric "canshu" id, and taps are dispatched on that id rather than on list position. Some rows
 * act at once, such as clearing caches, logging out or opening another activity. Others open a
 * PopupMenu built with a group number, and the chosen entry returns through onSettingAction(group,
 * item) to be handled. Row status text is filled from UserSession, TradeLauncher and the cache
 * folder sizes via setItemText. The activity registers itself in ActivityStack under tagName in
 * onCreate and removes that key in both finish and onDestroy.
 */
package com.lormemex.productdetail;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.common.util.DensityUtil;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.utils.StorageUtils;
import com.lormemex.zsq.sharedialog.CountdownDialogHelper;
import com.lormemex.zsq.net.account.ApiRequest;
import com.lormemex.zsq.net.account.LoginLauncher;
import com.lormemex.zsq.net.account.NoticeStatusRequest;
import com.lormemex.zsq.net.account.SettingsApi;
import com.lormemex.zsq.net.account.SmsCodeRequest;
import com.lormemex.zsq.net.account.UserSession;
import com.lormemex.zsq.net.account.WeChatLogin;
import com.lormemex.zsq.net.account.ZfbBindRequest;
import com.app.shipei.MapListAdapter;
import com.lormemex.zsq.trade.TradeLauncher;
import com.alibaba.baichuan.trade.biz.login.AlibcLoginCallback;
import com.lormemex.zsq.update.LinkHelper;
import com.lormemex.zsq.update.UpdateChecker;
import com.lormemex.zsqdlb.util.PrefsUtil;
import com.lormemex.zzb.R;
import com.syridex.autopaste.AutoPasteGuide;
import com.syridex.Wxpzt.FileUtils;
import com.widget.popup.menu.PopupMenu;

import java.io.File;
import java.math.BigDecimal;
import java.util.Map;

public class MainActivity extends okActivity
		implements
		AdapterView.OnItemClickListener, PopupMenu.Callback,
		SettingsApi.SmsCallback,
		WeChatLogin.LoginCallback {
	TextView titleView;
	/**
	 * Loading dialog shown just before the notice-status edits and the Alipay sign request start.
	 */
	LoadingDialog menuHelper;
	WeChatLogin loginSwitcher;
	/**
	 * Requests the Alipay sign string; its callback in onCreate opens the link or shows a toast.
	 */
	ZfbBindRequest noticeSender;
	/**
	 * Loads and edits notice switches; the notice rows send their "key=0/1" strings through it.
	 */
	NoticeStatusRequest bindingChecker;
	ListView listView;
	MapListAdapter settingsAdapter;
	TextView loginSwitchView;
	TextView logoutView;
	LinearLayout rootLayout;
	AutoPasteGuide pluginManager;
	CountdownDialogHelper clearDataDialog;
	PopupMenu popupMenu;
	SettingsApi settingsApi;
	ApiRequest profileLoader;
	/**
	 * Key under which this instance is held in ActivityStack; it is built once in onCreate and
	 * reused for both removals.
	 */
	String tagName = "";
	/**
	 * True when the launching intent carries "zhuxiao" as true; it hides the logout row.
	 */
	boolean isCancelingAccount = false;
	
	String imgNomal = "drawable://2130837999";
	String imgJt = "drawable://2130837998";
	
	// 创建一个Handler
	Handler handler = new Handler(new Handler.Callback() {
		// Returning false leaves any message to the Handler's default handling; this class only
		// uses the handler through post.
		@Override
		public boolean handleMessage(final Message msg) {

			return false;
		}
	});
	
	/**
	 * Fires one more notice-status load with an empty callback, then releases TradeLauncher and
	 * drops this instance from ActivityStack.
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		NoticeStatusRequest request = new NoticeStatusRequest(new NoticeStatusRequest.NoticeCallback() {
			@Override
			public void onDone() {}
		});
		request.loadNoticeStatus();
		
		TradeLauncher.destroy();
		ActivityStack.getInstance().removeActivity(tagName);
	}
	/**
	 * Removes the ActivityStack entry here as well, so it is gone as soon as finishing starts
	 * rather than only when onDestroy runs.
	 */
	@Override
	public void finish() {
		super.finish();
		ActivityStack.getInstance().removeActivity(tagName);
	}
	@Override
	protected void onCreate(Bundle bundle) {
		super.onCreate(bundle);

		// The key must match the one used by finish and onDestroy, so it is computed once and kept
		// in the field.
		tagName = "MainActivity"
				+ ActivityStack.getInstance().lastAddTime;
		ActivityStack.getInstance().addActivity(tagName,
				this);
		
		setContentView(R.layout.shoucang);

		StatusBarHelper.applyTranslucentStatusBar(this, new View[]{findViewById(R.id.chenjin)});

		// When the intent has no extras, getExtras returns null and getBoolean throws; the catch
		// then falls back to false.
		try {
			Bundle bn = getIntent().getExtras();
			isCancelingAccount = bn.getBoolean("zhuxiao");
		} catch (Exception e) {
			e.printStackTrace();
			isCancelingAccount = false;
		}
		
		pluginManager = new AutoPasteGuide(this);
		settingsApi = new SettingsApi(this);

		titleView = (TextView) findViewById(R.id.biaoti);
		titleView.setTextColor(ContextCompat.getColor(MainActivity.this, R.color.fenggezhuse2));
		titleView.setText("设置");
		menuHelper = new LoadingDialog(this);
		ImageView backView = (ImageView) findViewById(R.id.houtui);
		backView.setColorFilter(ContextCompat.getColor(MainActivity.this, R.color.fenggezhuse2));
		backView.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				finish();
			}
		});

		// A red-dot count of 1 is moved to 2 when this screen opens; the About row below still
		// shows the new-version marker for any non-zero count.
		if (UpdateChecker.getHongdianCount() == 1) {
			UpdateChecker.setHongdianCount(2);
		}

		rootLayout = (LinearLayout) findViewById(R.id.root);
		rootLayout.setBackgroundColor(Color.parseColor("#F6F6F6"));

		// Weight 1 with full height lets the list take all the space left under the one-pixel
		// divider.
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT);
		params.weight = 1;

		LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, DensityUtil.dp2px(45));
		params2.topMargin = DensityUtil.dp2px(2);
		LinearLayout.LayoutParams params3 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, DensityUtil.dp2px(45));
		params3.topMargin = DensityUtil.dp2px(2);

		listView = new ListView(this);
		listView.setOverScrollMode(View.OVER_SCROLL_NEVER);
		listView.setFadingEdgeLength(0);
		listView.setDividerHeight(0);

		settingsAdapter = new MapListAdapter(MainActivity.this);
		listView.setAdapter(settingsAdapter);

		listView.setOnItemClickListener(this);

		loginSwitcher = new WeChatLogin(MainActivity.this, this);

		// The adapter's style arrays are filled before any row is added or drawn, because the
		// adapter reads them when it binds a row.
		setItemPadding(Color.parseColor("#ffffff"), Color.parseColor("#ffffff"), DensityUtil.dp2px(45), DensityUtil.dp2px(20),
				DensityUtil.dp2px(20), Color.parseColor("#F6F6F6"));
		setItemMargin(DensityUtil.dp2px(25), DensityUtil.dp2px(25), DensityUtil.dp2px(15));
		setSectionPadding(16, 0xff000000);
		setSectionMargin(14, Color.parseColor("#787878"), 0);
		setRowPadding(DensityUtil.dp2px(7), DensityUtil.dp2px(11), DensityUtil.dp2px(10));
		setListDivider(0, Color.parseColor("#dddddd"));
		setRowMargin(DensityUtil.dp2px(39), DensityUtil.dp2px(30), 0);

		// A blank label with a grey background and a height of 1 px serves as a hairline above the
		// list.
		TextView divider = createLabel("");
		divider.setBackgroundColor(Color.parseColor("#dddddd"));
		rootLayout.addView(divider, -1, 1);

		rootLayout.addView(listView, params);

		loginSwitchView = createLabel("切换登录");
		logoutView = createLabel("注销登录");

		loginSwitchView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				loginSwitcher.startLogin();
			}
		});

		logoutView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
			}
		});

		// The last argument becomes the row's "canshu" id, here "0", which handleItemClick and
		// setItemText match on.
		addMenuItem("", "清除图片缓存", "0.0B", "", "assets://abz.png", DensityUtil.dp2px(10), "0");
		// The auto-paste row (id 3) is added only when the WeChat package is installed and
		// LinkHelper returns a non-empty usage URL.
		if (pluginManager.isPackageInstalled("com.tencent.mm")) {
			String s = LinkHelper.getUsageUrl();
			if (s.length() > 0) {
				addMenuItem("", "微信朋友圈自动粘贴", "", "", "assets://abz.png", DensityUtil.dp2px(1), "3");
			}
		}

		UserSession.hasValidSession();
		addMenuItem(
				"",
				"关于" + getString(R.string.app_name) + "APP",
				UpdateChecker.getHongdianCount() != 0 ? "发现新版本&nbsp;"
						+ "<small><font color=\"#ff0000\">●</font><small/>" : "点击查看", "", "assets://abz.png",
				DensityUtil.dp2px(1), "4");

		
		// Account cancellation (id 25) needs a valid session; logout (id 8) also requires that the
		// screen was not opened for cancellation.
		if (UserSession.hasValidSession()) {
			addMenuItem("", "注销账户", "账户注销后无法恢复，请谨慎使用", "", "assets://abz.png", DensityUtil.dp2px(15), "25");
		}
		
		if (UserSession.hasValidSession() && !isCancelingAccount) {
			addMenuItem("", "<font color=\"#E15578\">退出登录</font>", "", "", "", DensityUtil.dp2px(10), "8");
		}

		// The rows must exist before refreshCacheInfo runs, because setItemText skips any id it
		// cannot find.
		refreshList();
		refreshCacheInfo();

		// Both outcomes end in runInBackground, so a result string or the literal "api" on error
		// is shown as a toast.
		profileLoader = new ApiRequest(
				new ApiRequest.Callback() {
					public void onReceiveResult(final String result) {
						runInBackground(result);
					}
					public void onError(final String errorMessage) {
						runInBackground("api");
					}
				});
		bindingChecker = new NoticeStatusRequest(new NoticeStatusRequest.NoticeCallback() {
			@Override
			public void onDone() {
			}
		});
		// Starts the notice-status load at once; its callback does nothing, so it only refreshes
		// state held elsewhere.
		bindingChecker.loadNoticeStatus();
		
		noticeSender = new ZfbBindRequest(new ZfbBindRequest.ZfbCallback() {
			public void onSignParam(String signStr) {
				// A sign string longer than 10 characters is opened as a link. Shorter strings are
				// shown as a toast when they contain "api", so "api" appears as it stands;
				// otherwise a fixed message is shown.
				if (signStr.length() > 10) {
					LinkHelper.open(signStr, MainActivity.this);
				} else {
					if (signStr.contains("api")) {
						DensityUtil.toast(signStr);
					} else {
						DensityUtil.toast("登录授权信息为空，请联系客服");
					}
				}
			}
			public void onBindResult(String errorMessage, boolean isOk) {
				DensityUtil.toast(errorMessage);
			}
		});
		

	}

	/**
	 * Starts a thread whose only work is to post back to handler, which was created on the thread
	 * that built the activity, so the toast runs on that thread.
	 */
	final void runInBackground(final String querySign) {
		new Thread(new Runnable() {
			public void run() {
				handler.post(new Runnable() {
					public void run() {
						DensityUtil.toast(querySign);
					}
				});
			}
		}).start();
	}

	/**
	 * A WeChat union id longer than 10 characters or any non-empty Alipay user id counts as bound;
	 * rows 5 and 22 get the matching label, and missing rows are skipped.
	 */
	protected void refreshBindingStatus() {
		setItemText(5, 2, UserSession.getWxUnionId().length() > 10 ? "已绑定" : "未绑定");
		setItemText(22, 2, UserSession.getAlipayUserId().length() > 0 ? "已绑定" : "未绑定");
	}

	/**
	 * Scans every row and remembers the last one whose "canshu" parses to id, then writes text
	 * under keys[index] and redraws. For example, setItemText(0, 2, "1.50KB") sets the "xinxi"
	 * field of the cache row. Nothing happens when no row matches.
	 */
	public void setItemText(final int id, final int index, final String text) {
		int position = -1;
		for (int i = 0; i < settingsAdapter.items.size(); i++) {
			// Every row must carry a numeric "canshu" value, since a non-number would make
			// parseInt throw.
			int id2 = Integer.parseInt(settingsAdapter.items.get(i).get("canshu"));
			if (id2 == id) {
				position = i;
			}
		}
		if (position != -1) {
			settingsAdapter.items.get(position).put(keys[index], text);
			refreshList();
		}
	}

	/**
	 * The adapter builds the map and the activity appends it; the list is redrawn after each
	 * addition.
	 */
	public void addMenuItem(final String imgNomal2, final String text, final String s, final String imgJt2,
			final String imgRight, final int sLen, final String xx) {

		Map<String, String> map = settingsAdapter.buildItem(imgNomal2, text, s, imgJt2, imgRight, sLen, xx);
		settingsAdapter.items.add(map);

		refreshList();
	}
	/**
	 * Builds a plain centred 16sp black-on-white label, used for the divider and the two login
	 * labels.
	 */
	public TextView createLabel(final String text) {
		TextView mw = new TextView(this);
		mw.setText(text);
		mw.setTextColor(0xff000000);
		mw.setGravity(Gravity.CENTER);
		mw.setTextSize(16);
		mw.setBackgroundColor(0xffffffff);
		return mw;
	}

	/**
	 * This and the next setters copy their arguments into fixed slots of the adapter's public
	 * arrays; the slot order, not the parameter names, decides what the adapter does with each
	 * value.
	 */
	public void setItemPadding(int paddingGroupTop, int paddingGroupBottom, int paddingGroupStart, int paddingGroupEnd,
			int paddingChild, int paddingChildSelected) {
		settingsAdapter.paddingConfig[0] = paddingGroupTop;
		settingsAdapter.paddingConfig[1] = paddingGroupBottom;
		settingsAdapter.paddingConfig[2] = paddingGroupStart;
		settingsAdapter.paddingConfig[3] = paddingGroupEnd;
		settingsAdapter.paddingConfig[4] = paddingChild;
		settingsAdapter.paddingConfig[5] = paddingChildSelected;
	}

	public void setItemMargin(int avatarStart, int avatarWidth, int avatarHeight) {
		settingsAdapter.thumbSize[0] = avatarStart;
		settingsAdapter.thumbSize[1] = avatarWidth;
		settingsAdapter.thumbSize[2] = avatarHeight;
	}

	public void setSectionPadding(int titleSize, int titleColor) {
		settingsAdapter.titleStyle[0] = titleSize;
		settingsAdapter.titleStyle[1] = titleColor;
	}

	public void setSectionMargin(int subtitleSize, int subtitleColor, int insetEnd) {
		settingsAdapter.subtitleStyle[0] = subtitleSize;
		settingsAdapter.subtitleStyle[1] = subtitleColor;
		settingsAdapter.subtitleStyle[2] = insetEnd;
	}

	public void setRowMargin(int groupGapTop, int groupGapBottom, int paddingChildBottom) {
		settingsAdapter.avatarSize[0] = groupGapTop;
		settingsAdapter.avatarSize[1] = groupGapBottom;
		settingsAdapter.avatarSize[2] = paddingChildBottom;
	}

	public void setRowPadding(int paddingChildTop, int groupDividerWidth, int groupDividerColor) {
		settingsAdapter.badgeSize[0] = paddingChildTop;
		settingsAdapter.badgeSize[1] = groupDividerWidth;
		settingsAdapter.badgeSize[2] = groupDividerColor;
	}

	/**
	 * Sets both the divider drawable and its height; onCreate passes height 0, so no divider
	 * shows.
	 */
	public void setListDivider(int padding, int color) {

		listView.setDivider(new ColorDrawable(color));
		listView.setDividerHeight(padding);
	}

	public void refreshList() {
		settingsAdapter.notifyDataSetChanged();
	}

	/**
	 * Unlike setItemText, this addresses a row by its position in the list, so name must be below
	 * the current row count.
	 */
	public void updateItemText(int name, int value1, String value2) {

		settingsAdapter.items.get(name).put(keys[value1], value2);

		refreshList();
	}

	/**
	 * Adds the length of a plain file, then walks listFiles recursively, adding sub-folder totals
	 * and file lengths. Any exception is printed and the total reached so far is returned.
	 */
	public static long getFolderSize(File file) {
		long size = 0;
		try {
			if (!file.isDirectory()) {
				size += file.length();
			}
			File[] flist = file.listFiles();
			for (int i = 0; i < flist.length; i++) {
				if (flist[i].isDirectory()) {
					size = size + getFolderSize(flist[i]);
				} else {
					size = size + flist[i].length();
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return size;
	}

	/**
	 * Divides by 1024 until the value drops below 1 at the next unit. For example, 1536 bytes
	 * gives 1.5 KB and 0.0015 MB, so the result is "1.50KB". Anything under 1024 bytes returns
	 * "0K".
	 */
	private static String formatSize(double size) {
		String FormatSize;
		double kiloByte = size / 1024;
		if (kiloByte < 1) {
			FormatSize = "0K";
			return FormatSize;
		}

		double megaByte = kiloByte / 1024;
		if (megaByte < 1) {
			BigDecimal a = new BigDecimal(Double.toString(kiloByte));
			// Scale 2 with rounding mode 4, which is BigDecimal.ROUND_HALF_UP, keeps two decimals;
			// going through Double.toString avoids the long binary expansion of the double.
			FormatSize = a.setScale(2, 4).toPlainString() + "KB";
			return FormatSize;
		}

		double gigaByte = megaByte / 1024;
		if (gigaByte < 1) {
			BigDecimal b = new BigDecimal(Double.toString(megaByte));
			FormatSize = b.setScale(2, 4).toPlainString() + "MB";
			return FormatSize;
		}

		double teraBytes = gigaByte / 1024;
		if (teraBytes < 1) {
			BigDecimal c = new BigDecimal(Double.toString(gigaByte));
			FormatSize = c.setScale(2, 4).toPlainString() + "GB";
			return FormatSize;
		}
		BigDecimal d = new BigDecimal(teraBytes);
		FormatSize = d.setScale(2, 4).toPlainString() + "TB";
		return FormatSize;
	}

	// 递归
	public static boolean deleteRecursively(File dir) {
		// Children are deleted depth-first, and the walk stops with false at the first failure,
		// because File.delete cannot remove a folder that still has entries.
		if (dir != null && dir.isDirectory()) {
			String[] children = dir.list();
			for (int i = 0; i < children.length; i++) {
				boolean success = deleteRecursively(new File(dir, children[i]));
				if (!success) {
					return false;
				}
			}
		}
		// Reached for plain files and for folders whose children were all deleted.
		return dir.delete();
	}

	/**
	 * The cache row shows the combined size of the "/Cache" and "/DFGLMTW" folders under
	 * application.cacheRootDir, the same two folders that the clear actions delete.
	 */
	public void refreshCacheInfo() {
		File file = StorageUtils.getOwnCacheDirectory(this, application.cacheRootDir + "/Cache");
		File file2 = StorageUtils.getOwnCacheDirectory(this, application.cacheRootDir + "/DFGLMTW");
		double size = getFolderSize(file) + getFolderSize(file2);
		setItemText(0, 2, formatSize(size));
		setItemText(2, 2, getPageModeName(loadDisplayMode()));
		setItemText(3, 2, pluginManager.shouldShowGuide() ? "已开启" : "未开启");
		setItemText(11, 2, TradeLauncher.getNick().length() > 0 ? "已绑定" : "未绑定");
	}

	/**
	 * Reads the stored page mode from the "peizhi" prefs; 0 when it has never been saved.
	 */
	public static int loadDisplayMode() {
		return PrefsUtil.getInt3("peizhi", "zidjcjtbnr", 0);
	}
	/**
	 * Maps modes 0 to 2 to their labels; any other value gets the same label as 0.
	 */
	public String getPageModeName(int i) {
		switch (i) {
		case 0:
			return "所有页面";
		case 1:
			return "仅主窗口";
		case 2:
			return "禁止检测";
		}
		return "所有页面";
	}
	
	/**
	 * Forwards only the row view and position; the adapter id and the parent are not used.
	 */
	@Override
	public void onItemClick(final android.widget.AdapterView<?> parent, final View v, final int position, final long id) {
		handleItemClick(v, position);
	}

	private void handleItemClick(final View v, final int position) {
		// Dispatch uses the row's stored id, so the positions of conditional rows do not matter.
		int id = Integer.parseInt(settingsAdapter.items.get(position).get("canshu"));
		switch (id) {
		case 0:
			// Clears ImageLoader's memory and disk caches, deletes both cache folders, clears app
			// data, then recomputes the sizes shown.
			ImageLoader.getInstance().clearMemoryCache();
			ImageLoader.getInstance().clearDiskCache();
			File file = StorageUtils.getOwnCacheDirectory(MainActivity.this,
					application.cacheRootDir + "/Cache");
			deleteRecursively(file);
			File file2 = StorageUtils.getOwnCacheDirectory(MainActivity.this,
					application.cacheRootDir + "/DFGLMTW");
			deleteRecursively(file2);
			FileUtils.clearAppData(getApplicationContext());
			DensityUtil.toast("清理成功");
			refreshCacheInfo();
			break;
		case 2:
			try {
				// Popups are anchored to the row's R.id.xinxi child; a row without one opens
				// nothing.
				View view5 = v.findViewById(R.id.xinxi);
				if (view5 != null) {
					showCheckMenu(view5);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			break;
		case 3:
			try {
				View view6 = v.findViewById(R.id.xinxi);
				if (view6 != null) {
					showServiceMenu(view6);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			break;
		case 4:
			Intent i4 = new Intent(MainActivity.this, Banben.class);
			startActivity(i4);
			break;
		case 5:
			try {
				View view7 = v.findViewById(R.id.xinxi);
				if (view7 != null) {
					showWechatMenu(view7);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			break;
		case 6:
			try {
				View view8 = v.findViewById(R.id.xinxi);
				if (view8 != null) {
					showPhoneMenu(view8);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			break;
		case 7:
			Intent i7 = new Intent(MainActivity.this, Xiugaimima.class);
			startActivity(i7);
			break;
		// Clears the push alias, refreshes the push topic and stores an empty user before the
		// trade logout, then closes the screen.
		case 8:
			UserSession.clearPushAlias();
			UserSession.refreshPushTopic();
			UserSession.saveUser("");
			TradeLauncher.logout2(MainActivity.this, new AlibcLoginCallback() {
				public void onSuccess(int loginResult, String openId, String userNick) {
				}
				public void onFailure(int code, String errorMessage) {
				}
			});
			finish();
			break;
		case 11:
			// With a trade nick the row shows the logout popup; without one a trade login starts
			// instead.
			if (TradeLauncher.getNick().length() > 0) {
				try {
					View view11 = v.findViewById(R.id.xinxi);
					if (view11 != null) {
						showTaobaoMenu(view11);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			} else {
				TradeLauncher.login(MainActivity.this, new AlibcLoginCallback() {
					public void onSuccess(int loginResult, String openId, String userNick) {
					}
					public void onFailure(int code, String errorMessage) {
					}
				});
			}
			break;
		case 20:
			// Only constructs a LoginLauncher when no Taobao nick is stored; with a nick it shows
			// a toast instead.
			if (UserSession.getTaobaoNick().length() == 0) {
				LoginLauncher launcher = new LoginLauncher(MainActivity.this);
			} else {
				DensityUtil.toast("已绑定");
			}
			break;
			
		case 22:
			try {
				View view12 = v.findViewById(R.id.xinxi);
				if (view12 != null) {
					showAlipayMenu(view12);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			break;
		case 12:
			TradeLauncher.openMyOrders(MainActivity.this);
			break;
		case 13:
			TradeLauncher.openMyCarts(MainActivity.this);
			break;
		case 15:
			// Sends the current state as a query pair, for example "upgrade_notice=1" when the
			// notice is on, and shows the loading dialog while the edit is sent.
			String sign2 = "upgrade_notice=" + (UserSession.isUpgradeNoticeOn() ? "1" : "0");
			bindingChecker.editNoticeStatus(sign2);
			menuHelper.show();
			break;
		case 16:
			String sign3 = "order_notice=" + (UserSession.isOrderNoticeOn() ? "1" : "0");
			bindingChecker.editNoticeStatus(sign3);
			menuHelper.show();
			break;
		case 17:
			String sign4 = "fans_notice=" + (UserSession.isFansNoticeOn() ? "1" : "0");
			bindingChecker.editNoticeStatus(sign4);
			menuHelper.show();
			break;
		case 18:
			try {
				View view18 = v.findViewById(R.id.xinxi);
				if (view18 != null) {
					showPermissionMenu(view18);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			break;
		case 19:
			// Opens a confirm dialog; the reset itself runs only from its confirm callback.
			showClearDataDialog();
			break;
		case 24:
			try {
				View view19 = v.findViewById(R.id.xinxi);
				if (view19 != null) {
					showMultiAccountMenu(view19);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			break;
		case 25:
			// Request code 601 is checked in onActivityResult; a result code of 202 closes this
			// screen too.
			Intent i603 = new Intent(MainActivity.this, Zhuxiao.class);
			startActivityForResult(i603, 601);
			break;
		}
	}

	/**
	 * Without an Alipay user id (id 23) the sign request starts right away with no popup. With one
	 * (id 22) the popup lists the account name and an unbind entry, which returns as group 22.
	 */
	public void showAlipayMenu(View xx) {
		int id = UserSession.getAlipayUserId().length() > 0 ? 22 : 23;
		if (id == 23) {
			menuHelper.show();
			noticeSender.requestSign();
		} else {
			popupMenu = new PopupMenu(MainActivity.this, id, MainActivity.this);
			if (UserSession.getAlipayUserId().length() > 0) {
				popupMenu.addItem("", UserSession.getAlipayUsername(), "");
				popupMenu.addItem("", "解绑支付宝", "");
			} else {
				popupMenu.addItem("", "绑定支付宝", "");
			}
			popupMenu.showCheckMark = false;
			// The height is 48 dp per entry, so two entries make a 96 dp popup; the width is fixed
			// at 120 dp.
			popupMenu.setup(xx, 3, 0.2f, Color.WHITE, Color.BLACK, 1,
					DensityUtil.dp2px(120),
					DensityUtil.dp2px(popupMenu.items.size() * 48),
					DensityUtil.dp2px(40));
			popupMenu.show();
		}
	}

	public void showMultiAccountMenu(View xx) {
		popupMenu = new PopupMenu(MainActivity.this, 24, MainActivity.this);
		popupMenu.addItem("", "打开", "");
		popupMenu.addItem("", "关闭", "");
		popupMenu.showCheckMark = false;
		popupMenu.setup(xx, 3, 0.2f, Color.WHITE, Color.BLACK, 1,
			DensityUtil.dp2px(120),
			DensityUtil.dp2px(popupMenu.items.size() * 48),
			DensityUtil.dp2px(40));
		popupMenu.show();
	}

	/**
	 * Confirming clears the session data, logs out of trade, deletes both cache folders, stores
	 * quanxian "3" and an empty user, then opens Zhuye with CLEAR_TOP.
	 */
	public void showClearDataDialog() {
		clearDataDialog = new CountdownDialogHelper(MainActivity.this, new CountdownDialogHelper.PanelCallback() {
			public void onCancel(int requestCode) {}
			public void onConfirm(int requestCode) {
				// The value returned by getFromCode is not kept.
				UserSession.getFromCode();
				setItemText(12, 2, "");
				setItemText(18, 1, "<font color=\"#ff0000\">需要确认</font>");
				TradeLauncher.logout2(MainActivity.this, new AlibcLoginCallback() {
					public void onSuccess(int loginResult, String openId, String userNick) {}
					public void onFailure(int code, String description) {}
				});
				ImageLoader.getInstance().clearMemoryCache();
				ImageLoader.getInstance().clearDiskCache();
				File file = StorageUtils.getOwnCacheDirectory(MainActivity.this, application.cacheRootDir + "/Cache");
				deleteRecursively(file);
				File file2 = StorageUtils.getOwnCacheDirectory(MainActivity.this, application.cacheRootDir + "/DFGLMTW");
				deleteRecursively(file2);
				
				UserSession.saveQuanxian("3");
				UserSession.saveUser("");
				
				Intent inte = new Intent(MainActivity.this, Zhuye.class);
				inte.putExtra("yqchushihuasj", "yqchushihuasj");
				// CLEAR_TOP removes the activities above an existing Zhuye, and the extra lets
				// Zhuye see that it was opened by a reset.
				inte.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivityForResult(inte, 202);
			}
		});
		// The dialog is opened before the title, text and buttons are set, and is only shown by
		// the final show call.
		clearDataDialog.open(0);
		clearDataDialog.setTitle("初始化乐享宝", 18, Color.BLACK);
		clearDataDialog.setContent("确定会清空所有数据\n包括历史登录账号\n京东多账号管理数据\n缓存的图片", 16, Color.BLACK);
		clearDataDialog.setOkButton("确定", 16, Color.WHITE, 6, Color.parseColor("#ff3100"));
		clearDataDialog.setCancelButton("取消", 16, Color.BLACK, 0, Color.WHITE);
		clearDataDialog.setContentHeight(-2);
		clearDataDialog.show(false);
	}

	/**
	 * Schedules the launch intent with the "REBOOT" extra 500 ms ahead through AlarmManager, then
	 * kills this process so the app starts fresh from the alarm.
	 */
	public void restartApp() {
		Intent mStartActivity = getBaseContext().getPackageManager()
				.getLaunchIntentForPackage(getBaseContext().getPackageName());
		mStartActivity.putExtra("REBOOT", "reboot");
		int mPendingIntentId = 0;
		PendingIntent mPendingIntent = PendingIntent.getActivity(getApplicationContext(), mPendingIntentId, mStartActivity,
				PendingIntent.FLAG_ONE_SHOT);
		AlarmManager mgr = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
		// RTC does not wake the device; FLAG_ONE_SHOT lets the pending intent fire only once.
		mgr.set(AlarmManager.RTC, System.currentTimeMillis() + 500, mPendingIntent);
		android.os.Process.killProcess(android.os.Process.myPid());
	}

	/**
	 * Group 0; the chosen index 0 to 2 is saved as the page mode in onSettingAction.
	 */
	public void showCheckMenu(View xx) {
		popupMenu = new PopupMenu(MainActivity.this, 0, MainActivity.this);
		popupMenu.addItem("", "所有页面", "");
		popupMenu.addItem("", "仅主窗口", "");
		popupMenu.addItem("", "禁止检测", "");
		popupMenu.setup(xx, 3, 0.2f, Color.WHITE, Color.BLACK, 1,
				DensityUtil.dp2px(120),
				DensityUtil.dp2px(popupMenu.items.size() * 48),
				DensityUtil.dp2px(40));
		popupMenu.show();
	}

	public void showServiceMenu(View xx) {
		popupMenu = new PopupMenu(MainActivity.this, 1, MainActivity.this);

		// The first entry's label reflects the guide state, but it always returns as item 0, which
		// opens the accessibility settings.
		popupMenu.addItem("", pluginManager.shouldShowGuide() ? "去关闭" : "去打开", "");
		popupMenu.addItem("", "使用说明", "");
		popupMenu.addItem("", "粘粘配置", "");
		popupMenu.setup(xx, 3, 0.2f, Color.WHITE, Color.BLACK, 1,
				DensityUtil.dp2px(120),
				DensityUtil.dp2px(popupMenu.items.size() * 48),
				DensityUtil.dp2px(40));
		popupMenu.show();
	}

	public void showWechatMenu(View xx) {
		popupMenu = new PopupMenu(MainActivity.this, 2, MainActivity.this);
		popupMenu.addItem("", UserSession.getWxUnionId().length() > 10 ? "解绑微信" : "绑定微信", "");
		popupMenu.showCheckMark = false;
		popupMenu.setup(xx, 3, 0.2f, Color.WHITE, Color.BLACK, 1,
				DensityUtil.dp2px(120),
				DensityUtil.dp2px(popupMenu.items.size() * 48),
				DensityUtil.dp2px(40));
		popupMenu.show();
	}

	public void showPhoneMenu(View xx) {
		popupMenu = new PopupMenu(MainActivity.this, 3, MainActivity.this);
		// An 11-character phone number counts as bound.
		popupMenu.addItem("", UserSession.getPhone().length() == 11 ? "更换手机号码" : "绑定手机号", "");
		popupMenu.showCheckMark = false;
		popupMenu.setup(xx, 3, 0.2f, Color.WHITE, Color.BLACK, 1,
				DensityUtil.dp2px(120),
				DensityUtil.dp2px(popupMenu.items.size() * 48),
				DensityUtil.dp2px(40));
		popupMenu.show();
	}

	public void showTaobaoMenu(View xx) {
		int id = 4;
		popupMenu = new PopupMenu(MainActivity.this, id, MainActivity.this);
		popupMenu.addItem("", "注销登录", "");
		popupMenu.showCheckMark = false;
		popupMenu.setup(xx, 3, 0.2f, Color.WHITE, Color.BLACK, 1,
				DensityUtil.dp2px(120),
				DensityUtil.dp2px(popupMenu.items.size() * 48),
				DensityUtil.dp2px(40));
		popupMenu.show();
	}

	private void showPermissionMenu(View xx) {
		int id = 18;
		popupMenu = new PopupMenu(MainActivity.this, id, MainActivity.this);
		popupMenu.addItem("", "允许任何人", "");
		popupMenu.addItem("", "需要确认", "");
		popupMenu.showCheckMark = false;
		popupMenu.setup(xx, 3, 0.2f, Color.WHITE, Color.BLACK, 1,
				DensityUtil.dp2px(120),
				DensityUtil.dp2px(popupMenu.items.size() * 48),
				DensityUtil.dp2px(40));
		popupMenu.show();
	}

	/**
	 * Field names indexed by setItemText and updateItemText: index 1 is "biaoti", 2 is "xinxi" and
	 * 5 is "canshu", the row id. Instance initializers run at construction, so the array exists
	 * before onCreate.
	 */
	String[] keys = { "img", "biaoti", "xinxi", "touxiang", "xiaobiao", "canshu" };
	
	/**
	 * Receives the group number a popup was created with and the index of the chosen entry; each
	 * branch below handles one group.
	 */
	@Override
	public void onSettingAction(final int group, final int item) {
		// Saves the choice and reloads it, so the row shows what was actually stored.
		if (group == 0) {
			PrefsUtil.saveInt("peizhi", "zidjcjtbnr", item);
			updateItemText(2, 2, getPageModeName(loadDisplayMode()));
		}
		if (group == 1) {
			Intent intent = new Intent(MainActivity.this, Liulanqi.class);
			switch (item) {
			case 0:
				pluginManager.openAccessibilitySettings();
				break;
			case 1:
				intent.putExtra("biaoti", "使用说明");
				String url = LinkHelper.getUsageUrl();
				intent.putExtra("url", url);
				startActivity(intent);
				break;
			case 2:
				Intent i2 = new Intent(MainActivity.this, Nianzhanpeizhi.class);
				startActivity(i2);
				break;
			}
		}
		// Any entry of the WeChat menu lands here. When WeChat is bound, changing the phone needs
		// an 11-character number; when it is not bound, WeChat login starts.
		if (group == 2) {
			String unionId = UserSession.getWxUnionId();
			if (unionId.length() > 10) {
				String mobile = UserSession.getPhone();
				if (mobile.length() == 11) {
					requestUpdatePhone();
				} else {
					DensityUtil.toast("请先绑定手机号码");
				}
			} else {
				loginSwitcher.startLogin();
			}
		}
		if (group == 4) {
			TradeLauncher.logout2(MainActivity.this, new AlibcLoginCallback() {
				public void onSuccess(int loginResult, String openId, String userNick) {
				}
				public void onFailure(int code, String errorMessage) {
				}
			});
		}
		
		// Same path as tapping the Alipay row while unbound: the loading dialog shows and the sign
		// request starts.
		if (group == 23) {
			menuHelper.show();
			noticeSender.requestSign();
		}
		if (group == 22) {
			requestUnbindAlipay();
		}
	}

	/**
	 * Sends SMS type 1 to the stored phone; on success verifyCode opens in its unbind-Alipay mode,
	 * and on error the message is shown as a toast.
	 */
	public void requestUnbindAlipay() {
		SmsCodeRequest request = new SmsCodeRequest(
				1, UserSession.getPhone(),
				new SmsCodeRequest.SmsCodeCallback() {
					public void onSuccess(String phone2, String msg) {
						Intent intent4 = new Intent(MainActivity.this, verifyCode.class);
						intent4.putExtra("type", verifyCode.TYPE_UNBIND_ALIPAY);
						startActivity(intent4);
					}
					public void onError(String errorMessage) {
						DensityUtil.toast(errorMessage);
					}
		});
	}
	
	/**
	 * Same SMS flow as the Alipay unbind, but verifyCode opens in its update-mobile mode.
	 */
	public void requestUpdatePhone() {
		SmsCodeRequest request = new SmsCodeRequest(
				1, UserSession.getPhone(),
				new SmsCodeRequest.SmsCodeCallback() {
					public void onSuccess(String phone2, String msg) {
						Intent intent4 = new Intent(MainActivity.this, verifyCode.class);
						intent4.putExtra("type", verifyCode.TYPE_UPDATE_MOBILE);
						startActivity(intent4);
					}
					public void onError(String errorMessage) {
						DensityUtil.toast(errorMessage);
					}
		});
	}

	/**
	 * Request 603 reloads the profile; request 601 finishes this screen when the cancellation
	 * activity returns 202.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == 603) {
			profileLoader.refresh();
		}
		if (requestCode == 601) {
			if (resultCode == 202) {
				finish();
			}
		}
	}
	
	/**
	 * SMS callback from SettingsApi: shows the message and reloads the profile so the bindings
	 * update.
	 */
	@Override
	public void onSuccess(final String qrcode) {
		DensityUtil.toast(qrcode);
		profileLoader.refresh();
	}
	@Override
	public void onFailure(final String msg) {
		DensityUtil.toast(msg);
	}
	@Override
	public void onStart(final String warn) {
	}
	@Override
	public void onFinish(final String url) {
	}
	/**
	 * Passes the code from the WeChat login, with the stored from code and user id, to
	 * SettingsApi.
	 */
	@Override
	public void onLoginSuccess(final String inviteCode) {
		settingsApi.loginWithWeChat(inviteCode, UserSession.getFromCode(), UserSession.getUserId());
	}
	/**
	 * Error -99 means WeChat is missing; any other code is appended to a generic failure toast.
	 */
	@Override
	public void onLoginError(final int error) {
		switch (error) {
		case -99:
			DensityUtil.toast("请先安装微信");
			break;
		default:
			DensityUtil.toast("微信登录失败" + error);
			break;
		}
	}
}
