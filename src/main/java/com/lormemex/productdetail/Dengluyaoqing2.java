/*
 * Invite-code step that looks for a code in the clipboard first. After registering in
 * ActivityStack, reading a fallback code from the intent or preferences and building the form,
 * onCreate calls readClipboardCode. A six-character clipboard text, or six characters taken after
 * the "邀请码：" marker, goes to fetchByCode. Anything else falls back to the intent or stored code
 * through fetchInviteInfo, and failing that to an OpenInstall lookup. Each request shows the
 * loading dialog and passes its own callback class, so the callback type records which path
 * produced the request, while scanning uses request code 111 and InviteCallbackB.
 */
package com.lormemex.productdetail;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.common.util.DensityUtil;
import com.lormemex.zsq.net.account.InviteRequest;
import com.lormemex.zsq.net.account.WechatLoginRequest;
import com.lormemex.zsqdlb.util.PrefsUtil;
import com.lormemex.zsqdlb.util.StringUtil;
import com.lormemex.zzb.R;
import com.fm.openinstall.OpenInstall;
import com.fm.openinstall.listener.AppInstallAdapter;
import com.yzq.zxinglibrary.android.CaptureActivity;

public class Dengluyaoqing2 extends Activity {



    EditText inviteEditText;
    LinearLayout detailLayout;
    ImageView avatarImage;
    TextView nameText;
    TextView confirmButton;
    LoadingDialog loadingDialog;
    View bottomBar;

    PermissionHelper permissionHelper;

    String 是否在前向="";String 页面标记="";
    String pendingText="";
    boolean hasScanned = false;
    Handler timeoutHandler = new CodeCheckHandler2(this);

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ActivityStack.getInstance().removeActivity(页面标记);
        installListener =null;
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

        页面标记="Dengluyaoqing2"+ActivityStack.getInstance().lastAddTime ;
        ActivityStack.getInstance().addActivity(页面标记,this);
        setContentView(R.layout.zhuye_zhuce_yaoqing);
        StatusBarUtils.applyTranslucentStatusBar(this,findViewById(R.id.chenjin));

        bottomBar = (View)findViewById(R.id.dbj);
        bottomBar.setVisibility(View.INVISIBLE);
        try{
            // Missing extras throw into the catch, a missing key gives null, and an empty string
            // is handled by the check below; all three fall back to loadInviteCode. Unlike the
            // other invite screen, inviteCode is kept afterwards, so fallbackInstallLookup can use
            // it.
            Bundle arguments = getIntent().getExtras();
            inviteCode = arguments.getString("code");
            if (inviteCode==null){
                inviteCode = loadInviteCode();
            }
        } catch (Exception e){
            e.printStackTrace();
            inviteCode = loadInviteCode();
        }

        if (inviteCode.length()==0) inviteCode = loadInviteCode();



        ImageView fanhui = (ImageView) findViewById(R.id.fanhui);
        fanhui.setColorFilter(Color.parseColor("#777777"));
        fanhui.setOnClickListener(new FinishClickListener22(Dengluyaoqing2.this));

        loadingDialog = new LoadingDialog(Dengluyaoqing2.this);
        loadingDialog.setPrompt("");
        初化控件();

