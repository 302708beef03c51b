package com.lormemex.dftb.link;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lormemex.productdetail.Zhuye;
import com.lormemex.zsqdlb.util.DateUtil;
import com.lormemex.zsqdlb.util.PrefsUtil;
import com.lormemex.zzb.R;
import com.common.util.DensityUtil;

/**
 * 支付宝搜索口令弹窗 - 每天最多弹出一次红包领取提示
 */
public class RedPacketDialog {

    Context context;
    String keyword;
    Dialog dialog;
    private View dialogView;
    TextView closeButton;
    TextView confirmButton;
    TextView contentText;

    public RedPacketDialog(Context ctx, String keyword) {
        this.context = ctx;
        this.keyword = keyword;
        // Shown at most once per day. The key "hb" plus today's date string is set to 1 under
        // "zfhb". An empty keyword never shows the dialog.
        if (keyword.length() != 0 && PrefsUtil.getInt3("zfhb", "hb" + DateUtil.getDateString(""), 0) != 1) {
            showDialog();
        }
    }

    private void showDialog() {
        dialog = new Dialog(context, R.style.ok_ios_custom_dialog_bk70);
        dialogView = LayoutInflater.from(context).inflate(R.layout.zhidubaohongbao, null);
        // Fixed width of 290dp; -2 is WRAP_CONTENT for the height.
        dialog.setContentView(dialogView, new ViewGroup.LayoutParams(DensityUtil.dpToPx(290), -2));
        dialog.getWindow().setWindowAnimations(R.style.DialogAnimations);
        closeButton = (TextView) dialogView.findViewById(R.id.quxiao);
        confirmButton = (TextView) dialogView.findViewById(R.id.queding);
        contentText = (TextView) dialogView.findViewById(R.id.text);
        contentText.setText("打开支付宝首页搜索\n“" + keyword + "”立即领取红包");
        closeButton.setOnClickListener(new DismissListener(this));
        confirmButton.setOnClickListener(new AlipayOpenListener(this));
        // The flag is written before display, so a failed show still counts as today's one
        // showing.
        PrefsUtil.saveInt("zfhb", "hb" + DateUtil.getDateString(""), 1);

        // Uses the host's showDialog when context is a Zhuye. Any other context throws on the cast
        // and falls back to plain show().
        try {
            ((Zhuye) this.context).showDialog(dialog);
        } catch (Exception e) {
            e.printStackTrace();
            dialog.show();
        }
    }
}
