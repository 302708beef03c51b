/*
 * Builds a template-choice dialog: a MessageDialog with its message text hidden and a
 * single-column RecyclerView of ShareTemplateDb templates placed in its extra container. The
 * constructor must create the MessageDialog first, because the button styling, the background and
 * the list insertion all read its fields, including buttonMode. The adapter listener and the
 * dialog callback are both built with this instance. applyItem copies the chosen row's values into
 * preferences through the two static save methods.
 */
package com.lormemex.zsq.sharedialog;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;

import com.common.util.AppContext;
import com.common.util.DensityUtil;
import com.lormemex.productdetail.DrawableUtil;
import com.lormemex.history.db.ShareTemplateDb;
import com.lormemex.lesson.keshi.MessageDialog;
import com.app.shipei.TitleListAdapter;
import com.lormemex.zsqdlb.util.PrefsUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 模板选择对话框
 */
public class DefaultTemplateDialog {

    /**
     * 模板选择确认回调
     */
    public interface ConfirmCallback {
        void onConfirm();
    }

    Context context;
    MessageDialog dialog;
    TitleListAdapter adapter;
    RecyclerView recyclerView;
    GridLayoutManager layoutManager;

    ConfirmCallback listener;

    // 当前商品信息
    String title = "";
    String price = "";
    String endPrice = "";
    String url = "";
    String desc = "";
    String tkl = "";
    String extraTitle = "";
    String extraDesc = "";

    public boolean selected = false;

    /**
     * Writes to the "peizhi" group through PrefsUtil; a null from applyItem's missing key is
     * passed on as is.
     */
    public static void saveDefaultTitle(String content) {
        PrefsUtil.saveString("peizhi", "jpmumorenbiaoti", content);
    }

    /**
     * Same store as saveDefaultTitle but under its own key, so title and content are kept
     * separately.
     */
    public static void saveDefaultContent(String content) {
        PrefsUtil.saveString("peizhi", "jpmumorenneirong", content);
    }

    public class NoScrollListView extends RecyclerView {

        protected NoScrollListView() {
            super(null);
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            // An AT_MOST spec this large lets the list measure to its full content height; the
            // shift keeps the size inside the 30 bits that MeasureSpec leaves below its two mode
            // bits.
            int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
            super.onMeasure(widthMeasureSpec, expandSpec);
        }
    }

    /**
     * 构造一个对话框
     * @param ctx 上下文
     * @param cb 确认回调
     */
    @SuppressWarnings("deprecation")
    public DefaultTemplateDialog(Context ctx, ConfirmCallback cb) {
        context = ctx;
        listener = cb;

        // The dialog must exist before any line below, since all of them reach into its views;
        // "取消" and "使用" are the two button labels, and TemplateCallback receives this instance.
        dialog = new MessageDialog(context, "选择模板", "", "取消", "使用", "", new TemplateCallback(this));

        dialog.messageView.setVisibility(View.GONE);
        dialog.extraContainer.setVisibility(View.VISIBLE);
        // White fill with a 10dp radius; setBackgroundDrawable is the deprecated View call that
        // the constructor's annotation silences.
        dialog.root.setBackgroundDrawable(DrawableUtil.createRoundDrawable(DensityUtil.dpToPxFloat(10), Color.WHITE, Color.WHITE, -2));

        // 底部按钮
        dialog.messageView.setTextColor(Color.BLACK);
        dialog.messageView.setTextSize(16);
        dialog.messageView.setGravity(Gravity.FILL);
        // These calls branch on dialog.buttonMode. The first button gets black text on white with
        // a #DDDDDD stroke, and the second gets white text on #EF3233 with a translucent stroke of
        // the same red.
        styleFirstTab(14, Color.BLACK, Color.WHITE, Color.parseColor("#DDDDDD"));
        styleSecondTab(14, Color.WHITE, Color.parseColor("#EF3233"), Color.parseColor("#AAEF3233"));

        // 创建列表
        recyclerView = new RecyclerView(ctx);
        // A span count of 1 gives one column, so each template fills a whole row.
        layoutManager = new GridLayoutManager(ctx, 1);
        recyclerView.setLayoutManager(layoutManager);

        layoutManager.setSpanSizeLookup(new TemplateGridSpanLookupAlt(this));

        adapter = new TitleListAdapter(ctx, new TemplateItemActionListenerAlt(this));

        recyclerView.setAdapter(adapter);

        dialog.extraContainer.setPadding(0, DensityUtil.dpToPx(10), 0, 0);
        dialog.titleView.setTextColor(Color.BLACK);
        // A width of -1 is MATCH_PARENT; the fixed 268dp height means longer lists scroll inside
        // it instead of growing the dialog.
        dialog.extraContainer.addView(recyclerView, -1, DensityUtil.dpToPx(268));

        // 初始化数据
        adapter.items = new ArrayList<>();
        // fillDefaultTemplates returns the db instance, so queryTemplates is chained on it; each
        // row is a string map that applyItem reads by the keys "内容" and "标题".
        List<Map<String, String>> data = ShareTemplateDb.getInstance(AppContext.getContext()).fillDefaultTemplates().queryTemplates();
        adapter.items = data;
    }

