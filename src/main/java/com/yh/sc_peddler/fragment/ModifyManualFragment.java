/*
 * Shows the logged-in user's point records as a three-column table and keeps only the records
 * whose type is "DEDUCT". initView labels the header row. initData reads the stored user id and
 * requests the records on an IO thread. The observer field then builds the rows on the main
 * thread. ButterKnife.bind fills the view fields in onCreateView, and unbinder clears them in
 * onDestroyView, so a callback that arrives after that finds lvList null and returns early.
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
import com.yh.sc_peddler.bean.PPTBPRecord;
import com.yh.sc_peddler.common.ActivityLifeCycleEvent;
import com.yh.sc_peddler.utils.PLog;
import com.yh.sc_peddler.utils.StringUtils;
import com.yh.sc_peddler.utils.Time;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * The manual point reductions (records of type "DEDUCT") among the user's point records: time,
 * points taken off and the remark given.
 */
public class ModifyManualFragment extends BaseFragment {
    @BindView(R.id.ll_header)
    LinearLayout llHeader;
    @BindView(R.id.lv_list)
    ListView lvList;
    @BindView(R.id.tv_empty)
    TextView tvEmpty;
    /**
     * Handle returned by ButterKnife.bind in onCreateView. Unbinding it nulls the three view
     * fields above, and a second unbind throws.
     */
    Unbinder unbinder;

    @Override
    protected int getLayoutId() {
        return R.layout.screensc_fragment_modify_manual;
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
        // The header reuses the ids tv_col1 to tv_col3 that the row adapter below fills, so each
        // label sits over the matching row value.
        llHeader.setBackgroundResource(R.color.screensc_header_bg);
        ((TextView) llHeader.findViewById(R.id.tv_col1)).setText("时间");
        ((TextView) llHeader.findViewById(R.id.tv_col2)).setText("调减积分");
        ((TextView) llHeader.findViewById(R.id.tv_col3)).setText("备注");
    }

    @Override
    public void initData() {
        super.initData();
        // If no user id is stored, no request is sent, the wait dialog is never shown and the list
        // keeps no adapter.
        String userId = AppContext.getInstance().getProperty("user.id");
        if (StringUtils.isEmpty(userId)) {
            showToast("请先登录");
            return;
        }
        showWaitDialog();
        // takeUntil stops delivery as soon as the observable from bindLifeCycle emits, and that
        // observable is tied to the DESTROY lifecycle event, so a late response never reaches the
        // observer.
        RetrofitSingleton.getApiService(mActivity)
                .getPPTBPRecord(Long.parseLong(userId))
                .subscribeOn(Schedulers.io())
                .takeUntil(this.<ActivityLifeCycleEvent>bindLifeCycle(lifecycleSubject, ActivityLifeCycleEvent.DESTROY))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    Observer<List<PPTBPRecord>> observer = new Observer<List<PPTBPRecord>>() {
        @Override
        public void onCompleted() {
            PLog.d("zh", "onCompleted");
        }

        @Override
        public void onError(Throwable e) {
            // The wait dialog is closed before anything else, so a failed request never leaves it
            // on screen; the list is left as it was.
            hideWaitDialog();
            String errBody = ErrorHandler.handle(e);
            Snackbar.make(mActivity.getWindow().getDecorView(), "错误:" + errBody, Snackbar.LENGTH_SHORT).show();
        }

        @Override
        public void onNext(List<PPTBPRecord> records) {
            hideWaitDialog();
            if (lvList == null) {
                return;
            }
            List<Map<String, String>> rows = new ArrayList<>();
            if (records != null) {
                for (PPTBPRecord record : records) {
                    // Example: a DEDUCT record with bp_change_value 20 and a null remark becomes
                    // the row {time: update time formatted as "yyyy-MM-dd HH:mm", value: "-20",
                    // remark: ""}. Any other type is skipped, and so is a null type, because the
                    // constant is compared first.
                    if (!"DEDUCT".equals(record.getType())) {
                        continue;
                    }
                    Map<String, String> row = new HashMap<>();
                    row.put("time", Time.longToString(record.getBp_update_time(), "yyyy-MM-dd HH:mm"));
                    row.put("value", "-" + record.getBp_change_value());
                    row.put("remark", StringUtils.isEmpty(record.getRemark()) ? "" : record.getRemark());
                    rows.add(row);
                }
            }
            // Each response replaces any earlier adapter. The key array and id array pair by
            // position, so "time" goes to tv_col1, "value" to tv_col2 and "remark" to tv_col3.
            lvList.setAdapter(new SimpleAdapter(mActivity, rows, R.layout.screensc_item_table_row,
                    new String[]{"time", "value", "remark"},
                    new int[]{R.id.tv_col1, R.id.tv_col2, R.id.tv_col3}));
            // With no DEDUCT records, including a null list, the adapter is empty and the ListView
            // shows tvEmpty in its place.
            lvList.setEmptyView(tvEmpty);
        }
    };

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Needs the unbinder set by onCreateView. After this call lvList is null, which is what
        // onNext checks for.
        unbinder.unbind();
    }
}
