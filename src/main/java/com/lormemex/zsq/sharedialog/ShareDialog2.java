/*
 * Builds and immediately shows a 290 dp chooser with camera, album and cancel buttons, reporting
 * the choice through ShareCallback. The camera and album handlers set picked before dismissing.
 * The shared dismiss listener calls onCancel only when picked is false, so choosing camera or
 * album does not also report a cancel.
 */
package com.lormemex.zsq.sharedialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.common.util.DensityUtil;
import com.lormemex.productdetail.DrawableUtil;
import com.lormemex.zzb.R;

public class ShareDialog2 {
    Context context;
    Dialog dialog;
    private LinearLayout rootLayout;
    public TextView cameraButton, albumButton, cancelButton;
    ShareCallback callback;
    /**
     * Set by the camera and album listeners; it stays false for the cancel button, a back press or
     * an outside touch, which all end as a cancel.
     */
    boolean picked = false;

    public ShareDialog2(Context context, ShareCallback callback) {
        this.context = context;
        this.callback = callback;
        this.dialog = new Dialog(this.context, R.style.ok_ios_custom_dialog);
        this.rootLayout = (LinearLayout) LayoutInflater.from(this.context).inflate(R.layout.ok_duihua_80716, null);
        this.dialog.setContentView(this.rootLayout, new ViewGroup.LayoutParams(DensityUtil.dpToPx(290), ViewGroup.LayoutParams.WRAP_CONTENT));
        this.cameraButton = (TextView) this.rootLayout.findViewById(R.id.xiangji);
        this.albumButton = (TextView) this.rootLayout.findViewById(R.id.xiangce);
        this.cancelButton = (TextView) this.rootLayout.findViewById(R.id.quxiao);
        this.cancelButton.setOnClickListener(new ShareCancelListener(this));
        this.cameraButton.setOnClickListener(new CameraClickListener(this));
        this.albumButton.setOnClickListener(new AlbumClickListener(this));
        this.rootLayout.setBackgroundDrawable(DrawableUtil.roundRect(DensityUtil.scaledSize(6), 0xFFFFFFFF, 0xFFFFFFFF, -2));
        this.dialog.setOnDismissListener(new ShareDismissListener2(this));
        // The constructor shows the dialog itself as cancelable, so a new instance is already
        // visible when it is returned.
        this.show(true);
    }

    /**
     * A failing show is printed, and the cancelable flags are still applied afterwards.
     */
    public void show(boolean cancelable) {
        try {
            this.dialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
        this.dialog.setCanceledOnTouchOutside(cancelable);
        this.dialog.setCancelable(cancelable);
    }

    public static interface ShareCallback {
        void onCamera();

        void onAlbum();

        void onCancel();
    }
}
