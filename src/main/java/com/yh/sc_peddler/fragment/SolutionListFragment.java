/*
 * Lists solutions by title and opens one on tap. initData reads the user id from AppContext,
 * requests the solution list off the main thread and hands the result to observer. observer keeps
 * the list in datas, shows the titles through a plain ArrayAdapter and toggles the empty text.
 * onItemClick looks up the tapped row in datas by position and passes its id on with "TYPE"
 * install, so datas and the adapter's rows must stay in the same order.
 */
package com.yh.sc_peddler.fragment;

import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.yh.sc_peddler.R;
import com.yh.sc_peddler.api.ErrorHandler;
import com.yh.sc_peddler.api.RetrofitSingleton;
import com.yh.sc_peddler.base.AppContext;
import com.yh.sc_peddler.base.BaseFragment;
import com.yh.sc_peddler.bean.SolutionBean;
import com.yh.sc_peddler.common.SimpleBackPage;
import com.yh.sc_peddler.common.UIHelper;
import com.yh.sc_peddler.utils.PLog;

import java.util.ArrayList;
import java.util.List;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * The installation plans by title; a tap shows the plan (SHOWSOLUTION, "TYPE" install).
 */
public class SolutionListFragment extends BaseFragment implements AdapterView.OnItemClickListener {

    @BindView(R.id.lv_solution)
    ListView lvSolution;
    @BindView(R.id.tv_solution_empty)
    TextView tvEmpty;
    Unbinder unbinder;
    /**
     * Holds the beans behind the rows, in row order, and is replaced on every reply.
     */
    private List<SolutionBean> datas = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_sb_solution_list;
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
        lvSolution.setOnItemClickListener(this);
    }

    @Override
    public void initData() {
        super.initData();
        // The stored id is parsed with Long.parseLong, so it must hold a decimal number.
        String userId = AppContext.getInstance().getProperty("user.id");
        showWaitDialog();
        RetrofitSingleton.getApiService(mActivity).getSolutionList(Long.parseLong(userId))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    Observer<List<SolutionBean>> observer = new Observer<List<SolutionBean>>() {
        @Override
        public void onCompleted() {
            PLog.d("s", "onCompleted");
            hideWaitDialog();
        }

        @Override
        public void onError(Throwable e) {
            hideWaitDialog();
            String errBody = ErrorHandler.handle(e);
            Snackbar.make(mActivity.getWindow().getDecorView(), "错误:" + errBody, Snackbar.LENGTH_SHORT).show();
        }

        @Override
        public void onNext(List<SolutionBean> result) {
            hideWaitDialog();
            // The views are null after onDestroyView unbinds them, so a late reply is ignored
            // instead of touching them.
            if (lvSolution == null) {
                return;
            }
            // A null reply counts as an empty list: the empty text shows, and there are no rows to
            // tap.
            datas = result != null ? result : new ArrayList<SolutionBean>();
            List<String> titles = new ArrayList<>();
            for (SolutionBean bean : datas) {
                // A null title becomes an empty string, so there is still exactly one row per bean
                // and positions keep matching datas.
                titles.add(bean.getTitle() == null ? "" : bean.getTitle());
            }
            lvSolution.setAdapter(new ArrayAdapter<>(mActivity, android.R.layout.simple_list_item_1, titles));
            tvEmpty.setVisibility(datas.isEmpty() ? View.VISIBLE : View.GONE);
        }
    };

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position indexes datas directly because each bean produced exactly one title row, in the
        // same order.
        SolutionBean bean = datas.get(position);
        Bundle bundle = new Bundle();
        bundle.putString("TYPE", "install");
        bundle.putLong("ID", bean.getId());
        // The bundle keys are the ones ShowSolutionFragment.initData reads.
        UIHelper.showSimpleBack(mActivity, SimpleBackPage.SHOWSOLUTION, bundle, "安装方案");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound views; observer checks lvSolution for null afterwards.
        unbinder.unbind();
    }
}
