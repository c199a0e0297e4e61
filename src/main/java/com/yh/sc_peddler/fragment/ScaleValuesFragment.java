/*
 * Fetches the signed-in user's commission summary once and fills five labelled text views.
 * initData reads user.id, shows the wait dialog and calls incomeInfo on the IO scheduler,
 * delivering to the observer field on the main thread. onNext fills the views, onError shows the
 * handled message in a Snackbar, and both hide the dialog. Views bound in onCreateView are
 * released in onDestroyView, after which a late result is dropped.
 */
package com.yh.sc_peddler.fragment;

import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.yh.sc_peddler.R;
import com.yh.sc_peddler.api.ErrorHandler;
import com.yh.sc_peddler.api.RetrofitSingleton;
import com.yh.sc_peddler.base.AppContext;
import com.yh.sc_peddler.base.BaseFragment;
import com.yh.sc_peddler.bean.CommissionInfo;
import com.yh.sc_peddler.utils.PLog;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * The user's commission figures over all time: sales count, order amount, commission, rebate and
 * tax deducted.
 */
public class ScaleValuesFragment extends BaseFragment {

    @BindView(R.id.tv_sale_count)
    TextView tvSaleCount;
    @BindView(R.id.tv_total_price)
    TextView tvTotalPrice;
    @BindView(R.id.tv_amount)
    TextView tvAmount;
    @BindView(R.id.tv_return_price)
    TextView tvReturnPrice;
    @BindView(R.id.tv_discount_amount)
    TextView tvDiscountAmount;
    Unbinder unbinder;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_sb_scale_values;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void initData() {
        super.initData();
        // Long.parseLong throws NumberFormatException if user.id is missing or not numeric, so a
        // logged-in user is required before initData runs.
        String userId = AppContext.getInstance().getProperty("user.id");
        showWaitDialog();
        RetrofitSingleton.getApiService(mActivity)
                .incomeInfo(Long.parseLong(userId), null, null)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * Maps a missing value to "0", so a null sale count shows as the label followed by 0 rather
     * than the text "null".
     */
    private static String text(String s) {
        return s == null ? "0" : s;
    }

    Observer<CommissionInfo> observer = new Observer<CommissionInfo>() {
        @Override
        public void onCompleted() {
            PLog.d("s", "onCompleted");
            hideWaitDialog();
        }

        @Override
        public void onError(Throwable e) {
            hideWaitDialog();
            String errBody = ErrorHandler.handle(e);
            // The Snackbar is anchored on the window's decor view, so it does not depend on the
            // bound views still existing when the error arrives.
            Snackbar.make(mActivity.getWindow().getDecorView(), "错误:" + errBody, Snackbar.LENGTH_SHORT).show();
        }

        @Override
        public void onNext(CommissionInfo info) {
            hideWaitDialog();
            // tvSaleCount stands for all five views. If it is null, onDestroyView has already
            // unbound them and the result is dropped, but the wait dialog is still hidden first.
            if (info == null || tvSaleCount == null) {
                return;
            }
            tvSaleCount.setText("销量：" + text(info.getSaleCount()));
            tvTotalPrice.setText("订单金额：" + text(info.getTotalPrice()));
            tvAmount.setText("提成金额：" + text(info.getAmount()));
            tvReturnPrice.setText("返点：" + text(info.getReturnPrice()));
            tvDiscountAmount.setText("扣税：" + text(info.getDiscountAmount()));
        }
    };

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }
}