    /**
     * position must index adapter.items. Content is read from "内容" and title from "标题";
     * Map.get returns null for a missing key, and that null is what gets saved.
     */
    protected void applyItem(int position) {
        saveDefaultContent(adapter.items.get(position).get("内容"));
        saveDefaultTitle(adapter.items.get(position).get("标题"));
    }

    public void styleFirstTab(int fontSize, int textColor, int bgColor, int stroke) {
        // Each radius array holds eight values. Mode 0 sets the last four to 10dp, mode 1 only the
        // last two, and mode 2 uses a round drawable with radius 0. Any other mode leaves button1
        // unchanged.
        switch (dialog.buttonMode) {
        case 0:
            dialog.button1.setBackgroundDrawable(DrawableUtil.createCornerDrawable(new float[] { 0, 0, 0, 0, DensityUtil.dpToPxFloat(10), DensityUtil.dpToPxFloat(10), DensityUtil.dpToPxFloat(10),
                    DensityUtil.dpToPxFloat(10) }, bgColor, stroke));
            dialog.button1.setTextColor(textColor);
            dialog.button1.setTextSize(fontSize);
            break;
        case 1:
            dialog.button1.setBackgroundDrawable(DrawableUtil.createCornerDrawable(new float[] { 0, 0, 0, 0, 0, 0, DensityUtil.dpToPxFloat(10), DensityUtil.dpToPxFloat(10) }, bgColor, stroke));
            dialog.button1.setTextColor(textColor);
            dialog.button1.setTextSize(fontSize);
            break;
        case 2:
            dialog.button1.setBackgroundDrawable(DrawableUtil.createRoundDrawable(0, bgColor, stroke, -2));
            dialog.button1.setTextColor(textColor);
            dialog.button1.setTextSize(fontSize);
            break;
        }
    }

    public void styleSecondTab(int fontSize, int textColor, int bgColor, int stroke) {
        // Mode 1 sets only the fifth and sixth radius values to 10dp. Mode 0 and any unlisted mode
        // leave button2 as MessageDialog built it.
        switch (dialog.buttonMode) {
        case 1:
            dialog.button2.setBackgroundDrawable(
                    DrawableUtil.createCornerDrawable(new float[] { 0, 0, 0, 0, DensityUtil.dpToPxFloat(10), DensityUtil.dpToPxFloat(10), 0, 0 }, bgColor, stroke));
            dialog.button2.setTextColor(textColor);
            dialog.button2.setTextSize(fontSize);
            break;
        case 2:
            dialog.button2.setBackgroundDrawable(DrawableUtil.createRoundDrawable(0, bgColor, stroke, -2));
            dialog.button2.setTextColor(textColor);
            dialog.button2.setTextSize(fontSize);
            break;
        }
    }
}
