package com.lormemex.productdetail;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.Window;

import com.lormemex.zzb.R;

/**
 * First-start guide opened by SplashHandler (and Caotao) while "peizhi"/"shouciyindao" is 0.
 * Tapping a page moves to the next one; tapping the last page stores the flag and opens Zhuye
 * (OnboardingNextListener).
 */
public class Yindaotu extends Activity {
    int[] pages = {R.mipmap.yindao1, R.mipmap.yindao2, R.mipmap.yindao3};
    ViewPager viewPager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        StatusBarUtils.applyTranslucentStatusBar(this, new View[0]);
        viewPager = new ViewPager(this);
        viewPager.setId(R.id.yindao_pager);
        viewPager.setAdapter(new GuidePagerAdapter(this));
        setContentView(viewPager);
    }
}
