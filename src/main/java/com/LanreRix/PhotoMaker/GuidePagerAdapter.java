/*
 * Pager adapter that serves GuideActivity's prebuilt page views. The count and each page come
 * straight from activity.pageViews. A page is added to the container when instantiated and removed
 * when destroyed. The page view itself serves as the key object.
 */
package com.LanreRix.PhotoMaker;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

class GuidePagerAdapter extends PagerAdapter
{

    final GuideActivity activity;

    GuidePagerAdapter(GuideActivity guidepage)
    {
        super();
        activity = guidepage;
    }

    @Override
    public int getCount()
    {
        // Read on each call, so the count follows pageViews, which must be filled before
        // setAdapter.
        return activity.pageViews.size();
    }

    @Override
    public int getItemPosition(Object obj)
    {
        // Every page is rebuilt whenever notifyDataSetChanged is called.
        return POSITION_NONE;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position)
    {

        container.addView(activity.pageViews.get(position));
        return activity.pageViews.get(position);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object obj)
    {
        container.removeView(activity.pageViews.get(position));

    }

    @Override
    public boolean isViewFromObject(View view, Object obj)
    {
        // An identity check is enough because instantiateItem returns the page view itself as the
        // key.
        return view == obj;
    }

    @Override
    public void finishUpdate(ViewGroup container)
    {
        super.finishUpdate(container);
    }
}
