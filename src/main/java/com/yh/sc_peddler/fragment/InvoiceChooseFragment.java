/*
 * Lists the current user's orders in pages of 20, lets each row be marked installed or optional,
 * and keeps running totals of the marked rows in the summary labels. A side drawer holds the
 * filters: dates, lower distributors, door types and an order number. Confirming them copies the
 * filters into the shared request bean and reloads from page 1. The marked rows are kept in
 * selectedOrderList across pages and reloads, and are handed to a confirm page or a review page. A
 * payment result from the confirm page is passed back to the host activity, which then closes.
 */
package com.yh.sc_peddler.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v4.widget.DrawerLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.github.jjobes.slidedatetimepicker.SlideDateTimeListener;
import com.github.jjobes.slidedatetimepicker.SlideDateTimePicker;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.yh.sc_peddler.R;
import com.yh.sc_peddler.activity.EmptyLayout;
import com.yh.sc_peddler.activity.SimpleBackActivity;
import com.yh.sc_peddler.adapter.InvoiceChooseAdapter;
import com.yh.sc_peddler.adapter.MyArrayAdapter;
import com.yh.sc_peddler.adapter.MyArrayAdapter2;
import com.yh.sc_peddler.api.ErrorHandler;
import com.yh.sc_peddler.api.RetrofitSingleton;
import com.yh.sc_peddler.base.AppContext;
import com.yh.sc_peddler.base.BaseFragment;
import com.yh.sc_peddler.bean.CommonResult2;
import com.yh.sc_peddler.bean.DoorTypeListBean;
import com.yh.sc_peddler.bean.LowerDistributorBean;
import com.yh.sc_peddler.bean.QueryOrderBean;
import com.yh.sc_peddler.bean.QueryOrderRequestBean;
import com.yh.sc_peddler.common.SimpleBackPage;
import com.yh.sc_peddler.common.UIHelper;
import com.yh.sc_peddler.utils.PLog;
import com.yh.sc_peddler.utils.StringUtils;
import com.yh.sc_peddler.utils.Util;
import com.yh.sc_peddler.widget.dragexpandgrid.cutpage.EndlessRecyclerOnScrollListener;
import com.yh.sc_peddler.widget.dragexpandgrid.cutpage.LoadingFooter;
import com.yh.sc_peddler.widget.dragexpandgrid.cutpage.RecyclerViewStateUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * Loading, refresh, filters and selection all meet in one fragment. The request bean, page
 * counter, loading flag, totals and selected list are shared by the click handlers and the order
 * observer, so each change has to leave them consistent with one another.
 */
