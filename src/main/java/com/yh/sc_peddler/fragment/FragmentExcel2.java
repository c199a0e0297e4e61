/*
 * Shows the same distributor sales records in a SmartTable, one row per SalesBean, with the first
 * column pinned and a count row. initData configures the table and then requests the records for
 * the "ID" argument off the main thread. RecommendObserver builds the column list on each response
 * and replaces the table data. Errors are shown in a Snackbar and logged.
 */
package com.yh.sc_peddler.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.Snackbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bin.david.form.core.SmartTable;
import com.bin.david.form.data.column.Column;
import com.bin.david.form.data.style.FontStyle;
import com.bin.david.form.data.table.TableData;
import com.bin.david.form.utils.DensityUtils;
import com.yh.sc_peddler.R;
import com.yh.sc_peddler.api.ErrorHandler;
import com.yh.sc_peddler.api.RetrofitSingleton;
import com.yh.sc_peddler.base.BaseFragment;
import com.yh.sc_peddler.bean.SalesBean;
import com.yh.sc_peddler.utils.PLog;

import java.util.ArrayList;
import java.util.List;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class FragmentExcel2 extends BaseFragment {

    private SmartTable<SalesBean> table;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_excel2, container, false);
        table = (SmartTable<SalesBean>) view.findViewById(R.id.table);
        // initData configures the table before requesting data, so table must be assigned first.
        initData();

        return view;
    }

    @Override
    public void initData() {
        // This is set through a static method, so the 16sp size, converted to pixels, is not tied
        // to this table instance.
        FontStyle.setDefaultTextSize(DensityUtils.sp2px(mActivity, 16));

        table.getConfig().setShowTableTitle(false);
        // Zoom is enabled between 1x and 3x. The row-number and column-letter bars are hidden, and
        // the count row stays in place while scrolling.
        table.setZoom(true, 3, 1);
        table.getConfig().setShowXSequence(false).setShowYSequence(false);
        table.getConfig().setFixedCountRow(true);

        showWaitDialog();

        // Long.parseLong throws NumberFormatException if "ID" is missing or not numeric, so a bad
        // argument fails before the request.
        final String id = getArguments().getString("ID");
        long useId = Long.parseLong(id);

        RetrofitSingleton.getApiService(mActivity)
                .pptGroupSaleInfoByDistributor(useId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(RecommendObserver);
    }


    Observer<List<SalesBean>> RecommendObserver = new Observer<List<SalesBean>>() {
        @Override
        public void onCompleted() {
            dismisDialog();
            hideWaitDialog();
            PLog.d("zh", "onCompleted");

        }

        @Override
        public void onError(Throwable e) {
            dismisDialog();
            hideWaitDialog();
            String errBody = ErrorHandler.handle(e);
            Snackbar.make(mActivity.getWindow().getDecorView(), "" + errBody, Snackbar.LENGTH_SHORT)
                    .show();
            PLog.d("zh", "" + errBody);
        }

        @Override
        public void onNext(List<SalesBean> salesBeen) {
            dismisDialog();
            hideWaitDialog();

            List<Column> columns = new ArrayList<>();
            // Each Column's second argument names a SalesBean field that the table reads by
            // reflection, so renaming a bean field needs the matching string changed here.
            Column<String> yearColumns = new Column<>("模板", "name");
            // The name column is fixed so it stays visible during horizontal scrolling.
            // setAutoCount adds a column's values to the count row.
            yearColumns.setFixed(true);
            yearColumns.setAutoCount(true);
            columns.add(yearColumns);

            Column<Object> columnsItem1 = new Column<>("乡镇销量", "amount");
            columnsItem1.setAutoCount(true);
            columns.add(columnsItem1);

            Column<Float> columnsItem2 = new Column<>("乡镇金额", "price");
            columnsItem2.setAutoCount(true);
            columns.add(columnsItem2);

            Column<Object> columnsItem3 = new Column<>("零售销量", "vest_amount");
            columnsItem3.setAutoCount(true);
            columns.add(columnsItem3);

            Column<Object> columnsItem4 = new Column<>("零售金额", "vest_price");
            columns.add(columnsItem4);

            Column<Object> columnsItem5 = new Column<>("照片", "satisfy");
            columns.add(columnsItem5);

            Column<Object> columnsItem6 = new Column<>("报单乡镇", "lower_dis");
            columnsItem6.setAutoCount(true);
            columns.add(columnsItem6);

            Column<Object> columnsItem7 = new Column<>("最近成单", "last_date");
            columns.add(columnsItem7);

            // A new TableData is built on every response and replaces the previous one. Its title
            // is not drawn because setShowTableTitle(false) was set in initData.
            TableData<SalesBean> tableData = new TableData<>("销售详情", salesBeen, columns);
            table.setTableData(tableData);
        }
    };
}
