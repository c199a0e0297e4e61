/*
 * Entry menu with three rows that open the invoice-selection, pending-payment and transport-order
 * screens through UIHelper. Only the invoice screen is started for a result, with request code 10.
 * When it returns data whose "PayResults" extra is "failure", the pending-payment screen is opened
 * as a follow-up.
 */
package com.yh.sc_peddler.fragment;

import android.content.Intent;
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
import com.yh.sc_peddler.base.BaseFragment;
import com.yh.sc_peddler.common.SimpleBackPage;
import com.yh.sc_peddler.common.UIHelper;

public class InvoicesAndShippingOrdersFragment extends BaseFragment{
    @BindView(R.id.ll_create_invoice)
    LinearLayout ll_create_invoice;
    @BindView(R.id.ll_to_be_paid)
    LinearLayout ll_to_be_paid;
    @BindView(R.id.ll_transport_order_management)
    LinearLayout ll_transport_order_management;

    Unbinder unbinder;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_invoices_and_shipping_orders;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        // The bound views are released again in onDestroyView.
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void initView(View view) {
        super.initView(view);
        setHasOptionsMenu(false);

    }

    @Override
    public void initData() {
        super.initData();
        getArguments();

    }

    /**
     * The annotation routes clicks on all three rows here; BaseFragment's onClick runs first for
     * each of them.
     */
    @Override
    @OnClick({R.id.ll_create_invoice, R.id.ll_to_be_paid, R.id.ll_transport_order_management})
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.ll_create_invoice: // 开发票
                // Request code 10 must match the case handled in onActivityResult, or the payment
                // follow-up never runs.
                UIHelper.showSimpleBackForResult2(this, mActivity, 10,
                        SimpleBackPage.InvoiceChooseFragment, null,"必装-选装", "search", "toolbar_change");
                break;
            case R.id.ll_to_be_paid: // 待支付订单
                // Opened with no result expected, so closing this screen does not come back
                // through onActivityResult.
                UIHelper.showSimpleBack2(mActivity, SimpleBackPage.StayPayOrderFragment, null,
                        "待支付订单", "search","toolbar_change");
                break;
            case R.id.ll_transport_order_management: // 运输单管理
                UIHelper.showSimpleBack2(mActivity, SimpleBackPage.TransportOrderManagementFragment, null,
                        "运输单管理", "search","toolbar_change");
                break;
            default:
                break;
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);
        // A return without data, such as leaving without setting a result, is ignored; resultCode
        // is not checked.
        if (data != null) {
            switch (requestCode) {
                case 10:    // 订单支付完成回调
                    String PayResults = data.getStringExtra("PayResults");
                    // Only the exact text "failure" reopens the pending-payment list; a missing
                    // extra or any other value does nothing.
                    if ("failure".equals(PayResults)){
                        UIHelper.showSimpleBack2(mActivity, SimpleBackPage.StayPayOrderFragment, null,
                                "待支付订单", "search","toolbar_change");
                    }

                    break;

                default:
                    break;
            }
        }

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the three row views bound in onCreateView.
        unbinder.unbind();
    }


}
