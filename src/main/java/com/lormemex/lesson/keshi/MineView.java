/*
 * Builds the profile page by inflating fragment_mine_new into an ObservableScrollView, finding the
 * avatar, name, invite, status and badge views, adding a wave view, and filling a card grid and a
 * menu grid from parallel arrays. Clicks, long clicks and layout changes go to listener objects
 * created with this view, and network results arrive through callbacks given to two ApiRequest
 * instances and a ZfbBindRequest. refreshUserInfo copies the current UserSession values into the
 * views, and refreshAll shows the loading dialog and sends the config request. The two dialog
 * methods store their MessageDialog in one shared field, which the button-styling methods read.
 */
package com.lormemex.lesson.keshi;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Handler;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.lormemex.productdetail.DrawableUtil;
import com.lormemex.productdetail.LoadingDialog;
import com.lormemex.productdetail.StatusBarUtils;
import com.lormemex.productdetail.Wode;
import com.lormemex.productdetail.application;
import com.lormemex.zsq.sharedialog.ShareChooser;
import com.lormemex.zsq.net.UrlUtils;
import com.lormemex.zsq.net.account.ApiRequest;
import com.lormemex.zsq.net.account.UserSession;
import com.lormemex.zsq.net.account.ZfbBindRequest;
import com.app.shipei.MenuAdapter;
import com.app.shipei.MineCardAdapter;
import com.lormemex.zsq.update.UpdateChecker;
import com.lormemex.zsq.update.UpdateDialog;
import com.lormemex.zsq.update.UpdateListener;
import com.lormemex.zsqdlb.keshi.ObservableScrollView;
import com.lormemex.zsqdlb.keshi.ZGridView;
import com.lormemex.zsqdlb.util.FileUtil;
import com.lormemex.zzb.R;
import com.john.waveview.WaveView;
import com.common.util.DensityUtil;

import java.io.File;
import java.util.ArrayList;

public class MineView extends LinearLayout {
    ImageView avatarView;
    ImageView nameIcon;
    ImageView inviteIcon;
    /** 邀请码区域背景 */
    View inviteBg;
    TextView nameText;
    TextView msgText;
    TextView inviteCodeText;
    TextView statusText;
    /** 激活会员点击区 */
    View activateView;
    RelativeLayout waveContainer;
    LoadingDialog loadingDialog;
    ObservableScrollView scrollView;
    UpdateChecker updateChecker;
    UpdateDialog updateDialog;
    /**
     * Empty until initBaseUrl runs from the constructor; after that it has no trailing slash,
     * which openProfile relies on when appending "/userData".
     */
    String baseUrl = "";
    boolean loggedIn = false;

    com.nostra13.universalimageloader.core.DisplayImageOptions displayOptions;
    /**
     * Created during field initialisation, before the constructor body, so it exists when
     * initViews passes it to UpdateChecker.
     */
    UpdateListener updateListener = new UpdateCallback(this);
    ZfbBindRequest payRequest;
    TextView xioaxishu;
    ImageView settingIcon;

    public void initBaseUrl() {
        // the hidden host through the zzb.server setting (its root "/", less that "/": each entry appends "/path")
        baseUrl = com.lormemex.zsq.net.HttpClient.serverUrl(UrlUtils.decryptString("") + "/").replaceAll("/$", "");
    }

