/*
 * Shows the detail of one install order for a worker as a list of key/value rows. initView reads
 * order_id from the arguments and sets up pull-to-refresh and the list. initData runs again on
 * each refresh or error-layout tap. It requests the order detail on the io scheduler and hands the
 * reply to one shared observer on the main thread. The observer turns the first map of the reply
 * into rows, and isLoadMore decides whether they are appended or replace the list. The
 * subscription is stored so onDestroyView can cancel a pending request before the views are
 * unbound.
 */
package com.yh.sc_peddler.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.Snackbar;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.yh.sc_peddler.R;
import com.yh.sc_peddler.activity.EmptyLayout;
import com.yh.sc_peddler.adapter.DoorProgressDetailAdapter;
import com.yh.sc_peddler.api.ErrorHandler;
import com.yh.sc_peddler.api.RetrofitSingleton;
import com.yh.sc_peddler.base.BaseFragment;
import com.yh.sc_peddler.bean.InstallationProgressDetailsBean;
import com.yh.sc_peddler.utils.PLog;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import rx.Observable;
import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class DoorProgressDetailFragment extends BaseFragment {
	/**
	 * These bound views become null after unbind in onDestroyView, which is why the observer
	 * checks smartrefreshlayout for null before touching them.
	 */
	@BindView(R.id.recyclerview)			RecyclerView mRecyclerView;
	@BindView(R.id.error_layout)			EmptyLayout mErrorLayout;
	@BindView(R.id.smartrefreshlayout)		SmartRefreshLayout smartrefreshlayout;

	private DoorProgressDetailAdapter mAdapter;
	/**
	 * Stays 0 when there are no arguments or no "order_id" key, since Bundle.getLong returns 0 for
	 * a missing key.
	 */
	private long order_id;
	Unbinder unbinder;
	protected int mCurrentPage = 1;
	/**
	 * Decides in onNext whether rows are appended or replace the list, and in onError which
	 * indicator is finished; a refresh sets it to false.
	 */
	private boolean isLoadMore = false;
	/**
	 * Holds the latest request so onDestroyView can cancel it if it is still running.
	 */
	private Subscription mSubscription;

	@Override
	protected int getLayoutId() {
		return R.layout.fragment_door_progress_detail;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View rootView = super.onCreateView(inflater, container, savedInstanceState);
		// Binding right after the base view is created fills the @BindView fields that initView
		// then uses; the Unbinder is released in onDestroyView.
		unbinder = ButterKnife.bind(this, rootView);
		return rootView;
	}

	@Override
	public void initView(View view) {
		super.initView(view);
		Bundle bundle = getArguments();
		if (bundle != null) {
			order_id = bundle.getLong("order_id");
		}
		smartrefreshlayout.setRefreshHeader(new ClassicsHeader(mActivity));
		smartrefreshlayout.setRefreshFooter(new ClassicsFooter(mActivity));

		smartrefreshlayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
			@Override
			public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
				// The load-more gesture only closes the footer; no further request is made from
				// here.
				smartrefreshlayout.finishLoadMore();
			}

			@Override
			public void onRefresh(@NonNull RefreshLayout refreshLayout) {
				// Refresh closes the indicator at once and resets the paging flags so that the
				// reply replaces the rows rather than appending to them.
				smartrefreshlayout.closeHeaderOrFooter();
				mCurrentPage = 1;
				isLoadMore = false;
				initData();
			}
		});

		mRecyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
		mRecyclerView.setItemAnimator(new DefaultItemAnimator());
		mRecyclerView.addItemDecoration(new DividerItemDecoration(mActivity, DividerItemDecoration.VERTICAL));
		mAdapter = new DoorProgressDetailAdapter(mActivity);
		mRecyclerView.setAdapter(mAdapter);
	}

	@Override
	public void initData() {
		super.initData();
		showWaitDialog();
		// The reply is a list of maps; the observer reads only its first element.
		Observable<List<Map<String, String>>> result = RetrofitSingleton.getApiService(mActivity).getInstallOrderDetailForWorker(order_id);
		// The network call runs on the io scheduler, and results come back on the main thread,
		// where the views can be changed.
		mSubscription = result
		.subscribeOn(Schedulers.io())
		.observeOn(AndroidSchedulers.mainThread())
		.subscribe(getInstallOrderDetailForWorkerObserver);
	}

	Observer<List<Map<String, String>>> getInstallOrderDetailForWorkerObserver = new Observer<List<Map<String, String>>>() {
		@Override
		public void onCompleted() {
			PLog.d("zh", "onCompleted");
		}

		@Override
		public void onError(Throwable e) {
			hideWaitDialog();
			// The handled error text is shown in a Snackbar, and the indicator that matches
			// isLoadMore is finished so that no spinner is left running.
			String errBody = ErrorHandler.handle(e);
			Snackbar.make(mActivity.getWindow().getDecorView(), "错误:" + errBody, Snackbar.LENGTH_SHORT).show();
			if (smartrefreshlayout != null) {
				if (isLoadMore) {
					smartrefreshlayout.finishLoadMore();
				} else {
					smartrefreshlayout.finishRefresh();
				}
			}
		}

		@Override
		public void onNext(List<Map<String, String>> result) {
			hideWaitDialog();
			// If the view was destroyed, the reply is dropped after the dialog is hidden.
			if (smartrefreshlayout == null) {
				return;
			}
			ArrayList<InstallationProgressDetailsBean> doorList = new ArrayList<>();
			if (isLoadMore) {
				smartrefreshlayout.finishLoadMore();
				// Each entry of the first map becomes one row, in the map's key iteration order;
				// for example {"a":"1","b":"2"} gives rows (a,1) and (b,2). Any later maps in the
				// reply are ignored.
				if (result != null && result.size() > 0) {
					Map<String, String> map = result.get(0);
					Set<String> keys = map.keySet();
					for(String key : keys) {
						InstallationProgressDetailsBean ipd = new InstallationProgressDetailsBean();
						ipd.setKey(key);
						ipd.setValue(map.get(key));
						doorList.add(ipd);
					}
					mAdapter.addDatas(doorList);
				}
			} else {
				smartrefreshlayout.finishRefresh();
				if (result != null && result.size() > 0) {
					Map<String, String> map = result.get(0);
					Set<String> keys = map.keySet();
					for (String key : keys) {
						InstallationProgressDetailsBean ipd = new InstallationProgressDetailsBean();
						ipd.setKey(key);
						ipd.setValue(map.get(key));
						doorList.add(ipd);
					}
					// A refresh replaces all rows and shows the list in place of the error layout.
					mAdapter.setDatas(doorList);
					smartrefreshlayout.setVisibility(View.VISIBLE);
					mErrorLayout.setVisibility(View.GONE);
				} else {
					// A null or empty reply on refresh hides the list and shows the error layout
					// in type 5.
					smartrefreshlayout.setVisibility(View.GONE);
					mErrorLayout.setVisibility(View.VISIBLE);
					mErrorLayout.setErrorType(5);
				}
			}
		}
	};

	@Override
	@OnClick({R.id.error_layout})
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
			case R.id.error_layout:
				// Tapping the error layout resets paging and state, switches the layout to type 2,
				// and reloads. The list is shown again once a load returns data.
				mCurrentPage = 1;
				mState = 1;
				mErrorLayout.setErrorType(2);
				initData();
				break;
			default:
				break;
		}
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Cancelling first keeps callbacks from reaching unbound views. The dialog is hidden here
		// because neither onNext nor onError will run to hide it.
		if (mSubscription != null && !mSubscription.isUnsubscribed()) {
			mSubscription.unsubscribe();
			hideWaitDialog();
		}
		unbinder.unbind();
	}
}
