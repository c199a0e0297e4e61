/*
 * Shows the delivery details of one order. initData reads an id and a bill number from the
 * fragment arguments and puts the bill number in the header. It then requests transport info for
 * the id on an IO thread and hands the result, on the main thread, to the shared observer. The
 * observer turns the response data into a typed list, fills the adapter, and shows the empty
 * layout when no rows exist. Pull-to-refresh and a tap on the empty layout both go through
 * onRefresh, which clears the rows and sends the same request again.
 */
package com.yh.sc_peddler.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.Snackbar;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.yh.sc_peddler.R;
import com.yh.sc_peddler.activity.EmptyLayout;
import com.yh.sc_peddler.adapter.Page1F5Adapter3Details;
import com.yh.sc_peddler.api.ErrorHandler;
import com.yh.sc_peddler.api.RetrofitSingleton;
import com.yh.sc_peddler.base.BaseFragment;
import com.yh.sc_peddler.bean.CommonResult2;
import com.yh.sc_peddler.bean.InTheDeliveryDetailsBean;
import com.yh.sc_peddler.utils.PLog;
import com.yh.sc_peddler.widget.dragexpandgrid.cutpage.LoadingFooter;
import com.yh.sc_peddler.widget.dragexpandgrid.cutpage.RecyclerViewStateUtils;

import java.util.List;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class InTheDeliveryDetailsFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener {

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_page2_f5_details3;
    }

    @BindView(R.id.swiperefreshlayout)
    SwipeRefreshLayout mRefreshLayout;
    @BindView(R.id.purchase_order_no)
    TextView purchase_order_no;
    @BindView(R.id.recyclerview)
    RecyclerView mRecyclerview;
    @BindView(R.id.empty)
    EmptyLayout emptyLayout;
    /**
     * Bill number shown in purchase_order_no; it stays null, and the header is blank, when there
     * are no arguments.
     */
    private String k3_billno;


    /**
     * Order id sent to getTransportInfo by both initData and onRefresh; it stays 0 when there are
     * no arguments.
     */
    private long id;

    Unbinder unbinder;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        // Fills the @BindView fields from rootView; the returned Unbinder is kept so onDestroyView
        // can clear them.
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    private Page1F5Adapter3Details mAdapter;


    @Override
    public void initView(View view) {
        super.initView(view);
        mAdapter = new Page1F5Adapter3Details(mActivity);
        mRefreshLayout.setOnRefreshListener(this);//设置下拉刷新监听
        mRefreshLayout.setColorSchemeResources(R.color.swiperefresh_color1, R.color.swiperefresh_color2, R.color.swiperefresh_color3, R.color.swiperefresh_color4);//设置顶部圈圈的颜色
        mRecyclerview.setLayoutManager(new LinearLayoutManager(mActivity));
        mRecyclerview.setAdapter(mAdapter);
        // Tapping the empty layout works as a retry, running the same reload as a pull-down.
        emptyLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onRefresh();
            }
        });
    }

    @Override
    public void initData() {
        super.initData();
        Bundle bundle = getArguments();
        if (bundle != null) {
            id = bundle.getLong("id");
            k3_billno = bundle.getString("k3_billno");
        }
        purchase_order_no.setText(k3_billno);
        showWaitDialog();
        // The request runs on Schedulers.io() and the callbacks run on the main thread, so the
        // observer can touch views directly.
        RetrofitSingleton.getApiService(mActivity)
                .getTransportInfo(this.id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * Page size given to the footer helper when the list is marked as ended.
     */
    private static final int REQUEST_COUNT = 20;

    /**
     * One observer is shared by initData and onRefresh, so both paths close the wait dialog and
     * stop the refresh spinner in the same place.
     */
    Observer<CommonResult2> observer = new Observer<CommonResult2>() {
        @Override
        public void onCompleted() {
            PLog.d("s", "onCompleted");
            hideWaitDialog();
        }

        @Override
        public void onError(Throwable e) {
            PLog.d("s", e.getMessage());
            String errBody = ErrorHandler.handle(e);
            // The views are null after onDestroyView unbinds them, so a response that arrives late
            // must not touch them.
            if (mRecyclerview != null) {
                Snackbar.make(mRecyclerview, errBody, Snackbar.LENGTH_SHORT).show();
            }
            hideWaitDialog();
            if(mRefreshLayout != null && mRefreshLayout.isRefreshing()){
                mRefreshLayout.setRefreshing(false);
            }
        }

        @Override
        public void onNext(CommonResult2 result) {
            hideWaitDialog();
            if(mRefreshLayout != null && mRefreshLayout.isRefreshing()){
                mRefreshLayout.setRefreshing(false);
            }
            // getData() has no element type, so it is written back to JSON and parsed again with a
            // TypeToken to get a List<InTheDeliveryDetailsBean>; for example, a list of maps
            // becomes a list of beans with the matching fields.
            Gson gson = new Gson();
            String json = gson.toJson(result.getData());
            List<InTheDeliveryDetailsBean> dataList = gson.fromJson(json, new TypeToken<List<InTheDeliveryDetailsBean>>() {
            }.getType());
            if (dataList != null && dataList.size() > 0) {
                if (emptyLayout != null) {
                    emptyLayout.setVisibility(View.GONE);
                }
                // When isLodingMore is set, the new rows are appended to the existing ones and the
                // flag is reset; otherwise the old rows are dropped and replaced.
                if (isLodingMore) {
                    mAdapter.result.addAll(dataList);
                    mAdapter.notifyDataSetChanged();
                    isLodingMore = false;
                } else {
                    if(mAdapter.result != null){
                        mAdapter.result.clear();
                    }
                    mAdapter.setData(dataList);
                }
            } else {
                // An empty or null list marks the footer as the end of the data.
                RecyclerViewStateUtils.setFooterViewState(getActivity(), mRecyclerview, REQUEST_COUNT, LoadingFooter.State.TheEnd, null);
                // The empty layout is shown only when the adapter also has no rows, so an empty
                // page after existing rows leaves those rows visible.
                if (mAdapter.result == null || mAdapter.result.size() == 0) {
                    if (emptyLayout != null) {
                        emptyLayout.setVisibility(View.VISIBLE);
                        emptyLayout.setErrorType(3);
                    }
                }
            }
        }

    };

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound views; the observer's null checks depend on this.
        unbinder.unbind();
    }

    @Override
    public void onRefresh() {
        // Clears the old rows and resets isLodingMore so the next onNext takes the replace branch
        // rather than appending.
        if(mAdapter.result != null){
            mAdapter.result.clear();
        }
        isLodingMore = false;
        // 重新获取数据就好了
        showWaitDialog();
        RetrofitSingleton.getApiService(getActivity())
                .getTransportInfo(this.id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * Chooses between appending and replacing in onNext; onRefresh sets it to false.
     */
    private boolean isLodingMore;
}
