/*
 * Lists door products by calling doorPrdList with the fixed "DSC" value, 20 per page, optionally
 * filtered by a door id typed into the search box. doorId is the shared filter. The search button
 * and inputAction replace it, reset to page 1 and clear the list, while sendRequestData reuses it
 * for refreshes and paging. A broadcast receiver registered in initView and unregistered in
 * onDestroy reloads the list on any of four actions. Tapping a row opens the product's quality
 * details.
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

public class Fragment_No_Audit extends BaseListFragment<ViewPeddlerDoorEntity> {
    /**
     * The door-id filter sent with every list request. It is null until the first search or
     * refresh.
     */
    String doorId;
    String doorNo;
    String mName;
    /**
     * Each of the four actions named in the filter built in initView triggers a reload that keeps
     * the current doorId.
     */
    private BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (action.equals("RESUFH")
                    || action.equals("page2")
                    || action.equals("teamsdd")
                    || action.equals("RESHPAGE2")) {
                sendRequestData(null);
            }
        }
    };


    @Override
    protected Fragment getWhichFragment() {
        return null;
    }

    @Override
    protected ListBaseAdapter<ViewPeddlerDoorEntity> getListAdapter() {
        return new Page2_Adapter(mActivity, this);
    }

    @Override
    public void initView(View view) {
        super.initView(view);
        leftDate = new String[]{"门序号"};
        et_earch.setHint(leftDate[0] + "模糊查询");
        ivSearch.setOnClickListener(this);
        IntentFilter filter = new IntentFilter("RESUFH");
        filter.addAction("page2");
        filter.addAction("teamsdd");
        filter.addAction("RESHPAGE2");
        // Registered on the activity, so it stays active until onDestroy unregisters it.
        mActivity.registerReceiver(mReceiver, filter);
        ll_search.setVisibility(View.GONE);
        customer_service.setVisibility(View.VISIBLE);
    }

    @Override
    protected void sendRequestData(String str) {
        super.sendRequestData(str);
        String s = et_earch.getText().toString();
        // With no search set yet and an empty box no filter is sent; otherwise doorId keeps the
        // last searched id, not the current text, so paging keeps the same search.
        if (doorId == null && StringUtils.isEmpty(s)) {
            doorId = "";
        }
        showWaitDialog();
        RetrofitSingleton.getApiService(mActivity)
                .doorPrdList("DSC", "", "", doorId, "", mCurrentPage, 20)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);


    }

    @Override
    public void inputAction(String content) {
        super.inputAction(content);
        // A new filter resets paging to page 1 and empties the adapter, so rows from the old
        // filter are not mixed with the new results.
        mCurrentPage = 1;
        mAdapter.clear();

        doorId = content;
        showWaitDialog();
        User user = AppContext.getInstance().getCurrentUser();
        // The request goes out only when a current user exists.
        if (user != null) {

            RetrofitSingleton.getApiService(mActivity)
                    .doorPrdList("DSC", "", "", doorId, "", mCurrentPage, 20)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(observer);
        }

    }

    /**
     * Stores the label and key for the chosen field and updates the hint. For example, position 0
     * selects "serial_no".
     */
    @Override
    public void searchAction(int position) {
        mName = leftDate[position];
        switch (position) {
            case 0:
                mKey = "serial_no";
                et_earch.setHint(leftDate[position] + "模糊查询");
                break;
            case 1:
                mKey = "Name";
                et_earch.setHint(leftDate[position] + "模糊查询");
                break;
        }
    }


    /**
     * Defaults to "serial_no", matching position 0 in searchAction.
     */
    String mKey = "serial_no";

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        super.onItemClick(parent, view, position, id);
        ViewPeddlerDoorEntity bean = mAdapter.getItem(position);
        if (bean != null) {
            // Copies the template code, door type and id into a DoorWay, which goes to the
            // quality-details page as the serializable "doorWay" argument. A null item opens
            // nothing.
            DoorWay mDoorWay = new DoorWay();
            Bundle bundle = new Bundle();
            mDoorWay.setPeddler_template_code(bean.getTemplateCode());
            mDoorWay.setDoorType(bean.getDoorType());
            mDoorWay.setId(bean.getId());
            bundle.putSerializable("doorWay", mDoorWay);
            UIHelper.showSimpleBack(mActivity, SimpleBackPage.QUALITYDETAILS, bundle, "产品详情");
        }
    }



    @Override
    public void onDestroy() {
        super.onDestroy();
        mActivity.unregisterReceiver(mReceiver);
        // Clearing the field after unregistering drops the receiver's reference to this fragment.
        mReceiver = null;
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.iv_search:
                TDevice.hideSoftKeyboard(ivSearch);
                mCurrentPage = 1;
                mAdapter.clear();

                // Unlike sendRequestData, this takes the raw box text. An empty box therefore
                // sends an empty filter and replaces any earlier search.
                doorId = et_earch.getText().toString();
                showWaitDialog();
                User user = AppContext.getInstance().getCurrentUser();
                if (user != null) {

                    RetrofitSingleton.getApiService(mActivity)
                            .doorPrdList("DSC", "", "", doorId, "", mCurrentPage, 20)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(observer);
                }
                break;

        }
    }



    /**
     * Lets outside callers run the same search as typed input.
     */
    public void searchItem(String str) {
        inputAction(str);
    }

}
