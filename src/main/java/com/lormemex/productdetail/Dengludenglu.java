/*
 * Runs the account-and-password login form. isInputValid checks the stored account and password,
 * and updateLoginButton recolors the confirm button once the account is exactly 11 characters and
 * the password at least 6. A global layout listener on the back button's tree turns layout passes
 * into one delayed message for LoginKeyboardHandler. adjustForKeyboard then moves or hides the
 * ding2 block based on the confirm button's position and the keyboard height. Results for request
 * codes 701, 702 and 501 are forwarded as this screen's own result before it finishes. The
 * instance registers in ActivityStack on create and removes its tag on finish and destroy.
 */
package com.lormemex.productdetail;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.text.style.URLSpan;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lormemex.zsq.sharedialog.CountdownDialogManager;
import com.lormemex.lesson.keshi.ActivityHandler;
import com.lormemex.zzb.R;
import com.common.util.DensityUtil;

public class Dengludenglu extends Activity {

    String tag = "";

    EditText accountInput;
    EditText passwordInput;
    ImageView clearAccountButton;
    ImageView clearPasswordButton;
    ImageView togglePasswordButton;
    TextView yaoqing_duanxin;
    TextView yaoqing_wangji;
    TextView yaoqing_quren;
    LoadingDialog loadingDialog;
    CountdownDialogManager dialog;
    LinearLayout ding2;
    ImageView backButton;
    boolean passwordVisible = false;
    /**
     * Both start empty, so isInputValid is false until both have been filled in.
     */
    String account = "";
    String password = "";
    boolean keyboardVisible = false;
    int keyboardHeight = 0;
    int keyboardOffset = 0;
    /**
     * Screen height in pixels, cached by getScreenHeight; 0 means it has not been read yet.
     */
    int ScreenHeight = 0;

    Rect visibleFrame = new Rect();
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



        // The key is the class name plus lastAddTime; finish and onDestroy remove the same value.
        tag = "Dengludenglu" + ActivityStack.getInstance().lastAddTime;
        ActivityStack.getInstance().addActivity(tag, this);

        setContentView(R.layout.zhuye_zhuce_denglu);

        StatusBarUtils.applyTranslucentStatusBarAndPad(this, new View[]{findViewById(R.id.chenjin)});
        backButton = findViewById(R.id.fanhui);
        backButton.setColorFilter(Color.parseColor("#ffffff"));
        backButton.setColorFilter(0xFF000000);

        backButton.setOnClickListener(new LoginBackClickListener(this));

