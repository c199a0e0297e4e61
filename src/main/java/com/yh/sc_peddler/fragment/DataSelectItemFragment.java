/*
 * Shows a list of report entries for the stored user and opens the chosen one with an access token
 * attached. initData starts two requests at once: the report list, and a login that yields the
 * token. The flags getlist and accGetSuccess record which response has come back, so whichever
 * finishes second hides the wait dialog. On a tap, the token is written as a cookie for the
 * entry's address, and the address plus token is passed to the DATA page. If there is no token
 * yet, the login is retried instead.
 */
package com.yh.sc_peddler.fragment;

import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.text.TextUtils;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.BindView;

import com.yh.sc_peddler.R;
import com.yh.sc_peddler.adapter.DataSelectItemListAdapter;
import com.yh.sc_peddler.api.ErrorHandler;
import com.yh.sc_peddler.api.RetrofitSingleton;
import com.yh.sc_peddler.api.RetrofitSingleton2;
import com.yh.sc_peddler.base.AppContext;
import com.yh.sc_peddler.base.BaseFragment;
import com.yh.sc_peddler.bean.DataSelectItem;
import com.yh.sc_peddler.bean.FineBeanParent;
import com.yh.sc_peddler.bean.FinePostBean;
import com.yh.sc_peddler.common.ActivityLifeCycleEvent;
import com.yh.sc_peddler.common.SimpleBackPage;
import com.yh.sc_peddler.common.UIHelper;
import com.yh.sc_peddler.utils.PLog;

import java.util.List;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class DataSelectItemFragment extends BaseFragment implements
        AdapterView.OnItemClickListener {
    @BindView(R.id.content)
    ListView list;
    private DataSelectItemListAdapter mAdapter;
    /**
     * Null until the list request returns; onItemClick reads positions from it. The adapter is
     * constructed with this initial value.
     */
    private List<DataSelectItem> datas;

    private String userId;

    private String accessToken;
    private CookieManager cookieManager;
    private boolean accGetSuccess = false;//token是否获取成功
    /**
     * Set as soon as the list request delivers, even when the result is null. The token callback
     * reads it to decide whether to hide the dialog.
     */
    private boolean getlist = false;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_data_select_item;
    }

    @Override
    public void initView(View view) {
        super.initView(view);
        list.setOnItemClickListener(this);
        mAdapter = new DataSelectItemListAdapter(datas, getActivity(), getImgLoader());
        list.setAdapter(mAdapter);

    }

    @Override
    public void initData() {
        super.initData();
        userId = AppContext.getInstance().getProperty("user.id");
        if (TextUtils.isEmpty(userId)) {
            // With no stored user id, the hosting activity is closed and no request is made.
            getActivity().finish();
        } else {
            showWaitDialog("正在加载...").setCancelable(false);
            RetrofitSingleton.getApiService(getActivity())
                    .getFinereport(userId)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<List<DataSelectItem>>() {
                        @Override
                        public void onCompleted() {
                            PLog.d("s", "onCompleted");
                        }

                        @Override
                        public void onError(Throwable e) {
                            PLog.d("s", e.getMessage());
                            String errBody = ErrorHandler.handle(e);
                            hideWaitDialog();
                            Snackbar.make(list, errBody, Snackbar.LENGTH_SHORT).show();
                        }

                        @Override
                        public void onNext(List<DataSelectItem> result) {


                            getlist = true;
                            if (result != null) {
                                // Only the later of the two responses hides the dialog. For
                                // example, if the token arrives first it sets accGetSuccess, and
                                // this call then sees true and hides the dialog.
                                if (accGetSuccess) {
                                    hideWaitDialog();
                                }
                                datas = result;
                                mAdapter.setDatas(result);
                                // An empty list hides the ListView.
                                if (datas.isEmpty()) {
                                    list.setVisibility(View.GONE);
                                }
                            }
                        }
                    });
            getAccessToken();
        }


    }

    private void getAccessToken() {
        String username = AppContext.getInstance().getProperty(
                "username");
        String password = AppContext.getInstance().getProperty(
                "password");
        FinePostBean fb = new FinePostBean();
        fb.set__device__("iPhone");
        fb.setPassword(password);
        fb.setUsername(username);
        fb.setValidity("-1");
        // Only this login request is bound to DESTROY; the list request runs without that binding.
        RetrofitSingleton2.getApiService(mActivity)
                .loginFy(fb)
                .subscribeOn(Schedulers.io())
                .takeUntil(this.<ActivityLifeCycleEvent>bindLifeCycle(lifecycleSubject, ActivityLifeCycleEvent.DESTROY))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<FineBeanParent>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed login only hides the dialog and leaves accessToken empty, so
                        // the next tap retries.
                        hideWaitDialog();

                    }

                    @Override
                    public void onNext(FineBeanParent fineBean) {

                        accGetSuccess = true;
                        accessToken = fineBean.getData().getAccessToken();
                        if (getlist) {
                            hideWaitDialog();
                        }
                    }
                });
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if(TextUtils.isEmpty(accessToken)){
            showWaitDialog("正在加载...").setCancelable(false);
            // On this retry path getlist is already true, so a successful login hides this dialog.
            getAccessToken();
        }else{
            DataSelectItem item = datas.get(position);
            boolean b = syncCookie(item.url, accessToken);
            if (!b) {
                showToast("设置数据失败");
            } else {
                Bundle bundle = new Bundle();
                // The token is joined with '&', so item.url is expected to carry a query string
                // already. For example, a url ending in "?a=1" with token t becomes
                // "?a=1&token=t".
                bundle.putString("url", item.url + "&token=" + accessToken);
                UIHelper.showSimpleBack(mActivity, SimpleBackPage.DATA, bundle, "数据");
            }
        }

    }

    /**
     * Same cookie step as in DataFragment: returns true when any cookie is stored for the URL
     * afterwards.
     */
    public boolean syncCookie(String url, String access_token) {
        cookieManager = CookieManager.getInstance();
        cookieManager.setCookie(url, "fine_auth_token=" + access_token);
        String newCookie = cookieManager.getCookie(url);
        if (Build.VERSION.SDK_INT < 21) {
            CookieSyncManager cookieSyncManager = CookieSyncManager.createInstance(mActivity);
            cookieSyncManager.sync();
        }
        return !TextUtils.isEmpty(newCookie);
    }

}
