/*
 * Shows two shop entries: a mould card that opens the gesture screen and a points card that opens
 * the points mall. A third layout is visible only when the "user.type" property is "Distributor".
 * Clicks are routed by view id in onClick.
 */
package com.yh.sc_peddler.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.CardView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.yh.sc_peddler.R;
import com.yh.sc_peddler.activity.GestureActivity;
import com.yh.sc_peddler.base.AppContext;
import com.yh.sc_peddler.base.BaseFragment;
import com.yh.sc_peddler.common.SimpleBackPage;
import com.yh.sc_peddler.common.UIHelper;

public class ShopFragment extends BaseFragment {
  @BindView(R.id.cd_mould) CardView cdMould;
  @BindView(R.id.cd_point) CardView cdPoint;
  @BindView(R.id.rl) RelativeLayout rl;

  Unbinder unbinder;

  @Override protected int getLayoutId() {
    return R.layout.fragment_shop;
  }

  @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

    View rootView = super.onCreateView(inflater, container, savedInstanceState);
    unbinder = ButterKnife.bind(this, rootView);
    return rootView;
  }

  @Override public void initView(View view) {
    super.initView(view);
    // The fragment itself is the listener for both cards; onClick tells them apart by id.
    cdMould.setOnClickListener(this);
    cdPoint.setOnClickListener(this);

    String type = (String) AppContext.getInstance().getProperties().get("user.type");
    // Calling equals on the constant means a missing user type just hides the layout.
    if ("Distributor".equals(type)) {
      rl.setVisibility(View.VISIBLE);
    } else {
      rl.setVisibility(View.GONE);
    }
  }

  @Override public void initData() {
    super.initData();
  }

  @Override public void onClick(View v) {
    super.onClick(v);
    switch (v.getId()) {
      // 模具流转
      case R.id.cd_mould:
        Intent intent = new Intent(mActivity, GestureActivity.class);
        // The gesture screen receives TYPE=MOULD as an extra.
        intent.putExtra("TYPE", "MOULD");
        startActivity(intent);
        break;

      // 积分商城
      case R.id.cd_point:
        // Only LowerDistributor opens the mall; every other type, Distributor included, gets a
        // not-yet-open toast.
        if ("LowerDistributor".equals(
            (String) AppContext.getInstance().getProperties().get("user.type"))) {
          UIHelper.showSimpleBack(mActivity, SimpleBackPage.FRAGMENTPOINT, null, "积分商城");
        } else {
          showToast("暂未开放，敬请期待！");
        }
        break;
      default:
        break;
    }
  }

  @Override public void onDestroyView() {
    super.onDestroyView();
    // Clears the bound views after the base class has torn down its view.
    unbinder.unbind();
  }
}
