/*
 * Lets the user create or edit a saved goods entry made of a title, subtitle, image, target date
 * and time, reminder type and a seek-bar offset, all held in fields and written to CollectDb as
 * one JSON object. The date, time and type pickers write their choices into those fields through
 * confirm or select listeners and refresh the matching labels, while the image and link dialogs
 * report back through the Callback methods. When launched with "id" and "json" extras, onCreate
 * fills the fields and pickers from that JSON, and an id above zero switches saving from insert to
 * update. baocun checks the title, date mode and time before writing, then closes the screen.
 */
package com.lormemex.zzb.Shoucang;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.TextView;

import com.lormemex.zsq.keshi.OkImageViewjz;
import com.lormemex.zsq.keshi.OkShijianView;
import com.lormemex.zzb.Activitylan;
import com.lormemex.zzb.Oku4e3bu9875;
import com.lormemex.zzb.R;
import com.lormemex.zzb.app;
import com.lormemex.zzb.db.CollectDb;
import com.lormemex.zzb.model.CollectItem;
import com.lormemex.zzb.tools.GoodsLinkDialog;
import com.lormemex.zzb.tools.ImageSourceDialog;
import com.lormemex.zsqdlb.util.StringUtil;

import dragon.com.city.DatePickerView;
import dragon.com.city.TimePickerView;
import dragon.com.city.TypePickerView;

import org.json.JSONException;
import org.json.JSONObject;

public class Activitysctj extends Activitylan implements ImageSourceDialog.Callback,GoodsLinkDialog.Callback {

	EditText biaoti_et;
	EditText fbiaoti_et;
	
	OkImageViewjz spyt;
	
//	日期弹出选择器
	DatePickerView myMaibuyouList_datePickerView;
	
//	具体时间弹出选择器
	TimePickerView c_shijianpicker;	
	
	TypePickerView c_tixingpicker;
	
	TextView sc_xzmbrq;
	TextView sc_xzmbsj;
	TextView sc_xzptyc;
	
	/**
	 * Image path or link, empty until one is chosen; stored under "img".
	 */
	String scheduleimg="";
	
	
	SeekBar dssjsb;
	
	View yanchi_bj;
	View tiqian_bj;
	
	TextView yanchi_text;
	TextView tiqian_text;
	
	TextView sc_xzeypy;
	
	/**
	 * Set only when the screen opens with a parsable "json" extra.
	 */
	JSONObject shopjson;
	
	/**
	 * Date mode from the date picker: 0 blocks saving, 2 shows the picked date as it is, and other
	 * values show the formatted default-mode text.
	 */
	int timetype=0;
	int alarmtype=0;
	/**
	 * alarmtimes holds the default-mode text ("mrmsnr"), alarmtimess the selected date ("xzrqnr")
	 * and alarmcontext the time ("xzsjnr"); an empty alarmcontext blocks saving.
	 */
	String alarmtimes="";
	String alarmtimess="";
	String alarmcontext="";
	
	/**
	 * True only when opened with a positive id; baocun uses it to choose update over insert.
	 */
	boolean xiugai=false;
	int itemid=-1;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activitu_shouchang_tj);

		setupBackButton();
		setHeaderText("添加商品收藏");

		// Debug tap reads the clipboard as JSON and inserts it without baocun's checks; text that
		// does not parse only prints a stack trace and the screen stays open.
		if(app.debug) {
			findViewById(R.id.text).setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					String jjjjj=com.common.util.UiUtils.getClipboardText();
					try {
						JSONObject s=new JSONObject(jjjjj);
						CollectDb.getInstance(Activitysctj.this).insert(s);
						finish();
					} catch (JSONException e1) {
						e1.printStackTrace();
					}
				}
			});
		}

		biaoti_et = (EditText) findViewById(R.id.sp_biaoti);
		fbiaoti_et = (EditText) findViewById(R.id.sp_fbiaoti);
		spyt=(OkImageViewjz)findViewById(R.id.sp_avater);
		sc_xzmbrq=(TextView)findViewById(R.id.sc_xzmbrq);
		sc_xzmbsj=(TextView)findViewById(R.id.sc_xzmbsj);
		sc_xzptyc=(TextView)findViewById(R.id.sc_xzptyc);
		yanchi_bj=findViewById(R.id.yanchi_bj);
		tiqian_bj=findViewById(R.id.tiqian_bj);
		yanchi_text=(TextView) findViewById(R.id.yanchi);
		tiqian_text=(TextView)findViewById(R.id.tiqian);
		sc_xzeypy=(TextView)findViewById(R.id.sc_xzeypy);
		// The dialog gets this activity as its callback, so its choice comes back through
		// onChooseLink or onChooseAlbum.
		spyt.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				ImageSourceDialog fff=new ImageSourceDialog(Activitysctj.this,Activitysctj.this);
			}
		});

		
