/*
 * Loads per-series sales for one distributor and shows them in a SmartTable whose summed columns
 * feed a total row, or shows an empty label when nothing comes back. initData reads the "ID"
 * argument, runs the API call on the io scheduler and delivers the list to the observer on the
 * main thread. The request is cut off once the lifecycle subject emits DESTROY. county() picks the
 * column titles, the table title and whether the township-count column appears, so a subclass
 * returning false reuses the whole flow unchanged.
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

import com.bin.david.form.core.SmartTable;
import com.bin.david.form.data.column.Column;
import com.bin.david.form.data.table.TableData;
import com.yh.sc_peddler.R;
import com.yh.sc_peddler.api.ErrorHandler;
import com.yh.sc_peddler.api.RetrofitSingleton;
import com.yh.sc_peddler.base.BaseFragment;
import com.yh.sc_peddler.bean.SalesBean;
import com.yh.sc_peddler.common.ActivityLifeCycleEvent;
import com.yh.sc_peddler.utils.PLog;
import com.yh.sc_peddler.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Sales of one county distributor (the "ID" argument) per door series, as a table with a total
 * row.
 */
public class CountySalesFragment extends BaseFragment {
    @BindView(R.id.table)
    SmartTable<SalesBean> table;
    @BindView(R.id.tv_empty)
    TextView tvEmpty;
    Unbinder unbinder;

    @Override
    protected int getLayoutId() {
        return R.layout.screensc_fragment_county_sales;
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
        // The title and the row and column sequence numbers are hidden, leaving only the data
        // columns. The count row, built from the auto-count columns, is kept fixed.
        table.getConfig().setShowTableTitle(false);
        table.getConfig().setShowXSequence(false).setShowYSequence(false);
        table.getConfig().setFixedCountRow(true);
        // Zooming is enabled, up to 3 times the normal size and never below it.
        table.setZoom(true, 3, 1);
    }

    @Override
    public void initData() {
        super.initData();
        // A missing argument bundle is treated like an empty ID. The toast then ends the load
        // before any wait dialog or request is started.
        String id = getArguments() == null ? null : getArguments().getString("ID");
        if (StringUtils.isEmpty(id)) {
            showToast("没有经销商");
            return;
        }
        showWaitDialog();
        // Because of takeUntil, a response arriving after the lifecycle subject has emitted
        // DESTROY is not delivered. observeOn keeps every callback on the main thread, where the
        // views can be touched.
        RetrofitSingleton.getApiService(mActivity)
                .pptGroupSaleInfoByDistributor(Long.parseLong(id))
                .subscribeOn(Schedulers.io())
                .takeUntil(this.<ActivityLifeCycleEvent>bindLifeCycle(lifecycleSubject, ActivityLifeCycleEvent.DESTROY))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * The wait dialog is closed in onNext and onError; onCompleted only logs.
     */
    Observer<List<SalesBean>> observer = new Observer<List<SalesBean>>() {
        @Override
        public void onCompleted() {
            PLog.d("zh", "onCompleted");
        }

        @Override
        public void onError(Throwable e) {
            hideWaitDialog();
            String errBody = ErrorHandler.handle(e);
            Snackbar.make(mActivity.getWindow().getDecorView(), "错误:" + errBody, Snackbar.LENGTH_SHORT).show();
        }

        @Override
        public void onNext(List<SalesBean> result) {
            hideWaitDialog();
            // table is null once the views are unbound, so a late response after onDestroyView is
            // ignored.
            if (table == null) {
                return;
            }
            if (result == null || result.isEmpty()) {
                table.setVisibility(View.GONE);
                tvEmpty.setVisibility(View.VISIBLE);
                return;
            }
            // The second Column argument names the SalesBean field that SmartTable reads for each
            // row. Only the auto-count columns (amount, price, vest_amount, lower_dis) are summed
            // into the total row; the string columns are shown as they arrive.
            List<Column> columns = new ArrayList<>();
            Column<String> name = new Column<>("系列", "name");
            name.setFixed(true);
            columns.add(name);
            // With county() true the quantity and money columns get the township titles; with
            // false they get the purchase titles.
            Column<Integer> amount = new Column<>(county() ? "乡镇销量" : "进货量", "amount");
            amount.setAutoCount(true);
            columns.add(amount);
            Column<Float> price = new Column<>(county() ? "乡镇金额" : "进货额", "price");
            price.setAutoCount(true);
            columns.add(price);
            Column<Integer> vestAmount = new Column<>("零售销量", "vest_amount");
            vestAmount.setAutoCount(true);
            columns.add(vestAmount);
            columns.add(new Column<String>("零售金额", "vest_price"));
            columns.add(new Column<String>("照片", "satisfy"));
            // The reporting-township count exists only for the county view, so the village table
            // has one column fewer.
            if (county()) {
                Column<Integer> lowerDis = new Column<>("报单乡镇", "lower_dis");
                lowerDis.setAutoCount(true);
                columns.add(lowerDis);
            }
            columns.add(new Column<String>("最近成单", "last_date"));
            table.setTableData(new TableData<>(county() ? "县级销量" : "乡级销量", result, columns));
        }
    };

    /** A county distributor's table; VillageSalesFragment shows a township dealer's. */
    protected boolean county() {
        return true;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }
}
