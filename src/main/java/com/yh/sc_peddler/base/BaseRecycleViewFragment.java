/*
 * Abstract base fragment for a paged list in a RecyclerView under a SmartRefreshLayout, with
 * pull-to-refresh, load-more and an error layout that retries on tap. Two shared values drive it:
 * mCurrentPage and the inherited mState, which is 1 while refreshing, 2 while loading more and 0
 * when idle. User gestures set them and call requestData. The observer then passes results through
 * a ParserTask to executeOnLoadDataSuccess and executeOnLoadFinish, which returns the state to 0.
 * On error, the observer rolls back a load-more page step.
 */
package com.yh.sc_peddler.base;

import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.Snackbar;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.yh.sc_peddler.R;
import com.yh.sc_peddler.activity.EmptyLayout;
import com.yh.sc_peddler.api.ErrorHandler;
import com.yh.sc_peddler.bean.Entity;
import com.yh.sc_peddler.utils.PLog;
import com.yh.sc_peddler.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

import rx.Observer;

public abstract class BaseRecycleViewFragment<T extends Entity> extends BaseFragment {
    @BindView(R.id.et_xdxh)
    EditText etXdxh;
    @BindView(R.id.et_mbh)
    EditText etMbh;

    protected int mStoreEmptyState = -1;
    /**
     * One-based page to request. It is reset to 1 by refresh and retry, and raised by load-more. A
     * failed load-more lowers it again: page 3, load more gives 4, and an error brings it back to
     * 3.
     */
    protected int mCurrentPage = 1;

    @BindView(R.id.tv_mbh_content)
    TextView tvMbhContent;
    @BindView(R.id.et_qsrq)
    TextView etQsrq;
    @BindView(R.id.ll_qsrq)
    LinearLayout llQsrq;
    @BindView(R.id.et_jsrq)
    TextView etJsrq;
    @BindView(R.id.ll_jsrq)
    LinearLayout llJsrq;
    @BindView(R.id.cz)
    TextView cz;
    @BindView(R.id.ok)
    TextView ok;
    @BindView(R.id.ll_draw)
    ScrollView llDraw;
    @BindView(R.id.drawer_layout)
    DrawerLayout drawerLayout;
    @BindView(R.id.tv_xdxh)
    TextView tvXdxh;
    @BindView(R.id.ll_xdxh)
    LinearLayout llXdxh;
    @BindView(R.id.tv_mbh)
    TextView tvMbh;
    @BindView(R.id.ll_mbh)
    LinearLayout llMbh;
    @BindView(R.id.tv_qsrq)
    TextView tvQsrq;
    @BindView(R.id.tv_jsrq)
    TextView tvJsrq;
    @BindView(R.id.recycleview)
    RecyclerView recycleview;
    @BindView(R.id.smartrefreshlayout)
    SmartRefreshLayout smartrefreshlayout;
    @BindView(R.id.error_layout)
    EmptyLayout mErrorLayout;
    /**
     * Passed unchanged to every requestData call made from the retry click and the refresh
     * listener.
     */
    protected String id;


