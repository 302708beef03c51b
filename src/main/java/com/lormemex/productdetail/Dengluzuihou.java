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
    EditText yaoqing_yaoqingma;
    TextView yaoqing_chongxin;

    EditText yaoqing_text1;
    ImageView yaoqing_qingchu1;
    ImageView yaoqing_mima1;

    EditText yaoqing_text2;
    ImageView yaoqing_qingchu2;
    ImageView yaoqing_mima2;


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
    int 入口方式 = 0 ;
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
            // getInt returns 0 for a missing key. Null extras throw and also end at 0, so both
            // cases mean the register mode.
            入口方式 = arguments.getInt("wangji");
        }catch (Exception e){
            e.printStackTrace();
            入口方式 = 0 ;
        }
        loadingDialog = new LoadingDialog(Dengluzuihou.this);
        loadingDialog.setPrompt("");

        初化控件();
        // Removing any pending message 99 first keeps a second tick chain from starting. The first
        // tick comes after 50 ms, with the count back at 60.
        倒计时= 60;
        刷新倒计时.removeMessages(99);刷新倒计时.sendEmptyMessageDelayed(99,50);
    }

    /**
     * Created with the field initializers, so it already exists when onCreate posts message 99.
     */
    Handler 刷新倒计时  = new CountdownHandler(this);

    int 倒计时 = 60 ;


    boolean bb = false;


    private void 初化控件() {
        yaoqing_shouji = (TextView)findViewById(R.id.yaoqing_shouji);
        // Shows the number stored under zhucepeizhi/shouji. If none was saved, only the prefix is
        // shown.
        yaoqing_shouji.setText("验证码已发送至"+PrefsUtil.getStringOrDefault("zhucepeizhi" , "shouji" , "") );


        yaoqing_yaoqingma = (EditText) findViewById(R.id.yaoqing_yaoqingma);
        yaoqing_chongxin = (TextView) findViewById(R.id.yaoqing_chongxin);
        bioati2 = (TextView) findViewById(R.id.bioati2);

        yaoqing_chongxin.setOnClickListener(new ResendClickListener(this));
        yaoqing_yaoqingma.addTextChangedListener(new PhoneWatcher2(this));

        yaoqing_text1 = (EditText) findViewById(R.id.yaoqing_text1);
        yaoqing_qingchu1 = (ImageView)findViewById(R.id.yaoqing_qingchu1);
        yaoqing_qingchu1.setOnClickListener(new ClearClickListener(this));
        yaoqing_mima1 = (ImageView)findViewById(R.id.yaoqing_mima1);
        yaoqing_mima1.setOnClickListener(new PasswordToggleListener(this));

        yaoqing_text1.addTextChangedListener(new LoginPhoneTextWatcher( this));

        yaoqing_text2 = (EditText) findViewById(R.id.yaoqing_text2);
        yaoqing_qingchu2 = (ImageView)findViewById(R.id.yaoqing_qingchu2);
        yaoqing_qingchu2.setOnClickListener(new LoginClearClickListener(this));
        yaoqing_mima2 = (ImageView)findViewById(R.id.yaoqing_mima2);
        yaoqing_mima2.setOnClickListener(new LoginPasswordToggleClickListener2(this));


        yaoqing_text2.addTextChangedListener(new PhoneWatcher( this));

        yaoqing_quren = (TextView)findViewById(R.id.yaoqing_quren);
        yaoqing_quren.setOnClickListener(new SendCodeClickListener2(this));
        // Modes 103 and 102 hide yaoqing_fenge1. In 是否可以 those two modes need only the SMS code.
        // 101 and every other value also require both password fields.
        if (入口方式==103){
            yaoqing_quren.setText("解除绑定支付宝");
            bioati2.setText("请输入短信验证码");



            findViewById(R.id.yaoqing_fenge1).setVisibility(View.GONE);

        }else if (入口方式==102){
            yaoqing_quren.setText("解除绑定微信");
            bioati2.setText("请输入短信验证码");


            findViewById(R.id.yaoqing_fenge1).setVisibility(View.GONE);
        }
        else if (入口方式==101){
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
    public void onRequestStarted(String msg) {
    }

    @Override
    public void onRequestFinished(String msg) {

    }

    boolean 是否准备好收验证码 = false, 可以重发 = true, 可以发送 = false;
    String 短信验证码 = "", 密码="", 密码2="";


    /**
     * Sends the stored phone, the entered SMS code and 密码. 密码2 is only checked in 是否可以, so its
     * match is enforced there.
     */
    public void 发送验证码() {
        new ForgetPasswordRequest( PrefsUtil.getStringOrDefault("zhucepeizhi" , "shouji" , ""), 短信验证码, 密码, new RegisterCallback(Dengluzuihou.this));
    }


    public void 绑定手机号() {
        // The invite code comes from zhucepeizhi/yaoping and is an empty string when none was
        // stored.
        String 邀请码 = PrefsUtil.getStringOrDefault("zhucepeizhi" , "yaoping" , "");
        new RegisterRequest( PrefsUtil.getStringOrDefault("zhucepeizhi" , "shouji" , ""), 邀请码, 密码, 短信验证码, new RegisterCallback2(Dengluzuihou.this));
    }


    /**
     * Call after any input change. The button colour only changes when this runs.
     */
    protected void 更新确认按钮状态() {
        可以发送 = 是否可以();
        if (可以发送) {
            GradientDrawable gradientDrawable2 = DrawableUtil.createGradientDrawable(DensityUtil.dpToPx(20), ContextCompat.getColor(this, R.color.app_queren),
                    ContextCompat.getColor(this, R.color.app_queren), -2);
            yaoqing_quren.setBackgroundDrawable(gradientDrawable2);
        } else {
            GradientDrawable gradientDrawable2 = DrawableUtil.createGradientDrawable(DensityUtil.dpToPx(20), ContextCompat.getColor(this, R.color.app_queren_jia),
                    ContextCompat.getColor(this, R.color.app_queren_jia), -2);
            yaoqing_quren.setBackgroundDrawable(gradientDrawable2);
        }
    }


    /**
     * The SMS code needs at least 4 characters. Modes 103 and 102 need nothing more. Other modes
     * need both passwords to be at least 6 characters and equal. For example, "1234" with
     * "abc123"/"abc123" passes, while "abc123"/"abc124" or "12345"/"12345" fails.
     */
    public boolean 是否可以() {
        // 检查提交条件
        boolean 可登录 = false;

        if (短信验证码.length() >= 4) {
            if (入口方式 == 103) { //支付宝解除绑定
                可登录 = true;
            } else if (入口方式 == 102) { //微信解除绑定
                可登录 = true;
            }
            else if (密码.length() >= 6) {
                if (密码2.length() >= 6) {
                    if(密码.equals(密码2))
                        可登录 = true;
                }
            }
        }
        return 可登录;
    }




    @Override
    public void onUnbindSuccess(String msg) {
        DensityUtil.showToast("解绑成功",yaoqing_yaoqingma);

        // Result 3 is the code the invite pages forward to their own caller when it comes back
        // from request 602.
        setResult(3);
        finish();
    }

    @Override
    public void onRequestError(String errorMsg) {
        DensityUtil.showToast( errorMsg ,yaoqing_yaoqingma);

    }


}
