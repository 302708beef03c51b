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
import com.lormemex.zsq.net.account.SettingsApi;
import com.lormemex.zsqdlb.util.PrefsUtil;
import com.lormemex.zzb.R;

/**
 * Last step of registering after a WeChat login (twin of Dengluzuihou). Opened by
 * WechatBindCallback with "leixng": 111 = new account (SMS code and password twice),
 * 112 = the phone is already registered (SMS code only). "wangji" 102 unbinds WeChat as in
 * Dengluzuihou. The code was sent by the previous page, so the resend countdown starts at once.
 * Result 2 = registered (RegisterCallbackFirst/Second), 3 = unbound.
 */
public class Dengluzuihou2 extends Activity implements SettingsApi.SmsCallback {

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

    /** "wangji": 102 = WeChat unbind, anything else registers. */
    int fromType = 0;
    /** "leixng": 111 or 112, see the class comment. */
    int pageType = 0;
    SettingsApi smsService;

    String 页面标记 = "";

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ActivityStack.getInstance().removeActivity(页面标记);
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
        页面标记 = "Dengluzuihou2" + ActivityStack.getInstance().lastAddTime;
        ActivityStack.getInstance().addActivity(页面标记, this);
        setContentView(R.layout.zhuye_zhuce_zuihou);
        StatusBarUtils.applyTranslucentStatusBar(this, findViewById(R.id.chenjin));

        smsService = new SettingsApi(this);

        ImageView fanhui = (ImageView) findViewById(R.id.fanhui);
        fanhui.setColorFilter(Color.parseColor("#777777"));
        fanhui.setOnClickListener(new RegisterFinishClickListener(this));

        Bundle arguments = getIntent().getExtras();
        if (arguments != null) {
            fromType = arguments.getInt("wangji");
            pageType = arguments.getInt("leixng");
        }

        initViews();
        countdownSeconds = 60;
        countdownHandler.removeMessages(99);
        countdownHandler.sendEmptyMessageDelayed(99, 50);
    }

    Handler countdownHandler = new RegisterCountdownHandler(this);

    int countdownSeconds = 60;

    private void initViews() {
        yaoqing_shouji = (TextView) findViewById(R.id.yaoqing_shouji);
        yaoqing_shouji.setText("验证码已发送至" + PrefsUtil.getStringOrDefault("zhucepeizhi", "shouji", ""));

        codeInput = (EditText) findViewById(R.id.yaoqing_yaoqingma);
        resendButton = (TextView) findViewById(R.id.yaoqing_chongxin);
        bioati2 = (TextView) findViewById(R.id.bioati2);

        resendButton.setOnClickListener(new RegisterSendCodeClickListener(this));
        codeInput.addTextChangedListener(new RegisterAccountTextWatcher(this));

        passwordInput = (EditText) findViewById(R.id.yaoqing_text1);
        clearPassword = (ImageView) findViewById(R.id.yaoqing_qingchu1);
        clearPassword.setOnClickListener(new RegisterClearClickListener(this));
        togglePassword = (ImageView) findViewById(R.id.yaoqing_mima1);
        togglePassword.setOnClickListener(new RegisterPasswordToggleClickListener(this));
        passwordInput.addTextChangedListener(new RegisterPhoneTextWatcher(this));

        confirmPasswordInput = (EditText) findViewById(R.id.yaoqing_text2);
        clearConfirmPassword = (ImageView) findViewById(R.id.yaoqing_qingchu2);
        clearConfirmPassword.setOnClickListener(new RegisterClearPhoneClickListener(this));
        toggleConfirmPassword = (ImageView) findViewById(R.id.yaoqing_mima2);
        toggleConfirmPassword.setOnClickListener(new RegisterPasswordToggleClickListener2(this));
        confirmPasswordInput.addTextChangedListener(new RegisterPasswordTextWatcher(this));

        yaoqing_quren = (TextView) findViewById(R.id.yaoqing_quren);
        yaoqing_quren.setOnClickListener(new RegisterSubmitClickListener(this));
        // 102 and 112 need only the SMS code (the user sets no password), so the password
        // part is hidden as in Dengluzuihou.
        if (fromType == 102) {
            yaoqing_quren.setText("解除绑定微信");
            bioati2.setText("请输入短信验证码");
            findViewById(R.id.yaoqing_fenge1).setVisibility(View.GONE);
        } else if (pageType == 112) {
            yaoqing_quren.setText("注册");
            bioati2.setText("请输入短信验证码");
            findViewById(R.id.yaoqing_fenge1).setVisibility(View.GONE);
        } else {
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

    boolean resendEnabled = true, canSubmit = false, passwordVisible = false, confirmVisible = false;
    String code = "", newPassword = "", confirmPassword = "";

    /**
     * Call after any input change. The button colour only changes when this runs.
     */
    protected void updateSubmitButton() {
        canSubmit = canSubmit();
        int colour = canSubmit ? R.color.app_queren : R.color.app_queren_jia;
        GradientDrawable gradientDrawable2 = DrawableUtil.createGradientDrawable(DensityUtil.dpToPx(20), ContextCompat.getColor(this, colour),
                ContextCompat.getColor(this, colour), -2);
        yaoqing_quren.setBackgroundDrawable(gradientDrawable2);
    }

    /**
     * The SMS code needs at least 4 characters. 102 and 112 need nothing more; otherwise both
     * passwords must be at least 6 characters and equal.
     */
    boolean canSubmit() {
        if (code.length() < 4) return false;
        if (fromType == 102 || pageType == 112) return true;
        return newPassword.length() >= 6 && confirmPassword.length() >= 6 && newPassword.equals(confirmPassword);
    }

    @Override
    public void onSuccess(String msg) {
        DensityUtil.showToast("解绑成功", codeInput);
        setResult(3);
        finish();
    }

    @Override
    public void onFailure(String errorMsg) {
        DensityUtil.showToast(errorMsg, codeInput);
    }
}
