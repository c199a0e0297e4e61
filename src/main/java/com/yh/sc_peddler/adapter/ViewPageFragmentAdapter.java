/*
 * Keeps an ordered list of pages, each a fragment class with its creation arguments and a title,
 * and shows every page as a tab in the strip. The constructor attaches the adapter to the pager
 * and then the pager to the strip. Each addTab variant appends a page, adds its tab and notifies
 * the pager. A fragment is created from the stored class and arguments only when the pager asks
 * for that position.
 */
package com.yh.sc_peddler.adapter;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

import com.yh.sc_peddler.base.PagerSlidingTabStrip;

import java.util.ArrayList;
import java.util.List;

/**
 * Pages of fragments, each with a title, a tag and the arguments it is made with, and its tab in
 * the tab strip.
 */
public class ViewPageFragmentAdapter extends FragmentPagerAdapter {

    private final Context mContext;
    private final PagerSlidingTabStrip mTabStrip;
    private final ViewPager mViewPager;
    /**
     * Page order here is the pager's order. addTab appends to this list and to the strip together,
     * so index i in both always refers to the same page.
     */
    private final List<ViewPageInfo> mTabs = new ArrayList<>();

    public ViewPageFragmentAdapter(FragmentManager fm, PagerSlidingTabStrip pageStrip, ViewPager pager) {
        super(fm);
        mContext = pager.getContext();
        mTabStrip = pageStrip;
        mViewPager = pager;
        // The adapter is set before the strip receives the pager, so the pager already carries
        // this adapter when it is handed over.
        mViewPager.setAdapter(this);
        mTabStrip.setViewPager(mViewPager);
    }

    /**
     * A page with a text tab.
     */
    public void addTab(String title, String tag, Class<?> clss, Bundle args) {
        addTab(title, tag, clss, args, 0, false);
    }

    /**
     * A page whose tab shows the icon above the title.
     */
    public void addTab(String title, String tag, Class<?> clss, Bundle args, int iconRes) {
        addTab(title, tag, clss, args, iconRes, false);
    }

    /**
     * A page whose tab shows the icon at the left of the title.
     */
    public void addTab3(String title, String tag, Class<?> clss, Bundle args, int iconRes) {
        addTab(title, tag, clss, args, iconRes, true);
    }

    private void addTab(String title, String tag, Class<?> clss, Bundle args, int iconRes, boolean iconOnLeft) {
        mTabs.add(new ViewPageInfo(title, tag, clss, args));
        mTabStrip.addTab(title, iconRes, iconOnLeft);
        // Without this call the pager keeps its old count, and the new page cannot be reached.
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mTabs.size();
    }

    @Override
    public Fragment getItem(int position) {
        ViewPageInfo info = mTabs.get(position);
        // FragmentPagerAdapter calls this only when the FragmentManager holds no fragment for the
        // position yet. Fragment.instantiate builds the class by name through its public
        // no-argument constructor and sets args as the fragment's arguments.
        return Fragment.instantiate(mContext, info.clss.getName(), info.args);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mTabs.get(position).title;
    }

    /**
     * A page: its title, tag, fragment class and arguments.
     */
    public static class ViewPageInfo {
        public final String title;
        public final String tag;
        public final Class<?> clss;
        public final Bundle args;

        public ViewPageInfo(String title, String tag, Class<?> clss, Bundle args) {
            this.title = title;
            this.tag = tag;
            this.clss = clss;
            this.args = args;
        }
    }
}
