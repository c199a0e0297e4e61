/*
 * Loads a checkable list of RegionBean entries for the "type" argument and hands the checked ones
 * back to the calling activity. initData requests the list on an IO thread, the observer wraps the
 * result in RegionList_Adapter together with the type, and the confirm click gathers the beans
 * whose checked flag is set, puts them and the type into a result Intent, and finishes the
 * activity.
 */
package com.yh.sc_peddler.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.yh.sc_peddler.R;
import com.yh.sc_peddler.adapter.RegionList_Adapter;
import com.yh.sc_peddler.api.ErrorHandler;
import com.yh.sc_peddler.api.RetrofitSingleton;
import com.yh.sc_peddler.base.BaseFragment;
import com.yh.sc_peddler.bean.RegionBean;

import java.util.ArrayList;
import java.util.List;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Checkbox list of regions, or of series when the "type" argument is "SERIES" (RegionList_Adapter).
 * The confirm button returns the checked entries as the "list" extra (ArrayList of RegionBean).
 */
public class RegionList_Fragment extends BaseFragment {
    @BindView(R.id.region_recycleview)
    RecyclerView mRecyclerView;
    @BindView(R.id.tv_region_empty)
    TextView tvEmpty;
    @BindView(R.id.btn_region_ok)
    Button btnOk;
    Unbinder unbinder;

    /**
     * Null until the first list arrives; it is replaced on every result and read by the confirm
     * click.
     */
    private RegionList_Adapter mAdapter;
    /**
     * Read once in initData and reused for the adapter and the result Intent; it is null when no
     * argument is given.
     */
    private String type;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_region_list;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void initView(View view) {
        // Only the layout manager is set here; the adapter is attached when data arrive.
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
    }

    @Override
    public void initData() {
        Bundle args = getArguments();
        type = args != null ? args.getString("type") : null;
        showWaitDialog();
        // A null type is passed to getRegionList unchanged.
        RetrofitSingleton.getApiService(mActivity).getRegionList(type)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(listObserver);
    }

    /**
     * The button's listener from the binding calls this method; other views reach only the base
     * class handler.
     */
    @OnClick(R.id.btn_region_ok)
    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v.getId() == R.id.btn_region_ok) {
            ArrayList<RegionBean> checked = new ArrayList<>();
            // With no adapter yet (list not loaded or load failed) the loop is skipped and an
            // empty list is returned.
            if (mAdapter != null && mAdapter.getDatas() != null) {
                for (RegionBean bean : mAdapter.getDatas()) {
                    if (bean.isChecked()) {
                        checked.add(bean);
                    }
                }
            }
            Intent data = new Intent();
            data.putExtra("type", type);
            data.putExtra("list", checked);
            // RESULT_OK is sent even when nothing is checked, so the caller receives an empty
            // "list" rather than a cancel.
            mActivity.setResult(Activity.RESULT_OK, data);
            mActivity.finish();
        }
    }

    Observer<List<RegionBean>> listObserver = new Observer<List<RegionBean>>() {
        @Override
        public void onCompleted() {
            hideWaitDialog();
        }

        @Override
        public void onError(Throwable e) {
            // On error the adapter is left as it was, so a confirm then returns no entries.
            hideWaitDialog();
            showToast(ErrorHandler.handle(e));
        }

        @Override
        public void onNext(List<RegionBean> result) {
            hideWaitDialog();
            // A list arriving after the views were unbound is dropped.
            if (mRecyclerView == null) {
                return;
            }
            // The adapter is created even for a null result, and the empty text is shown for null
            // or empty results.
            mAdapter = new RegionList_Adapter(mActivity, result, type);
            mRecyclerView.setAdapter(mAdapter);
            tvEmpty.setVisibility(result == null || result.isEmpty() ? View.VISIBLE : View.GONE);
        }
    };

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }
}
