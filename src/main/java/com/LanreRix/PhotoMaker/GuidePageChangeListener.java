package com.LanreRix.PhotoMaker;

import android.support.v4.view.ViewPager;

import com.waro.avatar.R;

/**
 * Keeps the dot indicators in step with the selected guide page. Only page selection is handled;
 * both scroll callbacks do nothing.
 */
class GuidePageChangeListener implements ViewPager.OnPageChangeListener {

    final GuideActivity activity;


    GuidePageChangeListener(GuideActivity guidepage) {
        activity = guidepage;
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    /**
     * position is the index of the newly selected page, counted from 0.
     */
    @Override
    public void onPageSelected(int position) {
        // 圆点指示器改变
        for (int i = 0; i < activity.indicatorGroup.getChildCount(); i++) {
            // On the last page, the one with the skip image, no dot shows.
            if (position == activity.indicatorGroup.getChildCount() - 1)
                activity.indicatorGroup.getChildAt(i).setBackgroundResource(R.drawable.indicator_nothing);
            else if (position == i)
                activity.indicatorGroup.getChildAt(i).setBackgroundResource(R.drawable.indicator_current);
            else
                activity.indicatorGroup.getChildAt(i).setBackgroundResource(R.drawable.indicator_default);
        }

    }
}
