/*
 * Pages through HelpActivity's help images, one page per entry in helpImages. Each page is a
 * freshly inflated view with that image as its background, added to the pager and returned as its
 * own key. Because of that, isViewFromObject compares by identity and destroyItem removes the same
 * view.
 */
package com.belrivel.android.vaccine.activity;

import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.belrivel.android.vaccine.R;

class HelpPagerAdapter extends PagerAdapter {

	final HelpActivity activity;

	HelpPagerAdapter(HelpActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void finishUpdate(View container) {
	}

	@Override
	public int getCount() {
		return activity.helpImages.length;
	}

	@Override
	public Object instantiateItem(View container, int position) {
		View view = activity.getLayoutInflater().inflate(R.layout.page, null);
		view.setBackgroundResource(activity.helpImages[position]);
		((ViewPager)container).addView(view,0);
		return view;
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view==object;
	}

	@Override
	public void restoreState(Parcelable state, ClassLoader loader) {

	}

	@Override
	public Parcelable saveState() {
		// Returning null, with restoreState doing nothing, means no paging state is kept across
		// recreation.
		return null;
	}

	@Override
	public void startUpdate(View container) {
	}

	@Override
	public void destroyItem(View container, int position, Object object) {
		((ViewPager) container).removeView((View) object);
	}

}