//		弹出日期选择器初始化	
		myMaibuyouList_datePickerView = new DatePickerView(this).init().build();
		myMaibuyouList_datePickerView.setOnConfirmListener(new DatePickerView.OnConfirmListener() {             
		    public void onConfirm() {  
		    	// All three picker values are copied on confirm, so baocun stores exactly what the
		    	// label shows.
		    	timetype=myMaibuyouList_datePickerView.getMode();
		    	alarmtimes=myMaibuyouList_datePickerView.getDefaultModeText();
		    	alarmtimess=myMaibuyouList_datePickerView.getSelectedDate();
		    	if(timetype==2) {
		    	sc_xzmbrq.setText(alarmtimess);
		    	}else {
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
		    	alarmcontext=c_shijianpicker.getTime();
		    	sc_xzmbsj.setText(alarmcontext);
		    }
		});  
		findViewById(R.id.sc_xzmbsj_bj).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {	
				c_shijianpicker.show();
			}
		});
		
//		弹出提醒选择器
		c_tixingpicker=new TypePickerView(this).init();
		// A selection stores the type and refreshes both the type label and the advance/delay
		// rows.
		c_tixingpicker.setOnSelectListener(new TypePickerView.OnSelectListener() {
			@Override
			public void onSelect(int type) {
				alarmtype=type;
				sctjtixingtext();
			}
		});
		
		findViewById(R.id.sc_xzptyc_bj).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				c_tixingpicker.show();
			}
		});

//		支持提前
		dssjsb=(SeekBar)findViewById(R.id.tqkq_jindu);
		// Fires on every progress change, including the setProgress call made while loading, so
		// the offset label always matches the bar.
		dssjsb.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {	
			@Override
			public void onStopTrackingTouch(SeekBar seekBar) {
			}	
			@Override
			public void onStartTrackingTouch(SeekBar seekBar) {
			}
			@Override
			public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
				xzbxiaoshi();
				
			}
		});
		
		findViewById(R.id.sc_baocun).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				baocun();
			}
		});

//		判断是否来自修改，判断是否添加/修改倒计时
		try {
			// When started through start(Context) there are no extras, so getExtras returns null
			// and the exception lands in the catch; xiugai stays false and saving inserts. A
			// missing JSON key ends up the same way.
			itemid=getIntent().getExtras().getInt("id",-1);

			String jsonString = getIntent().getExtras().getString("json","");	
			shopjson=new JSONObject(jsonString);
		
			biaoti_et.setText(shopjson.getString("bt"));
			fbiaoti_et.setText(shopjson.getString("fbt"));
			scheduleimg=shopjson.getString("img");
			spyt.load(scheduleimg,R.drawable.mmrr_tj,R.drawable.mmrr_tj);
			timetype=shopjson.getInt("rqms");
			alarmtimess=shopjson.getString("xzrqnr");
			alarmtimes=shopjson.getString("mrmsnr");
			alarmcontext=shopjson.getString("xzsjnr");
			alarmtype=shopjson.getInt("pt");
			dssjsb.setProgress(shopjson.getInt("yc"));
			alarmtype=shopjson.getInt("pt");
			
				
			// The stored selection is pushed into the picker so that reopening it starts from the
			// saved values.
			myMaibuyouList_datePickerView.setSelection(timetype,alarmtimess,alarmtimes);
			c_shijianpicker.setTime(alarmcontext);
			
			
			if(timetype==2) {
				sc_xzmbrq.setText(alarmtimess);
			}else {
				sc_xzmbrq.setText(DatePickerView.formatDefaultMode(alarmtimes));
			}	
			sc_xzmbsj.setText(alarmcontext);
			xzbxiaoshi();	
			sctjtixingtext();
				// The id defaults to -1, and only positive ids count as existing records.
				if(itemid>0) {
					xiugai=true;
				}
			
			}catch (Exception e) {
			
			e.printStackTrace();
			xiugai=false;
		}
		
		
	}

//	调整倒计滑动条
	public void xzbxiaoshi() {
		// The raw progress is centred on 2000: progress 1500 gives -500 and is shown as an
		// advance, while 2300 gives 300 and is shown as a delay.
		long ms=dssjsb.getProgress()-2000;
		if(ms<0) {
//			负为提前
			sc_xzeypy.setText("提前"+ OkShijianView.formatMs(ms)+"毫秒");	
		}else {
//			正为延迟
			sc_xzeypy.setText("延迟"+ms+"毫秒");				
		}		
	}
	
