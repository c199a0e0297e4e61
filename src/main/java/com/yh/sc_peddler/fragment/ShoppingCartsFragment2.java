/*
 * Shows the metal-cabinet shopping cart, lets the user tick rows and see the item count and price
 * they add up to, and submits the ticked rows as an order for a chosen customer. Cart rows come
 * from getPMCartList into cartObserver, which stores them in doorLists. Selection, totals, the
 * coupon threshold and order building all read that list. Customer, coupon, address point and
 * delivery mode are kept in fields and copied into a PeddlerCart when the settle button passes
 * checkInput. Lifecycle order matters: onCreate registers with EventBus, onCreateView binds the
 * views, initView registers the address receiver and loads the default customer, initData loads
 * the cart, and onDestroyView and onDestroy undo the bindings and registrations.
 */
package com.yh.sc_peddler.fragment;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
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
import com.yh.sc_peddler.adapter.MetalsCartAdapter;
import com.yh.sc_peddler.api.ErrorHandler;
import com.yh.sc_peddler.api.RetrofitSingleton;
import com.yh.sc_peddler.base.AppContext;
import com.yh.sc_peddler.base.BaseFragment;
import com.yh.sc_peddler.bean.CommonResult;
import com.yh.sc_peddler.bean.DiscountCoupon;
import com.yh.sc_peddler.bean.MetalsCartBean;
import com.yh.sc_peddler.bean.NameListBean;
import com.yh.sc_peddler.bean.OrderBean;
import com.yh.sc_peddler.bean.PeddlerCart;
import com.yh.sc_peddler.bean.PeddlerCartBody;
import com.yh.sc_peddler.common.SimpleBackPage;
import com.yh.sc_peddler.common.UIHelper;
import com.yh.sc_peddler.interf.OnItemClickListener;
import com.yh.sc_peddler.utils.DoubleUtil;
import com.yh.sc_peddler.utils.PLog;
import com.yh.sc_peddler.utils.PhoneJudgeUtils;
import com.yh.sc_peddler.utils.StringUtils;
import com.yh.sc_peddler.utils.Time;
import com.yh.sc_peddler.view.DeleteRecyclerView;

import dmax.dialog.SpotsDialog;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 金属橱柜购物车
 */
public class ShoppingCartsFragment2 extends BaseFragment implements MetalsCartAdapter.CheckInterface {
    @BindView(R.id.ll)
    LinearLayout ll;
    @BindView(R.id.screening)
    TextView screening;
    @BindView(R.id.rl)
    RelativeLayout rl;
    @BindView(R.id.iv_bg)
    ImageView iv_bg;
    /**
     * Map point of the chosen address, filled from the "addressPoint" extra of a WORK_ADDRESS
     * broadcast and sent as customer_address_point with the order; stays null until such a
     * broadcast arrives.
     */
    String point = null;
    @BindView(R.id.chekbox_All)
    CheckBox chekbox_All;
    @BindView(R.id.tvPost)
    TextView tvPost;
    @BindView(R.id.tv_freight)
    TextView tvFreight;
    @BindView(R.id.tvCountMoney)
    TextView tvCountMoney;
    @BindView(R.id.tv__title_shapping)
    TextView tv__title_shapping;
    @BindView(R.id.ll_address)
    LinearLayout llAddress;
    @BindView(R.id.et_address)
    AppCompatEditText etAddress;
    @BindView(R.id.ll_date)
    LinearLayout llDate;
    @BindView(R.id.tv_date)
    TextView tvDate;


    @BindView(R.id.ll_thfs)
    LinearLayout llThfs;
    @BindView(R.id.tv_coupon)
    TextView tvCoupon;
    @BindView(R.id.ll_coupon)
    LinearLayout llCoupon;
    @BindView(R.id.tv_thfs)
    TextView tvThfs;


    @BindView(R.id.recyclerview)
    DeleteRecyclerView mRecyclerView;
    /**
     * Set by ButterKnife.bind in onCreateView and released in onDestroyView, so the bound views
     * are usable only between those two calls.
     */
    Unbinder unbinder;

