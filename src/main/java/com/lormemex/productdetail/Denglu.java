/*
 * Shows the entry login screen, with WeChat sign-in and buttons that open the register screen
 * (Dengluyaoqing) and the account login screen (Dengludenglu). onCreate registers the instance in
 * ActivityStack under a tag built from lastAddTime, reads an optional invite code, turns the
 * agreement links into AgreementSpan instances, and builds the WeChat login request with its
 * callback. A result code 2 from either child screen closes this screen as well. Finishing sets
 * the push alias and topic subscription, destruction asks for notice status, and both remove the
 * tag. A separate path looks for a log database in the cache folder and, if one exists, shows a
 * restyled MessageDialog asking whether to upload it.
 */
package com.lormemex.productdetail;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.text.style.URLSpan;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lormemex.zsq.sharedialog.AgreementSpan;
import com.lormemex.zsq.sharedialog.ShareChooser;
import com.lormemex.lesson.keshi.MessageDialog;
import com.lormemex.zsq.net.account.AppConfigLoader;
import com.lormemex.zsq.net.account.NoticeStatusRequest;
import com.lormemex.zsq.net.account.UserSession;
import com.lormemex.zsq.net.account.WeChatLogin;
import com.lormemex.zsqdlb.util.FileUtil;
import com.lormemex.zzb.R;
import com.common.util.DensityUtil;
import com.umeng.analytics.MobclickAgent;

import java.io.File;

/**
 * Entry login screen. Each instance registers itself in ActivityStack under its own tag and
 * removes that tag on finish and again on destroy.
 */
public class Denglu extends Activity implements View.OnClickListener {

	/**
	 * Built as the last step of onCreate, so the WeChat button's click handler finds it already
	 * set.
	 */
	WeChatLogin loginRequest;

	LoadingDialog loadingDialog;

	ShareChooser chatDialog;
	MessageDialog dialog;

	/**
	 * Set in onCreate before the instance is added to ActivityStack; finish and onDestroy both
	 * remove the entry with this same key.
	 */
	String tag="";
	
