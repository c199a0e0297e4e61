/*
 * Shows a paged list of ViewPeddlerDoorEntity rows that doorPrdList returns for the "YRK" status,
 * 20 rows per page, filtered by doorId. Paging, the enter key, the search button and searchItem
 * all make this same call and subscribe the inherited observer. Every path except paging resets to
 * page 1 and clears the adapter first. doorId is the shared state, so later pages keep the last
 * search. Tapping a row opens its details page.
 */
package com.yh.sc_peddler.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.AdapterView;

import com.yh.sc_peddler.R;
import com.yh.sc_peddler.adapter.ListBaseAdapter;
import com.yh.sc_peddler.adapter.Page2_Adapter;
import com.yh.sc_peddler.api.RetrofitSingleton;
import com.yh.sc_peddler.base.AppContext;
import com.yh.sc_peddler.base.BaseListFragment;
import com.yh.sc_peddler.bean.DoorWay;
import com.yh.sc_peddler.bean.User;
import com.yh.sc_peddler.bean.ViewPeddlerDoorEntity;
import com.yh.sc_peddler.common.SimpleBackPage;
import com.yh.sc_peddler.common.UIHelper;
import com.yh.sc_peddler.utils.StringUtils;
import com.yh.sc_peddler.utils.TDevice;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class Fragment_YRK extends BaseListFragment<ViewPeddlerDoorEntity> {

    /**
     * doorId keeps the last submitted filter and is null until a search or the first
     * sendRequestData sets it.
     */
    String doorId, doorNo, mName;

    @Override
    protected Fragment getWhichFragment() {
        return null;
    }

    @Override
    protected ListBaseAdapter<ViewPeddlerDoorEntity> getListAdapter() {
        return new Page2_Adapter(mActivity);
    }

    @Override
    public void initView(View view) {
        super.initView(view);
        // With only one label, the only valid position for searchAction is 0.
        leftDate = new String[]{"门序号"};
        et_earch.setHint(leftDate[0] + "模糊查询");
        ivSearch.setOnClickListener(this);
        ll_search.setVisibility(View.GONE);
    }

    String mKey = "serial_no";

    @Override
    protected void sendRequestData(String id) {
        // After the base call, mCurrentPage is sent as it stands. For example, a page-3 load
        // reuses the current doorId with page 3.
        super.sendRequestData(id);
        String data = et_earch.getText().toString();
        // With no search set yet and an empty box no filter is sent; otherwise the last
        // submitted filter stays in effect.
        if (doorId == null && StringUtils.isEmpty(data)) {
            doorId = "";
        }
        showWaitDialog();
        // The network work runs on the io scheduler and the observer receives results on the
        // Android main thread.
        RetrofitSingleton.getApiService(mActivity)
                .doorPrdList("YRK", "", "", doorId, "", mCurrentPage, 20)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * 输入框回车事件
     */
    @Override
    public void inputAction(String content) {
        super.inputAction(content);
        // Starting again at page 1 with an empty adapter stops old rows from staying above the new
        // search's results.
        mCurrentPage = 1;
        mAdapter.clear();
        // Later paging requests repeat this value.
        doorId = content;
        showWaitDialog();
        AppContext instance = AppContext.getInstance();
        User currentUser = instance.getCurrentUser();
        // Without a current user, no request is sent at all.
        if (currentUser != null) {
            RetrofitSingleton.getApiService(mActivity)
                    .doorPrdList("YRK", "", "", doorId, "", mCurrentPage, 20)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(observer);
        }
    }

    /**
     * 左边下拉列表点击事件
     */
    @Override
    public void searchAction(int positon) {
        mName = leftDate[positon];
        switch (positon) {
            case 0:
                mKey = "serial_no";
                et_earch.setHint(leftDate[positon] + "模糊查询");
                break;
            case 1:
                mKey = "Name";
                et_earch.setHint(leftDate[positon] + "模糊查询");
                break;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        super.onItemClick(parent, view, position, id);
        // A null item makes the tap do nothing.
        ViewPeddlerDoorEntity peddlerDoorEntity = (ViewPeddlerDoorEntity) mAdapter.getItem(position);
        if (peddlerDoorEntity != null) {
            DoorWay mDoorWay = new DoorWay();
            Bundle bundle = new Bundle();
            // The DoorWay carries the row's template code, door type and id. The bundle adds "YRK"
            // under DOORTYPE and the row's picture flag under ISPHOTO for the details page.
            mDoorWay.setPeddler_template_code(peddlerDoorEntity.getTemplateCode());
            mDoorWay.setDoorType(peddlerDoorEntity.getDoorType());
            mDoorWay.setId(peddlerDoorEntity.getId());
            bundle.putString("DOORTYPE", "YRK");
            bundle.putString("ISPHOTO", peddlerDoorEntity.getPic_uploaded());
            bundle.putSerializable("doorWay", mDoorWay);
            UIHelper.showSimpleBack(mActivity, SimpleBackPage.QUALITYDETAILS, bundle, "产品详情");
        }

    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.iv_search:  //点击搜索
                TDevice.hideSoftKeyboard(ivSearch);
                mCurrentPage = 1;
                mAdapter.clear();
                // An empty box sets doorId to "", which sends the request with no filter.
                String data = et_earch.getText().toString();
                doorId = data;
                showWaitDialog();
                AppContext instance = AppContext.getInstance();
                User currentUser = instance.getCurrentUser();
                if (currentUser != null) {
                    RetrofitSingleton.getApiService(mActivity)
                            .doorPrdList("YRK", "", "", doorId, "", mCurrentPage, 20)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(observer);
                }
                break;
        }
    }


    /**
     * Runs a search for id the same way the enter key does.
     */
    public void searchItem(String id) {
        inputAction(id);
    }
}
