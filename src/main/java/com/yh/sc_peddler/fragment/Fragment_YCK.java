/*
 * Shows a paged list of ViewPeddlerDoorEntity rows that doorPrdList returns for the "YCK" status,
 * 20 rows per page, filtered by doorId. Paging, the enter key, the search button, searchItem and a
 * "REFRESHYCK" broadcast all make this same call with doorId and mCurrentPage and subscribe the
 * inherited observer to it. All of them except paging first reset to page 1 and clear the adapter.
 * Because doorId is shared, later pages repeat the last search. initView registers the receiver
 * and onDestroy unregisters it.
 */
package com.yh.sc_peddler.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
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

public class Fragment_YCK extends BaseListFragment<ViewPeddlerDoorEntity> {

    /**
     * doorId holds the last submitted filter text and stays null until a search or the first
     * sendRequestData sets it.
     */
    String doorId, doorNo, mName;


    @Override
    protected Fragment getWhichFragment() {
        return null;
    }

    @Override
    protected ListBaseAdapter<ViewPeddlerDoorEntity> getListAdapter() {
        // Only this list passes true to Page2_Adapter; the other two lists use the one-argument
        // form.
        return new Page2_Adapter(mActivity, true);
    }

    /**
     * Reloads from page 1 with the current doorId when a "REFRESHYCK" intent arrives, so another
     * screen can make this list refresh. The request goes out only while AppContext has a current
     * user.
     */
    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            mCurrentPage = 1;
            mAdapter.clear();
            showWaitDialog();
            AppContext instance = AppContext.getInstance();
            User currentUser = instance.getCurrentUser();
            if (currentUser != null) {
                // The call runs on the io scheduler and its results arrive on the Android main
                // thread, where the observer can update views.
                RetrofitSingleton.getApiService(mActivity)
                        .doorPrdList("YCK", "", "", doorId, "", mCurrentPage, 20)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(observer);
            }
        }
    };

    @Override
    public void initView(View view) {
        super.initView(view);
        // The receiver is live from view creation until onDestroy unregisters it.
        IntentFilter mIntentFilter = new IntentFilter("REFRESHYCK");
        mActivity.registerReceiver(receiver, mIntentFilter);
        // With a single label here, searchAction must only be given position 0, because
        // leftDate[1] would be out of range.
        leftDate = new String[]{"门序号"};
        et_earch.setHint(leftDate[0] + "模糊查询");
        ivSearch.setOnClickListener(this);
        ll_search.setVisibility(View.GONE);
    }

    String mKey = "serial_no";

    @Override
    protected void sendRequestData(String id) {
        // The base call runs first, and the request then uses mCurrentPage as it stands. For
        // example, a load of page 2 sends page 2 with doorId unchanged.
        super.sendRequestData(id);
        String data = et_earch.getText().toString();
        // With no search set yet and an empty box no filter is sent; otherwise doorId keeps the
        // last search, so paging keeps the same search.
        if (doorId == null && StringUtils.isEmpty(data)) {
            doorId = "";
        }
        showWaitDialog();
        RetrofitSingleton.getApiService(mActivity)
                .doorPrdList("YCK", "", "", doorId, "", mCurrentPage, 20)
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
        // Clearing the adapter and resetting to page 1 keeps rows from an earlier search from
        // mixing with the new results.
        mCurrentPage = 1;
        mAdapter.clear();
        // Storing the text here makes later sendRequestData pages repeat this search.
        doorId = content;
        showWaitDialog();
        AppContext instance = AppContext.getInstance();
        User currentUser = instance.getCurrentUser();
        if (currentUser != null) {
            RetrofitSingleton.getApiService(mActivity)
                    .doorPrdList("YCK", "", "", doorId, "", mCurrentPage, 20)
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
            // The details page gets a DoorWay built from the row's template code, door type and
            // id, plus "YCK" under DOORTYPE and the row's picture flag under ISPHOTO.
            mDoorWay.setPeddler_template_code(peddlerDoorEntity.getTemplateCode());
            mDoorWay.setDoorType(peddlerDoorEntity.getDoorType());
            mDoorWay.setId(peddlerDoorEntity.getId());
            bundle.putString("DOORTYPE", "YCK");
            bundle.putSerializable("doorWay", mDoorWay);
            bundle.putString("ISPHOTO", peddlerDoorEntity.getPic_uploaded());
            UIHelper.showSimpleBack(mActivity, SimpleBackPage.QUALITYDETAILS, bundle, "产品详情");
        }

    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        // The complaint page opens only when the "user.type" property equals "SaleManager". A
        // missing property compares false rather than throwing, and the super result is returned
        // in every case.
        String type = (String) AppContext.getInstance().getProperties().get("user.type");
        if ("SaleManager".equals(type)) {
            ViewPeddlerDoorEntity mEntity = (ViewPeddlerDoorEntity) mAdapter.getItem(position);
            if (mEntity != null) {
                Bundle bundle = new Bundle();
                bundle.putSerializable("BEAN", mEntity);
                UIHelper.showSimpleBack(mActivity, SimpleBackPage.COMPLAINFRAGMENT, bundle, "投诉");
            }
        }
        return super.onItemLongClick(parent, view, position, id);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.iv_search:  //点击搜索
                TDevice.hideSoftKeyboard(ivSearch);
                mCurrentPage = 1;
                mAdapter.clear();
                // The button reads the box itself, so an empty box sets doorId to "" and sends no
                // filter.
                String data = et_earch.getText().toString();
                doorId = data;
                showWaitDialog();
                AppContext instance = AppContext.getInstance();
                User currentUser = instance.getCurrentUser();
                if (currentUser != null) {
                    RetrofitSingleton.getApiService(mActivity)
                            .doorPrdList("YCK", "", "", doorId, "", mCurrentPage, 20)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(observer);
                }
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Without this, the activity would keep holding a receiver that refers to this destroyed
        // fragment.
        mActivity.unregisterReceiver(receiver);
    }

    /**
     * Runs a search for id exactly as if it had been typed and submitted with the enter key.
     */
    public void searchItem(String id) {
        inputAction(id);
    }
}
