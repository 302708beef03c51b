/*
 * Shows the app version screen. It styles the header, shows the current version name, and puts a
 * red dot in textyuan when UpdateChecker reports a nonzero count. Taps on four rows go through
 * onClick: the first row starts an update check through UpdateChecker with updateListener, and the
 * other three open Liulanqi with a URL from AppConfig.
 */
package com.lormemex.productdetail;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Html;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lormemex.zsq.update.AppConfig;
import com.lormemex.zsq.update.FormatUtil;
import com.lormemex.zsq.update.UpdateChecker;
import com.lormemex.zsq.update.UpdateDialog;
import com.lormemex.zsq.update.UpdateListener;
import com.lormemex.zzb.R;

//版本更新的页面
public class Banben extends okActivity implements View.OnClickListener{

	UpdateChecker updater;
	UpdateDialog versionHelper;
	/**
	 * Created as a field initializer, before onCreate runs, and handed to UpdateChecker in
	 * onCreate; it holds a reference to this activity.
	 */
	UpdateListener updateListener =new UpdateCheckCallback(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.zhuye_app);
		StatusBarHelper.applyTranslucentStatusBar(this, new View[] {findViewById(R.id.chenjin)});
	
		StatusBarHelper helper = new StatusBarHelper(this);

		//设置标题、返回按钮等
		TextView text=findViewById(R.id.text);
		Typeface typeface = Typeface.createFromAsset(getAssets(),"BigYoungBoldGB.TTF");
		text.setTypeface(typeface);
		text.setTextColor(Color.BLACK);
		text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 20);
		// #00000000 has zero alpha, so the color passed here is fully transparent.
		helper.padViewForStatusBarTransparent(Color.parseColor("#00000000"),findViewById(R.id.chenjin));

		ImageView fanhui=(ImageView) findViewById(R.id.fanhui);
		fanhui.setColorFilter(Color.BLACK);
		fanhui.setOnClickListener(new FinishOnClickListener(this));

		findViewById(R.id.view1).setOnClickListener(this);
		findViewById(R.id.view2).setOnClickListener(this);
		findViewById(R.id.view3).setOnClickListener(this);
		findViewById(R.id.view4).setOnClickListener(this);

		// Index 0 of the returned array is shown as the current version, so the array must have at
		// least one element.
		String banben[] =FormatUtil.getVersionInfo(this, getPackageName());
		TextView tv=(TextView)findViewById(R.id.banben);
		tv.setText("当前版本："+banben[0]);

		updater = new UpdateChecker(this, updateListener);
		versionHelper =new UpdateDialog(this);

		TextView tvyuan=(TextView)findViewById(R.id.textyuan);
		// A nonzero count writes a red dot into textyuan; with zero the view keeps the text from
		// its layout.
		if(UpdateChecker.getHongdianCount()!=0){
			tvyuan.setText(Html.fromHtml("<small><font color=\"#ff0000\">●</font><small/>"));
		} 
	}

	//通过ui布局中控件的id，找到点击了哪里。
	@Override
	public void onClick(View v) {
		// Dispatches on the view id; ids not listed fall to default and do nothing.
		switch (v.getId()) {

			case R.id.view1:
				updater.checkUpdateWithMark(getResources().getString(R.string.app_biaoshi));
				break;

			case R.id.view2:
				Intent yijian=new Intent(this,Liulanqi.class);
				yijian.putExtra("biaoti","常见问题");
				yijian.putExtra("url", AppConfig.getFaqUrl());
				startActivity(yijian);
				break;

			case R.id.view3:
				Intent yyss=new Intent(this, Liulanqi.class);
				yyss.putExtra("url", AppConfig.getTermsUrl());
				// The terms and privacy rows pass zulian 1 and an empty title, while the FAQ row
				// passes its title and no zulian extra.
				yyss.putExtra("zulian", 1);
				yyss.putExtra("biaoti","");
				startActivity(yyss);
				break;

			case R.id.view4:
				Intent oo=new Intent(this, Liulanqi.class);
				oo.putExtra("url", AppConfig.getPrivacyUrl());
				oo.putExtra("zulian", 1);
				oo.putExtra("biaoti","");
				startActivity(oo);
				break;

			default:
				break;
		}
	}
}
