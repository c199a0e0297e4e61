/*
 * Loads the login records of the distributor whose id arrives as the "ID" string argument and
 * shows their count plus one login_time row per record. Nothing is requested without an id.
 */
package com.yh.sc_peddler.fragment;

import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.yh.sc_peddler.R;
import com.yh.sc_peddler.api.ErrorHandler;
import com.yh.sc_peddler.api.RetrofitSingleton;
import com.yh.sc_peddler.base.BaseFragment;
import com.yh.sc_peddler.common.ActivityLifeCycleEvent;
import com.yh.sc_peddler.utils.PLog;
import com.yh.sc_peddler.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Login records of one county distributor (the "ID" argument): how many, and when.
 */
public class CountyLogRecFragment extends BaseFragment {
    @BindView(R.id.tv_total)
    TextView tvTotal;
    @BindView(R.id.lv_list)
    ListView lvList;
    @BindView(R.id.tv_empty)
    TextView tvEmpty;
    Unbinder unbinder;

    @Override
    protected int getLayoutId() {
        return R.layout.screensc_fragment_county_log;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void initData() {
        super.initData();
        // Missing arguments and a missing id both end in the toast, with no request.
        String id = getArguments() == null ? null : getArguments().getString("ID");
        if (StringUtils.isEmpty(id)) {
            showToast("没有经销商");
            return;
        }
        showWaitDialog();
        // The string id from CountyExcelFragment is parsed back to a long.
        RetrofitSingleton.getApiService(mActivity)
                .getLoginRecord(Long.parseLong(id))
                .subscribeOn(Schedulers.io())
                .takeUntil(this.<ActivityLifeCycleEvent>bindLifeCycle(lifecycleSubject, ActivityLifeCycleEvent.DESTROY))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    Observer<List<Map<String, String>>> observer = new Observer<List<Map<String, String>>>() {
        @Override
        public void onCompleted() {
            PLog.d("zh", "onCompleted");
        }

        @Override
        public void onError(Throwable e) {
            hideWaitDialog();
            String errBody = ErrorHandler.handle(e);
            Snackbar.make(mActivity.getWindow().getDecorView(), "错误:" + errBody, Snackbar.LENGTH_SHORT).show();
        }

        @Override
        public void onNext(List<Map<String, String>> rows) {
            hideWaitDialog();
            if (lvList == null) {
                return;
            }
            // A null reply counts as zero logins and shows the empty view.
            if (rows == null) {
                rows = new ArrayList<>();
            }
            // The total is rows.size(), e.g. three rows show 3.
            tvTotal.setText("共登录 " + rows.size() + " 次");
            // Each row map's login_time value fills tv_text; other keys are not shown.
            lvList.setAdapter(new SimpleAdapter(mActivity, rows, R.layout.screensc_item_text,
                    new String[]{"login_time"}, new int[]{R.id.tv_text}));
            lvList.setEmptyView(tvEmpty);
        }
    };

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }
}