    @BindView(R.id.et_phone)
    AppCompatEditText etPhone;
    @BindView(R.id.btnpay)
    TextView btnPay;
    @BindView(R.id.swiperefreshlayout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.btnName)
    Button btnName;   //客户姓名
    /**
     * Together with name_id, holds the customer the order is placed for; filled from the first
     * entry of getLowerDistributor or from the selection dialog, and checkInput refuses to submit
     * while it is empty.
     */
    private String name_text = ""; //客户姓名
    private long name_id = 0;
    /**
     * Shared pool of customer entries for the picker and search dialogs; the name-list observers
     * append to it with addAll, so the screening click clears it first to avoid duplicates.
     */
    private ArrayList<NameListBean> records = new ArrayList<>();
    private SpotsDialog mDialog;
    private MetalsCartAdapter mAdapter;
    /**
     * Running totals of the ticked rows: checkChild adjusts them one row at a time, calculate
     * rebuilds them from doorLists, and initData and the refresh listener reset them to zero.
     */
    private double totalPrice = 0;
    private int totalCount = 0;
    /**
     * Manage-mode toggle: 0 means the delete bar is hidden, 1 means it is shown; the tv_edit click
     * flips it with (flag + 1) % 2.
     */
    private int flag = 0;
    /**
     * Coupon returned by the coupon page; calculate and checkChild drop it and reset the coupon
     * label when DoubleUtil.compareDouble of the new total against its getFullReduction value
     * returns false.
     */
    private DiscountCoupon currCoupon;
    private String userid;
    private long dealerTrans = 1;  //配送方式   0配送  1自提
    @BindView(R.id.tv_unit)
    TextView tvUnit;
    /**
     * Handles only the WORK_ADDRESS action, copying the address name into the address field and
     * its point into point; it is registered on the activity in initView and unregistered in
     * onDestroy.
     */
    private BroadcastReceiver mReceiver = new BroadcastReceiver() {
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            Bundle extras = intent.getExtras();
            if (action.equals("WORK_ADDRESS")) {
                String addressName = extras.getString("addressName");
                etAddress.setText(addressName);
                point = extras.getString("addressPoint");
            }
        }

    };
    @BindView(R.id.tv_edit)
    TextView tv_edit;
    @BindView(R.id.ll_delete)
    LinearLayout ll_delete;
    /**
     * Shared result handler for both delete requests; on success it reloads the default customer,
     * clears the phone and address fields and calls initData, which builds a new adapter and
     * fetches the cart again.
     */
    Observer<CommonResult> observer = new Observer<CommonResult>() {
        @Override
        public void onCompleted() {
            PLog.d("zh", "onCompleted");
        }

        @Override
        public void onError(Throwable e) {
            String errBody = ErrorHandler.handle(e);
            Snackbar.make(mActivity.getWindow().getDecorView(), "" + errBody, Snackbar.LENGTH_SHORT).show();
        }

        @Override
        public void onNext(CommonResult result) {
            // Only a true flag triggers the reload; a false flag just shows the server message and
            // leaves the local list as it is.
            if (result.isFlag()) {
                //刷新客户名称列表
                RetrofitSingleton.getApiService(mActivity).getLowerDistributor()
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(getLowerDistributorObserver);
                etPhone.setText("");
                etAddress.setText("");
                Snackbar.make(mActivity.getWindow().getDecorView(), result.getMsg(), Snackbar.LENGTH_SHORT).show();
                initData();
            } else {
                Snackbar.make(mActivity.getWindow().getDecorView(), result.getMsg(), Snackbar.LENGTH_SHORT).show();
            }
        }
    };

    //开单
    Observer<CommonResult> makeObserver = new Observer<CommonResult>() {
        @Override
        public void onCompleted() {
            PLog.d("s", "onCompleted");
            if (null != mDialog) mDialog.dismiss();

        }

        @Override
        public void onError(Throwable e) {
            if (null != mDialog) mDialog.dismiss();
            String errBody = ErrorHandler.handle(e);
            Snackbar.make(mActivity.getWindow().getDecorView(), "" + errBody, Snackbar.LENGTH_SHORT).show();
            dismisDialog();
        }

        @Override
        public void onNext(CommonResult result) {
            // On success every order-related input is reset, the coupon is cleared, a "page2"
            // broadcast is sent and the cart is reloaded before the returned order is read.
            if (result.isFlag()) {
                Snackbar.make(mActivity.getWindow().getDecorView(), result.getMsg(), Snackbar.LENGTH_LONG).show();
                if (chekbox_All.isChecked()) chekbox_All.setChecked(false);
                tvPost.setText("0");
                tvCountMoney.setText("0.0");
                RetrofitSingleton.getApiService(mActivity).getLowerDistributor()
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(getLowerDistributorObserver);
                etPhone.setText("");
                etAddress.setText("");
                currCoupon = null;
                tvCoupon.setText("0.0");
                getActivity().sendBroadcast(new Intent("page2"));  //通知二级页面刷新购物车
                initData();


                //拿到订单
                Object data = result.getData();

                if (null != data) {

                    Gson gson = new Gson();

                    // getData is typed as Object, so serializing it back to JSON and parsing with
                    // a TypeToken turns whatever object Gson produced into a typed OrderBean.
                    String json = gson.toJson(data);

                    OrderBean order = gson.fromJson(json, new TypeToken<OrderBean>() {
                    }.getType());

                    // The payment page opens only when the reply carries both door ids and an
                    // amount; the bundle adds the fixed type "METALS" so that page knows the goods
                    // came from this cart.
                    if (!StringUtils.isEmpty(order.getDoorIds()) && !StringUtils.isEmpty(order.getMoney())) {
                        Bundle bundle = new Bundle();
                        bundle.putString("DOORIDS", order.getDoorIds());
                        bundle.putString("MONEY", order.getMoney());
                        bundle.putString("COMMODITYTYPE", "METALS"); //金属橱柜传入的type
                        UIHelper.showSimpleBack(mActivity, SimpleBackPage.BEFOREPAY, bundle,"支付");
                    }

                }


            } else {
                Snackbar.make(mActivity.getWindow().getDecorView(), result.getMsg(), Snackbar.LENGTH_SHORT).show();
            }
        }
    };
    //金属购物车
    Observer<List<MetalsCartBean>> cartObserver = new Observer<List<MetalsCartBean>>() {
        @Override
        public void onCompleted() {
            PLog.d("s", "onCompleted");
            dismisDialog();
            if (null != mDialog) mDialog.dismiss();
            if (null != mSwipeRefreshLayout) mSwipeRefreshLayout.setRefreshing(false);

        }

        @Override
        public void onError(Throwable e) {
            dismisDialog();
            String errBody = ErrorHandler.handle(e);
            Snackbar.make(mActivity.getWindow().getDecorView(), "错误:" + errBody, Snackbar.LENGTH_SHORT).show();
            if (null != mDialog) mDialog.dismiss();
            if (null != iv_bg) iv_bg.setVisibility(View.VISIBLE);
        }

        @Override
        public void onNext(List<MetalsCartBean> doorList) {
            // An empty or null list shows the empty background and clears doorLists and the
            // adapter.
            if (null != doorList && doorList.size() > 0) {
                if (null != mSwipeRefreshLayout) mSwipeRefreshLayout.setRefreshing(false);
                if (null != iv_bg) iv_bg.setVisibility(View.GONE);
                // doorLists is replaced wholesale by the server list, so any tick state from
                // before the reload is gone and the totals reset in initData or the refresh
                // listener stay consistent with it.
                doorLists = doorList;
                mAdapter.setPeddler(doorList);
                mAdapter.notifyDataSetChanged();

            } else {
                if (null != iv_bg) iv_bg.setVisibility(View.VISIBLE);
                doorLists = new ArrayList<>();
                mAdapter.setPeddler(doorLists);
                mAdapter.notifyDataSetChanged();
            }
        }
    };
    /**
     * Null until the first cart reply arrives; every reader checks for null or uses a path that
     * runs only after rows exist.
     */
    List<MetalsCartBean> doorLists;

    ///客户名称
    Observer<List<NameListBean>> getLowerDistributorObserver = new Observer<List<NameListBean>>() {
        @Override
        public void onCompleted() {
            PLog.d("s", "onCompleted");
            if (null != mDialog) mDialog.dismiss();
        }

        @Override
        public void onError(Throwable e) {
            if (null != mDialog) mDialog.dismiss();
            String errBody = ErrorHandler.handle(e);
            Snackbar.make(mActivity.getWindow().getDecorView(), "" + errBody, Snackbar.LENGTH_SHORT).show();
            dismisDialog();
        }

        @Override
        public void onNext(List<NameListBean> result) {
            // An empty list keeps whatever customer was selected before and only shows a notice.
            if (result.size() > 0) {
                btnName.setText("选择客戶：" + result.get(0).getValue());
                name_text = result.get(0).getValue();
                name_id = result.get(0).getId();
            } else {
                Snackbar.make(mActivity.getWindow().getDecorView(), "此账号下姓名列表为空", Snackbar.LENGTH_SHORT).show();
            }
        }
    };
    //名称列表
    Observer<List<NameListBean>> nameListObserver = new Observer<List<NameListBean>>() {
        @Override
        public void onCompleted() {
            PLog.d("s", "onCompleted");
            if (null != mDialog) mDialog.dismiss();
        }

        @Override
        public void onError(Throwable e) {
            if (null != mDialog) mDialog.dismiss();
            String errBody = ErrorHandler.handle(e);
            Snackbar.make(mActivity.getWindow().getDecorView(), "" + errBody, Snackbar.LENGTH_SHORT).show();
            dismisDialog();
        }

        @Override
        public void onNext(List<NameListBean> result) {
            if (result.size() > 0) {
                records.addAll(result);
                selectorName(records);
            } else {
                Snackbar.make(mActivity.getWindow().getDecorView(), "此账号下姓名列表为空", Snackbar.LENGTH_SHORT).show();
            }
        }
    };


    //自定义名称列表
    Observer<List<NameListBean>> nameListObserver2 = new Observer<List<NameListBean>>() {
        @Override
        public void onCompleted() {
            PLog.d("s", "onCompleted");
            if (null != mDialog) mDialog.dismiss();
        }

        @Override
        public void onError(Throwable e) {
            if (null != mDialog) mDialog.dismiss();
            String errBody = ErrorHandler.handle(e);
            Snackbar.make(mActivity.getWindow().getDecorView(), "" + errBody, Snackbar.LENGTH_SHORT).show();
            dismisDialog();
        }

        @Override
        public void onNext(List<NameListBean> result) {
            if (result.size() > 0) {
                records.addAll(result);
                SelectCustomer();
            } else {
                Snackbar.make(mActivity.getWindow().getDecorView(), "此账号下姓名列表为空", Snackbar.LENGTH_SHORT).show();
            }
        }
    };


    @Override
    public int getLayoutId() {
        return R.layout.fragment_metals_cart;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration is needed for onEventMainThread to receive posted strings; onDestroy
        // unregisters it.
        EventBus.getDefault().register(this);
    }

    @Override
    public void initView(View view) {
        setHasOptionsMenu(true);
        rl.setVisibility(View.VISIBLE);
        // Must hold a decimal number, because every cart, delete and order request parses it with
        // Long.parseLong.
        userid = AppContext.getInstance().getProperty("user.id");
        //创建地址广播
        IntentFilter filter = new IntentFilter();
        filter.addAction("WORK_ADDRESS");
        // Registered on the activity rather than the fragment, so the matching unregisterReceiver
        // in onDestroy must run to release it.
        mActivity.registerReceiver(mReceiver, filter);
        llAddress.setOnClickListener(this);
        llDate.setOnClickListener(this);
        //默认自提
        dealerTrans = 1;
        tvThfs.setText("自提");
        // Created once here; the observers null-check it because they may also run before initView
        // has finished.
        mDialog = new SpotsDialog(mActivity);
        //mRecyclerView

        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));

        //mSwipeRefreshLayout
        mSwipeRefreshLayout.setColorSchemeResources(R.color.swiperefresh_color1,
                R.color.swiperefresh_color2, R.color.swiperefresh_color3,
                R.color.swiperefresh_color4);
        // Pull-to-refresh puts the screen back in its starting state: customer reloaded, fields
        // and totals cleared, coupon dropped, delivery mode set back to self pickup, then the cart
        // is fetched again into the existing adapter.
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                if (chekbox_All.isChecked()) chekbox_All.setChecked(false);
                //刷新客户名称列表
                RetrofitSingleton.getApiService(mActivity).getLowerDistributor()
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(getLowerDistributorObserver);
                etPhone.setText("");
                etAddress.setText("");
                refushTrue();
                //现将数量和总金额清空
                totalCount = 0;
                totalPrice = 0;
                tvPost.setText("0");
                tvCountMoney.setText("0.0");
                currCoupon = null;
                tvCoupon.setText("0.0");
                dealerTrans = 1;
                tvThfs.setText("自提");
                showDialog();
                RetrofitSingleton.getApiService(mActivity)
                        .getPMCartList(Long.parseLong(userid))
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(cartObserver);
            }
        });

        btnPay.setOnClickListener(this);
        screening.setVisibility(View.GONE);
        //刷新客户名称列表
        RetrofitSingleton.getApiService(mActivity).getLowerDistributor()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(getLowerDistributorObserver);

    }


    @Override
    public void initData() {
        // Resets manage mode and the totals, then creates a fresh adapter, so tick state held by
        // the old adapter is discarded every time this runs, including after each successful
        // delete or order.
        flag = 0;
        totalCount = 0;
        totalPrice = 0;
        mAdapter = new MetalsCartAdapter(mActivity);
        mRecyclerView.setAdapter(mAdapter);
        showDialog();
        RetrofitSingleton.getApiService(mActivity)
                .getPMCartList(Long.parseLong(userid))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(cartObserver);

        // Row callbacks from the swipe-to-delete list; the item-click handler reads the row but
        // does nothing else with it.
        mRecyclerView.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Bundle bundle = new Bundle();
                MetalsCartBean bean = doorLists.get(position);
            }

            @Override
            public void onDeleteClick(int position) {
                // Removes the row on screen first, then sends mLongs, whose slot 0 was set by
                // deleteChild, to the server; calculate then recomputes the totals over doorLists.
                mAdapter.removeItem(position);
                //请求删除服务器上的购物车
                RetrofitSingleton.getApiService(mActivity)
                        .deletePMCart(mLongs, Long.parseLong(userid))
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(observer);
                calculate();
            }
        });
        // Routes each row checkbox change to checkChild and each row delete to deleteChild.
        mAdapter.setCheckInterface(this);//关键步骤,设置复用监听


        if (null != mSwipeRefreshLayout) mSwipeRefreshLayout.setRefreshing(false);
    }


    /**
     * 判断购物车中的商品是否全部选中
     */
    private boolean isCheckedAll() {
        boolean isCheckedAll = false;
        if (null != doorLists && doorLists.size() > 0) {
            String firstName = doorLists.get(0).getK3Fnumber();
            for (int i = 0; i < doorLists.size(); i++) {
                // Reaching the last index means no earlier pair broke the loop, which is the only
                // way the result becomes true.
                if (i == doorLists.size() - 1) {
                    isCheckedAll = true;
                } else {
                    String otherName = doorLists.get(i + 1).getK3Fnumber();
                    if (("" + firstName).equals(("" + otherName))) {
                        continue;
                    } else {
                        break;
                    }
                }
            }
        }
        return isCheckedAll;
    }//isCheckedAll end

    @OnClick({R.id.ll_address, R.id.ll_date, R.id.ll_thfs, R.id.ll_coupon, R.id.ll_check, R.id.tv_edit, R.id.screening, R.id.btnSettle, R.id.btnpay, R.id.btn_Canchecked})
    @Override
    public void onClick(View v) {
        // One handler for every bound click; each case works off the current doorLists and the
        // fields above.
        switch (v.getId()) {
            case R.id.btnpay: //支付
                // Opens the payment page without a bundle, unlike the order success path, which
                // passes door ids and amount.
                UIHelper.showSimpleBack(mActivity, SimpleBackPage.BEFOREPAY, null,"支付订单");
                break;

            case R.id.tv_edit: //管理点击
                if (flag == 0) {
                    ll_delete.setVisibility(View.VISIBLE);
                    tv_edit.setText("完成");
                } else if (flag == 1) {
                    ll_delete.setVisibility(View.GONE);
                    tv_edit.setText("管理");
                }
                flag = (flag + 1) % 2;
                break;
            case R.id.screening://筛选
                if (null != mDialog) {
                    mDialog.show();
                    mDialog.setMessage("正在获取姓名，请稍后...");
                }
                // Cleared before the request because nameListObserver2 appends with addAll.
                records.clear();
                RetrofitSingleton.getApiService(mActivity).getLowerDistributor()
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(nameListObserver2);
                break;
            case R.id.ll_coupon://优惠券
                if (null != doorLists && doorLists.size() > 0) {
                    if (null != iv_bg) iv_bg.setVisibility(View.GONE);
                    // Sums price times count of the ticked rows with DoubleUtil.mul; for example a
                    // ticked row at 1200 x 2 and another at 300 x 1 give 2700.0, sent as the
                    // "CONDITION" string with the current coupon so the coupon page can check
                    // which coupons apply.
                    double realPri = 0;
                    for (MetalsCartBean peddlerCartDisplay : doorLists) {
                        if (peddlerCartDisplay.isChecked()) {
                            double sub = peddlerCartDisplay.getPrice();
                            realPri = realPri + DoubleUtil.mul(sub, peddlerCartDisplay.getCount());
                        }
                    }
                    Bundle bundle = new Bundle();
                    bundle.putString("CONDITION", "" + realPri);
                    bundle.putSerializable("COUPON", currCoupon);
                    // Opened for a result with request code 1; onActivityResult reads the chosen
                    // coupon back from the "COUPON" extra.
                    UIHelper.showSimpleBackForResult(this, mActivity, 1, SimpleBackPage.YOUHUIJUAN, bundle,"优惠券");
                } else {
                    if (null != iv_bg) iv_bg.setVisibility(View.VISIBLE);
                    Snackbar.make(mActivity.getWindow().getDecorView(), "购物车空空如也", Snackbar.LENGTH_SHORT).show();
                }
                break;
            case R.id.ll_date: //日期点击

                // The picker starts at the current time from Time.getDate; the chosen value is
                // checked in listener.
                Date date = Time.getDate();

                new SlideDateTimePicker.Builder(getFragmentManager())
                        .setListener(listener)
                        .setInitialDate(date)
                        .build()
                        .show();
                break;
            case R.id.ll_address: //地图
                UIHelper.showSimpleBackForResult(ShoppingCartsFragment2.this, mActivity, 1, SimpleBackPage.MAP, null,"位置选择");
                break;
            case R.id.btnSettle://去支付
                // The keyboard is hidden before validation so the field errors set by checkInput
                // are not covered.
                hideInput(mActivity, etPhone);
                if (checkInput()) {
                    PeddlerCart peddlerCart = new PeddlerCart();
                    peddlerCart.setCustomer_address(etAddress.getText().toString());
                    peddlerCart.setCustomer_name(name_text);
                    peddlerCart.setCustomerId(name_id);
                    peddlerCart.setCustomer_phone(etPhone.getText().toString());
                    peddlerCart.setDealerTrans(dealerTrans);
                    peddlerCart.setCustomer_address_point(point);
                    // One body per ticked row, carrying the cart row id and its count; unticked
                    // rows are left out of the order.
                    List<PeddlerCartBody> bodies = new ArrayList<>();
                    if (null != doorLists && doorLists.size() > 0) {
                        if (null != iv_bg) iv_bg.setVisibility(View.GONE);
                        for (MetalsCartBean display : doorLists) {
                            if (display.isChecked()) {
                                PeddlerCartBody body = new PeddlerCartBody();
                                body.setPeddler_cart_id(display.getId());
                                body.setPeddler_cart_num(display.getCount());
                                bodies.add(body);
                            }
                        }
                    } else {
                        if (null != iv_bg) iv_bg.setVisibility(View.VISIBLE);
                        Snackbar.make(mActivity.getWindow().getDecorView(), "购物车空空如也", Snackbar.LENGTH_SHORT).show();
                        // An empty or missing cart leaves the switch here without sending
                        // anything.
                        break;
                    }

                    if (null != currCoupon) {
                        // The coupon id is sent as a string, and only when a coupon is still
                        // selected after the last total check.
                        peddlerCart.setDiscountcCouponId("" +currCoupon.getId() );
                    }

                    // Stops when rows exist but none is ticked, so an order always has at least
                    // one body.
                    if (null == bodies || bodies.size() == 0) {
                        Snackbar.make(mActivity.getWindow().getDecorView(), "没有选择购物车任何内容", Snackbar.LENGTH_SHORT).show();
                        break;
                    }
                    peddlerCart.setBodys(bodies);
                    if (null != mDialog) {
                        mDialog.show();
                        mDialog.setMessage("正在报单中，请稍后...");
                    }
                    // The order JSON is sent as a multipart part named "param" with a JSON content
                    // type rather than as the request body itself.
                    Map<String, RequestBody> photos = new HashMap<>();
                    Gson gson = new Gson();
                    String json = gson.toJson(peddlerCart);
                    RequestBody mRId = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
                    photos.put("param", mRId);
                    RetrofitSingleton.getApiService(mActivity)
                            .buyFromMobile(photos, Long.parseLong(userid))
                            .subscribeOn(Schedulers.io())//Schedulers.io() 代表io操作的线程, 通常用于网络,读写文件等io密集型的操作
                            .observeOn(AndroidSchedulers.mainThread())//切换到主线程
                            .subscribe(makeObserver);
                }
                break;
            case R.id.btn_Canchecked: //删除功能
                // Collects the indices of ticked rows only to test whether there are any; with
                // none the method returns and nothing is sent.
                ArrayList<Integer> count = new ArrayList<>();
                if (null != doorLists) {
                    if (doorLists.size() != 0) {
                        for (int i = 0; i < doorLists.size(); i++) {
                            if (doorLists.get(i).isChecked()) {
                                count.add(i);
                            }
                        }
                        if(count.size()==0){
                            showToast("请先选择要删除的商品！");
                            return;
                        }
                        if (chekbox_All.isChecked()) chekbox_All.setChecked(false);
                        // One slot per cart row: slots of ticked rows get that row's id and the
                        // others stay null, and the whole array goes to deletePMCart.
                        Long[] l = new Long[doorLists.size()];
                        for (int i = 0; i < count.size(); i++) {
                            for (int j = 0; j < doorLists.size(); j++) {
                                if (doorLists.get(j).isChecked()) {
                                    l[j] = doorLists.get(j).getId();
                                }
                            }
                        }
                        //删除请求
                        RetrofitSingleton.getApiService(mActivity)
                                .deletePMCart(l, Long.parseLong(userid))
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(observer);
                        // The background is set from the adapter's current count before the server
                        // replies; the success path of observer reloads the cart anyway.
                        if (mAdapter.getItemCount() == 0) {
                            if (null != iv_bg) iv_bg.setVisibility(View.VISIBLE);
                        } else {
                            if (null != iv_bg) iv_bg.setVisibility(View.GONE);
                        }

                        calculate();
                    }

                }
                break;
            case R.id.ll_check:
                // Flips the select-all box and copies its new state to every row, then redraws and
                // recomputes the totals; with no rows the box is forced back to unchecked.
                chekbox_All.setChecked(!chekbox_All.isChecked());
                if (null != doorLists && doorLists.size() > 0) {
                    for (int i = 0; i < doorLists.size(); i++) {
                        doorLists.get(i).setChecked(chekbox_All.isChecked());
                    }
                    mAdapter.notifyDataSetChanged();
                    calculate();
                } else {
                    chekbox_All.setChecked(false);
                    showToast("请先添加商品在列表中！");
                }
                break;
            default:
                break;
        }
    }

    //选择客户的Dialog
    private void selectorName(ArrayList<NameListBean> records) {
        View getlistview = LayoutInflater.from(mActivity).inflate(R.layout.dialog_listview, null);
        ListView listview = (ListView) getlistview.findViewById(R.id.X_listview);
        final ListAdapter adapter = new ListAdapter(mActivity, records);
        listview.setAdapter(adapter);
        listview.setItemsCanFocus(false);
        listview.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                for (int j = 0; j < records.size(); j++) {
                    records.get(j).setSelector(false);
                }
                records.get(i).setSelector(true);
                adapter.notifyDataSetChanged();
            }
        });

        //弹出Dialog
        AlertDialog.Builder alertDialog = new
                AlertDialog.Builder(mActivity);
        alertDialog.setTitle("选择客户");
        alertDialog.setView(getlistview);
        alertDialog.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {

                for (int j = 0; j < records.size(); j++) {
                    if (records.get(j).isSelector()) {
                        btnName.setText("选择客戶：" + records.get(j).getValue());
                        name_text = records.get(j).getValue();
                        name_id = records.get(j).getId();

                    }
                }
                dialogInterface.dismiss();
            }
        });

        alertDialog.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();
            }
        });
        alertDialog.show();
    }

    //客户名称列表的适配器
    class ListAdapter extends BaseAdapter {
        private Context context;
        private ArrayList<NameListBean> records;

        public ListAdapter(Context context, ArrayList<NameListBean> records) {
            this.context = context;
            this.records = records;
        }

        @Override
        public int getCount() {
            return records.size();
        }

        @Override
        public Object getItem(int position) {
            return records.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            // Recycled row views keep their child views in a ViewHolder tag, so findViewById runs
            // only when a row is first inflated.
            ViewHolder holder = null;
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.item_dialog_list, null);
                holder = new ViewHolder();
                holder.X_item_text = (TextView) convertView.findViewById(R.id.X_item_text);
                holder.X_checkbox = (CheckBox) convertView.findViewById(R.id.X_checkbox);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            holder.X_item_text.setText(records.get(position).getValue());

            if (records.get(position).isSelector()) {
                holder.X_checkbox.setChecked(true);
            } else if (!records.get(position).isSelector()) {
                holder.X_checkbox.setChecked(false);
            }
            return convertView;
        }

        class ViewHolder {
            TextView X_item_text;
            CheckBox X_checkbox;
        }
    }//ListAdapter end

    //选择客户Dialog
    private void SelectCustomer() {
        View view = LayoutInflater.from(mActivity).inflate(R.layout.dialog_select_customer, null);
        final EditText et_name = (EditText) view.findViewById(R.id.et_name);
        //弹出键盘：
        showSoftInput(et_name);

        AlertDialog.Builder alertDialog = new
                AlertDialog.Builder(mActivity);
        alertDialog.setTitle("客户查询");
        alertDialog.setView(view);
        alertDialog.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {

                if (!StringUtils.isEmpty(et_name.getText().toString().trim())) {
                    if (null == records || records.size() == 0) return;

                    ArrayList<NameListBean> tempRanks = new ArrayList<>();
                    for (int j = 0; j < records.size(); j++) {
                        NameListBean rand = records.get(j);
                        if (rand.getValue().contains(et_name.getText().toString().trim())) {
                            tempRanks.add(rand);
                        }
                    }
                    if (tempRanks.size() > 0) {
                        hideInput(mActivity, et_name);
                        selectorName(tempRanks);
                    } else {
                        hideInput(mActivity, et_name);
                        Snackbar.make(mActivity.getWindow().getDecorView(), "没有搜索到客户", Snackbar.LENGTH_SHORT).show();
                    }

                } ///点击确定后的事件
                dialogInterface.dismiss();
            }
        });

        alertDialog.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();
            }
        });
        alertDialog.show();
    }

    /**
     * 强制显示键盘
     */
    private void showSoftInput(final EditText etIpAddress) {
        // 设置可获得焦点
        etIpAddress.setFocusable(true);
        etIpAddress.setFocusableInTouchMode(true);
        // 请求获得焦点
        etIpAddress.requestFocus();
        // 调用系统输入法
        Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                InputMethodManager inputManager = (InputMethodManager) etIpAddress.getContext()
                        .getSystemService(Context.INPUT_METHOD_SERVICE);
                inputManager.showSoftInput(etIpAddress, 0);
            }
        }, 200);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (null != data) {
            switch (requestCode) {
                case 1:
                    if (null != data) {
                        currCoupon = (DiscountCoupon) data.getSerializableExtra("COUPON");
                        tvCoupon.setText(currCoupon.getDiscountPrice());
                    }
            }
        }
    }

    //软键盘隐藏
    private void hideInput(Context context, View view) {
        InputMethodManager inputMethodManager =
                (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /**
     * 计算商品的总价和数量
     */
    private void calculate() {
        if (null == doorLists) {
            return;
        }
        if (0 == doorLists.size()) {
            return;
        }
        totalPrice = 0.00;
        totalCount = 0;
        for (int i = 0; i < doorLists.size(); i++) {
            MetalsCartBean peddlerCartDisplay = doorLists.get(i);
            if (doorLists.get(i).isChecked()) {
                totalCount += peddlerCartDisplay.getCount();
                totalPrice += peddlerCartDisplay.getPrice() * peddlerCartDisplay.getCount();
            }
        }
        tvPost.setText("" + totalCount);
        if (0 == dealerTrans) {
            tvCountMoney.setText("" + totalPrice);
        } else {
            tvCountMoney.setText("" + totalPrice);
        }
        if (null != currCoupon) {
            if (!DoubleUtil.compareDouble("" + totalPrice, currCoupon.getFullReduction())) {
                currCoupon = null;
                tvCoupon.setText("0.0");
            }
        } else {
            tvCoupon.setText("0.0");
        }

    }


    @Override
    public void onResume() {
        super.onResume();
        chekbox_All.setChecked(false);

    }

    /**
     * Accepts the chosen time only when the current time minus it is under 60000 ms, so any future
     * time passes and anything more than a minute in the past is rejected; for example a time five
     * minutes ago gives 300000 and shows the toast instead of filling tvDate.
     */
    private SlideDateTimeListener listener = new SlideDateTimeListener() {

        @Override
        public void onDateTimeSet(Date date) {
            //校验选择的安装时间
            Date date1 = Time.getDate();
            if (date1.getTime() - date.getTime() < 60000) {
                String str = StringUtils.getDateString(date);
                tvDate.setText(str);
            } else {
                showToast("安装日期必须要在10天以后！");
            }

        }

        // Optional cancel listener
        @Override
        public void onDateTimeCancel() {

        }
    };

    @Override
    public void onPause() {
        super.onPause();
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, rootView); //ButterKnife进行绑定
        return rootView;
    }

    @Subscribe
    public void onEventMainThread(String event) {
        if ("payfailepressback".equals(event)) {
            Snackbar.make(mRecyclerView, "订单未支付，请前往待支付付款", Snackbar.LENGTH_LONG).show();
        }

    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Matches the registerReceiver in initView.
        mActivity.unregisterReceiver(mReceiver);
    }

    //检查输入的合法性
    private boolean checkInput() {
        boolean flag = true;
        if (name_text.length() == 0) {
            btnName.setText("请先选择客户：");
            flag = false;
        }
        if (etAddress.length() == 0) {
            etAddress.setError("请输入或选择安装地址");
            etAddress.requestFocus();
            flag = false;
        }

        if (etPhone.length() == 0) {
            etPhone.setError("请输入联系电话");
            etPhone.requestFocus();
            flag = false;
        } else {
            String number = etPhone.getText().toString();
            if (!PhoneJudgeUtils.judgePhoneNums(number)) {
                etPhone.setError("请确认电话号码是否正确!");
                etPhone.requestFocus();
                flag = false;
            }
        }

        return flag;
    }

    @Override
    public void checkChild(int position, boolean checked) {
        if (checked) {
            MetalsCartBean peddlerCartDisplays = doorLists.get(position);
            totalCount += peddlerCartDisplays.getCount();
            totalPrice += peddlerCartDisplays.getPrice() * peddlerCartDisplays.getCount();
            tvPost.setText("" + totalCount);
            //判断是配送提货还是自提
            if (0 == dealerTrans) { //配送
                tvCountMoney.setText("" + totalPrice);
            } else {  //自提
                tvCountMoney.setText("" + totalPrice);
            }

        } else {
            MetalsCartBean peddlerCartDisplay = doorLists.get(position);
            totalCount -= peddlerCartDisplay.getCount();
            totalPrice -= peddlerCartDisplay.getPrice() * peddlerCartDisplay.getCount();
            if (0 == dealerTrans) { //配送
                if (0.0 == totalPrice) {
                    tvCountMoney.setText("" + totalPrice);
                } else {
                    tvCountMoney.setText("" + totalPrice);
                }
            } else {  //自提
                tvCountMoney.setText("" + totalPrice);
            }

            tvPost.setText("" + totalCount);
            if (null != currCoupon) {
                if (!DoubleUtil.compareDouble("" + totalPrice, currCoupon.getFullReduction())) {
                    currCoupon = null;
                    tvCoupon.setText("0.0");
                }
            }

        }
    }

    /**
     * Makes the phone field focusable and editable again; the refresh listener calls it before
     * clearing the form.
     */
    private void refushTrue() {
        etPhone.setFocusable(true);
        etPhone.setFocusableInTouchMode(true);
        etPhone.setEnabled(true);
    }

    /**
     * Disables the phone field and stops it from taking focus.
     */
    private void refushFalse() {
        etPhone.setEnabled(false);
        etPhone.setFocusable(false);
    }

    /**
     * Fixed five-slot array sent by onDeleteClick; deleteChild writes only slot 0, so slots 1 to 4
     * stay null.
     */
    Long[] mLongs = new Long[5];

    @Override
    public void deleteChild(int position, long id) {
        mLongs[0] = id;
    }


}//ShoppingCartsFragment2 end
