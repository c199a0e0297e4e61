/*
 * Shows a distributor's sales figures in an ExcelPanel grid, with one column per sales record and
 * seven fixed rows. onCreateView wires the panel and adapter, then initData resets the title lists
 * and requests the records for the "ID" argument on an IO thread. RecommendObserver receives the
 * list on the main thread and builds column titles, row titles and a cell matrix. It hands all
 * three to the adapter in one call, and the progress bar is hidden only when a non-empty list
 * arrives.
 */
package com.yh.sc_peddler.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import com.yh.sc_peddler.R;
import com.yh.sc_peddler.adapter.ExcelAdapter;
import com.yh.sc_peddler.api.ErrorHandler;
import com.yh.sc_peddler.api.RetrofitSingleton;
import com.yh.sc_peddler.base.BaseFragment;
import com.yh.sc_peddler.bean.SalesBean;
import com.yh.sc_peddler.utils.PLog;
import com.yh.sc_peddler.widget.dragexpandgrid.excelpanel.ExcelPanel;

import java.util.ArrayList;
import java.util.List;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class FragmentExcel extends BaseFragment implements ExcelPanel.OnLoadMoreListener {

    private ExcelPanel excelPanel;
    private ExcelAdapter adapter;
    private List<List<SalesBean>> cells;
    private List<String> rowTitles;
    private List<String> colTitles;
    private ProgressBar progress;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_excel, container, false);
        progress = (ProgressBar) view.findViewById(R.id.progress);
        excelPanel = (ExcelPanel) view.findViewById(R.id.content_container);
        // The adapter and load-more listener are set before initData runs, so the adapter is ready
        // when a response calls setAllData.
        adapter = new ExcelAdapter(getActivity(), blockListener);
        excelPanel.setAdapter(adapter);
        excelPanel.setOnLoadMoreListener(this);
        initData();
        return view;
    }

    @Override
    public void onLoadMore() {

    }

    /**
     * Callbacks run on the main thread because of observeOn in initData, so they may touch views.
     * Errors are only logged and nothing is shown on screen.
     */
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
            PLog.d("zh", "" + errBody);
        }

        @Override
        public void onNext(List<SalesBean> salesBeen) {
            dismisDialog();
            hideWaitDialog();
            // A null or empty list leaves the current grid and the progress bar as they were.
            if (salesBeen != null && salesBeen.size() > 0) {
                // The titles are cleared before refilling so that a repeated response does not
                // append a second set.
                colTitles.clear();
                rowTitles.clear();

                for (int i = 0; i < salesBeen.size(); i++) {
                    SalesBean salesBean = salesBeen.get(i);
                    colTitles.add(salesBean.getName());
                }
                rowTitles.add("乡镇销量");
                rowTitles.add("乡镇金额");
                rowTitles.add("零售销量");
                rowTitles.add("零售金额");
                rowTitles.add("照片");
                rowTitles.add("报单乡镇");
                rowTitles.add("最近成单");

                // Each inner list is one column: record i gives seven strings in the same order as
                // the row titles. With 3 records the adapter gets 3 column titles, 7 row titles
                // and 3 lists of 7.
                List<List<String>> cells = new ArrayList<>();
                for (int i = 0; i < salesBeen.size(); i++) {
                    List<String> cellList = new ArrayList<>();
                    SalesBean salesBean = salesBeen.get(i);
                    cellList.add(salesBean.getAmount() + "");
                    cellList.add(salesBean.getPrice() + "");
                    cellList.add(salesBean.getVest_amount() + "");
                    cellList.add(salesBean.getVest_price());
                    cellList.add(salesBean.getSatisfy());
                    cellList.add(salesBean.getLower_dis() + "");
                    cellList.add(salesBean.getLast_date());

                    cells.add(cellList);
                }
                progress.setVisibility(View.GONE);
                adapter.setAllData(colTitles, rowTitles, cells);
            }
        }
    };

    @Override
    public void onLoadHistory() {

    }

    @Override
    public void initData() {
        // The lists are created here rather than at declaration because onNext clears and refills
        // them, so initData must run before any response arrives.
        rowTitles = new ArrayList<>();
        colTitles = new ArrayList<>();
        cells = new ArrayList<>();
        showWaitDialog();

        // Fails before any request is made if the arguments are absent; Long.parseLong throws
        // NumberFormatException if "ID" is missing or not numeric.
        final String id = getArguments().getString("ID");
        long useId = Long.parseLong(id);

        RetrofitSingleton.getApiService(mActivity)
                .pptGroupSaleInfoByDistributor(useId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(RecommendObserver);
    }

    private View.OnClickListener blockListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            SalesBean cell = (SalesBean) v.getTag();
        }

    };
}
