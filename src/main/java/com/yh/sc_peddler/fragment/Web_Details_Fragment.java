/*
 * Hosts a two-tab view pager with a web tab and a details tab, and hides the base layout rl_base
 * once the view exists. Both tabs get this fragment's arguments. The web tab also gets mId through
 * a static setter on Web_fragment, so setId must be called before the tabs are set up. A tab
 * reselect is forwarded to the child fragment at the pager's current position, if that child
 * listens for reselects.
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

public class Web_Details_Fragment extends BaseViewPagerFragment implements OnTabReselectListener  {
    /**
     * Read only in onSetupTabAdapter; it stays 0 unless setId is called first.
     */
    private long mId;
    protected RelativeLayout rl_base;//整个布局

    public Web_Details_Fragment(){
    }


    public void setId(long id){
        this.mId = id;
    }
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        rl_base= (RelativeLayout) view.findViewById(R.id.rl_base);
        rl_base.setVisibility(View.GONE);
    }

    @Override
    protected void onSetupTabAdapter(ViewPageFragmentAdapter adapter) {
        String[] title = getResources().getStringArray(R.array.action_page1);
        // Static setter: the id is stored on the class, not on a tab instance, before the tabs are
        // created.
        Web_fragment.setId(mId);
        adapter.addTab(title[0], "web",
                Web_fragment.class, getArguments());
        adapter.addTab(title[1], "details",
                Details_Fragment.class, getArguments());
    }



    @Override
    public void onTabReselect() {
        try {
            int index = mViewPager.getCurrentItem();
            // Assumes the child fragment list order matches the pager positions. A
            // NullPointerException, for example from a null fragment list, is swallowed and the
            // reselect is ignored.
            Fragment fragment = getChildFragmentManager().getFragments().get(index);
            if (fragment != null && fragment instanceof OnTabReselectListener) {
                OnTabReselectListener reselectListener = (OnTabReselectListener) fragment;
                reselectListener.onTabReselect();
            }
        } catch (NullPointerException e) {
            return;
        }
    }
}
