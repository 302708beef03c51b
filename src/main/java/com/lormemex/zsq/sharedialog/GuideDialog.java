/*
 * Shows one step of a four-step guide as a full-screen overlay. Mask views around a hollow region
 * are sized from the caller's numbers, and the panel for the requested step is made visible with
 * its buttons wired. Each call first dismisses any overlay still held in guideDialog, so the field
 * refers to the latest one. The next buttons of steps 0 to 2 call the matching GuideListener
 * method, the skip and closing buttons call onSkip, and each then dismisses; moving on needs
 * another call to showGuideOverlay. The static pair reads and writes the shown flag in
 * preferences.
 */
package com.lormemex.zsq.sharedialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.lormemex.productdetail.StatusBarHelper;
import com.lormemex.productdetail.Zhuye;
import com.lormemex.zsqdlb.util.PrefsUtil;
import com.lormemex.zzb.R;

public class GuideDialog {
    private int offsetX;
    private int offsetY;
    private Context context;
    Dialog guideDialog;
    GuideListener listener;

    public GuideDialog(Context context, int offsetX, int offsetY, GuideListener listener) {
        this.listener = listener;
        this.context = context;
        this.offsetX = offsetX;
        this.offsetY = offsetY;
    }

    /**
     * 显示全屏遮罩指引层，并显示指定步骤的指引。
     *
     * @param diLeft 左侧遮罩宽度
     * @param diTop 上方遮罩高度
     * @param diWidth 中间区域宽度
     * @param diHeight 中间区域高度
     * @param step 当前步骤(0-3)
     */
    public void showGuideOverlay(int diLeft, int diTop, int diWidth, int diHeight, int step) {
        // Dismissing the previous dialog before replacing the field keeps earlier overlays from
        // staying on screen unreferenced.
        if (guideDialog != null) {
            guideDialog.dismiss();
        }
        guideDialog = new Dialog(context, R.style.J_DIalog_Style_Dim_disable);
        // The context must be an Activity for this cast to succeed.
        StatusBarHelper.applyDialogStatusBar((Activity) context, guideDialog, "shouwang");
        RelativeLayout rootView = (RelativeLayout) LayoutInflater.from(context).inflate(R.layout.ok_zhezhao_diyi, null);
        guideDialog.setContentView(rootView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        WindowManager.LayoutParams wlp = guideDialog.getWindow().getAttributes();
        if (wlp != null) {
            // 窗口铺满屏幕
            wlp.height = ViewGroup.LayoutParams.MATCH_PARENT;
            wlp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        }
        View topMask = rootView.findViewById(R.id.shang);
        View leftMask = rootView.findViewById(R.id.zuo);
        View hollowView = rootView.findViewById(R.id.zhezhao);
        // The numbers go straight into LayoutParams as pixels, with no density conversion here:
        // the top mask takes diTop as height, the left mask takes diLeft as width, and the hollow
        // view is diWidth by diHeight.
        RelativeLayout.LayoutParams topParams = (RelativeLayout.LayoutParams) topMask.getLayoutParams();
        topParams.height = diTop;
        topMask.setLayoutParams(topParams);
        RelativeLayout.LayoutParams leftParams = (RelativeLayout.LayoutParams) leftMask.getLayoutParams();
        leftParams.width = diLeft;
        leftMask.setLayoutParams(leftParams);
        RelativeLayout.LayoutParams maskParams = (RelativeLayout.LayoutParams) hollowView.getLayoutParams();
        maskParams.width = diWidth;
        maskParams.height = diHeight;
        hollowView.setLayoutParams(maskParams);
        // All four step panels are looked up, but only the one matching step is made visible; the
        // others keep the visibility set in the layout.
        View stepFirst = rootView.findViewById(R.id.qd_bj);
        View stepSecond = rootView.findViewById(R.id.diyi_bj);
        View stepThird = rootView.findViewById(R.id.dier_bj);
        View stepFourth = rootView.findViewById(R.id.disan_bj);
        switch (step) {
            case 0:
                stepFirst.setVisibility(View.VISIBLE);
                View skipFirst = rootView.findViewById(R.id.qd_tiaoguo);
                View nextFirst = rootView.findViewById(R.id.qd_xiayibu);
                skipFirst.setOnClickListener(new SkipFirstListener(this));
                nextFirst.setOnClickListener(new NextFirstListener(this));
                break;
            case 1:
                stepSecond.setVisibility(View.VISIBLE);
                View skipSecond = rootView.findViewById(R.id.diyi_tiaoguo);
                View nextSecond = rootView.findViewById(R.id.diyi_xiayibu);
                skipSecond.setOnClickListener(new SkipSecondListener(this));
                nextSecond.setOnClickListener(new NextSecondListener(this));
                break;
            case 2:
                stepThird.setVisibility(View.VISIBLE);
                View skipThird = rootView.findViewById(R.id.dier_tiaoguo);
                View nextThird = rootView.findViewById(R.id.dier_xiayibu);
                skipThird.setOnClickListener(new SkipThirdListener(this));
                nextThird.setOnClickListener(new NextThirdListener(this));
                break;
            // The last step has only a closing button, which calls onSkip like the skip buttons.
            case 3:
                stepFourth.setVisibility(View.VISIBLE);
                View closeAction = rootView.findViewById(R.id.disan_tiaoguo);
                closeAction.setOnClickListener(new SkipFourthListener(this));
                break;
            // Any other step value shows the masks with no panel and no buttons wired.
            default:
                break;
        }
        // Queued through the host Zhuye activity; if the context is not Zhuye or queuing throws,
        // the exception is printed and the dialog is shown directly.
        try {
            ((Zhuye) context).enqueueDialog(guideDialog, false, true);
        } catch (Exception e) {
            e.printStackTrace();
            guideDialog.show();
        }
    }


    /**
     * Callbacks for the guide buttons; each runs before the overlay is dismissed.
     */
    public interface GuideListener {
        void onFirstNext();
        void onSecondNext();
        void onThirdNext();
        void onSkip();
    }

    /**
     * Reads the flag under file peizhi, key zhuye_shouci_yindao, through PrefsUtil.getBoolean3
     * with true as its last argument; setGuideShown writes the same pair.
     */
    public static boolean isGuideShown() {
        return PrefsUtil.getBoolean3("peizhi", "zhuye_shouci_yindao", true);
    }

    public static void setGuideShown(boolean shown) {
        PrefsUtil.saveBoolean("peizhi", "zhuye_shouci_yindao", shown);
    }
}
