package com.lormemex.productdetail;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

/**
 * One full-screen image per guide page; each page carries its index as tag for
 * OnboardingNextListener.
 */
class GuidePagerAdapter extends PagerAdapter {
    final Yindaotu owner;

    GuidePagerAdapter(Yindaotu owner) {
        this.owner = owner;
    }

    @Override
    public int getCount() {
        return owner.pages.length;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ImageView page = new ImageView(owner);
        page.setScaleType(ImageView.ScaleType.FIT_XY);
        page.setImageResource(owner.pages[position]);
        page.setTag(position);
        page.setOnClickListener(new OnboardingNextListener(owner));
        container.addView(page, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        return page;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
