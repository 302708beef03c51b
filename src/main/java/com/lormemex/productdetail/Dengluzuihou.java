/*
 * Final sign-up step that also handles forgot-password and the two unbinding modes, chosen by the
 * "wangji" extra stored in fromType. onCreate registers in ActivityStack, builds a form with an
 * SMS code field and two password fields, labels the confirm button by fromType and starts a
 * countdown on countdownHandler. 是否可以 decides from the code, newPassword and confirmPassword
 * fields whether submission is allowed, and updateSubmitButton shows that in the button colour.
 * Requests go out through ForgetPasswordRequest or RegisterRequest with the phone number saved
 * under zhucepeizhi/shouji, and the SmsCallback methods at the end react to SettingsApi.
 */
package com.lormemex.productdetail;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.common.util.DensityUtil;
import com.lormemex.zsq.net.account.ForgetPasswordRequest;
import com.lormemex.zsq.net.account.RegisterRequest;
import com.lormemex.zsq.net.account.SettingsApi;
import com.lormemex.zsqdlb.util.PrefsUtil;
import com.lormemex.zzb.R;

public class Dengluzuihou extends Activity implements SettingsApi.SmsCallback {


    TextView yaoqing_shouji;
    EditText codeInput;
    TextView resendButton;

    EditText passwordInput;
    ImageView clearPassword;
    ImageView togglePassword;

    EditText confirmPasswordInput;
    ImageView clearConfirmPassword;
    ImageView toggleConfirmPassword;


    TextView yaoqing_quren;
    TextView bioati2;
    LoadingDialog loadingDialog;

    //该文件是忘记密码等页面
    /**
     * 进入方式：
     * 103=支付宝解绑
     * 102=微信解绑
     * 101=忘记密码
     * 其他=注册
     */
    int fromType = 0 ;
    /**
     * The activity passes itself here, and it implements SettingsApi.SmsCallback.
     */
    SettingsApi smsService; // 短信服务

    String 页面标记="";
    @Override
    protected void onDestroy() {
        super.onDestroy();
        ActivityStack.getInstance().removeActivity(页面标记);;
    }
    @Override
    public void finish() {
        super.finish();
        ActivityStack.getInstance().removeActivity(页面标记);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        页面标记="Dengluzuihou"+ActivityStack.getInstance().lastAddTime ;
        ActivityStack.getInstance().addActivity(页面标记,this);
        setContentView(R.layout.zhuye_zhuce_zuihou);
        StatusBarUtils.applyTranslucentStatusBar(this,findViewById(R.id.chenjin));

        smsService = new SettingsApi(this); // 初始化短信api

        ImageView fanhui = (ImageView) findViewById(R.id.fanhui);
        fanhui.setColorFilter(Color.parseColor("#777777"));
        fanhui.setOnClickListener(new  FinishClickListener3(Dengluzuihou.this));

        try{
            Bundle arguments = getIntent().getExtras();
            // getInt yields 0 for a missing key, and absent extras throw into the catch, so both
            // cases end as fromType 0, the registration mode.
            fromType = arguments.getInt("wangji");
        }catch (Exception e){
            e.printStackTrace();
            fromType = 0 ;
        }
        loadingDialog = new LoadingDialog(Dengluzuihou.this);
        loadingDialog.setPrompt("");

        初化控件();
        // The counter is reset to 60 and any pending message 99 is removed before a new one is
        // queued 50 ms out, leaving a single 99 message pending from this call.
        countdownSeconds= 60;
        countdownHandler.removeMessages(99);countdownHandler.sendEmptyMessageDelayed(99,50);
    }

    Handler countdownHandler  = new CountdownHandler(this);

    int countdownSeconds = 60 ;


    boolean hasError = false;


