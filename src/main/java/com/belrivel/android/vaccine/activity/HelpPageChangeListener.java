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
    public void onPageSelected(int arg0) {
        // Only the last entry of helpImages shows goImage. INVISIBLE hides it on other values but
        // keeps its layout space.
        if(arg0 == activity.helpImages.length - 1){
            activity.goImage.setVisibility(View.VISIBLE);
        }else{
            activity.goImage.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {

    }

    @Override
    public void onPageScrollStateChanged(int arg0) {

    }

}