        TextView textView = (TextView) findViewById(R.id.yinsi);
        textView.setText(Html.fromHtml("登录即代表您同意"+
                "<font color=\"#ef3d3d\"><a href=\"yhxy\">《"+this.getString(R.string.app_name)+"用户协议》</a></font><br/>" +
                "和<font color=\"#ef3d3d\"><a href=\"yszc\">《"+this.getString(R.string.app_name)+"法律声明及隐私权政策》</a></font>"));
        textView.setMovementMethod(LinkMovementMethod.getInstance());
        textView.setHighlightColor(Color.parseColor("#60ef3d3d"));
        CharSequence text = textView.getText();
        if (text instanceof Spannable) {
            int end = text.length();
            Spannable sp = (Spannable) textView.getText();
            URLSpan[] urls = sp.getSpans(0, end, URLSpan.class);
            SpannableStringBuilder style = new SpannableStringBuilder(text);
            // The copy loses all spans; only one AgreementSpan per link range is re-added,
            // carrying that link's href.
            style.clearSpans();
            for (URLSpan url : urls) {
                com.lormemex.zsq.sharedialog.AgreementSpan myURLSpan = new com.lormemex.zsq.sharedialog.AgreementSpan(url.getURL().toString(), this);
                style.setSpan(myURLSpan, sp.getSpanStart(url), sp.getSpanEnd(url), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            textView.setText(style);
        }



        loadingDialog = new LoadingDialog(this);
        loadingDialog.setPrompt("");

        // Runs after the loading dialog and agreement text are set up, and also installs the
        // layout listener through addLayoutListener.
        initViews();

    }

    private void initViews() {

        yaoqing_duanxin = findViewById(R.id.yaoqing_duanxin);
        yaoqing_wangji = findViewById(R.id.yaoqing_wangji);

        yaoqing_duanxin.setOnClickListener(new LoginPhoneClickListener(this));
        yaoqing_wangji.setOnClickListener(new LoginForgotClickListener(this));

        accountInput = findViewById(R.id.yaoqing_text);
        clearAccountButton = findViewById(R.id.yaoqing_qingchu);
        clearAccountButton.setOnClickListener(new LoginClearAccountClickListener(this));
        accountInput.addTextChangedListener(new LoginAccountWatcher(this));

        passwordInput = findViewById(R.id.yaoqing_text1);
        clearPasswordButton = findViewById(R.id.yaoqing_qingchu1);
        clearPasswordButton.setOnClickListener(new LoginClearPasswordClickListener(this));
        togglePasswordButton = findViewById(R.id.yaoqing_mima1);
        togglePasswordButton.setOnClickListener(new LoginPasswordToggleClickListener(this));
        passwordInput.addTextChangedListener(new LoginPasswordWatcher(this));
        ding2 = findViewById(R.id.ding2);

        yaoqing_quren = findViewById(R.id.yaoqing_quren);

        addLayoutListener();

        yaoqing_quren.setOnClickListener(new LoginSubmitClickListener(this));

        yaoqing_quren.setText("登录");
        // Starts in the app_queren_jia colors, the same look updateLoginButton uses when the input
        // is invalid.
        yaoqing_quren.setBackgroundDrawable(DrawableUtil.roundRect(
                DensityUtil.dp2px(20),
                ContextCompat.getColor(this, R.color.app_queren_jia),
                ContextCompat.getColor(this, R.color.app_queren_jia),
                -2));

    }

    /**
     * Holds the isInputValid result from the latest updateLoginButton call; false until that first
     * runs.
     */
    boolean loginEnabled = false;

    protected void updateLoginButton() {
        // The background is rebuilt on every call, even when validity has not changed.
        loginEnabled = isInputValid();
        if (loginEnabled) {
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

    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 701 forwards result 2 or 3, and 702 forwards only 3. In each forwarded case this
        // screen sets the same code and finishes, so the code reaches whichever activity started
        // it.
        if (requestCode == 701) {
            if (resultCode == 2) {
                setResult(2);
                finish();
            }
            if (resultCode == 3) {
                setResult(3);
                finish();
            }
        }
        if (requestCode == 702) {
            if (resultCode == 3) {
                setResult(3);
                finish();
            }
        }
        // For 501, any result other than 2 reopens the countdown dialog with show(false), but only
        // when the dialog field is non-null.
        if (requestCode == 501) {
            if (resultCode == 2) {
                setResult(2);
                finish();
            } else {
                if (dialog != null) {
                    dialog.show(false);
                }
            }
        }
    }

    public boolean isInputValid() {
        // For example, an 11-character account with a 5-character password fails, and with 6 or
        // more it passes. A 10- or 12-character account always fails.
        return account.length() == 11 && password.length() >= 6;
    }

    private void addLayoutListener() {
        // backButton only supplies the ViewTreeObserver for this window's layout passes.
        final ViewTreeObserver vto = backButton.getViewTreeObserver();

        vto.addOnGlobalLayoutListener(new GlobalLayoutListener());

    }

    /**
     * Created as a field initializer, so it exists before onCreate runs; both constructor
     * arguments are this activity.
     */
    ActivityHandler handler = new LoginKeyboardHandler(this, this);

    int he = 0;

    final int getScreenHeight() {
        // Read once from the default display's metrics and reused on later calls.
        if (ScreenHeight > 0) {
            return ScreenHeight;
        } else {
            DisplayMetrics d = new DisplayMetrics();
            getWindowManager().getDefaultDisplay().getMetrics(d);
            ScreenHeight = d.heightPixels;
            return ScreenHeight;

        }
    }


    boolean zuigaonikan = false;// 键盘是否弹出
    /**
     * The keyboard height from the last applied call; together with zuigaonikan, it lets
     * adjustForKeyboard skip calls whose input has not changed.
     */
    int baomidezhezhao = 0;
    /**
     * Window x/y of the confirm button, with 45dp added to y. An x of 0 is treated as not yet
     * measured.
     */
    int asdfrg[] = new int[2];

    public   void adjustForKeyboard(boolean keyboardActive, int keyboardHeight) {
        // Does nothing when both the shown flag and the height match the last call.
        if (zuigaonikan != keyboardActive || baomidezhezhao != keyboardHeight) {
            zuigaonikan = keyboardActive;
            baomidezhezhao = keyboardHeight;

            if (keyboardActive) { // 如果键盘出现
                // Measured only the first time the keyboard appears, so later moves of the button
                // are not picked up.
                if(asdfrg[0]==0) {
                    yaoqing_quren.getLocationInWindow(asdfrg);
                    asdfrg[1] += DensityUtil.dp2px(45);
                }
                int asd = asdfrg[1] - keyboardHeight;
                // When asd is 0 or negative, ding2 is left where it is. Example at density 1: y
                // 600 + 45 = 645, and keyboard 500 gives asd 145. Then dy = 100 - 145 = -45, which
                // is below 30, so ding2 is hidden. It is above the -50 floor, so the top margin
                // becomes -45.
                if (asd > 0) {

                    int dy = DensityUtil.dp2px(100) - asd;

                    if(dy<DensityUtil.dp2px(30)){
                        // Once hidden here, ding2 stays invisible until the keyboard-hidden branch
                        // makes it visible again.
                        ding2.setVisibility(View.INVISIBLE);
                    }
                    // Floors the upward shift at -50dp, so the margin never goes below that,
                    // however high the keyboard is.
                    if (dy < DensityUtil.dp2px(50) * -1) {
                        dy = DensityUtil.dp2px(50) * -1;
                    }

                    RelativeLayout.LayoutParams rlparams = (RelativeLayout.LayoutParams) ding2.getLayoutParams();
                    rlparams.topMargin = (dy);
                    ding2.setLayoutParams(rlparams);
                }
            } else {
                // With the keyboard gone, ding2 is shown again with its 100dp top margin, the base
                // that dy is measured against.
                ding2.setVisibility(View.VISIBLE);
                RelativeLayout.LayoutParams rlparams = (RelativeLayout.LayoutParams) ding2.getLayoutParams();
                rlparams.topMargin = (DensityUtil.dp2px(100));
                ding2.setLayoutParams(rlparams);
            }
        }
    }


    // Restarts a 500 ms delay on every layout change before the keyboard check runs
    private class GlobalLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
        @Override
        public void onGlobalLayout() {
            Dengludenglu.this.handler.removeMessages(0);
            Dengludenglu.this.handler.sendEmptyMessageDelayed(0, 500L);
        }
    }

}
