/*
 * Shows a paged list of ViewPeddlerDoorEntity rows that doorPrdList returns for the "CANCELLED"
 * status, 20 rows per page, filtered by doorId. Paging, the enter key, the search button and
 * searchItem share this call and the inherited observer. Every path except paging restarts at page
 * 1 with a cleared adapter. doorId holds the active search between calls. Tapping a row opens the
 * details page with only its DoorWay.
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

public class Fragment_YZF extends BaseListFragment<ViewPeddlerDoorEntity> {

    /**
     * doorId is null until the first sendRequestData or a search sets it, and after that it holds
     * the last filter.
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
        // A single label means 0 is the only position searchAction can take without going out of
        // range.
        leftDate = new String[]{"门序号"};
        ivSearch.setOnClickListener(this);
        et_earch.setHint(leftDate[0] + "模糊查询");
        ll_search.setVisibility(View.GONE);
    }

    String mKey = "serial_no";

    @Override
    protected void sendRequestData(String id) {
        // mCurrentPage is sent as it stands after the base call. For example, page 2 goes out with
        // the unchanged doorId.
        super.sendRequestData(id);
        String data = et_earch.getText().toString();
        // With no search set yet and an empty box no filter is sent; otherwise paging reuses the
        // doorId from the last search.
        if (doorId == null && StringUtils.isEmpty(data)) {
            doorId = "";
        }
        showWaitDialog();
        // The request runs on the io scheduler and its results are observed on the Android main
        // thread.
        RetrofitSingleton.getApiService(mActivity)
                .doorPrdList("CANCELLED", "", "", doorId, "", mCurrentPage, 20)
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
        // The page reset and adapter clear come before the request so that new results don't
        // append to old ones.
        mCurrentPage = 1;
        mAdapter.clear();
        doorId = content;
        showWaitDialog();
        AppContext instance = AppContext.getInstance();
        User currentUser = instance.getCurrentUser();
        // The request is skipped when AppContext has no current user.
        if (currentUser != null) {
            RetrofitSingleton.getApiService(mActivity)
                    .doorPrdList("CANCELLED", "", "", doorId, "", mCurrentPage, 20)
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
            mDoorWay.setPeddler_template_code(peddlerDoorEntity.getTemplateCode());
            mDoorWay.setDoorType(peddlerDoorEntity.getDoorType());
            mDoorWay.setId(peddlerDoorEntity.getId());
            // Unlike the other two lists, this one passes no DOORTYPE or ISPHOTO entry, only the
            // DoorWay built from the row's template code, door type and id.
            bundle.putSerializable("doorWay", mDoorWay);
            UIHelper.showSimpleBack(mActivity,SimpleBackPage.QUALITYDETAILS,bundle,"产品详情");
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
                String data = et_earch.getText().toString();
                // An empty box sets doorId to "", so the request carries no filter.
                doorId = data;
                showWaitDialog();
                AppContext instance = AppContext.getInstance();
                User currentUser = instance.getCurrentUser();
                if (currentUser != null) {
                    RetrofitSingleton.getApiService(mActivity)
                            .doorPrdList("CANCELLED", "", "", doorId, "", mCurrentPage, 20)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(observer);
                }
                break;
        }
    }

    /**
     * Runs a search for id exactly as the enter key would.
     */
    public void searchItem(String id) {
        inputAction(id);
    }
}
