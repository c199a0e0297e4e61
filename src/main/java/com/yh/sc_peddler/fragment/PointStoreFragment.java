/*
 * Shows the current user's point balance and two rows that open other pages through
 * UIHelper.showSimpleBack. The balance is read again in onResume, so coming back from the records
 * or template page shows the value now held by the current user object. Clicks on both rows go to
 * the fragment's own onClick.
 */
package com.yh.sc_peddler.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.yh.sc_peddler.R;
import com.yh.sc_peddler.base.AppContext;
import com.yh.sc_peddler.base.BaseFragment;
import com.yh.sc_peddler.bean.User;
import com.yh.sc_peddler.common.SimpleBackPage;
import com.yh.sc_peddler.common.UIHelper;

/**
 * The points mall of a lower distributor: the points held, the points records and the templates
 * that points buy.
 */
public class PointStoreFragment extends BaseFragment {

    @BindView(R.id.tv_points)
    TextView tvPoints;
    @BindView(R.id.ll_points_detail)
    LinearLayout llPointsDetail;
    @BindView(R.id.ll_points_template)
    LinearLayout llPointsTemplate;
    Unbinder unbinder;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_sb_point_store;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void initView(View view) {
        super.initView(view);
        // The fragment is the listener; onClick below tells the two rows apart by id.
        llPointsDetail.setOnClickListener(this);
        llPointsTemplate.setOnClickListener(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        User user = AppContext.getInstance().getCurrentUser();
        // Read on every resume; with no current user the text is 0.
        tvPoints.setText(user != null ? String.valueOf(user.getPoint()) : "0");
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.ll_points_detail:
                // The records page gets no arguments, only a title.
                UIHelper.showSimpleBack(mActivity, SimpleBackPage.FRAGMENTPOINTS, null, "积分明细");
                break;
            case R.id.ll_points_template:
                // The template page gets a mo_ban_shapping extra whose value equals its key.
                Bundle bundle = new Bundle();
                bundle.putString("mo_ban_shapping", "mo_ban_shapping");
                UIHelper.showSimpleBack(mActivity, SimpleBackPage.Page3_Template_Fragment, bundle, "模板商城");
                break;
            default:
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }
}
