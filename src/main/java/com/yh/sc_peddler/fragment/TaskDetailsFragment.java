/*
 * Shows the entries of one policy task as a list, using the list handling of BaseListFragment.
 * onCreate reads the task id from the "Id" argument, and each load in sendRequestData fetches that
 * task's content for the current user. The observer closes both waiting dialogs; on a true flag it
 * passes the data to executeParserTask, and otherwise, or on error, it sets the error layout to
 * type 3 and shows a message.
 */
package com.yh.sc_peddler.fragment;

import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v4.app.Fragment;
import android.support.v4.widget.DrawerLayout;
import android.view.View;

import com.yh.sc_peddler.adapter.ListBaseAdapter;
import com.yh.sc_peddler.adapter.TaskDetailsAdapter;
import com.yh.sc_peddler.api.ErrorHandler;
import com.yh.sc_peddler.api.RetrofitSingleton;
import com.yh.sc_peddler.base.AppContext;
import com.yh.sc_peddler.base.BaseListFragment;
import com.yh.sc_peddler.bean.TaskDetailsData;
import com.yh.sc_peddler.bean.User;
import com.yh.sc_peddler.utils.PLog;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class TaskDetailsFragment extends BaseListFragment<TaskDetailsData.Data> {

   private String policyTaskId;

    @Override
    protected Fragment getWhichFragment() {
        return null;
    }

    @Override
    protected ListBaseAdapter<TaskDetailsData.Data> getListAdapter() {
        return new TaskDetailsAdapter(getActivity());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            // Stays null when no arguments are given, and Long.valueOf in sendRequestData then
            // fails, so callers must pass "Id".
            policyTaskId = bundle.getString("Id");
        }
    }

    @Override
    public void initView(View view) {
        super.initView(view);
        setHasOptionsMenu(false);
        ll_search.setVisibility(View.GONE);
        // The search bar is hidden and the drawer cannot be opened on this screen.
        drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
    }

    @Override
    protected void sendRequestData(String sendWhere) {
        super.sendRequestData(sendWhere);
        User currentUser = AppContext.getInstance().getCurrentUser();
        // Every call parses the id again, and getId is called directly on the current user, so a
        // user must be set.
        RetrofitSingleton.getApiService(mActivity).getTaskContent(currentUser.getId(), Long.valueOf(policyTaskId))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }


    Observer<TaskDetailsData> observer = new Observer<TaskDetailsData>() {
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
            if (mErrorLayout != null) {
                mErrorLayout.setErrorType(3);
            }
            String errBody = ErrorHandler.handle(e);
            Snackbar.make(mActivity.getWindow().getDecorView(), errBody, Snackbar.LENGTH_SHORT).show();
            setSwipeRefreshLoadedState();
            // With mState at 0, the next successful reply skips onRefreshNetworkSuccess unless the
            // base class sets the state to 1 again.
            mState = 0;
        }

        @Override
        public void onNext(TaskDetailsData taskDetailsData) {
            dismisDialog();
            hideWaitDialog();
            //获取响应返回标志
            boolean flag = taskDetailsData.getFlag();
            if (flag) {
                //success
                if (taskDetailsData.getData().size() >= 0) {
                    // A reply that reaches a detached fragment is dropped before any view work.
                    if (!isAdded())
                        return;
                    // Only in state 1 does the base class's refresh-success step run before the
                    // rows go to executeParserTask.
                    if (mState == 1) {
                        onRefreshNetworkSuccess();
                    }
                    executeParserTask(taskDetailsData.getData());

                } else {
                    mErrorLayout.setErrorType(3);
                }
            } else {
                mErrorLayout.setErrorType(3);
                // Appending "" turns a null message into the text "null" instead of passing null
                // to the Snackbar.
                Snackbar.make(getActivity().getWindow().getDecorView(), taskDetailsData.getMsg() + "", Snackbar.LENGTH_SHORT).show();
            }

        }
    };

}
