/*
 * Hosts three card tabs in a view pager, each built with this fragment's own arguments, and hides
 * the base layout after the view is created. A reselect of this tab is passed on to the page
 * currently shown, if that page also handles reselects.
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

public class CardsFragment extends BaseViewPagerFragment implements OnTabReselectListener {
    protected RelativeLayout rl_base;
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        rl_base = (RelativeLayout) view.findViewById(R.id.rl_base);
        // The shared base layout from BaseViewPagerFragment is hidden for this screen.
        rl_base.setVisibility(View.GONE);
    }
    @Override
    protected void onSetupTabAdapter(ViewPageFragmentAdapter adapter) {
        String[] title = getResources().getStringArray(R.array.cards);
        // Titles come by position from R.array.cards, so that array must hold at least three
        // entries.
        adapter.addTab(title[0], "CASH", VoucherFragment.class, getArguments());
        adapter.addTab(title[1], "SERVICE", ServiceFragment.class, getArguments());
        adapter.addTab(title[2], "ENTITY", EntityFragment.class, getArguments());
    }

    @Override
    public void onTabReselect() {
        // Assumes the child fragment list order matches the pager index; a NullPointerException is
        // caught and ignored, so a reselect then does nothing.
        try{
            int currentIndex = mViewPager.getCurrentItem();
            Fragment currentFragment = getChildFragmentManager().getFragments().get(currentIndex);
            if (currentFragment != null && currentFragment instanceof OnTabReselectListener) {
                OnTabReselectListener listener = (OnTabReselectListener) currentFragment;
                listener.onTabReselect();
            }
        }catch(NullPointerException e){

        }
    }
}
