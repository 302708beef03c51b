/*
 * Builds and immediately shows a full-screen dialog whose white rounded flow layout holds one
 * tappable chip per label, with the chip at the given index drawn in highlight colors. The
 * constructor does all setup in order: inflate, size the window, size the top spacer, add chips,
 * attach listeners, start the entry animations, and show. A chip tap passes its index to the
 * ItemSelectListener, then animateOutAndDismiss plays the slide-up and fade-out, and
 * DismissHandler closes the dialog 450 ms later. The back key and taps on the root layout take the
 * same exit path, while touch-outside and default cancel are turned off.
 */
package com.lormemex.zsq.sharedialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.bingoogolapple.flowlayout.BGAFlowLayout;
import com.lormemex.productdetail.StatusBarHelper;
import com.lormemex.productdetail.DrawableUtil;
import com.lormemex.zzb.R;

public class FlowChoiceDialog {
    Dialog dialog;
    TranslateAnimation slideInAnim;
    TranslateAnimation slideOutAnim;
    AlphaAnimation fadeInAnim;
    AlphaAnimation fadeOutAnim;
    
    /** 点击某一项 */
    private View.OnClickListener itemClickListener;
    /**
     * Receives the tapped chip's index from ItemClickListener2 before the dialog animates out.
     */
    ItemSelectListener callback;
    View topView;
    View backgroundView;
    View contentView;
    Context context;
    BGAFlowLayout flowLayout;
    private LinearLayout rootLayout;
    String[] descriptions;

    /**
     * strArr gives the chip labels, and strArr2 must be at least as long because entry i3 of both
     * is read. i is the index drawn highlighted, so a value outside the range highlights none. i2
     * is a window y coordinate where the top spacer should end.
     */
    public FlowChoiceDialog(Context context, String[] strArr, String[] strArr2, int i, int i2, ItemSelectListener itemSelectListener) {
        this.itemClickListener = new ItemClickListener2(this);
        this.context = context;
        this.callback = itemSelectListener;
        this.dialog = new Dialog(context, R.style.J_DIalog_Style_Dim_disable);
        this.descriptions = strArr2;
        // The context must be an Activity, or this cast throws before the dialog is built.
        StatusBarHelper.applyDialogStatusBar((Activity) context, this.dialog, "shouwang");
        this.rootLayout = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.duihua_activitu_tuihua, null);
        this.dialog.setContentView(this.rootLayout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        Window window = this.dialog.getWindow();
        // Removing decor padding and setting width and height to -1 (MATCH_PARENT) lets the layout
        // cover the whole window.
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams attributes = window.getAttributes();
        if (attributes != null) {
            attributes.width = -1;
            attributes.height = -1;
        }
        this.topView = this.rootLayout.findViewById(R.id.ding);
        this.backgroundView = this.rootLayout.findViewById(R.id.bingjing);
        this.contentView = this.rootLayout.findViewById(R.id.neirong);
        this.flowLayout = (BGAFlowLayout) this.rootLayout.findViewById(R.id.flowlayout);
        this.flowLayout.setBackgroundDrawable(DrawableUtil.createRoundedDrawable(0, BGAFlowLayout.dp2px(context, 15.0f), Color.parseColor("#FFFFFF")));
        try {
            // The spacer height is i2 minus the spacer's own window y. For example, with i2 = 300
            // and the spacer at y = 40, the height becomes 260. Any failure, such as layout params
            // that are not LinearLayout ones, is printed and the spacer keeps its layout size.
            int[] iArr = new int[2];
            this.topView.getLocationInWindow(iArr);
            android.widget.LinearLayout.LayoutParams layoutParams = (android.widget.LinearLayout.LayoutParams) this.topView.getLayoutParams();
            layoutParams.height = i2 - iArr[1];
            this.topView.setLayoutParams(layoutParams);
        } catch (Exception e) {
            e.printStackTrace();
        }
        for (int i3 = 0; i3 < strArr.length; i3++) {
            TextView createHighlightTextView;
            if (i == i3) {
                createHighlightTextView = createHighlightTextView(strArr[i3], strArr2[i3]);
            } else {
                createHighlightTextView = createNormalTextView(strArr[i3], strArr2[i3]);
            }
            // The tag carries the chip's index, and ItemClickListener2 casts it back to Integer,
            // so it must stay an Integer.
            createHighlightTextView.setTag(Integer.valueOf(i3));
            createHighlightTextView.setOnClickListener(this.itemClickListener);
            // -2 is WRAP_CONTENT, so each chip takes the size of its text.
            this.flowLayout.addView(createHighlightTextView, new ViewGroup.MarginLayoutParams(-2, -2));
        }
        // Routes the back key to the animated exit instead of the dialog's own cancel.
        this.dialog.setOnKeyListener(new KeyBackListener(this));
        initAnimations();
        // The animations are created and started on the views before show, so they run as the
        // dialog appears.
        this.flowLayout.startAnimation(this.slideInAnim);
        this.backgroundView.startAnimation(this.fadeInAnim);
        this.dialog.show();
        // Taps on the root layout outside any chip also run the animated exit; chips handle their
        // own clicks through their own listeners.
        this.rootLayout.setOnClickListener(new OutsideClickListener(this));
        // With outside touch and cancel both off, the dialog's own cancel paths never close it;
        // closing happens through the listeners above or dismissDialog.
        this.dialog.setCanceledOnTouchOutside(false);
        this.dialog.setCancelable(false);
    }

