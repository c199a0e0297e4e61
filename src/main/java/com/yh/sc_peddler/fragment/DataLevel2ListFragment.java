/*
 * Lists distributors under the parent whose id arrives as the USERID argument, which
 * DataLevelListFragment puts in the bundle when one of its items is tapped. The search bar is
 * hidden, and every load sends the same id. Results go to the base list's shared observer.
 */
package com.yh.sc_peddler.fragment;

import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.AdapterView;

import com.yh.sc_peddler.adapter.DataLevel2ListAdapter;
import com.yh.sc_peddler.adapter.ListBaseAdapter;
import com.yh.sc_peddler.api.RetrofitSingleton;
import com.yh.sc_peddler.base.BaseListFragment;
import com.yh.sc_peddler.bean.DistributorBean;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class DataLevel2ListFragment extends BaseListFragment<DistributorBean> {
    @Override
    protected Fragment getWhichFragment() {
        return null;
    }

    @Override
    protected ListBaseAdapter<DistributorBean> getListAdapter() {
        return new DataLevel2ListAdapter(mActivity);
    }

    @Override
    public void initView(View view) {
        super.initView(view);
        ll_search.setVisibility(View.GONE);
    }

    @Override
    protected void sendRequestData(String result) {
        super.sendRequestData(result);
        // Requires arguments to be present. A missing USERID key reads as 0, and 0 is then sent.
        long userid = getArguments().getLong("USERID");
        showWaitDialog();
        RetrofitSingleton.getApiService(mActivity)
                .getDisByPointD(userid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        super.onItemClick(parent, view, position, id);
        DistributorBean bean = mAdapter.getItem(position);
    }
}