    /** radius 大于 0 时使用圆角显示 */
    public com.nostra13.universalimageloader.core.DisplayImageOptions buildImageOptions(int showImageForEmptyUri, int showImageOnLoading,int showImageOnFail,int radius) {
        // A radius above 0 adds RoundedBitmapDisplayer after the fade-in displayer. The builder
        // keeps only the last displayer set, so that branch rounds images without the 400 ms fade,
        // while a radius of 0 or less keeps the fade. Both branches cache in memory and on disk.
        com.nostra13.universalimageloader.core.DisplayImageOptions options;
        if(radius>0 ) {
            options = new com.nostra13.universalimageloader.core.DisplayImageOptions.Builder().showImageForEmptyUri(showImageForEmptyUri).showImageOnLoading(showImageOnLoading)
                    .showImageOnFail(showImageOnFail).cacheInMemory(true).cacheOnDisk(true).considerExifParams(false)
                    .displayer(new com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer(400)).bitmapConfig(Bitmap.Config.ALPHA_8).displayer(new com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer(radius)).build();
        }else {
            options = new com.nostra13.universalimageloader.core.DisplayImageOptions.Builder().showImageForEmptyUri(showImageForEmptyUri).showImageOnLoading(showImageOnLoading)
                    .showImageOnFail(showImageOnFail).cacheInMemory(true).cacheOnDisk(true).considerExifParams(false)
                    .displayer(new com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer(400)).bitmapConfig(Bitmap.Config.ALPHA_8).build();
        }
        return options;
    }
    public MineView(Context context) {
        super(context);
        // Field initialisers such as labels and iconRes have already run after super(context), so
        // initViews can read them even though they are declared further down.
        setOrientation(VERTICAL);
        // initBaseUrl runs before initViews, so baseUrl is ready before any of the page's views
        // exist.
        initBaseUrl();
        initViews();

    }
    private void initViews() {
        // Radius 0 selects the fade-in branch; the launcher icon is shown for an empty URI, while
        // loading and on failure.
        displayOptions  = buildImageOptions(R.drawable.ic_launcher,R.drawable.ic_launcher,R.drawable.ic_launcher,0);
        LayoutInflater inflater = LayoutInflater.from(getContext());

        scrollView=(ObservableScrollView) inflater.inflate(R.layout.fragment_mine_new, null);

        // getContext() must be an Activity here or the cast throws ClassCastException; the
        // chenjin2 view is padded for a transparent status bar.
        new StatusBarUtils((Activity) getContext()).padViewForStatusBarTransparent(
                Color.parseColor("#00000000"),
                scrollView.findViewById(R.id.chenjin2));

        inviteBg = scrollView.findViewById(R.id.yaoqiangma_bj);
        inviteIcon = (ImageView) scrollView.findViewById(R.id.yaoqiangma_img);
        inviteCodeText = (TextView) scrollView.findViewById(R.id.yaoqiangma_text);

        inviteIcon.setColorFilter(Color.WHITE);

        statusText = (TextView) scrollView.findViewById(R.id.zhuangtai);
        activateView = scrollView.findViewById(R.id.jihuohuiyuan_jihuo);

        waveContainer = (RelativeLayout) scrollView.findViewById(R.id.shuibo);
        WaveView waveView = new WaveView(getContext(), DensityUtil.dpToPxRounded(20),1,3);
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(-1, -1);
        // Index 0 places the wave view before the container's existing children, so they are drawn
        // on top of it.
        waveContainer.addView(waveView,0,lp);

        activateView.setOnClickListener(new FullMemberClickListener(this));

        inviteBg.setOnClickListener(new ShareDialogClickListener(this));


        TextView biaoti=(TextView)scrollView.findViewById(R.id.zi_biaoti2);
        // createFromAsset throws if BigYoungBoldGB.TTF is missing from the assets.
        Typeface fontFace = Typeface.createFromAsset(getContext().getAssets(), "BigYoungBoldGB.TTF");

        biaoti.setTypeface(fontFace);
        biaoti.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);

        addView(scrollView,LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);

        // initNetwork is called here, so loadingDialog and both ApiRequests exist once the
        // constructor returns; refreshAll depends on that.
        payRequest= new ZfbBindRequest(new PayOrderCallback(this));
        initNetwork();
        settingIcon = (ImageView) scrollView.findViewById(R.id.fragment_mine_new_settingIv);
        settingIcon.setColorFilter(Color.WHITE);


        xioaxishu=(TextView)scrollView.findViewById(R.id.xioaxishu);


