/*
 * Lists door products page by page for a door-number search and opens a product detail page when a
 * row is tapped. The search text is kept in doorId. The search button and inputAction reset to
 * page 1, clear the adapter and request with the new text, while sendRequestData reuses doorId for
 * later pages. Each request calls doorPrdList with a page size of 20 and delivers to the base
 * class's observer.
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

/**
 * 审核
 */
public class Fragment_Audit extends BaseListFragment<ViewPeddlerDoorEntity> {
    String doorId;
    String doorNo;
    String mName;

    @Override
    protected Fragment getWhichFragment() {
        return null;
    }

    /**
     * This is the search key chosen through searchAction. It starts at serial_no, matching the
     * first entry of leftDate.
     */
    String mKey = "serial_no";

    @Override
    protected ListBaseAdapter<ViewPeddlerDoorEntity> getListAdapter() {
        return new Page2_Adapter(mActivity);
    }

    @Override
    public void initView(View view) {
        super.initView(view);

        // Only one search label is offered. The search row is hidden and the customer service view
        // is shown.
        leftDate = new String[]{"门序号"};
        et_earch.setHint(leftDate[0] + "模糊查询");
        ivSearch.setOnClickListener(this);
        ll_search.setVisibility(View.GONE);

        customer_service.setVisibility(View.VISIBLE);
    }

    @Override
    protected void sendRequestData(String type) {
        super.sendRequestData(type);

        // With no search set yet and an empty box no filter is sent; otherwise doorId keeps its
        // last value, so paging keeps the same search.
        String et = et_earch.getText().toString();
        if (doorId == null && StringUtils.isEmpty(et)) {
            doorId = "";
        }

        showWaitDialog();

        RetrofitSingleton.getApiService(mActivity)
                .doorPrdList("ZJG", "", "", doorId, "", mCurrentPage, 20)//pagesize
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    @Override
    public void inputAction(String str) {
        super.inputAction(str);
        // Page 1 and an emptied adapter make the results replace the list instead of appending to
        // it. Storing doorId lets sendRequestData fetch later pages of the same search.
        mCurrentPage = 1;
        mAdapter.clear();
        doorId = str;
        showWaitDialog();

        User user = AppContext.getInstance().getCurrentUser();
        // With no logged-in user, no request is sent.
        if (user != null) {
            RetrofitSingleton.getApiService(mActivity)
                    .doorPrdList("ZJG", "", "", doorId, "", mCurrentPage, 20)//pagesize
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(observer);
        }
    }

    @Override
    public void searchAction(int i) {
        // mName and the hint follow the label index chosen by the caller.
        mName = leftDate[i];
        switch (i) {
            case 0:
                mKey = "serial_no";
                et_earch.setHint(leftDate[i] + "模糊查询");
                break;
            case 1:
                mKey = "Name";
                et_earch.setHint(leftDate[i] + "模糊查询");
                break;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        super.onItemClick(parent, view, position, id);

        ViewPeddlerDoorEntity item = mAdapter.getItem(position);
        ///跳转
        if (item != null) {
            // Only the template code, door type and id are copied; the detail page receives them
            // in the bundle under "doorWay".
            DoorWay mDoorWay = new DoorWay();
            Bundle bundle = new Bundle();
            mDoorWay.setPeddler_template_code(item.getTemplateCode());
            mDoorWay.setDoorType(item.getDoorType());
            mDoorWay.setId(item.getId());
            bundle.putSerializable("doorWay", mDoorWay);
            UIHelper.showSimpleBack(mActivity, SimpleBackPage.QUALITYDETAILS, bundle, "产品详情");
        }
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.iv_search:
                // This does the same as inputAction but reads the query from the text box, after
                // hiding the keyboard.
                TDevice.hideSoftKeyboard(ivSearch);

                mCurrentPage = 1;
                mAdapter.clear();

                doorId = et_earch.getText().toString();
                showWaitDialog();

                User user = AppContext.getInstance().getCurrentUser();
                if (user != null) {
                    RetrofitSingleton.getApiService(mActivity)
                            .doorPrdList("ZJG", "", "", doorId, "", mCurrentPage, 20)//pagesize
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(observer);
                }
                break;

        }
    }

    /**
     * Runs a search for the given door number in the same way as typed input.
     */
    public void searchItem(String door_sn) {
        inputAction(door_sn);
    }
}
