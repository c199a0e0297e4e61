/*
 * Runs a five-level cascading picker over a nested map fetched once from the part-info API and
 * previews the price of the chosen entry. initData takes the "NAME" argument and starts the
 * request, and infoObserver puts that name's submap into result1 and lists its keys in the first
 * FlowLayout. Each of the first four select listeners takes the chosen key's submap, stores it as
 * the next level's map, reveals the next row and lists that submap's keys, so data only moves
 * downward from level 1 to level 5. At levels 2 to 5, a chosen submap that reads as a
 * MetalsFinalBean with a non-empty K3Fnumber becomes currBean, and the pay button shows that
 * number.
 */
package com.yh.sc_peddler.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.Snackbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.gson.Gson;
import com.yh.sc_peddler.R;
import com.yh.sc_peddler.api.ErrorHandler;
import com.yh.sc_peddler.api.RetrofitSingleton;
import com.yh.sc_peddler.base.BaseFragment;
import com.yh.sc_peddler.bean.MetalsFinalBean;
import com.yh.sc_peddler.utils.PLog;
import com.yh.sc_peddler.utils.StringUtils;
import com.yh.sc_peddler.view.Flow;
import com.yh.sc_peddler.view.FlowEntity;
import com.yh.sc_peddler.view.FlowLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * The view inflation, the initView and initData hooks, the wait dialog, showToast and mActivity
 * used here are all inherited from BaseFragment.
 */
