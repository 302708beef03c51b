/*
 * Shows a saved goods entry with a fixed title, subtitle and image, lets the user retune the date,
 * time and seek-bar offset, and starts a floating countdown timer. It must be opened through start
 * with a CollectItem; without a positive id or parsable JSON it finishes itself. xzbxiaoshi adds
 * the reminder type's stored delay (delayms) to the seek-bar offset to get alldelayms, and it runs
 * after every change to either one. The refresh button asks ServerTimeChecker to measure the delay
 * for the current type, and onDelayMeasured saves the result and redraws the totals. baocun builds
 * a CollectItem from the fields, works out its target time and, if the overlay permission is
 * granted, hands the target and the total adjustment to app.showFloatTimer.
 */
package com.lormemex.zzb.Shoucang;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.lormemex.zsq.keshi.OkImageViewjz;
import com.lormemex.zsq.keshi.OkShijianView;
import com.lormemex.zzb.Activitylan;
import com.lormemex.zzb.Oku4e3bu9875;
import com.lormemex.zzb.R;
import com.lormemex.zzb.app;
import com.lormemex.zzb.model.CollectItem;
import com.lormemex.zzb.timing.sync.ServerTimeChecker;
import com.lormemex.zzb.tools.FloatSettings;
import com.lormemex.zzb.tools.OverlayPermission;
import com.lormemex.zzb.util.FileNameUtils;
import com.lormemex.zsqdlb.util.DateUtil;

import dragon.com.city.DatePickerView;
import dragon.com.city.TimePickerView;

import org.json.JSONException;
import org.json.JSONObject;

public class Activityscxq extends Activitylan implements ServerTimeChecker.Listener {

	TextView biaoti_text;
	TextView fbiaoti_text;

	OkImageViewjz spyt;

//	日期弹出选择器
	DatePickerView myMaibuyouList_datePickerView;

//	具体时间弹出选择器
	TimePickerView c_shijianpicker;

	ServerTimeChecker c_tixingpicker;

	TextView sc_xzmbrq;
	TextView sc_xzmbsj;
	TextView sc_xzptyc;

	String scheduleimg = "";

	SeekBar dssjsb;

	View yanchi_bj;
	View tiqian_bj;

	TextView yanchi_text;
	TextView tiqian_text;
	TextView sc_xzeypy;

	JSONObject shopjson;

	int timetype = 0;
	int alarmtype = 0;
	String alarmtimes = "";
	String alarmtimess = "";
	String alarmcontext = "";

	boolean xiugai = false;
	int itemid = -1;

	TextView tiaozheng;
	TextView text_yanchi;
	View shuaxin;
	/**
	 * Toggled by the checkbox row; when true, the floating timer is told to keep waiting and the
	 * wait time is stored.
	 */
	boolean xieyi = false;
	ImageView xuanze_image;
	View xuanze_bj;

	/**
	 * Negative values mean an advance. alldelayms is the seek-bar offset plus delayms and is the
	 * value passed to the floating timer.
	 */
	long delayms = 0;
	long alldelayms = 0;//总共的延迟

	public static void start(Context context, CollectItem shouchong) {
		Intent intent = new Intent(context, Activityscxq.class);
		intent.putExtra("id", shouchong.id);
		intent.putExtra("json", shouchong.json.toString());
		context.startActivity(intent);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.activitu_shouchang_xq);

		setupBackButton();
		setHeaderText("收藏详情");

		if (app.debug) {
			findViewById(R.id.text).setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					com.common.util.UiUtils.copyToClipboard(shopjson.toString());
				}
			});
		}

		biaoti_text = (TextView) findViewById(R.id.sp_biaoti);
		fbiaoti_text = (TextView) findViewById(R.id.sp_fbiaoti);
		spyt = (OkImageViewjz) findViewById(R.id.sp_avater);
		sc_xzmbrq = (TextView) findViewById(R.id.sc_xzmbrq);
		sc_xzmbsj = (TextView) findViewById(R.id.sc_xzmbsj);
		sc_xzptyc = (TextView) findViewById(R.id.sc_xzptyc);
		yanchi_bj = findViewById(R.id.yanchi_bj);
		tiqian_bj = findViewById(R.id.tiqian_bj);
		yanchi_text = (TextView) findViewById(R.id.yanchi);
		tiqian_text = (TextView) findViewById(R.id.tiqian);
		sc_xzeypy = (TextView) findViewById(R.id.sc_xzeypy);
		tiaozheng = (TextView) findViewById(R.id.tiaozheng);

		shuaxin = findViewById(R.id.shuaxin);

