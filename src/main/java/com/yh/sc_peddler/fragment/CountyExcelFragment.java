/*
 * Lists the logged-in user's county distributors and opens one of their reports. initData loads
 * the full list, the search button reloads it for the typed city, and each reply replaces datas,
 * the list that ListView positions index into. A tap asks in a dialog for sales or login records
 * and opens that page with the distributor's id as "ID".
 */
package com.yh.sc_peddler.fragment;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.yh.sc_peddler.R;
import com.yh.sc_peddler.api.ErrorHandler;
import com.yh.sc_peddler.api.RetrofitSingleton;
import com.yh.sc_peddler.base.AppContext;
import com.yh.sc_peddler.base.BaseFragment;
import com.yh.sc_peddler.bean.DistributorBean;
import com.yh.sc_peddler.common.ActivityLifeCycleEvent;
import com.yh.sc_peddler.common.SimpleBackPage;
import com.yh.sc_peddler.common.UIHelper;
import com.yh.sc_peddler.dialog.DialogHelp;
import com.yh.sc_peddler.utils.PLog;
import com.yh.sc_peddler.utils.StringUtils;
import com.yh.sc_peddler.utils.TDevice;

import java.util.ArrayList;
import java.util.List;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * County-level distributors of the user, optionally narrowed by city. A tap opens the
 * distributor's sales (COUNTYSALES) or login records (COUNTYLOG), passing its id as "ID".
 */
public class CountyExcelFragment extends BaseFragment implements AdapterView.OnItemClickListener {
    @BindView(R.id.et_city)
    EditText etCity;
    @BindView(R.id.tv_search)
    TextView tvSearch;
    @BindView(R.id.lv_list)
    ListView lvList;
    @BindView(R.id.tv_empty)
    TextView tvEmpty;
    Unbinder unbinder;

    /**
     * Always the list behind the current adapter, so a tapped position maps to the right
     * distributor; each reply replaces it.
     */
    private List<DistributorBean> datas = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.screensc_fragment_county_excel;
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
        lvList.setOnItemClickListener(this);
    }

    @Override
    public void initData() {
        super.initData();
        loadData(null);
    }

    /**
     * city null or empty: all county distributors.
     */
    private void loadData(String city) {
        String userId = AppContext.getInstance().getProperty("user.id");
        // Without a stored user id nothing is requested.
        if (StringUtils.isEmpty(userId)) {
            showToast("请先登录");
            return;
        }
        showWaitDialog();
        // A blank city is sent as null; takeUntil ends the stream once the lifecycle observable
        // emits for DESTROY, so later replies are not delivered.
        RetrofitSingleton.getApiService(mActivity)
                .getLowerDisByPointS(Long.parseLong(userId), StringUtils.isEmpty(city) ? null : city)
                .subscribeOn(Schedulers.io())
                .takeUntil(this.<ActivityLifeCycleEvent>bindLifeCycle(lifecycleSubject, ActivityLifeCycleEvent.DESTROY))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    Observer<List<DistributorBean>> observer = new Observer<List<DistributorBean>>() {
        @Override
        public void onCompleted() {
            // Only logs; the wait dialog is closed in onNext or onError.
            PLog.d("zh", "onCompleted");
        }

        @Override
        public void onError(Throwable e) {
            hideWaitDialog();
            String errBody = ErrorHandler.handle(e);
            Snackbar.make(mActivity.getWindow().getDecorView(), "错误:" + errBody, Snackbar.LENGTH_SHORT).show();
        }

        @Override
        public void onNext(List<DistributorBean> result) {
            hideWaitDialog();
            if (lvList == null) {
                return;
            }
            // A null reply becomes an empty list, so taps and the empty view still work.
            datas = result == null ? new ArrayList<DistributorBean>() : result;
            List<String> names = new ArrayList<>();
            for (DistributorBean bean : datas) {
                // The city follows in full-width brackets: name A with city B shows as A（B）;
                // without a city the name stands alone.
                String city = StringUtils.isEmpty(bean.getCity()) ? "" : "（" + bean.getCity() + "）";
                names.add(bean.getName() + city);
            }
            lvList.setAdapter(new ArrayAdapter<>(mActivity, R.layout.screensc_item_text, R.id.tv_text, names));
            // tvEmpty shows in place of the list when the adapter has no rows.
            lvList.setEmptyView(tvEmpty);
        }
    };

    @Override
    @OnClick(R.id.tv_search)
    public void onClick(View v) {
        super.onClick(v);
        // Hides the keyboard, then reloads with the trimmed city text.
        if (v.getId() == R.id.tv_search) {
            TDevice.hideSoftKeyboard(etCity);
            loadData(etCity.getText().toString().trim());
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The adapter was built from datas in the same order, so position indexes it directly.
        final DistributorBean bean = datas.get(position);
        DialogHelp.getDialog(mActivity)
                .setTitle(bean.getName())
                .setItems(new String[]{"销量", "登录记录"}, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Bundle bundle = new Bundle();
                        // The id travels as a string; CountyLogRecFragment parses it back with
                        // Long.parseLong.
                        bundle.putString("ID", String.valueOf(bean.getId()));
                        // Item 0 opens sales, item 1 login records; each page title is the
                        // distributor's name followed by the item's label.
                        if (which == 0) {
                            UIHelper.showSimpleBack(mActivity, SimpleBackPage.COUNTYSALES, bundle, bean.getName() + "销量");
                        } else {
                            UIHelper.showSimpleBack(mActivity, SimpleBackPage.COUNTYLOG, bundle, bean.getName() + "登录记录");
                        }
                    }
                })
                .show();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }
}
