/*
 * Phone-number entry step of sign-up. The activity registers itself in ActivityStack under a
 * per-instance key and builds a screen with a text field, a clear icon and a "下一步" button. It
 * hands itself to the listener classes that react to typing, clearing and the button. When the
 * screen it starts under request code 603 returns result 2, it returns 2 to its own caller and
 * closes. Two handlers and a 60-second counter are created with the instance, each handler built
 * with a reference to it.
 */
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


    EditText phoneInput ;
    ImageView clearButton ;
    TextView nextButton ;
    LoadingDialog loadingDialog ;
    CountdownDialogManager dialogHelper;

    String 页面标记="";
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removal runs in both finish and onDestroy, so the ActivityStack entry is dropped whether
        // the screen closes itself or the system destroys it.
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
        // Window features must be requested before setContentView, otherwise Android throws, so
        // this call has to stay ahead of the layout inflation below.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // The key joins the class name with ActivityStack's lastAddTime as read at this moment,
        // and finish and onDestroy remove the entry with this same stored string.
        页面标记="Denglushouji3"+ActivityStack.getInstance().lastAddTime ;
        ActivityStack.getInstance().addActivity(页面标记,this);
        setContentView(R.layout.zhuye_zhuce_shouji);
        StatusBarUtils.applyTranslucentStatusBar(this,findViewById(R.id.chenjin));
        ImageView ic = (ImageView) findViewById(R.id.fanhui);
        ic.setColorFilter(Color.parseColor("#777777"));
        ic.setOnClickListener(new CloseClickListener3(this));
        loadingDialog = new LoadingDialog(this);
        loadingDialog.setPrompt("");

        dialogHelper = new CountdownDialogManager(this);

        InitUi();
    }


    private void InitUi() {
        phoneInput = (EditText) findViewById(R.id.yaoqing_text);
        clearButton = (ImageView) findViewById(R.id.yaoqing_qingchu);
        clearButton.setOnClickListener(new ClearTextClickListener3(this));
        nextButton = (TextView) findViewById(R.id.yaoqing_quren);
        nextButton.setOnClickListener(new SmsLoginClickListener2(this));
        nextButton.setText("下一步");
        GradientDrawable gradientDrawable2 = DrawableUtil.createGradientDrawable(DensityUtil.dpToPx(20), ContextCompat.getColor(this, R.color.app_queren_jia),
                ContextCompat.getColor(this, R.color.app_queren_jia), -2);
        nextButton.setBackgroundDrawable(gradientDrawable2);
        phoneInput.addTextChangedListener(new PhoneTextWatcher3(this));
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 603) {
            if (resultCode == 2) {
                setResult(2);
                finish();
            }
        }
    }

    String unusedText="" ; boolean unusedFlag=false; boolean readyFlag=true;

    Handler countdownHandler = new PhoneInputHandler3(this);
    int countdownSeconds = 60 ; Handler resendHandler  = new ResendCountdownHandler3(this);

}
