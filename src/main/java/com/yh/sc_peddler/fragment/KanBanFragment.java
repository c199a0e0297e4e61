/*
 * Shows a dashboard of fifteen tappable tiles, each opening one remote report page. A tap builds a
 * URL from RetrofitSingleton2.decisionUrl() plus a fixed "view/form?viewlet=...&op=h5" path and
 * hands it, with a title, to UIHelper.showSimpleBack to show a KanBanWebViewFragment page. The
 * flow runs in order: getLayoutId gives BaseFragment the layout, onCreateView binds the tiles and
 * the click handler, onClick routes taps, and onDestroyView releases the bindings. initView and
 * initData are empty, so the screen loads no data of its own.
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
import com.yh.sc_peddler.api.RetrofitSingleton2;
import com.yh.sc_peddler.base.BaseFragment;
import com.yh.sc_peddler.common.SimpleBackPage;
import com.yh.sc_peddler.common.UIHelper;

public class KanBanFragment extends BaseFragment {
    /**
     * Holds the binding from ButterKnife.bind in onCreateView so onDestroyView can release it; it
     * stays null until onCreateView has run.
     */
    Unbinder unbinder;
    @BindView(R.id.linearlayout_1)
    LinearLayout linearlayout_1;
    @BindView(R.id.linearlayout_2)
    LinearLayout linearlayout_2;
    @BindView(R.id.linearlayout_10)
    LinearLayout linearlayout_10;
    @BindView(R.id.linearlayout_11)
    LinearLayout linearlayout_11;
    @BindView(R.id.linearlayout_12)
    LinearLayout linearlayout_12;
    @BindView(R.id.linearlayout_13)
    LinearLayout linearlayout_13;
    @BindView(R.id.linearlayout_14)
    LinearLayout linearlayout_14;
    @BindView(R.id.linearlayout_15)
    LinearLayout linearlayout_15;

    /**
     * The second group of tiles; their ids are handled in the same switch as the first group.
     */
    @BindView(R.id.linearlayout_3)
    LinearLayout linearlayout_3;
    @BindView(R.id.linearlayout_4)
    LinearLayout linearlayout_4;
    @BindView(R.id.linearlayout_5)
    LinearLayout linearlayout_5;
    @BindView(R.id.linearlayout_6)
    LinearLayout linearlayout_6;
    @BindView(R.id.linearlayout_7)
    LinearLayout linearlayout_7;
    @BindView(R.id.linearlayout_8)
    LinearLayout linearlayout_8;
    @BindView(R.id.linearlayout_9)
    LinearLayout linearlayout_9;

    @Override
    protected int getLayoutId() {
        // This resource id is returned to BaseFragment, whose onCreateView builds the view that
        // onCreateView below binds against.
        return R.layout.fragment_kan_ban;
    }

    @Override
    public void initView(View view) {

    }

    @Override
    public void initData() {

    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The base class creates the root view first; binding has to come after this, because the
        // @BindView fields and click listeners are looked up inside the returned view.
        View inflate = super.onCreateView(inflater, container, savedInstanceState);
        // Fills every @BindView field and attaches onClick to each tile id; it throws if a
        // required id is absent from the layout.
        unbinder = ButterKnife.bind(this, inflate);
        return inflate;
    }

    /**
     * This method both overrides the BaseFragment handler and is registered by ButterKnife as the
     * click listener for all fifteen tile ids.
     */
    @Override
    @OnClick({R.id.linearlayout_1, R.id.linearlayout_2,
            R.id.linearlayout_10, R.id.linearlayout_11,
            R.id.linearlayout_12, R.id.linearlayout_13,
            R.id.linearlayout_14, R.id.linearlayout_15,
            R.id.linearlayout_3, R.id.linearlayout_4,
            R.id.linearlayout_5, R.id.linearlayout_6,
            R.id.linearlayout_7, R.id.linearlayout_8,
            R.id.linearlayout_9})
    public void onClick(View v) {
        // The base handling runs before the tile routing below, for every tap.
        super.onClick(v);
        // A fresh Bundle on each tap; the only key set is "url", which the target page is given
        // along with the title.
        Bundle args = new Bundle();
        // There is no default branch, so a view id not listed here builds no URL and opens
        // nothing.
        switch (v.getId()) {
            case R.id.linearlayout_1:
                // The viewlet value is already percent-encoded and is appended as is; the final
                // URL is decisionUrl() followed by this fixed path, with "op=h5" as the last
                // parameter.
                args.putString("url", RetrofitSingleton2.decisionUrl() + "view/form?viewlet=APP-displayer%2FAPP-%5B4e2d%5D%5B8f6c%5D%5B4ed3%5D%5B5f85%5D%5B53d1%5D%5B8ba2%5D%5B5355%5D.frm&op=h5");
                // Every branch opens the same page type, KanBanWebViewFragment, and differs only
                // in the URL and the title shown.
                UIHelper.showSimpleBack(mActivity, SimpleBackPage.KanBanWebViewFragment, args, "待发中转仓订单");
                break;
            case R.id.linearlayout_2:
                args.putString("url", RetrofitSingleton2.decisionUrl() + "view/form?viewlet=APP-displayer%2FAPP-%5B4e2d%5D%5B8f6c%5D%5B4ed3%5D%5B5e93%5D%5B5b58%5D%5B60c5%5D%5B51b5%5D.frm&op=h5");
                UIHelper.showSimpleBack(mActivity, SimpleBackPage.KanBanWebViewFragment, args, "中转仓库存");
                break;
            // The case order does not follow the numbering in the ids; a switch matches by value,
            // so reordering cases changes nothing.
            case R.id.linearlayout_10:
                args.putString("url", RetrofitSingleton2.decisionUrl() + "view/form?viewlet=APP-displayer%2FAPP-%5B5e74%5D%5B5ea6%5D%5B9500%5D%5B552e%5D%5B989d%5D%5B5b9e%5D%5B65f6%5D%5B6570%5D%5B636e%5D.frm&op=h5");
                UIHelper.showSimpleBack(mActivity, SimpleBackPage.KanBanWebViewFragment, args, "年度销售实时数据");
                break;
            case R.id.linearlayout_11:
                // This viewlet name ends in "1.frm" rather than ".frm", unlike the other branches.
                args.putString("url", RetrofitSingleton2.decisionUrl() + "view/form?viewlet=APP-displayer%2FAPP-%5B7cfb%5D%5B5217%5D%5B4ea7%5D%5B54c1%5D%5B9500%5D%5B552e%5D%5B6982%5D%5B51b5%5D1.frm&op=h5");
                UIHelper.showSimpleBack(mActivity, SimpleBackPage.KanBanWebViewFragment, args, "系列产品销售概况");
                break;
            case R.id.linearlayout_12:
                args.putString("url", RetrofitSingleton2.decisionUrl() + "view/form?viewlet=APP-displayer%2FAPP-%5B56e2%5D%5B8d2d%5D%5B6d3b%5D%5B52a8%5D%5B60c5%5D%5B51b5%5D.frm&op=h5");
                UIHelper.showSimpleBack(mActivity, SimpleBackPage.KanBanWebViewFragment, args, "团购活动达成情况");
                break;
            case R.id.linearlayout_13:
                args.putString("url", RetrofitSingleton2.decisionUrl() + "view/form?viewlet=APP-displayer%2FAPP-%5B52a0%5D%5B5de5%5D%5B5468%5D%5B671f%5D.frm&op=h5");
                UIHelper.showSimpleBack(mActivity, SimpleBackPage.KanBanWebViewFragment, args, "各产品族月度工期分析");
                break;
            case R.id.linearlayout_14:
                args.putString("url", RetrofitSingleton2.decisionUrl() + "view/form?viewlet=APP-displayer%2FAPP-%5B672a%5D%5B6267%5D%5B884c%5D%5B8ba2%5D%5B5355%5D%5B60c5%5D%5B51b5%5D.frm&op=h5");
                UIHelper.showSimpleBack(mActivity, SimpleBackPage.KanBanWebViewFragment, args, "各产品族待生产订单情况");
                break;
            case R.id.linearlayout_15:
                args.putString("url", RetrofitSingleton2.decisionUrl() + "view/form?viewlet=APP-displayer%2FAPP-%5B8ba2%5D%5B5355%5D%5B8d85%5D%5B671f%5D%5B60c5%5D%5B51b5%5D.frm&op=h5");
                UIHelper.showSimpleBack(mActivity, SimpleBackPage.KanBanWebViewFragment, args, "订单超期情况");
                break;
            case R.id.linearlayout_3:
                args.putString("url", RetrofitSingleton2.decisionUrl() + "view/form?viewlet=APP-displayer%2FAPP-%5B4e2d%5D%5B8f6c%5D%5B4ed3%5D%5B9500%5D%5B552e%5D%5B60c5%5D%5B51b5%5D.frm&op=h5");
                UIHelper.showSimpleBack(mActivity, SimpleBackPage.KanBanWebViewFragment, args, "中转仓销售");
                break;
            case R.id.linearlayout_4:
                args.putString("url", RetrofitSingleton2.decisionUrl() + "view/form?viewlet=APP-displayer%2FAPP-%5B5f53%5D%5B65e5%5D%5B63a5%5D%5B5355%5D%5B60c5%5D%5B51b5%5D.frm&op=h5");
                UIHelper.showSimpleBack(mActivity, SimpleBackPage.KanBanWebViewFragment, args, "当日接单");
                break;
            case R.id.linearlayout_5:
                args.putString("url", RetrofitSingleton2.decisionUrl() + "view/form?viewlet=APP-displayer%2FAPP-%5B7ecf%5D%5B9500%5D%5B5546%5D%5B5f53%5D%5B65e5%5D%5B767b%5D%5B5f55%5D%5B60c5%5D%5B51b5%5D.frm&op=h5");
                UIHelper.showSimpleBack(mActivity, SimpleBackPage.KanBanWebViewFragment, args, "经销商每日登录");
                break;
            case R.id.linearlayout_6:
                args.putString("url", RetrofitSingleton2.decisionUrl() + "view/form?viewlet=APP-displayer%2FAPP-%5B7ecf%5D%5B9500%5D%5B5546%5D%5B62a5%5D%5B5355%5D%5B60c5%5D%5B51b5%5D.frm&op=h5");
                UIHelper.showSimpleBack(mActivity, SimpleBackPage.KanBanWebViewFragment, args, "经销商报单情况");
                break;
            case R.id.linearlayout_7:
                args.putString("url", RetrofitSingleton2.decisionUrl() + "view/form?viewlet=APP-displayer%2FAPP-%5B7ecf%5D%5B9500%5D%5B5546%5D%5B6309%5D%5B54c1%5D%5B724c%5D%5B6392%5D%5B540d%5D.frm&op=h5");
                UIHelper.showSimpleBack(mActivity, SimpleBackPage.KanBanWebViewFragment, args, "经销商按品牌排名");
                break;
            case R.id.linearlayout_8:
                args.putString("url", RetrofitSingleton2.decisionUrl() + "view/form?viewlet=APP-displayer%2FAPP-%5B7cfb%5D%5B7edf%5D%5B63a5%5D%5B5355%5D%5B5468%5D%5B5206%5D%5B6790%5D.frm&op=h5");
                UIHelper.showSimpleBack(mActivity, SimpleBackPage.KanBanWebViewFragment, args, "销售数据周分析");
                break;
            case R.id.linearlayout_9:
                args.putString("url", RetrofitSingleton2.decisionUrl() + "view/form?viewlet=APP-displayer%2FAPP-%5B9500%5D%5B552e%5D%5B989d%5D%5B540c%5D%5B6bd4%5D%5B73af%5D%5B6bd4%5D%5B5206%5D%5B6790%5D.frm&op=h5");
                UIHelper.showSimpleBack(mActivity, SimpleBackPage.KanBanWebViewFragment, args, "销售同比环比分析");
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The view bindings are cleared only after the base teardown has run.
        unbinder.unbind();
    }


}