public class ScreenFragment2 extends BaseFragment {
    @BindView(R.id.ll_product_levelview)
    View llProductLevelview;
    @BindView(R.id.mFlowLayout_level1)
    FlowLayout mFlowLayoutLevel1;
    @BindView(R.id.mFlowLayout_level2)
    FlowLayout mFlowLayoutLevel2;
    @BindView(R.id.mFlowLayout_level3)
    FlowLayout mFlowLayoutLevel3;
    @BindView(R.id.mFlowLayout_level4)
    FlowLayout mFlowLayoutLevel4;
    @BindView(R.id.mFlowLayout_level5)
    FlowLayout mFlowLayoutLevel5;
    @BindView(R.id.ll_level2)
    LinearLayout llLevel2;
    @BindView(R.id.ll_level3)
    LinearLayout llLevel3;
    @BindView(R.id.ll_level4)
    LinearLayout llLevel4;
    @BindView(R.id.ll_level5)
    LinearLayout llLevel5;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.tv_desc)
    TextView tvDesc;
    @BindView(R.id.btn_cancel)
    TextView btnCancel;
    @BindView(R.id.btnpay)
    TextView btnpay;
    @BindView(R.id.tv_point)
    TextView tvPoint;
    /**
     * Set in onCreateView and released in onDestroyView; after release every bound view field is
     * null.
     */
    Unbinder unbinder;
    /**
     * Top-level key of the response, read from the "NAME" argument in initData, that selects which
     * branch feeds level 1.
     */
    private String name;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_metals_screen;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle
            savedInstanceState) {
        // Binding has to follow the base inflation because every @BindView field is looked up
        // inside rootView.
        View rootView = super.onCreateView(inflater, container, savedInstanceState);

        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void initView(View view) {
        super.initView(view);
        // Pay clicks go to this fragment's onClick; btnCancel gets no listener here.
        btnpay.setOnClickListener(this);
        //level1
        mFlowLayoutLevel1.setOnSelectListener(new FlowLayout.OnSelectListener() {
            @Override
            public void onSelect(int position, String name) {
                // result1 is only assigned in onNext, so a level-1 selection is expected after the
                // response has arrived.
                if (result1.containsKey(name)) {
                    llLevel2.setVisibility(View.VISIBLE);
                    Map<String, Map> mapBean = result1.get(name);
                    // This map is what the level-2 listener reads, and it is replaced on each
                    // level-1 selection.
                    result2 = mapBean;
                    Set<String> strings = mapBean.keySet();
                    ArrayList<String> strings1 = new ArrayList<>(strings);
                    List<Flow> list = new ArrayList<>();
                    for (int j = 0; j < strings1.size(); j++) {
                        // Item ids are list positions as strings, so keys {A, B} become ("0","A")
                        // and ("1","B"), in the key set's iteration order.
                        Flow mFlow = new FlowEntity("" + j, strings1.get(j));
                        list.add(mFlow);
                    }
                    mFlowLayoutLevel2.setFlowData(list);
                    // Asks the new level to preselect index 0 of the list just set.
                    mFlowLayoutLevel2.setDefaultSelect(0, true);
                }

            }
        });
        mFlowLayoutLevel2.setOnSelectListener(new FlowLayout.OnSelectListener() {
            @Override
            public void onSelect(int position, String name) {
                if (result2.containsKey(name)) {

                    Set<String> strings3 = result2.keySet();
                    ArrayList<String> strings4 = new ArrayList<>(strings3);
                    // The price preview comes from the entry of result2 for the chosen name.
                    Map<String, Map> map = result2.get(name);
                    // Round-trips the raw submap through JSON so Gson maps its matching keys onto
                    // MetalsFinalBean fields; a submap that only holds another level of keys
                    // yields no K3Fnumber.
                    Gson gson = new Gson();
                    String s = gson.toJson(map);
                    MetalsFinalBean metalsFinalBean = gson.fromJson(s, MetalsFinalBean.class);
                    // A non-empty K3Fnumber marks a priced entry, and only then do currBean and
                    // both price texts change, so otherwise they keep the last priced choice.
                    if (!StringUtils.isEmpty(metalsFinalBean.getK3Fnumber())) {
                        currBean = metalsFinalBean;
                        tvPrice.setText(metalsFinalBean.getSalePrice());
                        tvPoint.setText(metalsFinalBean.getPointPrice());
                    }

                    llLevel3.setVisibility(View.VISIBLE);
                    // The submap just read as a bean is reused as the next level's data, so one
                    // entry can both carry a price and list children.
                    Map<String, Map> mapBean = result2.get(name);
                    result3 = mapBean;
                    Set<String> strings = mapBean.keySet();
                    ArrayList<String> strings1 = new ArrayList<>(strings);

                    List<Flow> list = new ArrayList<>();
                    for (int j = 0; j < strings1.size(); j++) {
                        Flow mFlow = new FlowEntity("" + j, strings1.get(j));
                        list.add(mFlow);
                    }
                    mFlowLayoutLevel3.setFlowData(list);
                    mFlowLayoutLevel3.setDefaultSelect(0, true);
                }
            }
        });
        // Mirrors the level-2 listener one step down: it reads result3, then fills result4 and
        // level 4.
        mFlowLayoutLevel3.setOnSelectListener(new FlowLayout.OnSelectListener() {
            @Override
            public void onSelect(int position, String name) {
                if (result3.containsKey(name)) {
                    Set<String> strings3 = result3.keySet();
                    ArrayList<String> strings4 = new ArrayList<>(strings3);
                    // Same chosen-name preview as at level 2, one level deeper.
                    Map<String, Map> map = result3.get(name);
                    Gson gson = new Gson();
                    String s = gson.toJson(map);
                    MetalsFinalBean metalsFinalBean = gson.fromJson(s, MetalsFinalBean.class);
                    if (!StringUtils.isEmpty(metalsFinalBean.getK3Fnumber())) {
                        currBean = metalsFinalBean;
                        tvPrice.setText(metalsFinalBean.getSalePrice());
                        tvPoint.setText(metalsFinalBean.getPointPrice());
                    }
                    llLevel4.setVisibility(View.VISIBLE);
                    Map<String, Map> mapBean = result3.get(name);
                    result4 = mapBean;
                    Set<String> strings = mapBean.keySet();
                    ArrayList<String> strings1 = new ArrayList<>(strings);

                    List<Flow> list = new ArrayList<>();
                    for (int j = 0; j < strings1.size(); j++) {
                        Flow mFlow = new FlowEntity("" + j, strings1.get(j));
                        list.add(mFlow);
                    }
                    mFlowLayoutLevel4.setFlowData(list);
                    mFlowLayoutLevel4.setDefaultSelect(0, true);

                }
            }
        });
        // Mirrors the level-3 listener one step down: it reads result4, then fills result5 and
        // level 5.
        mFlowLayoutLevel4.setOnSelectListener(new FlowLayout.OnSelectListener() {
            @Override
            public void onSelect(int position, String name) {
                if (result4.containsKey(name)) {
                    Set<String> strings3 = result4.keySet();
                    ArrayList<String> strings4 = new ArrayList<>(strings3);
                    // Same chosen-name preview rule as the levels above.
                    Map<String, Map> map = result4.get(name);
                    Gson gson = new Gson();
                    String s = gson.toJson(map);
                    MetalsFinalBean metalsFinalBean = gson.fromJson(s, MetalsFinalBean.class);
                    if (!StringUtils.isEmpty(metalsFinalBean.getK3Fnumber())) {
                        currBean = metalsFinalBean;
                        tvPrice.setText(metalsFinalBean.getSalePrice());
                        tvPoint.setText(metalsFinalBean.getPointPrice());
                    }
                    llLevel5.setVisibility(View.VISIBLE);
                    Map<String, Map> mapBean = result4.get(name);
                    result5 = mapBean;
                    Set<String> strings = mapBean.keySet();
                    ArrayList<String> strings1 = new ArrayList<>(strings);

                    List<Flow> list = new ArrayList<>();
                    for (int j = 0; j < strings1.size(); j++) {
                        currBean = metalsFinalBean;
                        Flow mFlow = new FlowEntity("" + j, strings1.get(j));
                        list.add(mFlow);
                    }
                    mFlowLayoutLevel5.setFlowData(list);
                    mFlowLayoutLevel5.setDefaultSelect(0, true);
                }

            }
        });
        // The last level only previews; it stores no further map and reveals no row.
        mFlowLayoutLevel5.setOnSelectListener(new FlowLayout.OnSelectListener() {
            @Override
            public void onSelect(int position, String name) {

                // The entry of result5 for the chosen name is read; a deselect (null name) is
                // ignored.
                if (!result5.containsKey(name)) {
                    return;
                }
                Set<String> strings3 = result5.keySet();
                ArrayList<String> strings4 = new ArrayList<>(strings3);
                Map<String, Map> map = result5.get(name);
                Gson gson = new Gson();
                String s = gson.toJson(map);
                MetalsFinalBean metalsFinalBean = gson.fromJson(s, MetalsFinalBean.class);
                if (!StringUtils.isEmpty(metalsFinalBean.getK3Fnumber())) {
                    currBean = metalsFinalBean;

                    tvPrice.setText(metalsFinalBean.getSalePrice());
                    tvPoint.setText(metalsFinalBean.getPointPrice());
                }

            }
        });
    }

    /**
     * Only btnpay is handled; before any priced choice currBean is null and nothing is shown.
     */
    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.btnpay:
                if (currBean != null) {
                    showToast(currBean.getK3Fnumber());
                }
                break;
        }
    }

    @Override
    public void initData() {
        super.initData();
        // The fragment must be created with an arguments Bundle, and its "NAME" entry picks the
        // branch that is shown.
        name = getArguments().getString("NAME");
        showWaitDialog();
        // The request runs on the io scheduler and is delivered on the main thread, which onNext
        // needs because it touches views; the Subscription is kept so onDestroyView can cancel it.
        partInfoSubscription = RetrofitSingleton.getApiService(mActivity).getPartInfo().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(infoObserver);
    }

    /**
     * The only consumer of the part-info response; each callback hides the wait dialog shown in
     * initData.
     */
    Observer<Map<String, Map>> infoObserver = new Observer<Map<String, Map>>() {
        @Override
        public void onCompleted() {
            hideWaitDialog();
            PLog.d("zh", "onCompleted");
        }

        @Override
        public void onError(Throwable e) {
            hideWaitDialog();
            String errBody = ErrorHandler.handle(e);
            // The "" + prefix turns a null message into the text "null" before it reaches the
            // Snackbar.
            Snackbar.make(mActivity.getWindow().getDecorView(), "" + errBody, Snackbar.LENGTH_SHORT).show();
            PLog.d("zh", "" + errBody);
        }

        @Override
        public void onNext(Map<String, Map> result) {
            hideWaitDialog();
            // If the response lacks the requested name, level 1 stays empty and no lower level is
            // ever filled.
            if (result.containsKey(name)) {
                Map<String, Map> mapBean = result.get(name);
                ScreenFragment2.this.result1 = mapBean;
                Set<String> strings = mapBean.keySet();
                ArrayList<String> strings1 = new ArrayList<>(strings);
                List<Flow> list = new ArrayList<>();
                for (int j = 0; j < strings1.size(); j++) {
                    Flow mFlow = new FlowEntity("" + j, strings1.get(j));
                    list.add(mFlow);
                }
                mFlowLayoutLevel1.setFlowData(list);
                mFlowLayoutLevel1.setDefaultSelect(0, true);
            }


        }
    };
    /**
     * Per-level maps: resultN holds the submap whose keys are listed at level N, set by onNext for
     * level 1 and by the level N-1 listener for the others.
     */
    private Map<String, Map> result1;
    private Map<String, Map> result2;
    /**
     * The latest entry whose K3Fnumber was non-empty; null until one is chosen.
     */
    private MetalsFinalBean currBean;
    private Map<String, Map> result3;
    private Map<String, Map> result4;
    private Map<String, Map> result5;
    private Subscription partInfoSubscription;

    @Override
    public void onDestroyView() {
        // Cancelling before super and unbind keeps a late response from reaching views that are
        // about to be cleared, and the dialog is hidden here because no callback will run to hide
        // it.
        if (partInfoSubscription != null && !partInfoSubscription.isUnsubscribed()) {
            partInfoSubscription.unsubscribe();
            hideWaitDialog();
        }
        super.onDestroyView();
        // From here on the view fields are null, so nothing may touch them until onCreateView
        // binds again.
        unbinder.unbind();
    }
}
