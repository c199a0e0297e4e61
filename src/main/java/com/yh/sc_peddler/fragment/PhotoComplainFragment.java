/*
 * Shows the user's complaint records in a two-column grid with pull-to-refresh and endless
 * scrolling. initView reads the user id and sets up the adapter and listeners. initData and
 * onRefresh fetch page 1, and the scroll listener fetches the next page through requestData. Every
 * request asks for 20 items on an IO thread and sends the result to one shared observer on the
 * main thread. That observer uses isLodingMore to choose between appending and replacing, and each
 * subscription joins mSubscriptions so onDestroyView can cancel it.
 */
package com.yh.sc_peddler.fragment;

import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.yh.sc_peddler.R;
import com.yh.sc_peddler.activity.EmptyLayout;
import com.yh.sc_peddler.adapter.PhotosComAdapter;
import com.yh.sc_peddler.api.ErrorHandler;
import com.yh.sc_peddler.api.RetrofitSingleton;
import com.yh.sc_peddler.base.AppContext;
import com.yh.sc_peddler.base.BaseFragment;
import com.yh.sc_peddler.bean.ComplainBean;
import com.yh.sc_peddler.utils.PLog;
import com.yh.sc_peddler.widget.dragexpandgrid.cutpage.EndlessRecyclerOnScrollListener;
import com.yh.sc_peddler.widget.dragexpandgrid.cutpage.LoadingFooter;
import com.yh.sc_peddler.widget.dragexpandgrid.cutpage.RecyclerViewStateUtils;

