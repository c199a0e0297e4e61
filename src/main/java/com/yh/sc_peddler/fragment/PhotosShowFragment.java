/*
 * Hosts a view pager with three tabs titled from the screensb_photos_tabs array, each page
 * receiving this fragment's own arguments, and passes tab reselection on to the page in view.
 */
package com.yh.sc_peddler.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.RelativeLayout;

import com.yh.sc_peddler.R;
import com.yh.sc_peddler.adapter.ViewPageFragmentAdapter;
import com.yh.sc_peddler.base.BaseViewPagerFragment;
import com.yh.sc_peddler.interf.OnTabReselectListener;

/**
 * The photo gallery: tabs of satisfaction photos, finished-door photos and complaints.
 */
public class PhotosShowFragment extends BaseViewPagerFragment implements OnTabReselectListener {
    protected RelativeLayout rl_base;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Hides the rl_base area of the base layout; a layout without that id makes this line
        // throw.
        rl_base = (RelativeLayout) view.findViewById(R.id.rl_base);
        rl_base.setVisibility(View.GONE);
    }

    @Override
    protected void onSetupTabAdapter(ViewPageFragmentAdapter adapter) {
        // The array needs at least three entries; titles are matched to tabs by index.
        String[] title = getResources().getStringArray(R.array.screensb_photos_tabs);
        adapter.addTab(title[0], "satisfy", ShowPhotoFragment.class, getArguments());
        adapter.addTab(title[1], "done", PhotoDoneFragment.class, getArguments());
        adapter.addTab(title[2], "complain", PhotoComplainFragment.class, getArguments());
    }

    @Override
    public void onTabReselect() {
        try {
            int currentIndex = mViewPager.getCurrentItem();
            // Takes the child fragment whose position in the child list equals the pager's index;
            // a NullPointerException on the way is swallowed, so reselection then does nothing.
            Fragment currentFragment = getChildFragmentManager().getFragments().get(currentIndex);
            if (currentFragment != null && currentFragment instanceof OnTabReselectListener) {
                ((OnTabReselectListener) currentFragment).onTabReselect();
            }
        } catch (NullPointerException e) {
        }
    }
}