        PrefsUtil.saveString("zhucepeizhi" , "mima" , "");
        readClipboardCode() ;

    }

    String inviteCode= "";
    public void readClipboardCode() {
        String 粘贴板内容 = DensityUtil.getClipboardText();
        // Length cases: exactly 6 characters is used as the code directly, and 5 or fewer goes
        // straight to fallbackInstallLookup. With 7 or more, the text needs the "邀请码：" marker. The
        // string substringAfterLast returns for that marker must then have at least 6 characters,
        // and mid(…,0,6) of it is sent.
        if(粘贴板内容.length()>=6 ){
            if (粘贴板内容.length()==6) fetchByCode(粘贴板内容);
            else{
                if (粘贴板内容.contains("邀请码："))
                {
                    String tempString2 = StringUtil.substringAfterLast(粘贴板内容, "邀请码：");
                    if (tempString2.length()>=6){
                        fetchByCode(StringUtil.mid(tempString2,0,6));
                    }else
                         fallbackInstallLookup();                }
                else  fallbackInstallLookup();
            }
        }else  fallbackInstallLookup();
    }

    public void fallbackInstallLookup() {
        // Here inviteCode still holds the intent or stored value. With six or more characters it
        // is checked through InviteCheckCallback3; otherwise OpenInstall is asked through
        // installListener, and no timeout message is queued.
        if (this.inviteCode.length()>5){
            fetchInviteInfo(this.inviteCode);
        }else {

            OpenInstall.getInstall(installListener);
        }

    }


    AppInstallAdapter installListener = new InstallCodeListener2(this);




    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results 2 and 3 from 602 are forwarded to the caller, and the screen also closes while
        // bottomBar is still INVISIBLE, as onCreate leaves it.
        if (requestCode==602) {
            if (resultCode==2) {
                setResult(2);
                finish();
            }
            if (resultCode==3) {
                setResult(3);
                finish();
            }
            if (bottomBar.getVisibility()== View.INVISIBLE) {
                finish();
            }

        }

        if ((requestCode == 12345)){
            // permissionHelper exists only after initPermissionScanner has run.
            permissionHelper.handleActivityResult(requestCode,resultCode,data);
        }
        if (requestCode == scanRequestCode && resultCode == RESULT_OK) {
            if (data != null) {

                String content = data.getStringExtra("codedContent");
                try{
                    // A scan of exactly six characters is taken as the code itself. Anything else
                    // is parsed as a URI for its code parameter, and null content or a missing
                    // parameter throws into the catch and shows the toast.
                    if(content.length()==6) inviteEditText.setText( content );
                    else{
                        Uri uri = Uri.parse(content);
                        String 邀请码 = uri.getQueryParameter("code");
                        if (邀请码.length()>5)inviteEditText.setText( 邀请码 );
                        else  DensityUtil.showToast("未扫描到邀请码",inviteEditText);

                    }
                }catch (Exception e) {
                    e.printStackTrace();
                    DensityUtil.showToast("未扫描到邀请码",inviteEditText);

                }

            }
        }


    }





    private void 初化控件() {
        inviteEditText = (EditText) findViewById(R.id.yaoqing_text);
        detailLayout = (LinearLayout) findViewById(R.id.yaoqing_xiangqing);
        avatarImage = (ImageView) findViewById(R.id.yaoqing_xiangqing_img);
        nameText = (TextView) findViewById(R.id.yaoqing_xiangqing_name);
        confirmButton = (TextView) findViewById(R.id.yaoqing_quren);
        confirmButton.setOnClickListener(new NextClickListener22(Dengluyaoqing2.this));

        findViewById(R.id.yaoqing_sao).setOnClickListener( new SubmitClickListener2( this));
        detailLayout.setVisibility(View.GONE);
        confirmButton.setText("请输入正确邀请码");
        GradientDrawable gradientDrawable2 = DrawableUtil.createGradientDrawable(DensityUtil.dpToPx(20), ContextCompat.getColor(Dengluyaoqing2.this, R.color.app_queren_jia),
                ContextCompat.getColor(Dengluyaoqing2.this, R.color.app_queren_jia), -2);
        confirmButton.setBackgroundDrawable(gradientDrawable2);
        inviteEditText.addTextChangedListener(new InviteCodeWatcher2(Dengluyaoqing2.this));

    }

    // 在Activity中处理权限申请回调
    @TargetApi(Build.VERSION_CODES.M)
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        permissionHelper.handlePermissionResult(requestCode,permissions,grantResults);
    }
    /**
     * 申请所需权限。若所有权限已授予，则跳转到扫码界面。
     */
    final void initPermissionScanner(){
            // Each call replaces permissionHelper with a fresh one wired to InviteCallbackB. Below
            // Android M, or when every permission is already held, the scanner opens at once.
            permissionHelper = new PermissionHelper(this);
            permissionHelper.setCallback(new InviteCallbackB(this));

            if(Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                openScanner();
                return;
            }
            if(permissionHelper.hasAllPermissions()) {
                openScanner();
                return;
            }
            permissionHelper.requestPermissions();
    }

    /**
     * Must match the check in onActivityResult.
     */
    private int scanRequestCode = 111;
    public void openScanner() {
        Intent intent = new Intent(Dengluyaoqing2.this, CaptureActivity.class);
        startActivityForResult(intent, scanRequestCode);
    }






    /**
     * Used by the clipboard path. The request is the same as in fetchInviteInfo except for
     * InviteCheckCallback2, which is where its result is delivered.
     */
    public void fetchByCode(String yaoping) {

        loadingDialog.show();
        new InviteRequest(yaoping,new InviteCheckCallback2(Dengluyaoqing2.this));
    }

    public void fetchInviteInfo(String yaoping) {

        loadingDialog.show();
        new InviteRequest(yaoping,new InviteCheckCallback3(Dengluyaoqing2.this));
    }

    public void queryWeChatInvite() {

        loadingDialog.show();
        // Sends the stored WeChat code and the stored invite code together. Both come from
        // preferences, so whatever saveWeChatCode and saveInviteCode last wrote goes out, or ""
        // when nothing was saved.
        new WechatLoginRequest(loadWeChatCode(),loadInviteCode(),new WxLoginCallback(Dengluyaoqing2.this));
    }





    public static void saveInviteCode(String code) {
        PrefsUtil.saveString("peizhi", "bcdyaoqingma", code);
    }

    public static String loadInviteCode() {
        return PrefsUtil.getStringOrDefault("peizhi", "bcdyaoqingma", "");
    }

    public static void saveWeChatCode(String code) {
        // Kept under its own key so it does not overwrite the invite code in bcdyaoqingma.
        PrefsUtil.saveString("peizhi", "bcdyaoqingma_wxcode", code);
    }

    public static String loadWeChatCode() {
        return PrefsUtil.getStringOrDefault("peizhi", "bcdyaoqingma_wxcode", "");
    }

}
