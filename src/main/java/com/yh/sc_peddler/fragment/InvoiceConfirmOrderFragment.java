/*
 * Shows the totals for a set of selected door orders, lets the user choose a delivery date, a
 * vehicle and pickup or delivery, and sends the result as an invoice request. initData sums
 * counts, costs and area over the orders found under "selectedOrderList" in the arguments by
 * calling increase once for each flag an order has. It then requests the distributor balance,
 * whose reply fills in the balance, freight and vehicle list. onClick checks the choices before a
 * confirm dialog whose buttons call PaySubmitInterface with submit flag 1 or 0, and the
 * createInvoice reply sets the activity result under "PayResults" and finishes the activity after
 * two seconds.
 */
package com.yh.sc_peddler.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.Snackbar;
import android.support.v7.app.AlertDialog;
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
import com.yh.sc_peddler.activity.SimpleBackActivity;
import com.yh.sc_peddler.api.ErrorHandler;
import com.yh.sc_peddler.api.RetrofitSingleton;
import com.yh.sc_peddler.base.BaseFragment;
import com.yh.sc_peddler.bean.CommonResult2;
import com.yh.sc_peddler.bean.CreateInvoiceBean;
import com.yh.sc_peddler.bean.DistributorBalanceBean;
import com.yh.sc_peddler.bean.QueryOrderBean;
import com.yh.sc_peddler.utils.PLog;
import com.yh.sc_peddler.utils.StringUtils;
import com.yh.sc_peddler.utils.Util;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

/**
 *  Description：     开发票确认订单 Fragment
 */
public class InvoiceConfirmOrderFragment extends BaseFragment {
    public int getLayoutId() {
        return R.layout.fragment_invoice_pay;
    }
    /**
     * These views are set by ButterKnife when onCreateView binds and set back to null by unbind in
     * onDestroyView, so they may be touched only between those calls, request callbacks included.
     */
    @BindView(R.id.available_balance)
    TextView available_balance;
    @BindView(R.id.small_door)
    TextView small_door;
    @BindView(R.id.gate)
    TextView gate;
    @BindView(R.id.door_model)
    TextView door_model;
    @BindView(R.id.freight)
    TextView freight;
    @BindView(R.id.storage_charges)
    TextView storage_charges;
    @BindView(R.id.beyond_the_subsidies)
    TextView beyond_the_subsidies;
    @BindView(R.id.pay_amount)
    TextView pay_amount;
    @BindView(R.id.area)
    TextView area;
    @BindView(R.id.ll_delivery_date)
    LinearLayout ll_delivery_date;
    @BindView(R.id.delivery_date)
    TextView delivery_date;
    @BindView(R.id.ll_select_car)
    LinearLayout ll_select_car;
    @BindView(R.id.ac_select_car)
    AutoCompleteTextView ac_select_car;
    @BindView(R.id.is)
    TextView is;
    @BindView(R.id.no)
    TextView no;
    @BindView(R.id.confirm)
    TextView confirm;
    Unbinder unbinder;
    // The requests in flight, cancelled when the view goes, so no late reply reaches unbound views.
    private final CompositeSubscription mSubscriptions = new CompositeSubscription();
    /**
     * Replaced in initData by the list from the arguments; increase reads it by index, so it must
     * hold that list before increase runs.
     */
    private List<QueryOrderBean> selectedOrderList = new ArrayList<>();
    /**
     * Ids of orders whose isInstalled is true, sent as mustLoadIds.
     */
    private List<Long> mustLoadIds = new ArrayList<>();
    /**
     * Ids of orders whose isOptional is true; an order with both flags appears in both lists and
     * is summed twice by increase.
     */
    private List<Long> chooseLoadIds = new ArrayList<>();
    /**
     * Vehicle entries from the balance reply, kept so PaySubmitInterface can turn the chosen label
     * back into its dictValue.
     */
    private List<DistributorBalanceBean.CarData> carData = new ArrayList<>();

