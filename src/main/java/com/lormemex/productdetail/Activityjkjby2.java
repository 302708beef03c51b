/*
 * Shows one sub-category list whose title and category come from the launching Intent's extras. If
 * either extra is missing, the screen closes at once. Otherwise it creates a SubCategoryPage for
 * that category, adds it to the rizhi container and starts loading it immediately.
 */
package com.lormemex.productdetail;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lormemex.lesson.keshi.SubCategoryPage;
import com.lormemex.zzb.R;

public class Activityjkjby2 extends okActivity {
SubCategoryPage shopList;
	String biaoti="";
	String neirong="";
	String leibing="";
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_jingdong_list);

		TextView tx=(TextView)findViewById(R.id.text);
             Typeface typeface2 = Typeface.createFromAsset(getAssets(), "BigYoungBoldGB.TTF");
             tx.setTypeface(typeface2);
             tx.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 22);
        View r = findViewById(R.id.chenjin);
        StatusBarUtils.applyTranslucentStatusBar(this, new View[]{r});
		
		try
		{
			Intent i= getIntent();
			// getExtras returns null when no extras were sent; the getString call then throws, and
			// the catch closes the screen.
			Bundle bundle=i.getExtras();
			biaoti=bundle.getString("biaoti");
			leibing=bundle.getString("leibing");
			// Both extras are required; returning here leaves the list uncreated.
			if (biaoti==null || leibing==null ){
				finish();
				return;
			}
			
		}
		catch (Exception e)
		{e.printStackTrace();
		finish();
		return;
			}
		tx.setText(biaoti);



		// The leibing extra selects the category, and loading starts as soon as the page is
		// attached.
		shopList =new SubCategoryPage(this,leibing,true);
		LinearLayout scrollView=(LinearLayout) findViewById(R.id.rizhi);
		scrollView.addView(shopList,-1,-1);
		shopList.loadData();



		View buzhidao = findViewById(R.id.houtui);
		buzhidao.setOnClickListener(new CloseClickListener9(this));

}

}
