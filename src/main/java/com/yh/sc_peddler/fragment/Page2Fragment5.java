/*
 * Pager screen with four supplier-order tabs, each with its own icon, beneath a header showing a
 * title and an image. When a page is selected, the header image switches to the one for that tab
 * and the tab's fragment is fetched through instantiateItem. That fragment's searchItem is then
 * called; for Page2F5Fragment3 and Page2F5Fragment4 this reloads from page 1. The casts rely on
 * the tab order set in onSetupTabAdapter.
 */
package com.yh.sc_peddler.fragment;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.yh.sc_peddler.R;
import com.yh.sc_peddler.adapter.ViewPageFragmentAdapter;
import com.yh.sc_peddler.base.BaseViewPagerFragment;

public class Page2Fragment5 extends BaseViewPagerFragment {

    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view,savedInstanceState);
        rl_base.setVisibility(View.VISIBLE);
        title.setText("供应商订单管理系统");
        imageView.setVisibility(View.VISIBLE);
        // page1_bg1 is the image for tab 0, matching the header image set in onPageSelected for
        // position 0.
        imageView.setImageDrawable(getResources().getDrawable(R.drawable.page1_bg1));
        mTabStrip.setSlidingBlockDrawable(getContext().getResources().getDrawable(R.drawable.image_sliding_blocks2));

        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Each position's cast must match the class added at that index in
                // onSetupTabAdapter; e.g. position 3 must be Page2F5Fragment4.
                ViewPageFragmentAdapter viewPageFragmentAdapter = (ViewPageFragmentAdapter) mViewPager.getAdapter();
                if (position == 0) {
                    imageView.setImageDrawable(mActivity.getResources().getDrawable(R.drawable.page1_bg1));
                    // Selecting a tab makes its list reload, so every switch back to a tab
                    // refetches its data.
                    Page2F5Fragment1 o = (Page2F5Fragment1) viewPageFragmentAdapter.instantiateItem(mViewPager, position);
                    o.searchItem(position);
                } else if (1 == position) {
                    imageView.setImageDrawable(mActivity.getResources().getDrawable(R.drawable.page1_bg2));
                    Page2F5Fragment2 o = (Page2F5Fragment2) viewPageFragmentAdapter.instantiateItem(mViewPager, position);
                    o.searchItem(position);
                } else if (2 == position) {
                    imageView.setImageDrawable(mActivity.getResources().getDrawable(R.drawable.page1_bg3));
                    Page2F5Fragment3 o = (Page2F5Fragment3) viewPageFragmentAdapter.instantiateItem(mViewPager, position);
                    o.searchItem(position);
                } else if (3 == position) {
                    imageView.setImageDrawable(mActivity.getResources().getDrawable(R.drawable.page1_bg4));
                    Page2F5Fragment4 o = (Page2F5Fragment4) viewPageFragmentAdapter.instantiateItem(mViewPager, position);
                    o.searchItem(position);
                }

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }


    @Override
    protected void onSetupTabAdapter(ViewPageFragmentAdapter adapter) {


        // R.array.supplier_order_management needs at least four entries, one for each tab.
        String[] title = getResources().getStringArray(R.array.supplier_order_management);

        adapter.addTab3(title[0], "dqr", Page2F5Fragment1.class,
                getArguments(), R.drawable.tab_icon_page1_f5_1);
        adapter.addTab3(title[1], "dfh", Page2F5Fragment2.class,
                getArguments(), R.drawable.tab_icon_page1_f5_2);
        adapter.addTab3(title[2], "shz", Page2F5Fragment3.class,
                getArguments(), R.drawable.tab_icon_page1_f5_3);
        adapter.addTab3(title[3], "yrk", Page2F5Fragment4.class,
                getArguments(), R.drawable.tab_icon_page1_f5_4);
    }

}