        avatarView = (ImageView) scrollView.findViewById(R.id.fragment_mine_login_iconIv);
        nameText = (TextView) scrollView.findViewById(R.id.fragment_mine_login_nameTv);
        nameIcon = (ImageView) scrollView.findViewById(R.id.fragment_mine_login_nameTv_img);
        nameIcon.setColorFilter(Color.BLACK);
        nameBg = scrollView.findViewById(R.id.fragment_mine_login_nameTv_bj);
        avatarView.setOnClickListener(new RefreshClickListener(this));
        nameBg.setOnClickListener(new ReloadClickListener(this));
        settingView = scrollView.findViewById(R.id.fragment_mine_login_copyTv_shezhi);
        // Stays hidden until refreshUserInfo finds the custom code option open.
        settingView.setVisibility(View.GONE);
        msgText = (TextView) scrollView.findViewById(R.id.fragment_mine_login_msgTv);
        settingView.setOnClickListener(new CustomCodeClickListener(this));
        mapLayout = (OkRelativeLayoutztt) scrollView.findViewById(R.id.bj_ditu);

        updateChecker = new UpdateChecker(getContext(), updateListener);
        updateDialog = new UpdateDialog(getContext());
        settingIcon.setOnClickListener(new MainActivityClickListener(this));


        selectGrid=(ZGridView) scrollView.findViewById(R.id.fragment_mine_new_selectGv);
        selectGrid.setVerticalSpacing(DensityUtil.dpToPxRounded(15));
        cardAdapter =new MineCardAdapter(getContext());
        selectGrid.setAdapter(cardAdapter);
        selectGrid.addOnLayoutChangeListener(new CardGridLayoutListener(this));
        selectGrid.setOnItemClickListener(new MainMenuClickListener(this));

        toolGrid=(ZGridView) scrollView.findViewById(R.id.fragment_mine_new_selectToolGv);
        toolGrid.setVerticalSpacing(0);
        menuAdapter=new MenuAdapter(getContext());
        toolGrid.setAdapter(menuAdapter);

        toolGrid.addOnLayoutChangeListener(new ToolGridLayoutListener(this));
        toolGrid.setOnItemLongClickListener(new CommonQuestionLongClickListener(this));
        toolGrid.setOnItemClickListener(new DrawerItemClickListener(this));

        // The loop is bounded by labels.length but also indexes iconRes and subLabels, so all
        // three arrays must keep the same length (four now). The menu loop below has the same rule
        // for menuIcons and menuLabels (five).
        for( int pppi=0;pppi<labels.length;pppi++ ){
            cardAdapter.cardItems.add( cardAdapter.buildCardItem(iconRes[pppi], labels[pppi], subLabels[pppi]) );
        }
        cardAdapter.notifyDataSetChanged();