    private int mSmallDoor;// 小门个数
    private int mGate;// 门个数
    private double mDoorModel;// 型号费用
    /**
     * Kept as text because it is shown as is and parsed with Double.valueOf before adding; the "0"
     * default keeps that parse valid before the reply arrives.
     */
    private String mFreight="0";// 运费
    private double mStorageCharges;//仓储费用
    private double mBeyondTheSubsidies;// 仓储超出补贴
    /**
     * Sum over counted orders of total_price plus storeAmount minus outTimeAmount; shown and sent
     * when pickup is chosen.
     */
    private double mTotalAmount;// 实际 总金额
    /**
     * mTotalAmount plus freight; the freight counts as 0 until the balance response brings a
     * freight value.
     */
    private double mTotalAmount2;//预估 总金额

    /**
     * Summed door area, checked against 7.2 when confirming.
     */
    private double mArea; // 面积
    /**
     * 0, the default, means delivery and 1 pickup; the is and no buttons set it, and it decides
     * which total is sent and whether the area limit applies.
     */
    private int is_or_no;//判断用户选择的 是 or 否


    /**
     * The cast needs the host activity to be a SimpleBackActivity; any other host throws
     * ClassCastException here.
     */
    @Override
    public void initView(View view) {
        super.initView(view);
        setHasOptionsMenu(false);
        ((SimpleBackActivity)mActivity).tab_right2.setVisibility(View.GONE);
    }
    @Override
    public void initData() {
        super.initData();
        // Without arguments nothing is summed and the views keep their layout text, but the
        // balance request below still runs.
        Bundle bundle = getArguments();
        if (bundle != null) {
            // An absent or empty list skips the loop, leaving every total at zero.
            selectedOrderList = (List<QueryOrderBean>) bundle.getSerializable("selectedOrderList");
            if(selectedOrderList!=null&& selectedOrderList.size()>0){
                for(int i=0;i<selectedOrderList.size();i++){
                    // increase runs once per flag, so an order that is neither installed nor
                    // optional adds nothing.
                    if(selectedOrderList.get(i).isInstalled()){
                        mustLoadIds.add(Long.valueOf(selectedOrderList.get(i).getId()));
                        increase(i);
                    }
                    if(selectedOrderList.get(i).isOptional()){
                        chooseLoadIds.add(Long.valueOf(selectedOrderList.get(i).getId()));
                        increase(i);
                    }
                }
            }
            // Gives the delivery total a value before the balance reply can change the freight.
            mTotalAmount2=Util.add(mTotalAmount,Double.valueOf(mFreight));



            // The freight view is not set here; it keeps its layout text until the reply or a tap
            // on is or no.
            small_door.setText("" + mSmallDoor);
            gate.setText("" + mGate);
            door_model.setText("" + mDoorModel);
            storage_charges.setText("" + mStorageCharges);
            beyond_the_subsidies.setText("" + mBeyondTheSubsidies);
            pay_amount.setText("" + mTotalAmount);
            area.setText(""+ mArea);
        }
        // The wait dialog is hidden again by onNext, onError or onCompleted of
        // getDistributorBalanceObserver.
        showWaitDialog();
        mSubscriptions.add(RetrofitSingleton.getApiService(getActivity())
                .getDistributorBalance()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(getDistributorBalanceObserver));
    }
    /**
     * Adds order i to every running total. Example: type "SA", total_price "100", storeAmount 20
     * and outTimeAmount 5 add one small door, 100 model cost, 20 storage, 5 subsidy and 100 + 20 -
     * 5 = 115 to mTotalAmount. total_price is text, so a non-numeric value makes Double.valueOf
     * throw NumberFormatException.
     */
    public void increase(int i) {

        // Only the types SA, FA and GSN count as small doors; any other type, null included,
        // counts as a gate, since the literal is the receiver of equals.
        if ("SA".equals(selectedOrderList.get(i).getDoor_type())||"FA".equals(selectedOrderList.get(i).getDoor_type())||"GSN".equals(selectedOrderList.get(i).getDoor_type())) {
            //小门
            mSmallDoor++;
        } else {
            //大门
            mGate++;
        }
        mStorageCharges=Util.add(mStorageCharges,selectedOrderList.get(i).getStoreAmount());
        mBeyondTheSubsidies=Util.add(mBeyondTheSubsidies,selectedOrderList.get(i).getOutTimeAmount());

        mDoorModel=Util.add(mDoorModel,Double.valueOf(selectedOrderList.get(i).getTotal_price()));

        mArea=Util.add(mArea,selectedOrderList.get(i).getDoorArea());

        // The per-order sum uses plain double arithmetic; only adding it to the running total goes
        // through Util.add.
        mTotalAmount=Util.add(mTotalAmount,Double.valueOf(selectedOrderList.get(i).getTotal_price())
                +selectedOrderList.get(i).getStoreAmount()-selectedOrderList.get(i).getOutTimeAmount());

    }


