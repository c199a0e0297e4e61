/*
 * Shows a pager of four transfer-station pages under a header with the signed-in user's avatar and
 * name, and makes each page reload its items when it is selected. The base class calls
 * onSetupTabAdapter to register the four tabs in a fixed order. The page listener later casts the
 * page at each index to the class registered at that same index. The order of the addTab calls and
 * the casts must therefore stay in step. With no current user, the header fill and the page
 * listener are both skipped.
 */
package com.yh.sc_peddler.fragment;

import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.bumptech.glide.Glide;
import com.yh.sc_peddler.R;
import com.yh.sc_peddler.adapter.ViewPageFragmentAdapter;
import com.yh.sc_peddler.base.AppContext;
import com.yh.sc_peddler.base.BaseViewPagerFragment;
import com.yh.sc_peddler.bean.User;

public class TransferStationMasterFragment extends BaseViewPagerFragment {
    User currentUser;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        transit_station.setBackgroundResource(R.mipmap.page1_f_bg);
        transit_station.setVisibility(View.VISIBLE);
        // The user is read again on each view creation; when it is null nothing below runs, so
        // selecting a page then triggers no search.
        currentUser = AppContext.getInstance().getCurrentUser();
        if (currentUser != null) {
            // A null head path falls back to a bundled placeholder image; otherwise the path is
            // appended to the server base URL and Glide loads it asynchronously into img_head.
            if (currentUser.getUserHead() == null) {
                img_head.setImageResource(R.mipmap.head_portrait_3);
            } else {
                Glide.with(mActivity)
                        .load("http://www.peddler-server.example:8079/" + currentUser.getUserHead())
                        .into(img_head);
            }
            // The font is loaded from the assets folder on every view creation; a missing file
            // there makes createFromAsset throw.
            Typeface mTftyp = Typeface.createFromAsset(mActivity.getAssets(), "fonts/FZLSJW.TTF");
            driver_name.setTypeface(mTftyp);
            driver_name.setText(currentUser.getName());
            mTabStrip.setSlidingBlockDrawable(getContext().getResources().getDrawable(R.drawable.image_sliding_blocks3));
            mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {

                    ViewPageFragmentAdapter adapter = (ViewPageFragmentAdapter) mViewPager.getAdapter();
                    // Each branch casts to the class added at the same index in onSetupTabAdapter,
                    // so reordering tabs without changing these casts causes a ClassCastException.
                    // The index itself is passed on: selecting the third tab calls
                    // Fragment_Transfer_Station3.searchItem(2). Any position above 3 does nothing.
                    if (position == 0) {
                        Fragment_Transfer_Station1 _fragment = (Fragment_Transfer_Station1) adapter.instantiateItem(mViewPager, position);
                        _fragment.searchItem(position);
                    } else if (1 == position) {
                        Fragment_Transfer_Station2 _fragment = (Fragment_Transfer_Station2) adapter.instantiateItem(mViewPager, position);
                        _fragment.searchItem(position);
                    } else if (2 == position) {
                        Fragment_Transfer_Station3 _fragment = (Fragment_Transfer_Station3) adapter.instantiateItem(mViewPager, position);
                        _fragment.searchItem(position);
                    } else if (3 == position) {
                        Fragment_Transfer_Station4 _fragment = (Fragment_Transfer_Station4) adapter.instantiateItem(mViewPager, position);
                        _fragment.searchItem(position);
                    }
                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });
        }
    }

    @Override
    protected void onSetupTabAdapter(ViewPageFragmentAdapter adapter) {
        // The string array needs at least four entries or indexing throws; all four tabs receive
        // this fragment's same arguments Bundle.
        String[] title = getResources().getStringArray(R.array.transport_process);
        adapter.addTab(title[0],
                "fts1", Fragment_Transfer_Station1.class, getArguments(), R.drawable.tab_icon_transfer_station_1);
        adapter.addTab(title[1],
                "fts2", Fragment_Transfer_Station2.class, getArguments(), R.drawable.tab_icon_transfer_station_2);
        adapter.addTab(title[2],
                "fts3", Fragment_Transfer_Station3.class, getArguments(), R.drawable.tab_icon_transfer_station_3);
        adapter.addTab(title[3],
                "fts4", Fragment_Transfer_Station4.class, getArguments(), R.drawable.tab_icon_transfer_station_4);
    }

}
