/*
 * Builds an invite dialog that shows the invite code as text and as a QR image, with copy and save
 * actions. The constructor inflates and wires the views, then starts QrTask. The dialog is not
 * shown here; QrTask shows it when it finishes and sets qrBitmap, which SaveQrListener needs
 * before it saves anything. After a save, notifyMediaScanner is called so the new file gets
 * indexed.
 */
package com.lormemex.zsq.sharedialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lormemex.zzb.R;

public class InviteDialog {
    Dialog dialog;
    String inviteCode;
    ImageView qrImage;
    TextView codeText;
    Context context;
    /**
     * Null until QrTask finishes; SaveQrListener does nothing while it is null.
     */
    Bitmap qrBitmap;
    private LinearLayout rootLayout;

    public InviteDialog(Context context, String yaoqiangma) {
        this.context = context;
        this.inviteCode = yaoqiangma;
        this.dialog = new Dialog(context, R.style.ok_ios_custom_dialog_bk70);
        this.rootLayout = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.duihua_activitu_caotao_yaoqiang, null);
        this.dialog.setContentView(this.rootLayout, new ViewGroup.LayoutParams(-1, -1));
        Window window = this.dialog.getWindow();
        window.setWindowAnimations(R.style.DialogAnimations);
        WindowManager.LayoutParams wlp = window.getAttributes();
        // Width -1 (MATCH_PARENT) makes the dialog span the window width.
        if (wlp != null) {
            wlp.width = -1;
        }
        this.qrImage = (ImageView) this.rootLayout.findViewById(R.id.caosou_logo);
        this.codeText = (TextView) this.rootLayout.findViewById(R.id.yaoqiangma);
        this.codeText.setText("邀请码：" + yaoqiangma);
        this.rootLayout.findViewById(R.id.yaoqiangma_fuzhi).setOnClickListener(new CopyCodeListener(this));
        this.rootLayout.findViewById(R.id.yaoqiangma_baocun).setOnClickListener(new SaveQrListener(this));
        this.qrImage.setOnClickListener(new EmptyClickListener(this));
        generateQrCode();
    }

    /****
     * 生成二维码图片
     */
    public void generateQrCode() {
        new QrTask(this).execute(new Void[0]);
    }

    public void notifyMediaScanner(String path) {
        try {
            context.sendBroadcast(new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE", Uri.parse("file://" + path)));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
