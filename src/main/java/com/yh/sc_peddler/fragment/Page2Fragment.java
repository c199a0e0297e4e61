/*
 * Pager screen with five tabs and a search icon. Tapping the icon records the current tab and
 * opens the PAGE2SEARCH page for a result with request code 2. When that page returns result code
 * 200, onActivityResult reads the "RESULT" string and passes it to searchItem on the fragment of
 * the recorded tab. The casts there depend on the tab order set in onSetupTabAdapter.
 */
package com.yh.sc_peddler.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import com.yh.sc_peddler.R;
import com.yh.sc_peddler.adapter.ViewPageFragmentAdapter;
import com.yh.sc_peddler.base.BaseViewPagerFragment;
import com.yh.sc_peddler.common.SimpleBackPage;
import com.yh.sc_peddler.common.UIHelper;

public class Page2Fragment extends BaseViewPagerFragment {


    protected RelativeLayout rl_base;
    /**
     * Tab index recorded when search was opened, so the result goes to that tab even if the user
     * has since switched tabs.
     */
    private int currPage;
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view,savedInstanceState);

        rl_base = (RelativeLayout) view.findViewById(R.id.rl_base);
        rl_base.setVisibility(View.VISIBLE);

        ivSearch.setVisibility(View.VISIBLE);

        ivSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int currentItem = mViewPager.getCurrentItem();
                currPage = currentItem;

                UIHelper.showSimpleBackForResult(Page2Fragment.this,
                        mActivity,2, SimpleBackPage.PAGE2SEARCH,null,"fasdf");
            }
        });
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only the search request (code 2) returning code 200 with a non-null Intent is handled;
        // every other result is ignored.
        if (200 == resultCode&&2 == requestCode) {
            if (data != null) {
                String result = data.getStringExtra("RESULT");
                ViewPageFragmentAdapter viewPageFragmentAdapter = (ViewPageFragmentAdapter) mViewPager.getAdapter();
                   // Each index must match the class added at the same position in
                   // onSetupTabAdapter, or the cast fails; e.g. index 2 must be Fragment_YRK.
                   if(currPage==0){
                    Fragment_No_Audit o = (Fragment_No_Audit) viewPageFragmentAdapter.instantiateItem(mViewPager, currPage);
                    o.searchItem(result);
                }else if(1==currPage){
                    Fragment_Audit o = (Fragment_Audit) viewPageFragmentAdapter.instantiateItem(mViewPager, currPage);
                    o.searchItem(result);
                }else if(2==currPage){
                    Fragment_YRK o = (Fragment_YRK) viewPageFragmentAdapter.instantiateItem(mViewPager, currPage);
                    o.searchItem(result);
                }else if(3==currPage){
                    Fragment_YCK o = (Fragment_YCK) viewPageFragmentAdapter.instantiateItem(mViewPager, currPage);
                    o.searchItem(result);
                }else if(4==currPage){
                    Fragment_YZF o = (Fragment_YZF)viewPageFragmentAdapter.instantiateItem(mViewPager, currPage);
                    o.searchItem(result);
                }

            }
        }
    }

    @Override
    protected void onSetupTabAdapter(ViewPageFragmentAdapter adapter) {


        // R.array.action_ok needs at least five entries, one per tab below.
        String[] title = getResources().getStringArray(R.array.action_ok);


        adapter.addTab(title[0], "dsc", Fragment_No_Audit.class, getArguments());
        adapter.addTab(title[1], "scz", Fragment_Audit.class, getArguments());
        adapter.addTab(title[2], "yrk", Fragment_YRK.class, getArguments());
        adapter.addTab(title[3], "yck", Fragment_YCK.class, getArguments());
        adapter.addTab(title[4], "yzf", Fragment_YZF.class, getArguments());

    }

}
