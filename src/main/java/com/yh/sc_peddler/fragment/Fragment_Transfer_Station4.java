/*
 * Loads the list with getToTownListDistributor, using the id stored under "user.id", and passes
 * the results to the inherited observer. A row tap opens an OrderDetailsFragment page for that
 * order. The search row is hidden, and each request reloads the full list under a wait dialog.
 */
package com.yh.sc_peddler.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.AdapterView;

import com.yh.sc_peddler.adapter.ListBaseAdapter;
import com.yh.sc_peddler.adapter.Transfer_Station_Page4_Adapter;
import com.yh.sc_peddler.api.RetrofitSingleton;
import com.yh.sc_peddler.base.AppContext;
import com.yh.sc_peddler.base.BaseListFragment;
import com.yh.sc_peddler.bean.DropShippingVillageListBean;
import com.yh.sc_peddler.common.SimpleBackPage;
import com.yh.sc_peddler.common.UIHelper;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * List of orders on the way to town for the current distributor; details open in state "4".
 */
public class Fragment_Transfer_Station4 extends BaseListFragment<DropShippingVillageListBean> {

    /**
     * Stored when getListAdapter builds it. getListAdapter returns this same instance to the base
     * class.
     */
    private Transfer_Station_Page4_Adapter adapter;

    @Override
    protected Fragment getWhichFragment() {
        return null;
    }

    @Override
    protected ListBaseAdapter<DropShippingVillageListBean> getListAdapter() {
        adapter = new Transfer_Station_Page4_Adapter(mActivity);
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

    @Override
    protected void sendRequestData(String reason) {
        super.sendRequestData(reason);
        showWaitDialog();
        // The id must parse as a long, or Long.parseLong throws before the request is built.
        String id = AppContext.getInstance().getProperty("user.id");
        RetrofitSingleton.getApiService(mActivity)
                .getToTownListDistributor(Long.parseLong(id))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        super.onItemClick(parent, view, position, id);
        // A null item from getItem skips opening the details page.
        DropShippingVillageListBean bean = mAdapter.getItem(position);
        if (bean != null) {
            Bundle bundle = new Bundle();
            // State "4": the details list the town delivery's doors, as for Transfer_Station3.
            bundle.putString("state","4");
            bundle.putLong("order_id", bean.getId());
            UIHelper.showSimpleBack(mActivity, SimpleBackPage.OrderDetailsFragment, bundle, "订单详情");
        }

    }

    /**
     * The position becomes only the reason text, so 1 gives "1". The request sends the same user
     * id for every position.
     */
    public void searchItem(int position){
        sendRequestData(String.valueOf(position));
    }
}