public class InvoiceChooseFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.error_layout)
    EmptyLayout error_layout;
    @BindView(R.id.recyclerview)
    RecyclerView mRecyclerview;
    @BindView(R.id.swiperefreshlayout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.small_door)
    TextView small_door;
    @BindView(R.id.storage_charges)
    TextView storage_charges;
    @BindView(R.id.gate)
    TextView gate;
    @BindView(R.id.beyond_the_subsidies)
    TextView beyond_the_subsidies;
    @BindView(R.id.door_model)
    TextView door_model;
    @BindView(R.id.area)
    TextView area;
    @BindView(R.id.start_date)
    TextView start_date;
    @BindView(R.id.end_date)
    TextView end_date;
    @BindView(R.id.ac_subordinate_dealer)
    AutoCompleteTextView ac_subordinate_dealer;
    @BindView(R.id.ac_gate_type)
    AutoCompleteTextView ac_gate_type;
    @BindView(R.id.tv_cz)
    TextView tv_cz;
    @BindView(R.id.tv_ok)
    TextView tv_ok;
    @BindView(R.id.ll_start_date)
    LinearLayout ll_start_date;
    @BindView(R.id.ll_end_date)
    LinearLayout ll_end_date;
    @BindView(R.id.ll_subordinate_dealer)
    LinearLayout ll_subordinate_dealer;
    @BindView(R.id.ll_gate_type)
    LinearLayout ll_gate_type;
    @BindView(R.id.drawer_layout)
    DrawerLayout drawer_layout;
    @BindView(R.id.check_all)
    TextView check_all;
    @BindView(R.id.cancel)
    TextView cancel;
    @BindView(R.id.next_step)
    TextView next_step;
    @BindView(R.id.ll_check_all_and_cancel)
    LinearLayout ll_check_all_and_cancel;
    @BindView(R.id.ll_order_number)
    LinearLayout ll_order_number;
    @BindView(R.id.edit_order_number)
    EditText edit_order_number;
    /**
     * Set in onCreateView and released in onDestroyView; unbinding nulls the bound views, which
     * the observers check before touching the UI.
     */
    Unbinder unbinder;
    // The requests in flight, cancelled when the view goes, so no late reply reaches unbound views.
    private final CompositeSubscription mSubscriptions = new CompositeSubscription();
    /**
     * Its result list is read and mutated in place by this fragment; positions passed to increase
     * and delete index into it.
     */
    private InvoiceChooseAdapter mAdapter;
    /**
     * Number of the last page asked for; requestData advances it before sending and the order
     * observer's onError steps it back.
     */
    int mCurrentPage = 1;
    /**
     * One request body reused for every order query, holding both the paging fields and the
     * filters set by tv_ok and cleared by tv_cz.
     */
    private QueryOrderRequestBean bean = new QueryOrderRequestBean();
    /**
     * Tells the shared date listener which label to fill, since both date rows open the same kind
     * of picker.
     */
    private boolean IsstartDate;
    /**
     * True while a next-page request is in flight; the order observer appends when it is set and
     * replaces the list when it is not.
     */
    private boolean isLodingMore;
    private long userId;
    /**
     * Filled once from the server and reused for the dropdown, whose choose flags also carry the
     * user's picks until tv_ok reads them.
     */
    private List<LowerDistributorBean> lowerDistributorBeanResult = new ArrayList<>();
    private List<DoorTypeListBean> doorTypeListBeanResult = new ArrayList<>();
    /**
     * Every row marked installed or optional, matched by id; it outlives paging and refreshes and
     * is used to restore marks on reloaded rows.
     */
    private List<QueryOrderBean> selectedOrderList = new ArrayList<>();
    /**
     * Totals over the marked rows: counts for small doors and gates, and sums for storage charges,
     * overdue subsidy, door price and area. increase and delete are the only methods that change
     * them row by row.
     */
    private double mStorageCharges;
    private double mBeyondTheSubsidies;
    private double mDoorModel;
    private double mArea;
    private int mSmallDoor;
    private int mGate;

    /**
     * Per marked row, price plus storage charge minus overdue subsidy, accumulated alongside the
     * other totals.
     */
    private double totalAmount;

    /**
     * Fires when the list is scrolled to its end and asks for the next page.
     */
    private EndlessRecyclerOnScrollListener mOnScrollListener = new EndlessRecyclerOnScrollListener() {
        @Override
        public void onLoadNextPage(View view) {
            super.onLoadNextPage(view);
            LoadingFooter.State state = RecyclerViewStateUtils.getFooterViewState(mRecyclerview);
            // While the footer is still Loading, a request for the next page is already out, so a
            // second scroll event must not ask for the same page again.
            if (state == LoadingFooter.State.Loading) {
                Log.d("@Cundong", "the state is Loading, just wait..");
                return;
            }
            // The footer is set to Loading before the request, so it also guards against repeats
            // until the observer resets it.
            RecyclerViewStateUtils.setFooterViewState(getActivity(), mRecyclerview, 20, LoadingFooter.State.Loading, null);
            requestData();
        }
    };
    private SlideDateTimeListener listener = new SlideDateTimeListener() {

        @Override
        public void onDateTimeSet(Date date) {
            String str = StringUtils.getOnlyDateString(date);
            // The picked date is only shown here; it reaches the request bean when tv_ok is
            // pressed.
            if (IsstartDate) {
                start_date.setText(str);
            } else {
                end_date.setText(str);
            }
        }

        // Optional cancel listener
        @Override
        public void onDateTimeCancel() {
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_invoice_choose;
    }

    /**
     * Binds the annotated views to the root view the base class returns, so every bound field can
     * be used from initView onward.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void initView(View view) {
        super.initView(view);
        // The two toolbar buttons shown next belong to the host SimpleBackActivity; the cast fails
        // if the fragment is hosted elsewhere.
        setHasOptionsMenu(false);
        ((SimpleBackActivity) mActivity).tab_right2.setVisibility(View.VISIBLE);
        ((SimpleBackActivity) mActivity).tab_right3.setVisibility(View.VISIBLE);
        ((SimpleBackActivity) mActivity).tab_right3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the review page with request code 11. onActivityResult reads the list back
                // under the same key and reloads.
                if (selectedOrderList != null && selectedOrderList.size() > 0) {
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("selectedOrderList", (Serializable) selectedOrderList);
                    UIHelper.showSimpleBackForResult2(InvoiceChooseFragment.this, mActivity, 11, SimpleBackPage.InvoiceToChooseOrderFragment, bundle,
                            "已选订单", "search", "toolbar_change");
                } else {
                    Snackbar.make(mRecyclerview, "请先选择订单!!!", Snackbar.LENGTH_SHORT).show();
                }
            }
        });

        // Long.parseLong throws NumberFormatException if the stored property is missing or not a
        // number.
        String useid = AppContext.getInstance().getProperty("user.id");
        userId = Long.parseLong(useid);

        mAdapter = new InvoiceChooseAdapter(mActivity);

        mSwipeRefreshLayout.setOnRefreshListener(this);
        mSwipeRefreshLayout.setColorSchemeResources(
                R.color.swiperefresh_color1, R.color.swiperefresh_color2,
                R.color.swiperefresh_color3, R.color.swiperefresh_color4);
        LinearLayoutManager layoutManager = new LinearLayoutManager(mActivity);
        mRecyclerview.setLayoutManager(layoutManager);
        mRecyclerview.addOnScrollListener(mOnScrollListener);
        mRecyclerview.setAdapter(mAdapter);
        // Each row has two marks, installed and optional, and at most one is set. A row counts in
        // the totals exactly when one of them is set.
        mAdapter.setOnItemClickListener(new InvoiceChooseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, String string) {
                // Tapping the set mark clears it and takes the row out of the totals. Tapping the
                // other mark while one is set only swaps the flags: for example, optional to
                // installed leaves the totals as they were, since the row was already counted.
                if ("installed".equals(string)) {
                    if (mAdapter.result.get(position).isInstalled()) {
                        mAdapter.result.get(position).setInstalled(false);
                        delete(position);
                    } else {
                        if (mAdapter.result.get(position).isOptional()) {
                            mAdapter.result.get(position).setInstalled(true);
                            mAdapter.result.get(position).setOptional(false);
                        } else {
                            mAdapter.result.get(position).setInstalled(true);
                            increase(position);
                        }
                    }
                } else if ("optional".equals(string)) {
                    if (mAdapter.result.get(position).isOptional()) {
                        mAdapter.result.get(position).setOptional(false);
                        delete(position);
                    } else {
                        if (mAdapter.result.get(position).isInstalled()) {
                            mAdapter.result.get(position).setOptional(true);
                            mAdapter.result.get(position).setInstalled(false);
                        } else {
                            mAdapter.result.get(position).setOptional(true);
                            increase(position);
                        }
                    }
                }
                // The entry with the same id is taken out, then put back only if the row is still
                // marked. The list ends up holding the row's current object at most once.
                if (selectedOrderList.size() > 0) {
                    for (int i = 0; i < selectedOrderList.size(); i++) {
                        if (selectedOrderList.get(i).getId() == mAdapter.result.get(position).getId()) {
                            selectedOrderList.remove(i);
                            break;
                        }
                    }
                    if (mAdapter.result.get(position).isInstalled() || mAdapter.result.get(position).isOptional()) {
                        selectedOrderList.add(mAdapter.result.get(position));
                    }
                } else {
                    // With an empty list, the row is added without checking its marks.
                    selectedOrderList.add(mAdapter.result.get(position));
                }
                small_door.setText("小门：" + mSmallDoor);
                storage_charges.setText("仓储费：" + mStorageCharges);
                gate.setText("大门：" + mGate);
                beyond_the_subsidies.setText("超期补助：" + mBeyondTheSubsidies);
                door_model.setText("门款：" + mDoorModel);
                area.setText("面积：" + mArea);
                mAdapter.notifyDataSetChanged();
            }
        });
        // Shows the current totals at start; before any row is marked these are all zero.
        small_door.setText("小门：" + mSmallDoor);
        storage_charges.setText("仓储费：" + mStorageCharges);
        gate.setText("大门：" + mGate);
        beyond_the_subsidies.setText("超期补助：" + mBeyondTheSubsidies);
        door_model.setText("门款：" + mDoorModel);
        area.setText("面积：" + mArea);
        // The check-all and cancel buttons are routed to onClick, where they are handled next to
        // the annotated views.
        ll_check_all_and_cancel.setVisibility(View.VISIBLE);
        check_all.setOnClickListener(this);
        cancel.setOnClickListener(this);
    }

    /**
     * Adds one row to the totals. Door types SA, FA and GSN count as small doors and any other
     * type as a gate. For a row priced "1200" with storage 30 and overdue subsidy 50, the
     * door-model sum grows by 1200 and totalAmount by 1200 + 30 − 50 = 1180.
     */
    public void increase(int position) {
        if ("SA".equals(mAdapter.result.get(position).getDoor_type()) || "FA".equals(mAdapter.result.get(position).getDoor_type()) || "GSN".equals(mAdapter.result.get(position).getDoor_type())) {
            mSmallDoor = mSmallDoor + 1;
        } else {
            mGate = mGate + 1;
        }
        mStorageCharges = Util.add(mStorageCharges, mAdapter.result.get(position).getStoreAmount());
        mBeyondTheSubsidies = Util.add(mBeyondTheSubsidies, mAdapter.result.get(position).getOutTimeAmount());
        mDoorModel = Util.add(mDoorModel, Double.valueOf(mAdapter.result.get(position).getTotal_price()));
        mArea = Util.add(mArea, mAdapter.result.get(position).getDoorArea());
        totalAmount = Util.add(totalAmount,
                Double.valueOf(mAdapter.result.get(position).getTotal_price()) + mAdapter.result.get(position).getStoreAmount() - mAdapter.result.get(position).getOutTimeAmount());

    }

    /**
     * Subtracts the same amounts that increase adds for this row. Callers must pair it with an
     * earlier increase on that row, or the counts and sums drift below the true totals.
     */
    public void delete(int position) {
        if ("SA".equals(mAdapter.result.get(position).getDoor_type()) || "FA".equals(mAdapter.result.get(position).getDoor_type()) || "GSN".equals(mAdapter.result.get(position).getDoor_type())) {
            mSmallDoor = mSmallDoor - 1;
        } else {
            mGate = mGate - 1;
        }
        mStorageCharges = Util.sub(mStorageCharges, mAdapter.result.get(position).getStoreAmount());
        mBeyondTheSubsidies = Util.sub(mBeyondTheSubsidies, mAdapter.result.get(position).getOutTimeAmount());
        mDoorModel = Util.sub(mDoorModel, Double.valueOf(mAdapter.result.get(position).getTotal_price()));
        mArea = Util.sub(mArea, mAdapter.result.get(position).getDoorArea());
        totalAmount = Util.sub(totalAmount,
                Double.valueOf(mAdapter.result.get(position).getTotal_price()) + mAdapter.result.get(position).getStoreAmount() - mAdapter.result.get(position).getOutTimeAmount());
    }

    /**
     * Sends three requests at once: the first page of orders, the lower distributors and the door
     * types. Only one wait dialog is shown, and whichever observer reports first hides it.
     */
    @Override
    public void initData() {
        super.initData();
        mCurrentPage = 1;
        showWaitDialog();
        bean.setUserId(userId);
        bean.setPageNum(mCurrentPage);
        bean.setPageSize(20);
        mSubscriptions.add(RetrofitSingleton.getApiService(getActivity())
                .queryOrder(bean)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer));
        mSubscriptions.add(RetrofitSingleton
                .getApiService(getActivity())
                .getLowerDistributor(
                        userId)
                .subscribeOn(Schedulers.io())
                .observeOn(
                        AndroidSchedulers.mainThread())
                .subscribe(getLowerDistributorObserver));
        mSubscriptions.add(RetrofitSingleton
                .getApiService(getActivity())
                .getDoorTypeList(
                        String.valueOf(userId))
                .subscribeOn(Schedulers.io())
                .observeOn(
                        AndroidSchedulers.mainThread())
                .subscribe(getDoorTypeList));
    }

    /**
     * Stores the lower distributors for the filter dropdown. The response data is re-serialised to
     * JSON with Gson and parsed back as a typed list, because the wrapper only gives it out
     * untyped.
     */
    Observer<CommonResult2> getLowerDistributorObserver = new Observer<CommonResult2>() {
        @Override
        public void onCompleted() {
            PLog.d("s", "onCompleted");
            hideWaitDialog();
        }

        @Override
        public void onError(Throwable e) {
            PLog.d("s", e.getMessage());
            String errBody = ErrorHandler.handle(e);
            if (mRecyclerview != null) {
                Snackbar.make(mRecyclerview, errBody, Snackbar.LENGTH_SHORT).show();
            }
            hideWaitDialog();
        }

        @Override
        public void onNext(CommonResult2 result) {
            hideWaitDialog();
            if (result.isStatus()) {
                Gson gson = new Gson();
                String json = gson.toJson(result.getData());
                List<LowerDistributorBean> dataList = gson.fromJson(json, new TypeToken<List<LowerDistributorBean>>() {
                }.getType());
                // Both an empty list and a failed status show the server's message; the stored
                // options stay as they were.
                if (dataList == null || dataList.size() <= 0) {
                    if (mRecyclerview != null) {
                        Snackbar.make(mRecyclerview, result.getMessage(), Snackbar.LENGTH_SHORT).show();
                    }
                } else {
                    // Appends to the stored options; a new fetch is only made from the dropdown
                    // while the stored list is still empty.
                    lowerDistributorBeanResult.addAll(dataList);
                }
            } else if (mRecyclerview != null) {
                Snackbar.make(mRecyclerview, result.getMessage(), Snackbar.LENGTH_SHORT).show();
            }
        }
    };

    /**
     * Same flow as the distributor observer, for the door-type options of the filter dropdown.
     */
    Observer<CommonResult2> getDoorTypeList = new Observer<CommonResult2>() {
        @Override
        public void onCompleted() {
            PLog.d("s", "onCompleted");
            hideWaitDialog();
        }

        @Override
        public void onError(Throwable e) {
            PLog.d("s", e.getMessage());
            String errBody = ErrorHandler.handle(e);
            if (mRecyclerview != null) {
                Snackbar.make(mRecyclerview, errBody, Snackbar.LENGTH_SHORT).show();
            }
            hideWaitDialog();
        }

        @Override
        public void onNext(CommonResult2 result) {
            hideWaitDialog();
            if (result.isStatus()) {
                Gson gson = new Gson();
                String json = gson.toJson(result.getData());
                List<DoorTypeListBean> dataList = gson.fromJson(json, new TypeToken<List<DoorTypeListBean>>() {
                }.getType());
                if (dataList == null || dataList.size() <= 0) {
                    if (mRecyclerview != null) {
                        Snackbar.make(mRecyclerview, result.getMessage(), Snackbar.LENGTH_SHORT).show();
                    }
                } else {
                    doorTypeListBeanResult.addAll(dataList);
                }
            } else if (mRecyclerview != null) {
                Snackbar.make(mRecyclerview, result.getMessage(), Snackbar.LENGTH_SHORT).show();
            }
        }
    };

    /**
     * Starts over from page 1 with the current filters. The totals are zeroed, but
     * selectedOrderList is kept. The observer restores the marks on reloaded rows and counts them
     * in the totals again.
     */
    @Override
    public void onRefresh() {
        mSmallDoor = 0;
        mGate = 0;
        mStorageCharges = 0.00;
        mBeyondTheSubsidies = 0.00;
        mDoorModel = 0.00;
        mArea = 0.00;
        totalAmount = 0.00;
        small_door.setText("小门：" + mSmallDoor);
        storage_charges.setText("仓储费：" + mStorageCharges);
        gate.setText("大门：" + mGate);
        beyond_the_subsidies.setText("超期补助：" + mBeyondTheSubsidies);
        door_model.setText("门款：" + mDoorModel);
        area.setText("面积：" + mArea);
        mCurrentPage = 1;
        // Clearing the rows before the reply comes keeps the footer check in the observer from
        // seeing stale rows when the new first page is empty.
        if (mAdapter.result != null) {
            mAdapter.result.clear();
            mAdapter.notifyDataSetChanged();
        }
        // A next-page request still pending when a refresh starts will be treated as a
        // replacement, not an append, when it arrives.
        isLodingMore = false;
        showWaitDialog();
        bean.setUserId(userId);
        bean.setPageNum(mCurrentPage);
        bean.setPageSize(20);
        mSubscriptions.add(RetrofitSingleton.getApiService(getActivity())
                // a copy: the io thread writes the body only after the doorId below is cleared
                .queryOrder(new Gson().fromJson(new Gson().toJson(bean), QueryOrderRequestBean.class))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer));
        // The order-number filter applies to this single request; the next-page request and later
        // refreshes are sent without it unless tv_ok sets it again.
        edit_order_number.setText("");
        bean.setDoorId(null);
    }

    /**
     * Asks for the page after mCurrentPage with the filters already in the bean. For example, with
     * page 3 loaded, page 4 is requested, and the observer appends its rows.
     */
    private void requestData() {
        mCurrentPage = mCurrentPage + 1;
        showWaitDialog();
        isLodingMore = true;
        bean.setUserId(userId);
        bean.setPageNum(mCurrentPage);
        bean.setPageSize(20);
        mSubscriptions.add(RetrofitSingleton.getApiService(getActivity())
                .queryOrder(bean)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer));
    }

    /**
     * Handles every order-page reply, whether from initData, a refresh or a next page, and keeps
     * the list, the marks and the totals in step.
     */
    Observer<CommonResult2> observer = new Observer<CommonResult2>() {
        @Override
        public void onCompleted() {
            PLog.d("s", "onCompleted");
            hideWaitDialog();
        }

        @Override
        public void onError(Throwable e) {
            String errBody = ErrorHandler.handle(e);
            showToast(errBody);
            hideWaitDialog();
            if (mSwipeRefreshLayout != null && mSwipeRefreshLayout.isRefreshing()) {
                mSwipeRefreshLayout.setRefreshing(false);
            }
            // A failed next page is asked again at the next scroll to the end.
            if (isLodingMore) {
                isLodingMore = false;
                mCurrentPage--;
                RecyclerViewStateUtils.setFooterViewState(getActivity(), mRecyclerview, 20, LoadingFooter.State.Normal, null);
            }
        }

        @Override
        public void onNext(CommonResult2 result) {
            hideWaitDialog();
            // A null bound view means the view is already unbound, so the reply is dropped.
            if (error_layout == null) {
                return;
            }
            if (mSwipeRefreshLayout != null && mSwipeRefreshLayout.isRefreshing()) {
                mSwipeRefreshLayout.setRefreshing(false);
            }
            Gson gson = new Gson();
            String json = gson.toJson(result.getData());
            List<QueryOrderBean> dataList = gson.fromJson(json, new TypeToken<List<QueryOrderBean>>() {
            }.getType());
            // Each incoming row takes its marks from the selected entry with the same id, so marks
            // survive paging and reloads.
            if (result != null && dataList != null && dataList.size() > 0) {
                error_layout.setVisibility(View.GONE);
                //循环判断有没有被选中
                for (int i = 0; i < dataList.size(); i++) {
                    //循环判断这个订单ID是否等于上次选中的ID
                    for (int j = 0; j < selectedOrderList.size(); j++) {
                        if (dataList.get(i).getId() == selectedOrderList.get(j).getId()) {
                            dataList.get(i).setInstalled(selectedOrderList.get(j).isInstalled());
                            dataList.get(i).setOptional(selectedOrderList.get(j).isOptional());
                        }
                    }
                }
                // When loading more, the rows are appended to the list; otherwise setData replaces
                // it with the new page.
                if (isLodingMore) {
                    mAdapter.result.addAll(dataList);
                    mAdapter.notifyDataSetChanged();
                    isLodingMore = false;
                } else {
                    mAdapter.setData(dataList);
                }
                // The restored marks count in the totals again, as a refresh zeroed them.
                for (int i = mAdapter.result.size() - dataList.size(); i < mAdapter.result.size(); i++) {
                    // Only the rows just received are counted. With 20 rows loaded and 20
                    // appended, indexes 20 to 39 are checked, so earlier rows are not counted
                    // twice.
                    if (mAdapter.result.get(i).isInstalled() || mAdapter.result.get(i).isOptional()) {
                        increase(i);
                    }
                }
                small_door.setText("小门：" + mSmallDoor);
                storage_charges.setText("仓储费：" + mStorageCharges);
                gate.setText("大门：" + mGate);
                beyond_the_subsidies.setText("超期补助：" + mBeyondTheSubsidies);
                door_model.setText("门款：" + mDoorModel);
                area.setText("面积：" + mArea);
            } else {
                // An empty page marks the end of the list in the footer. The empty-state layout
                // only appears when no rows are shown at all.
                RecyclerViewStateUtils.setFooterViewState(getActivity(), mRecyclerview, 20, LoadingFooter.State.TheEnd, null);
                if (mAdapter.result == null || mAdapter.result.size() == 0) {
                    error_layout.setVisibility(View.VISIBLE);
                    error_layout.setErrorType(3);
                }
            }
        }
    };

    /**
     * Handles the filter drawer, the error layout, check-all, cancel and next step. Filter edits
     * change only the dropdown state and labels; nothing reaches the bean until tv_ok is pressed.
     */
    @OnClick({R.id.error_layout, R.id.next_step, R.id.tv_ok, R.id.tv_cz, R.id.ll_subordinate_dealer, R.id.ll_gate_type, R.id.ll_start_date, R.id.ll_end_date})
    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            // Tapping the empty or error layout reloads from page 1.
            case R.id.error_layout:
                onRefresh();
                break;
            case R.id.ll_start_date:
                IsstartDate = true;
                (new SlideDateTimePicker.Builder(getFragmentManager()))
                        .setListener(listener)
                        .setInitialDate(new Date())
                        .build()
                        .showOnlyDate();
                break;
            case R.id.ll_end_date:
                IsstartDate = false;
                (new SlideDateTimePicker.Builder(getFragmentManager()))
                        .setListener(listener)
                        .setInitialDate(new Date())
                        .build()
                        .showOnlyDate();
                break;
            // When the options are loaded, the dropdown lists their names; otherwise this tap only
            // fetches them, and the next tap shows the dropdown.
            case R.id.ll_subordinate_dealer:
                if (lowerDistributorBeanResult != null && lowerDistributorBeanResult.size() > 0) {
                    ArrayList<String> listStr = new ArrayList<String>();
                    for (int i = 0; i < lowerDistributorBeanResult.size(); i++) {
                        listStr.add(lowerDistributorBeanResult.get(i).getName());
                    }
                    final MyArrayAdapter adapter = new MyArrayAdapter(
                            listStr, mActivity, lowerDistributorBeanResult);
                    ac_subordinate_dealer
                            .setAdapter(adapter);
                    ac_subordinate_dealer.showDropDown();
                    // Toggles the tapped option's choose flag and row colour, then shows every
                    // chosen name in the hint. For example, with A and C chosen, the hint reads
                    // "A,C".
                    adapter.setOnItemClickListener(new MyArrayAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(final int position, TextView tv_item_name) {
                            if (lowerDistributorBeanResult.get(position).isChoose()) {//选中
                                lowerDistributorBeanResult.get(position).setChoose(false);
                                tv_item_name.setBackgroundColor(getResources().getColor(R.color.white));
                            } else {
                                lowerDistributorBeanResult.get(position).setChoose(true);
                                tv_item_name.setBackgroundColor(getResources().getColor(R.color.colorbackground));
                            }
                            String str = "";
                            for (int j = 0; j < lowerDistributorBeanResult.size(); j++) {
                                if (lowerDistributorBeanResult.get(j).isChoose()) {
                                    if (str.equals("")) {
                                        str = lowerDistributorBeanResult.get(j).getName();
                                    } else {
                                        str = str + "," + lowerDistributorBeanResult.get(j).getName();
                                    }
                                }
                            }
                            ac_subordinate_dealer.setHint(str);
                        }
                    });
                } else {
                    showWaitDialog();
                    mSubscriptions.add(RetrofitSingleton
                            .getApiService(getActivity())
                            .getLowerDistributor(
                                    userId)
                            .subscribeOn(Schedulers.io())
                            .observeOn(
                                    AndroidSchedulers.mainThread())
                            .subscribe(getLowerDistributorObserver));
                }
                break;
            // Same flow as the distributor dropdown, using door types as the labels and the chosen
            // types for the hint.
            case R.id.ll_gate_type:
                if (doorTypeListBeanResult != null && doorTypeListBeanResult.size() > 0) {
                    ArrayList<String> listStr = new ArrayList<String>();
                    for (int i = 0; i < doorTypeListBeanResult.size(); i++) {
                        listStr.add(doorTypeListBeanResult.get(i).getDoor_type());
                    }
                    final MyArrayAdapter2 adapter = new MyArrayAdapter2(
                            listStr, mActivity, doorTypeListBeanResult);
                    ac_gate_type.setAdapter(adapter);
                    ac_gate_type.showDropDown();
                    adapter.setOnItemClickListener(new MyArrayAdapter2.OnItemClickListener() {
                        @Override
                        public void onItemClick(final int position, TextView tv_item_name) {
                            if (doorTypeListBeanResult.get(position).isChoose()) {//选中
                                doorTypeListBeanResult.get(position).setChoose(false);
                                tv_item_name.setBackgroundColor(getResources().getColor(R.color.white));
                            } else {
                                doorTypeListBeanResult.get(position).setChoose(true);
                                tv_item_name.setBackgroundColor(getResources().getColor(R.color.colorbackground));
                            }
                            String str = "";
                            for (int i = 0; i < doorTypeListBeanResult.size(); i++) {
                                if (doorTypeListBeanResult.get(i).isChoose()) {
                                    if (str.equals("")) {
                                        str = doorTypeListBeanResult.get(i).getDoor_type();
                                    } else {
                                        str = str + "," + doorTypeListBeanResult.get(i).getDoor_type();
                                    }
                                }
                            }
                            ac_gate_type.setHint(str);
                        }
                    });
                } else {
                    showWaitDialog();
                    mSubscriptions.add(RetrofitSingleton
                            .getApiService(getActivity())
                            .getDoorTypeList(
                                    String.valueOf(userId))
                            .subscribeOn(Schedulers.io())
                            .observeOn(
                                    AndroidSchedulers.mainThread())
                            .subscribe(getDoorTypeList));
                }
                break;
            // Clears the labels, the choose flags and every filter in the bean, but does not
            // reload; the list keeps its rows until the next refresh.
            case R.id.tv_cz:
                start_date.setText("");
                end_date.setText("");
                ac_subordinate_dealer.setHint("");
                ac_gate_type.setHint("");
                edit_order_number.setText("");
                bean.setStartTime(null);
                bean.setEndTime(null);
                bean.setLowerIds(null);
                bean.setDoorTypes(null);
                bean.setDoorId(null);
                if (lowerDistributorBeanResult != null && lowerDistributorBeanResult.size() > 0) {
                    for (int i = 0; i < lowerDistributorBeanResult.size(); i++) {
                        lowerDistributorBeanResult.get(i).setChoose(false);
                    }
                }
                if (doorTypeListBeanResult != null && doorTypeListBeanResult.size() > 0) {
                    for (int i = 0; i < doorTypeListBeanResult.size(); i++) {
                        doorTypeListBeanResult.get(i).setChoose(false);
                    }
                }
                break;
            case R.id.tv_ok:
                // An empty date label leaves the bean's earlier value in place; only tv_cz sets
                // the dates back to null.
                if (start_date.length() != 0) {
                    bean.setStartTime(start_date.getText().toString().trim());
                }
                if (end_date.length() != 0) {
                    bean.setEndTime(end_date.getText().toString().trim());
                }
                List<Long> lowerIds = new ArrayList<>();
                for (int i = 0; i < lowerDistributorBeanResult.size(); i++) {
                    if (lowerDistributorBeanResult.get(i).isChoose()) {
                        lowerIds.add(Long.valueOf(lowerDistributorBeanResult.get(i).getId()));
                    }
                }
                // An empty choice is sent as null rather than an empty list, so no distributor
                // filter applies.
                if (lowerIds.size() != 0) {
                    bean.setLowerIds(lowerIds);
                } else {
                    bean.setLowerIds(null);
                }
                List<String> doorTypes = new ArrayList<>();
                for (int i = 0; i < doorTypeListBeanResult.size(); i++) {
                    if (doorTypeListBeanResult.get(i).isChoose()) {
                        // Appending "" turns each door type into its String form for the request
                        // list.
                        doorTypes.add(doorTypeListBeanResult.get(i).getDoor_type() + "");
                    }
                }
                if (doorTypes.size() != 0) {
                    bean.setDoorTypes(doorTypes);
                } else {
                    bean.setDoorTypes(null);
                }
                if (edit_order_number.length() == 0) {
                    bean.setDoorId(null);
                } else {
                    bean.setDoorId(edit_order_number.getText().toString().trim());
                }
                if (drawer_layout.isDrawerOpen(Gravity.END)) {
                    drawer_layout.closeDrawers();
                }
                // The refresh sends a copy of the bean, so the filters set here apply from page 1.
                onRefresh();
                break;
            // Recomputes the totals from zero over every loaded row. Rows already optional stay
            // optional and all others become installed, so each row is counted once by increase,
            // whatever its marks were before.
            case R.id.check_all:
                if (mAdapter != null && mAdapter.result != null && mAdapter.result.size() > 0) {
                    mSmallDoor = 0;
                    mGate = 0;
                    mStorageCharges = 0.00;
                    mBeyondTheSubsidies = 0.00;
                    mDoorModel = 0.00;
                    mArea = 0.00;
                    totalAmount = 0.00;
                    for (int i = 0; i < mAdapter.result.size(); i++) {
                        if (!mAdapter.result.get(i).isOptional()) {
                            mAdapter.result.get(i).setInstalled(true);
                        }
                        increase(i);
                        // The selected list is synced with the same remove-then-add step as a
                        // single tap, so each row ends up in it once with its new marks.
                        if (selectedOrderList.size() > 0) {
                            for (int j = 0; j < selectedOrderList.size(); j++) {
                                if (selectedOrderList.get(j).getId() == mAdapter.result.get(i).getId()) {
                                    selectedOrderList.remove(j);
                                    break;
                                }
                            }
                            if (mAdapter.result.get(i).isInstalled() || mAdapter.result.get(i).isOptional()) {
                                selectedOrderList.add(mAdapter.result.get(i));
                            }
                        } else {
                            selectedOrderList.add(mAdapter.result.get(i));
                        }
                    }
                    small_door.setText("小门：" + mSmallDoor);
                    storage_charges.setText("仓储费：" + mStorageCharges);
                    gate.setText("大门：" + mGate);
                    beyond_the_subsidies.setText("超期补助：" + mBeyondTheSubsidies);
                    door_model.setText("门款：" + mDoorModel);
                    area.setText("面积：" + mArea);
                    mAdapter.notifyDataSetChanged();
                }
                break;
            // Clears both marks on every loaded row and removes each from the selected list. The
            // totals are then zeroed rather than reduced through delete.
            case R.id.cancel:
                if (mAdapter != null && mAdapter.result != null && mAdapter.result.size() > 0) {
                    for (int i = 0; i < mAdapter.result.size(); i++) {
                        mAdapter.result.get(i).setInstalled(false);
                        mAdapter.result.get(i).setOptional(false);
                        if (selectedOrderList.size() > 0) {
                            for (int j = 0; j < selectedOrderList.size(); j++) {
                                if (selectedOrderList.get(j).getId() == mAdapter.result.get(i).getId()) {
                                    selectedOrderList.remove(j);
                                    break;
                                }
                            }
                            if (mAdapter.result.get(i).isInstalled() || mAdapter.result.get(i).isOptional()) {
                                selectedOrderList.add(mAdapter.result.get(i));
                            }
                        } else if (mAdapter.result.get(i).isInstalled() || mAdapter.result.get(i).isOptional()) {
                            selectedOrderList.add(mAdapter.result.get(i));
                        }
                    }
                }
                mSmallDoor = 0;
                mGate = 0;
                mStorageCharges = 0.00;
                mBeyondTheSubsidies = 0.00;
                mDoorModel = 0.00;
                mArea = 0.00;
                totalAmount = 0.00;
                small_door.setText("小门：" + mSmallDoor);
                storage_charges.setText("仓储费：" + mStorageCharges);
                gate.setText("大门：" + mGate);
                beyond_the_subsidies.setText("超期补助：" + mBeyondTheSubsidies);
                door_model.setText("门款：" + mDoorModel);
                area.setText("面积：" + mArea);
                mAdapter.notifyDataSetChanged();
                break;
            // Opens the confirm page with request code 10, carrying the selected rows;
            // onActivityResult handles that code.
            case R.id.next_step:
                if (selectedOrderList != null && selectedOrderList.size() > 0) {
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("selectedOrderList", (Serializable) selectedOrderList);
                    UIHelper.showSimpleBackForResult2(this, mActivity, 10, SimpleBackPage.InvoiceConfirmOrderFragment, bundle,
                            "确认订单", "search", "toolbar_change");
                } else {
                    Snackbar.make(mRecyclerview, "请选择订单!!!", Snackbar.LENGTH_SHORT).show();
                }
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A page closed without an Intent gives null data, and nothing is done.
        if (data != null) {
            switch (requestCode) {
                case 10:
                    String PayResults = data.getStringExtra("PayResults");
                    // Any value other than "successful", including a missing extra, is passed to
                    // the host as "failure". Result code 10 is used either way, and the host
                    // activity closes.
                    if ("successful".equals(PayResults)) {
                        Intent intent = new Intent();
                        intent.putExtra("PayResults", "successful");
                        mActivity.setResult(10, intent);
                        mActivity.finish();
                    } else {
                        Intent intent = new Intent();
                        intent.putExtra("PayResults", "failure");
                        mActivity.setResult(10, intent);
                        mActivity.finish();
                    }
                    break;
                case 11:
                    // The review page may have removed rows, so its list replaces the local one.
                    // The refresh then zeroes the totals and the observer rebuilds marks and
                    // totals from it for the reloaded rows.
                    selectedOrderList = (List<QueryOrderBean>) data.getSerializableExtra("selectedOrderList");
                    onRefresh();
                    break;
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // clear unsubscribes every pending request but leaves the composite usable, so requests
        // added after the view is created again are not cancelled at once.
        mSubscriptions.clear();
        // Unbinding after the requests are cancelled leaves no observer that could reach the views
        // once they are null.
        unbinder.unbind();
    }

}
