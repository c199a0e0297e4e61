/*
 * Shows the coupon screen as a ViewPager with two tabs, one per child fragment. Both tab titles
 * come from a string array, and each child gets this fragment's own arguments. After the base
 * class has built the view, the base rl_base view is hidden. A reselected tab is passed on to the
 * child at the pager's current index, but only if that child also implements
 * OnTabReselectListener.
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
 *  描述：优惠卷
 */
public class YHJFragment extends BaseViewPagerFragment implements OnTabReselectListener {
    protected RelativeLayout rl_base;
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        rl_base = (RelativeLayout) view.findViewById(R.id.rl_base);
        rl_base.setVisibility(View.GONE);
    }

    @Override
    protected void onSetupTabAdapter(ViewPageFragmentAdapter adapter) {
        // R.array.coupons needs at least two entries, because title[0] and title[1] are both read.
        String[] title = getResources().getStringArray(R.array.coupons);
        //参数1：标题名称,参数2：标识Tag,供参数3：该标签对应的Fragment类,参数4：传入该fragment的参数
        adapter.addTab(title[0], "wei", YHJ_no_Fragment.class, getArguments());
        adapter.addTab(title[1], "yi", YHJ_ok_Fragment.class, getArguments());
    }

    @Override
    public void onTabReselect() {
        try {
            int currentIndex = mViewPager.getCurrentItem();
            // Takes the child at the pager's current index from the child manager's fragment list.
            // If that list is null, the NullPointerException is caught below and the reselect does
            // nothing.
            Fragment currentFragment = (getChildFragmentManager().getFragments()).get(currentIndex);
            if (currentFragment != null && currentFragment instanceof OnTabReselectListener) {
                OnTabReselectListener listener = (OnTabReselectListener) currentFragment;
                listener.onTabReselect();
            }
        } catch (NullPointerException e) {
        }
    }

}
