/*
 * Shows a paged list of the current user's commission records, fetched with incomeList on an IO
 * thread and delivered on the main thread to the observer inherited from the list base class. The
 * user and the current time are captured in onCreateView before the base view is built. The start
 * and end dates set by changeDate or the two-date UpCustomer are kept in fields and reused by
 * sendRequestData, so later page loads repeat the last range. Every request asks for 20 rows at
 * page mCurrentPage.
 */
package com.yh.sc_peddler.fragment;

import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.yh.sc_peddler.adapter.ListBaseAdapter;
import com.yh.sc_peddler.adapter.SalaryQueryItemAdapter;
import com.yh.sc_peddler.api.RetrofitSingleton;
import com.yh.sc_peddler.base.AppContext;
import com.yh.sc_peddler.base.BaseListFragment;
import com.yh.sc_peddler.bean.AppPeddlerCommissionRecordEntity;
import com.yh.sc_peddler.bean.User;
import com.yh.sc_peddler.utils.TDevice;
import com.yh.sc_peddler.utils.Time;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class SalaryQueryItemFragment extends BaseListFragment<AppPeddlerCommissionRecordEntity> {

    /**
     * Starts as Time.getCurrentTime() and is overwritten only by the single-date UpCustomer.
     */
    private String currentDate;
    private User user;
    /**
     * Together with endDate this is null until changeDate or the two-date UpCustomer runs. Until
     * then, sendRequestData passes null for both dates.
     */
    private String startDate;
    private String endDate;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        TDevice.hideSoftKeyboard(getActivity());
        // The user is read once per view creation, so a user change later is not seen until the
        // view is rebuilt.
        user = AppContext.getInstance().getCurrentUser();
        currentDate = Time.getCurrentTime();
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    protected Fragment getWhichFragment() {
        return null;
    }

    @Override
    protected ListBaseAdapter<AppPeddlerCommissionRecordEntity> getListAdapter() {
        return new SalaryQueryItemAdapter(mActivity);
    }

    @Override
    protected void sendRequestData(String id) {
        // The base call runs before the request so its own page handling happens first. With no
        // user, only a Snackbar appears and nothing is sent.
        super.sendRequestData(id);
        showWaitDialog();
        if (user != null) {
            RetrofitSingleton.getApiService(mActivity)
                    .incomeList(user.getId(), startDate, endDate, mCurrentPage, 20)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(observer);
        } else {
            Snackbar.make(mActivity.getWindow().getDecorView(), "当前用户为空，请重新启动", Snackbar.LENGTH_SHORT).show();
        }
    }

    @Override
    public void initView(View view) {
        super.initView(view);
        // A single-entry label array for the date selector, replacing whatever the base class set
        // up.
        leftDate = new String[]{"执行日期"};
        // This screen has no search or grid area.
        llSearchAndGrid.setVisibility(View.GONE);
    }

    /**
     * Queries one day by sending date as both start and end, e.g. "2020-01-05" twice. The
     * startDate and endDate fields are left unchanged, so the next sendRequestData (such as
     * loading another page) goes back to the last stored range. With no user, nothing is sent and
     * no message appears.
     */
    public void UpCustomer(String date) {
        showWaitDialog();
        currentDate = date;
        if (user != null) {
            RetrofitSingleton.getApiService(mActivity)
                    .incomeList(user.getId(), date, date, mCurrentPage, 20)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(observer);
        }
    }

    /**
     * Only stores the range; nothing is requested until sendRequestData or UpCustomer runs.
     */
    public void changeDate(String startdate, String enddate) {
        this.startDate = startdate;
        this.endDate = enddate;
    }

    /**
     * Stores the range and requests it at the current mCurrentPage, which is not reset here. If
     * the list is on page 3, the new range starts at page 3.
     */
    public void UpCustomer(String startdate, String enddate) {
        showWaitDialog();
        this.startDate = startdate;
        this.endDate = enddate;
        if (user != null) {
            RetrofitSingleton.getApiService(mActivity)
                    .incomeList(user.getId(), startdate, enddate, mCurrentPage, 20)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(observer);
        }
    }
}
