/*
 * Lists the current user's unpaid orders and lets them pay for one through a confirmation dialog
 * that creates a waybill. onRefresh clears the list and starts two requests at once: the
 * unpaid-order list, which fills the adapter or shows the empty state, and the distributor
 * balance, which shows the balance and stores the freight and car choices. Tapping pay on a row
 * stores that row's id and amount, then builds the dialog from the stored freight and cars, so
 * these take effect only once the balance reply has arrived. Confirming sends the waybill, and a
 * successful reply shows a dialog that later reloads the list.
 */
package com.yh.sc_peddler.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.Snackbar;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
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
import com.yh.sc_peddler.adapter.StayPayOrderAdapter;
import com.yh.sc_peddler.api.ErrorHandler;
import com.yh.sc_peddler.api.RetrofitSingleton;
import com.yh.sc_peddler.base.AppContext;
import com.yh.sc_peddler.base.BaseFragment;
import com.yh.sc_peddler.bean.CommonResult2;
import com.yh.sc_peddler.bean.CreateWaybillBean;
import com.yh.sc_peddler.bean.DistributorBalanceBean;
import com.yh.sc_peddler.bean.UnPaidOrderBean;
import com.yh.sc_peddler.common.SimpleBackPage;
import com.yh.sc_peddler.common.UIHelper;
import com.yh.sc_peddler.utils.PLog;
import com.yh.sc_peddler.utils.StringUtils;
import com.yh.sc_peddler.utils.Util;
import com.yh.sc_peddler.widget.dragexpandgrid.cutpage.LoadingFooter;
import com.yh.sc_peddler.widget.dragexpandgrid.cutpage.RecyclerViewStateUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class StayPayOrderFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.swiperefreshlayout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.recyclerview)
    RecyclerView mRecyclerview;
    @BindView(R.id.error_layout)
    EmptyLayout error_layout;
    @BindView(R.id.available_balance)
    TextView available_balance;

    /**
     * Holds the rows in its result list; the row callbacks index into that list by position, so
     * positions must match the rows on screen.
     */
    private StayPayOrderAdapter mAdapter;
    /**
     * Parsed from the stored user.id property in initView and sent with the unpaid-order list and
     * waybill requests.
     */
    private long userId;

    Unbinder unbinder;
    // The requests in flight, cancelled when the view goes, so no late reply reaches unbound views.
    private final CompositeSubscription mSubscriptions = new CompositeSubscription();
    /**
     * The pay dialog most recently built; it is replaced on every pay tap, and the confirm and
     * cancel cases dismiss whatever it holds.
     */
    AlertDialog dialog;

    /**
     * These dialog views are looked up again for every pay dialog, so after a dialog closes they
     * still point at its views until the next one is built.
     */
    TextView pay_amount, freight, delivery_date;
    LinearLayout ll_delivery_date, ll_select_car;
    AutoCompleteTextView ac_select_car;
    TextView is_myself_go, no_myself_go, is, no;
    private long invoiceId;//当前列表id->发货的id
    private double mTotalAmount;//订单金额
    private double mTotalAmount2;//订单金额+运费
    /**
     * 0 (delivery) or 1 (self pickup); each new dialog starts again at delivery, as it shows.
     */
    private int is_or_no;//是否自提
    /**
     * Freight as text from the balance reply, shown as it is and parsed with Double.valueOf only
     * when a row's pay total is computed; it keeps its initial value until a reply with a non-null
     * freight arrives.
     */
    private String mFreight = "0";
    /**
     * Car options from the balance reply; only a non-empty list replaces them, so an empty reply
     * keeps the previous choices.
     */
    private List<DistributorBalanceBean.CarData> carData = new ArrayList<DistributorBalanceBean.CarData>();

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_stay_pay_order;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binds the annotated views and the error_layout click to this view; onDestroyView
        // releases the binding.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void initView(View view) {
        super.initView(view);
        setHasOptionsMenu(false);
        String useid = AppContext.getInstance().getProperty("user.id");
        // Long.parseLong throws if the stored id is missing or not a number, so this screen needs
        // a logged-in user.
        userId = Long.parseLong(useid);
        mAdapter = new StayPayOrderAdapter(mActivity);
        mSwipeRefreshLayout.setOnRefreshListener(this);
        mSwipeRefreshLayout.setColorSchemeResources(R.color.swiperefresh_color1, R.color.swiperefresh_color2,
                R.color.swiperefresh_color3, R.color.swiperefresh_color4);
        mRecyclerview.setLayoutManager(new LinearLayoutManager(mActivity));
        mRecyclerview.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new StayPayOrderAdapter.OnItemClickListener() {
            @Override
            public void onItemClickDetails(int position) {
                //界面调转
                Bundle bundle = new Bundle();
                // The id is passed as a string under "invoiceId" for the details page to read.
                bundle.putString("invoiceId", "" + mAdapter.result.get(position).getId());
                UIHelper.showSimpleBack2(mActivity, SimpleBackPage.ParticularsToBePaidFragment, bundle, "待支付详情", "search", "toolbar_change");

            }

            @Override
            public void onItemClickPay(int position) {
                //发货的id
                invoiceId = mAdapter.result.get(position).getId();
                //得到金额
                mTotalAmount = mAdapter.result.get(position).getTotal_amount();
                //订单总金额
                mTotalAmount2 = Util.add(mTotalAmount, Double.valueOf(mFreight));
                //dialog
                DialogWhetherOrNotToPay();

            }
        });
    }

    @Override
    public void initData() {
        super.initData();
        // The first load runs the same path as a pull-to-refresh.
        onRefresh();
    }

    @Override
    public void onRefresh() {
        // a paid order must not stay listed when the reload comes back empty
        if (mAdapter.result != null) {
            mAdapter.result.clear();
            mAdapter.notifyDataSetChanged();
        }
        // One wait dialog covers both requests, and the first observer to answer hides it.
        showWaitDialog();
        mSubscriptions.add(RetrofitSingleton.getApiService(getActivity()).getUnPaidOrder(userId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer));

        // Balance, freight and car options are reloaded on every refresh, so a later pay dialog
        // picks up their new values.
        mSubscriptions.add(RetrofitSingleton.getApiService(getActivity()).getDistributorBalance()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(getDistributorBalanceObserver));

    }

    /**
     * Only error_layout is bound through the annotation; the dialog views register this method
     * themselves in DialogWhetherOrNotToPay, so the other cases fire only from an open pay dialog.
     */
    @OnClick({R.id.error_layout})
    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.error_layout:
                onRefresh();
                break;
            case R.id.ll_delivery_date:
                // Opens a date-only picker that starts at today; the listener below checks the
                // picked date before filling delivery_date.
                new SlideDateTimePicker.Builder(getFragmentManager())
                        .setListener(listener)
                        .setInitialDate(new Date())
                        .build()
                        .showOnlyDate();
                break;
            case R.id.is_myself_go:
                //自提
                is_or_no = 1;//自提
                is_myself_go.setBackgroundResource(R.drawable.batton_bag);
                is_myself_go.setTextColor(getResources().getColor(R.color.white));
                no_myself_go.setBackgroundResource(R.drawable.btn_bg_rounded_corners_5);
                no_myself_go.setTextColor(getResources().getColor(R.color.text_dark2));
                // Self pickup shows no freight and only the order amount, for example 100.0
                // instead of 115.0.
                freight.setText("0.0");
                pay_amount.setText("" + mTotalAmount);
                break;
            case R.id.no_myself_go:
                //不自提
                is_or_no = 0;//不自提
                is_myself_go.setBackgroundResource(R.drawable.btn_bg_rounded_corners_5);
                is_myself_go.setTextColor(getResources().getColor(R.color.text_dark2));
                no_myself_go.setBackgroundResource(R.drawable.batton_bag);
                no_myself_go.setTextColor(getResources().getColor(R.color.white));
                freight.setText(mFreight);
                pay_amount.setText("" + mTotalAmount2);
                break;
            case R.id.is:
                //是
                if (delivery_date.length() == 0) {
                    Snackbar.make(getActivity().getWindow().getDecorView(), "请选择发货日期！", Snackbar.LENGTH_SHORT).show();
                    return;
                }
                if (ac_select_car.length() == 0) {
                    Snackbar.make(getActivity().getWindow().getDecorView(), "请选择车辆！", Snackbar.LENGTH_SHORT).show();
                    return;
                }
                // Closing first removes the dialog's buttons while the request runs.
                dialog.dismiss();
                String datasource;
                showWaitDialog();
                CreateWaybillBean createWaybillBean = new CreateWaybillBean();
                createWaybillBean.setUserId(userId);
                createWaybillBean.setInvoiceId(invoiceId);
                createWaybillBean.setGetGoodsWay(is_or_no);
                // The amount sent follows the pickup choice: 0 sends the order amount plus
                // freight, and 1 sends the order amount alone.
                if (is_or_no == 0) {
                    createWaybillBean.setTotalAmount("" + mTotalAmount2);
                } else {
                    createWaybillBean.setTotalAmount("" + mTotalAmount);
                }
                // The typed text is matched against each car label to find that car's value; with
                // no match the car type is left unset, and with repeated labels the last match
                // wins.
                for (int i = 0; i < carData.size(); i++) {
                    if (ac_select_car.getText().toString().trim().equals(carData.get(i).getDictLabel())) {
                        datasource = carData.get(i).getDictValue();
                        createWaybillBean.setCarType(datasource);
                    }
                }
                // Sent as the date string shown in the dialog, as produced by
                // StringUtils.getOnlyDateString.
                createWaybillBean.setPredictDate(delivery_date.getText().toString().trim());
                mSubscriptions.add(RetrofitSingleton.getApiService(getActivity()).createWaybill(createWaybillBean)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(createWaybillObserver));
                break;
            case R.id.no:
                //关闭dialog
                dialog.dismiss();
                break;
            case R.id.ac_select_car:
                ac_select_car.showDropDown();
                break;
            case R.id.ll_select_car:
                ac_select_car.showDropDown();
                break;
            default:
                break;
        }
    }

    /**
     * 是否支付对话框
     */
    private void DialogWhetherOrNotToPay() {
        // Builds a new dialog on every pay tap, reassigns all the dialog view fields and routes
        // their clicks to onClick. It starts in delivery mode, showing the freight and the
        // amount-plus-freight total, which matches is_or_no 0. The car dropdown lists the carData
        // labels as they stand at this moment, so a later balance reply does not change an open
        // dialog.
        AlertDialog.Builder builder = new AlertDialog.Builder(mActivity);
        View view1 = View.inflate(mActivity, R.layout.dialog_whether_or_not_to_pay, null);
        builder.setView(view1);
        dialog = builder.create();

        pay_amount = (TextView) view1.findViewById(R.id.pay_amount);
        freight = (TextView) view1.findViewById(R.id.freight);
        ll_delivery_date = (LinearLayout) view1.findViewById(R.id.ll_delivery_date);
        delivery_date = (TextView) view1.findViewById(R.id.delivery_date);
        ll_select_car = (LinearLayout) view1.findViewById(R.id.ll_select_car);
        ac_select_car = (AutoCompleteTextView) view1.findViewById(R.id.ac_select_car);
        is_myself_go = (TextView) view1.findViewById(R.id.is_myself_go);
        no_myself_go = (TextView) view1.findViewById(R.id.no_myself_go);
        is = (TextView) view1.findViewById(R.id.is);
        no = (TextView) view1.findViewById(R.id.no);

        ll_delivery_date.setOnClickListener(this);
        ll_select_car.setOnClickListener(this);
        ac_select_car.setOnClickListener(this);
        is_myself_go.setOnClickListener(this);
        no_myself_go.setOnClickListener(this);
        is.setOnClickListener(this);
        no.setOnClickListener(this);

        freight.setText(mFreight);
        is_or_no = 0;
        pay_amount.setText("" + mTotalAmount2);//默认不自提，支付总金额

        ArrayList<String> listStr = new ArrayList<>();
        String DictLabel;
        for (int i = 0; i < carData.size(); i++) {
            DictLabel = carData.get(i).getDictLabel();
            listStr.add(DictLabel);
        }
        ArrayAdapter<String> adapter = new ArrayAdapter<>(mActivity, android.R.layout.simple_dropdown_item_1line, listStr);
        ac_select_car.setAdapter(adapter);
        dialog.show();
    }

    /**
     * Accepts a date that lies less than one day before now, so today and any later day pass; for
     * example, a date two days back is about 172,800,000 ms old, which is not below 86,400,000, so
     * only a toast shows and delivery_date keeps its text.
     */
    private SlideDateTimeListener listener = new SlideDateTimeListener() {
        @Override
        public void onDateTimeSet(Date date) {
            Date currentDate = new Date();
            if (currentDate.getTime() - date.getTime() < 24 * 60 * 60 * 1000) {
                String date1 = StringUtils.getOnlyDateString(date);
                delivery_date.setText(date1);
            } else {
                showToast("日期必须要在当天以后！");
            }
        }

        @Override
        public void onDateTimeCancel() {
        }
    };

    /**
     * Shown when the waybill reply has a true status; its local dialog hides the pay dialog field,
     * so the close button and the timer act only on this dialog.
     */
    private void DialogPaySuccessful() {
        AlertDialog.Builder builder = new AlertDialog.Builder(mActivity);
        View view = View.inflate(mActivity, R.layout.dialog_pay_successful, null);
        builder.setView(view);
        final AlertDialog dialog = builder.create();

        ImageView close = (ImageView) view.findViewById(R.id.imageView);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        dialog.show();
        // Auto-closes after 2000 ms and reloads the list so the paid order drops out, even if the
        // user already closed it. A page left by then is not reloaded.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                dialog.dismiss();
                if (mSwipeRefreshLayout != null) {
                    onRefresh();
                }
            }
        }, 2000);
    }

    /**
     * Shown on a false status; it closes only through the close icon and reloads nothing, so the
     * order stays in the list.
     */
    private void DialogPayFailure() {
        AlertDialog.Builder builder = new AlertDialog.Builder(mActivity);
        View view = View.inflate(mActivity, R.layout.dialog_pay_failure, null);
        builder.setView(view);
        final AlertDialog dialog = builder.create();

        ImageView close = (ImageView) view.findViewById(R.id.imageView);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * 待支付列表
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
            // Stops the pull spinner when the load was started by a swipe.
            if (mSwipeRefreshLayout != null && mSwipeRefreshLayout.isRefreshing()) {
                mSwipeRefreshLayout.setRefreshing(false);
            }
        }

        @Override
        public void onNext(CommonResult2 commonResult) {
            hideWaitDialog();
            // A reply that arrives after the view is gone finds error_layout null because the
            // views are unbound, so it is dropped.
            if (error_layout == null) {
                return;
            }
            if (mSwipeRefreshLayout != null && mSwipeRefreshLayout.isRefreshing()) {
                mSwipeRefreshLayout.setRefreshing(false);
            }
            Gson gson = new Gson();
            String s = gson.toJson(commonResult == null ? null : commonResult.getData());
            List<UnPaidOrderBean> lists = gson.fromJson(s, new TypeToken<List<UnPaidOrderBean>>() {
            }.getType());

            // An empty body gives a null commonResult and null lists, so the empty state shows.
            if (commonResult != null && lists != null && lists.size() > 0) {
                error_layout.setVisibility(View.GONE);
                mRecyclerview.setVisibility(View.VISIBLE);
                // The empty state is hidden before the adapter receives the new list.
                mAdapter.setData(lists);
            } else {
                RecyclerViewStateUtils.setFooterViewState(getActivity(), mRecyclerview, 20, LoadingFooter.State.TheEnd, null);
                // onRefresh cleared the rows, so an empty reply shows the empty-state layout.
                if (mAdapter.result == null || mAdapter.result.size() == 0) {
                    error_layout.setVisibility(View.VISIBLE);
                    error_layout.setErrorType(3);
                    mRecyclerview.setVisibility(View.GONE);
                }
            }

        }
    };

    /**
     * 获取可用余额，运费
     */
    Observer<CommonResult2> getDistributorBalanceObserver = new Observer<CommonResult2>() {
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
        }

        @Override
        public void onNext(CommonResult2 commonResult) {
            hideWaitDialog();
            Gson gson = new Gson();
            String s = gson.toJson(commonResult.getData());
            DistributorBalanceBean commonResult2 = gson.fromJson(s, new TypeToken<DistributorBalanceBean>() {
            }.getType());

            if (commonResult != null && commonResult2 != null) {
                available_balance.setText(commonResult2.getBalance());
                // A null freight keeps the previous value.
                if (commonResult2.getFreight() != null) {

                    mFreight = commonResult2.getFreight();
                }
                if (commonResult2.getCarData() != null && commonResult2.getCarData().size() > 0) {
                    carData = commonResult2.getCarData();
                } else {
                    // An empty car list keeps the previous carData and shows the server's message.
                    Snackbar.make(getActivity().getWindow().getDecorView(), commonResult.getMessage(), Snackbar.LENGTH_SHORT).show();
                }
            } else {
                Snackbar.make(getActivity().getWindow().getDecorView(), commonResult.getMessage(), Snackbar.LENGTH_SHORT).show();
            }

        }
    };


    /**
     * dialog 是
     */
    Observer<CommonResult2> createWaybillObserver = new Observer<CommonResult2>() {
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
        }

        @Override
        public void onNext(CommonResult2 commonResult) {
            hideWaitDialog();
            Snackbar.make(getActivity().getWindow().getDecorView(), commonResult.getMessage(), 2000).show();
            if (commonResult.isStatus()) {
                //支付成功
                DialogPaySuccessful();
            } else {
                //支付失败
                DialogPayFailure();

            }

        }
    };


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // clear drops every pending request before the views are unbound, and it leaves the group
        // usable for a later view.
        mSubscriptions.clear();
        unbinder.unbind();
    }
}
