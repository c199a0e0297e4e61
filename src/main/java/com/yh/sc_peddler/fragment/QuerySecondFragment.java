/*
 * Shows a three-column summary table for the logged-in user. initView picks the column keys and
 * header titles from the "TYPE" argument, initData requests rows for that type, and the observer
 * binds each returned map to a table row through a SimpleAdapter using the same keys. Because keys
 * and type are set in initView and read by the request and the observer, initView must run first.
 * The request on the IO thread is cut off when the lifecycle emits DESTROY.
 */
package com.yh.sc_peddler.fragment;

import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.yh.sc_peddler.R;
import com.yh.sc_peddler.api.ErrorHandler;
import com.yh.sc_peddler.api.RetrofitSingleton;
import com.yh.sc_peddler.base.AppContext;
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
 * The sales manager's summaries, one row per distributor, picked by the "TYPE" argument:
 * XLFJHZ (sales and points), XLHZ (sales) or DLQK (logins).
 */
public class QuerySecondFragment extends BaseFragment {
    @BindView(R.id.ll_header)
    LinearLayout llHeader;
    @BindView(R.id.lv_list)
    ListView lvList;
    @BindView(R.id.tv_empty)
    TextView tvEmpty;
    Unbinder unbinder;

    /**
     * After initView this is always one of the three handled values, since any other or missing
     * argument is replaced by "XLHZ".
     */
    private String type;
    /** The row keys shown in the three columns. */
    private String[] keys;

    @Override
    protected int getLayoutId() {
        return R.layout.screensc_fragment_query_second;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void initView(View view) {
        super.initView(view);
        type = getArguments() == null ? null : getArguments().getString("TYPE");
        String[] titles;
        if ("XLFJHZ".equals(type)) {
            keys = new String[]{"name", "amount", "point"};
            titles = new String[]{"名称", "销量", "积分"};
        } else if ("DLQK".equals(type)) {
            keys = new String[]{"name", "count", "last_login"};
            titles = new String[]{"名称", "登录次数", "最近登录"};
        } else {
            // For example TYPE "ABC" or no arguments sends "XLHZ" and reads the name, amount and
            // price keys.
            type = "XLHZ";
            keys = new String[]{"name", "amount", "price"};
            titles = new String[]{"名称", "销量", "金额"};
        }
        // Titles go to tv_col1..tv_col3 by position, matching the positions of the keys and of the
        // row ids the adapter uses.
        llHeader.setBackgroundResource(R.color.screensc_header_bg);
        ((TextView) llHeader.findViewById(R.id.tv_col1)).setText(titles[0]);
        ((TextView) llHeader.findViewById(R.id.tv_col2)).setText(titles[1]);
        ((TextView) llHeader.findViewById(R.id.tv_col3)).setText(titles[2]);
    }

    @Override
    public void initData() {
        super.initData();
        String userId = AppContext.getInstance().getProperty("user.id");
        // With no stored user id the toast is shown and no request or wait dialog starts.
        if (StringUtils.isEmpty(userId)) {
            showToast("请先登录");
            return;
        }
        showWaitDialog();
        RetrofitSingleton.getApiService(mActivity)
                .getQuerySummary(Long.parseLong(userId), type)
                .subscribeOn(Schedulers.io())
                .takeUntil(this.<ActivityLifeCycleEvent>bindLifeCycle(lifecycleSubject, ActivityLifeCycleEvent.DESTROY))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    Observer<List<Map<String, String>>> observer = new Observer<List<Map<String, String>>>() {
        @Override
        public void onCompleted() {
            // Only logs; the wait dialog is closed in onNext and onError.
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
            // Rows that arrive after the views were unbound are ignored.
            if (lvList == null) {
                return;
            }
            // A null list becomes an empty one so an adapter is still set and the empty view below
            // can show.
            if (rows == null) {
                rows = new ArrayList<>();
            }
            // Value from keys[i] is written into the i-th id, so key order decides which column
            // each field lands in.
            lvList.setAdapter(new SimpleAdapter(mActivity, rows, R.layout.screensc_item_table_row, keys,
                    new int[]{R.id.tv_col1, R.id.tv_col2, R.id.tv_col3}));
            // ListView shows tvEmpty in place of the list whenever the adapter has no rows.
            lvList.setEmptyView(tvEmpty);
        }
    };

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }
}