    /**
     * Binds the annotated fields to the view built by BaseFragment; unbinder is kept so
     * onDestroyView can release them.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    /**
     * Compared with 626 in the confirm check, where a match lifts the area limit.
     */
    private long parent_id;
    @OnClick({R.id.confirm, R.id.ll_delivery_date, R.id.ac_select_car,R.id.ll_select_car,R.id.is,R.id.no})
    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            // Opens a date-only picker starting at today; the choice arrives in listener.
            case R.id.ll_delivery_date:
                new SlideDateTimePicker.Builder(getFragmentManager())
                        .setListener(listener)
                        .setInitialDate(new Date())
                        .build()
                        .showOnlyDate();
                break;
            case R.id.confirm:
                // Checks run in the order date, vehicle, area, and the first failure shows a
                // Snackbar and leaves without opening the dialog.
                if (delivery_date.length() == 0) {
                    Snackbar.make(getActivity().getWindow().getDecorView(), "请选择发货日期！", Snackbar.LENGTH_SHORT).show();
                    return;
                }
                // Only checks that some text is present, not that it matches a label in carData.
                if (ac_select_car.length() == 0) {
                    Snackbar.make(getActivity().getWindow().getDecorView(), "请选择车辆！", Snackbar.LENGTH_SHORT).show();
                    return;
                }
                // The 7.2 limit applies only to delivery and only when parent_id is not 626; doors
                // totalling 8.0 are refused for delivery but pass for pickup.
                if (is_or_no == 0&&parent_id!=626&&mArea > 7.2) {
                    Snackbar.make(getActivity().getWindow().getDecorView(), "门樘数太多 超过一车最大面积7.2㎡ ", Snackbar.LENGTH_SHORT).show();
                    return;
                }

