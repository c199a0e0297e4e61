/*
 * Lists the cars on the way for the current user, fetched by getCarOnWayList with the user id from
 * "user.id", and opens the order details for a tapped row. sendRequestData sends the request and
 * hands the results to the inherited observer.
 */
package com.yh.sc_peddler.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.AdapterView;

import com.yh.sc_peddler.adapter.ListBaseAdapter;
import com.yh.sc_peddler.adapter.Transfer_Station_Page1_Adapter;
import com.yh.sc_peddler.api.RetrofitSingleton;
import com.yh.sc_peddler.base.AppContext;
import com.yh.sc_peddler.base.BaseListFragment;
import com.yh.sc_peddler.bean.CarOnReadyListBean;
import com.yh.sc_peddler.common.SimpleBackPage;
import com.yh.sc_peddler.common.UIHelper;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class Fragment_Transfer_Station1 extends BaseListFragment<CarOnReadyListBean> {

    private Transfer_Station_Page1_Adapter adapter;

    @Override
    protected Fragment getWhichFragment() {
        return null;
    }

    @Override
    protected ListBaseAdapter<CarOnReadyListBean> getListAdapter() {
        adapter = new Transfer_Station_Page1_Adapter(mActivity);
        return adapter;
    }

    @Override
    public void initView(View view) {
        super.initView(view);
        leftDate = new String[]{"门序号"};
        et_earch.setHint(leftDate[0] + "模糊查询");
        ivSearch.setOnClickListener(this);
        ll_search.setVisibility(View.GONE);

    }

    /**
     * Each call shows the wait dialog and reloads the whole list, with no paging or filter.
     */
    @Override
    protected void sendRequestData(String reason) {
        super.sendRequestData(reason);
        showWaitDialog();
        // The stored id must parse as a long. A missing or non-numeric value makes Long.parseLong
        // throw before any request is sent.
        String id = AppContext.getInstance().getProperty("user.id");
        RetrofitSingleton.getApiService(mActivity)
                .getCarOnWayList(Long.parseLong(id))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        super.onItemClick(parent, view, position, id);
        // getItem may give null, and then no page opens. Otherwise the car's id travels as
        // "order_id".
        CarOnReadyListBean bean = mAdapter.getItem(position);
        if (bean != null) {
            Bundle bundle = new Bundle();
            // The state string selects the detail view's mode: "1" lists the car's doors.
            bundle.putString("state","1");
            bundle.putLong("order_id", bean.getId());
            UIHelper.showSimpleBack(mActivity, SimpleBackPage.OrderDetailsFragment, bundle, "订单详情");

        }
    }

    /**
     * Only the reason text depends on the position, so 3 becomes "3". The request sends just the
     * user id.
     */
    public void searchItem(int position){
        sendRequestData(String.valueOf(position));
    }
}
