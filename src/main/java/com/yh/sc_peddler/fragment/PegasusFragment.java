/*
 * A menu screen with three entries, each of which opens another page through
 * UIHelper.showSimpleBack with its own title. ButterKnife binds the three layouts in onCreateView
 * and sends their clicks to onClick, and onDestroyView releases that binding. initView also shows
 * the host activity's right-hand tab button, and a tap on it opens the recharge page.
 */
package com.yh.sc_peddler.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.yh.sc_peddler.R;
import com.yh.sc_peddler.activity.SimpleBackActivity;
import com.yh.sc_peddler.base.BaseFragment;
import com.yh.sc_peddler.common.SimpleBackPage;
import com.yh.sc_peddler.common.UIHelper;

public class PegasusFragment extends BaseFragment {

    Unbinder unbinder;
    @BindView(R.id.order_progress)
    LinearLayout order_progress;
    @BindView(R.id.generate_installation_order)
    LinearLayout generate_installation_order;
    @BindView(R.id.installation_progress)
    LinearLayout installation_progress;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_pegasus;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View mContainer = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, mContainer);
        return mContainer;
    }

    @Override
    public void initView(View view) {
        // The casts below require the host activity to be a SimpleBackActivity. With any other
        // host they throw ClassCastException.
        super.initView(view);
        ((SimpleBackActivity) mActivity).tab_right.setText("会员充值");
        ((SimpleBackActivity) mActivity).tab_right.setVisibility(View.VISIBLE);
        ((SimpleBackActivity) mActivity).tab_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UIHelper.showSimpleBack(mActivity, SimpleBackPage.InstallerRechargeFragment, null, "会员充值");
            }
        });
    }

    @Override
    public void initData() {
        super.initData();
    }

    @Override
    @OnClick({R.id.generate_installation_order, R.id.installation_progress, R.id.order_progress})
    public void onClick(View view) {
        // The base class handles the click first, and then the id chooses which page to open.
        super.onClick(view);
        // An id that is not listed here falls through and does nothing beyond the base class
        // handling.
        switch (view.getId()) {
            case R.id.generate_installation_order:
                UIHelper.showSimpleBack(mActivity, SimpleBackPage.GateNumberFragment, null, "门数量");
                break;
            case R.id.installation_progress:
                UIHelper.showSimpleBack(mActivity, SimpleBackPage.InstallationProgressFragment, null, "安装进度");
                break;
            case R.id.order_progress:
                UIHelper.showSimpleBack(mActivity, SimpleBackPage.TSMFragment, null, "订单物流情况");
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding here releases the three bound layouts together with their click wiring.
        unbinder.unbind();
    }


}
