/*
 * Shows the SMS code step of login. The header names the phone number stored under "shouji" in the
 * "zhucepeizhi" preferences. A countdown reset to 60 is started by posting message 99 to
 * timerHandler 50 ms after creation. isCodeValid feeds updateConfirmButton, which switches the
 * confirm button between the app_queren and app_queren_jia colors. The resend, back, code-field
 * and confirm behavior is attached through listener objects built with this activity.
 */
package com.lormemex.productdetail;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.lormemex.zsqdlb.util.PrefsUtil;
import com.lormemex.zzb.R;
import com.common.util.DensityUtil;

public class Dengluduanxiindenglu extends Activity {

    String tag = "";

    TextView yaoqing_shouji;
    EditText codeInput;
    TextView resendButton;
    TextView yaoqing_quren;
    LoadingDialog loadingDialog;
    boolean postok=false;
    boolean dengluguo=false;
    /**
     * isCodeValid checks this field and needs at least 4 characters.
     */
    String phone = "";
    boolean resendEnabled = true;
    boolean confirmEnabled = false;
    /**
     * Reset to 60 again in onCreate, just before the timer message is posted.
     */
    int countdown = 60;
    @Override
    protected void onDestroy() {
        super.onDestroy();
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
        // requestWindowFeature has to run before setContentView, which is why it comes right after
        // super.onCreate.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        tag = "Dengluduanxiindenglu" + ActivityStack.getInstance().lastAddTime;
        ActivityStack.getInstance().addActivity(tag, this);

        setContentView(R.layout.zhuye_zhuce_zuihou2);
        StatusBarUtils.applyTranslucentStatusBar(this, new View[]{findViewById(R.id.chenjin)});
        ImageView fanhui=findViewById(R.id.fanhui);

        fanhui.setColorFilter(Color.parseColor("#777777"));
       fanhui.setOnClickListener(new SmsBackClickListener(this));

        loadingDialog = new LoadingDialog(this);
        loadingDialog.setPrompt("");
        initViews();


        // Removing any pending message 99 first keeps a second timer chain from starting; the
        // first tick arrives 50 ms later with countdown at 60.
        countdown=60;
        timerHandler.removeMessages(99);
        timerHandler.sendEmptyMessageDelayed(99, 50);

    }

    private void initViews() {
        yaoqing_shouji = findViewById(R.id.yaoqing_shouji);
        // When the preference is unset, the default "" leaves only the prompt text.
        yaoqing_shouji.setText("验证码已发送至"+PrefsUtil.getStringOrDefault("zhucepeizhi","shouji",""));

        codeInput = findViewById(R.id.yaoqing_yaoqingma);
        resendButton = findViewById(R.id.yaoqing_chongxin);

        resendButton.setOnClickListener(new SmsSendClickListener(this));
        codeInput.addTextChangedListener(new SmsPhoneWatcher(this));
        yaoqing_quren = findViewById(R.id.yaoqing_quren);

        yaoqing_quren.setOnClickListener(new SmsLoginClickListener(this));

        yaoqing_quren.setText("登录");
        // Starts in the app_queren_jia colors, the same look updateConfirmButton uses for invalid
        // input.
        yaoqing_quren.setBackgroundDrawable(DrawableUtil.roundRect(
                DensityUtil.dp2px(20),
                ContextCompat.getColor(this, R.color.app_queren_jia),
                ContextCompat.getColor(this, R.color.app_queren_jia),
                -2));




    }

    protected void updateConfirmButton() {
        // The result is kept in confirmEnabled as well as choosing the background.
        confirmEnabled = isCodeValid();
        if (confirmEnabled) {
            yaoqing_quren.setBackgroundDrawable(DrawableUtil.roundRect(
                    DensityUtil.dp2px(20),
                    ContextCompat.getColor(this, R.color.app_queren),
                    ContextCompat.getColor(this, R.color.app_queren),
                    -2));
        } else {

            yaoqing_quren.setBackgroundDrawable(DrawableUtil.roundRect(
                    DensityUtil.dp2px(20),
                    ContextCompat.getColor(this, R.color.app_queren_jia),
                    ContextCompat.getColor(this, R.color.app_queren_jia),
                    -2));
        }
    }


    /**
     * Field initializer, so the handler exists before onCreate posts message 99 to it.
     */
    Handler timerHandler = new SmsCountdownHandler(this);


    public boolean isCodeValid() {
        // For example, three characters keep the button in the app_queren_jia colors; four or more
        // switch it to app_queren on the next updateConfirmButton call.
        return phone.length() >= 4;
    }

}