//		yanchi的文字
		text_yanchi = (TextView) findViewById(R.id.yanchi);

		xuanze_bj = findViewById(R.id.xuanze_bj);
		xuanze_image = (ImageView) findViewById(R.id.xuanze_img);
		// Each tap flips xieyi and swaps the checkbox icon to match.
		xuanze_bj.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				if (xieyi) {
					xieyi = false;
					xuanze_image.setImageResource(R.mipmap.scxq_dg_wxz);
				} else {
					xieyi = true;
					xuanze_image.setImageResource(R.mipmap.scxq_dg_xz);
				}
			}
		});

//		弹出日期选择器初始化
		myMaibuyouList_datePickerView = new DatePickerView(this).init().build();
		myMaibuyouList_datePickerView.setOnConfirmListener(new DatePickerView.OnConfirmListener() {
			public void onConfirm() {
				timetype = myMaibuyouList_datePickerView.getMode();
				alarmtimes = myMaibuyouList_datePickerView.getDefaultModeText();
				alarmtimess = myMaibuyouList_datePickerView.getSelectedDate();
				if (timetype == 2) {
					sc_xzmbrq.setText(alarmtimess);
				} else {
					sc_xzmbrq.setText(DatePickerView.formatDefaultMode(alarmtimes));
				}
			}
		});
		findViewById(R.id.sc_xzmbrq_bj).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				myMaibuyouList_datePickerView.show();

			}
		});

//		弹出时间选择器初始化
		c_shijianpicker = new TimePickerView(this).init().build();
		c_shijianpicker.setOnConfirmListener(new TimePickerView.OnConfirmListener() {
			public void onConfirm() {
				alarmcontext = c_shijianpicker.getTime();
				sc_xzmbsj.setText(alarmcontext);
			}
		});
		findViewById(R.id.sc_xzmbsj_bj).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {


				c_shijianpicker.show();

			}
		});


		findViewById(R.id.sc_baocun).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				baocun();

			}
		});

		shuaxin.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				setReminderType();
			}
		});

		dssjsb = (SeekBar) findViewById(R.id.tqkq_jindu);
		dssjsb.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
			@Override
			public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
				xzbxiaoshi();
			}

			@Override
			public void onStartTrackingTouch(SeekBar seekBar) {
			}

			@Override
			public void onStopTrackingTouch(SeekBar seekBar) {
			}
		});

		// This activity is the listener, so measurements arrive in onDelayMeasured.
		c_tixingpicker = new ServerTimeChecker(this);

//		判断是否来自修改，判断是否添加/修改倒计时
		try {

			itemid = getIntent().getExtras().getInt("id", -1);

			String jsonString = getIntent().getExtras().getString("json", "");
			shopjson = new JSONObject(jsonString);

			biaoti_text.setText(shopjson.getString("bt"));
			fbiaoti_text.setText(shopjson.getString("fbt"));

			scheduleimg = shopjson.getString("img");
			spyt.load(scheduleimg, R.drawable.mmrr_tj, R.drawable.mmrr_tj);
			timetype = shopjson.getInt("rqms");
			alarmtimess = shopjson.getString("xzrqnr");
			alarmtimes = shopjson.getString("mrmsnr");
			alarmcontext = shopjson.getString("xzsjnr");
			alarmtype = shopjson.getInt("pt");
			dssjsb.setProgress(shopjson.getInt("yc"));
			alarmtype = shopjson.getInt("pt");


			myMaibuyouList_datePickerView.setSelection(timetype, alarmtimess, alarmtimes);
			c_shijianpicker.setTime(alarmcontext);


			if (timetype == 2) {
				sc_xzmbrq.setText(alarmtimess);
			} else {
				sc_xzmbrq.setText(DatePickerView.formatDefaultMode(alarmtimes));
			}
			sc_xzmbsj.setText(alarmcontext);
			xzbxiaoshi();
			// Runs after the progress is restored, so the first total uses both the saved offset
			// and the stored delay.
			sctjtixingtext();

			// A non-positive id closes the screen, and so does any parse or lookup failure in the
			// catch.
			if (itemid > 0) {
				xiugai = true;
			}else {
				finish();
			}

		} catch (Exception e) {
			e.printStackTrace();
			finish();
		}


	}

