/*
 * Shows a template picker: a MessageDialog holding a single-column RecyclerView of ShareTemplateDb
 * templates. It also offers static helpers that read a template row by index, store the chosen
 * template id in preferences, and fill a template with product data. show() reloads the list,
 * stores the product fields and sets the adapter's selected position from the saved id before the
 * dialog appears. fillTemplate does not depend on any dialog instance: it replaces the
 * placeholders in a fixed order, then swaps every {emoji} for a random emoji.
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
import com.lormemex.productdetail.Shengcheng;
import com.lormemex.history.db.ShareTemplateDb;
import com.lormemex.lesson.keshi.MessageDialog;
import com.app.shipei.TitleListAdapter;
import com.lormemex.zsqdlb.util.PrefsUtil;
import com.lormemex.zsqdlb.util.StringUtil;

import java.util.List;
import java.util.Map;

/**
 * 发送模板选择对话框
 * 从数据库加载模板列表，支持选择
 */
public class TemplatePickerDialog {

    Context context;
    MessageDialog dialog;
    TitleListAdapter adapter;
    RecyclerView recyclerView;
    GridLayoutManager layoutManager;
    SelectCallback listener;

    // 当前商品信息
    String title = "";
    String price = "";
    String endPrice = "";
    String url = "";
    String desc = "";
    String tkl = "";

    public interface SelectCallback {
        void onDone();
    }

    /**
     * 获取模板标题
     */
    public static String getTitle(int i) {
        // Each getter re-runs fillDefaultTemplates and queryTemplates, so it reads the current
        // rows. i must be a valid index or List.get throws, and a row lacking the key makes
        // toString throw NullPointerException.
        ShareTemplateDb db = ShareTemplateDb.getInstance(AppContext.getContext()).fillDefaultTemplates();
        List<Map<String, String>> items = db.queryTemplates();
        return items.get(i).get("标题").toString();
    }

    /**
     * 获取模板内容
     */
    public static String getContent(int i) {
        // Same lookup as getTitle, reading the "内容" value of row i.
        ShareTemplateDb db = ShareTemplateDb.getInstance(AppContext.getContext()).fillDefaultTemplates();
        List<Map<String, String>> items = db.queryTemplates();
        return items.get(i).get("内容").toString();
    }

    /**
     * 获取模板ID
     */
    public static String getTemplateId(int i) {
        // Same lookup again, returning the "id" value of row i as a string.
        ShareTemplateDb db = ShareTemplateDb.getInstance(AppContext.getContext()).fillDefaultTemplates();
        List<Map<String, String>> items = db.queryTemplates();
        return items.get(i).get("id").toString();
    }

    /**
     * 获取当前选中的模板ID
     */
    public static int getSelectedTemplateId() {
        // Reads key "xfmbbjid" from the "peizhi" group with 0 as the default argument; show() uses
        // the result directly as an adapter position.
        return PrefsUtil.getInt3("peizhi", "xfmbbjid", 0);
    }

    /**
     * 保存选中的模板ID
     */
    public static void setSelectedTemplateId(int id) {
        // Writes the same key that getSelectedTemplateId reads, so the value set here becomes the
        // selected position at the next show().
        PrefsUtil.saveInt("peizhi", "xfmbbjid", id);
    }

    public class NoScrollListView extends RecyclerView {
        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            // Same full-height measure as in DefaultTemplateDialog: the AT_MOST spec is big enough
            // that the content height decides, while staying within MeasureSpec's size bits.
            int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
            super.onMeasure(widthMeasureSpec, expandSpec);
        }

