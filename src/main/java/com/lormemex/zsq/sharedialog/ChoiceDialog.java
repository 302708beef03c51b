/*
 * Builds a 300dp-wide two-button dialog from a layout resource and routes its buttons to an
 * ActionCallback. The constructor inflates the views and wires button1 to FirstButtonListener and
 * button2 to SecondButtonListener. show records an index, and those listeners pass it back to
 * onConfirm or onCancel before dismissing. The setters only change text or visibility on the
 * inflated views.
 */
package com.lormemex.zsq.sharedialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.common.util.DensityUtil;
import com.lormemex.zzb.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 选择对话框
 */
public class ChoiceDialog {
    private Context       context;
    private LinearLayout  root;

    /**
     * Receives onConfirm or onCancel, with selectedIndex, from the two button listeners in this
     * package.
     */
    ActionCallback        callback;

    Dialog                dialog;
    TextView              titleView;
    TextView              contentView;
    View                  turnView;
    View                  background;
    ImageView image1;
    ImageView image2;

    
    TextView              button1;
    TextView              button2;

    public List<Map<String, String>> items;

    /**
     * Written by show and read when a button is tapped, so a tap reports the index given to the
     * most recent show call.
     */
    int                   selectedIndex;

    public ChoiceDialog(Context context2, ActionCallback callback2) {
        this.context = context2;
        this.callback = callback2;
        this.items = new ArrayList<Map<String, String>>();
        this.dialog = new Dialog(this.context, R.style.ok_ios_custom_dialog2);
        this.root = (LinearLayout) LayoutInflater.from(context2).inflate(R.layout.ok_yx_gm_duihua_bai2, null);

        this.titleView = (TextView) this.root.findViewById(R.id.biaoti);
        this.contentView = (TextView) this.root.findViewById(R.id.text);

        this.turnView = this.root.findViewById(R.id.zhuanwei);
        this.background = this.root.findViewById(R.id.bj);

        this.image1 = (ImageView) this.root.findViewById(R.id.bj1);
        this.image2 = (ImageView) this.root.findViewById(R.id.bj2);

        this.button1 = (TextView) this.root.findViewById(R.id.an1);
        this.button1.setOnClickListener(new FirstButtonListener(this));
        this.button2 = (TextView) this.root.findViewById(R.id.an2);
        this.button2.setOnClickListener(new SecondButtonListener(this));

        // 1 is LinearLayout.VERTICAL. The width is 300dp converted to pixels, and -2 is
        // WRAP_CONTENT for the height.
        this.root.setOrientation(1);
        this.dialog.setContentView(this.root, new LinearLayout.LayoutParams(DensityUtil.dip2px(300), -2));
    }

    /**
     * true maps to View.VISIBLE (0) and false to View.GONE (8). Only background and turnView
     * change; the texts and buttons stay as they are.
     */
    public void setViewsVisible(boolean show) {
        int i;
        if (show) {
            i = 0;
        } else {
            i = 8;
        }
        this.background.setVisibility(i);
        this.turnView.setVisibility(i);
    }

    public void setTitle(String str) {
        this.titleView.setText(str);
    }

    public void setContent(String str) {
        this.contentView.setText(str);
    }

    public void setButton1Text(String str) {
        this.button1.setText(str);
    }

    /**
     * z controls both back-key and touch-outside cancelling. A dialog closed that way reaches
     * neither callback, because only the button listeners call them.
     */
    public void show(boolean z, int i) {
        this.selectedIndex = i;
        this.dialog.show();
        this.dialog.setCanceledOnTouchOutside(z);
        this.dialog.setCancelable(z);
    }

    public void dismiss() {
        this.dialog.dismiss();
    }


}