    private void 初化控件() {
        yaoqing_shouji = (TextView)findViewById(R.id.yaoqing_shouji);
        // Shows the phone number saved under zhucepeizhi/shouji, the same value sendSmsCode and
        // bindPhone send, or "" when nothing was saved.
        yaoqing_shouji.setText("验证码已发送至"+PrefsUtil.getStringOrDefault("zhucepeizhi" , "shouji" , "") );


        codeInput = (EditText) findViewById(R.id.yaoqing_yaoqingma);
        resendButton = (TextView) findViewById(R.id.yaoqing_chongxin);
        bioati2 = (TextView) findViewById(R.id.bioati2);

        resendButton.setOnClickListener(new ResendClickListener(this));
        codeInput.addTextChangedListener(new PhoneWatcher2(this));

        passwordInput = (EditText) findViewById(R.id.yaoqing_text1);
        clearPassword = (ImageView)findViewById(R.id.yaoqing_qingchu1);
        clearPassword.setOnClickListener(new ClearClickListener(this));
        togglePassword = (ImageView)findViewById(R.id.yaoqing_mima1);
        togglePassword.setOnClickListener(new PasswordToggleListener(this));

        passwordInput.addTextChangedListener(new LoginPhoneTextWatcher( this));

        confirmPasswordInput = (EditText) findViewById(R.id.yaoqing_text2);
        clearConfirmPassword = (ImageView)findViewById(R.id.yaoqing_qingchu2);
        clearConfirmPassword.setOnClickListener(new LoginClearClickListener(this));
        toggleConfirmPassword = (ImageView)findViewById(R.id.yaoqing_mima2);
        toggleConfirmPassword.setOnClickListener(new LoginPasswordToggleClickListener2(this));


        confirmPasswordInput.addTextChangedListener(new PhoneWatcher( this));

        yaoqing_quren = (TextView)findViewById(R.id.yaoqing_quren);
        yaoqing_quren.setOnClickListener(new SendCodeClickListener2(this));
        // 103 and 102 change the heading text and hide yaoqing_fenge1, 101 only relabels the
        // button, and any other value, including 0, labels it 注册.
        if (fromType==103){
            yaoqing_quren.setText("解除绑定支付宝");
            bioati2.setText("请输入短信验证码");



            findViewById(R.id.yaoqing_fenge1).setVisibility(View.GONE);

        }else if (fromType==102){
            yaoqing_quren.setText("解除绑定微信");
            bioati2.setText("请输入短信验证码");


            findViewById(R.id.yaoqing_fenge1).setVisibility(View.GONE);
        }
        else if (fromType==101){
            yaoqing_quren.setText("修改密码");

        }
        else {
            yaoqing_quren.setText("注册");


        }
        GradientDrawable gradientDrawable2 = DrawableUtil.createGradientDrawable(DensityUtil.dpToPx(20), ContextCompat.getColor(this, R.color.app_queren_jia),
                ContextCompat.getColor(this, R.color.app_queren_jia), -2);
        yaoqing_quren.setBackgroundDrawable(gradientDrawable2);

    }



    @Override
    public void onStart(String msg) {
    }

    @Override
    public void onFinish(String msg) {

    }

    boolean ready = false, resendEnabled = true, canSubmit = false;
    String code = "", newPassword="", confirmPassword="";


    public void sendSmsCode() {
        // Builds a ForgetPasswordRequest from the saved phone, the entered code and newPassword,
        // with RegisterCallback given the activity.
        new ForgetPasswordRequest( PrefsUtil.getStringOrDefault("zhucepeizhi" , "shouji" , ""), code, newPassword, new RegisterCallback(Dengluzuihou.this));
    }


    public void bindPhone() {
        // The invite code comes from zhucepeizhi/yaoping, which the invite screen also copies into
        // peizhi/bcdyaoqingma. RegisterRequest takes newPassword before code, the reverse of the
        // forgot-password request.
        String 邀请码 = PrefsUtil.getStringOrDefault("zhucepeizhi" , "yaoping" , "");
        new RegisterRequest( PrefsUtil.getStringOrDefault("zhucepeizhi" , "shouji" , ""), 邀请码, newPassword, code, new RegisterCallback2(Dengluzuihou.this));
    }


    protected void updateSubmitButton() {
        // canSubmit is recomputed here and the colour follows it: app_queren when allowed, and
        // otherwise app_queren_jia, the same dimmed style 初化控件 sets at start.
        canSubmit = 是否可以();
        if (canSubmit) {
            GradientDrawable gradientDrawable2 = DrawableUtil.createGradientDrawable(DensityUtil.dpToPx(20), ContextCompat.getColor(this, R.color.app_queren),
                    ContextCompat.getColor(this, R.color.app_queren), -2);
            yaoqing_quren.setBackgroundDrawable(gradientDrawable2);
        } else {
            GradientDrawable gradientDrawable2 = DrawableUtil.createGradientDrawable(DensityUtil.dpToPx(20), ContextCompat.getColor(this, R.color.app_queren_jia),
                    ContextCompat.getColor(this, R.color.app_queren_jia), -2);
            yaoqing_quren.setBackgroundDrawable(gradientDrawable2);
        }
    }


    public boolean 是否可以() {
        // 检查提交条件
        boolean 可登录 = false;

        // Code "1234" with fromType 102 or 103 passes with no passwords. With fromType 101 or 0,
        // both passwords must also be six or more characters and equal, so "abc123"/"abc123"
        // passes and "abc123"/"abc124" fails. A three-character code fails in every mode.
        if (code.length() >= 4) {
            if (fromType == 103) { //支付宝解除绑定
                可登录 = true;
            } else if (fromType == 102) { //微信解除绑定
                可登录 = true;
            }
            else if (newPassword.length() >= 6) {
                if (confirmPassword.length() >= 6) {
                    if(newPassword.equals(confirmPassword))
                        可登录 = true;
                }
            }
        }
        return 可登录;
    }




    @Override
    public void onSuccess(String msg) {
        // Every success, in any fromType, shows 解绑成功 and returns result 3 before closing.
        DensityUtil.showToast("解绑成功",codeInput);

        setResult(3);
        finish();
    }

    @Override
    public void onFailure(String errorMsg) {
        // Failures only show the message; the screen stays open.
        DensityUtil.showToast( errorMsg ,codeInput);

    }


}
