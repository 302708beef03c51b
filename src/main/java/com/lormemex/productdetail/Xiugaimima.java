/*
 * Lets the user change a password with three fields (old, new, confirmation), the old one
 * prefilled from the yuanshi extra. bindViews attaches listeners to each field and icon, then
 * calls updateSubmitButton, which recolors the confirm button from isFormValid and stores the
 * result in canSubmit. PasswordChangeRequest reports back through onSuccess or onFailure, and both
 * dismiss the LoadingDialog before showing a message.
 */
package com.lormemex.productdetail;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;

import com.lormemex.zzb.R;
import com.lormemex.zsq.net.account.PasswordChangeRequest;
import com.common.util.DensityUtil;

public class Xiugaimima extends Activity implements
        PasswordChangeRequest.PasswordChangeCallback {

    ImageView clearOldPwd;
    ImageView clearNewPwd;
    ImageView clearConfirmPwd;

    ImageView toggleOldPwd;
    ImageView toggleNewPwd;
    ImageView toggleConfirmPwd;
    EditText oldPasswordInput;// 原始密码

    EditText newPasswordInput;
    EditText confirmPasswordInput;
    String originalPassword = "";

    PasswordChangeRequest loader;
    String tag = "";
    LoadingDialog presenter;
    boolean passwordVisible = false;

    protected void onDestroy() {
        super.onDestroy();
        // As in finish, the tag is removed, so the entry is dropped whether the activity closes
        // through finish or is only destroyed.
        ActivityStack.getInstance().removeActivity(tag);
    }

    public void finish() {
        super.finish();
        ActivityStack.getInstance().removeActivity(tag);
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView, because window features cannot be requested once
        // content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        tag = "Dengluzuihou" + ActivityStack.getInstance().lastAddTime;
        ActivityStack.getInstance().addActivity(tag, this);

        setContentView(R.layout.zhuye_zhuce_xiugai);

        StatusBarHelper.applyTranslucentStatusBar(this, new View[]{findViewById(R.id.chenjin)});

        StatusBarHelper statusHelper = new StatusBarHelper(this);
        statusHelper.setLightStatusIcons(true);
        statusHelper.setStatusBarColor(Color.parseColor("#00000000"));
        statusHelper.padViewForStatusBarTransparent(Color.parseColor("#00000000"), findViewById(R.id.chenjin));

        loader = new PasswordChangeRequest(this);

        ImageView cancelButton = (ImageView) findViewById(R.id.fanhui);
        cancelButton.setColorFilter(Color.parseColor("#777777"));
        cancelButton.setOnClickListener(new PasswordCloseClickListener(this));
        try {
            // Without extras getExtras() is null, the call throws, and the old-password field
            // starts empty.
            originalPassword = getIntent().getExtras().getString("yuanshi");
        } catch (Exception e) {
            e.printStackTrace();
            originalPassword = "";
        }
        presenter = new LoadingDialog(this);
        presenter.setPrompt("");
        // bindViews runs last because it fills oldPasswordInput from originalPassword, read just
        // above.
        bindViews();
    }

    View confirmButton;
    private void bindViews() {
        oldPasswordInput = (EditText) findViewById(R.id.yuanshimima);
        newPasswordInput = (EditText) findViewById(R.id.yaoqing_text1);
        confirmPasswordInput = (EditText) findViewById(R.id.yaoqing_text2);

        oldPasswordInput.setText(originalPassword);

        clearOldPwd = (ImageView) findViewById(R.id.yuanshimima_qingchu1);
        clearNewPwd = (ImageView) findViewById(R.id.yaoqing_qingchu1);
        clearConfirmPwd = (ImageView) findViewById(R.id.yaoqing_qingchu2);


        toggleOldPwd = (ImageView) findViewById(R.id.yuanshimima_mima1);
        toggleNewPwd = (ImageView) findViewById(R.id.yaoqing_mima1);
        toggleConfirmPwd = (ImageView) findViewById(R.id.yaoqing_mima2);


        confirmButton = (View) findViewById(R.id.yaoqing_quren);

        confirmButton.setOnClickListener(new ChangePasswordClickListener(this));
        oldPasswordInput.addTextChangedListener(new FirstFieldWatcher(this));
        newPasswordInput.addTextChangedListener(new SecondFieldWatcher(this));
        confirmPasswordInput.addTextChangedListener(new ThirdFieldWatcher(this));
        toggleOldPwd.setOnClickListener(new PasswordVisibilityClickListener(this));
        toggleNewPwd.setOnClickListener(new PasswordVisibilityListener(this));
        toggleConfirmPwd.setOnClickListener(new PasswordEyeListener(this));
        clearOldPwd.setOnClickListener(new ClearInputListener(this));
        clearNewPwd.setOnClickListener(new ClearFirstFieldClickListener(this));
        clearConfirmPwd.setOnClickListener(new ClearSecondFieldClickListener(this));
        // Runs once the fields and confirmButton are bound, so the button starts in the color that
        // matches the prefilled text.
        updateSubmitButton();
    }

    boolean canSubmit = false;

    protected void updateSubmitButton() {
        // canSubmit keeps the latest check for other code to read; the two branches differ only in
        // the color resource.
        canSubmit = isFormValid();
        if (canSubmit) {
            confirmButton.setBackgroundDrawable(DrawableUtil.createRoundedDrawable(
                    DensityUtil.dpToPx(20),
                    ContextCompat.getColor(this, R.color.app_queren),
                    ContextCompat.getColor(this, R.color.app_queren),
                    -2));
        } else {
            confirmButton.setBackgroundDrawable(DrawableUtil.createRoundedDrawable(
                    DensityUtil.dpToPx(20),
                    ContextCompat.getColor(this, R.color.app_queren_jia),
                    ContextCompat.getColor(this, R.color.app_queren_jia),
                    -2));
        }
    }

    public boolean isFormValid() {
        // All three fields need at least 6 characters, and the new and confirm fields must match
        // exactly. Example: abc123, pass99, pass99 passes; a confirm of pass98, or any field of 5
        // characters, fails. Nothing compares the new password with the old one.
        return oldPasswordInput.getText().toString().length() >= 6 &&
                newPasswordInput.getText().toString().length() >= 6 &&
                confirmPasswordInput.getText().toString().length() >= 6 &&
                newPasswordInput.getText().toString().equals(confirmPasswordInput.getText().toString());
    }

    @Override
    public void onSuccess() {
        presenter.dismiss();
        DensityUtil.showMessage("修改成功", oldPasswordInput);
        // Result code 2 tells the activity that opened this one that the change succeeded, just
        // before this screen closes.
        setResult(2);
        finish();
    }

    @Override
    public void onFailure(String msg) {
        // On failure the screen stays open with the fields as typed, and the message is shown
        // against the old-password field.
        presenter.dismiss();
        DensityUtil.showMessage(msg, oldPasswordInput);
    }

}
