/*
 * Shows a menu of six cards, each of which opens a page through UIHelper.showSimpleBack with its
 * own title. Three cards open the same QUERYSECOND page and tell it which summary to show with a
 * TYPE string in a Bundle, while the county, village and manual-adjustment cards use their own
 * pages.
 */
package com.yh.sc_peddler.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.CardView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.yh.sc_peddler.R;
import com.yh.sc_peddler.base.BaseFragment;
import com.yh.sc_peddler.common.SimpleBackPage;
import com.yh.sc_peddler.common.UIHelper;

public class Page3QueryFragment extends BaseFragment {


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_page3_query;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Only delegates; the base class inflates the layout given by getLayoutId.
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // findViewById returns null for an id missing from the layout, which would make the
        // setOnClickListener calls below throw.
        CardView cdCounty = (CardView) view.findViewById(R.id.cd_county);
        CardView cdVillage = (CardView) view.findViewById(R.id.cd_village);
        CardView cdXlfjhz = (CardView) view.findViewById(R.id.cd_xlfjhz);
        CardView cdSdtjqk = (CardView) view.findViewById(R.id.cd_sdtjqk);
        CardView cdXlhz = (CardView) view.findViewById(R.id.cd_xlhz);
        CardView cdDlqk = (CardView) view.findViewById(R.id.cd_dlqk);

        // The fragment itself is the listener, so all six cards share onClick and are told apart
        // by view id.
        cdCounty.setOnClickListener(this);
        cdVillage.setOnClickListener(this);
        cdXlfjhz.setOnClickListener(this);
        cdSdtjqk.setOnClickListener(this);
        cdXlhz.setOnClickListener(this);
        cdDlqk.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // The base handler runs first on every click, including ids not handled below.
        super.onClick(view);
        // A new Bundle on each click stops a TYPE from an earlier click from reaching the next
        // page; county and village pass null, and manual adjustment passes the bundle empty.
        Bundle bundle = new Bundle();
        switch (view.getId()) {
            case R.id.cd_county:
                UIHelper.showSimpleBack(mActivity, SimpleBackPage.COUNTYEXCEL, null, "县级");
                break;
            case R.id.cd_village:
                UIHelper.showSimpleBack(mActivity, SimpleBackPage.VILLAGEEXCEL, null, "乡级");
                break;
            case R.id.cd_xlfjhz:
                bundle.putString("TYPE", "XLFJHZ");
                UIHelper.showSimpleBack(mActivity, SimpleBackPage.QUERYSECOND, bundle, "销量积分汇总");
                break;
            case R.id.cd_sdtjqk:
                UIHelper.showSimpleBack(mActivity, SimpleBackPage.MODIFYMANUAL, bundle, "手动调减情况");
                break;
            case R.id.cd_xlhz:
                bundle.putString("TYPE", "XLHZ");
                UIHelper.showSimpleBack(mActivity, SimpleBackPage.QUERYSECOND, bundle, "销量汇总");
                break;
            case R.id.cd_dlqk:
                bundle.putString("TYPE", "DLQK");
                UIHelper.showSimpleBack(mActivity, SimpleBackPage.QUERYSECOND, bundle, "登录情况");
                break;
        }
    }
}
