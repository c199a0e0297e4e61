/*
 * Shows the user's cart of door items and turns the selected rows into an order for one customer,
 * with name, phone, address, install date and an optional voice memo. The cart loads through
 * Retrofit and RxJava into cartObserver, which replaces doorLists and hands it to the adapter. The
 * adapter reports checkbox changes through checkChild, which keeps the running totalCount and
 * totalPrice and fills or locks the name and phone fields. Settling validates the form, sorts the
 * selected rows into "-XS" door types and all others, and sends declaration's multipart map to
 * makeOrder, or to makeOrder2 after a deposit-or-full-payment dialog. A successful order or delete
 * clears the form and calls initData, which rebuilds the adapter and reloads the cart. Address
 * picks arrive as a "WORK_ADDRESS" broadcast, coupons as an activity result, and every request is
 * added to mSubscriptions so onDestroyView can cancel it.
 */
package com.yh.sc_peddler.fragment;

import android.Manifest;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.design.widget.Snackbar;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.dorvotia.greendao.manager.RecordManager;
import com.github.jjobes.slidedatetimepicker.SlideDateTimeListener;
import com.github.jjobes.slidedatetimepicker.SlideDateTimePicker;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.yh.sc_peddler.AudioRecord.AudioRecordButton;
import com.yh.sc_peddler.AudioRecord.MediaManager;
import com.yh.sc_peddler.AudioRecord.PermissionHelper;
import com.yh.sc_peddler.AudioRecord.Record;
import com.yh.sc_peddler.R;
import com.yh.sc_peddler.activity.SimpleBackActivity;
import com.yh.sc_peddler.adapter.Page3Adapter;
import com.yh.sc_peddler.api.ErrorHandler;
import com.yh.sc_peddler.api.RetrofitSingleton;
import com.yh.sc_peddler.base.AppConfig;
import com.yh.sc_peddler.base.AppContext;
import com.yh.sc_peddler.base.BaseFragment;
import com.yh.sc_peddler.bean.CommonResult;
import com.yh.sc_peddler.bean.DeclarationResult;
import com.yh.sc_peddler.bean.DiscountCoupon;
import com.yh.sc_peddler.bean.OrderBean;
import com.yh.sc_peddler.bean.PeddlerCart;
import com.yh.sc_peddler.bean.PeddlerCartBody;
import com.yh.sc_peddler.bean.PeddlerCartDisplay;
import com.yh.sc_peddler.bean.User;
import com.yh.sc_peddler.common.SimpleBackPage;
import com.yh.sc_peddler.common.UIHelper;
import com.yh.sc_peddler.dialog.DialogHelp;
import com.yh.sc_peddler.interf.OnItemClickListener;
import com.yh.sc_peddler.utils.CommonsUtils;
import com.yh.sc_peddler.utils.DoubleUtil;
import com.yh.sc_peddler.utils.PLog;
import com.yh.sc_peddler.utils.PhoneJudgeUtils;
import com.yh.sc_peddler.utils.StringUtils;
import com.yh.sc_peddler.utils.Time;
import com.yh.sc_peddler.view.DeleteRecyclerView;

import dmax.dialog.SpotsDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * Passed to the adapter as its CheckInterface in initData, so row checkbox toggles come back
 * through checkChild and the adapter can hand a row id to deleteChild.
 */
public class Page3Fragment extends BaseFragment implements Page3Adapter.CheckInterface {

    /**
     * Created again on each initData call, which also runs after every successful order or delete,
     * so checkbox state held by the old adapter is dropped.
     */
    private Page3Adapter mAdapter;

    @BindView(R.id.recyclerview)
    DeleteRecyclerView mRecyclerView;
    @BindView(R.id.btnpay)
    TextView btnPay;
    @BindView(R.id.tvPost)
    TextView tvPost;
    @BindView(R.id.tvCountMoney)
    TextView tvCountMoney;
    @BindView(R.id.et_name)
    AppCompatEditText etName;
    @BindView(R.id.et_phone)
    AppCompatEditText etPhone;
    @BindView(R.id.et_address)
    AppCompatEditText etAddress;
    @BindView(R.id.ll_address)
    LinearLayout llAddress;
    @BindView(R.id.tv_date)
    TextView tvDate;
    @BindView(R.id.ll_date)
    LinearLayout llDate;
    @BindView(R.id.ll_coupon)
    LinearLayout llCoupon;
    @BindView(R.id.swiperefreshlayout)
    SwipeRefreshLayout mSwipeRefreshLayout;

    @BindView(R.id.tv_voice)
    AudioRecordButton tvVoice;

    @BindView(R.id.ll_replay_voice)
    LinearLayout llReplayVoice;
    @BindView(R.id.iea_tv_voicetime1)
    TextView tvIeaTvVoicetime1;
    @BindView(R.id.iea_iv_voiceLine)
    ImageView tvIeaIvVoiceLine;
    @BindView(R.id.iea_ll_singer)
    LinearLayout tvIeaLlSinger;
    @BindView(R.id.tv_ok)
    TextView tvReplay;
    @BindView(R.id.ll_delete)
    LinearLayout ll_delete;
    @BindView(R.id.tv_edit)
    TextView tv_edit;
    @BindView(R.id.iv_bg)
    ImageView iv_bg;
    @BindView(R.id.tv__title_shapping)
    TextView tv__title_shapping;
    @BindView(R.id.tv_coupon)
    TextView tvCoupon;
    @BindView(R.id.ll_thfs)
    LinearLayout llThfs;
    @BindView(R.id.tv_thfs)
    TextView tvThfs;

    @BindView(R.id.ll)
    LinearLayout ll;
    /**
     * Coupon chosen on the coupon page, or null for none. calculate and the uncheck path of
     * checkChild drop it when DoubleUtil.compareDouble rejects the new total against its
     * getFullReduction; a refresh or successful order clears it.
     */
    private DiscountCoupon currCoupon;

    // empty until the cart arrives, so settling after a failed load finds no rows instead of null
    List<PeddlerCartDisplay> doorLists = new ArrayList<>();
    private SharedPreferences mSp;

    PermissionHelper mHelper;

    List<AnimationDrawable> mAnimationDrawables;
    /**
     * Background animation of the voice playback row, kept in a field so onStop can halt it and
     * return it to its first frame.
     */
    private AnimationDrawable animationDrawable;

    /**
     * Progress dialog shown while the cart loads and while an order is sent; the cart and order
     * observers dismiss it on completion and on error.
     */
    private SpotsDialog mDialog;

    Unbinder unbinder;
    // The requests in flight, cancelled when the view goes, so no late reply reaches unbound views.
    private final CompositeSubscription mSubscriptions = new CompositeSubscription();

    @BindView(R.id.chekbox_All)
    CheckBox chekbox_All;

    private Handler mHandler;

