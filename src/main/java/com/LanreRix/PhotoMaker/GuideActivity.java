/*
 * Builds a three-page intro. The pages are inflated up front into pageViews, and GuidePagerAdapter
 * serves them to a ViewPager. A row of TextView dots, one per page, marks the current page, and
 * GuidePageChangeListener updates the dots on each page change. Only the image on the third page
 * reacts to clicks, through GuideSkipListener. The adapter and the listener read pageViews and
 * indicatorGroup from this activity, so both fields must be filled before they are attached.
 */
package com.LanreRix.PhotoMaker;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.waro.avatar.R;

import java.util.ArrayList;

public class GuideActivity extends Activity {
    ViewGroup guideRoot;
    // 滑动页
    ViewPager viewPager;
    // 引导页
    ArrayList<View> pageViews;
    // viewPager的PagerAdapter
    GuidePagerAdapter pagerAdapter;

    // 引导圆点
    TextView[] indicators;
    ViewGroup indicatorGroup;
    // 页卡切换监听
    GuidePageChangeListener pageChangeListener;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // 界面布局
        LayoutInflater inflater = getLayoutInflater();


        this.guideRoot = ((ViewGroup) inflater
                .inflate(R.layout.activity_guidepage, null));
        // 引导页
        pageViews = new ArrayList<View>();
        // The order of adds is the page order. Index 2 is the last page, which the change listener
        // treats as the page without a dot.
        pageViews.add(inflater.inflate(R.layout.v1_guidepage_1, null));
        pageViews.add(inflater.inflate(R.layout.v1_guidepage_2, null));

        ViewGroup v3 = (ViewGroup) inflater.inflate(R.layout.v1_guidepage_3,
                null);
        ImageView iv = (ImageView) v3
                .findViewById(R.id.imageview_loadingpage_main2);
        // Only this third page can be clicked to leave the guide; the first two pages have no
        // listeners.
        iv.setOnClickListener(new GuideSkipListener(this));
        pageViews.add(v3);

        this.guideRoot = ((ViewGroup) inflater
                .inflate(R.layout.activity_guidepage, null));
        // 引导界面底部圆点
        this.indicators = new TextView[this.pageViews.size()];
        this.indicatorGroup = ((ViewGroup) this.guideRoot
                .findViewById(R.id.viewGroup_indicator_guide));

        // One dot per entry in pageViews, so adding a page also adds its dot. With three pages,
        // the indicators are at indices 0, 1 and 2.
        for (int i = 0; i < this.pageViews.size(); i++) {
            TextView textView = new TextView(GuideActivity.this);
            textView.setLayoutParams(new ViewGroup.LayoutParams(40, 20));
            textView.setPadding(30, 30, 30, 30);
            this.indicators[i] = textView;
            // Dot 0 starts as current because the pager opens on page 0.
            this.indicators[i].setBackgroundResource(i == 0 ? R.drawable.indicator_current : R.drawable.indicator_default);
            this.indicatorGroup.addView(this.indicators[i]);
        }

        this.viewPager = ((ViewPager) this.guideRoot
                .findViewById(R.id.viewPager_guide));
        this.pagerAdapter = new GuidePagerAdapter(this);
        this.viewPager.setAdapter(pagerAdapter);
        this.pageChangeListener = new GuidePageChangeListener(this);
        this.viewPager.setOnPageChangeListener(this.pageChangeListener);
        // The inflated root is set as content, not a layout id, because the pager and dots were
        // looked up inside this tree.
        super.setContentView(this.guideRoot);
    }

}
