/*
 * Lists lower-level distributors for the current user, filtered by a city text typed in the search
 * bar. Normal loads, the keyboard action and the search icon all send the same request with the
 * city field, and the base list's shared observer fills the adapter. Tapping an entry opens the
 * DATALEVE2LLIST page with that entry's id as USERID, the key DataLevel2ListFragment reads.
 */
package com.yh.sc_peddler.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.AdapterView;

import com.yh.sc_peddler.R;
import com.yh.sc_peddler.adapter.DataLevelListAdapter;
import com.yh.sc_peddler.adapter.ListBaseAdapter;
import com.yh.sc_peddler.api.RetrofitSingleton;
import com.yh.sc_peddler.base.AppContext;
import com.yh.sc_peddler.base.BaseListFragment;
import com.yh.sc_peddler.bean.DistributorBean;
import com.yh.sc_peddler.bean.User;
import com.yh.sc_peddler.common.SimpleBackPage;
import com.yh.sc_peddler.common.UIHelper;
import com.yh.sc_peddler.utils.TDevice;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class DataLevelListFragment extends BaseListFragment<DistributorBean> {
    /**
     * Null until a search sets it. Later calls to sendRequestData reuse the last search text, so
     * the filter stays in place.
     */
    private String city;

    @Override
    protected Fragment getWhichFragment() {
        return null;
    }

    @Override
    protected ListBaseAdapter<DistributorBean> getListAdapter() {
        return new DataLevelListAdapter(mActivity);
    }

    @Override
    public void initView(View view) {
        super.initView(view);
        ll_search.setVisibility(View.VISIBLE);
        ivSearch.setOnClickListener(this);
        et_earch.setHint("市级模糊查询");
    }

    @Override
    protected void sendRequestData(String result) {
        super.sendRequestData(result);
        // Long.parseLong throws NumberFormatException when the stored user.id is missing or not
        // numeric.
        String userId = AppContext.getInstance().getProperty("user.id");
        showWaitDialog();
        RetrofitSingleton.getApiService(mActivity)
                .getLowerDisByPointS(Long.parseLong(userId), city)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    @Override
    public void inputAction(String str) {
        super.inputAction(str);
        // Paging restarts at 1 and old rows are cleared before the filtered results arrive, so
        // they are not added to the previous list.
        mCurrentPage = 1;
        mAdapter.clear();
        city = str;
        String userId = AppContext.getInstance().getProperty("user.id");
        showWaitDialog();
        RetrofitSingleton.getApiService(mActivity)
                .getLowerDisByPointS(Long.parseLong(userId), city)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        super.onItemClick(parent, view, position, id);
        DistributorBean bean = mAdapter.getItem(position);
        if (null == bean) return;

        Bundle bundle = new Bundle();
        bundle.putLong("USERID", bean.getId());
        UIHelper.showSimpleBack(mActivity, SimpleBackPage.DATALEVE2LLIST, bundle, "乡镇数据");
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.iv_search:
                TDevice.hideSoftKeyboard(ivSearch);
                mCurrentPage = 1;
                mAdapter.clear();
                city = et_earch.getText().toString();
                showWaitDialog();
                // Unlike the other two paths, this one takes the id from the current user object.
                // When there is no current user, no request is sent.
                User user = AppContext.getInstance().getCurrentUser();
                if (null != user) {
                    RetrofitSingleton.getApiService(mActivity)
                            .getLowerDisByPointS(user.getId(), city)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(observer);
                }
                break;
        }
    }
}
