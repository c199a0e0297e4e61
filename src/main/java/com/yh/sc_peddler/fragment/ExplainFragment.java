/*
 * Shows the static explain layout by giving BaseFragment its layout id.
 */
package com.yh.sc_peddler.fragment;

import com.yh.sc_peddler.R;
import com.yh.sc_peddler.base.BaseFragment;

public class ExplainFragment extends BaseFragment {

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_explain;
    }
}
