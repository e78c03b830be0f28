package com.belrivel.android.vaccine.activity;

import android.support.v4.view.ViewPager;
import android.view.View;

/**
 * Listener to handle scroll between pages.
 */
class HelpPageChangeListener implements ViewPager.OnPageChangeListener {
    final HelpActivity activity;

    HelpPageChangeListener(HelpActivity activity) {
        this.activity = activity;
    }

    // Show the "go" image only on the last page
    @Override
    public void onPageSelected(int position) {
        // Only the last entry of helpImages shows goImage. INVISIBLE hides it on other values but
        // keeps its layout space.
        if(position == activity.helpImages.length - 1){
            activity.goImage.setVisibility(View.VISIBLE);
        }else{
            activity.goImage.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

}
