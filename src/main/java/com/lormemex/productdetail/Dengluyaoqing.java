/*
 * Invite-code step of sign-up. The activity registers itself in ActivityStack, reads an invite
 * code from the launching intent or from preferences, builds the invite form and then decides how
 * to go on through fetchInviteInfo. A code of six or more characters is checked with
 * InviteRequest. Otherwise a logged-in user is sent on to Denglushouji under request code 602, and
 * anyone else triggers an OpenInstall lookup backed by a 5-second message on timeoutHandler. QR
 * scanning goes through PermissionHelper and CaptureActivity, scan results fill the input field,
 * and results from the 602 screen are passed back to this activity's caller.
 */
package com.lormemex.productdetail;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.hardware.Sensor;
import android.hardware.SensorManager;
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
import com.lormemex.zsq.update.AppConfig;
import com.lormemex.zsqdlb.util.DateUtil;
import com.lormemex.zsqdlb.util.PrefsUtil;
import com.lormemex.zzb.R;
import com.fm.openinstall.OpenInstall;
import com.fm.openinstall.listener.AppInstallAdapter;
import com.yzq.zxinglibrary.android.CaptureActivity;

public class Dengluyaoqing extends Activity {


    EditText inviteEditText;
    LinearLayout detailLayout;
    ImageView avatarImage;
    TextView nameText;
    TextView confirmButton;
    LoadingDialog loadingDialog;
    View bottomBar;
    TextView yaoqing_quren_tiaoguo; //跳过按钮

    PermissionHelper permissionHelper;

    String 是否在前向="";String 页面标记="";
    String lastQueriedCode="";
    boolean inviteValid = false;
    Handler queryHandler = new CodeCheckHandler(this);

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

    int sourceType = 0 ;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        页面标记="Dengluyaoqing"+ActivityStack.getInstance().lastAddTime ;
        ActivityStack.getInstance().addActivity(页面标记,this);
        setContentView(R.layout.zhuye_zhuce_yaoqing);
        StatusBarUtils.applyTranslucentStatusBarAndPad(this,findViewById(R.id.chenjin));

        bottomBar = (View)findViewById(R.id.dbj);
        bottomBar.setVisibility(View.INVISIBLE);

        loadingDialog = new LoadingDialog(Dengluyaoqing.this);


        try{
            // getExtras returns null when the intent carries none, so the next line throws into
            // the catch. A missing "code" key gives null, and an empty value is caught after the
            // try. In all three cases peizhi/bcdyaoqingma is read instead.
            Bundle arguments = getIntent().getExtras();
            inviteCode = arguments.getString("code");
            if (inviteCode==null){
                inviteCode = PrefsUtil.getStringOrDefault("peizhi" , "bcdyaoqingma" , "");
            }
        }catch (Exception e){
            e.printStackTrace();

            inviteCode = PrefsUtil.getStringOrDefault("peizhi" , "bcdyaoqingma" , "");
        } if (inviteCode.length()==0)inviteCode = PrefsUtil.getStringOrDefault("peizhi" , "bcdyaoqingma" , "");


        ImageView fanhui = (ImageView) findViewById(R.id.fanhui);
        fanhui.setColorFilter(Color.parseColor("#777777"));
        fanhui.setOnClickListener(new  FinishClickListener2(Dengluyaoqing.this));


        loadingDialog.setPrompt("");

        初化控件();

        PrefsUtil.saveString("zhucepeizhi" , "mima" , "");
        // inviteCode is emptied before fetchInviteInfo, so from onCreate that call always takes
        // the else branch: the logged-in check, then either Denglushouji or the OpenInstall
        // lookup.
        inviteCode = "" ;



