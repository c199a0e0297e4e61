/*
 * Hosts four installation-progress tabs in a ViewPager and shows the rl_base header with the title
 * "安装进度". Tabs are added in onSetupTabAdapter, each with a copy of this fragment's arguments.
 * Whenever a page is selected, the fragment for that position runs searchItem with its own index.
 */
package com.yh.sc_peddler.fragment;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.yh.sc_peddler.R;
import com.yh.sc_peddler.adapter.ViewPageFragmentAdapter;
import com.yh.sc_peddler.base.BaseViewPagerFragment;

/**
 * 安装进度查询
 */

public class InstallationProgressFragment2 extends BaseViewPagerFragment {
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        rl_base.setVisibility(View.VISIBLE);
        title.setText("安装进度");
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            // 切换到某页时，让该页按自己的位置重新查询
            @Override
            public void onPageSelected(int position) {
                // instantiateItem returns the fragment the adapter already holds for this
                // position, or creates it. Each cast must match the order of the addTab calls
                // below, and positions above 3 do nothing.
                ViewPageFragmentAdapter adapter = (ViewPageFragmentAdapter) mViewPager.getAdapter();
                if (position == 0) {
                    Fragment_Installation_Progress1 o = (Fragment_Installation_Progress1) adapter.instantiateItem(mViewPager, position);
                    o.searchItem(position);
                } else if (1 == position) {
                    Fragment_Installation_Progress2 o = (Fragment_Installation_Progress2) adapter.instantiateItem(mViewPager, position);
                    o.searchItem(position);
                } else if (2 == position) {
                    Fragment_Installation_Progress3 o = (Fragment_Installation_Progress3) adapter.instantiateItem(mViewPager, position);
                    o.searchItem(position);
                } else if (3 == position) {
                    Fragment_Installation_Progress4 o = (Fragment_Installation_Progress4) adapter.instantiateItem(mViewPager, position);
                    o.searchItem(position);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * 添加TAB及内容
     */
    @Override
    protected void onSetupTabAdapter(ViewPageFragmentAdapter adapter) {
        // Tab titles come from the installation_progress array, which must have at least four
        // entries. Tab order fixes the positions that onPageSelected casts: 0 to Progress1 through
        // 3 to Progress4.
        String[] title = getResources().getStringArray(R.array.installation_progress);
        adapter.addTab(title[0], "fip1", Fragment_Installation_Progress1.class, getArguments());
        adapter.addTab(title[1], "fip2", Fragment_Installation_Progress2.class, getArguments());
        adapter.addTab(title[2], "fip3", Fragment_Installation_Progress3.class, getArguments());
        adapter.addTab(title[3], "fip4", Fragment_Installation_Progress4.class, getArguments());
    }
}
