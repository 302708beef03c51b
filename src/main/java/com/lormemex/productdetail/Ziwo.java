/*
 * Activity that shows one oku53d1u73b0u7c7bu522b goods view, built with the key "ziwo", under a
 * title bar with a back button, and starts its refresh on creation. It registers itself in
 * ActivityStack under a key made from "Ziwo" and lastAddTime, and removes that key in both finish
 * and onDestroy. After any activity result it refreshes the goods view's adapter.
 */
package com.lormemex.productdetail;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lormemex.lesson.keshi.oku53d1u73b0u7c7bu522b;
import com.lormemex.zzb.R;

public class Ziwo extends okActivity {

	oku53d1u73b0u7c7bu522b tabGoods;
	LinearLayout rootLayout;
	TextView titleView;
	String activityKey = "";

	@Override
	protected void onDestroy() {
		super.onDestroy();
		
		ActivityStack.getInstance().removeActivity(activityKey);
	}

	@Override
	public void finish(){

		super.finish();
		
		ActivityStack.getInstance().removeActivity(activityKey);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// The suffix is read before addActivity registers this activity, and the same string is
		// kept so finish and onDestroy remove exactly this entry.
		activityKey = "Ziwo" + ActivityStack.getInstance().lastAddTime;
		
		ActivityStack.getInstance().addActivity(activityKey, this);
		
		
		setContentView(R.layout.shoucang);

		StatusBarUtils. applyTranslucentStatusBar(this, new View[]{findViewById(R.id.chenjin)});

		titleView = findViewById(R.id.biaoti);
		titleView.setText("\u56e2\u961f\u7cbe\u9009");
		ImageView backBtn = findViewById(R.id.houtui);
		ExitClickListener3 backListener = new ExitClickListener3(this);
		backBtn.setOnClickListener(backListener);
		
		rootLayout = findViewById(R.id.root);
		tabGoods = new oku53d1u73b0u7c7bu522b(this, "ziwo");
		rootLayout.addView(tabGoods, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		
		tabGoods.startRefresh();
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Runs for every request and result code, including canceled results.
		tabGoods.refreshAdapter();
	}

}