	/**
	 * Never null after onCreate: a missing "code" extra and a missing extras bundle both leave it
	 * empty.
	 */
	String inviteCode="";
	

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Runs on every destroy, whether or not login succeeded, and passes this activity to the
		// callback.
		new NoticeStatusRequest(new LoginEmptyCallback(this)).loadNoticeStatus();
		ActivityStack.getInstance().removeActivity(tag);

	}

	@Override
	public void finish() {
		super.finish();
		// Runs after super.finish, so the push alias and topic are set each time finish is called,
		// including from the result path in onActivityResult.
		UserSession.setPushAlias();
		UserSession.subscribePushTopic();
		ActivityStack.getInstance().removeActivity(tag);
	}

	protected boolean hasUploadLog() {

		// The folder is the app cache root plus "/Cache"; the check only looks for Httpcs.db
		// inside it.
		File file = com.nostra13.universalimageloader.utils.StorageUtils.getOwnCacheDirectory(this, application.cacheRootDir + "/Cache");
		String dbFile = file.toString() + "/Httpcs.db";
		// Showing the dialog is a side effect of the check, so a true result means the prompt is
		// already on screen.
		if (FileUtil.fileExists(dbFile)) {
			showUploadLogDialog();
			return true;
		}
		return false;
	}

	public void showUploadLogDialog() {
		// The title and third text are empty; the two visible buttons get cancel and confirm
		// labels, and the user's choice goes to LoginCacheCallback.
		dialog = new MessageDialog(this, "", "是否上传日志文件？", "取消", "确定", "", new LoginCacheCallback(this));
		dialog.messageView.setPadding(DensityUtil.dip2px(20), DensityUtil.dip2px(20), DensityUtil.dip2px(20), DensityUtil.dip2px(20));
		dialog.root.setBackgroundDrawable(DrawableUtil.roundRect(DensityUtil.dip2px(10), 0xFFFFFFFF, 0xFFFFFFFF, -2));
		dialog.messageView.setTextColor(0xFF000000);
		dialog.messageView.setTextSize(16.0F);
		dialog.messageView.setGravity(Gravity.FILL);
		// Both style helpers read this.dialog, so they must run after the assignment above; called
		// earlier, they would find no dialog.
		styleConfirmButton(14, 0xFF000000, 0xffffffff, 0xFFDDDDDD);
		styleCancelButton(14, 0xffffffff, 0xffff3100, 0xAAff3100);
		dialog.show();
	}

	/**
	 * Which corners get a 10dp radius depends on dialog.buttonMode. Mode 0 sets the last four of
	 * the eight radius values, mode 1 only the last two, and mode 2 uses a radius of 0. Any other
	 * mode leaves button1 as built.
	 */
	public void styleConfirmButton(int fontSize, int textColor, int solidColor, int strokeColor) {
		switch (dialog.buttonMode) {
		case 0:
			dialog.button1.setBackgroundDrawable(
					DrawableUtil.roundRect(new float[]{0.0F, 0.0F, 0.0F, 0.0F, DensityUtil.dip2px(10),
							DensityUtil.dip2px(10), DensityUtil.dip2px(10), DensityUtil.dip2px(10)}, solidColor, strokeColor));
			dialog.button1.setTextColor(textColor);
			dialog.button1.setTextSize(fontSize);
			break;
		case 1:
			dialog.button1
					.setBackgroundDrawable(DrawableUtil.roundRect(new float[]{0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F,
							DensityUtil.dip2px(10), DensityUtil.dip2px(10)}, solidColor, strokeColor));
			dialog.button1.setTextColor(textColor);
			dialog.button1.setTextSize(fontSize);
			break;
		case 2:
			dialog.button1.setBackgroundDrawable(DrawableUtil.roundRect(0.0F, solidColor, strokeColor, -2));
			dialog.button1.setTextColor(textColor);
			dialog.button1.setTextSize(fontSize);
			break;
		}
	}

	/**
	 * Only modes 1 and 2 restyle button2; in mode 1 the fifth and sixth radius values are 10dp.
	 * Mode 0, or any other value, leaves it as built.
	 */
	public void styleCancelButton(int fontSize, int textColor, int solidColor, int strokeColor) {
		switch (dialog.buttonMode) {
		case 1:
			dialog.button2.setBackgroundDrawable(
					DrawableUtil.roundRect(new float[]{0.0F, 0.0F, 0.0F, 0.0F, DensityUtil.dip2px(10),
							DensityUtil.dip2px(10), 0.0F, 0.0F}, solidColor, strokeColor));
			dialog.button2.setTextColor(textColor);
			dialog.button2.setTextSize(fontSize);
			break;
		case 2:
			dialog.button2.setBackgroundDrawable(DrawableUtil.roundRect(0.0F, solidColor, strokeColor, -2));
			dialog.button2.setTextColor(textColor);
			dialog.button2.setTextSize(fontSize);
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// The key is unique only while lastAddTime differs between additions; two instances
		// created with the same value would share one entry.
		tag = "Denglu" + ActivityStack.getInstance().lastAddTime;
		ActivityStack.getInstance().addActivity(tag, this);

		setContentView(R.layout.zhuye_denglu);

		StatusBarUtils.applyTranslucentStatusBar(this, new View[]{findViewById(R.id.chenjin)});

		try {
		 
			// getExtras() returns null when the intent has no extras, so that case lands in the
			// catch and also yields "".
			this.inviteCode=getIntent().getExtras().getString("code"); 
			if (this.inviteCode==null){
				this.inviteCode="";
			}
		} catch (Exception ignored) {
			ignored.printStackTrace();
			this.inviteCode="";
		}

		
		View view = findViewById(R.id.logo);
		view.setOnLongClickListener(new LoginLongClickListener(this));


		TextView textView = (TextView) findViewById(R.id.yinsi);
		textView.setText(Html.fromHtml("登录即代表您同意"+
										"<font color=\"#ef3d3d\"><a href=\"yhxy\">《"+this.getString(R.string.app_name)+"用户协议》</a></font><br/>" +
										"和<font color=\"#ef3d3d\"><a href=\"yszc\">《"+this.getString(R.string.app_name)+"法律声明及隐私权政策》</a></font>"));
		// Without a LinkMovementMethod, the anchor spans would not respond to taps.
		textView.setMovementMethod(LinkMovementMethod.getInstance());
		textView.setHighlightColor(Color.parseColor("#60ef3d3d"));
		CharSequence text = textView.getText();
		if (text instanceof Spannable) {
			int end = text.length();
			Spannable sp = (Spannable) textView.getText();
			URLSpan[] urls = sp.getSpans(0, end, URLSpan.class);
			SpannableStringBuilder style = new SpannableStringBuilder(text);
			// Every span on the copy is removed, and only one AgreementSpan per original link
			// range is added back. Each gets the anchor's href ("yhxy" or "yszc"), so taps go to
			// AgreementSpan instead of URLSpan's default handling.
			style.clearSpans();
			for (URLSpan url : urls) {
				AgreementSpan myURLSpan = new AgreementSpan(url.getURL().toString(), this);
				style.setSpan(myURLSpan, sp.getSpanStart(url), sp.getSpanEnd(url), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			}
			textView.setText(style);
		}
		StatusBarUtils statusBarUtil = new StatusBarUtils(this);
		statusBarUtil.padViewForStatusBarColor(Color.parseColor("#00000000"), findViewById(R.id.chenjin));
		ImageView fanhui = (ImageView) findViewById(R.id.fanhui);
		fanhui.setColorFilter(0xFFFFFFFF);
		fanhui.setOnClickListener(new LoginCloseClickListener(this));

		// Only constructed; the instance is not kept.
		new AppConfigLoader();

		this.findViewById(R.id.denglu_weixin).setOnClickListener(this);

		this.findViewById(R.id.denglu_zhuce).setOnClickListener(this);// 注册
		this.findViewById(R.id.denglu_denglu).setOnClickListener(this);// 登录

		loadingDialog = new LoadingDialog(this);
		loadingDialog.setPrompt("");

		loginRequest = new WeChatLogin(this,new LoginWechatCallback(this) );
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {

		case R.id.denglu_weixin:
			// Shows the loading dialog, then starts the WeChat request built in onCreate.
			loadingDialog.show();
			loginRequest.startLogin();
			break;
		case R.id.denglu_zhuce:
			startActivityForResult(new Intent(this, Dengluyaoqing.class), 601);
			break;
		case R.id.denglu_denglu:
			startActivityForResult(new Intent(this, Dengludenglu.class), 601);
			break;
		}
	}

	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Both child screens share request code 601. Only result code 2 closes this screen; any
		// other result leaves it open.
		if (requestCode == 601 && resultCode == 2) {
			finish();
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		// onPageEnd and onPageStart use the same "Denglu" name so Umeng can pair the page visit;
		// each is followed by the matching session pause or resume call.
		MobclickAgent.onPageEnd("Denglu");
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("Denglu");
		MobclickAgent.onResume(this);
	}

}
