/*
 * Drives a two-step pick: initData fetches the user's county distributors into spCounty, the
 * spinner's selection calls loadVillages, and that result fills lvList through showVillages.
 * counties and villages hold the lists the two adapters were built from, so adapter positions
 * index them directly. Both requests run on the io scheduler, are delivered on the main thread,
 * and stop once bindLifeCycle signals the DESTROY event; the observers still check for unbound
 * views.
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
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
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

import java.util.ArrayList;
import java.util.List;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Township-level dealers: pick a county distributor of the user, then a dealer of that county to
 * open its sales (VILLAGESALES) or login records (VILLAGELOG), passing its id as "ID".
 */
public class VillageExcelFragment extends BaseFragment implements AdapterView.OnItemClickListener {
    @BindView(R.id.sp_county)
    Spinner spCounty;
    @BindView(R.id.lv_list)
    ListView lvList;
    @BindView(R.id.tv_empty)
    TextView tvEmpty;
    Unbinder unbinder;

    /**
     * Replaced, never edited, each time a county list arrives; spinner positions map to it.
     */
    private List<DistributorBean> counties = new ArrayList<>();
    /**
     * Backs lvList; onItemClick reads it by row position, so showVillages swaps it together with
     * the adapter.
     */
    private List<DistributorBean> villages = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.screensc_fragment_village_excel;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        // Fills the @BindView fields from rootView; before this and after unbind they are null.
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void initView(View view) {
        super.initView(view);
        lvList.setOnItemClickListener(this);
        spCounty.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // position is valid for counties because the spinner's adapter was built from that
                // same list in countyObserver.
                loadVillages(counties.get(position).getId());
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }

    @Override
    public void initData() {
        super.initData();
        String userId = AppContext.getInstance().getProperty("user.id");
        // No stored user id means not logged in: the toast asks the user to log in first and
        // nothing is requested.
        if (StringUtils.isEmpty(userId)) {
            showToast("请先登录");
            return;
        }
        showWaitDialog();
        // The id is parsed as a long, so a stored non-numeric value throws NumberFormatException
        // here before any request is made.
        RetrofitSingleton.getApiService(mActivity)
                .getLowerDisByPointS(Long.parseLong(userId), null)
                .subscribeOn(Schedulers.io())
                .takeUntil(this.<ActivityLifeCycleEvent>bindLifeCycle(lifecycleSubject, ActivityLifeCycleEvent.DESTROY))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(countyObserver);
    }

    private void loadVillages(long countyId) {
        showWaitDialog();
        RetrofitSingleton.getApiService(mActivity)
                .getDisByPointD(countyId)
                .subscribeOn(Schedulers.io())
                .takeUntil(this.<ActivityLifeCycleEvent>bindLifeCycle(lifecycleSubject, ActivityLifeCycleEvent.DESTROY))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(villageObserver);
    }

    Observer<List<DistributorBean>> countyObserver = new Observer<List<DistributorBean>>() {
        @Override
        public void onCompleted() {
            PLog.d("zh", "onCompleted");
        }

        @Override
        public void onError(Throwable e) {
            // The dialog is hidden first so a failed request does not leave it open.
            hideWaitDialog();
            String errBody = ErrorHandler.handle(e);
            Snackbar.make(mActivity.getWindow().getDecorView(), "错误:" + errBody, Snackbar.LENGTH_SHORT).show();
        }

        @Override
        public void onNext(List<DistributorBean> result) {
            hideWaitDialog();
            // A response can arrive after onDestroyView has unbound the views; the result is then
            // dropped.
            if (spCounty == null) {
                return;
            }
            // A null body counts as no counties.
            counties = result == null ? new ArrayList<DistributorBean>() : result;
            List<String> names = new ArrayList<>();
            for (DistributorBean bean : counties) {
                names.add(bean.getName());
            }
            ArrayAdapter<String> adapter = new ArrayAdapter<>(mActivity, android.R.layout.simple_spinner_item, names);
            adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            // Selecting the first county (done by the Spinner itself) loads its dealers.
            spCounty.setAdapter(adapter);
            // An empty adapter gives no selection, so loadVillages never runs; clearing the list
            // here shows the empty view instead of the previous county's dealers.
            if (counties.isEmpty()) {
                showVillages(null);
            }
        }
    };

    Observer<List<DistributorBean>> villageObserver = new Observer<List<DistributorBean>>() {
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
        public void onNext(List<DistributorBean> result) {
            hideWaitDialog();
            showVillages(result);
        }
    };

    /**
     * Labels each dealer by name, adding the town in full-width brackets when present: name Alpha
     * with town Beta becomes Alpha（Beta）, while an empty town leaves just Alpha. A null result
     * shows an empty list.
     */
    private void showVillages(List<DistributorBean> result) {
        if (lvList == null) {
            return;
        }
        villages = result == null ? new ArrayList<DistributorBean>() : result;
        List<String> names = new ArrayList<>();
        for (DistributorBean bean : villages) {
            String town = StringUtils.isEmpty(bean.getTown()) ? "" : "（" + bean.getTown() + "）";
            names.add(bean.getName() + town);
        }
        lvList.setAdapter(new ArrayAdapter<>(mActivity, R.layout.screensc_item_text, R.id.tv_text, names));
        // With no rows, the ListView shows tvEmpty in place of the list.
        lvList.setEmptyView(tvEmpty);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The click position indexes villages, the list the current adapter was built from.
        final DistributorBean bean = villages.get(position);
        DialogHelp.getDialog(mActivity)
                .setTitle(bean.getName())
                .setItems(new String[]{"销量", "登录记录"}, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Bundle bundle = new Bundle();
                        // The dealer id travels as a string under the key ID.
                        bundle.putString("ID", String.valueOf(bean.getId()));
                        // Item 0 is the sales entry (销量) and any other, here only item 1, is the
                        // login records entry; the page title is the dealer name plus that label.
                        if (which == 0) {
                            UIHelper.showSimpleBack(mActivity, SimpleBackPage.VILLAGESALES, bundle, bean.getName() + "销量");
                        } else {
                            UIHelper.showSimpleBack(mActivity, SimpleBackPage.VILLAGELOG, bundle, bean.getName() + "登录记录");
                        }
                    }
                })
                .show();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound views, so late observer callbacks return early on their null checks.
        unbinder.unbind();
    }
}
