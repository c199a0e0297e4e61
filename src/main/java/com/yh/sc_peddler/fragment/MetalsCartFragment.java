/*
 * Runs a cart screen for the logged-in user, whose id comes from the AppContext property
 * "user.id". It loads the user's cart, lets the user tick rows and keeps a running count and
 * price, then collects a customer, address, phone and optional coupon and submits the ticked rows
 * as an order. Loading, deleting and ordering all go through RetrofitSingleton, and the answers
 * arrive in the Observer fields on the main thread. cartObserver fills doorLists, which the
 * adapter shares. The adapter reports ticks through checkChild and deleteChild. makeObserver and
 * observer reset the form and call initData to reload. The EventBus subscription is registered in
 * onCreate and the WORK_ADDRESS receiver in initView; both are released in onDestroy.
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
import android.view.MotionEvent;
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
 * Implements MetalsCartAdapter.CheckInterface, so the adapter created in initData reports row tick
 * changes to checkChild and per-row deletions to deleteChild.
 */
public class MetalsCartFragment extends BaseFragment implements MetalsCartAdapter.CheckInterface {


    /**
     * These views are bound in onCreateView by ButterKnife.bind, and unbinder.unbind() in
     * onDestroyView sets them back to null. That is why iv_bg and mSwipeRefreshLayout are
     * null-checked in the callbacks, which can arrive after the view is gone.
     */
    @BindView(R.id.recyclerview)
    DeleteRecyclerView mRecyclerView;
    @BindView(R.id.swiperefreshlayout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.iv_bg)
    ImageView iv_bg;
    @BindView(R.id.tv_edit)
    TextView tv_edit;
    @BindView(R.id.ll)
    LinearLayout ll;
    @BindView(R.id.ll_delete)
    LinearLayout ll_delete;
    @BindView(R.id.btnName)
    Button btnName;
    @BindView(R.id.screening)
    TextView screening;
    @BindView(R.id.ll_date)
    LinearLayout llDate;
    @BindView(R.id.tv_unit) TextView tvUnit;
    @BindView(R.id.et_address)
    AppCompatEditText etAddress; // 地址
    @BindView(R.id.et_phone)
    AppCompatEditText etPhone; // 电话
    @BindView(R.id.tv_thfs)
    TextView tvThfs;
    @BindView(R.id.ll_coupon)
    LinearLayout llCoupon;
    @BindView(R.id.tvPost) // 发货数量
    TextView tvPost;
    @BindView(R.id.tv__title_shapping)
    TextView tv__title_shapping;
    @BindView(R.id.tvCountMoney) // 结算金额
    TextView tvCountMoney;
    @BindView(R.id.tv_coupon)
    TextView tvCoupon;
    @BindView(R.id.tv_freight)
    TextView tvFreight;
    /**
     * Holds the cart rows from the latest cartObserver.onNext; it stays null until the first
     * response. The same list instance is handed to the adapter with setPeddler, so the setChecked
     * calls made here on its elements and the adapter's ticks act on the same objects.
     */
    List<MetalsCartBean> doorLists;
    /**
     * Filled from the addressPoint extra of the WORK_ADDRESS broadcast and sent as
     * customer_address_point on settlement. Unlike the address text, no reset path clears it.
     */
    String point = null;
    /**
     * Holds the chosen customer's name; an empty string means none is chosen, and checkInput then
     * refuses settlement. name_id holds the matching id and is 0 when empty.
     */
    private String name_text = "";
    private long name_id = 0;
    /**
     * Receives the lower-distributor list. Both name observers append with addAll, so onClick
     * clears the list before every fetch to avoid duplicates.
     */
    private ArrayList<NameListBean> records = new ArrayList<>();
    @BindView(R.id.ll_address)
    LinearLayout llAddress;
    @BindView(R.id.btnpay)
    TextView btnPay;
    @BindView(R.id.tv_date)
    TextView tvDate;
    Unbinder unbinder;
    private SpotsDialog mDialog;
    private String userid;
    private MetalsCartAdapter mAdapter;
    /**
     * Running sums over the ticked rows. checkChild adjusts them one row at a time; calculate
     * rebuilds them from doorLists; initData and the refresh path set them to zero.
     */
    private double totalPrice = 0;
    private int totalCount = 0;
    @BindView(R.id.chekbox_All)
    CheckBox chekbox_All;
    @BindView(R.id.ll_thfs) LinearLayout llThfs;
    /**
     * Edit mode toggle for tv_edit: 0 means the delete bar is hidden, 1 means it is shown; each
     * tap moves it with (flag + 1) % 2.
     */
    private int flag = 0;
    /**
     * Sent with the order as PeddlerCart.dealerTrans; initView and the pull-to-refresh path both
     * put it back to 1 together with its label.
     */
    private long dealerTrans = 1;
    @Override
    public int getLayoutId() {
        return R.layout.fragment_metals_cart;
    }
    /**
     * Set by onActivityResult from the coupon page. Its id goes into the settlement request.
     * calculate and checkChild drop it when DoubleUtil.compareDouble says the current total no
     * longer meets getFullReduction.
     */
    private DiscountCoupon currCoupon;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with the unregister in onDestroy, so onEventMainThread receives String events
        // posted on the default bus for the whole lifetime of the fragment, not just while its
        // view exists.
        EventBus.getDefault().register(this);//订阅者注册
    }
    @Override
    public void initView(View view) {
        setHasOptionsMenu(true);
        // Every request later runs Long.parseLong on this value; a missing or non-numeric property
        // would throw NumberFormatException at the first request.
        userid = AppContext.getInstance().getProperty("user.id");
        IntentFilter mFilter = new IntentFilter();
        mFilter.addAction("WORK_ADDRESS");
        // Registered on the host activity rather than on the fragment; onDestroy unregisters it
        // from the same activity.
        mActivity.registerReceiver(mReceiver, mFilter);
        llAddress.setOnClickListener(this);
        llDate.setOnClickListener(this);
        dealerTrans = 1;
        tvThfs.setText("自提");
        mDialog = new SpotsDialog(mActivity);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mSwipeRefreshLayout.setColorSchemeResources(R.color.swiperefresh_color1, R.color.swiperefresh_color2, R.color.swiperefresh_color3,
                R.color.swiperefresh_color4);
        // Pull-to-refresh clears everything order-related before reloading: the customer, phone,
        // address, totals, coupon and delivery mode. Unticking chekbox_All changes only the box
        // itself, because only the ll_check handler copies its state to the rows.
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {//下拉刷新
            @Override
            public void onRefresh() {
                if(chekbox_All.isChecked()){
                    chekbox_All.setChecked(false);
                }
                btnName.setText("选择客戶：");
                name_text = "";
                name_id = 0;
                etPhone.setText("");
                etAddress.setText("");
                // Makes the phone field editable and focusable again.
                refushTrue();
                totalCount = 0;
                totalPrice = 0;
                tvPost.setText("0");
                tvCountMoney.setText("0.0");
                currCoupon = null;
                tvCoupon.setText("0.0");
                dealerTrans = 1;
                tvThfs.setText("自提");
                showDialog();
                // cartObserver ends the spinner and the progress dialog in onCompleted or onError.
                RetrofitSingleton.getApiService(mActivity).getPMCartList(Long.parseLong(userid)).subscribeOn(Schedulers.io
                        ()).observeOn(AndroidSchedulers.mainThread()).subscribe(cartObserver);
            }
        });
        // 跳转至支付页面
        btnPay.setOnClickListener(this);
    }

    /**
     * Creates a fresh adapter every time it runs and wires it to this fragment. It is called on
     * first display and again after a successful delete or order, so each reload drops any adapter
     * state and row ticks. The counters are zeroed here, but the total labels are not.
     */
    @Override
    public void initData() {
        flag = 0;
        totalCount = 0;
        totalPrice = 0;
        mAdapter = new MetalsCartAdapter(mActivity);
        mRecyclerView.setAdapter(mAdapter);
        showDialog();//显示进度
        RetrofitSingleton.getApiService(mActivity).getPMCartList(Long.parseLong(userid)).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(cartObserver);
        mRecyclerView.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Bundle bundle=new Bundle();
                MetalsCartBean bean = doorLists.get(position);
            }

            @Override
            public void onDeleteClick(int position) {
                mAdapter.removeItem(position);
                RetrofitSingleton.getApiService(mActivity).deletePMCart(mLongs, Long.parseLong(userid))
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread()).subscribe(observer);
                calculate();
            }
        });
        mAdapter.setCheckInterface(this);
        if (mSwipeRefreshLayout != null) {
            mSwipeRefreshLayout.setRefreshing(false);
        }
        // While the title is pressed or dragged, the AppContext property ONTOUNTH is set to
        // SHOW_TIME and the list is rebound. On release the property is emptied and the list
        // redrawn. ACTION_CANCEL is not handled, so a cancelled gesture leaves the property set.
        // Returning true consumes every event, so the title never gets a normal click.
        tv__title_shapping.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction())
                {
                    case MotionEvent.ACTION_DOWN:
                    case MotionEvent.ACTION_MOVE:
                        AppContext.getInstance().setProperty("ONTOUNTH", "SHOW_TIME");
                        mAdapter.setPeddler(doorLists);
                        mAdapter.notifyDataSetChanged();
                        break;
                    case MotionEvent.ACTION_UP:
                        AppContext.getInstance().setProperty("ONTOUNTH", "");
                        mAdapter.notifyDataSetChanged();
                        break;
                }
                //true：表示已经完成触摸事件，不再处理

                return true;
            }
        });
    }
    /**
     * 判断全选checkBox 是否选中
     */
    private boolean isCheckedAll(){
        boolean isCheckedAll = false;
        if (null != doorLists && doorLists.size() > 0) {
            String firstName = doorLists.get(0).getK3Fnumber();
            for (int i = 0; i < doorLists.size(); i++) {
                if (i == doorLists.size() - 1) {
                    isCheckedAll = true;
                    continue;
                }
                String otherName = doorLists.get(i + 1).getK3Fnumber();
                if(!("" + firstName).equals("" + otherName)) {
                    isCheckedAll = false;
                    break;
                }

            }
        }
        return isCheckedAll;
    }
    @Override
    @OnClick({R.id.btnSettle, R.id.btn_Canchecked,R.id.ll_check,R.id.screening,R.id.btnName,R.id.tv_edit
            ,R.id.ll_address,R.id.btnpay,R.id.ll_coupon,R.id.ll_date})
    public void onClick(View v) {
        Bundle bundle;
        switch (v.getId()) {
            // btnName and screening fetch the same distributor list. btnName's observer opens the
            // picker directly, while screening's observer, nameListObserver2, first opens the
            // search dialog in SelectCustomer.
            case R.id.btnName:  // 选择姓名
                if(mDialog!=null){
                    mDialog.show();
                    mDialog.setMessage("正在获取姓名，请稍后...");
                }
                records.clear();
                RetrofitSingleton.getApiService(mActivity).getLowerDistributor()
                        .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(nameListObserver);
                break;
            case R.id.screening:  // 选择姓名
                if(mDialog!=null){
                    mDialog.show();
                    mDialog.setMessage("正在获取姓名，请稍后...");
                }
                records.clear();
                RetrofitSingleton.getApiService(mActivity).getLowerDistributor()
                        .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(nameListObserver2);
                break;
            case R.id.tv_edit:  // 编辑删除
                // When flag is 0 the delete bar is shown and the label changes; when it is 1 the
                // bar is hidden. The modulo then flips flag for the next tap.
                if (0 == flag) {
                    ll_delete.setVisibility(View.VISIBLE);
                    tv_edit.setText("完成");
                } else if (1 == flag) {
                    ll_delete.setVisibility(View.GONE);
                    tv_edit.setText("管理");
                }
                flag = (flag + 1) % 2;
                break;
            case R.id.btnpay: // 跳转至支付页面
                // Opens the payment page with no bundle. Compare makeObserver, which passes
                // DOORIDS, MONEY and COMMODITYTYPE.
                UIHelper.showSimpleBack(mActivity, SimpleBackPage.BEFOREPAY, null, "支付订单");
                break;

            case R.id.btnSettle:
                // The keyboard is hidden before validation so that the field errors and snackbars
                // set below are not covered.
                hideInput(mActivity,etPhone);
                // checkInput runs every check and marks each failing field, so the user sees all
                // problems in one pass.
                if(checkInput()){
                    PeddlerCart peddlerCart = new PeddlerCart();
                    peddlerCart.setCustomer_address(etAddress.getText().toString());
                    peddlerCart.setCustomer_name(name_text);
                    peddlerCart.setCustomerId(name_id);
                    peddlerCart.setCustomer_phone(etPhone.getText().toString());
                    peddlerCart.setDealerTrans(dealerTrans);
                    peddlerCart.setCustomer_address_point(point);
                    List<PeddlerCartBody> bodies = new ArrayList<>();
                    // Only ticked rows become order bodies; each one carries that row's cart id
                    // and count.
                    if (doorLists != null && doorLists.size() > 0) {
                        if(iv_bg != null){
                            iv_bg.setVisibility(View.GONE);
                        }
                        for (MetalsCartBean display : doorLists) {
                            if (display.isChecked()) {
                                PeddlerCartBody body = new PeddlerCartBody();
                                body.setPeddler_cart_id(display.getId());
                                body.setPeddler_cart_num(display.getCount());
                                bodies.add(body);
                            }
                        }
                        // The coupon id is sent as a string, and only when a coupon is still
                        // attached after the last total check.
                        if(null != currCoupon){
                            peddlerCart.setDiscountcCouponId(""+currCoupon.getId());
                        }
                        if(bodies != null && bodies.size() > 0){
                            peddlerCart.setBodys(bodies);
                            if(mDialog != null){
                                mDialog.show();
                                mDialog.setMessage("正在报单中，请稍后...");
                            }
                            // The whole PeddlerCart is serialised to JSON with Gson and wrapped as
                            // a UTF-8 JSON RequestBody under the key "param". The user id goes as
                            // a separate argument, and the answer goes to makeObserver.
                            Map<String, RequestBody> photos = new HashMap<>();
                            Gson gson = new Gson();
                            String json = gson.toJson(peddlerCart);
                            RequestBody mRId= RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
                            photos.put("param",mRId);
                            RetrofitSingleton.getApiService(mActivity).buyFromMobile(photos,Long.parseLong(userid))
                                    .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe
                                    (makeObserver);
                        }else{
                            // Reached when the cart has rows but none are ticked; nothing is sent.
                            Snackbar.make(mActivity.getWindow().getDecorView(),"没有选择购物车任何内容",
                                    Snackbar.LENGTH_SHORT).show();
                        }
                    }else{
                        if(iv_bg != null){
                            iv_bg.setVisibility(View.VISIBLE);
                        }
                        Snackbar.make(mActivity.getWindow().getDecorView(),"购物车空空如也",Snackbar.LENGTH_SHORT).show();
                    }
                }
                break;
            case R.id.ll_address:
                // Uses request code 1, the same code as the coupon page. The chosen address does
                // not come back through onActivityResult but through the WORK_ADDRESS broadcast
                // handled by mReceiver.
                UIHelper.showSimpleBackForResult(this, mActivity, 1, SimpleBackPage.MAP, null, "位置选择");
                break;
            case R.id.ll_check:
                // Flips the select-all box and copies its new state onto every row. calculate then
                // rebuilds the totals in full instead of applying per-row checkChild steps. With
                // an empty cart the box is put back to unticked and a toast is shown.
                chekbox_All.setChecked(!chekbox_All.isChecked());
                if(null != doorLists && doorLists.size() > 0){
                    for (int i = 0; i < doorLists.size(); i++) {
                        doorLists.get(i).setChecked(chekbox_All.isChecked());
                    }
                    mAdapter.notifyDataSetChanged();
                    calculate();
                }else{
                    chekbox_All.setChecked(false);
                    showToast("请先添加商品在列表中！");
                }
                break;
            case R.id.ll_coupon:
                // 选择优惠券
                double realPri = 0;
                // Sums price times count over the ticked rows using DoubleUtil.mul and passes the
                // sum as the string CONDITION together with the current coupon. For example,
                // ticked rows of 12.5×2 and 3.0×4 give 25.0 + 12.0, so "37.0" is passed.
                if (doorLists != null && doorLists.size() > 0) {
                    if(iv_bg != null){
                        iv_bg.setVisibility(View.GONE);
                    }
                    for (MetalsCartBean display : doorLists) {
                        if(display.isChecked()){
                            double sub = display.getPrice();
                            realPri+=DoubleUtil.mul(sub ,display.getCount());
                        }
                    }
                    bundle = new Bundle();
                    bundle.putString("CONDITION",""+realPri);
                    bundle.putSerializable("COUPON",currCoupon);
                    UIHelper.showSimpleBackForResult(this,mActivity, 1, SimpleBackPage.YOUHUIJUAN, bundle, "优惠券");
                }else{
                    if(iv_bg != null){
                        iv_bg.setVisibility(View.VISIBLE);
                    }
                    Snackbar.make(mActivity.getWindow().getDecorView(),"购物车空空如也",Snackbar.LENGTH_SHORT).show();
                }
                break;
            case R.id.ll_date:
                // The picker opens at Time.getDate(), and the chosen value is handled by listener.
                Date date = Time.getDate();
                new SlideDateTimePicker.Builder(getFragmentManager())
                        .setListener(listener)
                        .setInitialDate(date)
                        .build()
                        .show();
                break;
            case R.id.btn_Canchecked:
                // 删除商品
                ArrayList<Integer> count = new ArrayList<>();
                // An empty or not yet loaded cart makes the delete button do nothing.
                if (doorLists == null || doorLists.size() == 0) {
                    return;
                }
                for (int i = 0; i < doorLists.size(); i++) {
                    if (doorLists.get(i).isChecked()){
                        count.add(i);
                    }
                }
                // count collects the indexes of the ticked rows; with none ticked the method
                // returns before any request.
                if(count.size()==0){
                    showToast("请先选择要删除的商品！");
                    return;
                }

                // 取消全选
                if(chekbox_All.isChecked()){
                    chekbox_All.setChecked(false);
                }

                // 执行删除操作
                int size = doorLists.size();
                Long[] l = new Long[size];
                for (int i = 0; i < count.size(); i++) {
                    for (int j = 0; j < doorLists.size(); j++) {
                        if(doorLists.get(j).isChecked()){
                            l[j]=doorLists.get(j).getId();
                        }
                    }
                }

                // The ids of the ticked rows are sent in one request to the same observer used for
                // single-row deletion. Rows are not removed locally here; a successful answer
                // reloads the whole cart through initData.
                RetrofitSingleton.getApiService(mActivity).deletePMCart(l, Long.parseLong(userid))
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread()).subscribe(observer);

                // The empty-cart image follows the adapter's current row count, which still
                // includes the rows just sent for deletion until the reload arrives.
                if(mAdapter.getItemCount() == 0){
                    if(iv_bg != null){
                        iv_bg.setVisibility(View.VISIBLE);
                    }
                } else {
                    if(iv_bg != null){
                        iv_bg.setVisibility(View.GONE);
                    }
                }
                // 重新计算合计
                calculate();
                break;
            default:
                break;
        }
    }
    /**
     * Handles the answers from both delete paths. On success it clears the customer and contact
     * fields, shows the server message and reloads through initData. On failure it only shows the
     * message, so local state stays as it was.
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
            if (result.isFlag()) {
                btnName.setText("选择姓名");
                name_text = "";
                name_id = 0;
                etPhone.setText("");
                etAddress.setText("");
                Snackbar.make(mActivity.getWindow().getDecorView(), result.getMsg(), Snackbar.LENGTH_SHORT).show();
                initData();
            } else {
                Snackbar.make(mActivity.getWindow().getDecorView(), result.getMsg(), Snackbar.LENGTH_SHORT).show();
            }

        }
    };
    /**
     * Handles the order submission. It closes the progress dialog in onCompleted and onError, and
     * resets the form and totals only when the server reports success.
     */
    Observer<CommonResult> makeObserver = new Observer<CommonResult>() {
        @Override
        public void onCompleted() {
            PLog.d("s", "onCompleted");
            if (mDialog != null) {
                mDialog.dismiss();
            }
        }

        @Override
        public void onError(Throwable e) {
            if (mDialog != null) {
                mDialog.dismiss();
            }
            String errBody = ErrorHandler.handle(e);
            Snackbar.make(mActivity.getWindow().getDecorView(), "" + errBody, Snackbar.LENGTH_SHORT).show();
            dismisDialog();
        }

        @Override
        public void onNext(CommonResult result) {
            if (result.isFlag()) {
                Snackbar.make(mActivity.getWindow().getDecorView(), result.getMsg(), Snackbar.LENGTH_LONG).show();
                if(chekbox_All.isChecked()){
                    chekbox_All.setChecked(false);
                }
                tvPost.setText("0");
                tvCountMoney.setText("0.0");
                btnName.setText("选择姓名");
                name_text = "";
                name_id = 0;
                etPhone.setText("");
                etAddress.setText("");
                currCoupon = null;
                tvCoupon.setText("0.0");
                // Sends the "page2" broadcast so other screens listening for that action can react
                // to the new order before this cart reloads.
                getActivity().sendBroadcast(new Intent("page2"));
                initData();
                // getData is untyped, so it is turned back into JSON and parsed as OrderBean. The
                // payment page opens only when both getDoorIds and getMoney are non-empty;
                // otherwise the user stays on the reloaded cart.
                Object data = result.getData();
                if (null != data) {
                    Gson gson = new Gson();
                    String json = gson.toJson(data);
                    OrderBean order = gson.fromJson(json, new TypeToken<OrderBean>() {
                    }.getType());
                    if (!StringUtils.isEmpty(order.getDoorIds()) && !StringUtils.isEmpty(order.getMoney())) {
                        Bundle bundle = new Bundle();
                        bundle.putString("DOORIDS", order.getDoorIds());
                        bundle.putString("MONEY", order.getMoney());
                        bundle.putString("COMMODITYTYPE", "METALS");
                        UIHelper.showSimpleBack(mActivity, SimpleBackPage.BEFOREPAY, bundle, "支付");
                    }
                }
            } else {
                Snackbar.make(mActivity.getWindow().getDecorView(), result.getMsg(), Snackbar.LENGTH_SHORT).show();
            }
        }
    };
    /**
     * 获取购物车里商品
     */
    Observer<List<MetalsCartBean>> cartObserver = new Observer<List<MetalsCartBean>>() {
        @Override
        public void onCompleted() {
            PLog.d("s", "onCompleted");
            dismisDialog();
            if(mDialog != null){
                mDialog.dismiss();
            }
            if (mSwipeRefreshLayout != null && mSwipeRefreshLayout != null) {
                mSwipeRefreshLayout.setRefreshing(false);
            }
        }

        @Override
        public void onError(Throwable e) {
            dismisDialog();
            String errBody = ErrorHandler.handle(e);
            Snackbar.make(mActivity.getWindow().getDecorView(), "错误:" + errBody, Snackbar.LENGTH_SHORT).show();
            if (mSwipeRefreshLayout != null) {
                mSwipeRefreshLayout.setRefreshing(false);
            }

            if(mDialog != null){
                mDialog.dismiss();
            }

            if (iv_bg != null) {
                iv_bg.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public void onNext(List<MetalsCartBean> doorList) {
            if (doorList != null && doorList.size() > 0) {
                if (mSwipeRefreshLayout != null) {
                    mSwipeRefreshLayout.setRefreshing(false);
                }
                if (iv_bg != null) {
                    iv_bg.setVisibility(View.GONE);
                }
                doorLists = doorList;
                mAdapter.setPeddler(doorList);
                mAdapter.notifyDataSetChanged();
            } else {
                // A null answer is replaced by an empty list, so later size checks see an empty
                // cart rather than a missing one.
                doorLists = doorList != null ? doorList : new ArrayList<MetalsCartBean>();
                mAdapter.setPeddler(doorLists);
                mAdapter.notifyDataSetChanged();
                if (iv_bg != null) {
                    iv_bg.setVisibility(View.VISIBLE);
                }
            }
        }
    };
    /**
     * 获取下一级客户
     */
    Observer<List<NameListBean>> nameListObserver = new Observer<List<NameListBean>>() {
        @Override
        public void onCompleted() {
            PLog.d("s", "onCompleted");
            if(mDialog != null){
                mDialog.dismiss();
            }
        }

        @Override
        public void onError(Throwable e) {
            if(mDialog != null){
                mDialog.dismiss();
            }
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
    /**
     * 获取下一级客户
     */
    Observer<List<NameListBean>> nameListObserver2 = new Observer<List<NameListBean>>() {
        @Override
        public void onCompleted() {
            PLog.d("s", "onCompleted");
            if(mDialog != null){
                mDialog.dismiss();
            }
        }
        @Override
        public void onError(Throwable e) {
            if(mDialog != null){
                mDialog.dismiss();
            }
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

    /**
     * Shows the given names in a list dialog. Although the ListView is in multiple-choice mode,
     * the click handler clears every selector flag before setting the tapped one, so at most one
     * stays selected. The flags live on the NameListBean objects, so a filtered list from
     * SelectCustomer marks the same objects held in records.
     */
    private void selectorName(final ArrayList<NameListBean> records) {
        View getlistview = LayoutInflater.from(mActivity).inflate(R.layout.dialog_listview, null);
        final ListView listview = (ListView) getlistview.findViewById(R.id.X_listview);
        final ListAdapter adapter = new ListAdapter(mActivity,records);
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
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(mActivity);
        alertDialog.setTitle("选择客户");
        alertDialog.setView(getlistview);
        alertDialog.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                // Takes the selected entry as the customer. If nothing is selected, the fields are
                // left unchanged and the dialog simply closes.
                for (int j = 0; j < records.size(); j++) {
                    if (records.get(j).isSelector() == true) {
                        btnName.setText("选择客戶："+records.get(j).getValue());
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
    /**
     * Adapter for the picker. It reuses row views through a ViewHolder kept in the view tag and
     * drives each checkbox from that record's isSelector flag, so notifyDataSetChanged after a tap
     * redraws the single selection.
     */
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
            // The position doubles as the id; the records carry their own ids, which the dialog
            // reads directly.
            return position;
        }

        @Override
        public View getView(int position, View view, ViewGroup viewGroup) {
            ViewHolder holder;
            if (view == null) {
                view = LayoutInflater.from(context).inflate(R.layout.item_dialog_list, null);
                holder = new ViewHolder();
                holder.X_item_text = (TextView) view.findViewById(R.id.X_item_text);
                holder.X_checkbox = (CheckBox) view.findViewById(R.id.X_checkbox);
                view.setTag(holder);
            } else {
                holder = (ViewHolder) view.getTag();
            }
            holder.X_item_text.setText(records.get(position).getValue());
            if (records.get(position).isSelector() == true) {
                holder.X_checkbox.setChecked(true);
            } else if (records.get(position).isSelector() == false) {
                holder.X_checkbox.setChecked(false);
            }
            return view;
        }

        class ViewHolder {
            TextView X_item_text;
            CheckBox X_checkbox;
        }
    }

    /**
     * Asks for a search term, keeps the records whose getValue contains the trimmed text (a
     * case-sensitive substring match) and opens selectorName over the matches. A blank term just
     * closes the dialog without searching.
     */
    private void SelectCustomer() {
        View view = LayoutInflater.from(mActivity).inflate(R.layout.dialog_select_customer, null);
        final EditText et_name = (EditText) view.findViewById(R.id.et_name);
        showSoftInput(et_name);
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(mActivity);
        alertDialog.setTitle("客户查询");
        alertDialog.setView(view);
        alertDialog.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                if(!StringUtils.isEmpty(et_name.getText().toString().trim())) {
                    if (null == records || records.size() == 0) {
                        return;
                    }
                    ArrayList<NameListBean> tempRanks = new ArrayList<>();
                    for (int j = 0; j < records.size(); j++) {
                        NameListBean rand = records.get(j);
                        if (rand.getValue().contains(et_name.getText().toString().trim())) {
                            tempRanks.add(rand);
                        }
                    }
                    if (0 < tempRanks.size()) {
                        hideInput(mActivity,et_name);
                        selectorName(tempRanks);
                    } else {
                        hideInput(mActivity,et_name);
                        Snackbar.make(mActivity.getWindow().getDecorView(), "没有搜索到客户", Snackbar.LENGTH_SHORT).show();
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

    /**
     * Focuses the field at once but asks for the keyboard 200 ms later on the Timer's own thread,
     * by which time the dialog shown right after this call has had time to attach the field to a
     * window.
     */
    private void showSoftInput(final EditText etIpAddress) {
        etIpAddress.setFocusable(true);
        etIpAddress.setFocusableInTouchMode(true);
        etIpAddress.requestFocus();
        Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            public void run() {
                InputMethodManager inputManager = (InputMethodManager) etIpAddress.getContext()
                        .getSystemService(Context.INPUT_METHOD_SERVICE);
                inputManager.showSoftInput(etIpAddress, 0);
            }
        }, 200);
    }

    /**
     * A null data intent, as when the page closes without a result, changes nothing. Request code
     * 1 is always read as a coupon result, and its discount price is shown.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data == null) {
            return;
        }
        switch (requestCode) {
            case 1:
                currCoupon = (DiscountCoupon)data.getSerializableExtra("COUPON");
                tvCoupon.setText(currCoupon.getDiscountPrice());
                break;
            default:
                break;
        }
    }

    /**
     * 隐藏软键盘
     */
    private void hideInput(Context context, View view) {
        // Hides the keyboard using the window token of the given view, so the view must be
        // attached for this to take effect.
        InputMethodManager inputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }
    /**
     * Rebuilds the count and price from scratch over the ticked rows. For example, ticked rows
     * 2×10.0 and 1×5.5 give a count of 3 and a price of 25.5. An empty or null list returns early
     * and leaves the previous labels as they were.
     */
    private void calculate() {
        if (null == doorLists || doorLists.size() == 0) {
            return;
        }
        totalCount = 0;
        totalPrice = 0;
        for (int i = 0; i < doorLists.size(); i++) {
            MetalsCartBean peddlerCartDisplay = doorLists.get(i);
            if (doorLists.get(i).isChecked()) {
                totalCount += peddlerCartDisplay.getCount();
                totalPrice += peddlerCartDisplay.getPrice() * peddlerCartDisplay.getCount();
            }
        }
        tvPost.setText("" + totalCount);
        if (0 == dealerTrans) {
            tvCountMoney.setText("" + (totalPrice));
        } else {
            tvCountMoney.setText("" + (totalPrice));
        }
        // A coupon whose threshold getFullReduction is no longer met by the new total is dropped,
        // and its label is reset to 0.0.
        if(null != currCoupon){
            if(!DoubleUtil.compareDouble("" + totalPrice, currCoupon.getFullReduction())){
                currCoupon = null;
                tvCoupon.setText("0.0");
            }
        }else{
            tvCoupon.setText("0.0");
        }
    }
    @Override
    public void onResume() {
        super.onResume();
        // Unticks only the select-all box on every resume; the row tick flags and totals are left
        // as they were.
        chekbox_All.setChecked(false);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The base class inflates the layout, and the views are bound to it here; onDestroyView
        // releases the binding.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this,view);//绑定
        return view;
    }

    @Subscribe
    public void onEventMainThread(String msg) {
        if ("payfailepressback".equals(msg)) {
            Snackbar.make(mRecyclerView,"订单未支付，请前往待支付付款",Snackbar.LENGTH_LONG).show();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this the bound view fields are null, which the null checks in the async callbacks
        // rely on.
        unbinder.unbind();//解绑
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the registrations made in onCreate and initView, so neither the bus nor the
        // activity keeps calling this fragment.
        EventBus.getDefault().unregister(this);//反注册EventBus
        mActivity.unregisterReceiver(mReceiver);
    }
    /**
     * All checks always run. Each failing field requests focus in turn, so the last failing field,
     * the phone when it fails, ends up focused. The phone number is checked with PhoneJudgeUtils
     * only when it is not empty.
     */
    private boolean checkInput() {
        boolean flag = true;
        if(name_text.length() == 0){
            btnName.setText("请先选择客户：");
            flag = false;
        }
        if(etAddress.length() == 0){
            etAddress.setError("请输入或选择安装地址");
            etAddress.requestFocus();
            flag = false;
        }
        if(etPhone.length() == 0){
            etPhone.setError("请输入联系电话");
            etPhone.requestFocus();
            flag = false;
        } else {
            String number = etPhone.getText().toString();
            if(!PhoneJudgeUtils.judgePhoneNums(number)){
                etPhone.setError("请确认电话号码是否正确!");
                etPhone.requestFocus();
                flag = false;
            }
        }
        return flag;
    }
    @Override
    public void checkChild(int position, boolean isChecked) {
        if (isChecked){
            MetalsCartBean peddlerCartDisplays = doorLists.get(position);
            totalCount += peddlerCartDisplays.getCount();
            totalPrice += peddlerCartDisplays.getPrice() * peddlerCartDisplays.getCount();
            tvPost.setText("" + totalCount);
            if (0 == dealerTrans) {
                tvCountMoney.setText("" + totalPrice);
            } else {
                tvCountMoney.setText("" + totalPrice);
            }
        } else {
            MetalsCartBean peddlerCartDisplay = doorLists.get(position);
            totalCount -= peddlerCartDisplay.getCount();
            totalPrice -= peddlerCartDisplay.getPrice() * peddlerCartDisplay.getCount();
            if (0 == totalPrice) {
                tvCountMoney.setText("" + totalPrice);
            } else {
                tvCountMoney.setText("" + totalPrice);
            }
            tvPost.setText("" + totalCount);
            if(null != currCoupon) {
                if(!DoubleUtil.compareDouble("" + totalPrice, currCoupon.getFullReduction())){
                    currCoupon = null;
                    tvCoupon.setText("0.0");
                }
            }
        }
    }
    private void refushTrue() {
        // Gives the phone field back its focus and edit ability.
        etPhone.setFocusable(true);
        etPhone.setFocusableInTouchMode(true);
        etPhone.setEnabled(true);
    }

    private void refushFalse() {
        etPhone.setEnabled(false);
        etPhone.setFocusable(false);
    }
    /**
     * Slot 0 holds the id from the adapter's most recent deleteChild call, and onDeleteClick sends
     * this whole array.
     */
    Long[] mLongs = new Long[5];
    @Override
    public void deleteChild(int potion, long id) {
        mLongs[0] = id;
    }
    private SlideDateTimeListener listener = new SlideDateTimeListener() {
        @Override
        public void onDateTimeSet(Date date) {
            Date date1 = Time.getDate();
            if (date1.getTime() - date.getTime() < 60000) {
                String str = StringUtils.getDateString(date);
                tvDate.setText(str);
            } else {
                showToast("安装日期必须要在10天以后！");
            }
        }

        @Override
        public void onDateTimeCancel() {
        }
    };
    /**
     * Listens for the WORK_ADDRESS action; its extras addressName and addressPoint fill the
     * address field and point for the next settlement.
     */
    private BroadcastReceiver mReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            Bundle bundle = intent.getExtras();
            if (action.equals("WORK_ADDRESS")) {

                String addressName = bundle.getString("addressName");
                etAddress.setText(addressName);
                point = bundle.getString("addressPoint");
            }
        }
    };
}