    /**
     * Map position of the chosen address as delivered by the "WORK_ADDRESS" broadcast. It stays
     * null until the first pick and is sent as customer_address_point.
     */
    String point = null;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_page3;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered in onCreate and unregistered in onDestroy, so events reach the fragment for
        // its whole lifetime and not only while the view exists.
        EventBus.getDefault().register(this);
    }

    /**
     * Any view attached to the window supplies a usable token; the settle button passes etPhone.
     */
    private void hideInput(Context context, View v) {
        InputMethodManager imm = (InputMethodManager) context
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
    }

    @Override
    public void initView(View view) {
        setHasOptionsMenu(true);
        // The receiver below fills the address field from the map page's broadcast. It is
        // unregistered in onDestroy.
        mSp = AppConfig.getSharedPreferences(mActivity);

        IntentFilter filter = new IntentFilter();
        filter.addAction("WORK_ADDRESS");
        mActivity.registerReceiver(mReceiver, filter);
        llAddress.setOnClickListener(this);
        llDate.setOnClickListener(this);

        // Starts each view on delivery option 0 with the label that matches it, so the value and
        // the label agree before the user opens the chooser.
        dealerTrans = 0;
        tvThfs.setText("厂家配送");

        mDialog = new SpotsDialog(mActivity);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mSwipeRefreshLayout.setColorSchemeResources(
                R.color.swiperefresh_color1, R.color.swiperefresh_color2,
                R.color.swiperefresh_color3, R.color.swiperefresh_color4);
        mSwipeRefreshLayout
                .setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {

                    @Override
                    public void onRefresh() {
                        // A refresh drops every selection, so the form, the totals, the coupon and
                        // the delivery choice all go back to their empty state before the cart is
                        // fetched again.
                        if (chekbox_All.isChecked()) {
                            chekbox_All.setChecked(false);
                        }
                        etName.setText("");
                        etPhone.setText("");
                        etAddress.setText("");
                        tvDate.setText("");
                        // No row is selected after the refresh, so the name and phone fields are
                        // unlocked for typing.
                        refushTrue();
                        totalCount = 0;
                        totalPrice = 0;
                        tvPost.setText("0");
                        tvCountMoney.setText("0.0");
                        currCoupon = null;
                        tvCoupon.setText("0.0");

                        dealerTrans = 0;
                        tvThfs.setText("厂家配送");

                        showDialog();
                        mSubscriptions.add(RetrofitSingleton
                                .getApiService(Page3Fragment.this.mActivity)
                                .getPeddlerCartList()
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(cartObserver));
                    }
                });
        tvReplay.setOnClickListener(this);

        // Recording stays off until the permission callback below grants both permissions.
        tvVoice.setHasRecordPromission(false);

        btnPay.setOnClickListener(this);

        mHelper = new PermissionHelper(mActivity);
        ((SimpleBackActivity) mActivity).toolbar
                .setOnTouchListener(new View.OnTouchListener() {

                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        // While a finger is down or moving on the toolbar, the app-wide property
                        // ONTOUNTH holds "SHOW_TIME" and the list is re-bound; release or cancel
                        // empties it and re-binds again. Returning true consumes the touch, so the
                        // toolbar's own touch handling does not run.
                        switch (event.getAction()) {
                            case MotionEvent.ACTION_DOWN:
                            case MotionEvent.ACTION_MOVE:
                                AppContext.getInstance().setProperty("ONTOUNTH",
                                        "SHOW_TIME");
                                mAdapter.setPeddler(doorLists);
                                mAdapter.notifyDataSetChanged();
                                break;
                            case MotionEvent.ACTION_UP:
                            case MotionEvent.ACTION_CANCEL:
                                AppContext.getInstance().setProperty("ONTOUNTH",
                                        "");
                                mAdapter.notifyDataSetChanged();
                                break;
                        }
                        return true;
                    }
                });
        // Asks for RECORD_AUDIO and WRITE_EXTERNAL_STORAGE together. A grant turns the record
        // button on and installs the finish listener; a denial keeps it off and shows a toast.
        mHelper.requestPermissions("请授予[录音]，[读写]权限，否则无法录音",
                new PermissionHelper.PermissionListener() {

                    @Override
                    public void doAfterGrand(String... permission) {
                        tvVoice.setHasRecordPromission(true);
                        tvVoice
                                .setAudioFinishRecorderListener(new AudioRecordButton.AudioFinishRecorderListener() {

                                    @Override
                                    public void onFinished(float seconds,
                                                           String filePath) {
                                        // Each finished clip is stored in the local record
                                        // database under the current user id, so initData can
                                        // restore it after the fragment is rebuilt.
                                        String userId = AppContext.getInstance().getProperty(
                                                "user.id");
                                        Record recordModel = new Record();
                                        recordModel
                                                .setSecond((int) seconds <= 0 ? 1
                                                        : (int) seconds);
                                        recordModel.setPath(filePath);
                                        recordModel.setPlayed(false);
                                        recordModel.setUserId(userId);
                                        RecordManager.getInstance(mActivity)
                                                .insertRecord(recordModel);
                                        // Makes the clip currRecord and shows the playback row in
                                        // place of the record button, which is what declaration
                                        // reads to attach the audio.
                                        initVoice(recordModel);
                                    }
                                });
                    }

                    @Override
                    public void doAfterDenied(String... permission) {
                        tvVoice.setHasRecordPromission(false);
                        Toast.makeText(mActivity, "请授权,否则无法录音",
                                Toast.LENGTH_SHORT).show();
                    }
                }, Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Must be forwarded, or the helper never learns the outcome and neither the grant nor the
        // denial callback runs.
        mHelper.handleRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void initData() {
        // Also runs after each successful order or delete. It resets the edit toggle and the
        // totals because the new adapter starts with nothing checked.
        flag = 0;
        totalCount = 0;
        totalPrice = 0;
        mAdapter = new Page3Adapter(mActivity);
        mRecyclerView.setAdapter(mAdapter);
        showDialog();
        // The reply goes to cartObserver on the main thread; the request is kept in mSubscriptions
        // so it is dropped if the view is destroyed first.
        mSubscriptions.add(RetrofitSingleton.getApiService(mActivity).getPeddlerCartList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(cartObserver));
        mRecyclerView.setOnItemClickListener(new OnItemClickListener() {

            @Override
            public void onItemClick(View view, int position) {
                Bundle bundle = new Bundle();
                // The position indexes doorLists directly, so the list must be the one the adapter
                // is showing.
                PeddlerCartDisplay pd = doorLists.get(position);
                bundle.putString("code", pd.getPeddlerTemplateCode());
                bundle.putLong("height", pd.getHeight());
                bundle.putLong("width", pd.getWidth());
                bundle.putLong("cartId", pd.getId());
                bundle.putString("door_type", pd.getDoorType());
                // The "XST-XS", "XSN-XS" and "XSN" door types open the second detail page; every
                // other type opens the standard one. Both pages get the same bundle.
                if (pd.getDoorType().equals("XST-XS")
                        || pd.getDoorType().equals("XSN-XS")
                        || pd.getDoorType().equals("XSN")) {
                    UIHelper.showSimpleBack(mActivity,
                            SimpleBackPage.DOORDETAILS2, bundle, "商品详情");
                } else {
                    UIHelper.showSimpleBack(mActivity,
                            SimpleBackPage.DOORDETAILS, bundle, "商品详情");
                }
            }

            @Override
            public void onDeleteClick(int position) {
                // The row leaves the adapter at once, before the server replies. The server call
                // sends mLongs, whose first slot deleteChild fills with an id from the adapter.
                mAdapter.removeItem(position);
                mSubscriptions.add(RetrofitSingleton.getApiService(mActivity).deleteCart(mLongs)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(observer));// 提交预装入的删除条目
                // Totals are rebuilt from doorLists rather than adjusted, so they follow whatever
                // rows remain checked there.
                calculate();
            }
        });

        mAdapter.setCheckInterface(this);

        if (mSwipeRefreshLayout != null) {
            mSwipeRefreshLayout.setRefreshing(false);
        }

        // Same touch handling as the toolbar: down or move sets ONTOUNTH to "SHOW_TIME" and
        // re-binds the list, up empties it. The touch is consumed.
        tv__title_shapping.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                    case MotionEvent.ACTION_MOVE:
                        AppContext.getInstance().setProperty("ONTOUNTH",
                                "SHOW_TIME");
                        mAdapter.setPeddler(doorLists);
                        mAdapter.notifyDataSetChanged();
                        break;
                    case MotionEvent.ACTION_UP:
                        AppContext.getInstance().setProperty("ONTOUNTH", "");
                        mAdapter.notifyDataSetChanged();
                        break;
                }
                return true;
            }
        });
        // Restores the last unsent voice memo of the signed-in user. With none stored, the record
        // button is shown instead.
        String userId = AppContext.getInstance().getProperty("user.id");
        Record cacheVoice = RecordManager.getInstance(mActivity)
                .getRecordByUserId(userId);
        if (cacheVoice != null) {
            initVoice(cacheVoice);
        } else {
            initVoice(null);
        }
    }

    /**
     * True only when the list is not empty and every row's customer name matches the first row's.
     * A single row gives true and an empty or null list gives false. Example: names A, A, B stops
     * at the third row and returns false.
     */
    private boolean isCheckedAll() {
        boolean isCheckedAll = false;
        if (doorLists != null && doorLists.size() > 0) {
            String firstName = doorLists.get(0).getCustomerName();
            for (int i = 0; i < doorLists.size(); i++) {
                if (i == doorLists.size() - 1) {
                    isCheckedAll = true;
                    break;
                } else {
                    String otherName = doorLists.get(i + 1).getCustomerName();
                    // String concatenation turns a null name into "null", so two null names match
                    // each other but a null name does not match an empty one.
                    if (!("" + firstName).equals(("" + otherName))) {
                        break;
                    }
                }
            }
        }
        return isCheckedAll;
    }

    /**
     * Index picked in the deposit-or-full dialog: 0 gives "PART" and 1 gives "FULL". It is kept
     * between dialogs, so the next dialog opens on the last choice.
     */
    private int pay_status = 0;

    /**
     * Handles replies to cart delete requests. On success it also discards the stored voice memo,
     * clears the form and reloads through initData; on failure it only shows the message.
     */
    Observer<CommonResult> observer = new Observer<CommonResult>() {

        @Override
        public void onCompleted() {
            PLog.d("zh", "onCompleted");
        }

        @Override
        public void onError(Throwable e) {
            String errBody = ErrorHandler.handle(e);
            Snackbar.make(
                    mActivity.getWindow().getDecorView(),
                    "" + errBody,
                    Snackbar.LENGTH_SHORT).show();
        }

        @Override
        public void onNext(CommonResult result) {
            if (result.isFlag()) {
                currRecord = null;
                String userId = AppContext.getInstance().getProperty(
                        "user.id");
                RecordManager.getInstance(mActivity)
                        .delRecordByUserId(userId);
                tvVoice.setBackgroundResource(R.drawable.batton_voice_bag);
                etName.setText("");
                etPhone.setText("");
                etAddress.setText("");
                tvDate.setText("");
                Snackbar.make(
                        mActivity.getWindow().getDecorView(),
                        result.getMsg(),
                        Snackbar.LENGTH_SHORT).show();
                initData();
            } else {
                Snackbar.make(
                        mActivity.getWindow().getDecorView(),
                        result.getMsg(),
                        Snackbar.LENGTH_SHORT).show();
            }

        }
    };

    /**
     * Only slot 0 is written, by deleteChild; the swipe delete sends the whole array.
     */
    Long[] mLongs = new Long[5];
    /**
     * The filter registered in initView carries only "WORK_ADDRESS", which is why the action is
     * compared without a null check.
     */
    private BroadcastReceiver mReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            Bundle extras = intent.getExtras();
            if (action.equals("WORK_ADDRESS")) {
                String addressName = extras.getString("addressName");
                etAddress.setText(addressName);
                // The map position travels with the address name and is later sent as
                // customer_address_point.
                point = extras.getString("addressPoint");
            }
        }
    };
    Observer<List<PeddlerCartDisplay>> cartObserver = new Observer<List<PeddlerCartDisplay>>() {

        @Override
        public void onCompleted() {
            PLog.d("s", "onCompleted");
            // Both the base class dialog and the local progress dialog are closed, along with the
            // refresh spinner, so no loading indicator remains after the stream ends.
            dismisDialog();
            if (mDialog != null) {
                mDialog.dismiss();
            }
            if (mSwipeRefreshLayout != null) {
                mSwipeRefreshLayout.setRefreshing(false);
            }
        }

        @Override
        public void onError(Throwable e) {
            dismisDialog();
            String errBody = ErrorHandler.handle(e);
            Snackbar.make(
                    mActivity.getWindow().getDecorView(),
                    "错误:" + errBody,
                    Snackbar.LENGTH_SHORT).show();
            if (mSwipeRefreshLayout != null) {
                mSwipeRefreshLayout.setRefreshing(false);
            }
            if (mDialog != null) {
                mDialog.dismiss();
            }
            if (iv_bg != null) {
                // The empty-cart background is shown on a failed load, so the page looks empty
                // instead of showing stale rows.
                iv_bg.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public void onNext(List<PeddlerCartDisplay> doorList) {
            if (doorList != null && doorList.size() > 0) {
                if (mSwipeRefreshLayout != null) {
                    mSwipeRefreshLayout.setRefreshing(false);
                }
                if (iv_bg != null) {
                    iv_bg.setVisibility(View.GONE);
                }

                // Replaces the shared list that checkChild, calculate, declaration and the click
                // handlers all read.
                doorLists = doorList;
                boolean isXSNAndXZL = false;
                // The delivery-method row is shown when at least one row has one of the listed
                // door types; only then does the settle step send dealerTrans.
                for (int i = 0; i < doorList.size(); i++) {
                    String doorType = doorList.get(i).getDoorType();
                    if ("XSN".equals(doorType)
                            || "XZL".equals(doorType)
                            || "XZLM".equals(doorType)
                            || "XZH".equals(doorType)
                            || "XSNG".equals(doorType)
                            || "XTLC".equals(doorType)
                            || "XST-XS".equals(doorType)
                            || "XSN-XS".equals(doorType)
                            || "XSNG-XS".equals(doorType)
                            || "XTLC-XS".equals(doorType)) {
                        isXSNAndXZL = true;
                        break;
                    }
                }
                if (isXSNAndXZL) {
                    llThfs.setVisibility(View.VISIBLE);
                } else {
                    llThfs.setVisibility(View.GONE);
                }
                mAdapter.setPeddler(doorList);
                mAdapter.notifyDataSetChanged();
            } else {
                // An empty or null reply still yields a non-null empty list, so later loops over
                // doorLists find no rows instead of failing.
                doorLists = doorList != null ? doorList : new ArrayList<PeddlerCartDisplay>();
                mAdapter.setPeddler(doorLists);
                mAdapter.notifyDataSetChanged();
                llThfs.setVisibility(View.GONE);
                if (iv_bg != null) {
                    iv_bg.setVisibility(View.VISIBLE);
                }
            }
        }
    };

    /**
     * Handles both the ButterKnife bindings listed here and the views that initView registers
     * through setOnClickListener(this), namely the address row, the date row and the discard-voice
     * button.
     */
    @Override
    @OnClick({R.id.btnSettle, R.id.chekbox_All, R.id.tv_edit, R.id.btn_Canchecked, R.id.ll_coupon, R.id.btnpay, R.id.tv_thfs})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnSettle://结算
                // The keyboard is hidden first so the snackbars and dialogs that follow are not
                // covered.
                hideInput(mActivity, etPhone);
                // checkInput marks every empty or invalid field, so one press shows all the
                // problems at once.
                boolean mIsInput = checkInput();

                if (mIsInput) {
                    // size becomes 1 when any checked row has an "-XS" door type, and size1
                    // becomes 2 when any checked row has another type. Example: one "XSN-XS" row
                    // and one "XZL" row give 1 and 2, and the mixed order is refused. With nothing
                    // checked both stay 0 and no branch below sends anything.
                    int size = 0;// 国标门判断
                    int size1 = 0;
                    for (int i = 0; i < doorLists.size(); i++) {
                        if (doorLists.get(i).isChecked()) {
                            if ("XST-XS".equals(doorLists.get(i).getDoorType())
                                    || "XSN-XS".equals(doorLists.get(i).getDoorType())
                                    || "XSNG-XS".equals(doorLists.get(i).getDoorType())
                                    || "XTLC-XS".equals(doorLists.get(i).getDoorType())
                                    ) {
                                size = 1;
                            } else {
                                size1 = 2;
                            }
                        }
                    }
                    if (size == 1 && size1 == 2) {
                        if (mDialog != null) {
                            mDialog.dismiss();
                        }
                        Snackbar.make(
                                Page3Fragment.this.mActivity.getWindow()
                                        .getDecorView(),
                                "国标门不能和其他门同时报单",
                                Snackbar.LENGTH_SHORT).show();
                    } else {
                        // Customer fields are copied from the form as typed. The order rows
                        // themselves are added later by declaration.
                        final PeddlerCart peddlerCarts = new PeddlerCart();
                        peddlerCarts.setCustomer_address(etAddress.getText()
                                .toString());
                        peddlerCarts.setCustomer_name(etName.getText()
                                .toString());
                        peddlerCarts.setCustomer_phone(etPhone.getText()
                                .toString());
                        peddlerCarts
                                .setInstall_date(tvDate.getText().toString());

                        peddlerCarts.setCustomer_address_point(point);
                        // dealerTrans is sent only while the delivery-method row is visible, which
                        // cartObserver allows only when a listed door type is in the cart.
                        int visible = llThfs.getVisibility();
                        if (visible == View.VISIBLE) {
                            peddlerCarts.setDealerTrans(dealerTrans);
                        }
                        if (currCoupon != null) {
                            // The coupon id is sent as a string.
                            peddlerCarts.setDiscountcCouponId("" + currCoupon.getId());
                        }
                        // An order made only of "-XS" rows must use delivery option 0; any other
                        // choice stops here with a message.
                        if (size == 1 && size1 == 0) {//如果国标门
                            if (dealerTrans != 0) {
                                Snackbar.make(
                                        Page3Fragment.this.mActivity.getWindow()
                                                .getDecorView(),
                                        "国标门只能选择厂家配送",
                                        Snackbar.LENGTH_SHORT).show();
                            } else {
                                final String[] items = new String[2];
                                items[0] = "支付定金";
                                items[1] = "支付全款";
                                AlertDialog.Builder builder = new AlertDialog.Builder(
                                        mActivity, AlertDialog.THEME_HOLO_LIGHT);
                                builder.setTitle("支付定金或全款");
                                // The dialog opens on the previous pay_status. Tapping an item
                                // only records the index; the order is sent from the confirm
                                // button.
                                builder.setSingleChoiceItems(items, pay_status,
                                        new DialogInterface.OnClickListener() {

                                            @Override
                                            public void onClick(
                                                    DialogInterface dialog,
                                                    int which) {
                                                pay_status = which;
                                                Snackbar.make(
                                                        Page3Fragment.this.mActivity
                                                                .getWindow()
                                                                .getDecorView(),
                                                        items[which],
                                                        Snackbar.LENGTH_SHORT)
                                                        .show();
                                            }
                                        });

                                builder.setPositiveButton("确定",
                                        new DialogInterface.OnClickListener() {

                                            @Override
                                            public void onClick(
                                                    DialogInterface dialog,
                                                    int which) {
                                                if (pay_status == 0) {
                                                    peddlerCarts
                                                            .setPayType("PART");
                                                } else if (pay_status == 1) {
                                                    peddlerCarts
                                                            .setPayType("FULL");
                                                }
                                                // declaration returns null when nothing is selected,
                                                // and it has already told the user why, so the
                                                // request is skipped without a further message.
                                                Map<String, RequestBody> map = declaration(peddlerCarts);
                                                if (map != null) {
                                                    mSubscriptions.add(RetrofitSingleton
                                                            .getApiService(
                                                                    mActivity)
                                                            .makeOrder2(map)
                                                            .subscribeOn(
                                                                    Schedulers.io())
                                                            .observeOn(
                                                                    AndroidSchedulers
                                                                            .mainThread())
                                                            .subscribe(
                                                                    makeObserver2));
                                                }
                                                dialog.dismiss();
                                            }
                                        });
                                builder.create().show();
                            }

                        } else if (size == 0 && size1 == 2) {//如果不是国标门
                            // Non-"-XS" orders skip the payment dialog and go to makeOrder, whose
                            // reply is handled by makeObserver.
                            Map<String, RequestBody> map = declaration(peddlerCarts);
                            if (map != null) {
                                mSubscriptions.add(RetrofitSingleton.getApiService(mActivity)
                                        .makeOrder(map)
                                        .subscribeOn(Schedulers.io())
                                        .observeOn(AndroidSchedulers.mainThread())
                                        .subscribe(makeObserver));
                            }
                        }

                    }
                }
                break;


            case R.id.btnpay://去支付按钮

                // Opens the payment page without a bundle, unlike the order observers, which pass
                // the order details.
                UIHelper.showSimpleBack(mActivity,
                        SimpleBackPage.BEFOREPAY, null, "支付订单");
                break;

            case R.id.chekbox_All://全选
                // Select-all is allowed only when every row belongs to the same customer name;
                // otherwise the box is unticked again with a message.
                boolean isCheckedAll = isCheckedAll();
                if (isCheckedAll) {
                    if (doorLists != null && doorLists.size() > 0) {
                        for (int i = 0; i < doorLists.size(); i++) {
                            // Every row takes the box's new state, and calculate rebuilds the
                            // totals from those flags.
                            doorLists.get(i)
                                    .setChecked(chekbox_All.isChecked());
                        }
                        mAdapter.notifyDataSetChanged();
                        calculate();
                    } else {
                        chekbox_All.setChecked(false);
                        showToast("请先添加商品在列表中！");
                    }
                } else {
                    chekbox_All.setChecked(false);
                    showToast("请选择同一个活动客户的门订单！");
                }
                break;
            case R.id.ll_address://地图设置
                // The map page reports back through the "WORK_ADDRESS" broadcast. It is opened
                // with request code 1, the same code the coupon page uses.
                UIHelper.showSimpleBackForResult(this, mActivity, 1,
                        SimpleBackPage.MAP, null, "位置选择");
                break;

            case R.id.ll_coupon: {//优惠券
                // The coupon page receives the sum of (amount − add_amount) × count over the
                // checked rows. Example: amount 300, add_amount 50 and count 2 give 500.0, sent as
                // the string "500.0" under "CONDITION".
                double realPri = 0;
                if (doorLists != null && doorLists.size() > 0) {
                    if (iv_bg != null) {
                        iv_bg.setVisibility(View.GONE);
                    }
                    for (PeddlerCartDisplay display : doorLists) {
                        if (display.isChecked()) {
                            double sub = DoubleUtil.sub(display.getAmount(), display.getAdd_amount());
                            realPri += DoubleUtil.mul(sub, display.getCount());
                        }
                    }
                    Bundle bundle = new Bundle();
                    bundle.putString("CONDITION", "" + realPri);
                    bundle.putSerializable("COUPON", currCoupon);
                    UIHelper.showSimpleBackForResult(this, mActivity, 1,
                            SimpleBackPage.YOUHUIJUAN, bundle, "优惠券");
                } else {
                    if (iv_bg != null) {
                        iv_bg.setVisibility(View.VISIBLE);
                    }
                    Snackbar.make(
                            mActivity.getWindow().getDecorView(),
                            "购物车空空如也",
                            Snackbar.LENGTH_SHORT).show();
                }
            }
            break;

            case R.id.btn_Canchecked://删除
                // Collects the indices of the checked rows only to learn whether any exist.
                ArrayList<Integer> count = new ArrayList<Integer>();
                if (doorLists != null && doorLists.size() != 0) {
                    for (int i = 0; i < doorLists.size(); i++) {
                        if (doorLists.get(i).isChecked()) {
                            count.add(i);
                        }
                    }
                    if (count.size() == 0) {
                        this.showToast("请先选择要删除的商品！");
                    } else {
                        if (chekbox_All.isChecked()) {
                            chekbox_All.setChecked(false);
                        }
                        // The array has one slot per cart row, with each checked row's id at that
                        // row's own index and null elsewhere. Example: rows 0 and 2 checked out of
                        // 3 give [id0, null, id2]. The outer loop refills the same slots once per
                        // checked row, so the result does not change with the count.
                        Long[] l = new Long[doorLists.size()];
                        for (int i = 0; i < count.size(); i++) {//遍历选中的Cart项
                            for (int j = 0; j < doorLists.size(); j++) {//遍历所有Cart项
                                if (doorLists.get(j).isChecked()) {
                                    l[j] = doorLists.get(j).getId();
                                }
                            }
                        }
                        mSubscriptions.add(RetrofitSingleton.getApiService(mActivity)
                                .deleteCart(l).subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(observer));//通知服务器删除
                        // The background is chosen from the adapter's current rows. The server
                        // reply arrives later through observer, which reloads the cart on success.
                        if (mAdapter.getItemCount() == 0) {
                            if (iv_bg != null) {
                                iv_bg.setVisibility(View.VISIBLE);
                            }
                        } else {
                            if (iv_bg!=null){
                                iv_bg.setVisibility(View.GONE);
                            }
                        }
                        calculate();
                    }
                }
                break;
            case R.id.ll_date://订货日期设置
                // The picker opens on the time Time.getDate() supplies; the choice is checked in
                // listener.
                final Date date = Time.getDate();
                new SlideDateTimePicker.Builder(getFragmentManager())
                        .setListener(listener).setInitialDate(date).build()
                        .show();
                break;

            case R.id.tv_edit:
                // flag alternates 0 and 1. 0 shows the delete bar and switches the label to done;
                // 1 hides the bar and switches it back to manage.
                if (flag == 0) {
                    ll_delete.setVisibility(View.VISIBLE);
                    tv_edit.setText("完成");

                } else if (flag == 1) {
                    ll_delete.setVisibility(View.GONE);
                    tv_edit.setText("管理");
                }
                flag = (flag + 1) % 2;
                break;

            case R.id.tv_ok: {
                // Discards the voice memo both in memory and in the local record database, then
                // shows the record button again.
                currRecord = null;
                String userId = AppContext.getInstance().getProperty("user.id");
                RecordManager.getInstance(mActivity).delRecordByUserId(userId);
                tvVoice.setBackgroundResource(R.drawable.batton_voice_bag);
                initVoice(null);
            }
            break;

            case R.id.tv_thfs: {
                // Users whose getInitWarehouse() is 1 cannot change the delivery method from the
                // cart.
                User user = AppContext.getInstance().getCurrentUser();
                if (user.getInitWarehouse() == 1) {
                    Snackbar.make(
                            mActivity.getWindow().getDecorView(),
                            "购物车不能选择自提",
                            Snackbar.LENGTH_SHORT).show();
                } else {
                    final String[] stringArray = getResources().getStringArray(R.array.thfs);
                    // The current dealerTrans is used as the preselected index, so the value is
                    // always an index into R.array.thfs and the label comes from the same array.
                    DialogHelp.getSingleChoiceDialog(mActivity, "提货方式", stringArray, (int) dealerTrans, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            dealerTrans = i;
                            tvThfs.setText(stringArray[i]);
                            dialogInterface.dismiss();
                        }
                    }).show();
                }
            }
            break;
        }
    }

    /**
     * Builds the multipart parts of an order from the checked rows, or returns null after a
     * snackbar when the cart is empty or nothing is checked.
     */
    private Map<String, RequestBody> declaration(PeddlerCart peddlerCart) {
        List<PeddlerCartBody> bodies = new ArrayList<>();
        Map map = null;
        if (doorLists != null && doorLists.size() > 0) {//报单
            if (iv_bg != null) {
                iv_bg.setVisibility(View.GONE);
            }

            for (PeddlerCartDisplay display : doorLists) {
                if (display.isChecked()) {
                    PeddlerCartBody body = new PeddlerCartBody();
                    body.setPeddler_cart_id(display.getId());
                    // Each body carries only the cart row id and its count; prices are not sent.
                    body.setPeddler_cart_num(display.getCount());
                    bodies.add(body);
                }
            }
            if (bodies != null && bodies.size() > 0) {
                peddlerCart.setBodys(bodies);
                if (mDialog != null) {
                    // The progress dialog opens here, before the caller subscribes, and the order
                    // observers close it.
                    mDialog.show();
                    mDialog.setMessage("正在报单中，请稍后...");
                }
                map = new HashMap<>();
                // The memo is attached only when its file exists and has content; otherwise the
                // order goes out without audio.
                if (currRecord != null) {
                    String audioPath = currRecord.getPath();
                    File audioFile = new File(audioPath);
                    if (audioFile != null && audioFile.length() > 0) {
                        String fileName = audioFile.getName();
                        RequestBody audio = RequestBody.create(MediaType.parse("application/octet-stream"), audioFile);
                        // The key embeds a closing quote and a filename clause, so a part header
                        // that quotes the key as its name reads name="audio"; filename="…" and the
                        // part is sent as a file upload.
                        map.put("audio\"; filename=\"" + fileName, audio);
                        RequestBody mfileName = RequestBody.create(MediaType.parse("text/plain"), fileName);
                        map.put("audioFile", mfileName);
                    }
                }
                Gson gson = new Gson();
                // The whole PeddlerCart, including bodies, coupon id, pay type and delivery value,
                // travels as one JSON part named "param".
                String json = gson.toJson(peddlerCart);
                RequestBody mRId = RequestBody.create(
                        MediaType.parse("application/json; charset=utf-8"),
                        json);

                map.put("param", mRId);
            } else {
                Snackbar.make(
                        mActivity.getWindow().getDecorView(),
                        "没有选择购物车任何内容",
                        Snackbar.LENGTH_SHORT).show();

            }
        } else {
            if (iv_bg != null) {
                iv_bg.setVisibility(View.VISIBLE);
            }
            Snackbar.make(
                    mActivity.getWindow().getDecorView(),
                    "购物车空空如也",
                    Snackbar.LENGTH_SHORT).show();

        }
        // Null both when the cart is empty and when no row is checked; the two callers test for
        // that before sending.
        return map;
    }

    /**
     * Handles replies to makeOrder. On success it clears the form, coupon, totals and voice memo,
     * tells another page through the "page2" broadcast, reloads the cart and may open payment.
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
            Snackbar.make(
                    mActivity.getWindow().getDecorView(),
                    "" + errBody,
                    Snackbar.LENGTH_SHORT).show();
            dismisDialog();
        }

        @Override
        public void onNext(CommonResult result) {

            if (result.isFlag()) {
                Snackbar
                        .make(mActivity.getWindow().getDecorView(),
                                result.getMsg(), Snackbar.LENGTH_LONG)
                        .show();
                if (chekbox_All.isChecked()) {
                    chekbox_All.setChecked(false);
                }

                tvPost.setText("0");
                tvCountMoney.setText("0.0");

                etName.setText("");
                etPhone.setText("");
                etAddress.setText("");
                tvDate.setText("");

                currCoupon = null;
                tvCoupon.setText("0.0");

                currRecord = null;
                String userId = AppContext.getInstance().getProperty("user.id");
                RecordManager.getInstance(mActivity).delRecordByUserId(userId);

                getActivity().sendBroadcast(new Intent("page2"));


                // Reloads the cart before reading the reply data, so the page is reset even if no
                // payment page follows.
                initData();
                Object data1 = result.getData();
                if (data1 != null) {
                    Gson gson = new Gson();
                    // getData returns a plain object, so it is turned back into JSON and read as
                    // an OrderBean to reach its typed fields.
                    String json = gson.toJson(data1);

                    OrderBean order = gson.fromJson(json,
                            new TypeToken<OrderBean>() {
                            }.getType());
                    String doorIds = order.getDoorIds();
                    String money = order.getMoney();
                    // The payment page opens only when both door ids and amount are non-empty;
                    // otherwise the user stays on the reloaded cart.
                    if (!StringUtils.isEmpty(doorIds)
                            && !StringUtils.isEmpty(money)) {
                        Bundle bundle = new Bundle();
                        bundle.putString("DOORIDS", doorIds);
                        bundle.putString("MONEY", money);
                        bundle.putString("COMMODITYTYPE", "DOOR");
                        bundle.putString("orderId", order.getOrderId());
                        UIHelper.showSimpleBack(mActivity,
                                SimpleBackPage.BEFOREPAY, bundle, "支付");
                    }
                }
            } else {
                Snackbar
                        .make(mActivity.getWindow()
                                        .getDecorView(), result.getMsg(),
                                Snackbar.LENGTH_SHORT).show();
            }
        }
    };

    /**
     * Handles replies to makeOrder2, the "-XS" order with a payment type. It resets the page the
     * same way as makeObserver but shows no success message.
     */
    Observer<DeclarationResult> makeObserver2 = new Observer<DeclarationResult>() {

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
            Snackbar.make(
                    mActivity.getWindow().getDecorView(),
                    "" + errBody,
                    Snackbar.LENGTH_SHORT).show();
            dismisDialog();
        }

        @Override
        public void onNext(DeclarationResult result) {

            if (result.getFlag()) {
                if (chekbox_All.isChecked()) {
                    chekbox_All.setChecked(false);
                }

                tvPost.setText("0");
                tvCountMoney.setText("0.0");

                etName.setText("");
                etPhone.setText("");
                etAddress.setText("");
                tvDate.setText("");

                currCoupon = null;
                tvCoupon.setText("0.0");

                currRecord = null;
                String userId = AppContext.getInstance().getProperty("user.id");
                RecordManager.getInstance(mActivity).delRecordByUserId(userId);

                getActivity().sendBroadcast(new Intent("page2"));

                initData();
                // A non-null reply data string is passed to the second payment page as
                // pay_qr_code, together with the price.
                if (result.getData() != null) {
                    Bundle bundle = new Bundle();
                    bundle.putString("pay_qr_code", result.getData());
                    bundle.putString("pay_price", result.getPrice());
                    UIHelper.showSimpleBack(mActivity,
                            SimpleBackPage.BEFOREPAY2, bundle, "支付");
                }

            } else {
                Snackbar
                        .make(mActivity.getWindow()
                                        .getDecorView(), result.getMsg(),
                                Snackbar.LENGTH_SHORT).show();
            }
        }
    };

    /**
     * Rebuilds totalCount and totalPrice from scratch over the checked rows, using amount × count.
     * Example: 100.0 × 2 plus 50.0 × 1 gives count 3 and price 250.0.
     */
    private void calculate() {
        totalCount = 0;
        totalPrice = 0;
        for (int i = 0; i < doorLists.size(); i++) {
            PeddlerCartDisplay peddlerCartDisplay = doorLists.get(i);
            if (doorLists.get(i).isChecked()) {
                totalCount += peddlerCartDisplay.getCount();
                totalPrice += peddlerCartDisplay.getAmount()
                        * peddlerCartDisplay.getCount();
            }
        }
        tvPost.setText("" + totalCount);
        // The price is shown as the double's own string, e.g. "250.0".
        tvCountMoney.setText("" + totalPrice);
        if (currCoupon != null) {
            // A coupon that compareDouble rejects against the new total is dropped and the coupon
            // field goes back to "0.0".
            boolean compareDouble = DoubleUtil.compareDouble("" + totalPrice,
                    currCoupon.getFullReduction());//比较价格
            if (!compareDouble) {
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
        // Unticking here does not run the click handler, so row flags and totals are left as they
        // were.
        chekbox_All.setChecked(false);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    // 获取底部总价
    private double totalPrice = 0;
    /**
     * Running totals behind the bottom bar. checkChild adjusts them one row at a time, while
     * calculate and initData reset them.
     */
    private int totalCount = 0;
    /**
     * Edit-mode toggle for the delete bar: 0 means the bar is hidden, 1 means it is shown.
     */
    private int flag = 0;

    private SlideDateTimeListener listener = new SlideDateTimeListener() {

        @Override
        public void onDateTimeSet(Date date) {
            final Date date2 = Time.getDate();
            long time = date2.getTime() - date.getTime();

            // Accepts a time no more than one minute before the current time, which leaves room
            // for the seconds lost while picking. Example: now 10:00:00, picked 09:59:30,
            // difference 30 s, accepted; picked 09:58:00, difference 120 s, rejected with the
            // toast.
            if (time < 60 * 1000) {
                String dateString = StringUtils.getDateString(date);
                tvDate.setText(dateString);
            } else {
                showToast("安装日期必须要在10天以后！");
            }
        }

        @Override
        public void onDateTimeCancel() {

        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container,
                savedInstanceState);
        // The views are bound here and released in onDestroyView, so the bound fields are valid
        // only between those two calls.
        unbinder = ButterKnife.bind(this, rootView);

        return rootView;
    }

    /**
     * With EventBus's default thread mode the handler runs on the posting thread, whatever its
     * name says.
     */
    @Subscribe
    public void onEventMainThread(String eventName) {
        if ("payfailepressback".equals(eventName)) {
            Snackbar.make(mRecyclerView, "订单未支付，请前往待支付付款", Snackbar.LENGTH_LONG).show();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancelling requests before unbinding keeps late replies from touching released views.
        // clear() leaves the composite usable for the next view.
        mSubscriptions.clear();
        unbinder.unbind();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Pairs with the registration in initView.
        mActivity.unregisterReceiver(mReceiver);

    }

    /**
     * Also the index of the chosen entry in R.array.thfs.
     */
    private long dealerTrans = 0;// 0为厂家配送

    /**
     * Checks all four fields and marks every failing one, so focus ends on the last failure.
     * Example: with the name and the date empty, both show errors and the date field keeps focus.
     */
    private boolean checkInput() {
        boolean flag = true;
        int length = etName.length();
        if (length == 0) {
            etName.setError("请输入姓名");
            etName.requestFocus();
            flag = false;

        }

        int length1 = etAddress.length();
        if (length1 == 0) {
            etAddress.setError("请输入或选择安装地址");
            etAddress.requestFocus();
            flag = false;
        }

        int length2 = etPhone.length();
        if (length2 == 0) {
            etPhone.setError("请输入联系电话");
            etPhone.requestFocus();
            flag = false;
        } else {
            String number = etPhone.getText().toString();
            boolean judgePhoneNums = PhoneJudgeUtils
                    .judgePhoneNums(number);
            if (!judgePhoneNums) {
                etPhone.setError("请确认电话号码是否正确!");
                etPhone.requestFocus();
                flag = false;
            }

        }

        int length3 = tvDate.length();
        if (length3 == 0) {
            tvDate.setError("请选择安装时间");
            tvDate.requestFocus();
            flag = false;
        }
        return flag;
    }

    /**
     * targetCurr is the row's new checked state. A check adds the row to the totals and then rolls
     * it back if another checked row has a different customer name. An uncheck subtracts it and
     * fills the form again from the rows still checked.
     */
    @Override
    public void checkChild(int childPosition, boolean targetCurr) {
        if (targetCurr) {
            PeddlerCartDisplay peddlerCartDisplays = doorLists.get(childPosition);
            String customerName1 = peddlerCartDisplays.getCustomerName();
            String customerPhone = peddlerCartDisplays.getCustomerPhone();

            int num = 0;
            for (int i = 0; i < doorLists.size(); i++) {
                if (doorLists.get(i).isChecked()) {
                    num++;
                }
            }

            // Fewer than two checked rows means no other row is selected, so this row decides the
            // form: a named row fills and locks name and phone, an unnamed row leaves them
            // editable.
            if (num < 2) {
                if (!StringUtils.isEmpty(customerName1)) {
                    etName.setText(customerName1);
                    etPhone.setText(customerPhone);
                    etName.setTextColor(mActivity.getResources().getColor(
                            R.color.black));
                    etPhone.setTextColor(mActivity.getResources().getColor(
                            R.color.black));
                    refushFalse();
                } else {
                    refushTrue();
                }
            }

            // Adjusted rather than rebuilt, so these totals depend on each check and uncheck
            // reaching this method exactly once.
            totalCount += peddlerCartDisplays.getCount();
            totalPrice += peddlerCartDisplays.getAmount()
                    * peddlerCartDisplays.getCount();
            tvPost.setText("" + totalCount);
            tvCountMoney.setText("" + totalPrice);

            // Only the first other checked row is compared, because the loop breaks after it
            // whether or not the names match.
            for (int i = 0; i < doorLists.size(); i++) {
                PeddlerCartDisplay peddlerCartDisplay = doorLists.get(i);
                if (i != childPosition && peddlerCartDisplay.isChecked()) {
                    String customerName = peddlerCartDisplay.getCustomerName();
                    String customerPhones = peddlerCartDisplay.getCustomerPhone();
                    // A mismatch unchecks the new row, undoes its totals and fills the form from
                    // the row already chosen. Example: row A for X is checked, then row B for Y; B
                    // is unchecked and X's name and phone stay.
                    if (!("" + customerName).equals(("" + customerName1))) {
                        doorLists.get(childPosition).setChecked(false);
                        mAdapter.notifyDataSetChanged();
                        this.showToast("必须选择一样的活动客户");
                        totalCount -= peddlerCartDisplays.getCount();
                        totalPrice -= peddlerCartDisplays.getAmount()
                                * peddlerCartDisplays.getCount();
                        tvPost.setText("" + totalCount);
                        tvCountMoney.setText("" + totalPrice);
                        if (StringUtils.isEmpty(customerName)) {
                            refushTrue();
                        } else {
                            etName.setText(customerName);
                            etPhone.setText(customerPhones);
                            etName.setTextColor(mActivity.getResources().getColor(
                                    R.color.black));
                            etPhone.setTextColor(mActivity.getResources().getColor(
                                    R.color.black));
                            refushFalse();
                        }
                    }
                    break;
                }

            }
        } else {

            // 只要有一个没有姓名刷新就是可以编辑的
            boolean falg = false;
            // The fields are cleared and unlocked only when every checked row has a name. If a
            // checked row has none, the form keeps what is typed.
            for (int i = 0; i < doorLists.size(); i++) {
                boolean checked = doorLists.get(i).isChecked();
                if (checked && StringUtils.isEmpty(doorLists.get(i).getCustomerName())) {
                    falg = true;
                    break;
                }
            }
            if (!falg) {
                etName.setText("");
                etPhone.setText("");
                refushTrue();
            }
            // The unchecked row's amount × count comes off the running totals.
            PeddlerCartDisplay peddlerCartDisplay = doorLists.get(childPosition);

            totalCount -= peddlerCartDisplay.getCount();
            totalPrice -= peddlerCartDisplay.getAmount()
                    * peddlerCartDisplay.getCount();
            tvPost.setText("" + totalCount);
            tvCountMoney.setText("" + totalPrice);

            if (currCoupon != null) {
                boolean compareDouble = DoubleUtil.compareDouble("" + totalPrice,
                        currCoupon.getFullReduction());//比较价格
                if (!compareDouble) {
                    currCoupon = null;
                    tvCoupon.setText("0.0");
                }
            }

            // Each named checked row refills and locks the fields in list order, so the last one
            // wins; with none left the fields stay as set above.
            for (int i = 0; i < doorLists.size(); i++) {
                boolean checked = doorLists.get(i).isChecked();
                if (checked && !StringUtils.isEmpty(doorLists.get(i).getCustomerName())) {
                    etName.setText(doorLists.get(i).getCustomerName());
                    etPhone.setText(doorLists.get(i).getCustomerPhone());
                    etName.setTextColor(mActivity.getResources().getColor(
                            R.color.black));
                    etPhone.setTextColor(mActivity.getResources().getColor(
                            R.color.black));
                    refushFalse();
                }
            }
        }
    }

    /**
     * Lets the user type the customer name and phone and moves the cursor to the name.
     */
    private void refushTrue() {
        etName.setFocusable(true);
        etPhone.setFocusable(true);
        etName.setFocusableInTouchMode(true);
        etPhone.setFocusableInTouchMode(true);
        etName.setEnabled(true);
        etPhone.setEnabled(true);
        etName.requestFocus();
    }

    /**
     * Locks the name and phone while they come from a selected cart row, so the order cannot name
     * a different customer.
     */
    private void refushFalse() {
        etName.setFocusable(false);
        etName.setEnabled(false);
        etPhone.setEnabled(false);
        etPhone.setFocusable(false);
    }

    @Override
    public void deleteChild(int groupPosition, long id) {
        // Only slot 0 of mLongs is set; the swipe delete in initData sends that array.
        mLongs[0] = id;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results with request code 1 are read as the coupon extra "COUPON", and its discount
        // price fills the coupon field.
        if (data != null) {
            switch (requestCode) {
                case 1:
                    currCoupon = (DiscountCoupon) data.getSerializableExtra("COUPON");
                    tvCoupon.setText(currCoupon.getDiscountPrice());
                    break;
            }
        }
    }

    // -------------------------RECORD-------------------
    Record currRecord;

    // Leaving the page (map, coupons) stops the playback; the recorded memo stays for the order.
    @Override
    public void onStop() {
        super.onStop();
        if (currRecord != null) {
            currRecord.setPlaying(false);
            MediaManager.release();
            if (animationDrawable != null) {
                animationDrawable.stop();
                animationDrawable.selectDrawable(0);
            }
        }
    }

    /**
     * A null record shows the record button; otherwise the record becomes currRecord, which
     * declaration attaches to the order, and a playback row replaces the button.
     */
    private void initVoice(final Record record) {
        if (record == null) {
            tvVoice.setVisibility(View.VISIBLE);
            tvVoice.setBackgroundResource(R.drawable.batton_voice_bag);
            llReplayVoice.setVisibility(View.GONE);
        } else {
            currRecord = record;
            tvVoice.setVisibility(View.GONE);
            llReplayVoice.setVisibility(View.VISIBLE);
            // The label shows whole seconds with two quote marks, and a stored length of 0 or less
            // shows as 1.
            tvIeaTvVoicetime1.setText((record.getSecond() <= 0) ? "1''"
                    : record.getSecond() + "''");
            RelativeLayout.LayoutParams ps = (RelativeLayout.LayoutParams) tvIeaIvVoiceLine
                    .getLayoutParams();
            // The bar's width grows with the clip length through CommonsUtils.getVoiceLineWight.
            ps.width = CommonsUtils.getVoiceLineWight(mActivity,
                    record.getSecond());
            tvIeaIvVoiceLine.setLayoutParams(ps);
            final LinearLayout ieaLlSinger = tvIeaLlSinger;
            tvIeaIvVoiceLine.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    record.setPlayed(true);

                    // ieaLlSinger的背景动画播放
                    animationDrawable = (AnimationDrawable) ieaLlSinger
                            .getBackground();

                    // The animation is reset and started on every tap; the branch below stops it
                    // again when the tap stops playback.
                    resetAnim(animationDrawable);
                    animationDrawable.start();

                    // A tap while playing stops playback and returns the animation to frame 0.
                    // Otherwise any sound already playing is released first, then this clip plays
                    // from its stored path.
                    if (record.isPlaying()) {
                        record.setPlaying(false);
                        MediaManager.release();
                        animationDrawable.stop();
                        animationDrawable.selectDrawable(0);
                    } else {
                        record.setPlaying(true);
                        record.setPlaying(true);
                        MediaManager.release();
                        // 调用MediaManager播放音频
                        MediaManager.playSound(record.getPath(),
                                new MediaPlayer.OnCompletionListener() {

                                    @Override
                                    public void onCompletion(MediaPlayer mp) {
                                        // When playback ends by itself, the animation returns to
                                        // frame 0 and stops.
                                        animationDrawable.selectDrawable(0);
                                        animationDrawable.stop();
                                    }
                                });
                    }
                }
            });
        }
    }

    /**
     * The list is made anew on each call, so only the given drawable is returned to frame 0 and
     * stopped.
     */
    private void resetAnim(AnimationDrawable animationDrawable) {
        mAnimationDrawables = new ArrayList<AnimationDrawable>();
        if (!mAnimationDrawables.contains(animationDrawable)) {
            mAnimationDrawables.add(animationDrawable);
        }
        for (AnimationDrawable ad : mAnimationDrawables) {
            ad.selectDrawable(0);
            ad.stop();
        }
    }

}