                DialogWhetherOrNotToPay();
                break;
            // The row and the field both open the same vehicle dropdown.
            case R.id.ll_select_car:
                ac_select_car.showDropDown();
                break;
            case R.id.ac_select_car:
                ac_select_car.showDropDown();
                break;
            // Pickup shows freight as 0.0 and pays mTotalAmount, with the button styles swapped to
            // mark the choice.
            case R.id.is:
                is_or_no = 1;
                is.setBackgroundResource(R.drawable.batton_bag);
                is.setTextColor(getResources().getColor(R.color.white));
                no.setBackgroundResource(R.drawable.btn_bg_rounded_corners_5);
                no.setTextColor(getResources().getColor(R.color.text_dark2));
                freight.setText("0.0");
                pay_amount.setText("" + mTotalAmount);
                break;
            case R.id.no:
                // Delivery shows freight and mTotalAmount2, which equals mTotalAmount if the balance
                // response had no freight value.
                is_or_no = 0;
                is.setBackgroundResource(R.drawable.btn_bg_rounded_corners_5);
                is.setTextColor(getResources().getColor(R.color.text_dark2));
                no.setBackgroundResource(R.drawable.batton_bag);
                no.setTextColor(getResources().getColor(R.color.white));
                freight.setText("" + mFreight);
                pay_amount.setText("" + mTotalAmount2);
                break;
            default:
                break;
        }
    }

    /**
     * Handles the balance reply requested in initData; each path hides the wait dialog.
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
        public void onNext(CommonResult2 result) {
            hideWaitDialog();
            Gson gson = new Gson();
            // Round-trips getData through JSON so Gson can map it onto DistributorBalanceBean.
            String json = gson.toJson(result.getData());
            DistributorBalanceBean ialBean = gson.fromJson(json, new TypeToken<DistributorBalanceBean>() {
            }.getType());

            // When the bean is null the server message is shown instead and nothing else changes.
            if (result != null && ialBean != null) {
                available_balance.setText(ialBean.getBalance());
                // A freight value replaces mFreight and pay_amount shows the delivery total at
                // once, whatever is_or_no holds, until is or no is tapped.
                if(ialBean.getFreight()!=null){
                    mFreight = ialBean.getFreight();
                    freight.setText( ""+mFreight);
                    mTotalAmount2=Util.add(mTotalAmount,Double.valueOf(mFreight));
                    pay_amount.setText("" + mTotalAmount2);
                }
                // Labels are added in carData order, so the dropdown and the lookup in
                // PaySubmitInterface see the same entries; with no vehicles the server message is
                // shown and no adapter is set.
                if(ialBean.getCarData()!=null&&ialBean.getCarData().size()>0){
                    carData.addAll(ialBean.getCarData());
                    List<String> listStr = new ArrayList<String>();
                    for(int i=0;i<ialBean.getCarData().size();i++){
                        listStr.add(ialBean.getCarData().get(i).getDictLabel());
                    }

                    //第一个参数是内容相对的上下文;第二个参数是listView的样式,是安卓本身给我们提供的一些样式,
                    //当然如果你不喜欢用他给你提供的现成样式,你也可以使用你自己在XML里拟定制的样式;
                    //第三个参数是具体数据,上面已准备过,直接用下面的代码获取即可
                    ArrayAdapter<String> adapter=new ArrayAdapter<String>(mActivity,
                            android.R.layout.simple_dropdown_item_1line, listStr);
                    ac_select_car.setAdapter(adapter);
                }else{
                    Snackbar.make(getActivity().getWindow().getDecorView(), result.getMessage(), Snackbar.LENGTH_SHORT).show();
                }
            }else{
                Snackbar.make(getActivity().getWindow().getDecorView(), result.getMessage(), Snackbar.LENGTH_SHORT).show();

            }
        }
    };

    private SlideDateTimeListener listener = new SlideDateTimeListener() {

        @Override
        public void onDateTimeSet(Date date) {
            Date d = new Date();
            // Accepts any date later than 24 hours before now. Example: if now is 10:00, yesterday
            // at 09:00 is 25 hours back and refused, while any time today or on a later day is
            // accepted.
            if (d.getTime() - date.getTime() < 24 * 60 * 60 * 1000) {
                String dateStr = StringUtils.getOnlyDateString(date);
                delivery_date.setText(dateStr);
            } else {
                showToast("日期必须要在当天以后！");
            }
        }

        @Override
        public void onDateTimeCancel() {
        }

    };

    /**
     * Asks whether to submit; both buttons close the dialog and send the request, is with submit 1
     * and no with submit 0. The local is and no belong to the dialog layout and hide the fields of
     * the same names.
     */
    private void DialogWhetherOrNotToPay() {
        AlertDialog.Builder builder = new AlertDialog.Builder(mActivity);
        View view = View.inflate(mActivity, R.layout.dialog_whether_to_confirm_the_order, null);
        builder.setView(view);
        final AlertDialog dialog = builder.create();
        TextView is = (TextView) view.findViewById(R.id.is);
        TextView no = (TextView) view.findViewById(R.id.no);
        //提交到后台
        is.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                PaySubmitInterface(1);

            }
        });
        //不需要提交到后台
        no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                PaySubmitInterface(0);
            }
        });
        dialog.show();
    }


    /**
     * Builds the request from the totals and current choices; confirm passes through as the submit
     * flag and the reply goes to observer.
     */
    private void PaySubmitInterface(int confirm) {
        showWaitDialog();
        CreateInvoiceBean bean=new CreateInvoiceBean();
        bean.setMustLoadIds(mustLoadIds);
        bean.setChooseLoadIds(chooseLoadIds);
        bean.setPredictDate(delivery_date.getText().toString().trim());//发货日期
        bean.setGetGoodsWay(is_or_no);// 提货方式, 0送货,1自提,
        if(is_or_no == 0){//本单是否送货上门
            bean.setTotalAmount(""+mTotalAmount2);//预计总额 包含配送费
        }else{
            bean.setTotalAmount(""+mTotalAmount);//预计总额
        }

        bean.setArea(""+mArea);//选中门的总面积
        // Compares the trimmed vehicle text with each label; with several matches the last wins,
        // and with none carType is left unset.
        for(int i=0;i<carData.size();i++){
            if(ac_select_car.getText().toString().trim().equals(carData.get(i).getDictLabel())){
                bean.setCarType(carData.get(i).getDictValue());//车辆类型
            }
        }
        bean.setSubmit(confirm);
        mSubscriptions.add(RetrofitSingleton.getApiService(getActivity())
                .createInvoice(bean)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer));
    }

    /**
     * Handles the createInvoice reply: sets result code 10 with PayResults "successful" or
     * "failure" and finishes the activity.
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
        }

        @Override
        public void onNext(CommonResult2 result) {
            hideWaitDialog();
            // The message is shown before the status is read, so the user sees it on success and
            // failure alike.
            Snackbar.make(getActivity().getWindow().getDecorView(), result.getMessage(), 2000).show();
            if (result.isStatus()) {
                Intent intent = new Intent();
                intent.putExtra("PayResults", "successful");
                mActivity.setResult(10, intent);
                DialogPaySuccessful();
            } else {
                Intent intent = new Intent();
                intent.putExtra("PayResults", "failure");
                mActivity.setResult(10, intent);
            }
            // The activity finishes 2 seconds after the reply whatever the status; on success
            // DialogPaySuccessful also posts its own finish after 2 seconds.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    mActivity.finish();
                }
            }, 2000);
        }
    };


    /**
     * Shows the success dialog; tapping the image only closes it, and after 2 seconds it is closed
     * and the activity finished either way.
     */
    private void DialogPaySuccessful() {
        AlertDialog.Builder builder = new AlertDialog.Builder(mActivity);
        View view = View.inflate(mActivity, R.layout.dialog_pay_successful, null);
        builder.setView(view);
        final AlertDialog dialog = builder.create();
        ImageView imageView = (ImageView) view.findViewById(R.id.imageView);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();

         new Handler().postDelayed(new Runnable() {
             @Override
             public void run() {
                 dialog.dismiss();
                 mActivity.finish();
             }
         }, 2000);

    }

    /**
     * Shows the failure dialog, which a tap on the image closes; it posts no finish of its own.
     */
    private void DialogPayFailure() {
        AlertDialog.Builder builder = new AlertDialog.Builder(mActivity);
        View view = View.inflate(mActivity, R.layout.dialog_pay_failure, null);
        builder.setView(view);
        final AlertDialog dialog = builder.create();
        ImageView imageView = (ImageView) view.findViewById(R.id.imageView);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Order matters: the requests are cancelled first, then the views released. clear, unlike
     * unsubscribe, leaves mSubscriptions able to take new requests if the view is made again.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mSubscriptions.clear();
        unbinder.unbind();
    }
}
