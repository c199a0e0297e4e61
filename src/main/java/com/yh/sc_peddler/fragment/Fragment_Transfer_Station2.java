/*
 * Lists doors held in the warehouse for the current user, fetched by
 * getDoorInPegasusWarehouseListDistirbutor with the id stored under "user.id". Results go to the
 * inherited observer. A tapped row does nothing beyond the base class's handling.
 */
package com.yh.sc_peddler.fragment;

import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.AdapterView;

import com.yh.sc_peddler.adapter.ListBaseAdapter;
import com.yh.sc_peddler.adapter.Transfer_Station_Page2_Adapter;
import com.yh.sc_peddler.api.RetrofitSingleton;
import com.yh.sc_peddler.base.AppContext;
import com.yh.sc_peddler.base.BaseListFragment;
import com.yh.sc_peddler.bean.HasPutInStorageListBean;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class Fragment_Transfer_Station2 extends BaseListFragment<HasPutInStorageListBean> {

    private Transfer_Station_Page2_Adapter adapter;

    @Override
    protected Fragment getWhichFragment() {
        return null;
    }

    @Override
    protected ListBaseAdapter<HasPutInStorageListBean> getListAdapter() {
        adapter = new Transfer_Station_Page2_Adapter(mActivity);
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
        // The id must parse as a long, or Long.parseLong throws before the request starts. Each
        // call reloads the full list under a wait dialog.
        String id = AppContext.getInstance().getProperty("user.id");
        RetrofitSingleton.getApiService(mActivity)
                .getDoorInPegasusWarehouseListDistirbutor(Long.parseLong(id))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        super.onItemClick(parent, view, position, id);
        HasPutInStorageListBean bean = mAdapter.getItem(position);
    }


    /**
     * The position is only turned into the reason string, such as 1 into "1". The request is the
     * same for every position.
     */
    public void searchItem(int position){
        sendRequestData(String.valueOf(position));
    }
}
