/*
 * Runs a withdrawal screen with two panels that swap visibility: the main panel (mainLayout) shows
 * the bound account, the withdrawable balance and an amount field, and the bind panel (bindLayout)
 * holds name, account, phone and a verification code field. refreshBalance decides which panel to
 * show, reads the balance from balanceRequest's JSON response and formats it. refreshSubmitButton
 * and refreshBindSubmitButton switch each submit button between the app_queren and app_queren_jia
 * colours, based on hasAmount and isCodeComplete. A stored Alipay user id shorter than 5
 * characters counts as "not bound" in refreshAccount, refreshBalance and the back-key handling
 * alike.
 */
package com.lormemex.productdetail;

import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.common.util.DensityUtil;
import com.lormemex.zsq.net.account.ApiRequest;
import com.lormemex.zsq.net.account.UserSession;
import com.lormemex.zsq.update.AppConfig;
import com.lormemex.zsqdlb.util.DateUtil;
import com.lormemex.zzb.R;

import java.text.DecimalFormat;

public class Wodetixian extends AppCompatActivity {

    TextView nameView, accountView, accountEditView;
    TextView alipayView;
    EditText amountInput;
    EditText codeInput;
    TextView allButton, balanceView;
    TextView submitButton, rulesView;
    TextView realNameView, phoneView, sendCodeButton, bindSubmitButton;
    TextView minWithdrawView;
    LinearLayout mainLayout, bindLayout;
    View bindView, divider1, divider2, divider3;

    LoadingDialog helper;
    ApiRequest balanceRequest, codeRequest;
    DecimalFormat moneyFormat;

    String name = "", account = "", code = "", phoneNumber = "";
    boolean enabled = true;
    int countdownSeconds = 60;
    Handler handler = new CountdownHandler2(this);