        fetchInviteInfo() ;

    }


    public void fetchInviteInfo() {
        // length>5 means six or more characters, so a five-character code such as "ab123" skips
        // the server check.
        if (this.inviteCode.length()>5){
            queryInviteInfo(this.inviteCode);
        }else{
            if (AppConfig.isLoggedIn()){
                goToLogin();
            }else{
                // The delayed message is queued before the OpenInstall request, so timeoutHandler
                // receives message 0 after 5000 ms whether or not installListener has been called
                // by then.
                timeoutHandler.sendEmptyMessageDelayed(0,5000) ;
                OpenInstall.getInstall(installListener);
            }
        }

    }



    AppInstallAdapter installListener = new InstallCodeListener(this);

    public void goToLogin() {
        // Before moving on, the code stored under zhucepeizhi/yaoping is copied into
        // peizhi/bcdyaoqingma through saveInviteCode, so later reads through loadSavedInviteCode
        // see it.
        saveInviteCode(PrefsUtil.getStringOrDefault("zhucepeizhi" , "yaoping" , ""));
        Intent intent = new Intent( Dengluyaoqing.this, Denglushouji.class);
        if (sourceType!=0) intent.putExtra("wangji" , sourceType ) ;
        startActivityForResult(intent ,602);
    }







    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // For 602, results 2 and 3 are forwarded to this activity's caller. Separately, the screen
        // also closes while bottomBar is still INVISIBLE, as onCreate leaves it, so any result
        // from 602 closes it unless bottomBar was shown in the meantime.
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
            // permissionHelper is only created in startScan, so this branch and
            // onRequestPermissionsResult expect a scan to have been started first.
            permissionHelper.handleActivityResult(requestCode,resultCode,data);
        }
        if (requestCode == REQUEST_CODE_SCAN && resultCode == RESULT_OK) {

            if (data != null) {

                String content = data.getStringExtra("codedContent");
                try{
                    // Scanned text is treated as a URI and its code query parameter is read. A
                    // query of code=abc123 yields a six-character code that fills the field. A
                    // missing parameter returns null, the length call throws, and the result is
                    // the same toast as for a short code.
                    Uri uri = Uri.parse(content);
                    String 邀请码 = uri.getQueryParameter("code");
                    if (邀请码.length()>5){
                        inviteEditText.setText( 邀请码 );
                    }else {
                        DensityUtil.showToast("未扫描到邀请码",inviteEditText);

                    }

                }catch (Exception e) {
                    e.printStackTrace();
                    DensityUtil.showToast("未扫描到邀请码",inviteEditText);

                }

            }
        }
        }



    public boolean lacksLightSensor() {

        SensorManager sensorManager = (SensorManager)getSystemService(Context.SENSOR_SERVICE);
        // True when the device reports no default light sensor; 初化控件 uses this to hide the scan
        // entry.
        return sensorManager.getDefaultSensor(Sensor.TYPE_LIGHT) == null;
    }

    private void 初化控件() {
        inviteEditText = (EditText) findViewById(R.id.yaoqing_text);
        detailLayout = (LinearLayout) findViewById(R.id.yaoqing_xiangqing);
        avatarImage = (ImageView) findViewById(R.id.yaoqing_xiangqing_img);
        nameText = (TextView) findViewById(R.id.yaoqing_xiangqing_name);
        confirmButton = (TextView) findViewById(R.id.yaoqing_quren);
        yaoqing_quren_tiaoguo = (TextView) findViewById(R.id.yaoqing_quren_tiaoguo);  //跳过按钮
        yaoqing_quren_tiaoguo.setVisibility(View.VISIBLE) ;
        findViewById(R.id.yaoqing_sao).setOnClickListener(new DeviceClickListener( this ));

        // 指定时间之前隐藏扫码入口
        if(DateUtil.getTimestampSeconds()<1547395200)findViewById(R.id.yaoqing_sao).setVisibility(View.GONE);

        // 魅族设备或没有光线传感器时隐藏扫码入口
        if(Build.FINGERPRINT.contains("Meizu") || lacksLightSensor())findViewById(R.id.yaoqing_sao).setVisibility(View.GONE);

        confirmButton.setOnClickListener(new NextClickListener2(Dengluyaoqing.this));

        yaoqing_quren_tiaoguo.setOnClickListener(new SubmitClickListener( this ));

        detailLayout.setVisibility(View.GONE);
        confirmButton.setText("请输入正确邀请码(非必填)");







        GradientDrawable gradientDrawable2 = DrawableUtil.createGradientDrawable(DensityUtil.dpToPx(20), ContextCompat.getColor(Dengluyaoqing.this, R.color.app_queren_jia),
                ContextCompat.getColor(Dengluyaoqing.this, R.color.app_queren_jia), -2);
        confirmButton.setBackgroundDrawable(gradientDrawable2);

        inviteEditText.addTextChangedListener(new InviteCodeWatcher(Dengluyaoqing.this));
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
    final void startScan(){
        // Each call builds a fresh PermissionHelper with an InviteCallbackA callback, replacing
        // the one from any earlier scan, and keeps it in the field for the result callbacks.
        permissionHelper = new PermissionHelper(this);
        permissionHelper.setCallback(new InviteCallbackA(this));


        // Android 6.0+检查权限，其他版本直接继续执行（Android版本过低在安装app时已经授权）
        if(Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            openScanner();
            return;
        }

        // 已有所有必需权限，直接继续执行
        if(permissionHelper.hasAllPermissions()) {
            openScanner();
            return;
        }

        //请求所有必需权限
        permissionHelper.requestPermissions();
    }

    /**
     * REQUEST_CODE_SCAN must match the check in onActivityResult, and scan text is only read when
     * CaptureActivity returns RESULT_OK.
     */
    private int REQUEST_CODE_SCAN = 111;
    public void openScanner() {
        Intent intent = new Intent(Dengluyaoqing.this, CaptureActivity.class);
        startActivityForResult(intent, REQUEST_CODE_SCAN);
    }




    String inviteCode = "" ;

    // 保存邀请码
    public static void saveInviteCode(String code) {
        PrefsUtil.saveString("peizhi", "bcdyaoqingma", code);
    }

    // 读取已保存的邀请码
    public static String loadSavedInviteCode() {
        return PrefsUtil.getStringOrDefault("peizhi", "bcdyaoqingma", "");
    }



    public void queryInviteInfo( String code ) {
        // The loading dialog is shown before the request is created. Nothing in this method
        // dismisses it, and the InviteCheckCallback is given the activity.
        loadingDialog.show();

        new InviteRequest(code,new InviteCheckCallback(Dengluyaoqing.this));

    }


    Handler timeoutHandler = new ProgressHandler(this);

}
