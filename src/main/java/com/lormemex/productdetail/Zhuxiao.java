package com.lormemex.productdetail;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.TextView;

import com.lormemex.zsq.net.account.LogOffRequest;
import com.lormemex.zsq.net.account.UserSession;
import com.lormemex.zzb.R;

/**
 * 注销账户: an SMS code is sent to the bound phone (SendCodeClickListener4, 60 s countdown in
 * CountdownHandler3), and the code is submitted to LogOffRequest. OperationResultCallback
 * clears the user and returns result 202 to MainActivity (request 601) on success.
 */
public class Zhuxiao extends Activity {
	String phone = "";
	boolean canSend = true;
	int countdown = 0;
	CountdownHandler3 countdownHandler = new CountdownHandler3(this);
	TextView sendCodeButton;
	EditText codeInput;
	LoadingDialog loadingDialog;
	String tag = "";

	@Override
	protected void onDestroy() {
		super.onDestroy();
		countdownHandler.removeMessages(99);
		ActivityStack.getInstance().removeActivity(tag);
	}

	@Override
	public void finish() {
		super.finish();
		ActivityStack.getInstance().removeActivity(tag);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		tag = "Zhuxiao" + ActivityStack.getInstance().lastAddTime;
		ActivityStack.getInstance().addActivity(tag, this);
		setContentView(R.layout.zhuxiao);
		StatusBarHelper.applyTranslucentStatusBar(this, new View[]{findViewById(R.id.chenjin)});

		phone = UserSession.getPhone();
		loadingDialog = new LoadingDialog(this);

		((TextView) findViewById(R.id.biaoti)).setText("注销账户");
		((TextView) findViewById(R.id.shoujihaoma)).setText(phone);
		codeInput = (EditText) findViewById(R.id.yanzhengma);
		sendCodeButton = (TextView) findViewById(R.id.fayanzheng);
		sendCodeButton.setText("获取验证码");
		sendCodeButton.setOnClickListener(new SendCodeClickListener4(this));
		findViewById(R.id.tijiao).setOnClickListener(new SubmitClickListener3(this));
		findViewById(R.id.houtui).setOnClickListener(new CloseClickListener7(this));
	}

	/**
	 * Sends the entered SMS code to the log-off request; OperationResultCallback closes the
	 * loading dialog.
	 */
	void submit() {
		loadingDialog.show();
		new LogOffRequest(codeInput.getText().toString(), new OperationResultCallback(this));
	}
}