    /**
     * Holds the last balance that was parsed. It is 0.0 until a parse succeeds, and a failed parse
     * leaves the previous value in place.
     */
    double balance = 0.0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.wode_tixian);
        StatusBarHelper.applyTranslucentStatusBar(this, new View[]{findViewById(R.id.chenjin)});

        ImageView backImg = findViewById(R.id.houtui);
        TextView titlebarText = findViewById(R.id.biaoti);
        titlebarText.setTextColor(ContextCompat.getColor(this, R.color.fenggezhuse2));
        Typeface typeface = Typeface.createFromAsset(getAssets(), "BigYoungBoldGB.TTF");//通过路径获得Typeface对象
        titlebarText.setTypeface(typeface);
        titlebarText.setTextSize(1, 22);
        backImg.setColorFilter(ContextCompat.getColor(this, R.color.fenggezhuse2));
        backImg.setOnClickListener(new FinishClickListener7(this));

        TextView kefu = findViewById(R.id.kefu);
        kefu.setText("联系客服");
        kefu.setOnClickListener(new ServiceOpenClickListener(this));

        helper = new LoadingDialog(this);
        nameView = findViewById(R.id.name);
        accountView = findViewById(R.id.zhanghao);
        accountEditView = findViewById(R.id.zhanghao_xiugai);
        amountInput = findViewById(R.id.jine);
        allButton = findViewById(R.id.quanbu);
        balanceView = findViewById(R.id.keti);
        submitButton = findViewById(R.id.tijiao);

        mainLayout = findViewById(R.id.root);
        bindLayout = findViewById(R.id.root2);

        minWithdrawView = findViewById(R.id.zuidi);
        minWithdrawView.setText("最低提现金额为" + AppConfig.getMinWithdrawAmount() + "元");

        rulesView = findViewById(R.id.tixianshijin);

        allButton.setOnClickListener(new FillMaxAmountClickListener(this));
        // The button starts in the app_queren_jia look, the same one refreshSubmitButton uses for
        // an empty amount, and keeps it until the amount text changes.
        submitButton.setBackgroundDrawable(DrawableUtil.roundRect(DensityUtil.dp(21) ,ContextCompat.getColor(Wodetixian.this, R.color.app_queren_jia),ContextCompat.getColor(Wodetixian.this, R.color.app_queren_jia),-2));

        accountEditView.setOnClickListener(new ShowPanelClickListener(this));

        // Must run before refreshBalance, because fillBindInfo writes into the views that
        // initBindView looks up.
        initBindView();

        // The request object has to exist before refreshBalance, which reads its response.
        balanceRequest = new ApiRequest(new WithdrawResultHandler(this));
        refreshBalance();

        amountInput.addTextChangedListener(new AmountInputWatcher(this));
        submitButton.setOnClickListener(new WithdrawClickListener(this));
    }

    /**
     * Chooses the button background from hasAmount: app_queren for a positive amount,
     * app_queren_jia otherwise. Both the fill and stroke colour get the same value, with a 21dp
     * corner radius.
     */
    protected void refreshSubmitButton() {
        if (hasAmount()) {
            submitButton.setBackgroundDrawable(DrawableUtil.roundRect(DensityUtil.dp(21) ,ContextCompat.getColor(Wodetixian.this, R.color.app_queren),ContextCompat.getColor(Wodetixian.this, R.color.app_queren),-2));
        } else {
            submitButton.setBackgroundDrawable(DrawableUtil.roundRect(DensityUtil.dp(21) ,ContextCompat.getColor(Wodetixian.this, R.color.app_queren_jia),ContextCompat.getColor(Wodetixian.this, R.color.app_queren_jia),-2));
        }
    }

    /**
     * Returns true only when the text parses to a number above zero. For example "0.5" gives true,
     * while "0" gives false, and "." or "abc" throw, leave amount at 0.0 and give false.
     */
    protected boolean hasAmount() {
        double amount = 0.0;
        if (amountInput.getText().toString().length() > 0) {
            try {
                amount = Double.parseDouble(amountInput.getText().toString());
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
            if (amount > 0) {
                return true;
            }
        }
        return false;
    }

    public void shakeView(View view) {
        view.startAnimation(AnimationUtils.loadAnimation(this, R.anim.ok_zhendong_zuo));
    }

    private void initBindView() {
        // The view is inflated with no parent and then added with -1, -1, which is MATCH_PARENT
        // for both width and height.
        bindView = LayoutInflater.from(this).inflate(R.layout.wode_tixian_bangding, null);
        bindLayout.addView(bindView, -1, -1);

        realNameView = bindView.findViewById(R.id.xingming);
        alipayView = bindView.findViewById(R.id.zhifubaohao);
        codeInput = bindView.findViewById(R.id.yanzhengma);
        phoneView = bindView.findViewById(R.id.shoujihaoma);
        sendCodeButton = bindView.findViewById(R.id.fayanzheng);

        divider1 = bindView.findViewById(R.id.view1);
        divider2 = bindView.findViewById(R.id.view2);
        divider3 = bindView.findViewById(R.id.view3);

        sendCodeButton.setText("获取验证码");
        bindSubmitButton = bindView.findViewById(R.id.tijiao);
        bindSubmitButton.setBackgroundDrawable(DrawableUtil.roundRect(DensityUtil.dp(21) ,ContextCompat.getColor(Wodetixian.this, R.color.app_queren_jia),ContextCompat.getColor(Wodetixian.this, R.color.app_queren_jia),-2));

        sendCodeButton.setOnClickListener(new SendCodeClickListener3(this));
        codeRequest = new ApiRequest(new WithdrawResultCallback(this));
        bindSubmitButton.setOnClickListener(new WithdrawSubmitClickListener(this));

        codeInput.addTextChangedListener(new AccountTextWatcher(this));
    }

    public void refreshBindSubmitButton() {
        if (isCodeComplete()) {
            bindSubmitButton.setBackgroundDrawable(DrawableUtil.roundRect(DensityUtil.dp(21) ,ContextCompat.getColor(Wodetixian.this, R.color.app_queren),ContextCompat.getColor(Wodetixian.this, R.color.app_queren),-2));
        } else {
            bindSubmitButton.setBackgroundDrawable(DrawableUtil.roundRect(DensityUtil.dp(21) ,ContextCompat.getColor(Wodetixian.this, R.color.app_queren_jia),ContextCompat.getColor(Wodetixian.this, R.color.app_queren_jia),-2));
        }
    }

    /**
     * Counts characters, not digits, with a threshold of 4: "123" gives false and "1234" gives
     * true.
     */
    public boolean isCodeComplete() {
        return codeInput.length() >= 4;
    }

    /**
     * Uses the same 4-character threshold as isCodeComplete. On failure it shakes divider3 as
     * feedback and returns false.
     */
    public boolean checkCode() {
        if (codeInput.length() < 4) {
            shakeView(divider3);
            return false;
        }
        return true;
    }

    /**
     * Clearing codeInput makes isCodeComplete false, so the bind button is reset to the
     * app_queren_jia look to match.
     */
    public void fillBindInfo() {
        realNameView.setText(UserSession.getRealName());
        alipayView.setText(UserSession.getAlipayAccount());
        codeInput.setText("");
        phoneView.setText(UserSession.getPhone());
        bindSubmitButton.setBackgroundDrawable(DrawableUtil.roundRect(DensityUtil.dp(21) ,ContextCompat.getColor(Wodetixian.this, R.color.app_queren_jia),ContextCompat.getColor(Wodetixian.this, R.color.app_queren_jia),-2));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Cancels and then reloads balanceRequest on every resume, including the first one right
        // after onCreate.
        balanceRequest.cancel();
        balanceRequest.load();
    }

    /**
     * An id shorter than 5 characters, including an empty one, is treated as unbound and blanks
     * the account text.
     */
    public void refreshAccount() {
        if (UserSession.getAlipayUserId().length() < 5) {
            accountView.setText("");
        } else {
            accountView.setText(UserSession.getAlipayUsername());
        }
    }

    public void refreshBalance() {
        // The bind panel is shown only when it is currently GONE. Otherwise every refresh would
        // call fillBindInfo again and wipe a code the user is typing.
        if (UserSession.getAlipayUserId().length() < 5 && bindLayout.getVisibility() == View.GONE) {
            bindLayout.setVisibility(View.VISIBLE);
            mainLayout.setVisibility(View.GONE);
            fillBindInfo();
        }

        refreshAccount();
        rulesView.setText("*每月" + AppConfig.getSettleDay() + "号开始结算，" + AppConfig.getWithdrawDay() + "号到31号可提现上月订单收益");

        try {
            // Reads data.balance.balance_cash. optDouble gives NaN when the key is missing, and a
            // missing "data" or "balance" object throws, is caught and keeps the old balance.
            balance = balanceRequest.getResponse().getJSONObject("data").getJSONObject("balance").optDouble("balance_cash");
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Mapping NaN to 0 keeps the label from showing "NaN".
        if (Double.isNaN(balance)) {
            balance = 0;
        }
        // The "#0.00" pattern always shows two decimals, so 1234.5 becomes "1234.50", 0.456
        // becomes "0.46" and 0 becomes "0.00".
        moneyFormat = new DecimalFormat("#0.00");
        balanceView.setText("可提现金额" + moneyFormat.format(balance) + "元");

        //进行时间比较
        if (DateUtil.getDayOfMonth(DateUtil.newCalendar()) < Integer.parseInt(UserSession.getDrawMoneyTime())) {
            //不让提现--变灰色
            submitButton.setBackgroundDrawable(DrawableUtil.roundRect(DensityUtil.dp(21) ,ContextCompat.getColor(Wodetixian.this, R.color.app_queren_jia),ContextCompat.getColor(Wodetixian.this, R.color.app_queren_jia),-2));
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back from the bind panel closes the screen while unbound, or returns to the main panel
        // once bound; from the main panel it closes. Back is consumed with true, and every other
        // key returns false.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (bindLayout.getVisibility() == View.VISIBLE) {
                if (UserSession.getAlipayUserId().length() < 5) {
                    finish();
                } else {
                    bindLayout.setVisibility(View.GONE);
                    mainLayout.setVisibility(View.VISIBLE);
                }
            } else {
                finish();
            }
            return true;
        }
        return false;
    }

}
