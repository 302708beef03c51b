/*
 * Collects a phone number as the first step of an SMS flow. onCreate reads the "wangji" int extra
 * into mode, builds the loading dialog and CountdownDialogManager, then attaches the clear button,
 * the next button's NextClickListener and a PhoneTextWatcher. requestSmsCode and verifyCode each
 * send the current phone through SmsCodeRequest: the first uses 1 and RegisterCheckCallback, the
 * second uses 0 and LoginCheckCallback. A result 2 for request code 603 is passed up and closes
 * this screen.
 */
package com.lormemex.productdetail;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.lormemex.zsq.sharedialog.CountdownDialogManager;
import com.lormemex.zsq.net.account.SmsCodeRequest;
import com.lormemex.zzb.R;
import com.common.util.DensityUtil;

public class Denglushouji extends Activity {

    /**
     * Holds the "wangji" extra; it is 0 when the extras are missing or the key is absent.
     */
    int mode=0;
    String tag = "";

    EditText phoneInput;
    ImageView clearButton;
    TextView nextButton;
    LoadingDialog loadingDialog;
    CountdownDialogManager dialog;
    String phone = "";
    boolean codeSent = false;
    boolean resendEnabled = true;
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
        // Must come before setContentView for the title bar to be removed.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        tag = "Denglushouji" + ActivityStack.getInstance().lastAddTime;
        ActivityStack.getInstance().addActivity(tag, this);

        setContentView(R.layout.zhuye_zhuce_shouji);
        StatusBarUtils.applyTranslucentStatusBarAndPad(this, new View[]{findViewById(R.id.chenjin)});
        ImageView fanhui=findViewById(R.id.fanhui);

        fanhui.setColorFilter(Color.parseColor("#777777"));
        fanhui.setOnClickListener(new CloseClickListener2(this));


        try {
            // getExtras() is null when no extras were sent; the resulting exception is caught and
            // mode stays 0.
            this.mode=getIntent().getExtras().getInt("wangji");
        } catch (Exception ignored) {
            ignored.printStackTrace();
            this.mode=0;
        }

        loadingDialog = new LoadingDialog(this);
        loadingDialog.setPrompt("");

        // Built before initViews, so it already exists by the time any listener set up there can
        // run.
        dialog = new CountdownDialogManager(this);
        initViews();

    }




    // ========================== [验证码流程] ==========================

    public void requestSmsCode() {
        // Reads this.phone at call time, so the field must hold the number before this is called;
        // the request object is not kept.
        new SmsCodeRequest(1, this.phone, new RegisterCheckCallback(this));
    }

    public void verifyCode() {
        new SmsCodeRequest(0, this.phone, new LoginCheckCallback(this));
    }



    private void initViews() {


        phoneInput = findViewById(R.id.yaoqing_text);
        clearButton = findViewById(R.id.yaoqing_qingchu);

        clearButton.setOnClickListener(new ClearTextClickListener(this));
        nextButton = findViewById(R.id.yaoqing_quren);

        nextButton.setOnClickListener(new NextClickListener(this));

        nextButton.setText("下一步");
        // Starts in the app_queren_jia colors until the watcher logic changes it.
        nextButton.setBackgroundDrawable(DrawableUtil.roundRect(
                DensityUtil.dp2px(20),
                ContextCompat.getColor(this, R.color.app_queren_jia),
                ContextCompat.getColor(this, R.color.app_queren_jia),
                -2));

        phoneInput.addTextChangedListener(new PhoneTextWatcher(this));


    }


    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result 2 for request 603 is forwarded; this screen sets the same code and finishes.
        if (requestCode == 603) {
            if (resultCode == 2) {
                setResult(2);
                finish();

            }
        }
    }

    // ========================== [Handler] ==========================
    Handler resendHandler = new PhoneInputHandler(this);
    /**
     * Starts at 60 when the activity is created; timerHandler is given this activity and is
     * declared right after it.
     */
    int countdown = 60;
    Handler timerHandler = new ResendCountdownHandler(this);


}