import java.util.List;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class PhotoComplainFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener {


    @BindView(R.id.empty)
    EmptyLayout emptyLayout;
    @BindView(R.id.recyclerview)
    RecyclerView mRecyclerview;
    @BindView(R.id.swiperefreshlayout)
    SwipeRefreshLayout mRefreshLayout;

    private PhotosComAdapter mAdapter;
    /**
     * initData and onRefresh set this to 1, and requestData moves it forward one page at a time.
     */
    private int mCurrentPage;
    Unbinder unbinder;
    // The requests in flight, cancelled when the view goes, so no late reply reaches unbound views.
    private final CompositeSubscription mSubscriptions = new CompositeSubscription();
    private long userId;
    private static final int REQUEST_COUNT = 20;// 每次请求20条数据
    /**
     * True while a next-page request is pending. It goes back to false after a non-empty next
     * page, in onError, and in onRefresh.
     */
    private boolean isLodingMore;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_base_recycleview;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View mContainer = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, mContainer);
        return mContainer;
    }

    @Override
    public void initView(View view) {
        super.initView(view);
        String useid = AppContext.getInstance().getProperty("user.id");
        // parseLong throws NumberFormatException if the stored user id is null or is not a number.
        userId = Long.parseLong(useid);
        isLodingMore = false;
        mAdapter = new PhotosComAdapter(mActivity);
        mRefreshLayout.setOnRefreshListener(this);
        mRefreshLayout.setColorSchemeResources(R.color.swiperefresh_color1, R.color.swiperefresh_color2,
                R.color.swiperefresh_color3, R.color.swiperefresh_color4);
        // The two-column grid lays out each complaint item in one of two cells per row.
        mRecyclerview.setLayoutManager(new GridLayoutManager(mActivity, 2));
        mRecyclerview.addOnScrollListener(mOnScrollListener);
        mRecyclerview.setAdapter(mAdapter);
    }

    @Override
    public void initData() {
        super.initData();
        mCurrentPage = 1;
        showWaitDialog();
        mSubscriptions.add(RetrofitSingleton.getApiService(getActivity())
                .getComplaintList(userId,mCurrentPage, REQUEST_COUNT)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer));
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // clear cancels the pending requests but leaves the composite usable. This matters because
        // the field is final and the view may be created again.
        mSubscriptions.clear();
        unbinder.unbind();
    }

    private EndlessRecyclerOnScrollListener mOnScrollListener = new EndlessRecyclerOnScrollListener() {
        @Override
        public void onLoadNextPage(View view) {
            super.onLoadNextPage(view);
            LoadingFooter.State state = RecyclerViewStateUtils.getFooterViewState(mRecyclerview);
            // Returning while the footer shows Loading stops a scroll during a pending request
            // from asking for a further page.
            if (state == LoadingFooter.State.Loading) {
                Log.d("@Cundong", "the state is Loading, just wait..");
                return;
            }
            // The footer is set to Loading before the request is made, and that is the state the
            // check above reads.
            RecyclerViewStateUtils.setFooterViewState(getActivity(), mRecyclerview, REQUEST_COUNT, LoadingFooter.State.Loading, null);
            requestData();
        }
    };
    Observer<List<ComplainBean>> observer = new Observer<List<ComplainBean>>() {
        @Override
        public void onCompleted() {
            PLog.d("s", "onCompleted");
            hideWaitDialog();
        }

        @Override
        public void onError(Throwable e) {
            PLog.d("s",e.getMessage());
            String error = ErrorHandler.handle(e);
            if(null!=mRecyclerview){
                Snackbar.make(mRecyclerview, error, Snackbar.LENGTH_SHORT).show();
            }
            hideWaitDialog();
            // Only a pull-to-refresh has its spinner running, so the spinner is stopped only when
            // it is actually showing.
            if(null!=mRefreshLayout&&mRefreshLayout.isRefreshing()){
                mRefreshLayout.setRefreshing(false);
            }
            // A failed next page is asked again at the next scroll to the end.
            if (isLodingMore) {
                isLodingMore = false;
                mCurrentPage--;
                RecyclerViewStateUtils.setFooterViewState(getActivity(), mRecyclerview, REQUEST_COUNT, LoadingFooter.State.Normal, null);
            }
        }

        @Override
        public void onNext(List<ComplainBean> result) {
            hideWaitDialog();
            // A null emptyLayout means the view has been unbound, so the reply is dropped.
            if(null==emptyLayout){
                return;
            }
            if(null!=mRefreshLayout&&mRefreshLayout.isRefreshing()){
                mRefreshLayout.setRefreshing(false);
            }
            if (result != null && result.size() > 0) {
                emptyLayout.setVisibility(View.GONE);
                if(isLodingMore){
                    // The next page is appended to the adapter's own list, and the whole list is
                    // then marked changed.
                    mAdapter.result.addAll(result);
                    mAdapter.notifyDataSetChanged();
                    isLodingMore = false;
                }else{
                    // A first page or a refreshed page replaces the list instead of adding to it.
                    if(mAdapter.result!=null){
                        mAdapter.result.clear();
                    }
                    mAdapter.setData(result);
                }
            }else{
                // A null or empty page sets the footer to TheEnd. The empty layout with type 3
                // shows only if the adapter holds nothing, so an empty later page keeps the rows
                // already shown.
                RecyclerViewStateUtils.setFooterViewState(getActivity(), mRecyclerview, REQUEST_COUNT, LoadingFooter.State.TheEnd, null);
                if(mAdapter.result==null||mAdapter.result.size()==0){
                    emptyLayout.setVisibility(View.VISIBLE);
                    emptyLayout.setErrorType(3);
                }
            }
        }
    };

    @Override
    public void onRefresh() {
        mCurrentPage = 1;
        // Clearing here empties the backing list before the new request returns, and notifies
        // the adapter.
        if(mAdapter.result!=null){
            mAdapter.result.clear();
            mAdapter.notifyDataSetChanged();
        }
        isLodingMore = false;
        showWaitDialog();
        mSubscriptions.add(RetrofitSingleton.getApiService(getActivity())
                .getComplaintList(userId,mCurrentPage, REQUEST_COUNT)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer));
    }

    /**
     * The page counter advances before the request and is stepped back in onError if it fails.
     */
    private void requestData() {
        // Example: once page 1 has loaded, the first scroll to the end asks for page 2, and if
        // that request fails the counter goes back to 1.
        mCurrentPage++;
        showWaitDialog();
        isLodingMore = true;
        mSubscriptions.add(RetrofitSingleton.getApiService(getActivity())
                .getComplaintList(userId,mCurrentPage, REQUEST_COUNT)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer));
    }
}