//	刷新：按提醒类型重新测量延迟
	private void setReminderType() {
		// Types 1 to 8 each start their own measurement; any other value starts nothing, so no
		// onDelayMeasured follows.
		switch (alarmtype) {
			case 1:
				c_tixingpicker.syncType1();
				break;
			case 2:
				c_tixingpicker.syncType2();
				break;
			case 3:
				c_tixingpicker.syncType3();
				break;
			case 4:
				c_tixingpicker.syncType4();
				break;
			case 5:
				c_tixingpicker.syncType5();
				break;
			case 6:
				c_tixingpicker.syncType6();
				break;
			case 7:
				c_tixingpicker.syncType7();
				break;
			case 8:
				c_tixingpicker.syncType8();
				break;
			default:
				break;
		}


	}

	//	调整目标提醒文字
	public void sctjtixingtext() {
		sc_xzptyc.setText(Oku4e3bu9875.getTypeName(alarmtype));
		// The delay is read under key alarmtype, the key setDelay stores it under.
		delayms = Oku4e3bu9875.getDelay(alarmtype);
		// Redraws the type delay, the offset and the total with the delay just loaded.
		xzbxiaoshi();
	}

	//	调整倒计滑动条，并更新提前/延迟与总调整文字
	public void xzbxiaoshi() {
		if (delayms < 0) {
			text_yanchi.setText("提前" + OkShijianView.formatMs(delayms) + "毫秒");
		} else {
			text_yanchi.setText("延迟" + delayms + "毫秒");
		}

		long ms = dssjsb.getProgress() - 2000;

		if (ms < 0) {
			sc_xzeypy.setText("提前" + OkShijianView.formatMs(ms) + "毫秒");
		} else {
			sc_xzeypy.setText("延迟" + ms + "毫秒");
		}

		// Example: progress 1500 gives ms = -500; with delayms 120, alldelayms is -380 and is
		// shown as an advance.
		alldelayms = ms + delayms;

		if (alldelayms < 0) {
			tiaozheng.setText("提前" + OkShijianView.formatMs(alldelayms) + "毫秒");
		} else {
			tiaozheng.setText("延迟" + alldelayms + "毫秒");
		}
	}


	@Override
	public void onImageSaved(String imgPath) {
		scheduleimg = imgPath;
		spyt.load(imgPath, R.drawable.mmrr_tj, R.drawable.mmrr_tj);
	}


	private void baocun() {

		String biaoti = biaoti_text.getText().toString();

		JSONObject y = new JSONObject();
		try {
			y.put("bt", biaoti);
			y.put("fbt", fbiaoti_text.getText().toString());
			y.put("img", scheduleimg);
			y.put("rqms", timetype);
			y.put("xzrqnr", alarmtimess);
			y.put("mrmsnr", alarmtimes);
			y.put("xzsjnr", alarmcontext);
			y.put("pt", alarmtype);
			y.put("yc", dssjsb.getProgress());

		} catch (JSONException e) {
			e.printStackTrace();
		}


		// The record is rebuilt from the current fields, so retuned values take effect without
		// being written to CollectDb.
		CollectItem shouchong = new CollectItem(y);

		// The current time in seconds, today's date joined with "-", and the start of tomorrow
		// (today's midnight plus 86400 seconds) are inputs to setTargetTime.
		int alarmbegintime = DateUtil.getTimestampSeconds();

		String dd = DateUtil.getDateString("-");
		int weekshu = (FileNameUtils.weekday(DateUtil.newCalendar()) + 5) % 7;


		int unixtime = FileNameUtils.toSeconds(dd + " 00:00:00") + 86400;

		// setTargetTime fills shouchong.targetTime in seconds, which is read below.
		shouchong.setTargetTime(dd, weekshu, alarmbegintime, unixtime);


		// Without the overlay permission nothing starts; the user is prompted and has to tap save
		// again after granting it.
		if (OverlayPermission.isGranted(Activityscxq.this)) {
			FloatSettings.setDelayProgress(dssjsb.getProgress());

			// Multiplying by a long literal keeps the seconds-to-milliseconds conversion in long
			// arithmetic.
			long ms = shouchong.targetTime * 1000L;

			FloatSettings.setKeepWaiting(xieyi);
			if (xieyi) {
				FloatSettings.setWaitMillis(ms);
			}
			// The timer is labelled with the current type name and given the combined adjustment,
			// not just the seek-bar offset.
			app.showFloatTimer(sc_xzptyc.getText().toString(), alldelayms, xieyi, ms);

		} else {
			com.common.util.UiUtils.showLongToast("请授予显示悬浮窗权限");
			OverlayPermission.request(Activityscxq.this);
		}

	}

	@Override
	public void onDelayMeasured(int type, long ms) {
		// Saving under the type key lets sctjtixingtext read the same value the next time this
		// type is loaded.
		Oku4e3bu9875.setDelay(type, ms);

		delayms = ms;

//		更新提前/延迟文字与调整文字
		xzbxiaoshi();
	}


}