    /**
     * Receives the result of a list request. Each callback first closes both kinds of dialog, so a
     * dialog opened by sendRequestData is hidden however the request ends.
     */
    protected Observer<List<T>> observer = new Observer<List<T>>() {
        @Override
        public void onCompleted() {
            PLog.d("s", "onCompleted");
            dismisDialog();
            hideWaitDialog();
        }

        @Override
        public void onError(Throwable e) {

            dismisDialog();
            hideWaitDialog();
            // Checked for null because the bound views are cleared in onDestroyView while a
            // request may still finish afterwards.
            if (mErrorLayout != null) {
                mErrorLayout.setErrorType(3);
            }
            // The error text comes from ErrorHandler, and a snackbar is shown only when that text
            // is non-empty.
            String errBody = ErrorHandler.handle(e);
            if (!StringUtils.isEmpty(errBody)) {
                Snackbar.make(mActivity.getWindow().getDecorView(),
                        errBody, Snackbar.LENGTH_SHORT).show();
            }
            // Re-enables the refresh layout, which setSwipeRefreshLoadingState disabled, so the
            // user can pull again after a failure.
            setSwipeRefreshLoadedState();
            // Undoes the page increment made by onLoadMore, so the next load-more asks for the
            // same page again.
            if (mState == 2) {
                mCurrentPage--;
            }
            // Back to idle; onLoadMore acts only in this state.
            mState = 0;
        }

        @Override
        public void onNext(List<T> result) {

            dismisDialog();
            hideWaitDialog();
            if (result.size() >= 0) {
                // Results that arrive while the fragment is not attached are dropped.
                if (isAdded()) {
                    executeParserTask(result);
                }
            } else {
                mErrorLayout.setErrorType(3);

            }
        }
    };
    /**
     * Set in onCreateView and released in onDestroyView.
     */
    Unbinder unbinder;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_pull_refresh_recycleview;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        // Binds the @BindView fields to the view returned by the superclass.
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void initView(View view) {
        super.initView(view);
        // Tapping the error layout starts over as a refresh from page 1, with error type 2 shown
        // while it loads.
        mErrorLayout.setOnLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mCurrentPage = 1;
                mState = 1;
                mErrorLayout.setErrorType(2);
                requestData(true, id);
            }
        });

        smartrefreshlayout.setRefreshHeader(new ClassicsHeader(mActivity));
        smartrefreshlayout.setRefreshFooter(new ClassicsFooter(mActivity));
        smartrefreshlayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Load-more runs only when idle, so it is ignored during a refresh or another
                // load-more and cannot raise the page twice.
                if (mState == 0) {

                    mCurrentPage++;
                    mState = 2;
                    requestData(false, id);
                }
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // A refresh is ignored while another refresh runs, but it may start during a
                // load-more; it then takes over the state and resets the page.
                if (mState != 1) {
                    setSwipeRefreshLoadingState();
                    mCurrentPage = 1;
                    mState = 1;

                    requestData(true, id);
                }
            }

        });
    }

    @Override
    public void initData() {
        super.initData();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // From here on the bound fields are null, which is why the helpers below check them for
        // null.
        unbinder.unbind();
    }

    /**
     * Closes any open header or footer and disables the whole layout until
     * setSwipeRefreshLoadedState enables it again.
     */
    protected void setSwipeRefreshLoadingState() {
        if (smartrefreshlayout != null) {

            smartrefreshlayout.closeHeaderOrFooter();
            smartrefreshlayout.setEnabled(false);

        }
    }

    protected void setSwipeRefreshLoadedState() {
        if (smartrefreshlayout != null) {
            // This keeps pull-to-refresh on, and the layout itself is enabled again.
            smartrefreshlayout.finishLoadMore();
            smartrefreshlayout.setEnableRefresh(true);
            smartrefreshlayout.setEnabled(true);

        }
    }


    /**
     * The refresh flag is not used here; the base version only forwards id to sendRequestData.
     */
    protected void requestData(boolean refresh, String id) {
        sendRequestData(id);
    }

    /**
     * The base version only shows the wait dialog; the observer's callbacks hide it again.
     */
    protected void sendRequestData(String id) {
        showWaitDialog();
    }


    /**
     * Runs the hand-off of a result list on a background thread; onPostExecute then delivers the
     * list on the main thread.
     */
    class ParserTask extends AsyncTask<Void, Void, String> {

        private final List<T> reponseData;
        private boolean parserError;
        private List<T> list;

        public ParserTask(List<T> data) {
            this.reponseData = data;
        }

        @Override
        protected String doInBackground(Void... params) {
            try {
                // The list is taken as it is, and the returned string is always null.
                list = reponseData;
            } catch (Exception e) {
                e.printStackTrace();
                parserError = true;
            }
            return null;
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);

            // On failure only the snackbar is shown; the success path also calls
            // executeOnLoadFinish, which resets the state to idle.
            if (parserError) {

                Snackbar.make(recycleview, "加载数据出错了",
                        Snackbar.LENGTH_SHORT).show();

            } else {
                executeOnLoadDataSuccess(list);
                executeOnLoadFinish();

            }
        }
    }

    /**
     * The only parser task tracked; a new result replaces it.
     */
    private ParserTask mParserTask;

    private void executeParserTask(List<T> result) {
        // Cancelling the older task first means AsyncTask skips its onPostExecute, so an older
        // result cannot be delivered after a newer one.
        cancelParserTask();
        mParserTask = new ParserTask(result);
        mParserTask.execute();
    }

    private void cancelParserTask() {
        if (mParserTask != null) {
            mParserTask.cancel(true);
            mParserTask = null;
        }
    }

    /**
     * Runs after each successful delivery: it re-enables the refresh layout and marks the fragment
     * idle so that load-more can run again.
     */
    protected void executeOnLoadFinish() {

        setSwipeRefreshLoadedState();
        //设置标志可以继续加载了
        mState = 0;
    }


    public void executeOnLoadDataSuccess(List<T> data) {
        // A null list is treated as empty, so the code below can read its size.
        if (data == null) {
            data = new ArrayList<>();
        }

        if (mErrorLayout != null) {
            // Sets the error layout to type 4 whenever data is delivered, even when the list is
            // empty.
            mErrorLayout.setErrorType(4);

        }

        if (mCurrentPage == 1) {

        }
        for (int i = 0; i < data.size(); i++) {

        }
    }


    /**
     * Returns true if any element has the same id as enity, using ==. A null enity or an empty
     * list gives false. For example, with ids 5 and 7 and enity id 7, the loop returns true at i =
     * 1.
     */
    protected boolean compareTo(List<? extends Entity> data, Entity enity) {
        int s = data.size();
        if (enity != null) {
            for (int i = 0; i < s; i++) {
                if (enity.getId() == data.get(i).getId())
                    return true;
            }
        }
        return false;
    }
}