    /**
     * Plain chip: black text on a #eeeeee rounded background, with 3 dp vertical and 8 dp
     * horizontal padding and a 12 dp radius, on one line ending in an ellipsis. Gravity 17 is
     * Gravity.CENTER.
     */
    private TextView createNormalTextView(String str, String str2) {
        int verticalPadding = BGAFlowLayout.dp2px(this.context, 3.0f);
        int horizontalPadding = BGAFlowLayout.dp2px(this.context, 8.0f);
        int radius = BGAFlowLayout.dp2px(this.context, 12.0f);
        TextView textView = new TextView(this.context);
        textView.setTextColor(Color.parseColor("#000000"));
        textView.setBackgroundDrawable(DrawableUtil.createRoundedDrawable(radius, radius, Color.parseColor("#eeeeee")));
        textView.setGravity(17);
        textView.setSingleLine(true);
        textView.setEllipsize(TextUtils.TruncateAt.END);
        textView.setPadding(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding);
        textView.setTextSize(16.0f);
        textView.setText(str);
        return textView;
    }

    /**
     * Same shape and sizing as createNormalTextView; only the text and background colors differ,
     * marking the chip at the selected index.
     */
    private TextView createHighlightTextView(String str, String str2) {
        int verticalPadding = BGAFlowLayout.dp2px(this.context, 3.0f);
        int horizontalPadding = BGAFlowLayout.dp2px(this.context, 8.0f);
        int radius = BGAFlowLayout.dp2px(this.context, 12.0f);
        TextView textView = new TextView(this.context);
        textView.setTextColor(Color.parseColor("#F72615"));
        textView.setBackgroundDrawable(DrawableUtil.createRoundedDrawable(radius, radius, Color.parseColor("#FDECEA")));
        textView.setGravity(17);
        textView.setSingleLine(true);
        textView.setEllipsize(TextUtils.TruncateAt.END);
        textView.setPadding(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding);
        textView.setTextSize(16.0f);
        textView.setText(str);
        return textView;
    }

    /**
     * The 450 ms delay matches the durations set in initAnimations, so the dialog is dismissed
     * only after both exit animations end; change them together.
     */
    public void animateOutAndDismiss() {
        this.flowLayout.startAnimation(this.slideOutAnim);
        this.backgroundView.startAnimation(this.fadeOutAnim);
        new DismissHandler(this).sendEmptyMessageDelayed(0, 450);
    }

    public void initAnimations() {
        // Type 2 is RELATIVE_TO_PARENT and 1 is RELATIVE_TO_SELF, so the layout enters from one of
        // its own heights above (-1.0) down to its place.
        this.slideInAnim = new TranslateAnimation(2, 0.0f, 2, 0.0f, 1, -1.0f, 1, 0.0f);
        this.slideInAnim.setDuration(450);
        // The exit moves up by a full parent height (0 to -1.0), taking the layout off the top.
        this.slideOutAnim = new TranslateAnimation(2, 0.0f, 2, 0.0f, 2, 0.0f, 2, -1.0f);
        this.slideOutAnim.setDuration(450);
        this.fadeInAnim = new AlphaAnimation(0.0f, 1.0f);
        this.fadeInAnim.setDuration(450);
        this.fadeOutAnim = new AlphaAnimation(1.0f, 0.0f);
        this.fadeOutAnim.setDuration(450);
    }

    /**
     * Closes at once, skipping the exit animations.
     */
    public void dismissDialog() {
        this.dialog.dismiss();
    }

    /**
     * Receives the zero-based index of the tapped chip, the same value stored in its tag.
     */
    public interface ItemSelectListener {
        void onItemSelected(int index);
    }
}