//	调整目标提醒文字
	public void sctjtixingtext() {
		sc_xzptyc.setText(Oku4e3bu9875.getTypeName(alarmtype));
	
			// Type 0 hides both rows; other types show exactly one row, picked by the sign of the
			// stored delay.
			if(alarmtype==0) {
				tiqian_bj.setVisibility(View.GONE);
				yanchi_bj.setVisibility(View.GONE);
			}else{
				// The delay is read under key alarmtype, the key setDelay stores it under. A negative value shows the advance
				// row; zero or positive shows the delay row.
				long ms= Oku4e3bu9875.getDelay(alarmtype);
				if(ms<0) {
//					负为提前
				tiqian_bj.setVisibility(View.VISIBLE);
				yanchi_bj.setVisibility(View.GONE);				
				tiqian_text.setText(""+ OkShijianView.formatMs(ms));
				}else {
	
					tiqian_bj.setVisibility(View.GONE);
					yanchi_bj.setVisibility(View.VISIBLE);			
					yanchi_text.setText(""+ OkShijianView.formatMs(ms));	
				}		
		}

	}
	
	@Override
	public void onChooseLink() {

		new GoodsLinkDialog(this,Activitysctj.this);
		
		
	}
	@Override
	public void onChooseAlbum() {
		openImagePicker();
		
	}
	
//	选择照片的回调
	@Override
	public void onImageSaved(String imgPath) {
		scheduleimg=imgPath;
		spyt.load(scheduleimg,R.drawable.mmrr_tj,R.drawable.mmrr_tj);
		
	}
	
//	图片、标题与提醒类型的回调
	@Override
	public void onGoodsParsed(String x, String title, int timetype) {
		scheduleimg=x;
		spyt.load(scheduleimg,R.drawable.mmrr_tj,R.drawable.mmrr_tj);
		// Only a positive parsed type replaces alarmtype. An empty title leaves the field as it
		// is, and a title over 30 characters is cut with StringUtil.left to 30.
		if(timetype>0) {
			alarmtype=timetype;
			sctjtixingtext();
		}
		if(title.length()>0) {
			if(title.length()>30) {
				title=StringUtil.left(title,30);
			}
			biaoti_et.setText(title);
		}
	}

	private void baocun() {
		String biaoti=biaoti_et.getText().toString();
		// Checks run in order (title, date mode, time), and the first one that fails shows a toast
		// and returns without saving.
		if(biaoti.length()==0) {
			com.common.util.UiUtils.showToast(this,"请输入标题");
			return;
		}
		
//		判断date处理是否完成
		if(timetype==0) {
			com.common.util.UiUtils.showToast(this,"请设置目标日期");
			return;
		}	
		if(alarmcontext.length()==0) {
			com.common.util.UiUtils.showToast(this,"请设置目标时间");
			return;
		}	
			
		// The keys match those read in onCreate, so a saved record can be reopened here; "yc"
		// keeps the raw progress, not the signed offset.
		JSONObject y=new JSONObject();	
		try {
			y.put("bt",biaoti);
			y.put("fbt",fbiaoti_et.getText().toString());
			y.put("img",scheduleimg);
			y.put("rqms",timetype);
			y.put("xzrqnr",alarmtimess);
			y.put("mrmsnr", alarmtimes);
			y.put("xzsjnr",alarmcontext);
			y.put("pt", alarmtype);
			y.put("yc",dssjsb.getProgress());
			
		} catch (JSONException e) {
			e.printStackTrace();
		}
	
		if(xiugai) {
			CollectDb.getInstance(Activitysctj.this).update(itemid,y);
		}else {

			CollectDb.getInstance(Activitysctj.this).insert(y);
		}
		finish();
		
	}
	
	
	/**
	 * Opens the screen without extras, which means add mode.
	 */
	public static void start(Context context) {
		Intent intent = new Intent(context, Activitysctj.class);
		context.startActivity(intent);
	}

	/**
	 * Passes the record id and its JSON as text, which onCreate parses again.
	 */
	public static void start(Context context, CollectItem shouchong) {
		Intent intent = new Intent(context, Activitysctj.class);
		intent.putExtra("id", shouchong.id);
		intent.putExtra("json",shouchong.json.toString());
		context.startActivity(intent);
	}
}
