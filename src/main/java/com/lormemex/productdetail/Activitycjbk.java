/*
 * Sets up a screen with a styled header, a translucent status bar over the chenjin view, and an
 * oku8d85u7ea7u7206u6b3eu53efu89c6 filling the rizhi container. It then starts that view's data
 * load and wires the houtui click listener.
 */
package com.lormemex.productdetail;

import android.graphics.Typeface;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lormemex.zsq.net.category.grid.oku8d85u7ea7u7206u6b3eu53efu89c6;
import com.lormemex.zzb.R;

public class Activitycjbk extends okActivity {

	oku8d85u7ea7u7206u6b3eu53efu89c6 productView ; 

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_jingdong_list  ); 
		
		TextView zt = ((TextView) findViewById(R.id.text)) ; 
		// createFromAsset throws when the font asset is missing, which ends onCreate.
		zt.setTypeface(Typeface.createFromAsset(getAssets(),"BigYoungBoldGB.TTF"));
		zt.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 22);


		StatusBarHelper.applyTranslucentStatusBar(this, new View[]{findViewById(R.id.chenjin)});
		zt.setText("超级爆款");
		 
		// The view is attached at -1 width and height (MATCH_PARENT) before loadData is called.
		productView = new oku8d85u7ea7u7206u6b3eu53efu89c6(this);
		((LinearLayout) findViewById(R.id.rizhi)).addView(productView, -1,-1);
		
		
		productView.loadData();
		
		
		
		findViewById(R.id.houtui).setOnClickListener(new FinishClickListener(this));
		
		
	}  

	 


}
