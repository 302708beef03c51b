/*
 * Collects a phone number on the zhuye_zhuce_shouji layout, with SendCodeClickListener on the next
 * button and PhoneTextWatcher2 on the field. onCreate reads the "wangji" extra into mode, builds
 * the loading dialog and CountdownDialogManager, then runs initViews to attach the clear, next and
 * watcher objects. Only result code 2 for request code 702 is forwarded, and it closes this screen
 * too.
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
import com.lormemex.zzb.R;
import com.common.util.DensityUtil;

public class Denglushouji2 extends Activity {

    /**
     * Holds the "wangji" extra, falling back to 0 when the extras bundle is missing.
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
        // Placed before setContentView, as the window-feature request requires.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        tag = "Denglushouji2" + ActivityStack.getInstance().lastAddTime;
        ActivityStack.getInstance().addActivity(tag, this);

        setContentView(R.layout.zhuye_zhuce_shouji);
        StatusBarUtils.applyTranslucentStatusBar(this, new View[]{findViewById(R.id.chenjin)});
        try {
            // An intent without extras makes getExtras() null; the catch turns that into mode 0.
            this.mode=getIntent().getExtras().getInt("wangji");
        } catch (Exception ignored) {
            ignored.printStackTrace();
            this.mode=0;
        }

        ImageView fanhui=findViewById(R.id.fanhui);
        fanhui.setColorFilter(Color.parseColor("#777777"));
        fanhui.setOnClickListener(new CloseClickListener22(this));



        loadingDialog = new LoadingDialog(this);
        loadingDialog.setPrompt("");

        // Created before initViews, so the objects wired there can find it already set.
        dialog = new CountdownDialogManager(this);
        initViews();

    }





    private void initViews() {


        phoneInput = findViewById(R.id.yaoqing_text);
        clearButton = findViewById(R.id.yaoqing_qingchu);

        clearButton.setOnClickListener(new ClearTextClickListener2(this));
        nextButton = findViewById(R.id.yaoqing_quren);

        nextButton.setOnClickListener(new SendCodeClickListener(this));

        nextButton.setText("下一步");
        // Starts in the app_queren_jia colors.
        nextButton.setBackgroundDrawable(DrawableUtil.roundRect(
                DensityUtil.dp2px(20),
                ContextCompat.getColor(this, R.color.app_queren_jia),
                ContextCompat.getColor(this, R.color.app_queren_jia),
                -2));

        phoneInput.addTextChangedListener(new PhoneTextWatcher2(this));


    }


    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result 2 for request 702 is set as this screen's own result before it finishes; other
        // results are ignored.
        if (requestCode == 702) {
            if (resultCode == 2) {
                setResult(2);
                finish();

            }
        }
    }

    // ========================== [Handler] ==========================
    Handler resendHandler = new PhoneInputHandler2(this);
    /**
     * Starts at 60 when the activity is created, and timerHandler is constructed with this
     * activity right after it.
     */
    int countdown = 60;
    Handler timerHandler = new ResendCountdownHandler2(this);


}
