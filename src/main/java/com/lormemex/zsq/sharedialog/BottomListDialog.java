/*
 * Bottom-anchored dialog that shows a vertical list of string maps through a TextListAdapter,
 * sized to three quarters of the screen height. The constructor captures the items and the screen
 * height, then builds everything in initView. show rewinds the list to the top before showing, and
 * the confirm view only dismisses.
 */
package com.lormemex.zsq.sharedialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.lormemex.jingdong.huadong.ScreenUtil;
import com.app.shipei.TextListAdapter;
import com.lormemex.zzb.R;

import java.util.List;
import java.util.Map;

public class BottomListDialog {
	public BottomListDialog(Context context, List<Map<String, String>> items) {
		this.context = context;
		this.items = items;
		// The context is cast to Activity here, so a non-Activity context throws
		// ClassCastException; index 1 of the returned size is used as the height.
		int[] screenSize = ScreenUtil.getScreenSize((Activity) this.context);
		this.screenHeight = screenSize[1];
		this.initView();
	}

	public void initView() {
		this.dialog = new Dialog(this.context, R.style.ok_ios_custom_dialog);
		this.contentView = LayoutInflater.from(this.context).inflate(R.layout.ok_duihua_fuzhu, null);
		// The height is the screen height minus a quarter of it, using integer division: a 1920 px
		// screen gives 1920 - 480 = 1440 px.
		this.dialog
				.setContentView(
						this.contentView, new LinearLayout.LayoutParams(
								LinearLayout.LayoutParams.MATCH_PARENT, this.screenHeight - (this.screenHeight / 4)));
		android.view.WindowManager.LayoutParams layoutParams = this.dialog.getWindow().getAttributes();
		if (layoutParams != null) {
			// 0x50 is Gravity.BOTTOM, which pins the window to the bottom edge; the width is
			// stretched to the full screen.
			layoutParams.gravity = 0x50;
			layoutParams.width = LinearLayout.LayoutParams.MATCH_PARENT;
		}
		this.recyclerView = (RecyclerView) this.contentView.findViewById(R.id.root);
        
        LinearLayoutManager layoutManager = new LinearLayoutManager(this.context);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        this.recyclerView.setLayoutManager(layoutManager);
        
        this.adapter = new TextListAdapter(this.context);
        // Items are copied into the adapter once, at build time; the dialog is not refreshed from
        // the caller's list afterwards.
        this.adapter.items.addAll(this.items);
        this.recyclerView.setAdapter(this.adapter);
        this.adapter.notifyDataSetChanged();

		this.confirmButton = this.contentView.findViewById(R.id.wancheng);
		this.confirmButton.setOnClickListener(new DismissClickListener2(this));
		this.dialog.getWindow().setWindowAnimations(R.style.AnimBottoms);
	}

	public void show() {
		// Each show scrolls back to the first row, so the list opens at the top even after earlier
		// scrolling.
		if (this.dialog != null) {
			LinearLayoutManager layoutManager = (LinearLayoutManager) this.recyclerView.getLayoutManager();
			layoutManager.scrollToPositionWithOffset(0, 0);
			this.dialog.show();
		}
	}

	public void dismiss() {
		if (this.dialog != null) {
			this.dialog.dismiss();
		}
	}

	RecyclerView recyclerView;
	TextListAdapter adapter;
	
	Dialog dialog;
	View contentView, confirmButton;
	List<Map<String, String>> items;
	int screenHeight;
	Context context = null;
}