        for( int pppi=0;pppi<menuLabels.length;pppi++ ){
            menuAdapter.menuItems.add( menuAdapter.buildMenuItem(menuIcons[pppi], menuLabels[pppi],"") );
        }
        menuAdapter.notifyDataSetChanged();

    }
    /**
     * 缓存目录下存在日志数据库时弹出上传提示。
     *
     * @return 是否弹出了提示
     */
    protected boolean get上报日志() {
        // The path is the app's own cache directory for application.cacheRootDir plus "/Cache",
        // with "/Httpcs.db" appended. Only the file's existence is checked; its contents are never
        // read.
        boolean bool = false;

        File cacheDir = com.nostra13.universalimageloader.utils.StorageUtils.getOwnCacheDirectory(getContext(), application.cacheRootDir+"/Cache");
        String path = cacheDir.toString()+ "/Httpcs.db";
        if(FileUtil.fileExists(path)  ) {
            showUploadLogDialog();
            bool = true;
        }

        return bool;
    }

    /**
     * Shared by both dialog methods, and each call replaces it. styleConfirmButton and
     * styleCancelButton style whichever dialog was created last, so they must run after it is
     * assigned.
     */
    MessageDialog dialog;

    public void showBindAlipayDialog() {
        java.lang.String message_1 = "当前还未绑定用于提现的支付宝账号。\n是否绑定？";
        final String title = "提示";
        String button1 ="取消";
        String button2 ="绑定";
        String button3= "";
        // The third button label is empty, and the dialog is assigned here before the style calls
        // below dereference it.
        dialog = new MessageDialog(getContext(), title, message_1, button1 , button2, button3, new SyncCallback(this));
        dialog.titleView.setTextColor(Color.BLACK);


        dialog.messageView.setPadding(DensityUtil.dpToPx(20), DensityUtil.dpToPx(20), DensityUtil.dpToPx(20), DensityUtil.dpToPx(20));
        dialog.root.setBackgroundDrawable(DrawableUtil.createRounded(DensityUtil.dpToPx(10), Color.WHITE, Color.WHITE, -2));

        dialog.messageView.setTextColor(Color.BLACK);


        dialog.messageView.setTextSize(16);
        // The flags sum to 119 (0x77): 1|2|4 is Gravity.FILL_HORIZONTAL and 16|32|64 is
        // Gravity.FILL_VERTICAL, which together make Gravity.FILL.
        dialog.messageView.setGravity(1 | 2 | 4 | 16 | 32 | 64);

        styleConfirmButton(14,Color.BLACK,Color.WHITE,Color.parseColor("#DDDDDD"));
        styleCancelButton(14, Color.WHITE,Color.parseColor("#ff3100"),Color.parseColor("#AAff3100"));

        dialog.show();
    }

    public void showUploadLogDialog() {
        java.lang.String message_1 = "是否上传日志文件？";
        final String title = "";
        String button1 ="取消";
        String button2 ="确定";
        String button3= "";
        // Same styling as the Alipay prompt, except the title is empty and left uncoloured, and
        // CacheClearCallback is the callback passed in.
        dialog = new MessageDialog(getContext(), title, message_1, button1 , button2, button3, new CacheClearCallback(this));

        dialog.messageView.setPadding(DensityUtil.dpToPx(20), DensityUtil.dpToPx(20), DensityUtil.dpToPx(20), DensityUtil.dpToPx(20));
        dialog.root.setBackgroundDrawable(DrawableUtil.createRounded(DensityUtil.dpToPx(10), Color.WHITE, Color.WHITE, -2));

        dialog.messageView.setTextColor(Color.BLACK);
        dialog.messageView.setTextSize(16);
        dialog.messageView.setGravity(1 | 2 | 4 | 16 | 32 | 64);

        styleConfirmButton(14,Color.BLACK,Color.WHITE,Color.parseColor("#DDDDDD"));
        styleCancelButton(14, Color.WHITE,Color.parseColor("#ff3100"),Color.parseColor("#AAff3100"));

        dialog.show();
    }

    public void styleConfirmButton(int textSize, int textColor, int backgroundColor, int strokeColor	 ){
        // Only button1 is styled. Mode 0 sets the last four radius entries to 10dp, mode 1 only
        // the last two, and mode 2 uses createRounded with radius 0. Any other buttonMode leaves
        // the button unchanged.
        switch (dialog.buttonMode) {
            case 0:
                dialog.button1.setBackgroundDrawable(DrawableUtil.createCorners(new float[]{0, 0, 0, 0, DensityUtil.dpToPx(10), DensityUtil.dpToPx(10), DensityUtil.dpToPx(10), DensityUtil.dpToPx(10)}, backgroundColor,strokeColor ));
                dialog.button1.setTextColor(textColor);
                dialog.button1.setTextSize(textSize);
                break;
            case 1:
                dialog.button1.setBackgroundDrawable(DrawableUtil.createCorners(new float[]{0, 0, 0, 0, 0, 0, DensityUtil.dpToPx(10), DensityUtil.dpToPx(10)},backgroundColor,strokeColor ));
                dialog.button1.setTextColor(textColor);
                dialog.button1.setTextSize(textSize);
                break;
            case 2:
                dialog.button1.setBackgroundDrawable(DrawableUtil.createRounded(0, backgroundColor,strokeColor , -2));
                dialog.button1.setTextColor(textColor);
                dialog.button1.setTextSize(textSize);
                break;
        }
    }
    public void styleCancelButton(int textSize, int textColor, int backgroundColor, int strokeColor	 ) {
        // Only button2 is touched, and only in modes 1 and 2. Mode 1 sets radius entries five and
        // six to 10dp and mode 2 is unrounded; mode 0 or any other value leaves the button as the
        // dialog built it.
        switch (dialog.buttonMode) {
            case 1:
                dialog.button2.setBackgroundDrawable(DrawableUtil.createCorners(new float[]{0, 0, 0, 0, DensityUtil.dpToPx(10), DensityUtil.dpToPx(10), 0, 0}, backgroundColor,strokeColor ));
                dialog.button2.setTextColor(textColor);
                dialog.button2.setTextSize(textSize);
                break;
            case 2:
                dialog.button2.setBackgroundDrawable(DrawableUtil.createRounded(0, backgroundColor,strokeColor , -2));
                dialog.button2.setTextColor(textColor);
                dialog.button2.setTextSize(textSize);
                break;
        }
    }


    protected void openProfile() {
        Intent intent = new Intent(getContext(), Wode.class);
        intent.putExtra("biaoti", "我的");
        // baseUrl has no trailing slash, so a server root of "host/" yields "host/userData?token="
        // followed by the current session token.
        intent.putExtra("url", baseUrl+"/userData?token="+  UserSession.getToken());
        getContext().startActivity(intent);
    }
    View settingView;
    View nameBg;
    ZGridView selectGrid;
    MineCardAdapter cardAdapter;
    int[] iconRes= new int[]{R.mipmap.shishi,R.mipmap.zuji,R.mipmap.guanzhu,R.mipmap.shoucang};
    String[] labels = new String[]{"实时","足迹","排行","收藏"};
    String[] subLabels = new String[]{"","","",""};
    ZGridView toolGrid;
    MenuAdapter menuAdapter;
    int[] menuIcons = new int[]{R.mipmap.denglu, R.mipmap.fenxiang, R.mipmap.contact, R.mipmap.guanli, R.mipmap.logout};
    String[] menuLabels = new String[]{"我的信息", "分享好友", "联系群主", "设置中心", "退出登录"};

    int pendingCount = 0;

    /**
     * Handler(Callback) binds to the Looper of the thread constructing this view, so
     * AlipayResultHandler handles messages on that thread.
     */
    Handler mainHandler = new Handler(new AlipayResultHandler(this));

    public void refreshUserInfo() {
        String avatarUrl = UserSession.getAvatarUrl();

        // The view is hidden on every call and shown only when the custom code option is open, so
        // its state always follows UserSession.
        settingView.setVisibility(View.GONE);

        if(UserSession.isCustomCodeOpen() ){
            settingView.setVisibility(View.VISIBLE);
        }

        // The tag holds the last avatar URL loaded. A null tag becomes "" so toString works, and
        // the image is requested only when the URL differs, so repeated calls with the same URL
        // load it once.
        if( avatarView.getTag()==null ){
            avatarView.setTag("");
        }
        if( avatarView.getTag().toString().equals(avatarUrl)==false ){
            ImageLoader.getInstance().displayImage(avatarUrl,
                    avatarView, displayOptions);
        }
        avatarView.setTag(avatarUrl);
        // A non-empty display name takes priority; otherwise the phone number is shown.
        // onUserChanged fires whenever the text about to be shown differs from what the view
        // currently holds.
        if(  UserSession.getDisplayName().length()>0  ){
            if( nameText.getText().toString().equals( UserSession.getDisplayName() )==false ){
                onUserChanged();
            }
            nameText.setText(UserSession.getDisplayName());
        }else {
            if( nameText.getText().toString().equals(UserSession.getPhone())==false ){
                onUserChanged();
            }
            nameText.setText(UserSession.getPhone());
        }
        inviteCodeText.setText("邀请码："+ UserSession.getCode());
        // Agents see the activated status with the activation area hidden; others see the trial
        // expiry text on a second line and the activation area shown.
        if(  UserSession.isAgent() ) {
            statusText.setText("状态：已激活");
            activateView.setVisibility(View.GONE);
        }
        else {
            statusText.setText("状态：未激活\n"+ UserSession.getTrialExpiryText());
            activateView.setVisibility(View.VISIBLE);
        }
        // Cards are rebuilt only when their count no longer matches labels; otherwise the existing
        // items stay and are just redrawn. The menu block below follows the same rule.
        if( cardAdapter.cardItems.size()!=labels.length ){
            cardAdapter.cardItems = new ArrayList<>();
            for( int pppi=0;pppi<labels.length;pppi++ ){
                cardAdapter.cardItems.add( cardAdapter.buildCardItem(iconRes[pppi], labels[pppi], subLabels[pppi]) );
            }
        }
        cardAdapter.notifyDataSetChanged();

        if( menuAdapter.menuItems.size()!=menuLabels.length ){
            menuAdapter.menuItems = new ArrayList<>();
            for( int pppi=0;pppi<menuLabels.length;pppi++ ){
                menuAdapter.menuItems.add( menuAdapter.buildMenuItem(menuIcons[pppi], menuLabels[pppi], "") );
            }
        }
        menuAdapter.notifyDataSetChanged();

    }

    ApiRequest configRequest;
    ApiRequest userRequest;
    MineListener mineListener;
    OkRelativeLayoutztt mapLayout;


    public void refreshAll() {
        // initNetwork must have run, since loadingDialog and configRequest are created there; the
        // dialog is shown before the request is prepared and sent.
        loadingDialog.show();
        configRequest.prepare();
        configRequest.send();
    }


    public interface MineListener {
        void onLoginClick();
    }

    public void set我的(MineListener listener) {
        // Stored as given, and mineListener stays null until this is called.
        this.mineListener = listener;
    }

    public void initNetwork() {
        loadingDialog = new LoadingDialog(getContext());
        loadingDialog.setPrompt("");
        userRequest = new ApiRequest(new WithdrawCheckCallback(this));
        configRequest = new ApiRequest(new LoginCallback(this));
    }


    /**
     * Empty here; refreshUserInfo calls it whenever the displayed name or phone changes.
     */
    public void onUserChanged() {

    }


    public void set未读(long unreadCount) {
        // Without a valid session the badge is hidden whatever the count.
        if(UserSession.hasValidSession() ==false) {
            xioaxishu.setVisibility(View.GONE);
            return;
        }



        xioaxishu.setVisibility(unreadCount > 0 ? View.VISIBLE : View.GONE);
        // Counts above 99 are capped, so 150 shows "99". A count of 0 hides the badge but still
        // sets its text to "0".
        if(unreadCount>99) {
            unreadCount=99;
        }
        xioaxishu.setText( unreadCount+ "" );
    }

    public void startMapAnimation() {
        mapLayout.playAnimation();
    }


    ShareChooser shareChooser;


    void uploadLog(String d) {

        // The runnable built from this view and d runs on a new thread, not on the UI thread.
        Runnable runnable = new AlipayAuthTask(this, d);
        new Thread(runnable).start();
    }


    public void setMessageBadge(int count) {
        // Unlike set未读, there is no session check and no cap, so 150 shows "150"; zero or a
        // negative count hides the badge and keeps the old text.
        if (count > 0) {
            xioaxishu.setText(String.valueOf(count));
            xioaxishu.setVisibility(View.VISIBLE);
        } else {
            xioaxishu.setVisibility(View.GONE);
        }
    }

}
