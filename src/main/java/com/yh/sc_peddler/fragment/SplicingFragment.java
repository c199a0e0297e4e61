/*
 * Lets the user mark dealers of their district and send the marked ones as one joint order.
 * initData loads the district list into mAdapter through listObserver, and tapping a row flips
 * that bean's checked flag in place. submit joins the ids of the checked beans with commas and
 * posts them together with the user id. createObserver shows the server's message; on success it
 * sends the broadcast and clears every check. Button clicks reach onClick through the listeners
 * the binding class attaches.
 */
package com.yh.sc_peddler.fragment;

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

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.yh.sc_peddler.R;
import com.yh.sc_peddler.adapter.SplicingAdapter;
import com.yh.sc_peddler.api.ErrorHandler;
import com.yh.sc_peddler.api.RetrofitSingleton;
import com.yh.sc_peddler.base.AppContext;
import com.yh.sc_peddler.base.BaseFragment;
import com.yh.sc_peddler.bean.CommonResult;
import com.yh.sc_peddler.bean.DistrictBean;
import com.yh.sc_peddler.common.SimpleBackPage;
import com.yh.sc_peddler.common.UIHelper;
import com.yh.sc_peddler.utils.StringUtils;

import java.util.List;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 拼单 (from the personal centres Page4Fragment2/Page4Fragment3): the dealers of the user's
 * district (SplicingAdapter), of whom the user picks the ones to join an order with. A made
 * order is announced with the "PDDSPLICINGLIST" broadcast that SplicingListFragment reloads on.
 */
public class SplicingFragment extends BaseFragment {
    @BindView(R.id.splicing_recycleview)
    RecyclerView mRecyclerView;
    @BindView(R.id.tv_splicing_empty)
    TextView tvEmpty;
    @BindView(R.id.btn_splicing_submit)
    Button btnSubmit;
    @BindView(R.id.tv_splicing_list)
    TextView tvList;
    Unbinder unbinder;

    /**
     * Created in initView with no data. It holds the DistrictBean objects whose checked flags are
     * the selection, so submit reads the selection through it and createObserver resets it through
     * it.
     */
    private SplicingAdapter mAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_splicing;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void initView(View view) {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        // Starts empty; listObserver fills it with setNewData.
        mAdapter = new SplicingAdapter(R.layout.item_district, null);
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Taps that yield no item are ignored.
                DistrictBean bean = (DistrictBean) adapter.getItem(position);
                if (bean != null) {
                    // The flag is stored on the bean itself, so the selection survives rebinding
                    // and submit can read it back.
                    bean.setChecked(!bean.isChecked());
                    adapter.notifyItemChanged(position);
                }
            }
        });
    }

    @Override
    public void initData() {
        String userId = AppContext.getInstance().getProperty("user.id");
        // Without a stored user id nothing is requested, and a toast asks the user to log in
        // again.
        if (StringUtils.isEmpty(userId)) {
            showToast("请重新登录");
            return;
        }
        showWaitDialog();
        RetrofitSingleton.getApiService(mActivity).getDistrictList(Long.parseLong(userId))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(listObserver);
    }

    @OnClick({R.id.btn_splicing_submit, R.id.tv_splicing_list})
    @Override
    public void onClick(View v) {
        // BaseFragment's own onClick runs before the ids below are matched.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.btn_splicing_submit:
                submit();
                break;
            case R.id.tv_splicing_list:
                // Opens the SPLICINGLIST page with no arguments.
                UIHelper.showSimpleBack(mActivity, SimpleBackPage.SPLICINGLIST, null, "拼单列表");
                break;
        }
    }

    private void submit() {
        // Example: if the beans with ids 3 and 7 are checked, the result is "3,7". A comma goes in
        // only before the second and later ids.
        StringBuilder ids = new StringBuilder();
        for (DistrictBean bean : mAdapter.getData()) {
            if (bean.isChecked()) {
                if (ids.length() > 0) {
                    ids.append(",");
                }
                ids.append(bean.getId());
            }
        }
        // No request is sent when nothing is checked.
        if (ids.length() == 0) {
            showToast("请选择拼单的经销商");
            return;
        }
        // The user id is read again at submit time rather than kept from initData.
        String userId = AppContext.getInstance().getProperty("user.id");
        showWaitDialog();
        RetrofitSingleton.getApiService(mActivity).createPdd(Long.parseLong(userId), ids.toString())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(createObserver);
    }

    Observer<List<DistrictBean>> listObserver = new Observer<List<DistrictBean>>() {
        @Override
        public void onCompleted() {
            hideWaitDialog();
        }

        @Override
        public void onError(Throwable e) {
            hideWaitDialog();
            showToast(ErrorHandler.handle(e));
        }

        @Override
        public void onNext(List<DistrictBean> result) {
            hideWaitDialog();
            // setNewData replaces the whole list, so any earlier checks are dropped with the old
            // beans.
            mAdapter.setNewData(result);
            // tvEmpty is null after onDestroyView. A null result shows the empty text just as an
            // empty list does.
            if (tvEmpty != null) {
                tvEmpty.setVisibility(result == null || result.isEmpty() ? View.VISIBLE : View.GONE);
            }
        }
    };

    Observer<CommonResult> createObserver = new Observer<CommonResult>() {
        @Override
        public void onCompleted() {
            hideWaitDialog();
        }

        @Override
        public void onError(Throwable e) {
            hideWaitDialog();
            showToast(ErrorHandler.handle(e));
        }

        @Override
        public void onNext(CommonResult result) {
            hideWaitDialog();
            if (result == null) {
                return;
            }
            // The server's message is shown when it has one; otherwise a fixed text is chosen by
            // isFlag.
            showToast(StringUtils.isEmpty(result.getMsg()) ? (result.isFlag() ? "拼单成功" : "拼单失败") : result.getMsg());
            // Only on success are the broadcast sent and the checks cleared. A failed result keeps
            // the selection so the user can submit it again.
            if (result.isFlag()) {
                mActivity.sendBroadcast(new Intent("PDDSPLICINGLIST"));
                for (DistrictBean bean : mAdapter.getData()) {
                    bean.setChecked(false);
                }
                // The whole list is redrawn because every row's flag may have changed.
                mAdapter.notifyDataSetChanged();
            }
        }
    };

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound views; listObserver checks tvEmpty for null afterwards.
        unbinder.unbind();
    }
}
