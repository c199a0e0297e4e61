/*
 * Loads commission records and shows them in two parallel ListViews, dates in lv1 and amounts in
 * lv2. initData requests the records off the main thread. observer's onNext turns each record into
 * one date string and one amount string, so row i of both lists belongs to the same record. Views
 * are bound in onCreateView and unbound in onDestroyView, and replies that arrive after that are
 * dropped.
 */
package com.yh.sc_peddler.fragment;

import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.yh.sc_peddler.R;
import com.yh.sc_peddler.api.ErrorHandler;
import com.yh.sc_peddler.api.RetrofitSingleton;
import com.yh.sc_peddler.base.AppContext;
import com.yh.sc_peddler.base.BaseFragment;
import com.yh.sc_peddler.bean.AppPeddlerCommissionRecordEntity;
import com.yh.sc_peddler.utils.PLog;
import com.yh.sc_peddler.view.MyLinearLayout;

import java.util.ArrayList;
import java.util.List;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Withdrawal page: the commission records that make up the cash, as two columns (submit date and
 * amount) that scroll together inside a MyLinearLayout.
 */
public class Ti_xian_Fragment extends BaseFragment {

    @BindView(R.id.lv2)
    ListView lv2;
    @BindView(R.id.lv1)
    ListView lv1;
    @BindView(R.id.mll)
    MyLinearLayout mll;
    /**
     * Set in onCreateView and released in onDestroyView.
     */
    Unbinder unbinder;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_sb_ti_xian;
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
        // The id is parsed as a long below, so it must hold a decimal number.
        String userId = AppContext.getInstance().getProperty("user.id");
        showWaitDialog();
        // No date bounds: all records of the user, first 100.
        RetrofitSingleton.getApiService(mActivity)
                .incomeList(Long.parseLong(userId), null, null, 1, 100)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    Observer<List<AppPeddlerCommissionRecordEntity>> observer = new Observer<List<AppPeddlerCommissionRecordEntity>>() {
        @Override
        public void onCompleted() {
            PLog.d("s", "onCompleted");
            hideWaitDialog();
        }

        @Override
        public void onError(Throwable e) {
            hideWaitDialog();
            String errBody = ErrorHandler.handle(e);
            Snackbar.make(mActivity.getWindow().getDecorView(), "错误:" + errBody, Snackbar.LENGTH_SHORT).show();
        }

        @Override
        public void onNext(List<AppPeddlerCommissionRecordEntity> records) {
            hideWaitDialog();
            // lv1 stands in for all three views: unbind clears them together, so one null check
            // covers lv2 as well.
            if (lv1 == null) {
                return;
            }
            List<String> dates = new ArrayList<>();
            List<String> amounts = new ArrayList<>();
            // A null reply gives two empty adapters, which replace any earlier rows.
            if (records != null) {
                for (AppPeddlerCommissionRecordEntity record : records) {
                    // Null values are replaced rather than skipped so both lists keep the same
                    // length. A missing date shows blank and a missing amount shows "0".
                    dates.add(record.getSubmitDate() == null ? "" : record.getSubmitDate());
                    amounts.add(record.getAmount() == null ? "0" : record.getAmount());
                }
            }
            lv1.setAdapter(new ArrayAdapter<>(mActivity, android.R.layout.simple_list_item_1, dates));
            lv2.setAdapter(new ArrayAdapter<>(mActivity, android.R.layout.simple_list_item_1, amounts));
        }
    };

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound views, and observer's check on lv1 then drops late replies.
        unbinder.unbind();
    }
}
