package com.lormemex.productdetail;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.common.util.DensityUtil;
import com.lormemex.zsq.sharedialog.CountdownDialogManager;
import com.lormemex.zzb.R;

public class Denglushouji3 extends Activity {


    EditText dianhua_text ;
    ImageView dianhua_qingchu ;
    TextView yaoqing_quren ;
    LoadingDialog loadingDialog ;
    CountdownDialogManager mCountdownDialogManager;

    String 页面标记="";
    @Override
    protected void onDestroy() {
        super.onDestroy();
        ActivityStack.getInstance().removeActivity(页面标记);
    }
    @Override
    public void finish() {
        super.finish();
        // Both finish() and onDestroy() remove the same key, so the entry goes whether the page
        // closes itself or the system destroys it.
        ActivityStack.getInstance().removeActivity(页面标记);
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before setContentView; Android rejects window features requested after content
        // is added.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // The key is the class name plus the registry's lastAddTime. The same string is removed
        // later, so it must be set before addActivity and not changed afterwards.
        页面标记="Denglushouji3"+ActivityStack.getInstance().lastAddTime ;
        ActivityStack.getInstance().addActivity(页面标记,this);
        setContentView(R.layout.zhuye_zhuce_shouji);
        StatusBarUtils.applyTranslucentStatusBar(this,findViewById(R.id.chenjin));
        ImageView ic = (ImageView) findViewById(R.id.fanhui);
        ic.setColorFilter(Color.parseColor("#777777"));
        ic.setOnClickListener(new CloseClickListener3(this));
        loadingDialog = new LoadingDialog(this);
        loadingDialog.setPrompt("");

        mCountdownDialogManager = new CountdownDialogManager(this);

        InitUi();
    }


    private void InitUi() {
        dianhua_text = (EditText) findViewById(R.id.yaoqing_text);
        dianhua_qingchu = (ImageView) findViewById(R.id.yaoqing_qingchu);
        dianhua_qingchu.setOnClickListener(new ClearTextClickListener3(this));
        yaoqing_quren = (TextView) findViewById(R.id.yaoqing_quren);
        yaoqing_quren.setOnClickListener(new SmsLoginClickListener2(this));
        yaoqing_quren.setText("下一步");
        GradientDrawable gradientDrawable2 = DrawableUtil.createGradientDrawable(DensityUtil.dpToPx(20), ContextCompat.getColor(this, R.color.app_queren_jia),
                ContextCompat.getColor(this, R.color.app_queren_jia), -2);
        yaoqing_quren.setBackgroundDrawable(gradientDrawable2);
        dianhua_text.addTextChangedListener(new PhoneTextWatcher3(this));
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result 2 from request 603 is handed on to this page's caller, and the page closes so the
        // chain unwinds. Any other result keeps the page open.
        if (requestCode == 603) {
            if (resultCode == 2) {
                setResult(2);
                finish();
            }
        }
    }

    String 统计文本="" ; boolean 是否准备好收验证码=false; boolean 可以重发=true;

    Handler statusHandler = new PhoneInputHandler3(this);
    /**
     * The countdown starts at 60. Both handlers are created with the field initializers, before
     * onCreate runs.
     */
    int 倒计时 = 60 ; Handler 刷新倒计时  = new ResendCountdownHandler3(this);

}