        protected NoScrollListView() {
            super(null);
        }
    }

    /**
     * 构造一个对话框
     * @param ctx 上下文
     * @param cb 选择完成回调
     */
    @SuppressWarnings("deprecation")
    public TemplatePickerDialog(Context ctx, SelectCallback cb) {
        context = ctx;
        listener = cb;

        // The MessageDialog must be built before the styling calls, which read its buttonMode;
        // StaticTemplateCallback receives this instance.
        dialog = new MessageDialog(context,
            "选择模板", "",
            "取消", "使用", "",
            new StaticTemplateCallback(this));

        dialog.messageView.setVisibility(View.GONE);
        dialog.extraContainer.setVisibility(View.VISIBLE);

        // 背景
        dialog.root.setBackgroundDrawable(
            DrawableUtil.createRoundDrawable(DensityUtil.dpToPxFloat(10), Color.WHITE, Color.WHITE, -2));

        // 底部按钮
        dialog.messageView.setTextColor(Color.BLACK);
        dialog.messageView.setTextSize(16);
        dialog.messageView.setGravity(Gravity.FILL);
        // The first button gets black on white with a #DDDDDD stroke, and the second gets white on
        // #EF3233 with a translucent red stroke.
        styleFirstTab(14, Color.BLACK, Color.WHITE, Color.parseColor("#DDDDDD"));
        styleSecondTab(14, Color.WHITE, Color.parseColor("#EF3233"), Color.parseColor("#AAEF3233"));

        // 创建列表
        recyclerView = new RecyclerView(ctx);
        // A span count of 1 keeps one template per row.
        layoutManager = new GridLayoutManager(ctx, 1);
        recyclerView.setLayoutManager(layoutManager);

        layoutManager.setSpanSizeLookup(new TemplateGridSpanLookup(this));

        adapter = new TitleListAdapter(ctx, new TemplateItemActionListener(this));
        recyclerView.setAdapter(adapter);

        dialog.extraContainer.setPadding(0, DensityUtil.dpToPx(10), 0, 0);
        dialog.titleView.setTextColor(Color.BLACK);
        // MATCH_PARENT width (-1) and a fixed 268dp height, so the list scrolls inside the dialog.
        dialog.extraContainer.addView(recyclerView, -1, DensityUtil.dpToPx(268));

        // 加载数据
        adapter.items = ShareTemplateDb.getInstance(AppContext.getContext())
            .fillDefaultTemplates().queryTemplates();
    }

    public void styleFirstTab(int fontSize, int textColor, int bgColor, int stroke) {
        // Mode 0 sets the last four of the eight radius values to 10dp, mode 1 the last two, and
        // mode 2 uses radius 0. Any other mode leaves button1 unchanged.
        switch (dialog.buttonMode) {
        case 0:
            dialog.button1.setBackgroundDrawable(
                DrawableUtil.createCornerDrawable(new float[] {0,0,0,0,
                    DensityUtil.dpToPxFloat(10), DensityUtil.dpToPxFloat(10),
                    DensityUtil.dpToPxFloat(10), DensityUtil.dpToPxFloat(10)}, bgColor, stroke));
            dialog.button1.setTextColor(textColor);
            dialog.button1.setTextSize(fontSize);
            break;
        case 1:
            dialog.button1.setBackgroundDrawable(
                DrawableUtil.createCornerDrawable(new float[] {0,0,0,0,0,0,
                    DensityUtil.dpToPxFloat(10), DensityUtil.dpToPxFloat(10)}, bgColor, stroke));
            dialog.button1.setTextColor(textColor);
            dialog.button1.setTextSize(fontSize);
            break;
        case 2:
            dialog.button1.setBackgroundDrawable(
                DrawableUtil.createRoundDrawable(0, bgColor, stroke, -2));
            dialog.button1.setTextColor(textColor);
            dialog.button1.setTextSize(fontSize);
            break;
        }
    }

    public void styleSecondTab(int fontSize, int textColor, int bgColor, int stroke) {
        // Only modes 1 and 2 style button2; mode 0 leaves it as MessageDialog made it.
        switch (dialog.buttonMode) {
        case 1:
            dialog.button2.setBackgroundDrawable(
                DrawableUtil.createCornerDrawable(new float[] {0,0,0,0,
                    DensityUtil.dpToPxFloat(10), DensityUtil.dpToPxFloat(10), 0, 0}, bgColor, stroke));
            dialog.button2.setTextColor(textColor);
            dialog.button2.setTextSize(fontSize);
            break;
        case 2:
            dialog.button2.setBackgroundDrawable(
                DrawableUtil.createRoundDrawable(0, bgColor, stroke, -2));
            dialog.button2.setTextColor(textColor);
            dialog.button2.setTextSize(fontSize);
            break;
        }
    }

    public void reloadTemplates() {
        // items is replaced before refresh is called, so the refresh sees the newly queried list.
        adapter.items = ShareTemplateDb.getInstance(AppContext.getContext())
            .fillDefaultTemplates().queryTemplates();
        adapter.refresh();
    }

    /**
     * 设置商品信息并显示
     */
    public void show(String title, String price, String endPrice, String url, String desc, String tkl) {
        // Reloading first makes the selected position set below index the current rows rather than
        // a stale list.
        reloadTemplates();

        // Each call overwrites the values from the previous show; arguments are stored as given,
        // nulls included.
        this.title = title;
        this.price = price;
        this.endPrice = endPrice;
        this.url = url;
        this.desc = desc;
        this.tkl = tkl;

        // 从配置读取选中的模板ID
        adapter.selectedPosition = getSelectedTemplateId();

        // The selected position is set before the dialog is shown, so the list is already marked
        // when it first appears.
        dialog.show();
    }

    /**
     * 使用选中的模板生成分享文案
     */
    public static String fillTemplate(String template,
            String title, String price, String endPrice,
            String desc, String url, String tkl) {
        // Example: with template "{title} ¥{endPrice}{descs}", title "A", endPrice "9.9" and desc
        // "", the result is "A ¥9.9", because an empty desc turns {descs} into nothing.
        String result = template;
        // 替换基本变量
        result = StringUtil.replaceAllSafe(result, "{title}", title);
        result = StringUtil.replaceAllSafe(result, "{price}", price);
        result = StringUtil.replaceAllSafe(result, "{endPrice}", endPrice);
        result = StringUtil.replaceAllSafe(result, "{desc}", desc);
        result = StringUtil.replaceAllSafe(result, "{url}", url);
        result = StringUtil.replaceAllSafe(result, "{tkl}", tkl);
        // 替换复合变量
        String descs = "";
        // desc must be non-null here. For desc "好用", descs becomes a newline followed by
        // "【推荐理由】好用"; an empty desc leaves descs empty.
        if (desc.length() > 0) {
            descs = "\n" + "【推荐理由】" + desc;
        }
        result = StringUtil.replaceAllSafe(result, "{descs}", descs);
        // {urls} and {tkls} always get their labels, even when url or tkl is empty, and {urls}
        // also ends with a newline.
        result = StringUtil.replaceAllSafe(result, "{urls}", "【优惠下单地址】:" + url + "\n");
        result = StringUtil.replaceAllSafe(result, "{tkls}", "【淘口令】:" + tkl);
        // 替换表情
        while (result.contains("{emoji}")) {
            int p = StringUtil.indexOfFrom(result, "{emoji}", 0);
            java.lang.String s1 = StringUtil.mid(result, 0, p);
            // s2 is the text after the 7-character placeholder. For "A{emoji}B", p is 1 and s1 is
            // "A"; s2 starts at 8 with count 9 - 1 - 7 = 1, giving "B".
            java.lang.String s2 = StringUtil.mid(result, p + "{emoji}".length(),
                result.length() - p - "{emoji}".length());
            result = s1 + Shengcheng.randomEmoji() + s2;
        }
        return result;
    }
}
