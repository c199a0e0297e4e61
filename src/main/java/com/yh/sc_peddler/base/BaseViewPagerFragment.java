/*
 * Finds the shared views of the tab layout, then builds the page adapter over the tab strip and
 * the pager. It lets the subclass add its pages and sizes the off-screen page limit from the page
 * count. Only then does it hand on to BaseFragment, so the fields and pages exist before the base
 * class sees the view.
 */
package com.yh.sc_peddler.base;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.yh.sc_peddler.R;
import com.yh.sc_peddler.adapter.ViewPageFragmentAdapter;

/**
 * Tabs of fragments over a ViewPager, with an optional header (rl_base: title, image, search
 * button) and an optional head row (transit_station: portrait and name), both hidden at first.
 * A subclass adds its pages in onSetupTabAdapter.
 */
public abstract class BaseViewPagerFragment extends BaseFragment {

    protected PagerSlidingTabStrip mTabStrip;
    protected ViewPager mViewPager;
    protected ViewPageFragmentAdapter mTabsAdapter;
    protected RelativeLayout rl_base;
    protected TextView title;
    protected ImageView imageView;
    protected ImageView ivSearch;
    protected LinearLayout transit_station;
    protected ImageView img_head;
    protected TextView driver_name;

    @Override
    protected int getLayoutId() {
        return R.layout.frame_base_viewpage_fragment;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        mTabStrip = (PagerSlidingTabStrip) view.findViewById(R.id.pager_tabstrip);
        mViewPager = (ViewPager) view.findViewById(R.id.pager);
        rl_base = (RelativeLayout) view.findViewById(R.id.rl_base);
        title = (TextView) view.findViewById(R.id.title);
        imageView = (ImageView) view.findViewById(R.id.imageView);
        ivSearch = (ImageView) view.findViewById(R.id.iv_search);
        transit_station = (LinearLayout) view.findViewById(R.id.transit_station);
        img_head = (ImageView) view.findViewById(R.id.img_head);
        driver_name = (TextView) view.findViewById(R.id.driver_name);

        // The child fragment manager makes the page fragments belong to this fragment. The adapter
        // also gets the strip and the pager so it can wire the two together.
        mTabsAdapter = new ViewPageFragmentAdapter(getChildFragmentManager(), mTabStrip, mViewPager);
        // Pages must be added here, before the next line reads getCount.
        onSetupTabAdapter(mTabsAdapter);
        // Keeps every page alive once it is created. With 4 pages the limit is 3, so swiping never
        // destroys a page. With 0 or 1 pages, Math.max holds the limit at 1, the lowest value
        // ViewPager accepts.
        mViewPager.setOffscreenPageLimit(Math.max(1, mTabsAdapter.getCount() - 1));
        // Super is called last, so the base class's onViewCreated already sees every field set and
        // the pages added.
        super.onViewCreated(view, savedInstanceState);
    }

    /**
     * Adds the pages.
     */
    protected abstract void onSetupTabAdapter(ViewPageFragmentAdapter adapter);
}
